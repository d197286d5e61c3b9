/*
 * Base activity for audio screens that owns one MediaPlayer, a reusable custom toast, and helpers
 * for navigation and titles. initView creates the player. playAudio resets it, registers this
 * activity as its completion, error and prepared listener, and prepares it asynchronously, so
 * onPrepared starts playback once loading finishes. onError and releasePlayer release the player
 * and null the field; the next playAudio call then builds a new one. onDestroy releases the player
 * last. The completion, seek-bar and reset hooks are empty here, so subclasses fill them in by
 * overriding.
 */
package com.welretix.pptczd.aiui.extract;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.dmcbig.mediapicker.entity.Media;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBaseVBActivity<VB extends ViewBinding> extends BaseVBActivity<VB> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private Toast mToast;// Toast 提示
    MediaPlayer mediaPlayer;
    private TextView toastLab;// Toast 提示文字
    private ImageView toastImg;// Toast 提示图标
    private static final int MSG_TOAST = 1;
    protected boolean isLoading = false;
    protected boolean isPrepared = false;
    protected String mediaUrl;
    protected ProgressDialog progressDialog;
    protected boolean isSeeking = false;
    /**
     * Messages whose what is MSG_TOAST must carry a String in obj, which is shown as a long system
     * toast; other what values do nothing. Returning false passes the message on to the Handler's
     * own handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TOAST) {
                Toast.makeText(AudioBaseVBActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });
    ArrayList<Media> selectedMedia;
    protected String audioPath;
    protected String audioUrl;

    /**
     * 显示 错误提示框
     */
    protected void showErrorToast(String content) {
        // The toast and its inflated view are built once and shared with showSuccessToast, so
        // later calls only swap the icon and text. The negative dp offset lifts the toast above
        // the screen centre.
        if (mToast == null) {
            mToast = new Toast(AudioBaseVBActivity.this);
            View view = LayoutInflater.from(AudioBaseVBActivity.this).inflate(R.layout.smssdk_error_toast_layout, null);
            toastLab = view.findViewById(R.id.tvToast);
            mToast.setView(view);
            toastImg = view.findViewById(R.id.img_toast);
            mToast.setGravity(Gravity.CENTER, 0, Utils.dip2px(AudioBaseVBActivity.this, -100));
        }
        // The icon is set on every call because the shared toast may last have shown the success
        // icon.
        toastImg.setBackgroundResource(R.mipmap.warning);

        toastLab.setText(content);
        mToast.show();
    }

    @Override
    protected void applyDefaultStatusBarImmersion() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 显示 成功提示框
     */
    protected void showSuccessToast(String content) {
        if (mToast == null) {
            mToast = new Toast(AudioBaseVBActivity.this);
            View view = LayoutInflater.from(AudioBaseVBActivity.this).inflate(R.layout.smssdk_error_toast_layout, null);
            toastLab = view.findViewById(R.id.tvToast);
            mToast.setView(view);
            toastImg = view.findViewById(R.id.img_toast);
            mToast.setGravity(Gravity.CENTER, 0, Utils.dip2px(AudioBaseVBActivity.this, -100));
        }
        toastImg.setBackgroundResource(R.mipmap.toast_success);
        toastLab.setText(content);
        mToast.show();
    }

    public void navigateTo(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    protected void clearTranslucentStatus() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            // 释放MediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initView() {
        // Subclasses that override initView without calling super skip this step; playAudio still
        // works because it creates the player when the field is null.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the asynchronous prepare started in playAudio completes.
        mp.start();
    }


    public void navigateWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void setTitleText(String title) {
        TextView titleTv = findViewById(R.id.m_title_tv);
        titleTv.setText(title);
    }

    /**
     * 初始化播放器
     */
    protected void playAudio(String url){
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset puts the player back in the idle state, which setDataSource requires even if
            // it was playing or already prepared. The listeners are registered again on each call.
            // prepareAsync returns at once. Only IOException from setDataSource is caught here,
            // and it shows the play_error toast.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        }
    }
    protected void onPlaybackReset() {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        if(v.getId()==R.id.m_back_iv){
            finish();
        }
    }

    /**
     * The player is stopped if it is playing, and then released in any state.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is stopped only if it is playing, then released in any state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the superclass teardown, so audio stops when the screen is
        // destroyed.
        releasePlayer();
    }
}
