/*
 * Logged-in user bean that MyApplication caches and stores in preferences under the key "user" and
 * that UserData carries. It holds the numeric id, name, telephone and openId, with no logic of its
 * own.
 */
package com.belmezo.logistics.bean;

/**
 * 登录用户。
 */
public class User {
    private int user_id;
    private String user_name;
    private String telephone;
    private String openId;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
