/*
 * Serves as the entry point of the AIR native extension. Each createContext call builds a new
 * BasiclibExtensionContext and keeps the latest one, so that dispose can forward to it; initialize
 * only logs.
 */
package com.ixriza.android.huanpay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class BasiclibExtension implements FREExtension
{

	protected BasiclibExtensionContext extensionContext = null;

	@Override
	public FREContext createContext(String contextType) {
		Keys.myDebug("ane", "createContext");
		this.extensionContext = new BasiclibExtensionContext();
		
		return extensionContext;
	}

	@Override
	public void dispose() {
		Keys.myDebug("ane", "dispose");
		if (extensionContext != null) {
			extensionContext.dispose();
		}

	}

	@Override
	public void initialize() {
		Keys.myDebug("ane", "initialize");

	}

}
