/*
 * Declares one request, homeads?package=<name> relative to the client's base URL, returning the
 * raw body for the caller to parse.
 */
package com.dalvitra.oga.vastu.mandirarti.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("homeads")
    Call<ResponseBody> getHomeAdsData(@Query("package") String packageName);
}
