/*
 * Checks that WordWrapLayoutManager lays items out left to right and moves an item that would pass
 * the width onto a new row. It uses a RecyclerView measured 300 wide, with four blank items whose
 * sizes come from layout params.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application is used, so the app's own application class is not started for this
 * layout-only test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordWrapLayoutManagerTest {

    @Test
    public void wrapsAnItemThatPassesTheWidthToANewLine() {
        Application app = RuntimeEnvironment.getApplication();
        // With a width of 300, 120 + 120 = 240 fits the first row but 240 + 100 = 340 does not, so
        // item 2 starts row two at top 50 and item 3 follows it at left 100 (100 + 80 = 180).
        int[] widths = {120, 120, 100, 80};
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new WordWrapLayoutManager());
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Sizes are set as layout params at bind time, so each child is laid out at its
                // own width and a height of 50.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(widths[position], 50));
            }

            @Override
            public int getItemCount() {
                return widths.length;
            }
        });
        // AT_MOST 500 lets the recycler size itself to its rows, and layout uses that measured
        // height so both rows are placed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 300, rv.getMeasuredHeight());

        // All four items are attached, so none was left off screen.
        assertEquals(4, rv.getChildCount());
        assertEquals(120, rv.getChildAt(1).getLeft());
        assertEquals(0, rv.getChildAt(2).getLeft());
        assertEquals(50, rv.getChildAt(2).getTop());
        assertEquals(100, rv.getChildAt(3).getLeft());
        assertEquals(50, rv.getChildAt(3).getTop());
    }
}
