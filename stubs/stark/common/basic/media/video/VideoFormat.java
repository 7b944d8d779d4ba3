// Stands in for the maker's VideoFormat: the video output formats and their file suffixes.
package stark.common.basic.media.video;

public enum VideoFormat {
    AVI(".avi"), MP4(".mp4"), MOV(".mov"), MKV(".mkv"), THREE_GP(".3gp");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
