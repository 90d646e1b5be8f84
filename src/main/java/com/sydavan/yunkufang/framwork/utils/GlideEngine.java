/*
 * The picture loader handed to the EasyPhotos album. One shared instance; the album (the system
 * picker) draws its own photos, so nothing is called on it.
 */
package com.sydavan.yunkufang.framwork.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
