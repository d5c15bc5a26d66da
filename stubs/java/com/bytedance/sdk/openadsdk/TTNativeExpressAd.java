// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
// render() reports the placeholder rendered, and it reports itself shown once attached. A tap closes it:
// an interstitial is dismissed, a banner or feed ad reports a dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean interstitial;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        float density = context.getResources().getDisplayMetrics().density;
        view = PlaceholderAd.view(context);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        view.setOnClickListener(v -> {
            if (interstitial) {
                PlaceholderAd.remove(view);
                listener.onAdDismiss();
            } else if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "close", false);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    /**
     * This does nothing in this stub, so a banner never rotates; in the Pangle SDK it sets the
     * banner's carousel interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        PlaceholderAd.HANDLER.post(() -> listener.onRenderSuccess(view, width, height));
        PlaceholderAd.whenShown(view, () -> listener.onAdShow(view, 1));
    }

    public void showInteractionExpressAd(Activity activity) {
        interstitial = true;
        PlaceholderAd.cover(activity, view);
    }

    /**
     * This does nothing in this stub; in the Pangle SDK destroy releases the ad's resources.
     */
    public void destroy() {
    }
}
