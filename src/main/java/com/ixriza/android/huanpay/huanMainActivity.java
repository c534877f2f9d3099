/*
 * Bridges the extension to PayActivity. It reads a JSON string from the "PayData" extra and
 * retargets the incoming intent to PayActivity with the parsed order fields and trusted mode 1. It
 * then maps the returned result to a JSON status event sent through Keys.vbc. Every exit path
 * clears huanPay.IsPay and finishes the activity.
 */
package com.ixriza.android.huanpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class huanMainActivity extends Activity {

	private Intent intentPay;
	
	private String PayData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// An empty full-screen layout is shown only as a host while PayActivity runs on top.
		LinearLayout layout = new LinearLayout(this.getApplicationContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout, layoutParams);
		layoutParams.weight = 1;

		setVisible(true);
		
		this.intentPay = getIntent();
		PayData = this.intentPay.getStringExtra("PayData");
		Keys.myDebug("signIn", "Logzzz------获取到了产品信息Main：" + PayData);
		
		this.CreatPayActivity();

	}
	
	private void CreatPayActivity(){
		try {
			// A null or empty payload is turned into a JSONException, so it takes the same error
			// path as bad JSON.
			if (PayData != null && !PayData.isEmpty()){	
				this.intentPay.setClass(this, PayActivity.class);
				// getString throws if any of the five keys is missing, which also lands in the
				// catch below.
				JSONObject Pdata = new JSONObject(PayData);
				Keys.myDebug("signIn", "Logzzz------JSON数据正确：" + "productName:" + Pdata.getString("productName") + "   productPrice:" + Pdata.getString("productPrice") + "   appSerialNo:" + Pdata.getString("appSerialNo"));
				this.intentPay.putExtra("productName",  Pdata.getString("productName"));
				// The quantity is always "1"; any count in the payload is ignored.
				this.intentPay.putExtra("productCount", "1");
				this.intentPay.putExtra("productPrice", Pdata.getString("productPrice"));
				this.intentPay.putExtra("appSerialNo",  Pdata.getString("appSerialNo"));
				this.intentPay.putExtra("appPayKey",    Pdata.getString("appPayKey"));
				this.intentPay.putExtra("noticeUrl",    Pdata.getString("noticeUrl"));
				this.intentPay.putExtra("huan",         1);//1表示欢网信任环境
				// Request code 0 is the only one handled in onActivityResult.
				startActivityForResult(intentPay, 0);
			} else {
				throw new JSONException("PayData is empty");
			}
		} catch (Exception e) {
			Keys.myDebug("signIn", "Logzzz------JSON错误");
			// Reports a parameter error with code PAY_Param (4) under the event name
			// "SuccessData", which is used for every outcome.
			Keys.vbc.dispatchEvent("SuccessData", Keys.errJson(Keys.PAY_Param, "获取参数错误"));
			huanPay.IsPay = false;
			this.finish();
		}
		
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
         // 根据上面发送过去的请求吗来区别  
		Keys.myDebug("signIn", "Logzzz------requestCode：" + requestCode + "  resultCode:" + resultCode + "  state:" + (data != null ? data.getIntExtra("state", 0) : 0));
         switch (requestCode) {
         case 0:  
             if (resultCode == RESULT_OK) {  
                 // A missing "state" extra reads as 0 and is treated as a payment failure.
                 int state = data.getIntExtra("state", 0);  
                 // 0：支付失败。  
                 // 1：支付成功。  
                 if (state == 0) {  
                	 huanPay.IsPay = false;
                	 Keys.myDebug("signIn", "Logzzz------支付失败：");
                     System.out.println("支付失败");  
                     Keys.vbc.dispatchEvent("SuccessData", "{\"Code\":40004,\"msg\":\"支付失败\"}");
                     this.finish();
                 } else {  	 
                	 huanPay.IsPay = false;
                	 Keys.myDebug("signIn", "Logzzz------支付成功：");
                     System.out.println("支付成功");   
                     Keys.vbc.dispatchEvent("SuccessData", "{\"Code\":40002,\"msg\":\"支付成功\"}");
                     this.finish();
                 }  
             } else {
                 huanPay.IsPay = false;
                 Keys.vbc.dispatchEvent("SuccessData", Keys.errJson(Keys.PAY_Cancel, "支付取消"));
                 this.finish();
             }
             break;  
         default:  
             break;  
         }  
    }
	
}
