// Stand-in for the Unity engine: UnitySendMessage, which calls a C# method of a game object there,
// writes one log line (tag UnityPlayer) "gameObject method message" for a run or a test to read.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + " " + method + " " + message);
	}
}
