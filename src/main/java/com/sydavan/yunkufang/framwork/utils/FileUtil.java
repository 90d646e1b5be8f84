/*
 * Folder helper for the camera pictures: checkDirPath makes sure a folder exists and hands its
 * path back, so a file can be created in it.
 */
package com.sydavan.yunkufang.framwork.utils;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * Creates the folder (and its parents) when missing and returns the path given.
     */
    public static String checkDirPath(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
}
