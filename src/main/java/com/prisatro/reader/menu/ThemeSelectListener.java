package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the tapped item's theme index to the popup and to the reader.
 */
final class ThemeSelectListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // i must be a valid index into modeNames.
        baseactivity.selected = i;
        baseactivity.styleText.setText("阅读主题：" + baseactivity.modeNames[baseactivity.selected]);
        baseactivity.activity.setBgMode(baseactivity.selected);
    }

    ThemeSelectListener(BackgroundPopup backgroundpopup)
    {
        baseactivity = backgroundpopup;
    }

    final BackgroundPopup baseactivity;
}
