// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): a result's platform number and flag (0 is success).
package com.tencent.msdk.api;

public class CallbackRet {
	public int platform;
	public int flag;
}
