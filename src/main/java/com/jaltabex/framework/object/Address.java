/*
 * Serializable data holder for one address record, with a getter and a setter per field and no
 * validation, defaults or logic of its own. Strings stay null until set and numeric fields start
 * at zero.
 */
package com.jaltabex.framework.object;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes bytes written with the old shape fail to deserialize.
 */
public class Address implements Serializable {

    private String addr;
    private int addr_id;
    private String addrdetail;
    private String area;
    private int def_addr;
    private String id_number;
    private String mobile;
    /**
     * Held as a long, so it accepts values beyond the int range used by the id fields.
     */
    private long modified_time;
    private String name;
    private String region_id;
    private String tel;
    private int user_id;
    private String zip;

    public String getAddr() {
        return addr;
    }

    public int getAddr_id() {
        return addr_id;
    }

    public String getAddrdetail() {
        return addrdetail;
    }

    public String getArea() {
        return area;
    }

    public int getDef_addr() {
        return def_addr;
    }

    public String getId_number() {
        return id_number;
    }

    public String getMobile() {
        return mobile;
    }

    public long getModified_time() {
        return modified_time;
    }

    public String getName() {
        return name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getTel() {
        return tel;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Each setter stores the value as passed, null included, with no copying or checks.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddr_id(int addr_id) {
        this.addr_id = addr_id;
    }

    public void setAddrdetail(String addrdetail) {
        this.addrdetail = addrdetail;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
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
