/*
 * Wraps a list of entries, each pairing a code with a display name as two strings; the outer bean
 * and the nested Express bean only store and return what their setters receive.
 */
package com.jaltabex.user.http.model.response.UserInfo;

import java.util.List;

public class ExpressList {
    /**
     * Stays null until setList is called.
     */
    private List<Express> list;

    public List<Express> getList() {
        return list;
    }

    public void setList(List<Express> list) {
        this.list = list;
    }

    public static class Express {
        private String corp_code;
        private String corp_name;

        public String getCorp_code() {
            return corp_code;
        }

        public String getCorp_name() {
            return corp_name;
        }

        public void setCorp_code(String corp_code) {
            this.corp_code = corp_code;
        }

        public void setCorp_name(String corp_name) {
            this.corp_name = corp_name;
        }
    }
}
