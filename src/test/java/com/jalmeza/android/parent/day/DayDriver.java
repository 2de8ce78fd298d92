package com.jalmeza.android.parent.day;

import android.os.Bundle;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.ui.MainActivity;

import org.robolectric.Robolectric;

/**
 * The main screen brought back on one of its tabs (as after a restart), so a tab runs without the home tab's paths.
 */
class DayDriver {

    static MainActivity mainAt(int tab) {
        Bundle state = new Bundle();
        state.putInt("_main_current_tab", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppDriver.idle();
        return main;
    }
}
