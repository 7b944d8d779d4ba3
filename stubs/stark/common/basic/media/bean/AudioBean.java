// Stands in for the maker's AudioBean: one audio file of the media store, with a selection mark.
package stark.common.basic.media.bean;

public class AudioBean {
    private final String path;
    private final String name;
    private final long duration;
    private boolean selected;

    public AudioBean(String path, String name, long duration) {
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** Milliseconds, as the media store gives it. */
    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
