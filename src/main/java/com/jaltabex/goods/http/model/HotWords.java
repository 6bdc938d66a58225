/*
 * Holds a hot-word response: a request id and a list of Word entries, each giving query_text with
 * statistics for it.
 */
package com.jaltabex.goods.http.model;

import java.util.List;

public class HotWords {

    private String requestId;
    private List<Word> wordList;

    /**
     * Every Word field is a String, including click, pv, uv and data_time, so numeric sorting or
     * sums need parsing and must handle null or non-numeric text.
     */
    public static class Word {

        private String click;
        private String data_time;
        private String pv;
        private String query_text;
        private String uv;

        public String getClick() {
            return click;
        }

        public String getData_time() {
            return data_time;
        }

        public String getPv() {
            return pv;
        }

        public String getQuery_text() {
            return query_text;
        }

        public String getUv() {
            return uv;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setQuery_text(String query_text) {
            this.query_text = query_text;
        }

        public void setUv(String uv) {
            this.uv = uv;
        }
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns the stored list without copying, and null if setWordList was never called.
     */
    public List<Word> getWordList() {
        return wordList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setWordList(List<Word> wordList) {
        this.wordList = wordList;
    }
}
