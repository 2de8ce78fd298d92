/*
 * Robolectric tests cover a form screen, opened for popId 701, against the fake service data.
 * openThePop launches it and waits for its three fields; fill types an answer into one field
 * through its dialog. One test saves a filled form, and the other checks that a required field
 * left empty stops it from being sent.
 */
package com.jalmeza.android.parent.ui.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopDetailActivityTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private PopDetailActivity screen;
    private RecyclerView fields;

    @Before
    public void openThePop() throws Exception {
        service.logIn("13800000001", "123456");
        Intent intent = new Intent(AppContext.getInstance(), PopDetailActivity.class);
        intent.putExtra("popId", 701);
        intent.putExtra("title", "入园信息登记");
        screen = AppDriver.launch(PopDetailActivity.class, intent);
        fields = screen.findViewById(R.id.rv_pop_content_info);
        // The form is ready once its adapter holds three fields.
        ServiceRule.waitFor(() -> fields.getAdapter().getItemCount() == 3);
        AppDriver.runFor(100);
    }

    @Test
    public void theFilledFormIsSaved() throws Exception {
        String shown = AppDriver.visibleText(screen);
        // The screen shows the title, the prompt, the three field names and the submit button.
        assertTrue(shown, shown.contains("入园信息登记 | 请完善孩子的入园信息，便于老师照顾。 | 过敏史 | 接送人电话 | 是否乘坐校车 | 提交"));

        fill(0, "花生过敏");
        fill(1, "13900001111");
        assertTrue(AppDriver.visibleText(fields).contains("过敏史 | 花生过敏 | 接送人电话 | 13900001111"));
        screen.findViewById(R.id.tv_pop_confirm).performClick();
        ServiceRule.waitFor(screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray records = service.server.data().getJSONArray("pop_records");
        // Submitting stores one record for child "201", with answers under "allergy" and
        // "pickup_phone".
        assertEquals(1, records.size());
        assertEquals("201", records.getJSONObject(0).getString("child_id"));
        JSONObject answers = records.getJSONObject(0).getJSONObject("content");
        assertEquals("花生过敏", answers.getString("allergy"));
        assertEquals("13900001111", answers.getString("pickup_phone"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        // Only the first field is filled, so the required phone field blocks sending and no record
        // is stored.
        fill(0, "无");
        screen.findViewById(R.id.tv_pop_confirm).performClick();
        AppDriver.runFor(500);

        assertEquals("接送人电话不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(service.server.data().getJSONArray("pop_records").isEmpty());
    }

    private void fill(int row, String text) {
        // Tapping a row opens an AlertDialog whose view is an EditText; pressing its positive
        // button sets the answer, and 100 ms of run time lets the row update.
        fields.getChildAt(row).findViewById(R.id.rly_pop_content).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.runFor(100);
    }
}
