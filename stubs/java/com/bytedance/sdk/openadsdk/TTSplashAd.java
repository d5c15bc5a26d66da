// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
// Shown once its view is attached; times over after PlaceholderAd.SHOW_MILLIS, or is skipped by a tap.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(Context context) {
        view = PlaceholderAd.view(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /**
     * This always returns 0 in this stub, where the Pangle SDK reports the ad's actual interaction
     * type.
     */
    public int getInteractionType() {
        return 0;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Runnable timeOver = listener::onAdTimeOver;
        view.setOnClickListener(v -> {
            PlaceholderAd.HANDLER.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        PlaceholderAd.whenShown(view, () -> {
            listener.onAdShow(view, getInteractionType());
            PlaceholderAd.HANDLER.postDelayed(timeOver, PlaceholderAd.SHOW_MILLIS);
        });
    }
}
