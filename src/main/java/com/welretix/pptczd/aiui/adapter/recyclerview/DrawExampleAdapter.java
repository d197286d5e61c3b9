/*
 * Shows a list of example strings, each in the single TextView of item_ai_draw_example. Every row
 * uses the same holder, and bind sets its text from the item at the bound position.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;

public class DrawExampleAdapter extends ListBaseAdapter<String> {

    public DrawExampleAdapter(Context c) {
        super(c);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored because every row uses the same layout.
        return new DrawExampleViewHolder();
    }

    private final class DrawExampleViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final TextView contentView = findViewById(R.id.content_tv);

        private DrawExampleViewHolder() {
            super(R.layout.item_ai_draw_example);
        }

        @Override
        public void bind(int position) {
            contentView.setText(DrawExampleAdapter.this.getItem(position));
        }
    }
}
