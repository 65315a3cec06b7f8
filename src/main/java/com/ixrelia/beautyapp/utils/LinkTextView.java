/*
 * Makes web links in a TextView open the app's article detail page, and can switch off underlining
 * across a TextView's text. Both methods change spans only when the current text is Spannable.
 */
package com.ixrelia.beautyapp.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ixrelia.beautyapp.utils.jumped.PageJumper;

/**
 * textView 中 链接可点击并可跳转到相应链接
 */

public class LinkTextView {
    /**
     * Eagerly built singleton that holds no state, so all callers share it.
     */
    private static final LinkTextView INSTANCE = new LinkTextView();

    public static LinkTextView getInstance() {
        return INSTANCE;
    }

    /**
     * Re-targets http and https URLSpans to open the article detail page, passing messageId as the
     * article id. Text that is not Spannable, or that has no URLSpans, is left as it is.
     */
    public void setUrlClickable(Context context, TextView textView, String messageId) {
        // The auto-link mask and LinkMovementMethod are set before the Spannable check, so they
        // apply even when no spans change. The movement method is what lets taps reach
        // ClickableSpans.
        textView.setAutoLinkMask(15);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0)
                return;
            // Spans are added to a copy of the text, which keeps every existing span, including
            // each original URLSpan. Offsets taken from sp stay valid in the copy because the
            // characters are the same.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlspan : urls) {
                String url = urlspan.getURL();
                if (url.indexOf("http://") == 0) {
                    style.setSpan(new UrlClickSpan(context, url, messageId), sp.getSpanStart(urlspan), sp.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("https://") == 0) {
                    style.setSpan(new UrlClickSpan(context, url, messageId), sp.getSpanStart(urlspan), sp.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(style);
        }
    }

    public void removeUnderline(TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            // A single span from 0 to the text length is added in place, without calling setText.
            sp.setSpan(new NoUnderlineSpan(), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Keeps the context, URL and messageId given to setUrlClickable, and on a tap passes them to
     * PageJumper.openArticleDetail along with fixed extra arguments.
     */
    private class UrlClickSpan extends ClickableSpan {
        private Context context;
        private String url;
        private String messageId;

        public UrlClickSpan(Context context, String url, String messageId) {
            this.context = context;
            this.url = url;
            this.messageId = messageId;
        }

        @Override
        public void onClick(View widget) {
            PageJumper.openArticleDetail(context, url, messageId, "1", "", "", "", false, false);
        }
    }

    private class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }
}
