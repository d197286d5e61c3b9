/*
 * Bottom sheet that offers three share targets and a close button, and reports the chosen target
 * to a DialogItemClickListener as a number. setShareType must be called before the first show,
 * because onCreate reads shareType once. setOnShareListener must be called before any item is
 * clicked, because clicks call the listener directly. Every click dismisses the dialog.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.app.R;

public class ShareDialog extends Dialog {

    LinearLayout wxLayout;
    LinearLayout posterLayout;
    LinearLayout linkLayout;
    Context context;

    DialogItemClickListener listener;

    int shareType;// 为1时隐藏海报选项

    public void setShareType(int type) {
        this.shareType = type;
    }

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void onShareClick(View view) {
        // The poster item reports 1, the wx item 2 and the link item 3; the close icon only
        // dismisses, and each item dismisses after the listener returns.
        if (view.getId() == R.id.m_poster_ll) {
            listener.onItemsClick(1);
            dismiss();
        } else if (view.getId() == R.id.m_wx_ll) {
            listener.onItemsClick(2);
            dismiss();
        } else if (view.getId() == R.id.m_link_ll) {
            listener.onItemsClick(3);
            dismiss();
        } else if (view.getId() == R.id.m_close_iv) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        wxLayout = findViewById(R.id.m_wx_ll);
        posterLayout = findViewById(R.id.m_poster_ll);
        linkLayout = findViewById(R.id.m_link_ll);
        Window mWindow = getWindow();
        if (mWindow != null) {
            // Full width, sized to its content and pinned to the bottom edge.
            mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setWindowAnimations(R.style.BottomAnimStyle);
            mWindow.setGravity(Gravity.BOTTOM);
        }
        // shareType is read only here, so a change after the first show does not reach the poster
        // item.
        if (shareType == 1) {
            posterLayout.setVisibility(View.GONE);
        } else {
            posterLayout.setVisibility(View.VISIBLE);
        }
        // All four views go to onShareClick, which branches on the view id.
        findViewById(R.id.m_close_iv).setOnClickListener(this::onShareClick);
        findViewById(R.id.m_poster_ll).setOnClickListener(this::onShareClick);
        findViewById(R.id.m_wx_ll).setOnClickListener(this::onShareClick);
        findViewById(R.id.m_link_ll).setOnClickListener(this::onShareClick);
    }

    public void setOnShareListener(DialogItemClickListener listener) {
        this.listener = listener;
    }

}
