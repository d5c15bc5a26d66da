// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
