/*
 * The React Native main page, which shows the MainView component. On creation it registers with
 * ActivityCollector and asks CheckUpdateUtils about an update, passing the package name and the
 * installed versionName. When the callback reports one, the APK is queued with the system
 * DownloadManager and the download id is saved in default shared preferences.
 */
package com.evrivel.ue4;

import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.evrivel.ue4.appupdate.CheckUpdateUtils;
import com.evrivel.ue4.appupdate.bean.UpdateAppInfo;
import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "MainView";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, this.getClass());
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void checkUpdate() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without a version name there is nothing to compare, so no check runs.
            return;
        }
        CheckUpdateUtils.checkUpdate(getPackageName(), version, new CheckUpdateUtils.CheckCallBack() {
            @Override
            public void onSuccess(UpdateAppInfo appInfo) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appInfo.data.getUpdateurl()))
                        .setTitle(appInfo.data.getAppname())
                        .setDescription(appInfo.data.getUpgradeinfo());
                long id = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                // UpdateTest reads this key back and expects -1 when no update was queued.
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putLong(DownloadManager.EXTRA_DOWNLOAD_ID, id).apply();
            }

            @Override
            public void onError() {
            }
        });
    }
}
