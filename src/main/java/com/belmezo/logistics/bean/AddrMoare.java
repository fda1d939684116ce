/*
 * Plain bean for one sender address, held by MyApplication and carried in the login response.
 * Besides its getters and setters, getFullAddr builds a display string from the address parts, and
 * fastjson leaves it out of serialized output.
 */
package com.belmezo.logistics.bean;

/**
 * 寄件人地址。
 */
public class AddrMoare {
    private String name;
    private String pName;
    private String cName;
    private String rName;
    private String addr;
    private String telephone;
    private String mail_code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMail_code() {
        return mail_code;
    }

    public void setMail_code(String mail_code) {
        this.mail_code = mail_code;
    }

    /**
     * 省、市、区和详细地址连在一起；都没有时为null。
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public String getFullAddr() {
        // FullAddr.of joins with no separator, so pName "A", cName null, rName "B" and addr "C"
        // give "ABC". It returns null rather than an empty string only when all four parts are
        // null.
        return FullAddr.of(pName, cName, rName, addr);
    }
}
