/*
 * Builds an ApiService on Retrofit, with Gson decoding JSON bodies and RxJava2 returning
 * Observables; every getApi call creates a new Retrofit instance.
 */
package com.synorel.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端；系统属性 shoppingguide.api 设置时代替传入的地址
 */
public class ApiClient {
    public static final String HOST = "http://mapi.guide.example/";

    public static ApiService getApi(String url) {
        // Retrofit rejects a base URL that does not end with a slash, so an override value needs
        // one as well.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shoppingguide.api", url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
