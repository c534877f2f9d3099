// Stand-in for the Huan pay SDK's pay page, a billing service that no registry serves. It takes no payment:
// it shows the order and answers unpaid (state 0) unless a test sets answerPaid.
package tv.huan.huanpay4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import tv.huan.huanpay4.been.PayInfo;

public class HuanPayView extends WebView {

	/** Set by a test alone: the page then answers paid (state 1). */
	public static boolean answerPaid = false;

	private Activity activity;

	private PayInfo payInfo;

	public HuanPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public void load(Activity activity, PayInfo payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
		String page = "<html><body><p>" + TextUtils.htmlEncode(String.valueOf(payInfo.productName))
				+ " x " + TextUtils.htmlEncode(String.valueOf(payInfo.productCount))
				+ "</p><p>" + TextUtils.htmlEncode(String.valueOf(payInfo.productPrice)) + "</p></body></html>";
		loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("state", answerPaid ? 1 : 0));
	}

	@Override
	public void loadUrl(String url) {
		if ("javascript:onKeyBack()".equals(url)) {
			activity.finish();
		} else {
			super.loadUrl(url);
		}
	}
}
