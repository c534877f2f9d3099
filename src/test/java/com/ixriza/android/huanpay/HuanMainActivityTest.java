/*
 * Follows a payment through huanMainActivity: pay makes the pay call and builds the activity it
 * asked for, which in turn asks for PayActivity. The tests check the extras passed on, the error
 * for a bad order, and the events for a cancel, an unpaid result and a paid result. assertCleared
 * then shows that each ending frees the next pay call.
 */
package com.ixriza.android.huanpay;

import static com.ixriza.android.huanpay.BasiclibExtensionTest.ORDER;
import static com.ixriza.android.huanpay.BasiclibExtensionTest.context;
import static com.ixriza.android.huanpay.BasiclibExtensionTest.huanFunc;
import static com.ixriza.android.huanpay.BasiclibExtensionTest.lastEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.adobe.fre.FREContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import tv.huan.huanpay4.HuanPayView;

@RunWith(RobolectricTestRunner.class)
public class HuanMainActivityTest {

	@After
	public void reset() {
		// Both flags are static; a leftover answerPaid would make later pay pages answer paid.
		huanPay.IsPay = false;
		HuanPayView.answerPaid = false;
	}

	/** huan_func(2) with the order, and the activity that it asked for. */
	static huanMainActivity pay(FREContext ctx, String order) {
		huanFunc(ctx, 2, order, "u1");
		// Takes the intent the host activity was asked to start, so the pay call must have started
		// one.
		Intent intent = shadowOf(ctx.getActivity()).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(huanMainActivity.class, intent).setup().get();
	}

	@Test
	public void orderIsHandedToThePayScreen() {
		IntentForResult request = shadowOf(pay(context(), ORDER)).getNextStartedActivityForResult();
		Intent intent = request.intent;
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, request.requestCode);
		// ORDER has no productCount, yet the pay screen gets 1; the other five values pass through
		// as given.
		assertEquals("Gold|1|6.00|S1|K1|http://localhost/notice", intent.getStringExtra("productName") + "|"
				+ intent.getStringExtra("productCount") + "|" + intent.getStringExtra("productPrice") + "|"
				+ intent.getStringExtra("appSerialNo") + "|" + intent.getStringExtra("appPayKey") + "|"
				+ intent.getStringExtra("noticeUrl"));
		// huan is 1 for this order; PayActivityTest shows that value selects the HUANTEST account.
		assertEquals(1, intent.getIntExtra("huan", 0));
	}

	/** The payment has ended: the activity finishes and the next pay call starts again. */
	static void assertCleared(FREContext ctx, huanMainActivity main) {
		assertTrue(main.isFinishing());
		huanFunc(ctx, 2, ORDER, "u1");
		// A started activity proves the earlier payment no longer blocks pay calls; IsPay is then
		// cleared for the caller's next round.
		assertNotNull(shadowOf(ctx.getActivity()).getNextStartedActivityForResult());
		huanPay.IsPay = false;
	}

	@Test
	public void badOrEmptyOrderIsAParamErrorAndClearsThePayment() throws Exception {
		// Renaming the appPayKey field and an empty string both fail the order check.
		for (String order : new String[] { ORDER.replace("appPayKey", "other"), "" }) {
			FREContext ctx = context();
			huanMainActivity main = pay(ctx, order);
			// No pay screen is started for a rejected order.
			assertNull(shadowOf(main).getNextStartedActivityForResult());
			JSONObject error = lastEvent(ctx, "SuccessData");
			assertEquals(0, error.getInt("success"));
			assertEquals(Keys.PAY_Param, error.getInt("ErrCode"));
			assertCleared(ctx, main);
		}
	}

	@Test
	public void leavingWithoutAResultIsACancelAndClearsThePayment() throws Exception {
		FREContext ctx = context();
		huanMainActivity main = pay(ctx, ORDER);
		// A cancel with no result data, as when the pay screen is left without one.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Keys.PAY_Cancel, lastEvent(ctx, "SuccessData").getInt("ErrCode"));
		assertCleared(ctx, main);
	}

	@Test
	public void resultIsReportedAndClearsThePayment() throws Exception {
		// The page answers unpaid first, then paid: Code is 40004 for unpaid and 40002 for paid.
		for (boolean paid : new boolean[] { false, true }) {
			HuanPayView.answerPaid = paid;
			FREContext ctx = context();
			huanMainActivity main = pay(ctx, ORDER);
			IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
			PayActivity screen = Robolectric.buildActivity(PayActivity.class, request.intent).setup().get();
			// Back finishes the screen, whose result the page set on loading.
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(),
					shadowOf(screen).getResultIntent());
			assertEquals(paid ? 40002 : 40004, lastEvent(ctx, "SuccessData").getInt("Code"));
			assertCleared(ctx, main);
		}
	}
}
