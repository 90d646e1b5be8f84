// Stand-in for lidong's PhotoPicker (not served by any registry): only what the app calls.
// Whether the picker returns one image or several.
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE,
    MULTI
}
