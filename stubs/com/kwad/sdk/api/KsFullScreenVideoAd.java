// Stands in for the ad SDK's full-screen video ad; shows no ad, keeps only the listener it is given.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener interactionListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public interface FullScreenVideoAdInteractionListener {
    }
}
