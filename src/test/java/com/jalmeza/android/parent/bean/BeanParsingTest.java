/*
 * Feeds hand-written JSON replies to the app's bean parsers and fastjson mappings, then checks the
 * fields each bean exposes. The checks also cover what a failed reply or a missing part turns
 * into. Each test stands alone and uses no service or network; the Robolectric runner is used as
 * in the other tests.
 */
package com.jalmeza.android.parent.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalmeza.android.parent.bean.chart.DataListStandard;
import com.jalmeza.android.parent.bean.chart.GrowingDetail;
import com.jalmeza.android.parent.bean.dynamic.ChildDynamicBean;
import com.jalmeza.android.parent.bean.kindergarten.CartDetailData;
import com.jalmeza.android.parent.bean.kindergarten.TeacherItem;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItem;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItemList;
import com.jalmeza.android.parent.bean.pay.WXOrderBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanParsingTest {

    @Test
    public void cartDetailParsesPriceAndSpecs() {
        // The top-level payable_amount sits beside an items array. The second item carries only
        // item_id, name and stock "0", so a partial item must still parse.
        CartDetailData data = CartDetailData.parseCartDetailData("{\"ret_code\":200,\"ret_msg\":\"SUCCESS\",\"result\":"
                + "{\"payable_amount\":\"120.00\",\"items\":[{\"item_id\":\"11\",\"name\":\"S\",\"stock\":\"3\","
                + "\"payable_amount\":\"120.00\",\"image_url\":\"a.png\"},{\"item_id\":\"12\",\"name\":\"M\",\"stock\":\"0\"}]}}");
        assertEquals(200, data.getRet_code());
        assertEquals("120.00", data.getPayable_amount());
        assertEquals(2, data.getDetailItems().size());
        assertEquals("11", data.getDetailItems().get(0).getItem_id());
        assertEquals("3", data.getDetailItems().get(0).getStock());
        assertEquals("M", data.getDetailItems().get(1).getName());

        // A reply with no result still reads ret_code. Its detail items come back as an empty
        // list, not null, since isEmpty is called on them directly.
        CartDetailData failed = CartDetailData.parseCartDetailData("{\"ret_code\":500,\"ret_msg\":\"err\"}");
        assertEquals(500, failed.getRet_code());
        assertTrue(failed.getDetailItems().isEmpty());
    }

    @Test
    public void growingDetailParsesScoreLevelsAndActivities() {
        GrowingDetail detail = GrowingDetail.parseGrowingDetail("{\"ret_code\":200,\"result\":{"
                + "\"course_scores\":[{\"min\":3.5,\"max\":4,\"min_score\":20,\"max_score\":40}],"
                + "\"activity\":{\"last_week\":[{\"course_category_id\":\"5\",\"course_category_name\":\"语言\","
                + "\"percentum\":30,\"start_time\":1512021600,\"end_time\":1512640799}]}}}");
        // min and max are decimals, compared with delta 0 so they must come through exactly (3.5
        // and 4.0); min_score and max_score are whole numbers.
        CourseScoreBean score = detail.getCourse_scores().get(0);
        assertEquals(3.5, score.getMin(), 0);
        assertEquals(4.0, score.getMax(), 0);
        assertEquals(40, score.getMax_score());
        // The activity object, keyed by period name, is read into a map, so "last_week" looks up
        // its own list of category entries.
        assertEquals(30, detail.getActivityMap().get("last_week").get(0).getPercentum());
        // Times are epoch seconds and are read as a long.
        assertEquals(1512640799L, detail.getActivityMap().get("last_week").get(0).getEnd_time());
    }

    @Test
    public void dataStandardsTakeTheirOwnAndSubcategoryStandards() {
        DataListStandard list = DataListStandard.parseDataListStandard("{\"ret_code\":200,\"result\":{\"day\":{"
                + "\"name\":\"运动\",\"standard\":[{\"percentum\":60,\"date_time\":1512021600}],"
                + "\"subcat\":[{\"name\":\"大肌肉\",\"standard\":[]}]}}}");
        // One "day" entry with one subcat gives two list entries: the category itself first ("运动",
        // with its own standards), then its subcategory ("大肌肉", with an empty standard list).
        assertEquals(2, list.getDayList().size());
        assertEquals("运动", list.getDayList().get(0).getName());
        assertEquals(60, list.getDayList().get(0).getStandards().get(0).getPercentum());
        assertEquals("大肌肉", list.getDayList().get(1).getName());
    }

    @Test
    public void babyEvaluationParsesBodyAndLessonPlans() {
        // The second item has only add_time and no body, to check how a missing body comes out.
        BabyEvaluationItemList list = BabyEvaluationItemList.parseBabyEvaluationItemS("{\"ret_code\":200,\"result\":["
                + "{\"add_time\":\"1512021600\",\"body\":{\"name\":\"跳绳\",\"category_name\":\"运动\",\"new_score\":\"4.5\","
                + "\"lesson_plan\":[\"8\",\"9\"]}},{\"add_time\":\"1512021700\"}]}");
        BabyEvaluationItem item = list.getBabyEvaluationItems().get(0);
        assertEquals("运动", item.getBody().getCategory_name());
        assertEquals(Arrays.asList("8", "9"), item.getBody().getLesson_plan());
        // A missing body stays null rather than becoming an empty object.
        assertNull(list.getBabyEvaluationItems().get(1).getBody());
    }

    @Test
    public void commonRespParsesDynamicsAndWeChatOrder() {
        // The TypeReference keeps the generic type, so result parses as a list of ChildDynamicBean
        // rather than plain JSON objects.
        CommonRespBean<List<ChildDynamicBean>> resp = JSON.parseObject("{\"ret_code\":200,\"result\":[{\"moment_id\":7,"
                + "\"method\":101003,\"add_time\":1512021600,\"publisher_name\":\"李老师\",\"body\":{\"note\":{\"content\":\"画画\"}},"
                + "\"comment_list\":[{\"comment_id\":\"3\",\"content\":\"好\"}]}]}",
                new TypeReference<CommonRespBean<List<ChildDynamicBean>>>() {});
        ChildDynamicBean dynamic = resp.getResult().get(0);
        assertEquals(101003, dynamic.getMethod());
        // The nested body.note.content path is read into typed objects all the way down.
        assertEquals("画画", dynamic.getBody().getNote().getContent());
        assertEquals("好", dynamic.getComment_list().get(0).getContent());

        // The JSON key "package" is read through getPackagex, "noncestr" through getNonceStr and
        // "bill_id" through getBill_Id.
        WXOrderBean order = JSON.parseObject("{\"appid\":\"wx1\",\"noncestr\":\"n\",\"package\":\"Sign=WXPay\","
                + "\"bill_id\":\"88\"}", WXOrderBean.class);
        assertEquals("Sign=WXPay", order.getPackagex());
        assertEquals("n", order.getNonceStr());
        assertEquals("88", order.getBill_Id());
    }

    @Test
    public void teachersSortByPosition() {
        // Two teachers share one position and one has another, so the sorted order shows which
        // position ranks first.
        TeacherItem a = new TeacherItem();
        a.setPosition_name("班主任");
        TeacherItem b = new TeacherItem();
        b.setPosition_name("保育员");
        TeacherItem c = new TeacherItem();
        c.setPosition_name("班主任");
        List<TeacherItem> list = Arrays.asList(a, b, c);
        Collections.sort(list);
        // Positions 1 and 2 can only match if the lone "保育员" sorted first, ahead of both "班主任"
        // entries.
        assertEquals(list.get(1).getPosition_name(), list.get(2).getPosition_name());
    }
}
