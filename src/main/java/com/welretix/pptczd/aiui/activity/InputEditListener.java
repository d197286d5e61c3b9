/*
 * Mirrors the custom text field of a choice row into the counter label and into the activity's
 * answer slot whenever the field reports a change in text length.
 */
package com.welretix.pptczd.aiui.activity;

import com.welretix.pptczd.network.bean.CreaterInfo;
import com.welretix.pptczd.widget.ChineseNumberEditText;

class InputEditListener implements ChineseNumberEditText.OnEditListener {
    final GridItemClickListener gridListener;

    InputEditListener(GridItemClickListener gridItemClickListener) {
        gridListener = gridItemClickListener;
    }

    @Override
    public void onTextLengthChanged(int number) {
        gridListener.sizeText.setText(number+"/"+ gridListener.createrInfo.limit);
        if (gridListener.createrInfo.key != null) {
            gridListener.activity.keyedValues.put(gridListener.createrInfo.key, gridListener.inputText.getText().toString());
        } else {
            gridListener.activity.promptValues.set(gridListener.createrInfo.promptIndex, gridListener.inputText.getText().toString());
        }
    }
}
