/*
 * Turns a battery broadcast into a percentage and repaints the reading page so the new level shows
 * on it.
 */
package com.prisatro.reader.turnpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver
{
  final ReadBookActivity activity;

  BatteryReceiver(ReadBookActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Unregisters on the first delivery, so each registration handles a single broadcast.
    context.unregisterReceiver(this);
    int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    int level = -1;
    // Level stays -1 when either extra is missing or the scale is zero; for example, raw 50 on
    // scale 200 gives 25.
    if (rawlevel >= 0 && scale > 0) {
      level = (rawlevel * 100) / scale;
    }
    activity.pageRenderer.setBatteryLevel(level);
    // Repaints the front canvas before the bitmaps go to the view, so the invalidated view shows
    // the new level.
    activity.pageRenderer.draw(activity.frontCanvas);
    activity.pageView.setBitmaps(activity.frontBitmap, activity.backBitmap);
    activity.pageView.postInvalidate();
  }
}
