// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): a result the app receives and ignores.
package com.tencent.msdk.remote.api;

import com.tencent.msdk.api.CallbackRet;

public class RelationRet extends CallbackRet {
}
