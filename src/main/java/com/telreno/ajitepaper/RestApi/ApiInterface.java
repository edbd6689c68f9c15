package com.telreno.ajitepaper.RestApi;

import com.telreno.ajitepaper.RestApi.Models.NewsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The edition server's calls: the latest editions, or the editions of one yyyyMMdd date.
 */
public interface ApiInterface {

    @GET("editions")
    Call<NewsResponse> callEdition(@Query("latest") String latest);

    @GET("editions")
    Call<NewsResponse> callEditionDate(@Query("date") String date);
}
