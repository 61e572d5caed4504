package com.norrozo.elkhr.jisuanqi.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns (or rows, for a horizontal grid):
 * horizontal is the gap across a row and vertical the gap between rows; the outer edges get none.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    public GridSpacingDecoration(int spanCount, int horizontal, int vertical) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Column c gets left c·h/n and right h − (c+1)·h/n, so neighbours add up to h. With n = 3
        // and h = 30 the columns get 0/20, 10/10 and 20/0.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // The first row gets no top gap.
        if (position >= spanCount) {
            outRect.top = vertical;
        }
    }
}
