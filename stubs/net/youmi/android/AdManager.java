/*
 * Stand-in for the ad SDK's AdManager (stubs/): not the SDK, which no registry serves. It only
 * records in the log which app id it was started with; no ads are fetched or shown.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public final class AdManager {
	private static final AdManager INSTANCE = new AdManager();

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("AdManager", "init " + appId);
	}
}
