/*
 * Drives the assembled app. Each test launches GameActivity and MainActivity afresh and fetches
 * the NativeReactBridge module. It then acts as JS, the game or the IM server, and checks the
 * logs, NativeGame's static fields and the started intents. IM tests sign in through
 * beginWithParams, and onTop sets which activity Android reports as topmost, which decides where
 * group messages go.
 */
package com.evrivel.ue4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.evrivel.ue4.tim.BroadcastManager;
import com.evrivel.ue4.tim.MessageEvent;
import com.tencent.imsdk.TIMManager;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** JS, the game and IM, through the app as it is joined. */
public class GameTest extends AppTest {

    GameActivity game;
    NativeReactBridge bridge;

    @Before
    public void start() {
        game = launch();
        bridge = module(NativeReactBridge.class);
    }

    /**
     * The flag shows that the running screen was moved forward rather than created again; like
     * follow, this consumes the intent.
     */
    void assertBroughtToFront(Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    /** The README's start. */
    @Test
    public void appStartsOnTheMainPage() {
        // launch created the game through onCreate, which registered it, so the collector must
        // return that very instance.
        assertSame(game, ActivityCollector.getActivity(GameActivity.class));
        assertTrue(log("ReactNative").contains("Running MainView"));
    }

    @Test
    public void loggerModuleLogsEachLevelUnderItsTag() {
        ReactNativeLogger logger = module(ReactNativeLogger.class);
        logger.info("i");
        logger.debug("d");
        logger.warn("w");
        logger.error("e");
        // In log's format this is "4 i\n3 d\n5 w\n6 e\n": the order of the calls, not of the
        // levels.
        assertEquals(Log.INFO + " i\n" + Log.DEBUG + " d\n" + Log.WARN + " w\n" + Log.ERROR + " e\n", log("JS-Client"));
    }

    @Test
    public void startGameHandsTheGameTheLevel() {
        // startGame must both bring GameActivity forward and pass the level to NativeGame, which
        // keeps it in a static field.
        bridge.startGame("level-2");
        assertBroughtToFront(GameActivity.class);
        assertEquals("level-2", NativeGame.level);
    }

    @Test
    public void backToGameFinishesTheSharePageOrThePurchasePage() {
        // An empty JSON object and an empty snapshot are enough here, because only the closing of
        // the page is checked.
        game.openSharePage("{}", "");
        Activity share = follow(GotoStrutActivity.class);
        bridge.backToGame("from share");
        assertTrue(share.isFinishing());
        assertEquals("from share", NativeGame.message);

        // The same bridge call must also close the purchase page, the other screen the game opens.
        game.openPurchasePage();
        Activity purchase = follow(PurchaseActivity.class);
        bridge.backToGame("from purchase");
        assertTrue(purchase.isFinishing());
        assertEquals("from purchase", NativeGame.message);
    }

    @Test
    public void shutdownGameFinishesEveryActivity() {
        Activity main = ActivityCollector.getActivity(MainActivity.class);
        bridge.shutdownGame();
        // Both screens must be finishing, so shutdownGame reaches the main page as well as the
        // game.
        assertTrue(game.isFinishing() && main.isFinishing());
    }

    @Test
    public void gameGoesBackToTheMainPage() {
        // startGame gives GameActivity the bridge that backToMainPage reports through; clearing
        // its intent leaves backToMainPage's intent as the next one.
        bridge.startGame("1");
        shadowOf(app).clearNextStartedActivities();
        game.backToMainPage("won");
        assertBroughtToFront(MainActivity.class);
        // The bridge's event reaches the log through the context's getJSModule, which writes
        // "emit", the event name and the data map.
        assertTrue(log("ReactNativeJS").contains("emit BackToMainPage {message=won}"));
    }

    @Test
    public void sharePageGetsTheMessageWithTheSnapshot() {
        // The page's launch options must carry the message as goodsData, with goodsImg and
        // goodsTime added after goods.
        game.openSharePage("{\"goods\":\"sword\",\"length\":2}", "aW1n");
        follow(GotoStrutActivity.class);
        String shown = log("ReactNative");
        // The match stops two characters into goodsTime, so the rest of that value is not checked.
        assertTrue(shown.contains("Running ShareSnapshotView with Bundle[{goodsData={\"goods\":\"sword\",\"goodsImg\":\"aW1n\",\"goodsTime\":\"20"));

        // Text that is not JSON must still open the page, with goodsData set to the fixed "Json
        // parse default".
        game.openSharePage("not json", "");
        follow(GotoStrutActivity.class);
        assertTrue(log("ReactNative").contains("goodsData=Json parse default"));
    }

    @Test
    public void purchasePageOpens() {
        game.openPurchasePage();
        follow(PurchaseActivity.class);
        assertTrue(log("ReactNative").contains("Running PurchaseView"));
    }

    void beginWithParams(String userSig, String groupId) throws Exception {
        // Each test has a new app, but IM state lives as long as the process: sign in afresh.
        Field joined = BroadcastManager.class.getDeclaredField("bHasJoinGroup");
        joined.setAccessible(true);
        joined.set(null, false);
        MessageEvent.getInstance().deleteObservers();
        bridge.beginWithParams("{'appid':1,'accountType':'1','identifier':'player1','userSig':'" + userSig
                + "','appidAt3rd':'1','groupId':'" + groupId + "'}");
    }

    /**
     * Robolectric's ActivityManager then reports this single task, whose top activity is the given
     * class.
     */
    void onTop(Class<?> activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
    }

    @Test
    public void imSignInJoinsTheGroup() throws Exception {
        // An empty userSig makes TIMManager.login fail, so no group is joined and BroadcastManager
        // logs the error.
        beginWithParams("", "g1");
        assertTrue(log("BroadcastManager").contains("login error"));

        // A valid sig signs in and joins g1; with MainActivity on top, group text must reach JS as
        // a getIMMessage event.
        beginWithParams("sig", "g1");
        onTop(MainActivity.class);
        // sendGroupTextMessage delivers only to a signed-in client that joined the group, so a
        // delivery also proves the join.
        TIMManager.sendGroupTextMessage("g1", "{\"message\":\"hi\"}");
        assertTrue(log("ReactNativeJS").contains("emit getIMMessage {message={\"message\":\"hi\"}}"));
    }

    @Test
    public void imGroupMessageReachesTheGameOnTop() throws Exception {
        beginWithParams("sig", "g2");
        onTop(GameActivity.class);
        // The text arrives URL-encoded; the game must get it decoded, so %20 becomes a space, and
        // tagged with R2CMessageType 3.
        TIMManager.sendGroupTextMessage("g2", "{\"message\":\"good%20game\"}");
        JSONObject handed = new JSONObject(NativeGame.message);
        assertEquals("good game", handed.getString("message"));
        assertEquals(3, handed.getInt("R2CMessageType"));
        // A lone % cannot be URL-decoded, yet the game must still get the text unchanged.
        TIMManager.sendGroupTextMessage("g2", "{\"message\":\"100%\"}");
        assertEquals("100%", new JSONObject(NativeGame.message).getString("message"));

        // Cleared first, so the null check proves that text which is not JSON never reaches the
        // game.
        NativeGame.message = null;
        TIMManager.sendGroupTextMessage("g2", "not json");
        assertNull(NativeGame.message);
    }
}
