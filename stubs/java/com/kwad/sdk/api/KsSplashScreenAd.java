// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// Shown once its view is attached; ends after PlaceholderAd.SHOW_MILLIS, or is skipped by a tap.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAd;
import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public int getECPM() {
        return 0;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = PlaceholderAd.view(context);
        Runnable end = listener::onAdShowEnd;
        view.setOnClickListener(v -> {
            PlaceholderAd.HANDLER.removeCallbacks(end);
            listener.onSkippedAd();
        });
        PlaceholderAd.whenShown(view, () -> {
            listener.onAdShowStart();
            PlaceholderAd.HANDLER.postDelayed(end, PlaceholderAd.SHOW_MILLIS);
        });
        return view;
    }
}
