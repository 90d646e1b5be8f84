/*
 * Holds one guide page: its background drawable, an optional custom fragment and its elements,
 * which start empty.
 */
package com.sydavan.yunkufang.ui.activity.guid;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SinglePage {
    public Drawable mBackground;
    public Fragment mCustomFragment;
    public List<SingleElement> mElementsList = new ArrayList<SingleElement>();
}
