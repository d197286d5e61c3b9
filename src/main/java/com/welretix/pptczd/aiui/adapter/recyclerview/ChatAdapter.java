/*
 * Shows a chat as a list of rows picked by message role, and types assistant replies out one
 * character at a time. Streamed text arrives through appendSegment, which queues it. When no
 * typing chain is running, it posts a ScrollToPositionRunnable that scrolls to the row and hands
 * that row's text view to typeSegment. typeSegment schedules a Runnable that reposts itself every
 * TYPING_DELAY_MS, adds one character per tick, copies the shown text into the item and moves on
 * through the queue. When the queue runs out it clears isTyping and calls the finish and typing
 * listeners. pendingSegments, segmentIndex and the two flags are shared by these calls, and
 * clearSegments and removeAllCallbacks reset them.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.aiapi.ApiCallbacks.StreamCallback;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.StreamInfo;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：对话列表适配器，助手消息以打字机效果逐字显示
 */
public class ChatAdapter extends ListBaseAdapter<StreamInfo> implements HandlerDelegate, ToastDelegate {
	/** 助手类型 */
	private static final int TYPE_ASSISTANT = 0;
	/** 用户类型 */
	private static final int TYPE_USER = 1;

	/** 未知类型 */
	private static final int TYPE_UNKNOWN = -1;
	
	/** 待显示的消息队列 */
	private List<String> pendingSegments = new ArrayList<>();
	/** 当前消息下标 */
	private volatile int segmentIndex = 0;

	/** 延迟时间 */
	public static final long TYPING_DELAY_MS = 50;

	/** 正在打印 */
	private volatile boolean isTyping = false;
	/**
	 * Set through setComplete and forced to true by clearSegments; assistant rows hide their menu
	 * while it is true.
	 */
	private volatile boolean isComplete = false;

	/** 上一个打印的文本 */
	private String lastTypedText = null;
	/**
	 * Gets onFinish once the last queued segment has been typed; it may be left null.
	 */
	private StreamCallback finishListener;
	/**
	 * Called with no null check at the start and end of each chain, so it must be set before
	 * typeSegment runs.
	 */
	TypingListener typingListener;

	public ChatAdapter(@NonNull Context context) {
		super(context);
	}
	
	/**
	 * Posts a PageState of "SCROLL_BOTTOM" on the RxBus "refresh" tag; the typing Runnable calls
	 * it after every tick so the list follows the growing text.
	 */
	private void scrollToBottom() {
		RxBus.get().post("refresh", new PageState("SCROLL_BOTTOM"));
	}

	/**
	 * 开始打字机效果（单个片段）
	 *
	 * @param viewHolderPosition 当前item
	 * @param textView 打字机待填充的view
	 */
	final synchronized void typeSegment(int viewHolderPosition, TextView textView) {
		// Only one chain types at a time, and nothing starts once every queued segment is used up:
		// with three segments and segmentIndex 3 the call returns at once.
		if (isTyping || segmentIndex >= pendingSegments.size()) return;

		isTyping = true;
		typingListener.onStart();
		postDelayed(new Runnable() {
			// The Runnable keeps its own place in the current segment; segment is read from the
			// queue when the Runnable is built and replaced as it advances.
			int charIndex = 0;
			/** 当前打印片段 */
			String segment = pendingSegments.get(segmentIndex);

			@Override
			@SuppressLint("SetTextI18n")
			public void run() {
				// An empty segment is skipped.
				if (StringUtil.isEmpty(segment)) {
					advanceSegment();
					scrollToBottom();
					return;
				}

				// 打印字符逻辑
				if (charIndex < segment.length()) {
					// The next character is added to whatever the view already shows, so later
					// segments continue after earlier ones in the same view.
					String text = textView.getText().toString() + segment.charAt(charIndex);
					// Code formatting runs from the first ``` to the last: for "a```b```c" start
					// is 1 and lastIndex 5, so codeText is "```b". With a single ``` it runs to
					// the end of the text. Backticks stay in the shown text on this path.
					int start = text.indexOf("```");
					if(start >= 0){
						// 重新查找，找到结束位置
						int lastIndex = text.lastIndexOf("```");
						// 只有一个```时，直接截取到结尾
						int endIndex = start == lastIndex ? text.length() : lastIndex;
						List<String> result = new ArrayList<>();

						String codeText = text.substring(start, endIndex);
						List<TextColorSizeHelper.SpanInfo> infoListC = new ArrayList<>();
						// The code span is 16sp and green, and a click copies codeText to the
						// clipboard and shows a toast.
						infoListC.add(new TextColorSizeHelper.SpanInfo(codeText, com.dmcbig.mediapicker.utils.DeviceUtils.sp2px(getContext(), 16.0F), Color.parseColor("#43B478"), new ClickableSpan() {
							@Override
							public void onClick(@NonNull View widget) {
								// 复制文本
								ClipboardHelper.getInstance().copyText(getContext(), codeText);
								showLongToast("复制成功");
							}
						}, false, false));
						CharSequence span = TextColorSizeHelper.getTextSpan(getContext(),
								text, infoListC);
						textView.setText(span);
					}else{
						textView.setText(text);
					}
					// The item's content mirrors the view as plain text, so a rebind shows the
					// same characters and bind rebuilds the formatting.
					getItem(viewHolderPosition).setContent(textView.getText().toString());

					charIndex++;

					// 延迟后打印下一个字符
					postDelayed(this, TYPING_DELAY_MS);
				} else {
					// Remembered as the last finished segment.
					lastTypedText = segment;
					advanceSegment();
                }

				scrollToBottom();
			}

			/** 打印下一段文字 */
			private void advanceSegment() {
				// 进入下一段
				if (segmentIndex < pendingSegments.size() - 1) {
					// The next segment keeps typing into the same view and item position.
					segmentIndex++;
					charIndex = 0;
					segment = pendingSegments.get(segmentIndex);
					postDelayed(this, TYPING_DELAY_MS);
				} else {
					// 全部完成
					// Moves past the finished segment so the next chain starts at the next one.
					segmentIndex++;
					// Clearing the flag lets the next appendSegment start a new chain.
					isTyping = false;

					// The item list may have shrunk since the chain began, so the write is skipped
					// when the position is out of range.
					if (viewHolderPosition < getItemCount()) {
						getItem(viewHolderPosition).setContent(textView.getText().toString());
					}

					if(finishListener != null){
						finishListener.onFinish();
					}

					typingListener.onStop();
				}
			}
		}, TYPING_DELAY_MS);
	}

	/**
	 * Writes the flag that is read by typeSegment's guard, by appendSegment and by the assistant
	 * menu.
	 */
	public void setTyping(boolean typing) {
		isTyping = typing;
	}

	/** 添加分段信息 */
	public synchronized void appendSegment(String newSegment, int viewHolderPosition) {
		// A running chain picks up the new segment, because advanceSegment re-reads the queue size
		// each time.
		pendingSegments.add(newSegment);

		// 未在打印时，滚动到该位置并开始打印
		if (!isTyping) {
			// Starts typing when no chain is running; otherwise the running chain takes the new
			// segment.
			getRecyclerView().post(new ScrollToPositionRunnable(this, viewHolderPosition));
		}
	}

	/** 流是否完成 */
	public void setComplete(boolean complete) {
		isComplete = complete;
	}

	@Override
	public void removeAllCallbacks() {
		// Pending callbacks are dropped first, then the queue and flags are reset so a later
		// appendSegment starts again from segment 0.
		HandlerDelegate.super.removeAllCallbacks();
		clearSegments();
	}

	@NonNull
	@Override
	public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// TYPE_UNKNOWN, and any other view type, gets the loading-animation row.
		switch (viewType) {
			case TYPE_ASSISTANT:
				return new AssistantMessageHolder();
			case TYPE_USER:
				return new UserMessageHolder();
			default:
				return new LoadingHolder();
		}
	}

	public void setFinishListener(StreamCallback finishListener) {
		this.finishListener = finishListener;
	}

	public void setTypingListener(TypingListener typingListener) {
		this.typingListener = typingListener;
	}

	public boolean isTyping() {
		return isTyping;
	}

	public boolean isComplete() {
		return isComplete;
	}

	@Override
	public int getItemViewType(int position) {
		StreamInfo info = getItem(position);
		// Any role other than "user" or "assistant", null included, maps to TYPE_UNKNOWN.
		if("user".equals(info.getRole())){
			return TYPE_USER;
		}else if("assistant".equals(info.getRole())){
			return TYPE_ASSISTANT;
		}
		return TYPE_UNKNOWN;
	}

	/**
	 * 清空待显示的片段并重置打印状态
	 */
	public void clearSegments() {
		pendingSegments.clear();
		segmentIndex = 0;
		isTyping = false;
		isComplete = true;
		lastTypedText = null;
	}

	/**
	 * onStart fires when a chain begins and onStop when its queue is used up.
	 */
	public interface TypingListener{
		public void onStart();
		public void onStop();
	}

	/** 助手holder */
	final class AssistantMessageHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
		/**
		 * Package-private so ScrollCheckRunnable can pass it to typeSegment.
		 */
		final TextView contentText = findViewById(R.id.content_tv);
		private final LinearLayout menuLayout = findViewById(R.id.menu_ll);

		@Override
		public void bind(int position) {
			StreamInfo info = ChatAdapter.this.getItem(position);

			// Unlike the typing path, bind strips every ``` from both codeText and the whole text:
			// "a```b```c" gives codeText "b" inside the text "abc".
			int start = info.getContent().indexOf("```");
			if(start >= 0){
				// 重新查找，找到结束位置
				int lastIndex = info.getContent().lastIndexOf("```");
				// 只有一个```时，直接截取到结尾
				int endIndex = start == lastIndex ? info.getContent().length() : lastIndex;
				List<String> result = new ArrayList<>();

				String codeText = info.getContent().substring(start, endIndex).replaceAll("```", "");
				List<TextColorSizeHelper.SpanInfo> infoListC = new ArrayList<>();
				infoListC.add(new TextColorSizeHelper.SpanInfo(codeText, com.dmcbig.mediapicker.utils.DeviceUtils.sp2px(ChatAdapter.this.getContext(), 16.0F), Color.parseColor("#43B478"), new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						// 复制文本
						ClipboardHelper.getInstance().copyText(ChatAdapter.this.getContext(), codeText);
						showLongToast("复制成功");
					}
				}, false, false));
				CharSequence span = TextColorSizeHelper.getTextSpan(ChatAdapter.this.getContext(),
						info.getContent().replaceAll("```", ""), infoListC);
				contentText.setText(span);
				// Lets the ClickableSpan receive taps.
				contentText.setMovementMethod(LinkMovementMethod.getInstance());
			}else{
				contentText.setText(info.getContent());
			}

			// 未在打印且未标记完成时显示菜单
			if (isComplete || isTyping) {
				menuLayout.setVisibility(View.GONE);
			} else {
				menuLayout.setVisibility(View.VISIBLE);
			}
		}

		private AssistantMessageHolder() {
			super(R.layout.item_chat_letf);
		}
	}

	/** 用户holder */
	final class UserMessageHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
		private final TextView contentText = findViewById(R.id.content_tv);
		private final ImageView avatarView = findViewById(R.id.head_iv);

		@Override
		public void bind(int position) {
			StreamInfo info = ChatAdapter.this.getItem(position);
			contentText.setText(info.getContent());
			// The avatar comes from UserManager's avatarUrl, with a gray head placeholder while it
			// loads.
			ImageLoader.with(ChatAdapter.this.getContext())
					.placeholder(R.mipmap.icon_head_gray)
					.load(UserManager.getInstance().avatarUrl)
					.into(avatarView);
		}

		private UserMessageHolder() {
			super(R.layout.item_chat_right);
		}
	}

	/** 加载动画holder */
	final class LoadingHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
		private final ImageView animView = findViewById(R.id.anim_iv);
		private final AnimationDrawable animDrawable;

		@Override
		public void bind(int position) {
			// 开始动画
			animDrawable.stop();
			animDrawable.selectDrawable(0);
			animDrawable.start();
		}

		private LoadingHolder() {
			super(R.layout.item_chat_letf_anim);
			// The anim_iv drawable in the layout must be an AnimationDrawable, or this cast
			// throws.
			animDrawable = (AnimationDrawable) animView.getDrawable();
		}
	}
}
