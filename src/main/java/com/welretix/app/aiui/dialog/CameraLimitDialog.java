/*
 * Shows a modal prompt that limits camera use and offers the way to the VIP center, sized to the
 * screen width minus a fixed margin. onCreate inflates the layout and wires the close image and
 * the confirm text to the dialog's own onClick, which routes by view id. The close control
 * dismisses the dialog, and confirm opens VipCenterActivity. A Handler field can show a toast when
 * it receives a message with code MSG_SHOW_TOAST.
 */
package com.welretix.app.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {
    DialogItemClickListener listener;
    Context context;
    View closeView;
    TextView sureText;
    private boolean flag = false;
    private static int sCameraLimit;
    private static final int DEFAULT_TWO = 2;

    /**
     * Message code that messageHandler turns into a toast; other codes are ignored.
     */
    private static final int MSG_SHOW_TOAST = 4;


    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Bound to the looper of the thread that constructs the dialog; the toast text is
     * String.valueOf(msg.obj), so a null obj is shown as the text "null".
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    ToastUtils.showToast(context, String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        // Width is the screen width minus Utils.dip2px(80), and the height wraps the content; e.g.
        // a 1080px screen where dip2px(80) gives 240 yields an 840px-wide dialog.
        getWindow().setLayout(ScreenUtil.getScreenWidth(context) - Utils.dip2px(getContext(), 80), WindowManager.LayoutParams.WRAP_CONTENT);//关键代码，根据需求变化
        closeView = findViewById(R.id.m_close_iv);
        sureText = findViewById(R.id.m_sure_tv);
        closeView.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_close_iv: //取消
                dismiss();
                break;
            // Starts the VIP center from the stored context without dismissing, so the dialog is
            // still showing when the user comes back.
            case R.id.m_sure_tv:   //确定 跳转会员中心
                Intent intent = new Intent(context, VipCenterActivity.class);
                context.startActivity(intent);
                break;
            default:
                ;
        }
    }

    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }
}
