/*
 * Shows a full-width, centred dialog that holds one image and a close control. onCreate inflates
 * the layout, binds the image view, sizes the window, wires the close view to dismiss, and then
 * loads the image with Glide. The image URL comes from RemoteConfig, with a fixed default used
 * when that value is empty.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.StringUtil;

public class EquityDialog extends Dialog {

    ImageView equityImage;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }



    private void onCloseClicked(View view){
        dismiss();
    }

    private static final String DEFAULT_IMAGE_URL = "https://images.example/powers/vip_power.png";

    /**
     * equityImage must already be bound, because both Glide.with and into use it; onCreate binds
     * it before it calls this method.
     */
    private void loadEquityImage() {
        String url = RemoteConfig.getInstance().getEquityPicUrl();
        if (StringUtil.isEmpty(url)) url = DEFAULT_IMAGE_URL;
        // load at the image's original size
        Glide
                .with(equityImage)
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(equityImage);
    }

    private void bindCloseButton() {
        findViewById(R.id.dialog_equity_close).setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        equityImage = findViewById(R.id.show_equity_pic);
        Window window     = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The close binding and the image load both need the views, so they come after
        // setContentView.
        bindCloseButton();
        loadEquityImage();
    }
}
