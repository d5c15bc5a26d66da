// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
