/*
 * Inherits all behavior unchanged from BaseForwardActivity, adding no code of its own.
 */
package com.tencent.tmgp.olympus.push;

import com.tencent.msdk.push.BaseForwardActivity;

public class ForwardActivity extends BaseForwardActivity {
}
