/*
 * Single callback reporting the position of a clicked item.
 */
package com.welretix.pptczd.network.interfaces;

public interface OnItemsClickListener {
    void onItemsClick(int position);
}
