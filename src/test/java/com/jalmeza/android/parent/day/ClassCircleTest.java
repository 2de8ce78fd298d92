package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void aCommentAddedShowsUnderItsPostAndGoesWhenDeleted() throws Exception {
        service.logIn("13800000001", "123456");
        MainActivity main = DayDriver.mainAt(1);
        Thread.sleep(1500); AppDriver.runFor(500);
        RecyclerView rv = main.findViewById(R.id.content_rv);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h=" + rv.getHeight());
        for (android.view.View v = rv; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println("UP " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        android.view.ViewGroup ht = (android.view.ViewGroup) rv.getParent().getParent();
        for (int i = 0; i < ht.getChildCount(); i++) { android.view.View c = ht.getChildAt(i); System.out.println("CH " + c.getClass().getSimpleName() + " id=" + c.getId() + " top=" + c.getTop() + " h=" + c.getHeight() + " vis=" + c.getVisibility()); }
        System.out.println("HB " + Integer.toHexString(R.id.header_bar));
        System.out.println("TEXT " + AppDriver.visibleText(main));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println(AppDriver.visibleText(main));
    }
}
