/*
 * Queries the update endpoint for the newest build of an app and reports the outcome through
 * CheckCallBack. The Retrofit call runs on a new thread and its result is delivered on the main
 * thread, so callbacks may touch the UI. The single UpdateAppInfo result is sorted into success or
 * error by its code and download URL. Transport failures also end in onError.
 */
package com.evrivel.ue4.appupdate;

import com.evrivel.ue4.Logger;
import com.evrivel.ue4.appupdate.bean.UpdateAppInfo;
import com.evrivel.ue4.appupdate.retrofit.ApiService;
import com.evrivel.ue4.appupdate.retrofit.ServiceFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckUpdateUtils {

    public static Logger Log = new Logger("UE4");

    public interface CheckCallBack {
        void onSuccess(UpdateAppInfo appInfo);

        void onError();
    }

    public static void checkUpdate(String appCode, String curVersion, final CheckCallBack updateCallback) {
        ApiService apiService = ServiceFactory.createServiceFrom(ApiService.class);
        apiService.getUpdateInfo(appCode, curVersion)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateAppInfo>() {
                    @Override
                    public void onCompleted() {
                        // Only logs; the result has already been delivered in onNext.
                        Log.debug("!!!!!!!!!!!!!!!!!!!!!!!onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.debug(e.getMessage());
                        updateCallback.onError();
                    }

                    @Override
                    public void onNext(UpdateAppInfo updateAppInfo) {
                        // A code of 0, a missing data block, or a missing URL all go to onError.
                        // Only a non-zero code with updateurl set reaches onSuccess; for example,
                        // error_code 1 with a URL succeeds.
                        if (updateAppInfo.error_code.intValue() == 0 || updateAppInfo.data == null || updateAppInfo.data.updateurl == null) {
                            updateCallback.onError();
                        } else {
                            updateCallback.onSuccess(updateAppInfo);
                        }
                    }
                });
    }
}
