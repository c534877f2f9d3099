/*
 * Starts PayActivity with the extras huanMainActivity sends and inspects the PayInfo handed to its
 * HuanPayView. The huan extra picks the account type. A value of 1 gives a HUANTEST account with a
 * numeric id of at least 15 digits. A value of 2 gives a BIGPAD account read from a content
 * provider, which the tests register with DeviceData.
 */
package com.ixriza.android.huanpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.huan.huanpay4.HuanPayView;
import tv.huan.huanpay4.been.PayInfo;
import tv.huan.huanpay4.util.BigpadUtil;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	/** The BIGPAD device's account data: each URI answers the last part of its path, upper-cased. */
	public static class DeviceData extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
			cursor.addRow(new Object[] { uri.getLastPathSegment().toUpperCase() });
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The intent as huanMainActivity sends it. */
	static Intent order(int huan) {
		// huan selects the account type; the order fields arrive as separate extras.
		return new Intent().putExtra("PayData", "{}").putExtra("productName", "Gold").putExtra("productCount", "1")
				.putExtra("productPrice", "6.00").putExtra("appSerialNo", "S1").putExtra("appPayKey", "K1")
				.putExtra("noticeUrl", "http://localhost/notice").putExtra("huan", huan);
	}

	static PayActivity start(Intent intent) {
		// The intent carries no component until setClass names PayActivity.
		intent.setClass(RuntimeEnvironment.getApplication(), PayActivity.class);
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	@Test
	public void huanTestAccountReachesThePayView() {
		PayInfo info = ((HuanPayView) start(order(1)).findViewById(R.id.webview)).getPayInfo();
		assertEquals("Gold|1|6.00|S1|K1|http://localhost/notice", info.productName + "|" + info.productCount + "|"
				+ info.productPrice + "|" + info.appSerialNo + "|" + info.appPayKey + "|" + info.noticeUrl);
		assertEquals("md5", info.signType);
		assertEquals("HUANTEST", info.validateType);
		// The HUANTEST account is a number of 15 or more digits, also used as validateParam.
		assertTrue(info.accountID.matches("\\d{15,}"));
		assertEquals(info.accountID, info.validateParam);
	}

	@Test
	public void bigpadAccountComesFromTheDevice() {
		// Registers DeviceData under the authority BigpadUtil queries, so each read returns its
		// path's last segment upper-cased.
		Robolectric.setupContentProvider(DeviceData.class, BigpadUtil.AUTHORITY);
		PayInfo info = ((HuanPayView) start(order(2)).findViewById(R.id.webview)).getPayInfo();
		assertEquals("BIGPAD", info.validateType);
		assertEquals("DM", info.termUnitParam);
		assertEquals("UNAME", info.accountID);
		// validateParam joins the uname, utk, appid and appkey values with |, in that order.
		assertEquals("UNAME|UTK|APPID|APPKEY", info.validateParam);
	}

	@Test
	public void backKeyGoesToThePage() {
		PayActivity pay = start(order(1));
		// onKeyDown consumes back and the screen finishes.
		assertTrue(pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(pay.isFinishing());
	}
}
