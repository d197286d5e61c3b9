/*
 * Shows the PC-version page: a title, a fixed device label and a link read from RemoteConfig. A
 * copy action puts the displayed link on the clipboard.
 */
package com.welretix.pptczd.aiui.activity;

import android.view.View;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.RemoteConfig;

public class PCActivity extends BaseActivity {

    TextView pcNameTv, linkTv, copyLinkTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc;
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(findViewById(R.id.m_root_ll));
        findViewById(R.id.m_back_iv).setOnClickListener(v -> onBackClicked(v));
        ((TextView) findViewById(R.id.m_title_tv)).setText("电脑版");
        pcNameTv = findViewById(R.id.pc_name_tv);
        linkTv = findViewById(R.id.link_tv);
        // The link is read once when the view is built, so later changes in RemoteConfig do not
        // update this text.
        linkTv.setText(RemoteConfig.getInstance().getPcLink());
        pcNameTv.setText("PC电脑端");
        copyLinkTv = findViewById(R.id.copy_link_tv);
        copyLinkTv.setOnClickListener(v -> copyLink(v));
    }

    private void copyLink(View v) {
        // Copies the text currently shown in linkTv, so the copied value matches what the user
        // sees.
        ClipboardHelper.getInstance().copyText(PCActivity.this, linkTv.getText().toString());
    }

    private void onBackClicked(View v) {
        finish();
    }
}
