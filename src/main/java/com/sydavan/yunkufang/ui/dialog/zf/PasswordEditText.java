/*
 * A six-digit payment-password field: it takes digits only, at most six, shows them as dots, and
 * once the sixth digit is in it calls passwordFull with the whole password on its host screen,
 * when that screen implements PasswordFullListener.
 */
package com.sydavan.yunkufang.ui.dialog.zf;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    PasswordFullListener listener = findListener(getContext());
                    if (listener != null) {
                        listener.passwordFull(s.toString());
                    }
                }
            }
        });
    }

    private static PasswordFullListener findListener(Context context) {
        while (context != null) {
            if (context instanceof PasswordFullListener) {
                return (PasswordFullListener) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface PasswordFullListener {
        /**
         * All six digits have been entered.
         */
        void passwordFull(String password);
    }
}
