// Stands in for the maker's FileUtil: paths inside the app's private files folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {

    /** A path that does not exist yet in folder (relative to the files folder), named by time. */
    public static synchronized String generateFilePath(String folder, String suffix) {
        File dir = dir(folder);
        long name = System.currentTimeMillis();
        File file;
        while ((file = new File(dir, name + suffix)).exists()) {
            name++;
        }
        return file.getPath();
    }

    public static String generateFilePathByName(String folder, String name) {
        return new File(dir(folder), name).getPath();
    }

    private static File dir(String folder) {
        File dir = new File(Utils.getApp().getFilesDir(), folder);
        dir.mkdirs();
        return dir;
    }
}
