/*
 * An edit box for bank card numbers: as the user types, the digits are shown in groups of four
 * separated by a space ("6222 0212 3456 7890"); readers remove the spaces to get the number.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Keeps the digits grouped on every edit by rewriting the whole text from afterTextChanged, then
 * putting the cursor back after the same count of digits.
 */
public class XEditText extends AppCompatEditText {

    private static final int GROUP = 4;
    /**
     * True only while afterTextChanged writes the grouped text back. The replace call fires this
     * watcher again, and the flag makes that nested call return at once.
     */
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = group(s.toString());
                // When the text is already grouped the watcher stops here, so the cursor is left
                // where the user put it.
                if (formatted.equals(s.toString())) {
                    return;
                }
                // The cursor keeps its place among the characters other than spaces.
                int cursor = getSelectionEnd();
                // Example: "62220" is typed with the cursor at 5. That gives 5 characters before
                // the cursor and the formatted text "6222 0". positionAfter then returns 6, which
                // puts the cursor after the "0".
                int before = countNonSpaces(s.toString(), cursor);
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(positionAfter(formatted, before));
            }
        });
    }

    /**
     * "622202123" becomes "6222 0212 3": spaces are dropped and put back after every fourth
     * character.
     */
    private static String group(String text) {
        // Only spaces are dropped; any other character is kept and counted in a group.
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                plain.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // The i > 0 check keeps a space from being put in front of the first group. Indexes 4,
            // 8 and 12 each start a new group.
            if (i > 0 && i % GROUP == 0) {
                out.append(' ');
            }
            out.append(plain.charAt(i));
        }
        return out.toString();
    }

    /**
     * Counts the characters other than spaces before end. End is clamped to the text length, and
     * an end below zero, such as -1 for no selection, gives 0.
     */
    private static int countNonSpaces(String text, int end) {
        int n = 0;
        for (int i = 0; i < Math.min(end, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first index that has nonSpaces characters other than spaces before it. For "6222
     * 0" with 4 it returns 4, which is before the space. For 0 it returns 0. If the text holds
     * fewer such characters, the length is returned.
     */
    private static int positionAfter(String text, int nonSpaces) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (n == nonSpaces) {
                return i;
            }
            if (text.charAt(i) != ' ') {
                n++;
            }
        }
        return text.length();
    }
}
