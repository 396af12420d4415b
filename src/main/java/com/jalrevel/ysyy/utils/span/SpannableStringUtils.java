/*
 * Builds styled text segment by segment. Each append records where the newest segment begins, and
 * each style setter spans from that index to the current end. Setters therefore style only the
 * most recent segment and can be stacked on it.
 */
package com.jalrevel.ysyy.utils.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

/**
 * 分段样式文字：getBuilder(第一段)，append(下一段)，setXxx 作用于最近的一段，create 取结果
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Start index of the newest segment. It stays 0 until the first append, so setters called
         * right after getBuilder style the initial text.
         */
        private int start;

        private Builder(CharSequence text) {
            builder.append(text);
        }

        public Builder append(String text) {
            // For example, getBuilder("¥").append("12.5") sets start to 1, so a following
            // setProportion(1.5f) spans indices 1 to 5.
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setProportion(float proportion) {
            return span(new RelativeSizeSpan(proportion));
        }

        public Builder setStrikethrough() {
            return span(new StrikethroughSpan());
        }

        public SpannableStringBuilder create() {
            // Returns the live builder and not a snapshot, so further calls on this Builder change
            // text that was already handed out.
            return builder;
        }

        private Builder span(Object what) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, so
            // the next segment starts unstyled.
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
