// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): a login result.
package com.tencent.msdk.api;

import java.util.Vector;

public class LoginRet extends CallbackRet {
	public String open_id = "";
	public Vector<TokenRet> token = new Vector<TokenRet>();
	public String pf = "";
	public String pf_key = "";
}
