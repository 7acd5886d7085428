// Stand-in for Unity's player: Unity is not here, so each message meant for a game object is
// logged under the tag "Unity", where a run or a test reads it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would call this method on the game object; here it is only logged.
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
