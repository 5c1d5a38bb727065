/*
 * Builds Retrofit clients for the update server, using RxJava call adapters and Gson JSON
 * conversion. Each call makes a new Retrofit, so update.url is read afresh every time; UpdateTest
 * sets it before the check runs.
 */
package com.evrivel.ue4.appupdate.retrofit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ServiceFactory {

    /** The update server; the system property "update.url" overrides it. */
    private static final String BASE_URL = "http://localhost:8080/";

    public static <T> T createServiceFrom(Class<T> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("update.url", BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
