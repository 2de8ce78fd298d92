package com.jalmeza.android.parent.day;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.ui.MainActivity;

import org.robolectric.Robolectric;

import server.StandInServer;

/**
 * Helpers for the child's day: the main screen brought back on one of its tabs (as after a restart, so a tab runs
 * without the home tab's paths), views found by text, and the comments the service holds for a moment.
 */
class DayDriver {

    static MainActivity mainAt(int tab) {
        Bundle state = new Bundle();
        // The key MainActivity reads its tab from. setup(state) passes it to onCreate as saved
        // state.
        state.putInt("_main_current_tab", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        // Gives 100 ms of looper time so the tab's posted work and first request start.
        AppDriver.runFor(100);
        return main;
    }

    /**
     * The shown TextView whose text contains the given text, or null.
     */
    static TextView textView(View root, String text) {
        // A hidden subtree is skipped entirely.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Search is depth first, and a view is checked before its children. The first match in
        // child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view with the id nearest around the given view (in the same list item).
     */
    static View near(View view, int id) {
        // Walks up the ancestors. The first one holding the id gives the closest match, usually
        // within the same row.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        return null;
    }

    static JSONArray comments(StandInServer server, String key, String momentId) {
        for (Object item : server.data().getJSONArray(key)) {
            // getString gives the text of a numeric id too, so it can be compared with momentId.
            if (momentId.equals(((JSONObject) item).getString("moment_id"))) {
                return ((JSONObject) item).getJSONArray("comment_list");
            }
        }
        // Null when no moment matches. Callers that call size() on the result would then throw.
        return null;
    }
}
