/*
 * Base for the app's Robolectric tests. Each test gets the application Robolectric built, with
 * Android log output printed to standard out. launch builds GameActivity and then the MainActivity
 * it started, and follow turns each started intent into a live activity after checking its target.
 * module fetches native modules from the React host, and log gathers one tag's log lines.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Plays Android's part, and prints the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the app as Android would: the game screen, then the page it starts. */
    GameActivity launch() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        follow(MainActivity.class);
        return game;
    }

    /** Creates the activity that the next started intent names. */
    <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call moves on to the next one; if
        // nothing was started it returns null and the test fails at getComponent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    <T extends NativeModule> T module(Class<T> type) {
        return ((ReactApplication) app).getReactNativeHost().getReactContext().getNativeModule(type);
    }

    static String log(String tag) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each line is the numeric level, a space and the message, so an info entry "i"
            // becomes "4 i".
            log.append(item.type).append(' ').append(item.msg).append('\n');
        }
        return log.toString();
    }
}
