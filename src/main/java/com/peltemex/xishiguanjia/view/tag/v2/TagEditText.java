package com.peltemex.xishiguanjia.view.tag.v2;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of tags: the text shows the tags separated by spaces. Typing a word and then a space or
 * the enter key adds it as a tag; the delete key on an empty word removes the last tag. Both are
 * told to the listeners.
 */
public class TagEditText extends EditText implements View.OnKeyListener {
    private final List<String> tags = new ArrayList<String>();
    private boolean showing;
    private OnTagAddListener onTagAddListener;
    private OnTagRemoveListener onTagRemoveListener;

    public TagEditText(Context context) {
        this(context, null);
    }

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyListener(this);
    }

    public void setOnTagAddListener(OnTagAddListener listener) {
        onTagAddListener = listener;
    }

    public void setOnTagRemoveListener(OnTagRemoveListener listener) {
        onTagRemoveListener = listener;
    }

    /**
     * Adds a tag given by the program; listeners are not told.
     */
    public void addTag(String tag) {
        if (tag != null && tag.trim().length() > 0 && !tags.contains(tag.trim())) {
            tags.add(tag.trim());
            showTags("");
        }
    }

    public List<String> getTags() {
        return tags;
    }

    private String typedWord() {
        String text = getText().toString();
        int space = text.lastIndexOf(' ');
        return text.substring(space + 1).trim();
    }

    private void showTags(String word) {
        StringBuilder text = new StringBuilder();
        for (String tag : tags) {
            text.append(tag).append(' ');
        }
        text.append(word);
        showing = true;
        setText(text);
        setSelection(length());
        showing = false;
    }

    private void addTyped(String word) {
        if (word.length() > 0 && !tags.contains(word)) {
            tags.add(word);
            showTags("");
            if (onTagAddListener != null) {
                onTagAddListener.onTagAdded(word);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // A typed space ends the word. (tags is still null while the super constructor runs.)
        if (tags != null && !showing && after > 0 && text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
            final String typed = text.toString().trim();
            post(new Runnable() {
                @Override
                public void run() {
                    addTyped(typed.substring(typed.lastIndexOf(' ') + 1));
                }
            });
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        showing = true;
        super.onRestoreInstanceState(state);
        showing = false;
        // The restored text holds the tags before its last space; the rest is the typed word.
        String text = getText().toString();
        for (String tag : text.substring(0, text.lastIndexOf(' ') + 1).split(" ")) {
            if (tag.length() > 0 && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Soft keyboards delete through the connection: it turns a backspace into key events.
        return new DeleteInterceptInputConnection(this, super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        String word = typedWord();
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            addTyped(word);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && word.length() == 0 && !tags.isEmpty()) {
            String removed = tags.remove(tags.size() - 1);
            showTags("");
            if (onTagRemoveListener != null) {
                onTagRemoveListener.onTagRemoved(removed);
            }
            return true;
        }
        return false;
    }
}
