/*
 * Holds one address record as plain mutable fields, each with a getter and setter that read or
 * write the field directly with no checks, conversion or defaults. Ids and flags are primitives,
 * so an instance that was never filled reports 0 for them, while the text fields stay null.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives one from the class shape;
 * adding, removing or retyping a field stops earlier serialized instances from reading back.
 */
public class AddressData implements Serializable {
    private String addr;
    private int addr_id;
    private String area;
    /**
     * A String, while addr_id and user_id are ints, so compare it with equals rather than ==.
     */
    private String area_id;
    /**
     * An int rather than a boolean; this class gives its values no meaning, and 0 is also what an
     * unset instance holds.
     */
    private int def_addr;
    private String id_number;
    private String mobile;
    /**
     * A raw long whose unit this class does not fix; a fresh instance holds 0.
     */
    private long modified_time;
    private String name;
    private String tel;
    private int user_id;
    private String zip;

    public String getAddr() {
        return this.addr;
    }

    public int getAddr_id() {
        return this.addr_id;
    }

    public String getArea() {
        return this.area;
    }

    public String getArea_id() {
        return this.area_id;
    }

    public int getDef_addr() {
        return this.def_addr;
    }

    public String getId_number() {
        return this.id_number;
    }

    public String getMobile() {
        return this.mobile;
    }

    public long getModified_time() {
        return this.modified_time;
    }

    public String getName() {
        return this.name;
    }

    public String getTel() {
        return this.tel;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public String getZip() {
        return this.zip;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddr_id(int addr_id) {
        this.addr_id = addr_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setDef_addr(int def_addr) {
        this.def_addr = def_addr;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
