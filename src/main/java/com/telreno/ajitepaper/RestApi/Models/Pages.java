/*
 * Gson model for one page of an edition, read from the pages array of Edition: the page address,
 * the page number as shown to readers, and a download flag.
 */
package com.telreno.ajitepaper.RestApi.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pages {

    @Expose
    @SerializedName("pageURL")
    private String pageURL;
    @Expose
    @SerializedName("display_pageno")
    private String displayPageno;

    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    @Expose
    @SerializedName("isdownload")
    private boolean isdownload;

    public String getDisplayPageno() {
        return displayPageno;
    }

    public void setDisplayPageno(String displayPageno) {
        this.displayPageno = displayPageno;
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public boolean isIsdownload() {
        return isdownload;
    }

    public void setIsdownload(boolean isdownload) {
        this.isdownload = isdownload;
    }


}
