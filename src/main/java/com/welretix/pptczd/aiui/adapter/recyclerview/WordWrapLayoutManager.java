/*
 * Lays out items from left to right and wraps to a new line when the next item would pass the
 * width, like words in a paragraph. Every item is measured and placed from position 0 on each
 * layout pass.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WordWrapLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped first and then fetched again from the recycler, so each
        // pass rebuilds the whole layout.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int sumWidth = 0;
        int lineHeight = 0;
        int left = 0;
        int top = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int viewWidth = getDecoratedMeasuredWidth(view);
            int viewHeight = getDecoratedMeasuredHeight(view);
            sumWidth += viewWidth;
            // Example: width 300 and item widths 120, 150, 80: the first two fit (sumWidth 270),
            // the third brings it to 350, so it starts a new line at left 0, moved down by the
            // tallest height on the previous line.
            if (sumWidth <= width) {
                layoutDecorated(view, left, top, sumWidth, top + viewHeight);
                lineHeight = Math.max(lineHeight, viewHeight);
            } else {
                // Item does not fit on the current line: start a new one
                if (lineHeight == 0) {
                    // Only a first item wider than the whole width reaches here with lineHeight 0;
                    // its own height is then used as the step, so it lands below an empty first
                    // line.
                    lineHeight = viewHeight;
                }
                left = 0;
                top += lineHeight;
                layoutDecorated(view, left, top, left + viewWidth, top + viewHeight);
                sumWidth = viewWidth;
                lineHeight = viewHeight;
            }
            left += viewWidth;
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
