// Stand-in for the KuaiShou ad SDK (com.kwad.sdk.api), an ad service that cannot run here.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUsePhoneState() {
        return true;
    }

    public String getImei() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public boolean canUseOaid() {
        return true;
    }

    public String getMacAddress() {
        return "";
    }

    public boolean canUseMacAddress() {
        return true;
    }
}
