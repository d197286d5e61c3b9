/*
 * Offers three share choices and a close button in a full-width dialog that slides up from the
 * bottom. The caller sets a listener and, if needed, a share type before showing it. onCreate
 * reads shareType once to hide or show the poster row. Each choice sends an int code to the
 * listener and then dismisses the dialog.
 */
package com.welretix.pptczd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;

public class ShareDialog extends Dialog {

    @BindView(R.id.m_wx_ll)
    LinearLayout mWxLl;
    @BindView(R.id.m_poster_ll)
    LinearLayout mPosterLl;
    @BindView(R.id.m_link_ll)
    LinearLayout mLinkLl;
    /**
     * Only onCreate reads this. The value 1 hides the poster row, and any other value, including
     * the default 0, shows it.
     */
    int shareType;
    Context context;
    DialogItemClickListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * The listener must be set before a share row is tapped, since onViewClicked calls it without
     * a null check.
     */
    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        // getWindow can return null, so sizing, animation and bottom gravity are applied only when
        // a window exists.
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);  // 添加动画
            dialogWindow.setGravity(Gravity.BOTTOM);
        }


        // onCreate runs once, on the first show, so a setShareType call made after that does not
        // change the poster row.
        if (shareType == 1) {
            mPosterLl.setVisibility(View.GONE);
        } else {
            mPosterLl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.m_wx_ll, R.id.m_poster_ll, R.id.m_link_ll, R.id.m_close_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Codes sent to the listener are m_poster_ll 1, m_wx_ll 2 and m_link_ll 3. The close icon
        // only dismisses and does not notify the listener.
        switch (id) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_link_ll:
                listener.onItemsClick(3);
                dismiss();
                break;
            case R.id.m_poster_ll:
                listener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_wx_ll:
                listener.onItemsClick(2);
                dismiss();
                break;
        }
    }

    public void setShareType(int shareType) {

        this.shareType = shareType;
    }
}
