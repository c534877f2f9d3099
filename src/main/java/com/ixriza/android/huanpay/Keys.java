/*
 * Holds shared static state and helpers for the extension: the context that activities use to send
 * results, a debug switch, numeric codes put into error JSON, and logging, JSON-building and
 * app-name utilities.
 */
package com.ixriza.android.huanpay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Keys {


	public static BasiclibExtensionContext vbc;

	/**
	 * Any value other than 1 silences myDebug; Log output is then skipped entirely.
	 */
	public static int isDebug = 1;

	public static String szplatform;
	
	public static String userInfo;

	public static int PAY_Param = 4;

	public static int PAY_Cancel = 5;

	public static int PAY_Error = 6; 

	public static int AUTH_ActivityGetdata = 7;

	public static int INIT_initError = 8;

	public static int AUTH_Cancel = 15;

	public static Boolean payedTask = false;

	// 语音---------------------------------------
	public static int ASR_SUCCESS = 1;

	public static int ASR_ERROR = 2;

	public static int ASR_STATUS_START = 3;

	public static int ASR_STATUS_STOP = 4;
	
	public static int RECORD_STATUS = 5;
	
	public static int RECORD_ERROR = 6;

	public static void myDebug(String tag, String szLine) {

		if (isDebug == 1) {
			Log.i(tag, szLine);
		}
	}

	/**
	 * For example, errJson(4, "x") yields {"success":0,"ErrCode":4, "ErrStr":"x"}, with szDesc
	 * inserted exactly as given.
	 */
	public static String errJson(int nCode, String szDesc) {

		return String.format(
				"{\"success\":0,\"ErrCode\":%d, \"ErrStr\":\"%s\"}", nCode,
				szDesc);
	}

	/**
	 * Looks up the label of the calling package; if the package is not found, the trace is printed
	 * and the empty initial value is returned.
	 */
	public static String getAppName(Context context) {
		String appName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
			appName = (String) packageManager
					.getApplicationLabel(applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}
}
