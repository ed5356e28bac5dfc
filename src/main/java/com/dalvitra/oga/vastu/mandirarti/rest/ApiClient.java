package com.dalvitra.oga.vastu.mandirarti.rest;

import com.dalvitra.oga.vastu.mandirarti.adsconfig.ConstantKey;

import retrofit2.Retrofit;

public class ApiClient {
    /**
     * The system property server.base.url, when set, points the app at another home-ads server,
     * such as the stand-in of stubs/ on this machine.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.base.url", ConstantKey.SERVER_BASE_URL))
                .build();
    }
}
