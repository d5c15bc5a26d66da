// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// Shown over the activity until a tap closes it.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAd;
import android.app.Activity;
import android.view.View;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return 0;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View view = PlaceholderAd.view(activity);
        view.setOnClickListener(v -> {
            PlaceholderAd.remove(view);
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.HANDLER.post(listener::onAdShow);
    }
}
