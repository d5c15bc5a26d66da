// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
// The scene's settings are accepted and not used.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
