package com.welretix.pptczd.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.List;

/**
 * Styles parts of a text: each SpanInfo names a piece of the text and the size, colour, click
 * action, bold and underline to give it.
 */
public class TextColorSizeHelper {

    public static class SpanInfo {
        final String text;
        final int textSize;
        final int color;
        final ClickableSpan clickableSpan;
        final boolean bold;
        final boolean underline;

        /**
         * textSize is in pixels; clickableSpan may be null.
         */
        public SpanInfo(String text, int textSize, int color, ClickableSpan clickableSpan, boolean bold, boolean underline) {
            this.text = text;
            this.textSize = textSize;
            this.color = color;
            this.clickableSpan = clickableSpan;
            this.bold = bold;
            this.underline = underline;
        }
    }

    /**
     * Applies each SpanInfo to the first place its text occurs; a piece that does not occur is
     * skipped.
     */
    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> spanInfos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (SpanInfo info : spanInfos) {
            int start = text.indexOf(info.text);
            if (info.text.isEmpty() || start < 0) {
                continue;
            }
            int end = start + info.text.length();
            builder.setSpan(new AbsoluteSizeSpan(info.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.clickableSpan != null) {
                builder.setSpan(info.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (info.underline) {
                builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
