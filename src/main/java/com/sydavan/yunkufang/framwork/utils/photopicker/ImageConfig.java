/*
 * Image-query options for the picker, passed as the image_config extra by
 * PhotoPickerIntent.setImageConfig. No caller sets any option yet, so it carries none.
 */
package com.sydavan.yunkufang.framwork.utils.photopicker;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
