// Stands in for the ad SDK's native ad; shows no ad, keeps only the listener it is given.
package com.kwad.sdk.api;

public class KsNativeAd {
    public VideoPlayListener videoPlayListener;

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public interface VideoPlayListener {
    }
}
