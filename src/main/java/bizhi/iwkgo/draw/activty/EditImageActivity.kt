/*
 * Lets the user edit one image by adding graffiti, text or stickers, then save the result to the
 * album. The image is loaded with Glide, copied into mBitmap by setBitmap, shown in the
 * ImageViewTouch and pushed onto RedoUndoController as the first history step. A tab click sets
 * modeIndex and showPanel slides up one panel and locks zooming. The panel's Done button runs an
 * apply method on a worker thread: renderWithMatrix gives it a mutable copy of mBitmap and a
 * matrix, it draws its layer, and on the UI thread updateBitmap adds a history step and replaces
 * mBitmap. The panel's hide method then calls restoreEditView, which sets modeIndex back to 0;
 * back presses use modeIndex to close the open panel first.
 */
package bizhi.iwkgo.draw.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.m
import com.quexin.pickmedialib.n
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import com.xinlan.imageeditlibrary.editimage.view.StickerView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase

import bizhi.iwkgo.draw.R
import bizhi.iwkgo.draw.ad.BaseActivity
import bizhi.iwkgo.draw.adapter.ColorAdapter
import bizhi.iwkgo.draw.adapter.EditTabAdapter
import bizhi.iwkgo.draw.adapter.StickerAdapter
import bizhi.iwkgo.draw.adapter.TextColorAdapter
import bizhi.iwkgo.draw.adapter.TypefaceAdapter
import bizhi.iwkgo.draw.util.BitmapSaver
import bizhi.iwkgo.draw.util.PermissionUtil
import bizhi.iwkgo.draw.util.StickerRepository
import bizhi.iwkgo.draw.view.RedoUndoController

import kotlin.concurrent.thread

/**
 * 图片编辑
 */
@SuppressLint("InflateParams")
class EditImageActivity : BaseActivity() {

    /**
     * The image currently being edited. It is set only through setBitmap, every render starts from
     * a copy of it, and saveImageAsync writes it out.
     */
    private lateinit var mBitmap: Bitmap
    private lateinit var mRedoUndoController: RedoUndoController

    /**
     * Which panel is open: 0 none, 1 graffiti, 2 text, 3 sticker. showPanel and handleBackPressed
     * both switch on it, and restoreEditView sets it back to 0.
     */
    private var modeIndex = 0
    /**
     * Written by the worker thread inside each apply method and read back in the runOnUiThread
     * block that follows.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * An empty path makes loadSourceImage fall back to the first bundled picture. It is replaced
     * by the path that the pick launcher returns.
     */
    private var imagePath = ""

    private var pickMediaLauncher: ActivityResultLauncher<n>? = null

    override fun getLayoutId() = R.layout.activity_edit_image

    /**
     * The history controller is created before loadSourceImage because the Glide callbacks call
     * mRedoUndoController.addBitmap. The launcher callback acts only when it.d() is true and
     * it.b() equals 1. It then takes the path of the first resultData entry and loads it through
     * the same path.
     */
    override fun setupViews() {
        setupTopButtons()
        mRedoUndoController =
            RedoUndoController(this, findViewById<LinearLayout>(R.id.redoUndoPanel))
        loadSourceImage()
        setupEditTabs()
        setupAdContainer(findViewById<FrameLayout>(R.id.bannerContainer))
        pickMediaLauncher = registerForActivityResult(m()) {
            if (it.d() && it.b() == 1) {
                imagePath = it.resultData[0].path
                loadSourceImage()
            }
        }
    }

    private fun setupTopButtons() {
        // 返回按钮
        findViewById<QMUIAlphaImageButton>(R.id.backButton).apply {
            // Goes through onBackPressed, so a press here gets the same panel-closing and
            // unsaved-changes handling as the system back key (see handleBackPressed).
            setOnClickListener { onBackPressed() }
        }

        // 保存按钮
        findViewById<QMUIAlphaImageButton>(R.id.saveButton).apply {
            // Saving starts only from the permission callback. If the permission is not granted,
            // nothing is saved.
            setOnClickListener {
                // 判断权限
                PermissionUtil.request(this@EditImageActivity,
                    object : PermissionUtil.OnGrantedListener {
                        override fun onGranted() =
                            saveImageAfterPermission()
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }

        // 选择图片
        findViewById<QMUIAlphaImageButton>(R.id.addImageButton).apply {
            setOnClickListener {
                // 判断权限
                PermissionUtil.request(this@EditImageActivity,
                    object : PermissionUtil.OnGrantedListener {
                        override fun onGranted() {
                            // Does nothing if the launcher has not been registered yet, since
                            // pickMediaLauncher is assigned in setupViews.
                            pickMediaLauncher?.run {
                                val input = n()
                                input.j()
                                input.k(1)
                                launch(input)
                            }
                        }
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Both branches do the same work after loading. setBitmap must run before addBitmap, because
     * addBitmap is passed mBitmap, which setBitmap assigns. Each successful load adds a new
     * history step.
     */
    private fun loadSourceImage() {
        if (imagePath.isNullOrEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(StickerRepository.getPictures()[0])
                .into(object : CustomTarget<Bitmap>() {
                    // Nothing to release: the bitmap is copied into mBitmap in onResourceReady
                    // rather than kept through the target.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setBitmap(resource)
                        mRedoUndoController.addBitmap(mBitmap)
                    }
                })
        } else {
            Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) = Unit

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setBitmap(resource)
                        mRedoUndoController.addBitmap(mBitmap)
                    }
                })
        }
    }

    /**
     * Tab positions 0, 1 and 2 become modes 1 (graffiti), 2 (text) and 3 (sticker), matching the
     * branches of showPanel. The starting mode comes from the "mode_index" extra. Its default of 0
     * opens no panel. showPanel is posted to the image view so it runs after that view has been
     * laid out.
     */
    private fun setupEditTabs() {
        val editTabAdapter =
            EditTabAdapter(
                listOf(R.mipmap.ic_edit_image_graffiti,
                    R.mipmap.ic_edit_image_text,
                    R.mipmap.sticker_icon))
        editTabAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                modeIndex = position + 1
                showPanel(modeIndex)
            })
        findViewById<RecyclerView>(R.id.recyclerEditImageTab).apply {
            layoutManager = GridLayoutManager(this@EditImageActivity, 3)
            adapter = editTabAdapter
        }
        setupPanels()
        // Panels are set up before the initial mode is applied, so their listeners already exist
        // when a panel slides in.
        modeIndex = intent.getIntExtra("mode_index", 0)
        findViewById<ImageViewTouch>(R.id.imageEdit).post {
            showPanel(modeIndex)
        }
    }

    private fun setupPanels() {
        // 涂鸦面板
        setupGraffitiPanel()
        // 文字面板
        setupTextPanel()
        // 贴纸面板
        setupStickerPanel()
    }

    /**
     * Brush and eraser share one SeekBar, with width = progress + 10. For example, progress 0
     * gives width 10 and progress 25 gives 35. Switching tools sets the bar back to the stored
     * width minus 10, so the bar shows the active tool's width.
     */
    private fun setupGraffitiPanel() {
        // 画笔粗细
        findViewById<SeekBar>(R.id.seekbarGraffiti).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Width is applied only when the finger is released, not on each progress change.
            // Whichever tool is active in the PaintView receives it.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (findViewById<PaintView>(R.id.paintPanel).isEraser()) {
                    findViewById<PaintView>(R.id.paintPanel).apply {
                        setEraserWidth(this@EditImageActivity.findViewById<SeekBar>(R.id.seekbarGraffiti).progress + 10f)
                    }
                } else {
                    findViewById<PaintView>(R.id.paintPanel).apply {
                        setPaintWidth(this@EditImageActivity.findViewById<SeekBar>(R.id.seekbarGraffiti).progress + 10f)
                    }
                }
            }
        })
        // 画笔颜色
        val graffitiColorAdapter = ColorAdapter()
        // The colour is sent to the PaintView only when selectItem returns true for the clicked
        // position.
        graffitiColorAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                if (graffitiColorAdapter.selectItem(position)) {
                    findViewById<PaintView>(R.id.paintPanel).setColor(graffitiColorAdapter.getItem(position))
                }
            })
        findViewById<RecyclerView>(R.id.recyclerGraffitiColor).apply {
            layoutManager = LinearLayoutManager(this@EditImageActivity, LinearLayoutManager.HORIZONTAL, false)
            // Change animations are off so that re-binding the selected and deselected items does
            // not cross-fade.
            adapter = graffitiColorAdapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        // 画笔
        findViewById<QMUIAlphaImageButton>(R.id.qibGraffitiP).apply {
            // The brush starts selected. Its click handler does nothing while it is already
            // selected, and the eraser handler mirrors it.
            isSelected = true
            setOnClickListener {
                if (!isSelected) {
                    isSelected = true
                    setImageResource(R.mipmap.ic_graffiti_p_s)
                    this@EditImageActivity.findViewById<QMUIAlphaImageButton>(R.id.qibGraffitiE).apply {
                        isSelected = false
                        setImageResource(R.mipmap.ic_graffiti_e)
                    }
                    this@EditImageActivity.findViewById<PaintView>(R.id.paintPanel).apply { setEraser(false) }
                    this@EditImageActivity.findViewById<SeekBar>(R.id.seekbarGraffiti).apply {
                        progress = this@EditImageActivity.findViewById<PaintView>(R.id.paintPanel).getPaintWidth().toInt() - 10
                    }
                }
            }
        }
        // 橡皮擦
        findViewById<QMUIAlphaImageButton>(R.id.qibGraffitiE).apply {
            setOnClickListener {
                if (!isSelected) {
                    this@EditImageActivity.findViewById<QMUIAlphaImageButton>(R.id.qibGraffitiP).apply {
                        isSelected = false
                        setImageResource(R.mipmap.ic_graffiti_p)
                    }
                    this@EditImageActivity.findViewById<QMUIAlphaImageButton>(R.id.qibGraffitiE).apply {
                        isSelected = true
                        setImageResource(R.mipmap.ic_graffiti_e_s)
                    }
                    this@EditImageActivity.findViewById<PaintView>(R.id.paintPanel).apply { setEraser(true) }
                    this@EditImageActivity.findViewById<SeekBar>(R.id.seekbarGraffiti).apply {
                        progress =
                            this@EditImageActivity.findViewById<PaintView>(R.id.paintPanel).getEraserWidth().toInt() - 10
                    }
                }
            }
        }

        // 涂鸦完成
        findViewById<QMUIAlphaImageButton>(R.id.graffitiDoneButton).apply {
            // Flattens the drawing into the image; see applyGraffiti.
            setOnClickListener {
                applyGraffiti()
            }
        }

        // 涂鸦取消
        findViewById<QMUIAlphaImageButton>(R.id.graffitiCancelButton).apply {
            // Cancel only hides the PaintView and closes the panel. mBitmap is left unchanged.
            setOnClickListener {
                this@EditImageActivity.findViewById<PaintView>(R.id.paintPanel).visibility = View.GONE
                restoreEditView(this@EditImageActivity.findViewById<ConstraintLayout>(R.id.clGraffiti))
            }
        }
    }

    /**
     * Typeface list entry 0 is the label "默认字体", followed by one "typeface/<name>" entry per file
     * in the assets' typeface folder. If assets.list returns null, the list holds only the default
     * entry. The panel toggles between a typeface list and a colour grid, and the text typed into
     * etContent is mirrored into the TextStickerView.
     */
    private fun setupTextPanel() {
        // 字体类型
        val typefaceList = mutableListOf<String>()
        typefaceList.add("默认字体")
        assets.list("typeface")?.forEach {
            typefaceList.add("typeface/$it")
        }
        // Adapter positions match typefaceList indices, so getTypeface(position) is given the same
        // index as the label.
        val typefaceAdapter = TypefaceAdapter(typefaceList)
        typefaceAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                if (typefaceAdapter.selectItem(position)) {
                    findViewById<TextStickerView>(R.id.textStickerPanel).setTypeface(typefaceAdapter.getTypeface(
                        position))
                }
            })
        findViewById<RecyclerView>(R.id.recyclerTextTypeface).apply {
            layoutManager = LinearLayoutManager(this@EditImageActivity)
            adapter = typefaceAdapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        // 字体颜色
        val colorAdapter = TextColorAdapter()
        colorAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                if (colorAdapter.selectItem(position)) {
                    findViewById<TextStickerView>(R.id.textStickerPanel).setTextColor(colorAdapter.getItem(position))
                }
            })
        findViewById<RecyclerView>(R.id.recyclerTextColor).apply {
            // Eight colour swatches per row.
            layoutManager = GridLayoutManager(this@EditImageActivity, 8)
            adapter = colorAdapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        // 字体类型选中
        findViewById<QMUIAlphaTextView>(R.id.qtvTextTypeface).apply {
            // The typeface tab starts selected. Each tab click swaps the selected state of both
            // tabs, repaints both gradients and swaps which list is VISIBLE. INVISIBLE is used
            // rather than GONE, so the hidden list keeps its space in the layout.
            isSelected = true
            updateTabGradient(this)
            setOnClickListener {
                if (!isSelected) {
                    isSelected = true
                    this@EditImageActivity.findViewById<QMUIAlphaTextView>(R.id.qtvTextColor).isSelected = false
                    updateTabGradient(this@EditImageActivity.findViewById(R.id.qtvTextTypeface))
                    updateTabGradient(this@EditImageActivity.findViewById(R.id.qtvTextColor))
                    this@EditImageActivity.findViewById<RecyclerView>(R.id.recyclerTextTypeface).visibility = View.VISIBLE
                    this@EditImageActivity.findViewById<RecyclerView>(R.id.recyclerTextColor).visibility = View.INVISIBLE
                }
            }
        }

        // 字体颜色选中
        findViewById<QMUIAlphaTextView>(R.id.qtvTextColor).apply {
            setOnClickListener {
                if (!isSelected) {
                    this@EditImageActivity.findViewById<QMUIAlphaTextView>(R.id.qtvTextTypeface).isSelected = false
                    this@EditImageActivity.findViewById<QMUIAlphaTextView>(R.id.qtvTextColor).isSelected = true
                    updateTabGradient(this@EditImageActivity.findViewById(R.id.qtvTextTypeface))
                    updateTabGradient(this@EditImageActivity.findViewById(R.id.qtvTextColor))
                    this@EditImageActivity.findViewById<RecyclerView>(R.id.recyclerTextTypeface).visibility = View.INVISIBLE
                    this@EditImageActivity.findViewById<RecyclerView>(R.id.recyclerTextColor).visibility = View.VISIBLE
                }
            }
        }

        // 取消
        findViewById<QMUIAlphaImageButton>(R.id.textCancelButton).setOnClickListener {
            // Resets the text layer and shows mBitmap again, so no text is rendered into the
            // image.
            hideTextPanel()
            findViewById<ImageViewTouch>(R.id.imageEdit).setImageBitmap(mBitmap)
        }

        // 完成
        findViewById<QMUIAlphaImageButton>(R.id.textDoneButton).setOnClickListener {
            applyTextStickers()
        }

        // 输入文字
        findViewById<EditText>(R.id.etContent).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                // Every edit is copied into the sticker view. This includes the reset to "输入文字"
                // done in hideTextPanel.
                override fun afterTextChanged(s: Editable?) {
                    findViewById<TextStickerView>(R.id.textStickerPanel).setText(
                        findViewById<EditText>(R.id.etContent).text.toString())
                }
            })

        // 文字渲染层
        findViewById<TextStickerView>(R.id.textStickerPanel).run {
            // The placeholder text here matches the reset text in hideTextPanel, so the field and
            // the layer start out in the same state.
            setText("输入文字")
            setEditText(this@EditImageActivity.findViewById<EditText>(R.id.etContent))
        }
    }

    /**
     * Each click on a sticker loads that sticker with Glide and adds it to the StickerView as a
     * new item. Clicking the same sticker twice adds it twice.
     */
    private fun setupStickerPanel() {
        // 贴纸列表
        val stickerAdapter = StickerAdapter(R.layout.item_sticker)
        stickerAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                // 加载贴纸到渲染层
                Glide.with(this)
                    .asBitmap()
                    .load(StickerRepository.getStickers()[position])
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            findViewById<StickerView>(R.id.stickerPanel).addBitImage(resource)
                        }
                    })
            })
        findViewById<RecyclerView>(R.id.recyclerSticker).apply {
            layoutManager = LinearLayoutManager(this@EditImageActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = stickerAdapter
        }
        // 贴纸取消
        findViewById<QMUIAlphaImageButton>(R.id.stickerCancelButton).setOnClickListener {
            // Hiding also clears every placed sticker, so Cancel discards them.
            hideStickerPanel()
        }
        // 贴纸完成
        findViewById<QMUIAlphaImageButton>(R.id.stickerDoneButton).setOnClickListener {
            applyStickers()
        }
    }

    /**
     * Draws the text layer into a copy of mBitmap, off the UI thread. The translation is cut to
     * whole pixels and only the scale entries are used, so rotation or skew parts of the matrix
     * are ignored. Example: suppose the view shows the bitmap at scale 0.5 with offset (100, 40),
     * and the matrix block receives is the inverse of that. Then sx = 2 and tx = -200, and a
     * screen point x = 150 lands at 2 × 150 - 200 = 100 in the bitmap.
     */
    private fun applyTextStickers() {
        showProgressText("")
        thread {
            renderWithMatrix { canvas, matrix, resultBitmap ->
                val m = FloatArray(9)
                matrix.getValues(m)
                val tx = m[Matrix.MTRANS_X].toInt()
                val ty = m[Matrix.MTRANS_Y].toInt()
                val sx = m[Matrix.MSCALE_X]
                val sy = m[Matrix.MSCALE_Y]
                canvas.save()
                canvas.translate(tx.toFloat(), ty.toFloat())
                canvas.scale(sx, sy)
                // 绘制文字
                findViewById<TextStickerView>(R.id.textStickerPanel).drawText(canvas,
                    findViewById<TextStickerView>(R.id.textStickerPanel).layout_x,
                    findViewById<TextStickerView>(R.id.textStickerPanel).layout_y,
                    findViewById<TextStickerView>(R.id.textStickerPanel).mScale,
                    findViewById<TextStickerView>(R.id.textStickerPanel).mRotateAngle)
                // Restores the canvas state saved before the translate and scale.
                canvas.restore()
                this.resultBitmap = resultBitmap
                // Progress, panel and bitmap changes touch views, so they are posted back to the
                // UI thread. updateBitmap is called with isStepUp true, so the rendered result
                // becomes a new undo step.
                runOnUiThread {
                    dismissProgress()
                    hideTextPanel()
                    updateBitmap(this.resultBitmap, true)
                }
            }
        }
    }

    /**
     * Uses the same screen-to-bitmap translate and scale as applyTextStickers, then draws the
     * PaintView's whole bitmap at the origin. When getPaintBit returns null, nothing is drawn and
     * the result is an unchanged copy of mBitmap.
     */
    private fun applyGraffiti() {
        showProgressText("")
        thread {
            renderWithMatrix { canvas, matrix, resultBitmap ->
                val m = FloatArray(9)
                matrix.getValues(m)
                val tx = m[Matrix.MTRANS_X].toInt()
                val ty = m[Matrix.MTRANS_Y].toInt()
                val sx = m[Matrix.MSCALE_X]
                val sy = m[Matrix.MSCALE_Y]
                canvas.save()
                canvas.translate(tx.toFloat(), ty.toFloat())
                canvas.scale(sx, sy)
                // 绘制涂鸦
                if (findViewById<PaintView>(R.id.paintPanel).getPaintBit() != null) {
                    canvas.drawBitmap(findViewById<PaintView>(R.id.paintPanel).getPaintBit(),
                        0F,
                        0F,
                        null)
                }
                canvas.restore()
                this.resultBitmap = resultBitmap
                runOnUiThread {
                    dismissProgress()
                    updateBitmap(this.resultBitmap, true)
                    // The PaintView is hidden here, after the render, just as the graffiti cancel
                    // button does.
                    findViewById<PaintView>(R.id.paintPanel).visibility = View.GONE
                    restoreEditView(findViewById<ConstraintLayout>(R.id.clGraffiti))
                }
            }
        }
    }

    /**
     * Each sticker's own matrix places it on screen. postConcat appends the screen-to-bitmap
     * matrix, so drawing with the combined matrix places the sticker in bitmap coordinates.
     * postConcat changes each sticker's stored matrix in place, and hideStickerPanel then clears
     * the bank.
     */
    private fun applyStickers() {
        showProgressText("")

        thread {
            renderWithMatrix { canvas, matrix, resultBitmap ->
                val curStickerBank = findViewById<StickerView>(R.id.stickerPanel).getBank()
                for (key in curStickerBank.keys) {
                    // The key comes from the bank's own key set, so the lookup is expected to find
                    // an entry.
                    val bitmapInfoPair = curStickerBank[key]!!
                    bitmapInfoPair.matrix.postConcat(matrix)
                    canvas.drawBitmap(bitmapInfoPair.bitmap, bitmapInfoPair.matrix, null)
                }
                this.resultBitmap = resultBitmap
                runOnUiThread {
                    dismissProgress()
                    updateBitmap(this.resultBitmap, true)
                    hideStickerPanel()
                }
            }
        }
    }

    /**
     * Every new image passes through here: mBitmap is replaced, and the view shows it scaled to
     * fit the screen. This method does not touch the history; callers add history entries
     * themselves.
     */
    private fun setBitmap(bitmap: Bitmap) {
        mBitmap = Bitmap.createBitmap(bitmap)
        findViewById<ImageViewTouch>(R.id.imageEdit).run {
            setImageBitmap(mBitmap)
            setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        }
    }

    // 选中的标签使用渐变色文字，未选中为白色
    private fun updateTabGradient(view: TextView) {
        // The gradient runs top to bottom over the view's current height, from one colour to the
        // other. An unselected tab gets a white-to-white gradient, which shows as plain white
        // text.
        val gradient = if (view.isSelected) {
            LinearGradient(0f, 0f, 0f, view.height.toFloat(),
                intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, 0f, view.height.toFloat(),
                intArrayOf(Color.WHITE, Color.WHITE),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP)
        }
        // Setting the shader on the TextView's paint colours the glyphs themselves, not the
        // background.
        view.paint.shader = gradient
    }

    /**
     * Shared by all three apply methods. It runs on whatever thread calls it (a worker thread in
     * each case) and hands block the canvas, the matrix and the target bitmap. The copy is made
     * mutable with ARGB_8888 because Canvas can only draw into a mutable bitmap. mBitmap itself is
     * never drawn into, so the earlier image stays intact for undo.
     */
    private fun renderWithMatrix(block: (Canvas, Matrix, Bitmap) -> Unit) {
        val imageViewTouch = findViewById<ImageViewTouch>(R.id.imageEdit)
        val viewMatrix = imageViewTouch.getImageViewMatrix()
        val resultBitmap =
            Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBitmap)

        val values = FloatArray(9)
        viewMatrix.getValues(values)
        // The view's nine matrix values, in Matrix.getValues order, are passed through
        // Matrix3(...).inverseMatrix() and loaded into the Matrix that block receives. Each apply path
        // draws its layer through this matrix onto the full-size bitmap.
        val inverseMatrix = Matrix3(values).inverseMatrix()
        val matrix = Matrix()
        matrix.setValues(inverseMatrix.getValues())

        // block also receives resultBitmap, because each apply method stores it and passes it to
        // updateBitmap.
        block(canvas, matrix, resultBitmap)
    }

    /**
     * Indices 1 to 3 show the matching overlay view and slide in its panel. Any other value,
     * including the default 0 from the intent, returns before enterEditMode, so nothing changes.
     */
    private fun showPanel(index: Int) {
        val showLayout: ConstraintLayout
        when (index) {
            1 -> {
                // 涂鸦
                findViewById<PaintView>(R.id.paintPanel).visibility = View.VISIBLE
                showLayout = findViewById(R.id.clGraffiti)
            }

            2 -> {
                // 文字
                findViewById<TextStickerView>(R.id.textStickerPanel).visibility = View.VISIBLE
                showLayout = findViewById(R.id.clText)
            }

            3 -> {
                // 贴纸
                findViewById<StickerView>(R.id.stickerPanel).visibility = View.VISIBLE
                showLayout = findViewById(R.id.clSticker)
            }

            else -> return
        }
        enterEditMode(showLayout)
    }

    /**
     * Hides the overlay, clears its stickers, then closes the panel. It runs after Done as well as
     * after Cancel.
     */
    private fun hideStickerPanel() {
        findViewById<StickerView>(R.id.stickerPanel).run {
            visibility = View.GONE
            clear()
        }
        restoreEditView(findViewById<ConstraintLayout>(R.id.clSticker))
    }

    /**
     * Closes the panel, then resets the layer. Setting etContent to "输入文字" also sets the layer's
     * text through the TextWatcher. After this, the next opening starts from the placeholder.
     */
    private fun hideTextPanel() {
        restoreEditView(findViewById<ConstraintLayout>(R.id.clText))
        findViewById<TextStickerView>(R.id.textStickerPanel).run {
            clearTextContent()
            resetView()
            this@EditImageActivity.findViewById<EditText>(R.id.etContent).setText("输入文字")
            visibility = View.GONE
        }
    }

    /**
     * Shows mBitmap again and locks zooming, so the view matrix that renderWithMatrix reads later
     * stays the same while the user draws over the image. Undo and redo are disabled for as long
     * as a panel is open, and the panel slides up over 200 ms.
     */
    private fun enterEditMode(showLayout: View) {
        findViewById<ImageViewTouch>(R.id.imageEdit).run {
            setImageBitmap(mBitmap)
            setScaleEnabled(false)
        }
        mRedoUndoController.setButtonsEnabled(false)
        QMUIViewHelper.slideIn(showLayout,
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Reverses enterEditMode: modeIndex goes back to 0, zooming and undo/redo are turned back on,
     * and the panel slides down over 200 ms. Every cancel and done path of the three panels ends
     * here.
     */
    private fun restoreEditView(showLayout: View) {
        // 重置模式索引
        modeIndex = 0
        // 编辑图片显示
        findViewById<ImageViewTouch>(R.id.imageEdit).run {
            visibility = View.VISIBLE
            setScaleEnabled(true)
        }
        // 允许撤销重做
        mRedoUndoController.setButtonsEnabled(true)
        QMUIViewHelper.slideOut(showLayout,
            200,
            null,
            true,
            QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * super runs first. The rest is posted to the title view, then the current mBitmap is written
     * on a worker thread. The toast and finish() run only after saveToAlbum returns.
     */
    override fun saveImageAsync() {
        super.saveImageAsync()
        findViewById<TextView>(R.id.titleView).post {
            showProgressText("正在保存...")
            thread {
                // 保存图片
                BitmapSaver.saveToAlbum(this, mBitmap)
                runOnUiThread {
                    dismissProgress()
                    Toast.makeText(this, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /**
     * A null bitmap is ignored. A bitmap equal to mBitmap changes nothing: no history entry and no
     * redisplay. Otherwise, with isStepUp true the bitmap is added to the controller before it is
     * shown; with false it is only shown. It is public so code outside this class can call it.
     */
    fun updateBitmap(bitmap: Bitmap?, isStepUp: Boolean) {
        if (bitmap == null) return
        if (mBitmap != bitmap) {
            if (isStepUp) {
                mRedoUndoController.addBitmap(bitmap)
            }
            setBitmap(bitmap)
        }
    }

    /**
     * The controller is released before the activity's own teardown.
     */
    override fun onDestroy() {
        mRedoUndoController.release()
        super.onDestroy()
    }

    /**
     * With no panel open (mode 0), a visible undo or redo button makes a confirmation dialog
     * appear before leaving. With no history buttons visible, the press leaves at once. Modes 1 to
     * 3 click the open panel's cancel button, which closes the panel and sets modeIndex to 0. A
     * second press then goes through the mode 0 branch. Other values do nothing.
     */
    override fun handleBackPressed() {
        when (modeIndex) {
            0 -> {
                if (findViewById<QMUIAlphaImageButton>(R.id.undoBtn).visibility == View.VISIBLE ||
                    findViewById<QMUIAlphaImageButton>(R.id.redoBtn).visibility == View.VISIBLE
                ) {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("编辑的图片还未保存,确认退出吗？")
                        .addAction("取消",
                            DismissDialogListener)
                        .addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                            // Leaves only after the user confirms in the dialog.
                            super.handleBackPressed()
                        }.show()
                } else {
                    super.handleBackPressed()
                }
            }

            1 -> findViewById<QMUIAlphaImageButton>(R.id.graffitiCancelButton).performClick()
            2 -> findViewById<QMUIAlphaImageButton>(R.id.textCancelButton).performClick()
            3 -> findViewById<QMUIAlphaImageButton>(R.id.stickerCancelButton).performClick()
        }
    }

    /**
     * One stateless listener object, shared by every dialog it is added to, that only dismisses
     * the dialog.
     */
    private object DismissDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }
}
