/*
 * Opens a URL through an `ACTION_VIEW` intent using the static `mcontext`, and does nothing until
 * `mcontext` is assigned.
 */
package com.cylatra.gamehelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class WebManage {
	private static final String TAG = "WebManage";
	public static Context mcontext = null;

	public static void openWeb(String strUrl) {
		if (mcontext != null) {
			// 打开网页
			Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
			mcontext.startActivity(urlIntent);
			Log.d(TAG, "open url: " + strUrl);
		}
	}
}
