/*
 * Scrolls the list to a row, then posts the check that starts typing there.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

/**
 * 滚动到对应的位置
 */
class ScrollToPositionRunnable implements Runnable {
    final ChatAdapter adapter;
    final int position;

    ScrollToPositionRunnable(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.getRecyclerView().scrollToPosition(position);
        // Posting the check gives the scroll a chance to lay out the row before its holder is
        // looked up.
        adapter.getRecyclerView().post(new ScrollCheckRunnable(this));
    }
}
