// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// The feed view reports itself shown once attached; a tap is the user's dislike (close).
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.PlaceholderAd;
import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> listener.onDislikeClicked());
        PlaceholderAd.whenShown(view, () -> listener.onAdShow());
        return view;
    }
}
