// Stand-in for ConvenientBanner's Holder (com.bigkoo:convenientbanner, not on Central): the view
// holder of one banner page; initView runs once from the constructor, updateUI on each bind.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
