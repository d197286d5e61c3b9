/*
 * Wraps an AlertDialog in a full-window tips layout with a title, a message, up to two buttons and
 * several progress indicators. The constructor shows the dialog at once and then binds the views,
 * so later calls work on views that already exist. Most public methods return early when dialog is
 * null. Button clicks and the back key go to the ButtonListener and then dismiss the dialog, and
 * the cancelable flag decides whether back counts as a left click. The progress methods switch
 * between a determinate line bar with a percent label and an indeterminate spinner.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.utils.Utils;

public class CommonTipsDialog implements OnClickListener, OnKeyListener{
	protected AlertDialog dialog;
	protected TextView titleText;
	protected View titleSpace;
	protected TextView contentText;
	protected TextView leftButton;
	protected TextView rightButton;
	protected ImageView leftLine;
	protected ImageView leftLineClick;
	protected ProgressBar lineProgressBar;
	protected TextView progressText;
	protected ProgressBar roundProgress;
	protected ProgressBar indeterminateProgress;
	protected ButtonListener listener;
	/**
	 * Background the layout gives the right button, kept so two-button mode can restore it after
	 * single-button mode has replaced it.
	 */
	private Drawable rightButtonBackground;

	/**
	 * Read by onKey to decide whether back acts as a left click; change it through setCancelable
	 * so the dialog's own flag stays in step.
	 */
	protected boolean cancelable = false;
	// keep the parent activity for reference
	private Activity activity;
	
	public interface ButtonListener{
		void onRightClick();// 右边按钮监听事件
		void onLeftClick(); // 左边按钮监听事件
	}

	public CommonTipsDialog(Context context, ButtonListener listener) {
		this.listener = listener;
		// A null listener is replaced by a no-op one, so onClick and onKey can call it without
		// checks.
		if (listener == null) {
			this.listener = emptyListener;
		}
		activity = (Activity) context;
		dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
		if (context != null) {
			// The dialog is shown before setupViews, so the content view set there is installed
			// after the AlertDialog has built its own.
			dialog.show();
			setupViews(context);
		}
	}

	private void setupViews(Context context) {
		if (context == null) {
			return;
		}
		Window window = dialog.getWindow();
		// The window is sized to the two values from Utils.getDeviceInfo, used as width and
		// height.
		int[] screenWH = Utils.getDeviceInfo(context);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;
		attributes.width  = screenWH[0];
		attributes.height = screenWH[1];
		window.setAttributes(attributes);
		window.setContentView(R.layout.dialog_common_tips);

		titleText = window.findViewById(R.id.dialog_common_tv_title);
		titleSpace = window.findViewById(R.id.dialog_common_view_title_space);
		contentText = window.findViewById(R.id.dialog_common_content);
		leftButton = window.findViewById(R.id.dialog_common_tv_left);
		rightButton = window.findViewById(R.id.dialog_common_tv_rigth);
		// Captured before any show call can swap it for the centered background.
		rightButtonBackground = rightButton.getBackground();
		leftLine = window.findViewById(R.id.dialog_common_iv_left_line);
		leftLineClick = window.findViewById(R.id.dialog_common_iv_left_line_click);
		lineProgressBar = window.findViewById(R.id.dialog_common_progress_line);
		progressText = window.findViewById(R.id.dialog_common_progress_txt);
		roundProgress = window.findViewById(R.id.dialog_common_progress_round);
		indeterminateProgress = window.findViewById(R.id.indeterminate_progress);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// cancelable is still false here, so the dialog starts non-cancelable until setCancelable
		// is called.
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(this);

		leftButton.setOnTouchListener(touchListener);
		rightButton.setOnTouchListener(touchListener);
	}
	
	/**
	 * While the left button is visible, pressing either button swaps the plain divider for its
	 * pressed version, and releasing swaps it back; returning false lets the click still reach
	 * onClick.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (leftButton.getVisibility() == View.VISIBLE) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					leftLine.setVisibility(View.GONE);
					leftLineClick.setVisibility(View.VISIBLE);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					leftLine.setVisibility(View.VISIBLE);
					leftLineClick.setVisibility(View.GONE);
				}
			}
			return false;
		}
	};
	
	private ButtonListener emptyListener = new ButtonListener() {
		@Override
		public void onRightClick() {}
		@Override
		public void onLeftClick() {}
	};

	/**
	 * 显示不确定进度条
	 */
	public void showIndeterminate() {
		if (dialog == null) {
			return;
		}
		// lineProgressBar is null only if setupViews never ran, so this check also covers the
		// other progress views.
		if (lineProgressBar != null) {
			lineProgressBar.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
			indeterminateProgress.setVisibility(View.VISIBLE);
		}
	}
	
	public boolean isShowing(){
		// A finishing activity counts as not showing, whatever the dialog itself reports.
		if(dialog != null && !activity.isFinishing()){
			return dialog.isShowing();
		}
		return false;
	}

	public void showRoundProgress() {
		if(dialog == null){
			return;
		}
		roundProgress.setVisibility(View.VISIBLE);
	}

	public void show(String content) {
		showWithButtons(content, null, null);
	}

	public void showWithButtons(String content, String leftBtnText,
			String rightBtnText) {
		if (dialog == null){
			return;
		}
		if (rightButton == null){
			return;
		}

		// A null text hides that button, so show(content) passes two nulls and leaves only the
		// message.
		if (rightBtnText != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightBtnText);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		if (leftBtnText != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(leftBtnText);
			leftLine.setVisibility(View.VISIBLE);
			rightButton.setBackground(rightButtonBackground);
		} else {
			leftButton.setVisibility(View.GONE);
			leftLine.setVisibility(View.GONE);
			// In single-button mode the right button gets the centered background. A later call
			// that shows the left button restores the layout background.
			rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
		}
		contentText.setText(content);
		try {
			// The dialog is only re-shown while the activity is alive, and an exception from show
			// is dropped.
			if (!activity.isFinishing() && !dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {}
	}

	public void showWithRightButton(String content, String rightBtnText) {
		showWithButtons(content, null, rightBtnText);
	}

	public void setTitle(String title) {
		if(dialog == null){
			return;
		}
		// A null title hides the title text and shows a spacer in its place.
		if (title == null) {
			titleText.setVisibility(View.GONE);
			titleSpace.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
			titleSpace.setVisibility(View.GONE);
		}
	}

	public void dismiss() {
		if(dialog == null){
			return;
		}
		try {
			// Once the activity is finishing or destroyed, the dismiss is skipped; a throw from
			// dismiss is only printed.
			if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The listener runs before the dialog is dismissed, so it can still read or change the
		// dialog's views.
		if (v == rightButton) {
			listener.onRightClick();
			this.dismiss();
		}
		if (v == leftButton) {
			listener.onLeftClick();
			this.dismiss();
		}
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first back event counts; repeats from a held key are passed on.
			if (event.getRepeatCount() == 0) {
				// Returning false leaves the key to the dialog's default handling, which
				// setCancelable(false) keeps from closing it.
				if (!cancelable){
					return false;
				}
				// When cancelable, back is treated as a left click and consumed, so the default
				// cancel does not also run.
				listener.onLeftClick();
				this.dismiss();
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public void showLineProgress(int max) {
		if(dialog == null){
			return;
		}
		if (lineProgressBar != null) {
			// Progress returns to 0 before the new max is set, so updateLineProgress measures its
			// first step from zero.
			lineProgressBar.setProgress(0);
			lineProgressBar.setMax(max);
			lineProgressBar.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			indeterminateProgress.setVisibility(View.GONE);
			progressText.setText("0%");
		}
	}

	public void updateLineProgress(int max, int progress) {
		if(dialog == null){
			return;
		}
		lineProgressBar.setMax(max);
		// Redraws only when progress advances by more than max/100. For example, with max 5000 the
		// step must exceed 50, and 2500 shows 50%. max must be positive. progress*100 is computed
		// as a long, so large byte counts do not overflow.
		if (progress - lineProgressBar.getProgress() > (max / 100)) {
			int text = (int) ((long) progress * 100 / max);
			lineProgressBar.setProgress(progress);
			progressText.setText(text + "%");
		}
	}

	public void hideProgress() {
		if(dialog == null){
			return;
		}
		// Only the line bar and its label are hidden; the indeterminate and round bars keep their
		// visibility.
		lineProgressBar.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
	}

	public void setCancelable(boolean flag) {
		if(dialog == null){
			return;
		}
		cancelable = flag;
		dialog.setCancelable(flag);
	}
}
