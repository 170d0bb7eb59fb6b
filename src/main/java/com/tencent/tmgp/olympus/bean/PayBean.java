package com.tencent.tmgp.olympus.bean;

/**
 * A purchase request from Unity, filled by Gson from the JSON passed to MainActivity.pay.
 */
public class PayBean {
    // 平台, 登录时返回的 type
    private String type;
    private String userId;
    private String userKey;
    // 区服
    private String zoneId;
    private String pf;
    private String pfKey;
    // 购买数量
    private String saveValue;

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getPf() {
        return pf;
    }

    public String getPfKey() {
        return pfKey;
    }

    public String getSaveValue() {
        return saveValue;
    }
}
