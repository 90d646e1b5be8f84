/*
 * Picker mode. toString gives the mode's number as text ("0" single, "1" multiple), which
 * PhotoPickerIntent parses into its select_count_mode extra.
 */
package com.sydavan.yunkufang.framwork.utils.photopicker;

public enum SelectModel {
    SINGLE(0),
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
