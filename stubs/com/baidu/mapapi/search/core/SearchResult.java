/*
 * Stand-in for the Baidu map SDK's SearchResult: base of every search result, with its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * The SDK's enum also has codes such as NETWORK_ERROR, which never occur here.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
