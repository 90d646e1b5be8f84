/*
 * Builds an explicit Intent aimed at PhotoPickerActivity, so it starts that screen and no other.
 * Each setter stores one picker option as an extra under a fixed string key. The setters can be
 * called in any order before the intent is started, and calling one again replaces the value
 * stored under its key.
 */
package com.sydavan.yunkufang.framwork.utils.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sydavan.yunkufang.framwork.utils.photopicker.ImageConfig;
import com.sydavan.yunkufang.framwork.utils.photopicker.PhotoPickerActivity;
import com.sydavan.yunkufang.framwork.utils.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 设置是否显示拍照按钮
     *
     * @param show
     */
    public void setShowCarema(boolean show) {
        this.putExtra("show_camera", show);
    }

    /**
     * 照片选择参数最大数
     *
     * @param total
     */
    public void setMaxTotal(int total) {
        putExtra("max_select_count", total);
    }

    /**
     * 照片选择参数最大数，达到报错
     *
     * @param total
     */
    public void setType(int total) {
        putExtra("max_select_type", total);
    }

    /**
     * 照片选择模式
     *
     * @param selectModel
     */
    public void setSelectModel(SelectModel selectModel) {
        // SelectModel.toString() must return a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; the extra stored is that int, not the SelectModel object.
        putExtra("select_count_mode", Integer.parseInt(selectModel.toString()));
    }

    /**
     * 设置默认选择
     *
     * @param imagePathis
     */
    public void setSelectedPaths(ArrayList<String> imagePathis) {
        putStringArrayListExtra("default_result", imagePathis);
    }

    /**
     * 设置图片拉取数据
     *
     * @param config
     */
    public void setImageConfig(ImageConfig config) {
        putExtra("image_config", config);
    }

}
