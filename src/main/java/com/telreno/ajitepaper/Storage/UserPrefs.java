/*
 * Keeps app state in a private SharedPreferences file named after this class. Plain strings and
 * flags are stored directly, while an Edition and a NewsResponse are stored as Gson JSON under
 * their own keys and rebuilt on read. Setters for simple values use commit, which writes before
 * returning, while the two JSON setters use apply, which writes in the background. Getters fall
 * back to an empty string, false or null when their key is missing, and clearPrefs wipes every key
 * at once.
 */
package com.telreno.ajitepaper.Storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telreno.ajitepaper.RestApi.Models.Edition;
import com.telreno.ajitepaper.RestApi.Models.NewsResponse;

public final class UserPrefs {


    private static final String USER = "user";
    private static final String NEWS = "news";

    private static String TOKEN = "token";
    private static final String USERID = "userid";
    private static final String FIREBASENODE = "firebase";

    private static final String USER_DETAIL = "user_detail";


    private static final String OFFERBUTTONCLICK = "OfferButtonClick";
    private static final String ISCOLLECTDETAILTYPE = "isCollectDetailType";



    Context context;
    private SharedPreferences prefs;

    public UserPrefs(Context context) {
        this.context = context;
        // getCanonicalName gives the fully qualified class name, so every UserPrefs instance opens
        // the same file.
        this.prefs = context.getSharedPreferences(this.getClass().getCanonicalName(), Context.MODE_PRIVATE);

    }

    public  void clearPrefs() {
        Toast.makeText(context,"logging out! ",Toast.LENGTH_SHORT).show();
        prefs.edit().clear().commit();
        Log.e("userdata",prefs.getString(USER_DETAIL,""));
    }

    public void setTOKEN(String token) {
        prefs.edit().putString(TOKEN, token).commit();
    }

    public String getTOKEN() {
        return prefs.getString(TOKEN, "");
    }


    /**
     * Returns null when nothing has been stored, so callers must check before use; otherwise Gson
     * rebuilds the Edition that setEdition saved under the USER key.
     */
    public Edition getedition() {
        String str = prefs.getString(USER, "");
        if (str.isEmpty())
            return null;
        Gson gson = new Gson();
        return gson.fromJson(str, Edition.class);
    }

    public void setEdition(Edition edition) {
        Gson gson = new Gson();
        String json = gson.toJson(edition);
        prefs.edit().putString(USER, json).apply();
    }
    public NewsResponse getNewsResponse() {
        String str = prefs.getString(NEWS, "");
        if (str.isEmpty())
            return null;
        Gson gson = new Gson();
        return gson.fromJson(str, NewsResponse.class);
    }

    public void setNewsResponse(NewsResponse newsres) {
        Gson gson = new Gson();
        String json = gson.toJson(newsres);
        prefs.edit().putString(NEWS, json).apply();
    }



    /**
     * Stored under the USERID key; getDate returns an empty string until this has run.
     */
    public void setDate(String date) {
        prefs.edit().putString(USERID, date).commit();
    }

    public String getDate() {
        return prefs.getString(USERID, "");
    }
    /**
     * Writes the flag; getIsCollectDetailType reads it back and returns false if it was never
     * written.
     */
    public void isCollectDetailType(boolean isCollectDetailType) {
        prefs.edit().putBoolean(ISCOLLECTDETAILTYPE, isCollectDetailType).commit();
    }

    public boolean getIsCollectDetailType() {
        return prefs.getBoolean(ISCOLLECTDETAILTYPE,false);
    }


    public void setOfferButtonClick(String isThroughOfferButtonClick) {
        prefs.edit().putString(OFFERBUTTONCLICK, isThroughOfferButtonClick).commit();
    }

    public String getOfferButtonClick() {
        return prefs.getString(OFFERBUTTONCLICK, "");
    }

    public void setFirebasenode(String firebase) {
        prefs.edit().putString(FIREBASENODE, firebase).commit();
    }

    public String getFirebasenode() {
        return prefs.getString(FIREBASENODE, "");
    }
}
