/*
 * Holds one ad account's identifiers as a mutable bean. The banner, instl, native, reward and
 * splash id fields may each carry several code ids joined by commas. Each indexed getter passes
 * its matching field to the shared helper codeId, which splits it and returns the entry at the
 * requested position, or null. The other fields are plain stored values.
 */
package com.github.fendarel.ad;

/**
 * 广告账号实体类
 */
public class AdAccount {
    private String appId;

    private String bannerId;

    /**
     * Boxed, so it stays null until set, and unboxing an unset id throws NullPointerException.
     */
    private Integer id;

    private String instlId;

    private String nativeId;

    private String platform;

    private String rewardId;

    private String splashId;

    private String unionAppId;

    private String unionAppName;

    private String agent;

    /**
     * AppId  getter/setter
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * BannerId getter/setter
     */
    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Id getter/setter
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * InstlId getter/setter
     */
    public String getInstlId() {
        return instlId;
    }

    public void setInstlId(String instlId) {
        this.instlId = instlId;
    }

    /**
     * NativeId getter/setter
     */
    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    /**
     * Platform getter/setter
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * RewardId getter/setter
     */
    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    /**
     * SplashId getter/setter
     */
    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    /**
     * UnionAppId getter/setter
     */
    public String getUnionAppId() {
        return unionAppId;
    }

    public void setUnionAppId(String unionAppId) {
        this.unionAppId = unionAppId;
    }

    /**
     * UnionAppName getter/setter
     */
    public String getUnionAppName() {
        return unionAppName;
    }

    public void setUnionAppName(String unionAppName) {
        this.unionAppName = unionAppName;
    }

    /**
     * Each *Id field may list several code ids separated by ","; index picks one. Null when the
     * index is out of range or the entry is blank.
     */
    public String getSplashCodeId(int index) {
        return codeId(splashId, index);
    }

    public String getBannerCodeId(int index) {
        return codeId(bannerId, index);
    }

    public String getInstlCodeId(int index) {
        return codeId(instlId, index);
    }

    public String getNativeCodeId(int index) {
        return codeId(nativeId, index);
    }

    public String getRewardVideoCodeId(int index) {
        return codeId(rewardId, index);
    }

    /**
     * Splits ids on commas and returns the trimmed entry at index. It returns null when ids is
     * null, when the index falls outside the parts, or when the entry is only whitespace. For "a,
     * ,b", index 0 gives "a", 1 gives null, 2 gives "b" and 3 gives null.
     */
    private static String codeId(String ids, int index) {
        if (ids == null) {
            return null;
        }
        // split drops trailing empty entries, so "a,b," yields two parts and index 2 is caught by
        // the range check.
        String[] parts = ids.split(",");
        if (index < 0 || index >= parts.length || parts[index].trim().isEmpty()) {
            return null;
        }
        // Trimming here matches the blank check above, so "x , y" at index 1 returns "y" without
        // padding.
        return parts[index].trim();
    }
}
