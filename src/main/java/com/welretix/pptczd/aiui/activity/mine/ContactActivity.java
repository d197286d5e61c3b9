/*
 * Shows a contact page whose phone number comes from RemoteConfig; the text view is looked up with
 * findViewById, not through the binding.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.ContactBinding;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.Utils;

public class ContactActivity extends BaseVBActivity<ContactBinding> {
    TextView phoneView;
    @Override
    protected void initView() {
        Utils.setStatusBar(ContactActivity.this, getBinding().titleBar.statusBarView);
        getBinding().titleBar.titleText.setText(R.string.联系我们);
        phoneView = findViewById(R.id.phone_tv);

        phoneView.setText(RemoteConfig.getInstance().getContactNumber());
    }
}
