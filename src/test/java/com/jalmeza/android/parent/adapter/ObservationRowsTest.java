/*
 * Checks one row-reuse case on three list adapters. Each adapter gets an observation with two
 * options, then one with none, and row 1 is drawn into the view already built for row 0. The
 * option group must then be empty, so options left over from the first observation fail the test.
 * The two plan adapters take fastjson-parsed items and the record adapter takes org.json-parsed
 * notes, all from the same two JSON texts.
 */
package com.jalmeza.android.parent.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.category.CategoryObserverAdapter;
import com.jalmeza.android.parent.adapter.grade.PlanObserverAdapter;
import com.jalmeza.android.parent.adapter.status.StatusInfoAdapter;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A list row that showed an observation's options, reused for an observation without options, shows none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservationRowsTest {
    /**
     * Holds exactly two options, which is the count the helper asserts before reuse.
     */
    private static final String WITH_OPTIONS = "{\"observation\":\"能说出三种树叶的颜色\",\"options\":[{\"item\":\"能\"},{\"item\":\"不能\"}]}";
    private static final String WITHOUT_OPTIONS = "{\"observation\":\"愿意和同伴分享\"}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Draws row 0 with no view to recycle and asserts that its option group holds 2 children. It
     * then passes that same view as convertView for row 1 and returns the group's child count: 0
     * when the options were cleared, 2 when they linger.
     */
    private static int optionsShownAfterReuse(BaseAdapter adapter) {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.rg_detail_items)).getChildCount());
        return ((ViewGroup) adapter.getView(1, row, list).findViewById(R.id.rg_detail_items)).getChildCount();
    }

    private static List<CategoryObservationItem> planItems() {
        return JSON.parseArray("[" + WITH_OPTIONS + "," + WITHOUT_OPTIONS + "]", CategoryObservationItem.class);
    }

    @Test
    public void aLessonPlansObservationRow() {
        CategoryObserverAdapter adapter = new CategoryObserverAdapter(context);
        adapter.addData(planItems());
        assertEquals(0, optionsShownAfterReuse(adapter));
    }

    @Test
    public void aGradePlansObservationRow() {
        PlanObserverAdapter adapter = new PlanObserverAdapter(context);
        adapter.addData(planItems());
        assertEquals(0, optionsShownAfterReuse(adapter));
    }

    @Test
    public void aRecordsObservationRow() throws Exception {
        StatusInfoAdapter adapter = new StatusInfoAdapter(context);
        // StatusInfoAdapter works on NoteObservation objects, so the same two texts go through
        // parseNoteObservation instead of fastjson.
        adapter.addData(Arrays.asList(StatusNoteBase.NoteObservation.parseNoteObservation(new JSONObject(WITH_OPTIONS)),
                StatusNoteBase.NoteObservation.parseNoteObservation(new JSONObject(WITHOUT_OPTIONS))));
        assertEquals(0, optionsShownAfterReuse(adapter));
    }
}
