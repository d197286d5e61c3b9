/*
 * Shows one picture in a full-width, centered dialog that closes from its close button. onCreate
 * sets the layout, binds views so showEquityPic is non-null, sizes and centers the window, then
 * loads the picture. The picture address comes from RemoteConfig and falls back to a built-in
 * constant when that value is empty.
 */
package com.welretix.pptczd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.StringUtil;

public class EquityDialog extends Dialog {

    private static final String VIP_POWER_PIC_URL = "https://assets.example/images/powers/vip_power.png";

    @BindView(R.id.show_equity_pic)
    ImageView showEquityPic;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        // The width fills the screen and the height follows the loaded picture.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        init();
        // This runs after ButterKnife.bind because loadPowerPic draws into the bound
        // showEquityPic.
        loadPowerPic();
    }

    private void init() {

    }

    private void loadPowerPic() {
        String powerPic = RemoteConfig.getInstance().getEquityPicUrl();
        // Fall back to the default picture when none is configured
        if (StringUtil.isEmpty(powerPic)) {
            powerPic = VIP_POWER_PIC_URL;
        }

        // SIZE_ORIGINAL on both axes makes Glide keep the image's own pixel size instead of
        // scaling it to the ImageView's current bounds.
        Glide.with(showEquityPic).load(powerPic).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(showEquityPic);
    }

    @OnClick(R.id.dialog_equity_close)
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_equity_close) {
            dismiss();
        }
    }
}
