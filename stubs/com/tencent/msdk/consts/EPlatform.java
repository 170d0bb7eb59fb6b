// Stand-in for MSDK (Tencent's QQ and WeChat sign-in SDK): the platforms, each with its number.
package com.tencent.msdk.consts;

public enum EPlatform {
	ePlatform_None(0), ePlatform_Weixin(1), ePlatform_QQ(2);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/** The platform of that number; ePlatform_None for a number it does not know. */
	public static EPlatform getEnum(int value) {
		for (EPlatform platform : values()) {
			if (platform.value == value) {
				return platform;
			}
		}
		return ePlatform_None;
	}
}
