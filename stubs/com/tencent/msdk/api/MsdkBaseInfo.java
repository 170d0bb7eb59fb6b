// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): the app's ids and keys.
package com.tencent.msdk.api;

public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String wxAppId;
	public String wxAppKey;
	public String offerId;
}
