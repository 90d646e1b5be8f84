// Stand-in for lidong's PhotoPicker (not served by any registry): only what the app calls.
// The picker's selection mode; the app only asks for MULTI, several images at once.
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
