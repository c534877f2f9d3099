/*
 * Runs one whole pay flow from the command line. It loads the extension, calls the market check
 * and the pay call, and plays each activity that gets started. It then presses back on the pay
 * screen and hands that screen's result back before printing every status event.
 */
package com.ixriza.android.huanpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start: does the AIR host's part, as the runtime and Android would, and prints the status events.
 * mvn test -Dtest=HostExample -Dpay='{"productName":..}' -Duid=..
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		// Without -Dpay the order is the same one the tests use.
		String pay = System.getProperty("pay", "{\"productName\":\"Gold\",\"productPrice\":\"6.00\","
				+ "\"appSerialNo\":\"S1\",\"appPayKey\":\"K1\",\"noticeUrl\":\"http://localhost/notice\"}");
		String uid = System.getProperty("uid", "user1");

		BasiclibExtension extension = new BasiclibExtension();
		extension.initialize();
		FREContext ctx = extension.createContext("");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ctx.setActivity(host);

		FREFunction huanFunc = ctx.getFunctions().get("huan_func");
		huanFunc.call(ctx, new FREObject[] { FREObject.newObject(1) });
		huanFunc.call(ctx, new FREObject[] { FREObject.newObject(2), FREObject.newObject(pay), FREObject.newObject(uid) });

		IntentForResult toMain = shadowOf(host).getNextStartedActivityForResult();
		// Null when the pay call started nothing.
		if (toMain != null) {
			huanMainActivity main = Robolectric.buildActivity(huanMainActivity.class, toMain.intent).setup().get();
			IntentForResult toPay = shadowOf(main).getNextStartedActivityForResult();
			// Null when huanMainActivity rejected the order, as with a missing field.
			if (toPay != null) {
				PayActivity screen = Robolectric.buildActivity(PayActivity.class, toPay.intent).setup().get();
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				// The pay page answers unpaid unless answerPaid is set, so pressing back yields an
				// unpaid answer for huanMainActivity to report.
				shadowOf(main).receiveResult(toPay.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			}
		}

		extension.dispose();
		// Each line prints an event's code, then its level.
		for (String[] event : ctx.events) {
			System.out.println(event[0] + " " + event[1]);
		}
	}
}
