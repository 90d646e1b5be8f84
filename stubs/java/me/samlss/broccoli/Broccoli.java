// Stand-in for samlss's Broccoli (not served by any registry): only what the app calls.
// Keeps a list of placeholders. show() puts each placeholder's drawable as the background of its
// view (starting a BroccoliGradientDrawable's colour animation); removeAllPlaceholders() gives every
// covered view its own background back and forgets the list.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Broccoli {

    private final List<PlaceholderParameter> mParameters = new ArrayList<>();
    /** Backgrounds the views had before show(), keyed by view; present only while covered. */
    private final Map<View, Drawable> mSavedBackgrounds = new HashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.view != null) {
            mParameters.add(parameter);
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : mParameters) {
            View view = p.view;
            if (!mSavedBackgrounds.containsKey(view)) {
                mSavedBackgrounds.put(view, view.getBackground());
            }
            view.setBackground(p.drawable);
            if (p.drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) p.drawable).startAnimation();
            }
        }
    }

    public void removeAllPlaceholders() {
        for (PlaceholderParameter p : mParameters) {
            if (p.drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) p.drawable).stopAnimation();
            }
        }
        for (Map.Entry<View, Drawable> e : mSavedBackgrounds.entrySet()) {
            e.getKey().setBackground(e.getValue());
        }
        mSavedBackgrounds.clear();
        mParameters.clear();
    }
}
