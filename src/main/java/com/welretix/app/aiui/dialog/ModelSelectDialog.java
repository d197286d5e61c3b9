/*
 * Shows a bottom-anchored list of models and reports the chosen row index through a
 * DialogItemClickListener. Callers set the models and the listener before show, because onCreate
 * hands the list to a ModelAdapter once and both click paths call the listener without a null
 * check. Picking a different row updates the adapter's selection, redraws the list and reports the
 * new index right away. The close icon reports the current index again before dismissing.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.app.R;
import com.welretix.presentation.aiui.adapter.ModelAdapter;
import com.welretix.pptczd.network.bean.ModelInfo;

import java.util.ArrayList;
import java.util.List;

public class ModelSelectDialog extends Dialog implements View.OnClickListener {
    ListView modelListView;
    ImageView closeIv;
    Context context;
    /**
     * Starts as an empty list so the adapter gets a non-null list when setModels is never called.
     */
    List<ModelInfo> models = new ArrayList<>();
    ModelAdapter adapter;
    DialogItemClickListener listener;

    public ModelSelectDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Only replaces the field; the list reaches the adapter in onCreate, so calling this after the
     * dialog is first shown does not change the rows.
     */
    public void setModels(List<ModelInfo> models) {
        this.models = models;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                // Reports the selection again even when it did not change, so the listener
                // receives an index on every close.
                listener.onItemsClick(adapter.getSelectedIndex());
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_model);
        Window window = getWindow();
        if (window != null) {
            // Full width with wrap-content height; with bottom gravity this makes a sheet that
            // rises from the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle); // 添加动画
            window.setGravity(Gravity.BOTTOM);
        }
        modelListView = findViewById(R.id.m_model_lv);
        closeIv = findViewById(R.id.m_close_iv);
        adapter = new ModelAdapter(context);
        adapter.setModels(models);
        modelListView.setAdapter(adapter);
        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing: there is no redraw and no
                // callback, so the listener only hears about real changes.
                if (position != adapter.getSelectedIndex()) {
                    adapter.setSelectedIndex(position);
                    // Redraws the rows so the adapter can move its selection mark to the new
                    // position.
                    adapter.notifyDataSetChanged();
                    listener.onItemsClick(adapter.getSelectedIndex());
                }
            }
        });
        closeIv.setOnClickListener(this);
    }

    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }
}
