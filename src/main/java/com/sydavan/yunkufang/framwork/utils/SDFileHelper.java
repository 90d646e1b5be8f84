/*
 * Writes and lists files in a YkfBanner folder at the root of external storage. savaFileToSD
 * creates the folder when needed and writes the bytes to the named file, but only while storage is
 * mounted; otherwise it returns without writing. getImagePathFromSD returns the path of every
 * entry in that folder, with no filtering by file type.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

//该类是用户保存到sdCard跟读取sdCard里面的内容
public  class SDFileHelper {
    private Context context;
    public SDFileHelper(){}
    public SDFileHelper(Context context){
        this.context=context;
    }
    /**
     * 向sdCard里面写图片
     *
     * @throws Exception
     */
    public void savaFileToSD(String filename, byte[] filecontent) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = "";
            filePath = Environment.getExternalStorageDirectory() + File.separator + "YkfBanner";
            File file = new File(filePath);
            //如果目录不存在，就创建目录
            if (!file.exists()) {
                file.mkdirs();//创建目录
            }
            filePath = filePath + "/" + filename;
            // An existing file with the same name is overwritten, since FileOutputStream opens
            // without append.
            FileOutputStream output = new FileOutputStream(filePath);
            try {
                output.write(filecontent);
            } finally {
                output.close();
            }
            Log.e("lllll", "图片已成功保存到" + file);
        }
    }
    public List<String> getImagePathFromSD() {
        List<String> imagePathList = new ArrayList<String>();
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "YkfBanner";
        File fileAll = new File(filePath);
        File[] files = fileAll.listFiles();//读取该路下的所有文件
        // 目录不存在或无法读取时返回空列表
        if (files == null) {
            return imagePathList;
        }
        // Subdirectories are listed too, because every entry from listFiles is added.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String iamgePath = file.getPath();
            imagePathList.add(iamgePath);
        }
        return imagePathList;
    }
}
