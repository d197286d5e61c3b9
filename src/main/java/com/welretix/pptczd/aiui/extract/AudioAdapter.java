/*
 * Lists Mp3Info tracks, one row each, showing the title, the artist (or the creation time when
 * there is no artist), a formatted duration, a cover icon and a choice icon. Taps on a row or its
 * cover send the track URL to an AudioPickListener and set selectedPosition. notifyDataSetChanged
 * then redraws every row so that only the selected row shows the chosen and pause icons. setTracks
 * supplies the data, and setPlayListener must be called before any tap, because the click handlers
 * call the listener without a null check.
 */
package com.welretix.pptczd.aiui.extract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.baseutils.widget.CircleImageView;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.AudioPickListener;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.StringUtil;

import java.util.List;

public class AudioAdapter extends BaseAdapter {


    List<Mp3Info> tracks;
    Context context;
    /**
     * Starts at -1 and is set only in getView, to the selected index when that row is drawn.
     */
    int playingPosition = -1;
    /**
     * -1 means no row is selected; otherwise it is the index of the row shown as chosen and
     * playing.
     */
    int selectedPosition = -1;
    AudioPickListener listener;

    public AudioAdapter(Context context) {
        this.context = context;
    }

    /**
     * 监听音频播放
     */
    public void setPlayListener(AudioPickListener listener) {
        this.listener = listener;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    @Override
    public int getCount() {
        // With no list set the adapter reports zero rows, so getView is not asked for rows before
        // setTracks.
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than track identity.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; the holder rides in the
        // view's tag so reused rows skip the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_audio, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Listeners are set on every bind because they capture this call's position; a recycled
        // view would otherwise report the row it showed before.
        holder.mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cover of the selected row asks the listener to pause (flag true) and
                // clears the selection; a cover tap on any other row selects it and asks to play
                // (flag false).
                if (selectedPosition == position) {
                    /**
                     *  取消(暂停)播放
                     */
                    listener.onPlayToggle(tracks.get(position).getUrl(), true);
                    selectedPosition = -1;

                } else {
                    selectedPosition = position;
                    listener.onPlayToggle(tracks.get(position).getUrl(), false);

                }
                notifyDataSetChanged();
            }
        });
        holder.mTitleTv.setText(tracks.get(position).getFileName());
        // What counts as empty is decided by StringUtil.isEmpty.
        if (StringUtil.isEmpty(tracks.get(position).getArtist())) {
            holder.mArtistTv.setText(tracks.get(position).getCreateTime());

        } else {
            holder.mArtistTv.setText(tracks.get(position).getArtist());

        }
        holder.mDurationTv.setText(TimeFormatter.formatDuration(tracks.get(position).getDuration()));
        // Every branch sets both icons, so a recycled view never keeps the last row's images.
        // Example: with selectedPosition 2, row 2 gets icon_choose and cover_pause, and rows 0, 1
        // and 3 get icon_unchoose and cover_play.
        if (selectedPosition != -1) {
            if (position == selectedPosition) {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_choose);
                playingPosition = selectedPosition;
                holder.mHeadIv.setImageResource(R.mipmap.cover_pause);
            } else {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                holder.mHeadIv.setImageResource(R.mipmap.cover_play);
            }
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
            holder.mHeadIv.setImageResource(R.mipmap.cover_play);
        }


        // Unlike the cover, a tap on the row always selects it and asks to play, even if it is
        // already selected.
        holder.mRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                listener.onPlayToggle(tracks.get(position).getUrl(), false);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_head_iv)
        CircleImageView mHeadIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_artist_tv)
        TextView mArtistTv;
        @BindView(R.id.m_duration_tv)
        TextView mDurationTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_choice_ll)
        LinearLayout mChoiceLl;
        @BindView(R.id.m_root_ll)
        LinearLayout mRootLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list reference as is and does not call notifyDataSetChanged; the caller
     * must do that to redraw.
     */
    public void setTracks(List<Mp3Info> tracks) {
        this.tracks = tracks;
    }
}
