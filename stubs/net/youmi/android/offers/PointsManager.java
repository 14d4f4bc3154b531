/*
 * Stand-in for the points-wall SDK's PointsManager (stubs/): not the SDK, which no registry
 * serves. It keeps the balance in the app's own preferences, starting at 0, and tells the
 * registered listeners each new balance. Nothing pays points here but the app's own calls and a
 * test's own award.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class PointsManager {
	private static PointsManager instance;
	private final Context context;
	private final SharedPreferences points;
	private final List<PointsChangeNotify> notifies = new ArrayList<PointsChangeNotify>();

	private PointsManager(Context context) {
		this.context = context;
		points = context.getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	public static synchronized PointsManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new PointsManager(app);
		}
		return instance;
	}

	public int queryPoints() {
		return points.getInt("balance", 0);
	}

	/**
	 * Spends the amount if the balance covers it.
	 */
	public boolean spendPoints(int amount) {
		int balance = queryPoints();
		if (amount > balance) {
			return false;
		}
		setBalance(balance - amount);
		return true;
	}

	public boolean awardPoints(int amount) {
		setBalance(queryPoints() + amount);
		return true;
	}

	public void registerNotify(PointsChangeNotify notify) {
		notifies.add(notify);
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		notifies.remove(notify);
	}

	private void setBalance(int balance) {
		points.edit().putInt("balance", balance).commit();
		for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(notifies)) {
			notify.onPointBalanceChange(balance);
		}
	}
}
