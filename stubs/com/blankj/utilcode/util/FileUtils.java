// Stands in for utilcode's FileUtils (names, extension, delete, copy).
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    public static String getFileNameNoExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension without the dot, "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean delete(String path) {
        // Unlike utilcode, this gives false for a path that does not exist, and a non-empty folder
        // is not deleted.
        return path != null && new File(path).delete();
    }

    /** Copies src over dst, making dst's folder. */
    public static boolean copy(String src, String dst) {
        if (src == null || dst == null) {
            return false;
        }
        File to = new File(dst);
        to.getParentFile().mkdirs();
        try {
            Files.copy(new File(src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
