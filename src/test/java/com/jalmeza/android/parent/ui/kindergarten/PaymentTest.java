package com.jalmeza.android.parent.ui.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private PaymentActivity openPayment() throws Exception {
        service.logIn("13800000001", "123456");
        AppContext app = AppContext.getInstance();
        Intent intent = new Intent(app, PaymentActivity.class);
        intent.putExtra(PaymentActivity.GUARDIAN_BABYS, (Serializable) new ArrayList<>(((BabyInfoList) app.readCacheObject("_child_list")).getBabyInfos()));
        intent.putExtra(PaymentActivity.GUARDIAN_BABY_CURRENT, app.getCurrentBabyInfo());
        return AppDriver.launch(PaymentActivity.class, intent);
    }

    @Test
    public void smoke() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PaymentActivity activity = openPayment();
        AppDriver.runFor(3000);
        Thread.sleep(1000);
        AppDriver.idle();
        AppDriver.runFor(100);
        System.out.println("TEXT: " + AppDriver.visibleText(activity));
        System.out.println("DIALOG: " + AppDriver.latestDialog());
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(com.jalmeza.android.parent.R.id.content_pager);
        System.out.println("PAGER " + pager.getWidth() + "x" + pager.getHeight() + " root " + activity.getWindow().getDecorView().getHeight()); for (android.view.ViewParent p = pager.getParent(); p instanceof android.view.View; p = p.getParent()) { System.out.println(" up " + p.getClass().getSimpleName() + " " + ((android.view.View) p).getHeight() + " mh " + ((android.view.View) p).getMeasuredHeight() + " lp " + ((android.view.View) p).getLayoutParams().height); android.view.ViewGroup g = (android.view.ViewGroup) p; for (int j = 0; j < g.getChildCount(); j++) System.out.println("   c " + g.getChildAt(j).getClass().getSimpleName() + " " + g.getChildAt(j).getHeight()+ " vis " + g.getChildAt(j).getVisibility()); }
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View v = pager.getChildAt(i);
            android.widget.ListView lv = v.findViewById(com.jalmeza.android.parent.R.id.lv_test_result);
            System.out.println("PAGE " + i + " " + v.getWidth() + "x" + v.getHeight() + " lv " + lv.getWidth() + "x" + lv.getHeight() + " count " + lv.getCount() + " children " + lv.getChildCount() + " " + AppDriver.visibleText(v));
        }
    }
}
