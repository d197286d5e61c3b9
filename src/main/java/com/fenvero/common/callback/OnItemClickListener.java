/*
 * Listener told the position of an item that was clicked.
 */
package com.fenvero.common.callback;

public interface OnItemClickListener {
    void onItemsClick(int position);



}
