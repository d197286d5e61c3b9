// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo:convenientbanner, not on Central):
// the banner inflates getLayoutId() for each page and wraps it with createHolder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
