/*
 * A text watcher that keeps a field to Chinese characters, letters and digits: anything else
 * typed or pasted (punctuation, symbols, emoji) is taken out again at once.
 */
package com.sydavan.yunkufang.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class LimitInputTextWatcher implements TextWatcher {

    private static final String NOT_ALLOWED = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";

    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String clean = text.replaceAll(NOT_ALLOWED, "");
        if (!clean.equals(text)) {
            // Replacing fires this watcher again, which then finds nothing to remove.
            s.replace(0, s.length(), clean);
            editText.setSelection(clean.length());
        }
    }
}
