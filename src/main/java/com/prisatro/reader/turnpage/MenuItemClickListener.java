/*
 * Handles taps in the reading menu. It closes the menu and any popup already open, ignores
 * highlighted items, and then opens the screen chosen by the item's id. Each popup it opens is
 * stored in activity.activePopup, which the touch and key listeners use to dismiss it later.
 */
package com.prisatro.reader.turnpage;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.menu.BackgroundPopup;
import com.prisatro.reader.menu.BrightnessPopup;
import com.prisatro.reader.menu.FontSizePopup;
import com.prisatro.reader.menu.MenuAboutActivity;
import com.prisatro.reader.menu.MenuContentActivity;
import com.prisatro.reader.menu.MenuItem;
import com.prisatro.reader.menu.ProgressPopup;

final class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ReadBookActivity activity;

  MenuItemClickListener(ReadBookActivity activity)
  {
    this.activity = activity;
  }

  @SuppressWarnings("rawtypes")
  @Override
public final void onItemClick(AdapterView parent, View view, int position, 
      long id)
  {
    // The position indexes activity.menuItems directly, so that list must match the adapter's
    // order.
    MenuItem menuItem = (MenuItem)activity.menuItems.get(position);
    activity.menuPopup.dismiss();
    // A popup still showing from an earlier choice is closed first, so at most one is open at a
    // time.
    if (activity.activePopup != null && activity.activePopup.isShowing()) {
      activity.activePopup.dismiss();
      activity.activePopup = null;
    }

    // A highlighted item only closes the menu and opens nothing.
    if(menuItem.highlighted) {
      return;
    }

    // Ids other than 1 to 6 fall through, leaving the menu closed and nothing opened.
    switch(menuItem.id)
    {
    case 1:
      // The current text size is cast to int, which drops any fraction; for example, 18.7 reaches
      // the popup as 18.
      activity.fontSizePopup = new FontSizePopup(activity, activity.getLayoutInflater().inflate(R.layout.font_layout, null), (int)activity.textSize);
      // The font popup is anchored to the window's decor view, while the other popups are anchored
      // to pageView.
      activity.fontSizePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      activity.menuPopup.dismiss();
      activity.activePopup = activity.fontSizePopup;
      break;
      
    case 2:
      activity.backgroundPopup = new BackgroundPopup(activity, activity.getLayoutInflater().inflate(R.layout.mode_layout, null), activity.spaceHeight, activity.sideOn);
      activity.backgroundPopup.showAtLocation(activity.pageView, Gravity.BOTTOM, 0, 0);
      activity.menuPopup.dismiss();
      activity.activePopup = activity.backgroundPopup;
      break;

    case 3:
      activity.brightnessPopup = new BrightnessPopup(activity, activity.getLayoutInflater().inflate(R.layout.bright_layout, null));
      activity.brightnessPopup.showAtLocation(activity.pageView, Gravity.BOTTOM, 0, 0);
      activity.menuPopup.dismiss();
      activity.activePopup = activity.brightnessPopup;
      break;

    case 4:
      Intent intent = new Intent(activity, MenuContentActivity.class);
      // Request code 17 identifies this launch when the activity's result callback runs; no popup
      // is recorded.
      activity.startActivityForResult(intent, 17);
      break;

    case 5:
      // Opens the progress popup at the renderer's current progress.
      activity.progressPopup = new ProgressPopup(activity, activity.getLayoutInflater().inflate(R.layout.progress_layout, null), activity.pageRenderer.getProgress());
      activity.progressPopup.showAtLocation(activity.pageView, Gravity.BOTTOM, 0, 0);
      activity.menuPopup.dismiss();
      activity.activePopup = activity.progressPopup;
      break;

    case 6:
      Intent intent1 = new Intent(activity, MenuAboutActivity.class);
      activity.startActivity(intent1);
      break;
    }
  }
}
