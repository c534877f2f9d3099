// Stand-in for the Huan pay SDK's reader of the BIGPAD device's account data, which no registry serves:
// it reads each value from the content provider at its URI, which the device serves.
package tv.huan.huanpay4.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class BigpadUtil {

	public static final String AUTHORITY = "tv.huan.huanpay4.bigpad";

	public final Uri URI_DM = Uri.parse("content://" + AUTHORITY + "/dm");
	public final Uri URI_UNAME = Uri.parse("content://" + AUTHORITY + "/uname");
	public final Uri URI_UTK = Uri.parse("content://" + AUTHORITY + "/utk");
	public final Uri URI_APPID = Uri.parse("content://" + AUTHORITY + "/appid");
	public final Uri URI_APPKEY = Uri.parse("content://" + AUTHORITY + "/appkey");

	/** The first column of the first row at uri, or "" when there is none. */
	public String getBigpadInfo(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return "";
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}
}
