// Stands in for the maker's WorkPathUtil: output paths in the app's private "work" folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;

public class WorkPathUtil {

    public static String generateAudioFilePathByName(String name) {
        return FileUtil.generateFilePathByName("/work/audio", name);
    }

    /** An .mp4 path named after the source video and the current time. */
    public static String generateVideoFilePath(String srcPath) {
        return FileUtil.generateFilePathByName("/work/video",
                FileUtils.getFileNameNoExtension(srcPath) + "_" + System.currentTimeMillis() + ".mp4");
    }
}
