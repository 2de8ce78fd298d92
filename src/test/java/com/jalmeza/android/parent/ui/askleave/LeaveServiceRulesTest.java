/*
 * Logs in as one parent and posts requests straight to the leave and child-attendance endpoints,
 * then checks the status code and text that reach the app's response callback. Each request goes
 * through the private call helper. It turns flat name/value pairs into a form map, posts the map
 * and waits until either callback has stored its answer as "code text".
 */
package com.jalmeza.android.parent.ui.askleave;

import static org.junit.Assert.assertEquals;

import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the service refuses on the leave and attendance paths, as the app's callbacks receive it.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveServiceRulesTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void refusals() throws Exception {
        // Every later request runs under this parent's session, so the 403 on child 202 and the
        // accepted requests on child 201 depend on which account logs in here.
        service.logIn("13800000002", "654321");
        assertEquals("400 结束日期不能早于开始日期", call("leave/getdays", "child_id", "201", "start_time", "1757476800", "end_time", "1757304000"));
        // These are the same two timestamps as the refused call above, now in order: a span of
        // 172800 seconds, two days, which the service counts as 3 days, so both ends are included.
        assertEquals("200 {\"days\":3}", call("leave/getdays", "child_id", "201", "start_time", "1757304000", "end_time", "1757476800"));
        assertEquals("403 没有该幼儿的权限", call("leave/list", "child_id", "202"));
        assertEquals("400 该时间段已有请假", call("leave/apply", "child_id", "201", "leave_type", "3", "reason", "x",
                "start_time", "1757476800", "end_time", "1757476800"));
        // The range moves to a time with no existing leave, so the blank reason is the only thing
        // refused.
        assertEquals("400 请填写请假事由", call("leave/apply", "child_id", "201", "leave_type", "3", "reason", " ",
                "start_time", "1760000000", "end_time", "1760000000"));
        assertEquals("400 该请假已处理，不能撤销", call("leave/revoke", "leave_id", "1"));
        assertEquals("400 请先签名", call("childattendance/confirm", "id", "502", "confirm_img", "https://elsewhere.example/a.png"));
        assertEquals("400 该月考勤已确认", call("childattendance/confirm", "id", "501", "confirm_img", ""));
    }

    private static String call(String path, String... params) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Params must come in pairs, name then value; an odd count would throw on the last name.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        AtomicReference<String> answer = new AtomicReference<>();
        // On success the answer is the code with the response's result, and on failure the code
        // with the message, so refusals and successes compare the same way.
        NetworkUtils.postUrl("https://service.example/v1/" + path, map, new HttpCommonRespBack<Object>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Object> bean) {
                answer.set(code + " " + bean.getResult());
            }

            @Override
            protected void onFailure(Integer code, String message) {
                answer.set(code + " " + message);
            }
        });
        // Waits until one of the two callbacks has stored its answer; returning earlier would hand
        // back null.
        ServiceRule.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
