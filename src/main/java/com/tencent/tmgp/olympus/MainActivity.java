/*
 * Bridges a Unity game to the MSDK login library and the Unipay purchase plugin. The Unity-facing
 * methods qqLogin, wxLogin, autoLogin, loginOut and pay only post a Message to the shared static
 * handler. Its handleMessage then runs the matching MSDK call, or payHandler, on the handler's
 * thread. onCreate configures MSDK from property values and installs MsdkCallback as its observer,
 * while onStart binds a fresh UnipayPlugAPI each time, which payHandler relies on. Purchase
 * results and expired-login notices come back through unipayStubCallBack and are sent as JSON to
 * the Unity object "leitingsdk".
 */
package com.tencent.tmgp.olympus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.olympus.bean.LoginCallBackBean;
import com.tencent.tmgp.olympus.bean.PayBean;
import com.tencent.tmgp.olympus.bean.PayCallBackBean;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Shared by the static payHandler and the callback stub; it stays null until the first
	 * onStart, and each later onStart replaces it.
	 */
	private static UnipayPlugAPI unipayAPI = null;

	/**
	 * Built with the no-argument constructor, so it runs messages on the Looper of the thread that
	 * first initializes this class. For what 1, arg1 selects the login action: 1 is QQ, 2 is WX, 3
	 * is the stored local login and 4 is logout. For what 2, obj holds the purchase JSON string.
	 */
	private static Handler s_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 1) {
					// Login with QQ
					WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
				} else if (msg.arg1 == 2) {
					// Login with WX
					WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
				} else if (msg.arg1 == 3) {
					// Auto Login
					WGPlatform.WGLoginWithLocalInfo();
				} else if (msg.arg1 == 4) {
					WGPlatform.WGLogout();
				}
				break;
			case 2:
				// String.valueOf turns a null obj into the text "null" rather than throwing.
				MainActivity.payHandler(String.valueOf(msg.obj));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Parses the JSON into a PayBean and reapplies the environment and offer id from the
	 * properties file on every call. It renders the drawable sample_yuanbao into PNG bytes as app
	 * data, then starts a coin purchase whose session id and type strings depend on the platform.
	 * The same pairs are set by MsdkCallback after a successful QQ or WX login.
	 */
	public static void payHandler(String params) {
		Gson gson = new Gson();
		PayBean bean = gson.fromJson(params, PayBean.class);
		try {
			unipayAPI.setEnv(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.PAY_ENV));
			unipayAPI.setOfferId(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.QQ_APP_ID));
			unipayAPI.setLogEnable(true);
			Bitmap bmp = BitmapFactory.decodeResource(Utils.activity.getResources(), R.drawable.sample_yuanbao);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 does not change the bytes.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] appResData = baos.toByteArray();
			// A type that maps to neither QQ nor Weixin falls to default, and no purchase starts.
			EPlatform type = EPlatform.getEnum(Integer.valueOf(bean.getType()));
			switch (type) {
			case ePlatform_QQ:
				unipayAPI.SaveGameCoinsWithNum(bean.getUserId(), bean.getUserKey(),
				"openid", "kp_actoken",
				bean.getZoneId(), bean.getPf(), bean.getPfKey(), "common",
				bean.getSaveValue(), /* purchase value */
				false,
				appResData /* app data */);
				break;
			case ePlatform_Weixin:
				unipayAPI.SaveGameCoinsWithNum(bean.getUserId(), bean.getUserKey(),
				"hy_gameid", "wc_actoken",
				bean.getZoneId(), bean.getPf(), bean.getPfKey(), "common",
				bean.getSaveValue(), /* purchase value */
				false,
				appResData /* app data */);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Any exception after parsing, in setup or in the purchase call, ends here and only
			// shows the configured tip; nothing is sent back to Unity.
			Utils.showInfo(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.PAY_EXCEPTION_TIP));
		}
	}

	/**
	 * Rebuilt for every Unipay result and read only inside UnipayCallBack.
	 */
	private PayCallBackBean payCallBackBean;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = PropertiesUtil.defaultProperties(this).getPropertiesValue(PropertiesUtil.QQ_APP_ID);
		// offerId takes the QQ app id, the same value payHandler passes to setOfferId.
		baseInfo.offerId = PropertiesUtil.defaultProperties(this).getPropertiesValue(PropertiesUtil.QQ_APP_ID);
		baseInfo.qqAppKey = PropertiesUtil.defaultProperties(this).getPropertiesValue(PropertiesUtil.QQ_APP_KEY);
		baseInfo.wxAppId = PropertiesUtil.defaultProperties(this).getPropertiesValue(PropertiesUtil.WX_APP_ID);
		baseInfo.wxAppKey = PropertiesUtil.defaultProperties(this).getPropertiesValue(PropertiesUtil.WX_APP_KEY);

		/**
		 * initialize msdk with qq_id, qq_key, wx_appid, wx_appkey and offerId
		 */
		WGPlatform.Initialized(this, baseInfo);

		/**
		 * set declaration permission
		 */
		WGPlatform.WGSetPermission(16777215);

		// The observer is in place before handleCallback, so a login result carried by the launch
		// intent has somewhere to go.
		WGPlatform.WGSetObserver(new MsdkCallback());
		WGPlatform.handleCallback(getIntent());
		Utils.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		WGPlatform.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WGPlatform.onDestory(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		/**
		 * pass the returned intent to MSDK so it can deliver the login result
		 */
		super.onNewIntent(intent);
		WGPlatform.handleCallback(intent);
	}

	/**
	 * Each login method and pay only queue a message, so they return at once and the work runs
	 * later on the handler's thread.
	 */
	public void autoLogin() {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 3;
		s_handler.sendMessage(msg);
	}

	public void qqLogin() {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 1;
		s_handler.sendMessage(msg);
	}

	public void wxLogin() {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 2;
		s_handler.sendMessage(msg);

	}

	public void loginOut() {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 4;
		s_handler.sendMessage(msg);
	}

	public void pay(String params) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = params;
		s_handler.sendMessage(msg);
	}

	@Override
	protected void onStart() {
		// Every start unbinds the previous API object, then creates and binds a new one in its
		// place. Logging is off here and is switched on per purchase in payHandler.
		if (unipayAPI != null)
			unipayAPI.unbindUnipayService();
		unipayAPI = new UnipayPlugAPI(this);
		unipayAPI.bindUnipayService();
		unipayAPI.setLogEnable(false);
		unipayAPI.setCallBack(unipayStubCallBack);
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		WGPlatform.onResume();
	}

	/**
	 * Receives Unipay's results; both methods forward JSON to the Unity object "leitingsdk".
	 */
	IUnipayServiceCallBack.Stub unipayStubCallBack = new IUnipayServiceCallBack.Stub() {

		@Override
		public void UnipayNeedLogin() throws RemoteException { //登陆失效
			Log.i("UnipayPlugAPI", "UnipayNeedLogin");
			LoginCallBackBean bean = new LoginCallBackBean();
			// Status "2" is the same non-success value MsdkCallback sends, so this reaches
			// loginCallBack in the same form as a failed login.
			bean.setStatus("2");
			UnityPlayer.UnitySendMessage("leitingsdk", "loginCallBack",
					new Gson().toJson(bean));
		}

		@Override
		public void UnipayCallBack(int resultCode, int payChannel,
				int payState, int providerState, int saveNum, String resultMsg,
				String extendInfo) throws RemoteException {
			Log.i("UnipayPlugAPI", "UnipayCallBack \n\n"
					+ "resultCode = " + resultCode + "\n" + "payChannel = "
					+ payChannel + "\n" + "payState = " + payState + "\n"
					+ "providerState = " + providerState + "\n" + "saveType = "
					+ extendInfo);
			// Every int argument is stored as its decimal string; for example, payState 0 becomes
			// "0".
			payCallBackBean = new PayCallBackBean();
			payCallBackBean.setExtendInfo(extendInfo);
			payCallBackBean.setPayChannel(String.valueOf(payChannel));
			payCallBackBean.setPayState(String.valueOf(payState));
			payCallBackBean.setProvideState(String.valueOf(providerState));
			payCallBackBean.setResultCode(String.valueOf(resultCode));
			payCallBackBean.setResultMsg(resultMsg);
			payCallBackBean.setSaveNum(String.valueOf(saveNum));
			
			// On result code -2 the service is bound again, and the result is still forwarded to
			// Unity afterwards.
			if(resultCode == -2){
				unipayAPI.bindUnipayService();
			}
			Gson gson = new Gson();
			UnityPlayer.UnitySendMessage("leitingsdk", "payCallBack",
					gson.toJson(payCallBackBean));
		}

	};

}
