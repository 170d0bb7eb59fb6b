// Stand-in for Unipay (Tencent's payment service). It is billing, and nothing is paid here: every
// purchase logs its request and answers unpaid, or asks for a login when it has no user key.
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class UnipayPlugAPI {
	private static final String TAG = "UnipayPlugAPI";

	private IUnipayServiceCallBack callBack;
	private String env;
	private String offerId;

	public UnipayPlugAPI(Context context) {
	}

	public void setCallBack(IUnipayServiceCallBack callBack) {
		this.callBack = callBack;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setLogEnable(boolean logEnable) {
	}

	public void bindUnipayService() {
		Log.i(TAG, "bindUnipayService");
	}

	public void unbindUnipayService() {
		Log.i(TAG, "unbindUnipayService");
	}

	public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId,
			String sessionType, String zoneId, String pf, String pfKey, String acctType,
			String saveValue, boolean isCanChange, byte[] appResData) throws RemoteException {
		Log.i(TAG, "SaveGameCoinsWithNum env=" + env + " offerId=" + offerId + " userId=" + userId
				+ " userKey=" + userKey + " sessionId=" + sessionId + " sessionType=" + sessionType
				+ " zoneId=" + zoneId + " pf=" + pf + " pfKey=" + pfKey + " acctType=" + acctType
				+ " saveValue=" + saveValue + " isCanChange=" + isCanChange
				+ " appResData=" + appResData.length + " bytes");
		if (userKey == null || userKey.isEmpty()) {
			callBack.UnipayNeedLogin();
		} else {
			callBack.UnipayCallBack(-1, 0, -1, -1, 0, "nothing was paid: " + saveValue
					+ " coins not bought (stand-in billing)", "");
		}
	}
}
