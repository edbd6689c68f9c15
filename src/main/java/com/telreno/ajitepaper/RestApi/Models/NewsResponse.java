package com.telreno.ajitepaper.RestApi.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the server's reply: the editions of one date.
 */
public class NewsResponse {

    @Expose
    @SerializedName("editions")
    private ArrayList<Edition> editions = null;

    public ArrayList<Edition> getEditions() {
        return editions;
    }

    public void setEditions(ArrayList<Edition> editions) {
        this.editions = editions;
    }
}
