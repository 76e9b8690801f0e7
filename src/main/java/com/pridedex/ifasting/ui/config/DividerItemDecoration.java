/*
 * Item decoration for a vertical RecyclerView. getItemOffsets reserves space equal to the
 * divider's intrinsic height, and onDraw paints the divider into that space for each visible
 * child. Both methods use the same rules, so offsets and drawing stay in step. When the theme
 * supplies no divider, nothing is offset or drawn.
 */
package com.pridedex.ifasting.ui.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below the rows of a vertical list: the given drawable, or the theme's list
 * divider when it is null. The flags add one above the first row and one below the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Can still be null when the theme defines no listDivider, so both overrides check it first.
     */
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        if (divider == null) {
            // Reads the platform listDivider attribute from the context's theme, then recycles the
            // TypedArray.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    /**
     * Views being removed report NO_POSITION and get no divider. With 5 items, positions 0 to 3
     * always get one below, and position 4 only when showLastDivider is set.
     */
    private boolean hasDividerBelow(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only the adapter's first item gets top space, and only when showFirstDivider is set.
        if (showFirstDivider && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = divider.getIntrinsicHeight();
        }
        if (hasDividerBelow(parent, view, state)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Horizontal bounds respect the list's padding, so dividers span the content width only.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int height = divider.getIntrinsicHeight();
            if (showFirstDivider && parent.getChildAdapterPosition(child) == 0) {
                // Drawn in the space getItemOffsets reserved above the first item.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(c);
            }
            if (hasDividerBelow(parent, child, state)) {
                // Drawn in the bottom offset, directly under the child's bottom edge.
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(c);
            }
        }
    }
}
