/*
 * Gson model for one edition entry in a server reply. Each field maps by @SerializedName to a JSON
 * key, and @Expose marks it for Gson setups that handle only exposed fields. MainActivity shows
 * these objects in its list, and UserPrefs turns one into JSON and back to keep the edition the
 * user last opened.
 */
package com.telreno.ajitepaper.RestApi.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Edition {

    @Expose
    @SerializedName("edition_name")
    private String editionName;
    @Expose
    @SerializedName("cat_id")
    private String catId;
    @Expose
    @SerializedName("publish_dt")
    private String publishDt;
    @Expose
    @SerializedName("baseURL")
    private String baseURL;
    /**
     * Kept as text exactly as the server sends it; nothing here parses it into a number.
     */
    @Expose
    @SerializedName("no_of_pages")
    private String noOfPages;
    @Expose
    @SerializedName("pages")
    private ArrayList<Pages> pages = null;

    @Expose
    @SerializedName("extrapages")
    private String extrapages;

    public String getEditionName() {
        return editionName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getNoOfPages() {
        return noOfPages;
    }

    public void setNoOfPages(String noOfPages) {
        this.noOfPages = noOfPages;
    }

    public String getExtrapages() {
        return extrapages;
    }

    public void setExtrapages(String extrapages) {
        this.extrapages = extrapages;
    }

    public ArrayList<Pages> getPages() {
        return pages;
    }

    public void setPages(ArrayList<Pages> pages) {
        this.pages = pages;
    }

}
