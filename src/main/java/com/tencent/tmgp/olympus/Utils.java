package com.tencent.tmgp.olympus;

import android.app.Activity;
import android.widget.Toast;

public class Utils {
	/** The game's activity, set by init at the end of MainActivity.onCreate. */
	public static Activity activity;

	public static void init(Activity activity) {
		Utils.activity = activity;
	}

	/** Shows the text as a short Toast on the UI thread. */
	public static void showInfo(final String info) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
