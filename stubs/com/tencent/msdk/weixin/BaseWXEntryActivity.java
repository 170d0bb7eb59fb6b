// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): WeChat opens the app's
// wxapi.WXEntryActivity with its answer, which goes to WGPlatform.handleCallback.
package com.tencent.msdk.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.msdk.api.WGPlatform;

public class BaseWXEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WGPlatform.handleCallback(getIntent());
		finish();
	}
}
