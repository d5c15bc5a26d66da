/*
 * Stand-in for Android_CN_OAID's IGetter (com.github.gzu-liyujiang:Android_CN_OAID, served by JitPack only, not
 * Maven Central): the answer of DeviceID.getOAID.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
