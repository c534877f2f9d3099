/*
 * Drives the extension as the AIR host would. The helpers make a context with an activity, call
 * huan_func with a function number and String arguments, and read back the newest status event
 * sent to the context. The tests cover loading and dispose, the market check (function 1) and the
 * one-at-a-time pay call (function 2).
 */
package com.ixriza.android.huanpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BasiclibExtensionTest {

	/**
	 * An order with the five fields the pay screen needs; HuanMainActivityTest expects these
	 * values to reach it unchanged, with a productCount of 1 added.
	 */
	static final String ORDER = "{\"productName\":\"Gold\",\"productPrice\":\"6.00\",\"appSerialNo\":\"S1\","
			+ "\"appPayKey\":\"K1\",\"noticeUrl\":\"http://localhost/notice\"}";

	@After
	public void reset() {
		// IsPay is static, so a pay call left pending in one test would turn away the first pay
		// call of the next.
		huanPay.IsPay = false;
	}

	/** A context as the AIR host makes it, handed the host's activity. */
	static FREContext context() {
		FREContext ctx = new BasiclibExtension().createContext("");
		// The functions read the activity from the context, so it must be set before any call.
		ctx.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		return ctx;
	}

	/** Calls huan_func as ActionScript does: the function number, then its Strings. */
	static FREObject huanFunc(FREContext ctx, int func, String... args) {
		FREObject[] params = new FREObject[args.length + 1];
		params[0] = FREObject.newObject(func);
		for (int i = 0; i < args.length; i++) {
			params[i + 1] = FREObject.newObject(args[i]);
		}
		return ctx.getFunctions().get("huan_func").call(ctx, params);
	}

	static JSONObject lastEvent(FREContext ctx, String code) throws Exception {
		// Events are kept in dispatch order, so the last entry is the newest; with no events this
		// index is -1 and throws.
		String[] event = ctx.events.get(ctx.events.size() - 1);
		assertEquals(code, event[0]);
		return new JSONObject(event[1]);
	}

	@Test
	public void loadGivesHuanFuncAndDisposeReachesTheContext() {
		BasiclibExtension extension = new BasiclibExtension();
		extension.initialize();
		FREContext ctx = extension.createContext("");
		assertTrue(ctx instanceof BasiclibExtensionContext);
		assertTrue(ctx.getFunctions().get("huan_func") instanceof huanPay);
		ShadowLog.clear();
		extension.dispose();
		// the extension and its context each log "dispose"
		assertEquals(2, ShadowLog.getLogsForTag("ane").stream().filter(l -> l.msg.equals("dispose")).count());
	}

	@Test
	public void marketCheckTellsWhetherTheMarketIsInstalled() throws Exception {
		FREContext ctx = context();
		huanFunc(ctx, 1);
		JSONObject absent = lastEvent(ctx, "available");
		assertFalse(absent.getBoolean("available"));
		// Code is 40001 whether or not the market is installed; only available changes.
		assertEquals(40001, absent.getInt("Code"));
		PackageInfo market = new PackageInfo();
		market.packageName = "com.dangbeimarket";
		shadowOf(ctx.getActivity().getPackageManager()).installPackage(market);
		huanFunc(ctx, 1);
		JSONObject installed = lastEvent(ctx, "available");
		assertTrue(installed.getBoolean("available"));
		assertEquals(40001, installed.getInt("Code"));
	}

	@Test
	public void payCallStartsOnePaymentAtATime() {
		FREContext ctx = context();
		// The first pay call answers false and starts huanMainActivity with the order in PayData.
		assertFalse(huanFunc(ctx, 2, ORDER, "u1").getAsBool());
		Intent started = shadowOf(ctx.getActivity()).getNextStartedActivityForResult().intent;
		assertEquals(huanMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ORDER, started.getStringExtra("PayData"));
		// A second call while the first payment is unfinished starts nothing.
		huanFunc(ctx, 2, ORDER, "u2");
		assertNull(shadowOf(ctx.getActivity()).getNextStartedActivityForResult());
	}
}
