/*
 * An edit box whose cursor always stays after the last character: used for the quantity fields,
 * where the program rewrites the number and the user only types at its end.
 */
package com.sydavan.yunkufang.view.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // getText() is null while the super constructor is still running.
        if (getText() == null) {
            return;
        }
        int end = getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }
}
