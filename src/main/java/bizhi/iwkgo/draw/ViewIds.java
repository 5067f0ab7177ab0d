package bizhi.iwkgo.draw;

/**
 * The editor's view ids under the names it uses.
 */
public final class ViewIds {
    public static final int addImageButton = R.id.addImageButton;
    public static final int backButton = R.id.backButton;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int clGraffiti = R.id.clGraffiti;
    public static final int clSticker = R.id.clSticker;
    public static final int clText = R.id.clText;
    public static final int etContent = R.id.etContent;
    public static final int graffitiCancelButton = R.id.graffitiCancelButton;
    public static final int graffitiDoneButton = R.id.graffitiDoneButton;
    public static final int imageEdit = R.id.imageEdit;
    public static final int paintPanel = R.id.paintPanel;
    public static final int qibGraffitiE = R.id.qibGraffitiE;
    public static final int qibGraffitiP = R.id.qibGraffitiP;
    public static final int qtvTextColor = R.id.qtvTextColor;
    public static final int qtvTextTypeface = R.id.qtvTextTypeface;
    public static final int recyclerEditImageTab = R.id.recyclerEditImageTab;
    public static final int recyclerGraffitiColor = R.id.recyclerGraffitiColor;
    public static final int recyclerSticker = R.id.recyclerSticker;
    public static final int recyclerTextColor = R.id.recyclerTextColor;
    public static final int recyclerTextTypeface = R.id.recyclerTextTypeface;
    public static final int redoBtn = R.id.redoBtn;
    public static final int redoUndoPanel = R.id.redoUndoPanel;
    public static final int saveButton = R.id.saveButton;
    public static final int seekbarGraffiti = R.id.seekbarGraffiti;
    public static final int stickerCancelButton = R.id.stickerCancelButton;
    public static final int stickerDoneButton = R.id.stickerDoneButton;
    public static final int stickerPanel = R.id.stickerPanel;
    public static final int textCancelButton = R.id.textCancelButton;
    public static final int textDoneButton = R.id.textDoneButton;
    public static final int textStickerPanel = R.id.textStickerPanel;
    public static final int titleView = R.id.titleView;
    public static final int undoBtn = R.id.undoBtn;
}
