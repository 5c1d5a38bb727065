/*
 * Retrofit GET "update" request that sends the app code and current version as query parameters
 * and emits one UpdateAppInfo.
 */
package com.evrivel.ue4.appupdate.retrofit;

import com.evrivel.ue4.appupdate.bean.UpdateAppInfo;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface ApiService {

    @GET("update")
    Observable<UpdateAppInfo> getUpdateInfo(@Query("appName") String appCode, @Query("loaclVersion") String curVersion);

}
