/*
 * Base for functions the AIR host calls: call goes straight to doCall, whose base version stores
 * the host activity in view and the context in Keys.vbc. The helpers never throw; on any failure
 * they log under "ane" and fall back to 0 or null.
 */
package com.ixriza.android.huanpay;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public abstract class WeChatFun implements FREFunction {

	protected Activity view;

	@Override
	public FREObject call(FREContext ctx, FREObject[] params) {
		return doCall(ctx, params);
	}

	public FREObject doCall(FREContext ctx, FREObject[] params) {
		view = ctx.getActivity();
		Keys.vbc = (BasiclibExtensionContext) ctx;
		return null;
	}

	public int getInt(FREObject[] params, int i) {
		try {
			// An index past the end or a value that is not an int lands in the catch, so getInt on
			// a one-element array at index 1 gives 0.
			return params[i].getAsInt();
		} catch (Exception e) {
			Keys.myDebug("ane", "getInt error:" + e.getMessage());
			return 0;
		}
	}

	public String getString(FREObject[] params, int i) {
		try {
			return params[i].getAsString();
		} catch (Exception e) {
			Keys.myDebug("ane", "getString error:" + e.getMessage());
			return null;
		}
	}

	public FREObject fromBoolean(boolean b) {
		try {
			return FREObject.newObject(b);
		} catch (Exception e) {
			Keys.myDebug("ane", "fromBoolean error:" + e.getMessage());
			return null;
		}
	}
}
