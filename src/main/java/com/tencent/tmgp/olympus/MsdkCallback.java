/*
 * Turns MSDK login results into LoginCallBackBean JSON and sends it to the Unity method
 * loginCallBack on the object "leitingsdk"; MainActivity installs it as the observer. Each branch
 * starts at status "2", and only flag 0 on QQ or Weixin changes it to "1". That flag also fills in
 * the tokens, the user id and the session pair that payHandler later sends with a purchase.
 * Install and version failures also show a tip from the properties file, and the remaining
 * notifications are left empty.
 */
package com.tencent.tmgp.olympus;

import com.google.gson.Gson;
import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.pf.WGPfManager;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.tmgp.olympus.bean.LoginCallBackBean;
import com.unity3d.player.UnityPlayer;

public class MsdkCallback implements WGPlatformObserver {

	@Override
	public void OnLoginNotify(LoginRet ret) {
		EPlatform platform = EPlatform.getEnum(ret.platform);
		switch (platform) {
		case ePlatform_QQ:
			LoginCallBackBean bean = new LoginCallBackBean();
			bean.setStatus("2");
			// pf and pfKey are filled before the flag check, so failed QQ results carry them too.
			bean.setPf(WGPfManager.getInstance().getPf(null));
			bean.setPfKey(WGPfManager.getInstance().getPfKey());
			switch (ret.flag) {
			case 0:// 登录成功
				String QQaccessToken = "", QQpayToken = "";
				// Tokens are picked by type; a repeated type keeps the last value, and a missing
				// type leaves the empty string.
				for (TokenRet tr : ret.token) {
					switch (tr.type) {
					case 1:// QQ access token
						QQaccessToken = tr.value;
						break;
					case 2:// QQ pay token
						QQpayToken = tr.value;
						break;
					}
				}
				bean.setOpenKey(QQaccessToken);
				bean.setPayToken(QQpayToken);
				bean.setUserId(ret.open_id);
				bean.setType(String.valueOf(ret.platform));
				bean.setStatus("1");
				bean.setMemo(String.valueOf(ret.flag));
				// For QQ the pay token doubles as the user key, which payHandler passes to the
				// purchase.
				bean.setUserKey(QQpayToken);
				// These literals must match the QQ pair payHandler passes for a purchase.
				bean.setSessionId("openid");
				bean.setSessionType("kp_actoken");
				break;
			case 1004:// QQ手Q 没安装
				bean.setMemo(String.valueOf(ret.flag));
				Utils.showInfo(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.QQ_NOT_INSTALL_TIP));
				break;
			case 1005:// QQ手Q 版本过低
				bean.setMemo(String.valueOf(ret.flag));
				// Both 1004 and 1005 show the same not-installed tip.
				Utils.showInfo(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.QQ_NOT_INSTALL_TIP));
				break;
			default:
				// Any other flag only records its number in memo; for example, flag 1 gives memo
				// "1" with status "2".
				bean.setMemo(String.valueOf(ret.flag));
				break;
			}
			UnityPlayer.UnitySendMessage("leitingsdk", "loginCallBack",
					new Gson().toJson(bean));
			break;

		case ePlatform_Weixin:
			LoginCallBackBean wxBean = new LoginCallBackBean();
			wxBean.setStatus("2");
			wxBean.setPf(WGPfManager.getInstance().getPf(null));
			wxBean.setPfKey(WGPfManager.getInstance().getPfKey());
			switch (ret.flag) {
			case 0:// 登录成功
				String wxAccessToken = "";
				for (TokenRet tr : ret.token) {
					switch (tr.type) {
					case 3:// WX access token
						wxAccessToken = tr.value;
						break;
					}
				}
				wxBean.setOpenKey(wxAccessToken);
				// No pay token is taken for Weixin, so payToken is empty and the access token
				// becomes the user key.
				wxBean.setPayToken("");
				wxBean.setUserId(ret.open_id);
				wxBean.setType(String.valueOf(ret.platform));
				wxBean.setStatus("1");
				wxBean.setMemo(String.valueOf(ret.flag));
				wxBean.setUserKey(wxAccessToken);
				// These literals must match the Weixin pair payHandler passes for a purchase.
				wxBean.setSessionId("hy_gameid");
				wxBean.setSessionType("wc_actoken");
				break;
			case 2000:// 微信 没安装
				wxBean.setMemo(String.valueOf(ret.flag));
				Utils.showInfo(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.WX_NOT_INSTALL_TIP));
				break;
			case 2001:// 微信 版本过低
				wxBean.setMemo(String.valueOf(ret.flag));
				// Both 2000 and 2001 show the same Weixin tip.
				Utils.showInfo(PropertiesUtil.defaultProperties(Utils.activity).getPropertiesValue(PropertiesUtil.WX_NOT_INSTALL_TIP));
				break;
			default:
				wxBean.setMemo(String.valueOf(ret.flag));
				break;
			}
			UnityPlayer.UnitySendMessage("leitingsdk", "loginCallBack",
					new Gson().toJson(wxBean));
			break;
		default:
			// Other platforms get no pf data or tokens; memo packs both values, such as
			// "flag:0|platform:" followed by the enum's name.
			LoginCallBackBean otherBean = new LoginCallBackBean();
			otherBean.setStatus("2");
			otherBean.setMemo("flag:" + ret.flag + "|platform:"
					+ platform.toString());
			UnityPlayer.UnitySendMessage("leitingsdk", "loginCallBack",
					new Gson().toJson(otherBean));
			break;
		}
	}

	@Override
	public void OnShareNotify(ShareRet ret) {

	}

	@Override
	public String OnCrashExtMessageNotify() {
		// Returns the same fixed string for every crash report.
		return "test";
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {

	}

	@SuppressWarnings("unused")
	private void logCallbackRet(CallbackRet cr) {
	}

	@Override
	public void OnRelationNotify(RelationRet relationRet) {
	}

	@Override
	public void OnLocationNotify(RelationRet relationRet) {
	}

	@Override
	public void OnFeedbackNotify(int flag, String desc) {

	}
}
