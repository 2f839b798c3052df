package com.evnevik.util;

import java.io.File;

public class PathUtils {

    /**
     * For example, /data and x.txt give /data/x.txt.
     */
    public static String joinPath(String path1, String path2) {
        File file1 = new File(path1);
        File file2 = new File(file1, path2);
        return file2.getPath();
    }

}
