package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;

import org.xml.sax.XMLReader;

public final class MentionTagHandler implements Html.TagHandler {
    private int mentionStart;
    private int mentionEnd;
    private String userId;
    public MentionTagHandler(Context context) {
        mentionStart = 0;
        mentionEnd = 0;
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("mention".equals(tag.toLowerCase())) {
            if (opening) {
                mentionStart = output.length();
                // The reset stops an id from an earlier mention being reused when this tag has
                // none.
                userId = null;

                // read the userId attribute from the parser's internal attribute list
                try {
                    // The chain reads the parser's private theNewElement, then its theAtts, then
                    // the raw attribute array and count. If a field name is missing, the exception
                    // is printed and userId stays null, so the closing tag adds no span.
                    java.lang.reflect.Field theNewElementField = xmlReader.getClass().getDeclaredField("theNewElement");
                    theNewElementField.setAccessible(true);
                    java.lang.Object theNewElement = theNewElementField.get(xmlReader);
                    java.lang.reflect.Field theAttsField = theNewElement.getClass()
                            .getDeclaredField("theAtts");
                    theAttsField.setAccessible(true);
                    java.lang.Object theAtts = theAttsField.get(theNewElement);
                    java.lang.reflect.Field dataField = theAtts.getClass().getDeclaredField("data");
                    dataField.setAccessible(true);
                    String[] data = (String[])dataField.get(theAtts);
                    java.lang.reflect.Field lengthField = theAtts.getClass().getDeclaredField("length");
                    lengthField.setAccessible(true);
                    int len = (Integer)lengthField.get(theAtts);

                    for (int i = 0; i < len; ++i) {
                        // Attributes are stored as five strings each. Slot 1 is compared with the
                        // lower-case name and slot 4 is taken as the value; a later match
                        // overwrites an earlier one.
                        if ("userId".toLowerCase().equals(data[i * 5 + 1])) {
                            userId = data[i * 5 + 4];
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                // The span covers the text appended between the tags. For example, start 10 and
                // end 14 mark a four-character name.
                mentionEnd = output.length();

                if (userId != null) {
                    output.setSpan(new com.peltemex.xishiguanjia.view.lib.UrlClickableSpan("com.peltemex.xishiguanjia://user?id=" + userId), mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
