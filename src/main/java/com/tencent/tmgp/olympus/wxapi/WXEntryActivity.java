/*
 * Inherits all behavior unchanged from BaseWXEntryActivity, adding no code of its own.
 */
package com.tencent.tmgp.olympus.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
