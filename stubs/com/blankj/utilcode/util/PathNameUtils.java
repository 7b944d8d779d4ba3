// Stands in for a path helper: the file's name without its extension (callers add the suffix when saving).
package com.blankj.utilcode.util;

public class PathNameUtils {

    public static String getFileName(String path) {
        return FileUtils.m(path);
    }
}
