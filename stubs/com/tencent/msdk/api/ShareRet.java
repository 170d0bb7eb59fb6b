// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): a result the app receives and ignores.
package com.tencent.msdk.api;

public class ShareRet extends CallbackRet {
}
