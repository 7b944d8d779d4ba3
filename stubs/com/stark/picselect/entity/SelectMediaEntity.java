// Stands in for the picture picker library's media item: a picture or video with a checked mark.
package com.stark.picselect.entity;

import android.net.Uri;

public class SelectMediaEntity {
    private final String path;
    private final String mediaName;
    private final Uri uri;
    private final long size;
    private final long duration;
    private boolean checked;

    public SelectMediaEntity(String path, String mediaName, Uri uri, long size, long duration) {
        this.path = path;
        this.mediaName = mediaName;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getMediaName() {
        return mediaName;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
