/*
 * Looks up the view holder at the scrolled-to position and, when it is an assistant row, starts
 * the typing chain on its text view. Other rows and a missing holder do nothing.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 找到对应的ViewHolder，助手消息则开始打字机效果
 */
class ScrollCheckRunnable implements Runnable {
    final ScrollToPositionRunnable runnable;

    ScrollCheckRunnable(ScrollToPositionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Returns null when no row is laid out at that position, which falls through to the
        // branches that do nothing.
        RecyclerView.ViewHolder vh = runnable.adapter.getRecyclerView().findViewHolderForAdapterPosition(runnable.position);
        if (vh instanceof ChatAdapter.AssistantMessageHolder) {
            // 支持对应的打字机效果
            runnable.adapter.typeSegment(runnable.position, ((ChatAdapter.AssistantMessageHolder) vh).contentText);
        } else {
            if (vh instanceof ChatAdapter.LoadingHolder) {
                // 动画在bind中开始，无需处理
            } else if (vh instanceof ChatAdapter.UserMessageHolder) {
                // 用户holder，无需处理
            } else {
                // 其他holder，无需处理
            }
        }
    }
}
