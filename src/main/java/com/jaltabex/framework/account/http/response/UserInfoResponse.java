/*
 * Profile data for the signed-in user, held as plain fields that AccountManager stores and reads
 * back as JSON; the only logic turns the sex code into display text.
 */
package com.jaltabex.framework.account.http.response;

public class UserInfoResponse {
    private String login_account;
    private String name;
    private String birthday;
    private String head_img;
    private String sex;
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int grade_id;
    private String grade_name;
    private String username;

    public String getBirthday() {
        return birthday;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLogin_account() {
        return login_account;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSexDes() {
        String des;
        // Null is switched as "" because a switch on a null String throws NullPointerException;
        // "0" gives 女, "1" gives 男, and null, "" or any other value such as "2" gives 保密.
        switch (sex == null ? "" : sex) {
            case "0":
                des = "女";
                break;
            case "1":
                des = "男";
                break;
            default:
                des = "保密";
        }
        return des;
    }

    public String getUsername() {
        return username;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLogin_account(String login_account) {
        this.login_account = login_account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
