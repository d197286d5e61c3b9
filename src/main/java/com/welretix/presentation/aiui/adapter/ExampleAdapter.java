/*
 * RecyclerView adapter that lists ExampleBean entries as cards with a title and subtitle and
 * reports the tapped row's position to a DialogItemClickListener. The style, listener and list are
 * set through separate setters, and none of them refresh the view. A style of 1 hides the title
 * and the label view, and any other style shows the title text.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.network.bean.ExampleBean;

import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder> {

    Context context;
    List<ExampleBean> examples;
    ApiCallbacks.DialogItemClickListener listener;
    /**
     * Display mode: 1 hides the title and label, and any other value, including the default 0,
     * binds the title.
     */
    int style;

    public ExampleAdapter(Context context) {
        this.context = context;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setOnItemsClickListener(ApiCallbacks.DialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return examples == null ? 0 : examples.size();
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the card layout params sized for the
        // RecyclerView without adding it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_example, viewGroup, false);
        return new ExampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder viewHolder, int i) {
        // Visibility is changed only in style 1; other styles leave the title and label as the
        // layout inflated them.
        if (style == 1) {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.labelView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setText(examples.get(i).title);
        }

        viewHolder.subtitleView.setText(examples.get(i).subtitle);

        // The listener must be set before any row is tapped. The click reports the index captured
        // at bind time, not the holder's current adapter position.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemsClick(i);
            }
        });

    }

    /**
     * Finds the four views once per inflated card so binding does not repeat findViewById.
     */
    class ExampleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        GradientView labelView;
        ConstraintLayout rootLayout;

        public ExampleViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.m_title_tv);
            subtitleView = view.findViewById(R.id.m_subtitle_tv);
            labelView = view.findViewById(R.id.m_label_tv);
            rootLayout = view.findViewById(R.id.layout);
        }
    }

    /**
     * Stores the reference only; call a notify method afterwards to redraw.
     */
    public void setExamples(List<ExampleBean> examples) {
        this.examples = examples;
    }
}
