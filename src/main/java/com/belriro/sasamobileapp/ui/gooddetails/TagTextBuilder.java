/*
 * Builds a SpannableString made of optional prefix content followed by a label, and colors the
 * prefix #ff9c01. For member text with tagType 1 or 3, it inserts an "[独家] " marker colored
 * #C5995E between the two. Null inputs become empty strings, and the label is always trimmed.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 评论标签文本生成器
 */
public class TagTextBuilder {

    /**
     * When memberType is false, non-empty content is prepended and colored; when content is empty,
     * only the trimmed label appears. When memberType is true, tagType 1 or 3 gives content +
     * marker + label, and any other tagType shows only the label and drops the content. Example:
     * content "Top" with label " Nice " gives "Top[独家] Nice", where characters 0–3 are orange and
     * 3–8 are #C5995E, because the marker is 5 characters long.
     */
    public static SpannableString buildText(int tagType, boolean memberType, String labelText, String content) {
        if (labelText == null) labelText = "";
        if (content == null) content = "";

        SpannableString spannableString = null;

        if (!memberType) {
            if (!TextUtils.isEmpty(content)) {
                spannableString = new SpannableString(content + labelText.trim());
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff9c01"));
                // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the end of the span takes
                // on its color.
                spannableString.setSpan(blackSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString = new SpannableString(labelText.trim());
            }

        } else {
            // tagType 1 and tagType 3 produce identical output.
            if (tagType == 1)
            {
                spannableString = new SpannableString(content + "[独家] " + labelText.trim());
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff9c01"));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#C5995E"));
                spannableString.setSpan(blackSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(redSpan, content.length(), content.length() + "[独家] ".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (tagType == 3) {
                spannableString = new SpannableString(content + "[独家] " + labelText.trim());
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#ff9c01"));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#C5995E"));
                spannableString.setSpan(blackSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(redSpan, content.length(), content.length() + "[独家] ".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString = new SpannableString(labelText.trim());
            }
        }
        return spannableString;
    }

}
