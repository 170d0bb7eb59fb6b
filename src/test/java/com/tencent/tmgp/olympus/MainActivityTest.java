/*
 * Drives MainActivity under Robolectric as the Unity game would, feeding login results in as
 * intents and reading back what the game and the billing API receive. Login results are posted to
 * the main looper, so each reader idles it before looking. Messages to the game are read from the
 * UnityPlayer log tag and billing calls from the UnipayPlugAPI tag. sent() clears the whole log so
 * the next check sees only new lines, so a test that needs both readers calls billingLog() first.
 */
package com.tencent.tmgp.olympus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.tmgp.olympus.push.ForwardActivity;
import com.tencent.tmgp.olympus.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The game's calls and the platforms' answers, through MainActivity as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String QQ_TIP = "您还没有安装QQ或QQ版本过低，请安装最新版QQ后再登录";
	/**
	 * The expected JSON for qqSuccess(): userKey and payToken both take the type-2 token "qq-pay",
	 * openKey takes the type-1 token "qq-access", and sessionId and sessionType are the fixed QQ
	 * pair.
	 */
	private static final String QQ_SUCCESS = "{\"status\":\"1\",\"memo\":\"0\",\"type\":\"2\",\"userId\":\"openid-1\","
			+ "\"userKey\":\"qq-pay\",\"openKey\":\"qq-access\",\"payToken\":\"qq-pay\",\"pf\":\"pf-1\","
			+ "\"pfKey\":\"pfkey-1\",\"sessionId\":\"openid\",\"sessionType\":\"kp_actoken\"}";

	/** A login result as the QQ or WeChat app hands it back (see README). */
	private static Intent loginResult(int platform, int flag, int[] tokenTypes, String... tokenValues) {
		// EXTRA_FLAG is always set, which is what makes handleCallback treat the intent as a
		// result. Expirations are sized to tokenTypes because handleCallback indexes all three
		// arrays in step, so tokenValues needs as many entries as tokenTypes.
		return new Intent().putExtra(WGPlatform.EXTRA_PLATFORM, platform).putExtra(WGPlatform.EXTRA_FLAG, flag)
				.putExtra(WGPlatform.EXTRA_OPEN_ID, "openid-1").putExtra(WGPlatform.EXTRA_PF, "pf-1")
				.putExtra(WGPlatform.EXTRA_PF_KEY, "pfkey-1").putExtra(WGPlatform.EXTRA_TOKEN_TYPES, tokenTypes)
				.putExtra(WGPlatform.EXTRA_TOKEN_VALUES, tokenValues)
				.putExtra(WGPlatform.EXTRA_TOKEN_EXPIRATIONS, new long[tokenTypes.length]);
	}

	private static Intent qqSuccess() {
		// Platform 2 is QQ and flag 0 is success; token types 1 and 2 are QQ access and QQ pay.
		return loginResult(2, 0, new int[] {1, 2}, "qq-access", "qq-pay");
	}

	private static ActivityController<MainActivity> launch(Intent intent) {
		// Brings the activity to the resumed state, as a launcher leaves it.
		return Robolectric.buildActivity(MainActivity.class, intent).create().start().resume();
	}

	/** Runs what was posted, then gives each message the game received, "method json", and forgets them. */
	private static List<String> sent() {
		// Login results only reach the observer once the posted runnable runs, so nothing would be
		// logged yet without this idle.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			// Each line is "gameObject method message"; dropping the leading object name leaves
			// "method json".
			messages.add(item.msg.replaceFirst("^leitingsdk ", ""));
		}
		// Clears every tag, billing lines included.
		ShadowLog.clear();
		return messages;
	}

	/** Runs what was posted, then gives what the billing stand-in logged: its binds and the purchases asked for. */
	private static List<String> billingLog() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnipayPlugAPI")) {
			// Unbind lines are left out, so only binds and purchase requests count.
			if (item.msg.startsWith("SaveGameCoinsWithNum ") || item.msg.equals("bindUnipayService")) {
				log.add(item.msg);
			}
		}
		return log;
	}

	@Test
	public void loginResultInLaunchingIntentReachesGameAndRestartUnbindsOldPayService() {
		// Flag 1005 with no tokens is a failed QQ result; only status, memo, pf and pfKey appear
		// because unset bean fields stay out of the JSON.
		ActivityController<MainActivity> controller = launch(loginResult(2, 1005, new int[0]));
		assertEquals(List.of("loginCallBack {\"status\":\"2\",\"memo\":\"1005\",\"pf\":\"pf-1\",\"pfKey\":\"pfkey-1\"}"), sent());
		assertEquals(QQ_TIP, ShadowToast.getTextOfLatestToast());
		// sent() already cleared the launch bind, so only the restart's unbind and bind remain in
		// the raw log.
		controller.pause().stop().restart();
		assertEquals(List.of("unbindUnipayService", "bindUnipayService"),
				ShadowLog.getLogsForTag("UnipayPlugAPI").stream().map(item -> item.msg).toList());
	}

	@Test
	public void qqLogin() {
		ActivityController<MainActivity> controller = launch(new Intent());
		// Delivers the result to the running activity rather than at launch.
		controller.newIntent(qqSuccess());
		assertEquals(List.of("loginCallBack " + QQ_SUCCESS), sent());
		controller.get().qqLogin();
		// WGLogin reports 1004 for QQ with a fresh LoginRet, whose pf and pf key are empty text,
		// so pf and pfKey come back as "".
		assertEquals(List.of("loginCallBack {\"status\":\"2\",\"memo\":\"1004\",\"pf\":\"\",\"pfKey\":\"\"}"), sent());
		assertEquals(QQ_TIP, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weixinLogin() {
		MainActivity activity = launch(new Intent()).get();
		// The WeChat answer reaches handleCallback through WXEntryActivity, which then finishes.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				loginResult(1, 0, new int[] {3, 5}, "wx-access", "wx-refresh")).create().get();
		assertTrue(entry.isFinishing());
		// For WeChat, userKey and openKey both take the type-3 access token, payToken is empty,
		// and the session pair is hy_gameid and wc_actoken.
		assertEquals(List.of("loginCallBack {\"status\":\"1\",\"memo\":\"0\",\"type\":\"1\",\"userId\":\"openid-1\","
				+ "\"userKey\":\"wx-access\",\"openKey\":\"wx-access\",\"payToken\":\"\",\"pf\":\"pf-1\","
				+ "\"pfKey\":\"pfkey-1\",\"sessionId\":\"hy_gameid\",\"sessionType\":\"wc_actoken\"}"), sent());
		activity.wxLogin();
		// 2000 is the flag WGLogin gives every platform that is not QQ.
		assertEquals(List.of("loginCallBack {\"status\":\"2\",\"memo\":\"2000\",\"pf\":\"\",\"pfKey\":\"\"}"), sent());
		assertEquals("您还没有安装微信或微信版本过低，请安装最新版微信后再登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void autoLoginReportsStoredLoginUntilLogout() {
		ActivityController<MainActivity> controller = launch(new Intent());
		controller.newIntent(qqSuccess());
		// Discards the login message from newIntent so the next check sees only autoLogin's.
		sent();
		controller.get().autoLogin();
		assertEquals(List.of("loginCallBack " + QQ_SUCCESS), sent());
		controller.get().loginOut();
		controller.get().autoLogin();
		// Once WGLogout drops the stored login, auto login fails with flag -1 and platform none,
		// and both appear in the memo.
		assertEquals(List.of("loginCallBack {\"status\":\"2\",\"memo\":\"flag:-1|platform:ePlatform_None\"}"), sent());
	}

	@Test
	public void pushOpensGame() {
		ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class,
				new Intent().putExtra("push", "hello")).create().get();
		// The forwarding activity copies its extras onto the launch intent.
		Intent started = shadowOf(forward).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("hello", started.getStringExtra("push"));
		assertTrue(forward.isFinishing());
	}

	@Test
	public void settingsRecoverUtf8AndGiveNullForMissingKey() {
		PropertiesUtil properties = PropertiesUtil.defaultProperties(launch(new Intent()).get());
		assertEquals(QQ_TIP, properties.getPropertiesValue(PropertiesUtil.QQ_NOT_INSTALL_TIP));
		assertNull(properties.getPropertiesValue("noSuchKey"));
	}

	@Test
	public void payGoesToBillingWithPlatformSessionAndAnswerReachesGame() {
		MainActivity activity = launch(new Intent()).get();
		activity.pay("{\"type\":\"2\",\"userId\":\"openid-1\",\"userKey\":\"qq-pay\",\"zoneId\":\"3\","
				+ "\"pf\":\"pf-1\",\"pfKey\":\"pfkey-1\",\"saveValue\":\"60\"}");
		activity.pay("{\"type\":\"1\",\"userId\":\"openid-2\",\"userKey\":\"wx-access\",\"saveValue\":\"6\"}");
		// Entry 0 is the bind made at launch; entries 1 and 2 are the two purchases in call order.
		List<String> requests = billingLog();
		assertTrue(requests.get(1), requests.get(1).matches("SaveGameCoinsWithNum env=test offerId=1000000000"
				+ " userId=openid-1 userKey=qq-pay sessionId=openid sessionType=kp_actoken zoneId=3 pf=pf-1"
				+ " pfKey=pfkey-1 acctType=common saveValue=60 isCanChange=false appResData=[1-9]\\d* bytes"));
		// Type 1 gets the WeChat session pair even with no zoneId or pf given.
		assertTrue(requests.get(2), requests.get(2).contains(" userId=openid-2 userKey=wx-access sessionId=hy_gameid sessionType=wc_actoken "));
		List<String> results = sent();
		// One unpaid answer comes back per purchase.
		assertEquals(2, results.size());
		assertEquals("payCallBack {\"resultCode\":\"-1\",\"payChannel\":\"0\",\"payState\":\"-1\",\"provideState\":\"-1\","
				+ "\"saveNum\":\"0\",\"resultMsg\":\"nothing was paid: 60 coins not bought (stand-in billing)\","
				+ "\"extendInfo\":\"\"}", results.get(0));
	}

	@Test
	public void payWithoutNumericTypeShowsTipAndOtherPlatformsStartNothing() {
		MainActivity activity = launch(new Intent()).get();
		// A type that is not a number shows a tip and sends nothing to the game.
		activity.pay("{\"type\":\"qq\",\"userKey\":\"k\"}");
		assertEquals(List.of(), sent());
		assertEquals("支付请求有误，请稍后再试", ShadowToast.getTextOfLatestToast());
		activity.pay(null);
		activity.pay("{\"type\":\"0\",\"userKey\":\"k\"}");
		assertEquals(List.of(), sent());
		// The count covers all three calls since launch.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void payWithoutUserKeyAsksGameToLogIn() {
		launch(new Intent()).get().pay("{\"type\":\"2\",\"userId\":\"openid-1\",\"saveValue\":\"60\"}");
		// With no userKey the billing API asks for a login, which reaches the game as a bare
		// status-2 login result.
		assertEquals(List.of("loginCallBack {\"status\":\"2\"}"), sent());
	}

	@Test
	public void resultMinusTwoBindsAgainAndReachesGame() throws Exception {
		MainActivity activity = launch(new Intent()).get();
		// Result code -2 is expected to bind again, which makes two binds with the launch one, and
		// every value is passed on to the game as text.
		activity.unipayStubCallBack.UnipayCallBack(-2, 1, 2, 3, 4, "msg", "ext");
		assertEquals(2, billingLog().size());
		assertEquals(List.of("payCallBack {\"resultCode\":\"-2\",\"payChannel\":\"1\",\"payState\":\"2\","
				+ "\"provideState\":\"3\",\"saveNum\":\"4\",\"resultMsg\":\"msg\",\"extendInfo\":\"ext\"}"), sent());
	}
}
