// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// Plays over the activity: after PlaceholderAd.SHOW_MILLIS it ends, verifies the reward and closes; a tap before
// that is the user closing it early (no reward).
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAd;
import android.app.Activity;
import android.view.View;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = PlaceholderAd.view(activity);
        Runnable end = () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            PlaceholderAd.remove(view);
            listener.onPageDismiss();
        };
        view.setOnClickListener(v -> {
            PlaceholderAd.HANDLER.removeCallbacks(end);
            PlaceholderAd.remove(view);
            listener.onPageDismiss();
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.HANDLER.post(listener::onVideoPlayStart);
        PlaceholderAd.HANDLER.postDelayed(end, PlaceholderAd.SHOW_MILLIS);
    }
}
