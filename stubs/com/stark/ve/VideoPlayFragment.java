// Stands in for the video editor library's player page: a VideoView playing videoPath.
package com.stark.ve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

public class VideoPlayFragment extends Fragment {
    public String videoPath;
    private VideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(inflater.getContext());
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
        return videoView;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void pause() {
        if (videoView != null) videoView.pause();
    }

    public void play() {
        if (videoView != null) videoView.start();
    }
}
