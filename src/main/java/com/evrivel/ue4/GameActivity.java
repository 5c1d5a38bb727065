/*
 * The screen that hosts the game. On creation it registers itself with ActivityCollector and opens
 * MainActivity over itself. The JS side calls startNewGame, backToGame and sendTimMessage, each of
 * which keeps the caller's bridge and then hands text to NativeGame. The game calls back into
 * backToMainPage, openSharePage and openPurchasePage, which bring up the other screens.
 */
package com.evrivel.ue4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameActivity extends Activity {

    /**
     * Set by the last call from JS; while it is null, backToMainPage only switches screens and
     * reports nothing.
     */
    private NativeReactBridge mBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, this.getClass());
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public void startNewGame(String level, NativeReactBridge bridge) {
        mBridge = bridge;
        NativeGame.startLevel(level);
    }

    public void backToGame(String message, NativeReactBridge bridge) {
        mBridge = bridge;
        NativeGame.receive(message);
    }

    public void sendTimMessage(String message, NativeReactBridge bridge) {
        mBridge = bridge;
        NativeGame.receive(message);
    }

    // The game calls these.
    public void backToMainPage(String message) {
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings the running MainActivity forward instead of stacking a new copy;
        // GameTest checks for this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        if (mBridge != null) {
            mBridge.backToMainPage(message);
        }
    }

    public void openSharePage(String message, String imgBase64) {
        GotoStrutActivity.imgBase64 = imgBase64;
        startActivity(new Intent(this, GotoStrutActivity.class).putExtra("message", message));
    }

    public void openPurchasePage() {
        startActivity(new Intent(this, PurchaseActivity.class));
    }
}
