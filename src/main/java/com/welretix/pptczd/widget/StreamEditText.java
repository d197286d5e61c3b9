/*
 * Shows streamed text a few characters at a time, like live typing. Callers queue strings with
 * enqueueText or setTypingText, and each posts startTyping to the main thread. startTyping builds
 * one reusable runnable that prints a chunk every typingDelay milliseconds and moves through the
 * queue. Printed text builds up in printedText and is redrawn in full on each tick, either as
 * Markdown through Markwon or as plain text with code-fence styling. resetTyping clears the queue
 * and the typing state before a new stream.
 */
package com.welretix.pptczd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.events.PageState;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.TextColorSizeHelper;
import logging.core.util.LogUtil;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ToastDelegate so the code-block click handler can call showLongToast.
 */
public class StreamEditText extends AppCompatEditText implements ToastDelegate {

    /**
     * Milliseconds between ticks. With five characters per tick, that is about 100 characters a
     * second.
     */
    public static final long typingDelay = 50;

    private StreamListener streamListener;

    /**
     * Queue of pending texts. The entry being printed stays at the index typingPosition until
     * finishTyping removes it.
     */
    private final List<String> typingTexts = new ArrayList<>();
    /**
     * This private field is only ever set to 0 in this class, so the runnable always reads the
     * head of the queue.
     */
    private volatile int typingPosition = 0;
    private volatile boolean typing = false;
    private volatile boolean send = false;
    private Markwon markwon = null;
    /**
     * Holds everything printed since the last resetTyping, across all queued texts, and is redrawn
     * whole on each tick.
     */
    private StringBuilder printedText = new StringBuilder();
    private String fullText = null;
    private Runnable typingRunnable;
    private volatile boolean typingMarkdown = false;
    private int wordCountPerPrint = 5;


    /**
     * Bound to the main looper, so every tick runs on the UI thread where setText is allowed.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public interface StreamListener {

        default void onStart() {
        }

        default void onFinish() {
        }
    }

    public StreamEditText(@NonNull Context context) {
        super(context);
        initMarkwon();
    }


    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarkwon();
    }

    private synchronized void startTyping(TextView textView, boolean markdown) {
        // The typing guard keeps a second chain of posted ticks from running alongside the first.
        if (typing || typingTexts.isEmpty()) {
            return;
        }
        typing = true;
        // This flag applies to every text the runnable reaches through finishTyping, not only the
        // first.
        typingMarkdown = markdown;
        LogUtil.d("isTyping = " + typing);
        // The runnable is built once and reused, so it keeps charIndex and currentText between
        // runs. On a restart, charIndex is already at the end of the old text. That sends it to
        // the finish branch, which drops the old text and moves to the new one. resetTyping drops
        // it, so a new stream starts with a new runnable at the first queued text.
        if (typingRunnable == null) {
            typingRunnable = new Runnable() {
                int charIndex = 0;
                // Read once when the runnable is built, which is when startTyping first runs with
                // a non-empty queue.
                String currentText = typingTexts.get(typingPosition);

                @Override
                @SuppressLint("SetTextI18n")
                public void run() {
                    // An entry that StringUtil.isEmpty reports as empty is skipped without
                    // printing anything.
                    if (StringUtil.isEmpty(currentText)) {
                        finishTyping();
                    } else if (charIndex < currentText.length()) {
                        // Each tick takes wordCountPerPrint characters. With 5 and the text "Hello
                        // world" (11 characters), the ticks add "Hello", " worl" and "d", and
                        // charIndex becomes 15. The next tick then reaches the finish branch.
                        int end = Math.min(charIndex + wordCountPerPrint, currentText.length());
                        printedText.append(currentText, charIndex, end);
                        String toShow = printedText.toString();
                        if (!typingMarkdown) {
                            int position = toShow.indexOf("```");
                            // A fence anywhere, index 0 included, gets styled.
                            if (position >= 0) {
                                // For "ab```x```c", position is 2 and endPosition is 7, so the
                                // styled block is "```x". With only one fence, the block runs to
                                // the end of the text.
                                int endPosition = toShow.lastIndexOf("```");
                                if (position == endPosition) {
                                    endPosition = toShow.length();
                                }
                                List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                                String codeBlock = toShow.substring(position, endPosition);
                                // The block is drawn at 16 sp in green and is clickable, copying
                                // its text to the clipboard.
                                spanInfos.add(new TextColorSizeHelper.SpanInfo(codeBlock, com.dmcbig.mediapicker.utils.DeviceUtils.sp2px(getContext(), 16.0F), Color.parseColor("#43B478"), new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        ClipboardHelper.getInstance().copyText(getContext(), codeBlock);
                                        showLongToast("复制成功");
                                    }
                                }, false, false));
                                textView.setText(TextColorSizeHelper.getTextSpan(getContext(), toShow, spanInfos));
                            } else {
                                textView.setText(toShow);
                            }
                        } else {
                            // Markwon parses the full accumulated text each tick, so Markdown that
                            // is only partly printed is rendered as it currently stands.
                            markwon.setMarkdown(textView, toShow);
                        }
                        charIndex += wordCountPerPrint;
                        handler.postDelayed(this, typingDelay);
                    } else {
                        fullText = currentText;
                        finishTyping();
                    }
                    // Runs on every tick, including finish ticks, and asks the page to scroll
                    // through the RxBus "refresh" event.
                    scrollToBottom();

                }

                private void finishTyping() {
                    LogUtil.d("mTypingPosition = " + typingPosition + ";mTypingTexts.size() = " + typingTexts.size());
                    // The queue keeps its last entry after printing. A later enqueue makes the
                    // size 2 again, which lets the reused runnable drop that old entry.
                    if (typingTexts.size() > 1) {
                        charIndex = 0;
                        typingTexts.remove(typingPosition);
                        currentText = typingTexts.get(typingPosition);
                        handler.postDelayed(this, typingDelay);
                    } else {
                        // Clearing typing lets the next enqueue start a new chain.
                        typing = false;
                        LogUtil.d("finish");
                        if (streamListener != null) {
                            streamListener.onFinish();
                        }
                    }
                }
            };
        }
        // The first chunk appears typingDelay milliseconds after the start, not right away.
        handler.postDelayed(typingRunnable, typingDelay);
    }

    private void initMarkwon() {
        markwon = Markwon.builder(BaseApplication.getInstance()).usePlugin(new AbstractMarkwonPlugin() {
            @Override
            public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                // Sets the break under headings to zero height.
                builder.headingBreakHeight(0);
            }
        }).build();
    }

    private void scrollToBottom() {
        RxBus.get().post("refresh", new PageState("SCROLL_BOTTOM"));
    }

    public synchronized void enqueueText(String text, boolean markdown) {
        this.typingTexts.add(text);
        LogUtil.d("" + typingTexts.size());
        // Typing starts only when nothing is running. The start is posted, so startTyping and its
        // TextView updates run on the main thread.
        if (!typing && (typingPosition == 0 || send)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startTyping(StreamEditText.this, markdown);
                }
            });
        }
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setOnStreamListener(StreamListener listener) {
        this.streamListener = listener;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    /**
     * Same as enqueueText, but the chain starts in plain-text mode.
     */
    public synchronized void setTypingText(String text) {
        this.typingTexts.add(text);
        LogUtil.d("" + typingTexts.size());
        if (!typing && (typingPosition == 0 || send)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startTyping(StreamEditText.this, false);
                }
            });
        }
    }

    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    public void resetTyping() {
        LogUtil.d("clearTypingText");
        this.typingTexts.clear();
        this.typingPosition = 0;
        this.typing = false;
        this.send = false;
        this.fullText = null;
        this.printedText.setLength(0);
        // Removing the pending tick before dropping the reference stops an old chain from
        // appending its text into the cleared printedText.
        handler.removeCallbacks(typingRunnable);
        this.typingRunnable = null;
    }

    public boolean isSend() {
        return send;
    }
}
