/*
 * Checks that VerticalScrollLayout rebuilds its children from the adapter whenever the adapter's
 * data changes, and flips only while it holds more than one item.
 */
package com.jalmeza.android.parent.widget.vmarqueen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalScrollLayoutTest {

    @Test
    public void showsEachItemAndFlipsOnlyWhenThereIsMoreThanOne() {
        Application context = RuntimeEnvironment.getApplication();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        adapter.add("今日健康");
        VerticalScrollLayout layout = new VerticalScrollLayout(context);
        layout.setAdapter(adapter);
        assertEquals(1, layout.getChildCount());
        assertFalse(layout.isFlipping());

        // ArrayAdapter.add notifies registered observers by default, so the layout is expected to
        // add views and start flipping without another setAdapter call.
        adapter.add("家校通知");
        adapter.add("今日学习");
        assertEquals(3, layout.getChildCount());
        assertTrue(layout.isFlipping());

        layout.stopFlipping();
        adapter.clear();
        assertEquals(0, layout.getChildCount());
        assertFalse(layout.isFlipping());
    }
}
