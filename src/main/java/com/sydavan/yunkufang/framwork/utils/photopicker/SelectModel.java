/*
 * Picker mode; the app only asks for MULTI (several images). toString gives the mode's number as
 * text ("1"), which PhotoPickerIntent parses into its select_count_mode extra.
 */
package com.sydavan.yunkufang.framwork.utils.photopicker;

public enum SelectModel {
    MULTI(1);

    private final int mode;

    SelectModel(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return String.valueOf(mode);
    }
}
