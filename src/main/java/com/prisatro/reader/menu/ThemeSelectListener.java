/*
 * Applies a reading theme picked from BackgroundPopup's list. It stores the position as selected,
 * shows the matching name from modeNames, and passes the same position to setBgMode on the popup's
 * activity as the mode number.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;

final class ThemeSelectListener
    implements AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position must be a valid index into modeNames.
        owner.selected = position;
        owner.styleText.setText("阅读主题：" + owner.modeNames[owner.selected]);
        owner.activity.setBgMode(owner.selected);
    }

    ThemeSelectListener(BackgroundPopup backgroundPopup)
    {
        owner = backgroundPopup;
    }

    final BackgroundPopup owner;
}
