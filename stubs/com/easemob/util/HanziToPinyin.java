/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/** Splits text into tokens: one per Chinese character, as toneless pinyin, and runs of other text. */
public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private Transliterator toPinyin;

    public static class Token {
        public final String target;

        Token(String target) {
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public synchronized ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int c = input.codePointAt(i);
            i += Character.charCount(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                add(tokens, other);
                if (toPinyin == null) {
                    toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                // Pinyin comes out in lowercase in this stub, from ICU, while the SDK's
                // HanziToPinyin table gives it in capitals.
                tokens.add(new Token(toPinyin.transliterate(new String(Character.toChars(c)))));
            } else if (Character.isWhitespace(c)) {
                add(tokens, other);
            } else {
                other.appendCodePoint(c);
            }
        }
        add(tokens, other);
        return tokens;
    }

    private static void add(ArrayList<Token> tokens, StringBuilder text) {
        if (text.length() > 0) {
            tokens.add(new Token(text.toString()));
            text.setLength(0);
        }
    }
}
