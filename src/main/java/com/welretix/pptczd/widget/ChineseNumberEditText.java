/*
 * An EditText that reports its length to an optional listener after every edit, through a
 * TextWatcher attached in the constructor. setMaxLength caps the input with a LengthFilter.
 */
package com.welretix.pptczd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text input that counts its characters (a Chinese character counts as one) and tells the
 * listener the new count after every change; setMaxLength caps the count.
 */
public class ChineseNumberEditText extends AppCompatEditText {

    public interface OnEditListener {
        void onTextLengthChanged(int length);
    }

    /**
     * The listener can be null; edits are then simply not reported. It can be replaced or cleared
     * at any time.
     */
    @Nullable
    private OnEditListener onEditListener;

    public ChineseNumberEditText(@NonNull Context context) {
        this(context, null);
    }

    public ChineseNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Text set from XML during super() comes before this watcher exists and is not reported;
        // later setText calls are.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditListener != null) {
                    // s.length() counts UTF-16 units, so a character outside the basic plane, such
                    // as most emoji, counts as two.
                    onEditListener.onTextLengthChanged(s.length());
                }
            }
        });
    }

    public void setMaxLength(int maxLength) {
        // This replaces any filters already set, including ones from XML. LengthFilter also counts
        // UTF-16 units and drops input past the cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnEditListener(@Nullable OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }
}
