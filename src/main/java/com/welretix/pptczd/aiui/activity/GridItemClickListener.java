/*
 * Handles a tap on one choice grid: it marks the tapped cell as selected and either stores that
 * option as the row's answer or, for the "自定义" option, shows a custom text field. The fields are
 * left package-visible because InputEditListener reads them to update the counter and the stored
 * answer.
 */
package com.welretix.pptczd.aiui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welretix.presentation.aiui.adapter.TableAdapter;
import com.welretix.pptczd.network.bean.CreaterInfo;
import com.welretix.pptczd.widget.ChineseNumberEditText;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CreaterActivity activity;
    final TableAdapter adapter;
    final CreaterInfo createrInfo;
    final ConstraintLayout customLayout;
    final ChineseNumberEditText inputText;
    final TextView sizeText;

    GridItemClickListener(CreaterActivity activity, TableAdapter adapter, CreaterInfo createrInfo, ConstraintLayout customLayout, ChineseNumberEditText inputText, TextView sizeText) {
        this.activity = activity;
        this.adapter = adapter;
        this.createrInfo = createrInfo;
        this.customLayout = customLayout;
        this.inputText = inputText;
        this.sizeText = sizeText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
        // Redraws the grid only when the selection actually changes.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        String selectStr = createrInfo.infos[position];
        // Picking the custom option leaves the stored value unchanged until the user types, and it
        // sets a new edit listener each time the option is tapped.
        if ("自定义".equals(selectStr)) {
            customLayout.setVisibility(View.VISIBLE);
            inputText.setOnEditListener(new InputEditListener(this));
        } else {
            customLayout.setVisibility(View.GONE);
            if (createrInfo.key != null) {
                activity.keyedValues.put(createrInfo.key, selectStr);
            } else {
                activity.promptValues.set(createrInfo.promptIndex, selectStr);
            }
        }
    }
}
