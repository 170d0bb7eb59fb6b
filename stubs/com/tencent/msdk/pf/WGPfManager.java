// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): the pf and pf key of the login that
// WGPlatform reports, empty text when there is none.
package com.tencent.msdk.pf;

import android.content.Context;

import com.tencent.msdk.api.LoginRet;

public class WGPfManager {
	private static final WGPfManager instance = new WGPfManager();

	/** Set by WGPlatform to the login it reports. */
	public LoginRet login;

	public static WGPfManager getInstance() {
		return instance;
	}

	public String getPf(Context context) {
		return login == null ? "" : login.pf;
	}

	public String getPfKey() {
		return login == null ? "" : login.pf_key;
	}
}
