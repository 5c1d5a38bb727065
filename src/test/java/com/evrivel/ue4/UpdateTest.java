/*
 * Tests the update flow end to end against a local HTTP update server. Each test registers the
 * latest version there, opens MainActivity and waits for the check to finish. A newer version must
 * enqueue the APK and store its id, while a matching version must enqueue nothing. A
 * download-complete broadcast for the stored id must then show a failure toast or start the
 * installer, depending on the download's status.
 */
package com.evrivel.ue4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

public class UpdateTest extends AppTest {

    /**
     * Robolectric's DownloadManager only records requests, so this URL is compared and never
     * fetched.
     */
    static final String APK = "http://localhost/ue4-1.1.apk";
    static UpdateServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new UpdateServer();
        // Set before any activity is built, because ServiceFactory reads update.url each time it
        // makes a client.
        System.setProperty("update.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes fall back to ServiceFactory's BASE_URL.
        System.clearProperty("update.url");
        server.stop();
    }

    /** Opens the main page of the app, version 1.0, and waits for the update check to end. */
    ShadowDownloadManager checkUpdate(String latest) throws InterruptedException {
        server.put("com.evrivel.ue4", latest, "Bug fixes", "0", APK);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 1000 times at 10 ms, about ten seconds, for "onCompleted" under the UE4 tag,
        // and idles the main looper each round so callbacks posted there run.
        for (int i = 0; i < 1000 && !log("UE4").contains("onCompleted"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    long storedId() {
        // -1 is the fallback, so it means that no id was ever stored.
        return PreferenceManager.getDefaultSharedPreferences(app).getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
    }

    void downloadComplete(long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void latestVersionDownloadsNothing() throws Exception {
        // The server's version equals the installed one, so it answers error_code 0 with no data
        // and nothing is queued.
        assertEquals(0, checkUpdate("1.0").getRequestCount());
        assertEquals(-1, storedId());
    }

    @Test
    public void olderVersionDownloadsTheApkThenInstallsIt() throws Exception {
        ShadowDownloadManager downloads = checkUpdate("1.1");
        long id = storedId();
        assertEquals(Uri.parse(APK), shadowOf(downloads.getRequest(id)).getUri());
        // A broadcast for an id that is not the stored one must be ignored, so no toast appears.
        downloadComplete(id + 1);
        assertNull(ShadowToast.getLatestToast());
        // Before the request is marked successful, the matching id must give the failure toast.
        downloadComplete(id);
        assertEquals("DownLoad failed", ShadowToast.getTextOfLatestToast());

        // Once the request is marked successful, the same broadcast must start an ACTION_VIEW
        // intent typed as an Android package archive.
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadComplete(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
