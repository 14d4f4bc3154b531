package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Both callbacks do nothing, so a selection change alone has no effect.
 */
final class EmptySelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    EmptySelectListener(BackgroundPopup backgroundpopup)
    {
        baseactivity = backgroundpopup;
    }

    final BackgroundPopup baseactivity;
}
