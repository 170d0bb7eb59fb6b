package com.tencent.tmgp.olympus.bean;

/**
 * Plain holder for a login result sent to Unity. Every field is a String and stays null (and out
 * of the JSON) until its setter is called.
 */
public class LoginCallBackBean {
    // 1 成功, 2 失败
    private String status;
    // 返回码或失败说明
    private String memo;
    // 平台
    private String type;
    private String userId;
    private String userKey;
    private String openKey;
    private String payToken;
    private String pf;
    private String pfKey;
    private String sessionId;
    private String sessionType;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfKey(String pfKey) {
        this.pfKey = pfKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }
}
