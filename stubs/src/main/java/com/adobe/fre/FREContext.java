// Stand-in for the Adobe AIR runtime's FREContext, which no registry serves: the host hands it its activity
// and reads the status events that the extension dispatched, in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;

	/** Each dispatched status event as { code, level }, in order. */
	public final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The host's part: the activity that the runtime hands the context. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		events.add(new String[] { code, level });
	}
}
