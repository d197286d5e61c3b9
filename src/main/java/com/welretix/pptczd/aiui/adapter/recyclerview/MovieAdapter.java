/*
 * Binds movie text samples to cards showing the title, a "director area/year" subtitle and a
 * horizontal row of genre tags. The tags come from the slash-separated movie type string. Tapping
 * a tag is passed on as a child click on the card view, so the same listener that handles card
 * clicks also handles tag clicks. The child click ids are registered once in the constructor.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.MovieTextSampleResult;
import com.welretix.pptczd.utils.StringUtil;

import java.util.Arrays;

public class MovieAdapter extends BaseQuickAdapter<MovieTextSampleResult.ImgmovietextsDTO, MovieAdapter.MovieViewHolder> {

    public MovieAdapter() {
        super(R.layout.item_movie);
        // Clicks on the tag list and the card are delivered through the item-child click listener.
        addChildClickViewIds(R.id.recycler_view, R.id.item_cv);
    }

    @Override
    protected void convert(@NonNull MovieViewHolder holder, MovieTextSampleResult.ImgmovietextsDTO item) {
        // Bind-time position; tag clicks look up the row's current position when they happen.
        int position = getItemPosition(item);
        //标题
        holder.titleView.setText(item.getTitle());
        //导演：作者/地区/上映时间
        holder.subtitleView.setText(String.format("%s %s/%s", item.getDirector(), item.getArea(), item.getYear()));

        // An empty type string makes the tag list INVISIBLE, which keeps its space in the layout
        // rather than collapsing it.
        String movieType = item.getMovieType();
        if (StringUtil.isEmpty(movieType)) {
            holder.tagRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // "Drama/Comedy" becomes two tags, "Drama" and "Comedy".
            String[] types = movieType.split("/");
            holder.tagRecyclerView.setVisibility(View.VISIBLE);
            // A fresh tag adapter is built on every bind, so recycled cards never show tags left
            // from an earlier row.
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text4) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, String item) {
                    ((TextView) holder.findView(R.id.content_tv)).setText(item);
                }
            };
            // Tag taps ignore the tag itself and forward to the enclosing card.
            adapter.setOnItemClickListener((baseAdapter, view, id) -> onTagClick(holder, position, baseAdapter, view, id));
            holder.tagRecyclerView.suppressLayout(true);
            holder.tagRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
            // Arrays.asList gives a fixed-size list backed by the array, so the tag list cannot
            // grow or shrink afterwards.
            adapter.setNewInstance(Arrays.asList(types));
            holder.tagRecyclerView.setAdapter(adapter);
            holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Uses the holder's current adapter position rather than the bind-time one. NO_POSITION, as
     * for a row being removed, drops the tap; otherwise the tap is dispatched as a child click on
     * item_cv.
     */
    private void onTagClick(MovieViewHolder holder, int position, BaseQuickAdapter<?, ?> baseAdapter, View view, int id) {
        int current = holder.getAdapterPosition();
        if (current == RecyclerView.NO_POSITION) {
            return;
        }
        setOnItemChildClick(holder.getView(R.id.item_cv), current);
    }


    /**
     * The views are looked up in field initialisers, which run after super(itemView) has set the
     * item view.
     */
    static class MovieViewHolder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.title_tv);
        private final RecyclerView tagRecyclerView = findView(R.id.recycler_view);
        private final TextView subtitleView = findView(R.id.second_tv);
        private final TextView creationView = findView(R.id.creation_tv);

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
