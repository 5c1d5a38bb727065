// Stand-in for UE4's native game side, which runs only in the engine: it keeps and logs what the game is handed.
package com.evrivel.ue4;

import android.util.Log;

public class NativeGame {

    public static String level;
    public static String message;

    static void startLevel(String level) {
        NativeGame.level = level;
        Log.i("UE4Game", "start level " + level);
    }

    static void receive(String message) {
        NativeGame.message = message;
        Log.i("UE4Game", "message " + message);
    }
}
