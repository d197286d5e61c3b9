/*
 * Binds a list of strings into rows of one TextView each, on top of ListBaseAdapter. The row
 * layout defaults to item_text and can be replaced through the second constructor; any layout used
 * must contain content_tv.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;

public class TextAdapter extends ListBaseAdapter<String> {
    private int layoutRes = R.layout.item_text;

    public TextAdapter(Context context) {
        super(context);
    }

    public TextAdapter(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    @NonNull
    public BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    /**
     * Inner rather than static, so it reads the adapter's current layoutRes and getItem; each
     * holder uses layoutRes for its row and looks up the text view once.
     */
    private final class TextViewHolder extends BaseItemViewHolder {
        private final TextView titleView;

        private TextViewHolder() {
            super(layoutRes);
            titleView = findViewById(R.id.content_tv);
        }

        @Override
        public void bind(int position) {
            titleView.setText(getItem(position));
        }
    }
}
