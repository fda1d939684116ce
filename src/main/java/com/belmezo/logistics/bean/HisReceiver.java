/*
 * Receiver bean that also serves as a contact-list item. It implements ContactItemInterface by
 * mapping display text, phone, id, time and index key onto name, telephone, id and create_time,
 * and it keeps the selection state in rbState in memory. Every one of these derived getters,
 * getFullAddr included, is marked serialize = false, so fastjson output holds only the plain
 * property getters.
 */
package com.belmezo.logistics.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.belmezo.logistics.view.books.widget.ContactItemInterface;

/**
 * 收件人：一行待打印的收件人，也是历史联系人的一项。
 */
public class HisReceiver implements ContactItemInterface {
    private int id;
    private String name;
    private String p_name;
    private String c_name;
    private String r_name;
    private String addr;
    private String telephone;
    private String mail_code;
    private String create_time;
    private boolean clear;
    /**
     * Set through setRbState by the contact list, and its only getter is marked serialize = false.
     */
    private boolean rbState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isClear() {
        return clear;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    /**
     * 省、市、区和详细地址连在一起；都没有时为null。
     */
    @JSONField(serialize = false)
    public String getFullAddr() {
        // Same joining as AddrMoare.getFullAddr, applied to p_name, c_name, r_name and addr, and
        // null only when all four are null.
        return FullAddr.of(p_name, c_name, r_name, addr);
    }

    @Override
    @JSONField(serialize = false)
    public String getDisplayInfo() {
        return name;
    }

    @Override
    @JSONField(serialize = false)
    public String getDisplayInfo_PhoneNumber() {
        return telephone;
    }

    @Override
    @JSONField(serialize = false)
    public String getDisplayInfo_id() {
        // String.valueOf never returns null here, so an id that was never set shows as "0".
        return String.valueOf(id);
    }

    @Override
    @JSONField(serialize = false)
    public String getDisplayInfo_time() {
        return create_time;
    }

    @Override
    @JSONField(serialize = false)
    public String getItemForIndex() {
        // The index key is the name itself, so a null name gives a null key.
        return name;
    }

    @Override
    @JSONField(serialize = false)
    public boolean getRbState() {
        return rbState;
    }

    @Override
    public void setRbState(boolean state) {
        this.rbState = state;
    }
}
