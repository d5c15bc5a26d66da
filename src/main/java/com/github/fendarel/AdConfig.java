/*
 * Holds one app's ad settings as a mutable bean with no logic of its own. It keeps an app id, a
 * ratio string and an accounts string exactly as given, plus five per-format interval values, each
 * read and written only through its getter and setter.
 */
package com.github.fendarel;

/**
 * 广告配置实体类
 */
public class AdConfig {
    /**
     * Kept as the raw string given. Nothing in this class parses or checks its format, so any
     * reader must do that itself.
     */
    private String adPlatformRatio;

    private String appId;

    /**
     * Also a raw string. No splitting or validation happens here, and a null is stored as is.
     */
    private String availableAccounts;

    /**
     * The five intervals are boxed Integers, so an unset one reads back as null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer bannerInterval;

    private Integer instlInterval;

    private Integer nativeInterval;

    private Integer rewardInterval;

    private Integer splashInterval;

    /**
     * AdPlatformRatio getter/setter
     */
    public String getAdPlatformRatio() {
        return adPlatformRatio;
    }

    public void setAdPlatformRatio(String adPlatformRatio) {
        this.adPlatformRatio = adPlatformRatio;
    }

    /**
     * AppId getter/setter
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * AvailableAccounts getter/setter
     */
    public String getAvailableAccounts() {
        return availableAccounts;
    }

    public void setAvailableAccounts(String availableAccounts) {
        this.availableAccounts = availableAccounts;
    }

    /**
     * BannerInterval getter/setter
     */
    public Integer getBannerInterval() {
        return bannerInterval;
    }

    public void setBannerInterval(Integer bannerInterval) {
        this.bannerInterval = bannerInterval;
    }

    /**
     * InstlInterval getter/setter
     */
    public Integer getInstlInterval() {
        return instlInterval;
    }

    public void setInstlInterval(Integer instlInterval) {
        this.instlInterval = instlInterval;
    }

    /**
     * NativeInterval getter/setter
     */
    public Integer getNativeInterval() {
        return nativeInterval;
    }

    public void setNativeInterval(Integer nativeInterval) {
        this.nativeInterval = nativeInterval;
    }

    /**
     * RewardInterval getter/setter
     */
    public Integer getRewardInterval() {
        return rewardInterval;
    }

    public void setRewardInterval(Integer rewardInterval) {
        this.rewardInterval = rewardInterval;
    }

    /**
     * SplashInterval getter/setter
     */
    public Integer getSplashInterval() {
        return splashInterval;
    }

    public void setSplashInterval(Integer splashInterval) {
        this.splashInterval = splashInterval;
    }
}
