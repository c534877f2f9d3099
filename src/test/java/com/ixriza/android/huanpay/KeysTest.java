/*
 * Checks the app label read from the context and the error JSON that Keys builds.
 */
package com.ixriza.android.huanpay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	@Test
	public void appNameAndErrJson() {
		assertEquals("huanpay", Keys.getAppName(RuntimeEnvironment.getApplication()));
		// PAY_Param shows as ErrCode 4; note the space before ErrStr.
		assertEquals("{\"success\":0,\"ErrCode\":4, \"ErrStr\":\"bad\"}", Keys.errJson(Keys.PAY_Param, "bad"));
	}
}
