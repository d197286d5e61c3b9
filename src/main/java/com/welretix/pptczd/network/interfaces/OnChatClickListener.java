/*
 * Callbacks for clicking an item, copying or deleting one by page and item position, and reporting
 * a selection map.
 */
package com.welretix.pptczd.network.interfaces;

import java.util.HashMap;

public interface OnChatClickListener {
    void onClick(int position, int id);

    void onCopy(int pgPosition, int itemPosition);

    void onDelete(int pgPosition, int itemPosition);

    void onChoice(HashMap<Integer, Boolean> selectedIds);
}
