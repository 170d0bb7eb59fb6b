/*
 * Reads string settings such as app ids, keys and tips from the asset property.properties through
 * one shared instance. Every defaultProperties call reloads the asset into a static Properties
 * table before returning the instance, and getPropertiesValue reinterprets the stored values as
 * UTF-8.
 */
package com.tencent.tmgp.olympus;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	@SuppressWarnings("static-access")
	public PropertiesUtil() {
		// properties is static, so this fills the shared table that all lookups read.
		if (this.properties == null)
			this.properties = new Properties();
	}

	public static String QQ_APP_ID = "qqAppId";
	public static String QQ_APP_KEY = "qqAppKey";
	public static String WX_APP_ID = "wxAppId";
	public static String WX_APP_KEY = "wxAppKey";
	public static String PAY_ENV = "payEnv";
	public static String QQ_NOT_INSTALL_TIP = "qqNotInstallTip";
	public static String WX_NOT_INSTALL_TIP = "wxNotInstallTip";
	public static String PAY_EXCEPTION_TIP = "payExceptionTip";
	public static String PAY_NEED_LOGIN_TIP = "payNeedLoginTip";

	private static Properties properties = null;
	private static String PROPERTY_NAME = "property.properties";
	private static PropertiesUtil _instance = null;

	public synchronized static PropertiesUtil defaultProperties(Context context) {
		if (_instance == null)
			_instance = new PropertiesUtil();
		// Loading again overwrites keys already present; if the asset cannot be opened, the stack
		// trace is printed and the earlier values stay.
		try (InputStream in = context.getAssets().open(PROPERTY_NAME)) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return _instance;
	}

	public String getPropertiesValue(String key) {
		String value = null;
		try {
			value = properties.getProperty(key);
			// Properties.load reads bytes as ISO-8859-1, so turning the chars back into those
			// bytes and decoding them as UTF-8 restores multibyte text. For a missing key,
			// getProperty gives null, the call here throws, and the method returns null.
			value = new String(value.getBytes("ISO-8859-1"),"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
