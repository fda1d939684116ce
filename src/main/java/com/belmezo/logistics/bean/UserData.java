/*
 * Wraps a login result: resultCode and resultMsg, the User in userData and the sender addresses in
 * addrMores. The object fields stay null and resultCode stays 0 until set.
 */
package com.belmezo.logistics.bean;

import java.util.List;

/**
 * 登录接口的返回：用户和他的寄件人地址。
 */
public class UserData {
    private int resultCode;
    private String resultMsg;
    private User userData;
    private List<AddrMoare> addrMores;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public User getUserData() {
        return userData;
    }

    public void setUserData(User userData) {
        this.userData = userData;
    }

    public List<AddrMoare> getAddrMores() {
        return addrMores;
    }

    public void setAddrMores(List<AddrMoare> addrMores) {
        this.addrMores = addrMores;
    }
}
