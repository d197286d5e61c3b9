/*
 * Shows the user's works page by placing a PptListFragment in content_fl under the tag
 * MyWorkFragment, below an immersive title bar.
 */
package com.welretix.pptczd.aiui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.PptListFragment;
import com.welretix.pptczd.binding.MyWorkBinding;

public class MyWorkActivity extends BaseVBActivity<MyWorkBinding> {

    @Override
    protected void initView() {
        setStatusBarImmersion(getBinding().titleBar, true, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment found by this tag, such as one restored after recreation, is reused instead
        // of being created again.
        PptListFragment pptListFragment = (PptListFragment) fragmentManager.findFragmentByTag("MyWorkFragment");
        if (null == pptListFragment) {
            pptListFragment = PptListFragment.newInstance();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing under the same tag keeps the fragment findable by the lookup above the next
        // time initView runs.
        transaction.replace(R.id.content_fl, pptListFragment, "MyWorkFragment");
        transaction.commit();
    }
}
