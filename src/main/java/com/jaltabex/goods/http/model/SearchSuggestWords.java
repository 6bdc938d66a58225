/*
 * Holds suggested search words as plain Strings next to the request id; the list stays null until
 * setWordList is called and is returned uncopied.
 */
package com.jaltabex.goods.http.model;

import java.util.List;

public class SearchSuggestWords {

    private String requestId;
    private List<String> wordList;

    public String getRequestId() {
        return requestId;
    }

    public List<String> getWordList() {
        return wordList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setWordList(List<String> wordList) {
        this.wordList = wordList;
    }
}
