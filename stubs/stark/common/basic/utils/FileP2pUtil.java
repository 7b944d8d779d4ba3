// Stands in for the maker's FileP2pUtil: copies a private file into the public Music / Movies folder.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    public static boolean copyPrivateAudioToPublic(Context context, String src, String displayName) {
        return copy(context, src, Environment.DIRECTORY_MUSIC, displayName);
    }

    public static boolean copyPrivateVideoToPublic(Context context, String src, String displayName) {
        return copy(context, src, Environment.DIRECTORY_MOVIES, displayName);
    }

    private static boolean copy(Context context, String src, String type, String displayName) {
        String dst = new File(Environment.getExternalStoragePublicDirectory(type), displayName).getPath();
        if (!FileUtils.copy(src, dst)) {
            return false;
        }
        // Lets the media store list the new file.
        MediaScannerConnection.scanFile(context, new String[]{dst}, null, null);
        return true;
    }
}
