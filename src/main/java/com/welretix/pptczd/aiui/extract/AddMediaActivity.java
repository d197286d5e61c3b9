/*
 * Lets the user choose an audio file, either from a searchable list of device audio or through an
 * external media picker. The list starts with all audio and is narrowed by a substring filter on
 * each text change. Tapping play toggles playback through AudioPlayer, and the adapter's playing
 * position also serves as the selection. Next checks that position and a remotely configured
 * maximum duration, then posts a PageState tagged "update_audio" on the RxBus "refresh" channel
 * and finishes. The picker path posts the same kind of event, built from the chosen file.
 */
package com.welretix.pptczd.aiui.extract;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.utils.DateUtils;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.AudioPickListener;
import com.welretix.app.aiui.dialog.ConfirmDialog;
import com.welretix.pptczd.binding.AddMediaBinding;
import com.welretix.pptczd.chargecache.AudioPlayer;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.manager.bean.LocalMusic;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AddMediaActivity extends AudioBaseVBActivity<AddMediaBinding> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * initView replaces this with the device list. filteredAudio is cleared and refilled on each
     * filter pass, and adapter positions index whichever list was handed to the adapter last.
     */
    List<Mp3Info> allAudio = new ArrayList<>();
    List<Mp3Info> filteredAudio = new ArrayList<>();
    AudioListAdapter audioAdapter;


    /**
     * This activity serves as both the completion and the prepared listener, so playback begins in
     * onPrepared and is released in onCompletion.
     */
    private void playAudio2(String url) {
        AudioPlayer.play(url, this, this);
    }

    /**
     * Empty text restores the full list. Otherwise a case-sensitive contains test on the file name
     * is applied, so the filter "song" keeps "my_song.mp3" but drops "Song.mp3".
     */
    private void filterAudioList() {
        filteredAudio.clear();
        String filterText = getBinding().searchInput.getText().toString();
        if (StringUtil.isEmpty(filterText)) {
            audioAdapter.setAudioList(allAudio);
            audioAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allAudio.size(); i++) {
                if (allAudio.get(i).getFileName().contains(filterText)) {
                    filteredAudio.add(allAudio.get(i));
                }
            }
            audioAdapter.setAudioList(filteredAudio);
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the Mp3Info from the picked path alone: the title comes from the file name and the
     * duration is read from the file. Unlike the Next path, the picked file gets no duration
     * check.
     */
    private void returnSelectedAudio(String url) {
        Mp3Info info = new Mp3Info();
        info.setTitle(FileUtil.extractFileName(url));
        info.setUrl(url);
        info.setDuration(AudioPlayer.getFileDuration(url));
        PageState pageState = new PageState("update_audio");
        pageState.setMusicInfo(info);
        pageState.setTipText("video");


        RxBus.get().post("refresh", pageState);

        finish();
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.rootLayout);
        getBinding().titleBar.titleText.setText("导入音频");
        getBinding().titleBar.rightText.setText("选择视频");
        getBinding().titleBar.rightText.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        allAudio = LocalMusic.getMp3Infos(this);
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke, so the adapter's list and its positions can
                // change between a play tap and Next.
                filterAudioList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        audioAdapter = new AudioListAdapter(this);
        audioAdapter.setAudioList(allAudio);
        audioAdapter.setPlayListener(new AudioPickListener() {
            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onPlayClick(String url, boolean isPlaying) {

                // isPlaying comes from the adapter: a playing item is paused, and any other item
                // starts playing from its url.
                if (isPlaying) {
                    AudioPlayer.pause();
                } else {
                    playAudio2(url);
                }
            }
        });
        getBinding().recyclerView.setAdapter(audioAdapter);
        // Both views route through onViewClicked, which dispatches on the view id, so m_right_tv
        // and m_next_tv must be the ids of these views.
        getBinding().titleBar.rightText.setOnClickListener(this::onViewClicked);
        getBinding().nextButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 matches the request code used when the picker is launched. Only the first entry of
        // "select_result" is used, because the picker is limited to one item; an empty result
        // leaves the screen open.
        if (requestCode == 66 && data != null) {
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            if (selectedMedia.size() > 0) {
                audioUrl = selectedMedia.get(0).path;
                returnSelectedAudio(audioUrl);
            }
        }
    }



    /**
     * Frees the player when a track ends. onDestroy releases it too, so playback stops when the
     * screen goes away.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioPlayer.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.m_right_tv) {
            Intent intent = new Intent();
            intent.setClass(this, PickerActivity.class);
            intent.putExtra("select_mode", 102);
            intent.putExtra("max_select_count", 1);
            startActivityForResult(intent, 66);
        } else if (id == R.id.m_next_tv) {
            int playingPosition = audioAdapter.getPlayingPosition();
            // -1 means nothing is playing, and therefore nothing is selected. The dialog has only
            // a positive button, and its zero resources keep the default styles.
            if (playingPosition == -1) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setDialogTitle("出错了");
                dialog.setMessage("请先选择音频，然后才可以进入下一步！");
                dialog.setPositiveButton("知道了", 0, 0, v -> dialog.dismiss());
                dialog.show();
            } else {
                // While search text is present, the adapter shows filteredAudio, so the item is
                // taken from that list.
                Mp3Info mp3Info = StringUtil.isEmpty(getBinding().searchInput.getText().toString())
                        ? allAudio.get(playingPosition) : filteredAudio.get(playingPosition);
                // Over-long audio is refused with a toast that shows the configured limit
                // formatted by DateUtils, and the screen stays open.
                if (mp3Info.getDuration() > RemoteConfig.getInstance().getMaxAudioToTextDuration()) {
                    showToast("仅支持音频时长小于" + DateUtils.formatDuration(RemoteConfig.getInstance().getMaxAudioToTextDuration()));
                    return;
                }
                // A missing title is filled from the file name without its extension before the
                // info is posted.
                if (StringUtil.isEmpty(mp3Info.getTitle())) {
                    mp3Info.setTitle(FileUtil.getFileNameNoEx(mp3Info.getFileName()));
                }
                PageState pageState = new PageState("update_audio");
                pageState.setMusicInfo(mp3Info);
                pageState.setTipText("video");
                RxBus.get().post("refresh", pageState);
                finish();
            }
        }
    }


}
