/*
 * Runs as a self-reposting one-second tick that formats the current time with the activity's
 * pattern and stores it in timeText. While the activity is loading, it redraws and repaints every
 * tick. Otherwise it repaints only when the second reads zero, so the clock changes once a minute.
 */
package com.prisatro.reader.turnpage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class ClockTickTask implements Runnable {
    final ReadBookActivity activity;

    ClockTickTask(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
      // Reposted before any drawing, so a later exception in this run cannot stop the cycle.
      activity.handler.postDelayed(activity.tickTask, 1000L);
      activity.calendar = Calendar.getInstance();
      SimpleDateFormat format = new SimpleDateFormat(activity.timeFormat);
      // The formatted time is stored in timeText and passed to the renderer as its time.
      activity.timeText = format.format(activity.calendar.getTime());
      activity.calendar = Calendar.getInstance();
      // The second comes from a fresh Calendar, taken after the time string was formatted.
      int second = activity.calendar.get(Calendar.SECOND);
      if(activity.loading) {
        activity.redraw();
        activity.pageRenderer.setTime(activity.timeText);
        activity.pageRenderer.draw(activity.frontCanvas);
        activity.pageView.setBitmaps(activity.frontBitmap, activity.backBitmap);
        activity.pageView.postInvalidate();
      }
      // When loading is true and the second is zero, both blocks run and the page is painted twice
      // in the same tick.
      if(second == 0) {
        activity.pageRenderer.setTime(activity.timeText);
        activity.pageRenderer.draw(activity.frontCanvas);
        activity.pageView.setBitmaps(activity.frontBitmap, activity.backBitmap);
        activity.pageView.postInvalidate();
      }
    }
}
