/*
 * Shows the Huan payment view, built from a PayInfo filled with order fields taken from the
 * launching intent. The "huan" extra picks how the account and validation fields are set before
 * HuanPayView.load starts the payment. The back key is routed to the page's own handler while the
 * view is visible.
 */
package com.ixriza.android.huanpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.huan.huanpay4.HuanPayView;
import tv.huan.huanpay4.been.PayInfo;
import tv.huan.huanpay4.util.BigpadUtil;

@SuppressLint("SimpleDateFormat")
public class PayActivity extends Activity {

	HuanPayView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		setVisible(true);
		Keys.myDebug("signIn", "Logzzz------PayActivity000111");
		webView = findViewById(R.id.webview);
		Keys.myDebug("signIn", "Logzzz------PayActivity1111");
		PayInfo payInfo = new PayInfo();
		Keys.myDebug("signIn", "Logzzz------PayActivity2222");
		payInfo.appSerialNo = this.getIntent().getStringExtra("appSerialNo");
		payInfo.appPayKey = this.getIntent().getStringExtra("appPayKey");
		payInfo.productName = this.getIntent().getStringExtra("productName");
		payInfo.productCount = this.getIntent().getStringExtra("productCount");
		payInfo.productPrice = this.getIntent().getStringExtra("productPrice");
		payInfo.noticeUrl = this.getIntent().getStringExtra("noticeUrl");
		// The signature type is fixed to md5 whatever the caller sends.
		payInfo.signType = "md5";
		
		// 是否是欢网信任环境
		int huan = this.getIntent().getIntExtra("huan", 0);//0表示不是欢网信任环境，1表示欢网信任环境
		Keys.myDebug("signIn", "Logzzz------PayActivity333  appSerialNo:" + this.getIntent().getStringExtra("appSerialNo") +
								"  appPayKey:" + this.getIntent().getStringExtra("appPayKey") +
								"  productName:" + this.getIntent().getStringExtra("productName") +
								"  productCount:" + this.getIntent().getStringExtra("productCount") +
								"  productPrice:" + this.getIntent().getStringExtra("productPrice") +
								"  noticeUrl:" + this.getIntent().getStringExtra("noticeUrl") +
								"  huan:" + huan +
								"  webView:" + webView);
		// Mode 1 makes a fresh account ID on every launch, and uses that same value as the
		// validation parameter.
		if (huan == 1){
			payInfo.validateType = "HUANTEST";
			payInfo.termUnitParam = "Hisense+Vision-TV";
			// doChangedTime gives 14 digits, yyyyMMddHHmmss, and (int)(Math.random()*100) adds 0
			// to 99, so the ID is 15 or 16 characters long.
			String accountID = this.doChangedTime() + (int)(Math.random()*100);
			payInfo.accountID = accountID;
			payInfo.validateParam = accountID;
		}else if (huan == 2){
			BigpadUtil bigpadUtil = new BigpadUtil();
			payInfo.validateType = "BIGPAD";
			payInfo.termUnitParam = bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_DM);
			payInfo.accountID = bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_UNAME);
			payInfo.validateParam = bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_UNAME)+"|"+bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_UTK)+"|"+bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_APPID)+"|"+bigpadUtil.getBigpadInfo(this,bigpadUtil.URI_APPKEY);
		}
		
		webView.load(this, payInfo);
	}
	
	
	/** 获取当前时间 */
	public String getCurrentTime(){
		Date date = new Date();
		SimpleDateFormat    simpleDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss" );
		return simpleDate.format(date);
	}
	
	/**
	 * Strips ":", then "/", then the space from the formatted time, so "yyyy/MM/dd HH:mm:ss"
	 * becomes yyyyMMddHHmmss.
	 */
	public String doChangedTime(){
		String s=this.getCurrentTime();
		String s1=this.splitString(s, "\\:");
		String s2=this.splitString(s1, "/");
		return this.splitString(s2, " ");
	}
	
	/**
	 * fh is a regular expression, which is why the colon is passed as "\\:". The pieces are joined
	 * with nothing between them, so splitString("12:34:56", "\\:") returns "123456".
	 */
	public String splitString(String allString,String fh){
		String[] st = allString.split(fh);
		String s="";
		for (int i = 0; i < st.length; i++) {
			s=s+st[i];
		}
		return s;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the view is shown, the back key calls the page's onKeyBack() script and consumes
		// the event instead of closing the activity; if that throws, false is returned.
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& webView.getVisibility() == View.VISIBLE) {
				webView.loadUrl("javascript:onKeyBack()");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
