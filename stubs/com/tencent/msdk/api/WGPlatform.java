// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK). The QQ and WeChat apps are not on this
// machine: a login result comes back only in an intent handed to handleCallback, with the extras
// named below. Every result reaches the observer posted to the main thread.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.pf.WGPfManager;

public class WGPlatform {
	/** The extras of a returned login result; the README gives their types. */
	public static final String EXTRA_PLATFORM = "msdk.platform", EXTRA_FLAG = "msdk.flag",
			EXTRA_OPEN_ID = "msdk.open_id", EXTRA_PF = "msdk.pf", EXTRA_PF_KEY = "msdk.pf_key",
			EXTRA_TOKEN_TYPES = "msdk.token_types", EXTRA_TOKEN_VALUES = "msdk.token_values",
			EXTRA_TOKEN_EXPIRATIONS = "msdk.token_expirations";
	/** The flag of an auto login without a stored login. */
	public static final int FLAG_NO_LOCAL_INFO = -1;

	private static WGPlatformObserver observer;
	private static LoginRet stored;

	public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
	}

	public static void WGSetPermission(int permission) {
	}

	public static void WGSetObserver(WGPlatformObserver observer) {
		WGPlatform.observer = observer;
	}

	/** Reports the login result that the intent carries and keeps a successful one; false for an intent without one. */
	public static boolean handleCallback(Intent intent) {
		if (intent == null || !intent.hasExtra(EXTRA_FLAG)) {
			return false;
		}
		LoginRet ret = new LoginRet();
		ret.platform = intent.getIntExtra(EXTRA_PLATFORM, 0);
		ret.flag = intent.getIntExtra(EXTRA_FLAG, 0);
		ret.open_id = intent.getStringExtra(EXTRA_OPEN_ID);
		ret.pf = intent.getStringExtra(EXTRA_PF);
		ret.pf_key = intent.getStringExtra(EXTRA_PF_KEY);
		int[] types = intent.getIntArrayExtra(EXTRA_TOKEN_TYPES);
		String[] values = intent.getStringArrayExtra(EXTRA_TOKEN_VALUES);
		long[] expirations = intent.getLongArrayExtra(EXTRA_TOKEN_EXPIRATIONS);
		for (int i = 0; types != null && i < types.length; i++) {
			TokenRet token = new TokenRet();
			token.type = types[i];
			token.value = values[i];
			token.expiration = expirations[i];
			ret.token.add(token);
		}
		if (ret.flag == 0) {
			stored = ret;
		}
		notifyLogin(ret);
		return true;
	}

	/** The platform's app is not installed here: reports its not-installed flag. */
	public static void WGLogin(EPlatform platform) {
		LoginRet ret = new LoginRet();
		ret.platform = platform.value();
		ret.flag = platform == EPlatform.ePlatform_QQ ? 1004 : 2000;
		notifyLogin(ret);
	}

	/** Reports the stored login again; without one, a failure whose platform is none. */
	public static void WGLoginWithLocalInfo() {
		LoginRet ret = stored;
		if (ret == null) {
			ret = new LoginRet();
			ret.platform = EPlatform.ePlatform_None.value();
			ret.flag = FLAG_NO_LOCAL_INFO;
		}
		notifyLogin(ret);
	}

	public static void WGLogout() {
		stored = null;
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestory(Activity activity) {
	}

	private static void notifyLogin(final LoginRet ret) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				WGPfManager.getInstance().login = ret;
				if (observer != null) {
					observer.OnLoginNotify(ret);
				}
			}
		});
	}
}
