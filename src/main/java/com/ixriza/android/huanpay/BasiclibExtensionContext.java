/*
 * Native-extension context that exposes a single ActionScript-callable function, "huan_func",
 * backed by huanPay, and lets Java code send status events back to the AIR runtime.
 */
package com.ixriza.android.huanpay;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class BasiclibExtensionContext extends FREContext {

	public BasiclibExtensionContext() {

	}

	@Override
	public void dispose() {
		Log.i("ane", "dispose");

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		Log.i("ane", "map");
		functionMap.put("huan_func", new huanPay());

		return functionMap;
	}

	/**
	 * Logs the pair and then queues it to the ActionScript side as a status event, with szEvent as
	 * the code and szInfo as the level.
	 */
	public void dispatchEvent(String szEvent, String szInfo) {
		Keys.myDebug(szEvent, szInfo);
		dispatchStatusEventAsync(szEvent, szInfo);
	}
}
