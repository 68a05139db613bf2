/*
 * Turns text into clickable spans for the app's views. linkifyView parses a view's text as HTML,
 * letting MentionTagHandler turn mention tags into user links. It then adds http links and swaps
 * each URLSpan for a UrlClickableSpan over the same range. linkify does the same swap on a given
 * SpannableString after adding both http and @mention links. insertMention appends an @name span
 * whose URL holds a mention tag carrying the user id.
 */
package com.peltemex.xishiguanjia.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class LinkUtils {
    private static final Pattern urlPattern = Pattern.compile("http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");
    /**
     * Matches @ followed by 1 to 26 word characters, CJK ideographs or hyphens. A longer run links
     * only its first 26 characters.
     */
    private static        Pattern mentionPattern
            = Pattern.compile("@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}");

    public static void linkifyView(TextView textView) {
        SpannableString spannableString = SpannableString.valueOf(Html.fromHtml(textView.getText()
                .toString(), null, new MentionTagHandler(textView.getContext())));

        Linkify.addLinks(spannableString, urlPattern, "http://");

        // Start and end are read before removeSpan because the range can't be read once the span
        // is gone. The new span keeps the URL that Linkify or the HTML produced.
        for (final URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            final com.peltemex.xishiguanjia.view.lib.UrlClickableSpan urlClickableSpan
                    = new com.peltemex.xishiguanjia.view.lib.UrlClickableSpan(urlSpan.getURL());
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            spannableString.removeSpan(urlSpan);
            spannableString.setSpan(urlClickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);

        // LinkNavigationMethod is set only when the view allows link clicks; otherwise the view
        // keeps its current movement method.
        if (textView.getLinksClickable()) {
            textView.setMovementMethod(com.peltemex.xishiguanjia.view.lib.LinkNavigationMethod.getInstance());
        }
    }

    public static void insertMention(EditText editText, String preferredName, String userId) {
        // For example, preferredName foo and userId 7 give the text "@foo " and the span URL
        // <mention userId='7'>@foo </mention>.
        String      mention     = '@' + preferredName + ' ';
        SpannableString mentionSpan = new SpannableString(mention);
        final com.peltemex.xishiguanjia.view.lib.UrlClickableSpan urlClickableSpan
                = new com.peltemex.xishiguanjia.view.lib.UrlClickableSpan("<mention userId='" + userId + "'>" + mention + "</mention>");
        mentionSpan.setSpan(urlClickableSpan, 0, mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.append(mentionSpan);
    }

    public static SpannableString linkify(SpannableString spannableString) {
        Linkify.addLinks(spannableString, urlPattern, "http://");

        Linkify.addLinks(spannableString, mentionPattern, "com.peltemex.xishiguanjia://");

        for (final URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            final com.peltemex.xishiguanjia.view.lib.UrlClickableSpan urlClickableSpan
                    = new com.peltemex.xishiguanjia.view.lib.UrlClickableSpan(urlSpan.getURL());
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            spannableString.removeSpan(urlSpan);
            spannableString.setSpan(urlClickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
