/*
 * Lets the menu key close the reading menu and any popup shown with it.
 */
package com.prisatro.reader.turnpage;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener
  implements View.OnKeyListener
{
  final ReadBookActivity activity;

  MenuKeyListener(ReadBookActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View view, int key, KeyEvent event)
  {

    // For any other key, or when the menu is hidden, it returns false so default key handling
    // still runs.
    if (key == KeyEvent.KEYCODE_MENU && activity.menuPopup.isShowing())
    {
      activity.menuPopup.dismiss();
      if (activity.activePopup != null && activity.activePopup.isShowing()) {
        activity.activePopup.dismiss();
      }
      return true;
    } else {
      return false;
    }
  }
}
