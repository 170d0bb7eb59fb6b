package com.tencent.tmgp.olympus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start (README): launches MainActivity as Android's launcher would, then plays the Unity
 * game's part, calling the methods named in -Dcalls (pay takes its JSON from -Dpay), and prints
 * each message the game receives and each tip shown. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
	@Test
	public void run() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume().get();
		int received = 0, tips = 0;
		for (String call : System.getProperty("calls", "").split(",")) {
			switch (call.trim()) {
			case "qqLogin": activity.qqLogin(); break;
			case "wxLogin": activity.wxLogin(); break;
			case "autoLogin": activity.autoLogin(); break;
			case "loginOut": activity.loginOut(); break;
			case "pay": activity.pay(System.getProperty("pay")); break;
			default: continue;
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(call.trim() + ":");
			List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("UnityPlayer");
			for (; received < messages.size(); received++) {
				System.out.println("  game receives: " + messages.get(received).msg);
			}
			for (; tips < ShadowToast.shownToastCount(); tips++) {
				System.out.println("  tip shown: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
