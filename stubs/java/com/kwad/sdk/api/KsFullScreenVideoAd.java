// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// Plays over the activity and ends by itself after PlaceholderAd.SHOW_MILLIS; a tap skips it.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAd;
import android.app.Activity;
import android.view.View;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public boolean isAdEnable() {
        return true;
    }

    /**
     * A fixed 0 in this stub, unlike the SDK, which reports the loaded ad's eCPM price.
     */
    public int getECPM() {
        return 0;
    }

    public FullScreenVideoAdInteractionListener getFullScreenVideoAdInteractionListener() {
        return listener;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores config, unlike the SDK, where it sets how the video plays.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = PlaceholderAd.view(activity);
        Runnable end = () -> {
            listener.onVideoPlayEnd();
            PlaceholderAd.remove(view);
            listener.onPageDismiss();
        };
        view.setOnClickListener(v -> {
            PlaceholderAd.HANDLER.removeCallbacks(end);
            listener.onSkippedVideo();
            PlaceholderAd.remove(view);
            listener.onPageDismiss();
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.HANDLER.post(listener::onVideoPlayStart);
        PlaceholderAd.HANDLER.postDelayed(end, PlaceholderAd.SHOW_MILLIS);
    }
}
