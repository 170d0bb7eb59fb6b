// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): one token of a login
// (type 1 QQ access, 2 QQ pay, 3 WeChat access, 5 WeChat refresh).
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value;
	public long expiration;
}
