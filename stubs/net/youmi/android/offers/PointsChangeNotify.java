/*
 * Stand-in for the points-wall SDK's listener (stubs/): told each new points balance.
 */
package net.youmi.android.offers;

public interface PointsChangeNotify {
	void onPointBalanceChange(int pointBalance);
}
