package com.ixriza.android.huanpay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class BasiclibExtension implements FREExtension
{

	protected BasiclibExtensionContext bb = null;

	@Override
	public FREContext createContext(String arg0) {
		Keys.myDebug("ane", "createContext");
		this.bb = new BasiclibExtensionContext();
		
		return bb;
	}

	@Override
	public void dispose() {
		Keys.myDebug("ane", "dispose");
		if (bb != null) {
			bb.dispose();
		}

	}

	@Override
	public void initialize() {
		Keys.myDebug("ane", "initialize");

	}

}
