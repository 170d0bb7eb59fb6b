/*
 * Holds the result of a pay callback as seven text fields, each read and written through a
 * matching getter and setter with no checks or conversion; a field stays null until its setter is
 * called.
 */
package com.tencent.tmgp.olympus.bean;

public class PayCallBackBean {
    // 错误码
    private String resultCode;
    // 支付渠道
    private String payChannel;
    // 支付状态
    private String payState;
    // 发货状态
    private String provideState;
    // 剩余Q币(游戏币)
    private String saveNum;
    // 错误描述
    private String resultMsg;
    // 扩展信息
    private String extendInfo;

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Accepts any string, null or empty included, and nothing here checks it against known codes.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getProvideState() {
        return provideState;
    }

    public void setProvideState(String provideState) {
        this.provideState = provideState;
    }

    public String getSaveNum() {
        return saveNum;
    }

    /**
     * Stored as text rather than a number, so callers needing arithmetic must parse it and handle
     * a non-numeric value.
     */
    public void setSaveNum(String saveNum) {
        this.saveNum = saveNum;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }
}
