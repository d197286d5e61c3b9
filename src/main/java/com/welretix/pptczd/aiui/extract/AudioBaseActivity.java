/*
 * Base activity for audio screens that owns one MediaPlayer, shows custom toasts and opens other
 * activities. playAudio resets the player, registers this activity for its callbacks and prepares
 * asynchronously. onPrepared starts playback, and onError releases the player and shows an error
 * toast. onDestroy releases the player and deletes everything under the temporary path. The seek
 * bar and completion callbacks are empty here.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiui.activity.BaseActivity;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBaseActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final int MSG_SHOW_TOAST = 1;

    protected String audioUrl;
    protected String audioName;
    protected boolean isPlaying = false;
    protected boolean isPrepared = false;
    protected boolean isCompleted = false;
    protected String filePath;


    /**
     * Shows a long toast for MSG_SHOW_TOAST with msg.obj as its text. Returning false lets
     * Handler's own handleMessage run too, which does nothing by default.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override

        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_TOAST) {
                Toast.makeText(AudioBaseActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });
    protected ProgressDialog progressDialog;
    /**
     * Null after releaseMediaPlayer or onError; playAudio creates a new player when it finds null.
     */
    MediaPlayer mediaPlayer;
    ArrayList<Media> selectedMedia;
    private TextView toastText;
    private Toast toast;
    private ImageView toastIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_base;
    }

    @Override
    protected void setTitleText(String title) {
        TextView tvTitle = findViewById(R.id.m_title_tv);
        tvTitle.setText(title);
    }

    @Override
    protected void applyDefaultStatusBarImmersion() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Reverses the translucent status-bar flag added in applyDefaultStatusBarImmersion.
     */
    protected void clearTranslucentFlag() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override

    protected void initView() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes this activity.
        switch (v.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
        // Removes every file under the temporary path when the screen is destroyed.
        FileUtil.delAllFile(CommonConfig.getTmpPath());
    }

    /**
     * 释放多媒体资源
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // stop is called only while playing, then release, and the field is set to null so
            // repeated calls do nothing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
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
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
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
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as asynchronous preparation finishes.
        mp.start();
    }

    protected void onPlaybackReady() {
    }


    protected void playAudio(String currentAudioPath) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a used player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(currentAudioPath);
            // prepareAsync returns at once; onPrepared or onError follows later on the player's
            // callback thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // a data source that cannot be opened is reported and the player is released
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

    }

    protected void showSuccessToast(String toastString) {
        // One toast view is built on first use and shared by the success and warning toasts; each
        // call changes only its icon and text. The negative y offset of 100 dp places it above the
        // screen centre.
        if (toast == null) {
            toast = new Toast(this);
            View toastRoot = LayoutInflater.from(this).inflate(R.layout.smssdk_error_toast_layout, null);
            toastText = toastRoot.findViewById(R.id.tvToast);
            toast.setView(toastRoot);
            toastIcon = toastRoot.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }
        toastIcon.setBackgroundResource(R.mipmap.toast_success);
        toastText.setText(toastString);
        toast.show();
    }

    protected void showWarningToast(String toastString) {
        if (toast == null) {
            toast = new Toast(this);
            View toastRoot = LayoutInflater.from(this).inflate(R.layout.smssdk_error_toast_layout, null);
            toastText = toastRoot.findViewById(R.id.tvToast);
            toast.setView(toastRoot);
            toastIcon = toastRoot.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }
        toastIcon.setBackgroundResource(R.mipmap.warning);
        toastText.setText(toastString);
        toast.show();
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * With null extras this behaves like openActivity.
     */
    public void openActivityWithExtras(Class<?> pClass, Bundle extras) {
        Intent intent = new Intent(this, pClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
