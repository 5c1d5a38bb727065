/*
 * Handles DownloadManager completion broadcasts by launching the package installer for the
 * finished APK. It acts only when the completed download's id equals the id stored under
 * EXTRA_DOWNLOAD_ID in the default shared preferences; all other downloads are ignored.
 */
package com.evrivel.ue4.appupdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadApkId);
        }
    }

    private void installApk(Context context, long downloadApkId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long downId = preferences.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // The id comparison keeps unrelated downloads from triggering an install prompt.
        if (downloadApkId == downId) {
            DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadFileUri = downManager.getUriForDownloadedFile(downloadApkId);
            // A null URI means no downloaded file is available, so a failure toast is shown
            // instead of the installer.
            if (downloadFileUri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because a receiver's context is not an activity.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } else {
                Toast.makeText(context, "DownLoad failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
