/*
 * Shows dialog_progressbar with a message fixed at construction. The text is set in onCreate
 * because the layout's views exist only once the dialog is first created.
 */
package com.welretix.app.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;

/**
 * Spinning progress with one line of text, for waits of unknown length such as a login.
 */
public class LoadingDialog extends AlertDialog {

    private final String message;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.Loading_Layout);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progressbar);
        ((TextView) findViewById(R.id.dialog_progress_tips)).setText(message);
    }

    public void showDialog() {
        // Makes repeated calls harmless when the dialog is already on screen.
        if (!isShowing()) {
            show();
        }
    }
}
