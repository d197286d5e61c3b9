/*
 * ListView adapter for Mp3Info items that shows each item's title, artist or creation time,
 * formatted duration, and a choice icon. selectedPosition marks the chosen row. playingPosition is
 * copied from it whenever that row is drawn and is cleared when the selection is undone from the
 * cover. A tap on the cover of the selected row reports onPlayToggle(url, true) and clears both
 * positions. Any other cover tap or row tap selects that row and reports false. Every tap calls
 * notifyDataSetChanged so all icons are redrawn. setPlayListener must be called before the first
 * tap.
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

import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.baseutils.widget.CircleImageView;
import com.welretix.pptczd.aiapi.ApiCallbacks.AudioPickListener;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.StringUtil;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {
    List<Mp3Info> audioList;
    Context context;
    AudioPickListener playListener;

    public void setPlayListener(AudioPickListener playListener) {
        this.playListener = playListener;
    }

    /**
     * -1 means no row is treated as playing.
     */
    int playingPosition = -1;

    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * -1 means no row is selected.
     */
    int selectedPosition = -1;

    public AudioListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the adapter can be attached before setAudioList is
        // called.
        return audioList == null ? 0 : audioList.size();
    }

    @Override
    public Object getItem(int position) {
        return audioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_audio, null);
            holder = new AudioViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AudioViewHolder) convertView.getTag();
        }
        // Listeners are bound again on every getView call because a recycled row view may now show
        // a different position. Example: with row 3 selected, tapping row 3's cover sends (url3,
        // true) and clears both positions; tapping row 5's cover instead selects 5 and sends
        // (url5, false).
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == position) {
                    playListener.onPlayToggle(audioList.get(position).getUrl(), true);
                    selectedPosition = -1;
                    playingPosition = -1;
                } else {
                    selectedPosition = position;
                    playListener.onPlayToggle(audioList.get(position).getUrl(), false);
                }
                notifyDataSetChanged();
            }
        });
        holder.titleText.setText(audioList.get(position).getFileName());
        // When the artist is empty, the creation time is shown in the artist slot.
        if (StringUtil.isEmpty(audioList.get(position).getArtist())) {
            holder.artistText.setText(audioList.get(position).getCreateTime());
        } else {
            holder.artistText.setText(audioList.get(position).getArtist());
        }
        holder.durationText.setText(TimeFormatter.formatDuration(audioList.get(position).getDuration()));
        if (selectedPosition != -1) {
            if (position == selectedPosition) {
                holder.choiceIcon.setImageResource(R.mipmap.icon_choose);
                // playingPosition follows the drawn selection and is cleared when it is undone.
                playingPosition = selectedPosition;
                holder.headImage.setImageResource(R.mipmap.cover_pause);
            } else {
                holder.choiceIcon.setImageResource(R.mipmap.icon_unchoose);
                holder.headImage.setImageResource(R.mipmap.cover_play);
            }
        } else {
            holder.choiceIcon.setImageResource(R.mipmap.icon_unchoose);
            holder.headImage.setImageResource(R.mipmap.cover_play);
        }
        // Tapping the row body never deselects; tapping the already selected row sends (url,
        // false) again.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                playListener.onPlayToggle(audioList.get(selectedPosition).getUrl(), false);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setAudioList(List<Mp3Info> list) {
        // No redraw is triggered here, so the caller must notify the list after replacing the
        // data.
        audioList = list;
    }


    /**
     * Caches the row's views once per inflated row; getView stores it in the row's tag.
     */
    static class AudioViewHolder {
        CircleImageView headImage;
        TextView titleText;
        TextView artistText;
        TextView durationText;
        ImageView choiceIcon;
        LinearLayout choiceLayout;
        LinearLayout rootLayout;

        AudioViewHolder(View v) {
            headImage = v.findViewById(R.id.m_head_iv);
            titleText = v.findViewById(R.id.m_title_tv);
            artistText = v.findViewById(R.id.m_artist_tv);
            durationText = v.findViewById(R.id.m_duration_tv);
            choiceIcon = v.findViewById(R.id.m_choice_iv);
            choiceLayout = v.findViewById(R.id.m_choice_ll);
            rootLayout = v.findViewById(R.id.m_root_ll);
        }
    }
}
