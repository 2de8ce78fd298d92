/*
 * Adds spacing between RecyclerView items from dp values, converted to pixels once in the
 * constructor. In a grid, each column takes a share of the horizontal gap so every cell loses the
 * same width, and each row after the first gets the vertical gap on top. Other layouts only get
 * the vertical gap above every item but the first.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列之间水平间距，行之间垂直间距（单位dp）
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public GridDivider(Context context) {
        this(context, 5, 5);
    }

    public GridDivider(Context context, int horizontalSpaceDp, int verticalSpaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 5dp at density 1.5 is 7.5 + 0.5 = 8
        // px.
        horizontalSpace = (int) (horizontalSpaceDp * density + 0.5f);
        verticalSpace = (int) (verticalSpaceDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed or animated can lack an adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Column and row come from the position alone, which holds when each item fills one
            // span.
            int column = position % spanCount;
            outRect.left = column * horizontalSpace / spanCount;
            // Example with spanCount 3 and space 9: column 0 gets 0/6, column 1 gets 3/3 and
            // column 2 gets 6/0. Each cell loses 6, and neighbouring cells are 6+3 = 9 apart.
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            outRect.top = position >= spanCount ? verticalSpace : 0;
            outRect.bottom = 0;
        } else {
            outRect.set(0, position > 0 ? verticalSpace : 0, 0, 0);
        }
    }
}
