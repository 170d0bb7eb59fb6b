// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): a push notification opens the app's
// push.ForwardActivity, which opens the app's launcher activity with the notification's extras.
package com.tencent.msdk.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaseForwardActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launch != null) {
			startActivity(launch.putExtras(getIntent()));
		}
		finish();
	}
}
