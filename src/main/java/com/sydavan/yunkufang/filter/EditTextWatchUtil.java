/*
 * A text watcher for free-text fields (names, addresses, remarks, accounts) that takes emoji and
 * other pictographs out of what is typed or pasted, since the server does not store them. Letters,
 * digits, Chinese characters and ordinary punctuation stay.
 */
package com.sydavan.yunkufang.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatchUtil implements TextWatcher {

    private final EditText editText;

    public EditTextWatchUtil(EditText editText) {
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
        String clean = removeEmoji(text);
        if (!clean.equals(text)) {
            int cursor = Math.min(editText.getSelectionEnd(), text.length());
            int removedBeforeCursor = cursor - removeEmoji(text.substring(0, Math.max(cursor, 0))).length();
            // Replacing fires this watcher again, which then finds nothing to remove.
            s.replace(0, s.length(), clean);
            editText.setSelection(Math.max(0, Math.min(clean.length(), cursor - removedBeforeCursor)));
        }
    }

    private static String removeEmoji(String text) {
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                out.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }

    /**
     * Characters outside the basic plane (most emoji), the symbol and dingbat blocks, variation
     * selectors and the joiner that glues emoji together.
     */
    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D
                || cp == 0x20E3;
    }
}
