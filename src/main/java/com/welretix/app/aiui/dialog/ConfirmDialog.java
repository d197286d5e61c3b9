/*
 * Builds a confirmation dialog. Callers chain setters that only store the title, message, button
 * texts, colours and listeners, and onCreate later reads those fields to fill the layout and to
 * show or hide each part. Because the setters only record values, they must be called before the
 * dialog is first shown; changes made after onCreate has run never reach the views. Each button
 * click runs its optional listener and then dismisses the dialog.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;
import com.welretix.pptczd.utils.Utils;

public class ConfirmDialog extends Dialog {

    /**
     * Kept for onCreate, which uses it for the screen width, the dp-to-pixel margins and the text
     * colour lookup.
     */
    private Context context;

    private RelativeLayout titleLayout;
    RelativeLayout messageLayout;
    /**
     * Applied to the message row only when a non-empty message is set; defaults to centred.
     */
    int messageGravity = Gravity.CENTER;
    private TextView titleView;
    private TextView messageView;
    private View divider;
    private TextView negativeButton;
    private TextView positiveButton;
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Set only by setPositiveButton. Without that call the positive button is hidden in onCreate,
     * although its text and colours are still applied.
     */
    private boolean positiveEnabled;
    private boolean negativeEnabled;
    /**
     * Zero means "not given": a zero background leaves the button without a background resource,
     * and a zero text colour falls back to R.color.theme_color.
     */
    int positiveBackgroundRes, positiveTextColorRes;

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public ConfirmDialog setDialogTitle(CharSequence title) {
        this.titleText = title;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.messageText = message;
        return this;
    }

    /**
     * Passing 0 for either resource keeps the defaults picked in onCreate. The listener may be
     * null, and then a click only dismisses the dialog.
     */
    public ConfirmDialog setPositiveButton(CharSequence positiveText, int positiveBackgroundRes, int positiveTextColorRes, View.OnClickListener listener) {

        this.positiveEnabled = true;
        this.positiveText = positiveText;
        this.positiveBackgroundRes = positiveBackgroundRes;
        this.positiveTextColorRes = positiveTextColorRes;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence negativeText, View.OnClickListener listener) {
        this.negativeEnabled = true;
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window     = getWindow();
        int    screenW    = Utils.getScreenW(context);
        // The width is the value from Utils.getScreenW less 30 raw pixels, not dp; the height
        // wraps the content.
        window.setLayout(screenW - 30, LayoutParams.WRAP_CONTENT);
        titleLayout = findViewById(R.id.titleLayout);
        messageLayout = findViewById(R.id.msgLayout);
        titleView = findViewById(R.id.title);
        // The title is shown only when it is non-null and non-empty. Otherwise the title row is
        // removed and the message row gets 30dp top and bottom margins. The cast needs msgLayout's
        // parent in dialog_confirm to be a LinearLayout.
        if (this.titleText != null && !TextUtils.isEmpty(this.titleText.toString())) {
            titleView.setText(this.titleText);
        } else {
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.topMargin =  Utils.dip2px(this.context,30);
            params.bottomMargin =  Utils.dip2px(this.context,30);
            messageLayout.setLayoutParams(params);
        }
        messageView = findViewById(R.id.message);
        if (this.messageText != null && !TextUtils.isEmpty(this.messageText.toString())) {
            messageLayout.setGravity(messageGravity);
            messageView.setText(this.messageText);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        divider = findViewById(R.id.line);
        negativeButton = findViewById(R.id.negative);
        // This sets visibility from the text alone. The negativeEnabled check at the end can still
        // hide the button, so the negative button shows only when it was both enabled and given
        // non-empty text.
        if (this.negativeText != null && !TextUtils.isEmpty(this.negativeText.toString())) {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeButton.setText(this.negativeText);
        } else {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                // dismiss runs after the listener, so the listener still sees the dialog showing.
                dismiss();
            }
        });
        positiveButton = findViewById(R.id.positive);
        positiveButton.setBackgroundResource(positiveBackgroundRes == 0 ? 0 : positiveBackgroundRes);
        positiveButton.setTextColor(ContextCompat.getColor(context, positiveTextColorRes == 0 ? R.color.theme_color : positiveTextColorRes));
        positiveButton.setText(positiveText == null ? "" : positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // These checks run last, so they override the visibility set above. The divider survives
        // only when both buttons were enabled and the negative text is non-empty.
        if (!positiveEnabled) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if(!negativeEnabled){
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }


}
