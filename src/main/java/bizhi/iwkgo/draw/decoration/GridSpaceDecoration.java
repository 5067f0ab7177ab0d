/*
 * Splits each column gap between neighbouring cells so that every cell gives up the same total
 * width; the first row gets no top offset.
 */
package bizhi.iwkgo.draw.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves rowSpacing between the rows and columnSpacing between the columns of a grid, none at
 * its edges.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with 3 columns and a 9 px gap: column 0 gets 0 left and 6 right, column 1 gets 3
        // and 3, and column 2 gets 6 and 0.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        outRect.top = position < spanCount ? 0 : rowSpacing;
    }
}
