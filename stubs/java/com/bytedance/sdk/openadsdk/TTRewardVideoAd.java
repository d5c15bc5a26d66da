// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
// Plays over the activity: after PlaceholderAd.SHOW_MILLIS it completes, verifies the reward and closes; a tap
// before that is the user closing it early (skipped, no reward).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub; in the Pangle SDK it receives download progress for
     * app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        View view = PlaceholderAd.view(activity);
        Runnable end = () -> {
            PlaceholderAd.remove(view);
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onAdClose();
        };
        view.setOnClickListener(v -> {
            PlaceholderAd.HANDLER.removeCallbacks(end);
            PlaceholderAd.remove(view);
            listener.onSkippedVideo();
            listener.onAdClose();
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.HANDLER.post(listener::onAdShow);
        PlaceholderAd.HANDLER.postDelayed(end, PlaceholderAd.SHOW_MILLIS);
    }
}
