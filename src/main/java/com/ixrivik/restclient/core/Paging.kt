package com.ixrivik.restclient.core

/** Paging parameters getting the previous and next page of results. null value means "not used". */
class Paging(val previousID: String?, val nextID: String?) {

    /**
     * Null IDs print as "null", e.g. "Paging [previous=null, next=abc]".
     */
    override fun toString(): String {
        return "Paging [previous=" + previousID + ", next=" + nextID + "]"
    }
}
