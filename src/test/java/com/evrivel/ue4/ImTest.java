package com.evrivel.ue4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;

import com.evrivel.ue4.tim.BroadcastManager;
import com.evrivel.ue4.tim.MessageEvent;
import com.tencent.imsdk.TIMManager;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class ImTest extends AppTest {

    static final String USER =
            "{'appid':1,'accountType':'1','identifier':'player1','userSig':'%s','appidAt3rd':'1','groupId':'%s'}";
    NativeReactBridge bridge;

    @Before
    public void start() throws Exception {
        // Each test has a new app, but IM state lives as long as the process: sign in afresh.
        Field joined = BroadcastManager.class.getDeclaredField("bHasJoinGroup");
        joined.setAccessible(true);
        joined.set(null, false);
        MessageEvent.getInstance().deleteObservers();
        launch();
        bridge = module(NativeReactBridge.class);
    }

    void onTop(Class<?> activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
    }

    @Test
    public void signInJoinsTheGroup() {
        bridge.beginWithParams(String.format(USER, "", "g1"));
        assertTrue(log("BroadcastManager").contains("login error"));

        bridge.beginWithParams(String.format(USER, "sig", "g1"));
        onTop(MainActivity.class);
        TIMManager.sendGroupTextMessage("g1", "{\"message\":\"hi\"}");
        assertTrue(log("ReactNativeJS").contains("emit getIMMessage {message={\"message\":\"hi\"}}"));
    }

    @Test
    public void groupMessageReachesTheGameOnTop() throws Exception {
        bridge.beginWithParams(String.format(USER, "sig", "g2"));
        onTop(GameActivity.class);
        TIMManager.sendGroupTextMessage("g2", "{\"message\":\"good%20game\"}");
        JSONObject handed = new JSONObject(NativeGame.message);
        assertEquals("good game", handed.getString("message"));
        assertEquals(3, handed.getInt("R2CMessageType"));

        NativeGame.message = null;
        TIMManager.sendGroupTextMessage("g2", "not json");
        assertNull(NativeGame.message);
    }
}
