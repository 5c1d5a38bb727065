package com.evrivel.ue4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends AppTest {

    GameActivity game;
    NativeReactBridge bridge;

    @Before
    public void start() {
        game = launch();
        bridge = module(NativeReactBridge.class);
    }

    void assertBroughtToFront(Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    /** The README's start. */
    @Test
    public void appStartsOnTheMainPage() {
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
        List<Integer> levels = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS-Client")) {
            levels.add(item.type);
        }
        assertEquals(List.of(Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR), levels);
    }

    @Test
    public void startGameHandsTheGameTheLevel() {
        bridge.startGame("level-2");
        assertBroughtToFront(GameActivity.class);
        assertEquals("level-2", NativeGame.level);
    }

    @Test
    public void backToGameFinishesTheSharePageOrThePurchasePage() {
        game.openSharePage("{}", "");
        Activity share = follow(GotoStrutActivity.class);
        bridge.backToGame("from share");
        assertTrue(share.isFinishing());
        assertEquals("from share", NativeGame.message);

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
        assertTrue(game.isFinishing() && main.isFinishing());
    }

    @Test
    public void gameGoesBackToTheMainPage() {
        bridge.startGame("1");
        shadowOf(app).clearNextStartedActivities();
        game.backToMainPage("won");
        assertBroughtToFront(MainActivity.class);
        assertTrue(log("ReactNativeJS").contains("emit BackToMainPage {message=won}"));
    }

    @Test
    public void sharePageGetsTheMessageWithTheSnapshot() {
        game.openSharePage("{\"goods\":\"sword\",\"length\":2}", "aW1n");
        follow(GotoStrutActivity.class);
        String shown = log("ReactNative");
        assertTrue(shown.contains("Running ShareSnapshotView with Bundle[{goodsData={\"goods\":\"sword\",\"goodsImg\":\"aW1n\",\"goodsTime\":\"20"));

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
}
