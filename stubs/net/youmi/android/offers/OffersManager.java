/*
 * Stand-in for the points-wall SDK's OffersManager (stubs/): not the SDK, which no registry
 * serves. Launch and exit are only logged. There is no offers wall here, so showing it says so
 * and earns nothing.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class OffersManager {
	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void onAppLaunch() {
		Log.i("OffersManager", "onAppLaunch");
	}

	public void onAppExit() {
		Log.i("OffersManager", "onAppExit");
	}

	public void showOffersWall() {
		Log.i("OffersManager", "showOffersWall");
		Toast.makeText(context, "积分墙不可用", Toast.LENGTH_SHORT).show();
	}
}
