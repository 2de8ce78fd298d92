/*
 * Drives the family screen against the test service data. The home tab entry opens it, tapping a
 * member opens the details screen, and each change made there is checked both in the service's
 * family array and in the lists shown after the screen pauses and resumes. familyScreen keeps the
 * controller from openFamily so backToFamily can cycle the same activity's lifecycle. Guardians
 * appear in rv_main_family; rv_family lists the rest and, for a guardian, starts with the invite
 * entry.
 */
package com.jalmeza.android.parent.ui.family;

import static com.jalmeza.android.parent.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The family screen lists the current child's members from child/list; a member's details make him the
 * guardian or remove him, and the list shown on return has the change.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * Set by openFamily; backToFamily uses it, so openFamily must run first.
     */
    private ActivityController<FamilyActivity> familyScreen;

    /**
     * The family screen as a parent opens it: the home tab's 家园 entry.
     */
    private FamilyActivity openFamily() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup pages = main.findViewById(R.id.home_item_vpager);
        // Every home page and every grid entry is checked, and every entry whose item is the 家园
        // string id is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView entries = pages.getChildAt(i).findViewById(R.id.home_item_gv);
            for (int position = 0; position < entries.getCount(); position++) {
                if (entries.getItemAtPosition(position).equals(R.string.common_str_main_btn_homeland)) {
                    entries.performItemClick(null, position, 0);
                }
            }
        }
        // The started intent is read from the main screen's shadow, so the family screen gets
        // whatever extras the home entry put on it.
        familyScreen = Robolectric.buildActivity(FamilyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FamilyActivity family = familyScreen.get();
        // Waiting for an adapter and then 100 ms more lets the rows be laid out before the test
        // reads or clicks them.
        ServiceRule.waitFor(() -> family.rv_family.getAdapter() != null);
        AppDriver.runFor(100);
        return family;
    }

    private FamilyActivity backToFamily(FamilyActivity family) throws Exception {
        // The old adapter is kept so the wait can tell, by identity, that the resume has bound a
        // new one even when the list's contents are unchanged.
        RecyclerView.Adapter<?> old = family.rv_family.getAdapter();
        familyScreen.pause().resume();
        ServiceRule.waitFor(() -> family.rv_family.getAdapter() != old);
        AppDriver.runFor(100);
        return family;
    }

    private MembersDetailsInfoActivity tapMember(FamilyActivity family, RecyclerView list, int position) throws Exception {
        // Positions are adapter positions; in a guardian's rv_family, position 0 is the invite
        // entry, so members start at 1.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (MembersDetailsInfoActivity) AppDriver.next(family);
    }

    private JSONArray familyOf(int child) {
        return service.server.data().getJSONArray("children").getJSONObject(child).getJSONArray("family");
    }

    @Test
    public void guardianMakesTheFatherGuardianThenRemovesTheGrandpa() throws Exception {
        // A third member who is not a guardian is added to the first child's family before login,
        // so the screen fetches it.
        familyOf(0).add(com.alibaba.fastjson.JSON.parseObject(
                "{\"parent_id\":\"103\",\"role\":3,\"rolename\":\"爷爷\",\"guardian\":\"0\",\"head\":\"\",\"cellphone\":\"13800000003\"}"));
        service.logIn("13800000001", "123456");
        FamilyActivity family = openFamily();
        assertEquals("妈妈", visibleText(family.rv_main_family).replace(" |", ""));
        assertEquals("邀请家人 | 爸爸 | 爷爷 |", visibleText(family.rv_family));

        MembersDetailsInfoActivity dad = tapMember(family, family.rv_family, 1);
        assertTrue(visibleText(dad), visibleText(dad).contains("爸爸 | 13800000002 | 设为监护人 | 删除 |"));
        dad.tv_setting.performClick();
        ServiceRule.waitFor(dad::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Index 1 of the service's family array is the father, whose guardian flag is now "1".
        assertEquals("1", familyOf(0).getJSONObject(1).getString("guardian"));

        backToFamily(family);
        assertEquals("妈妈 | 爸爸 |", visibleText(family.rv_main_family));
        assertEquals("邀请家人 | 爷爷 |", visibleText(family.rv_family));

        MembersDetailsInfoActivity grandpa = tapMember(family, family.rv_family, 1);
        grandpa.tv_del.performClick();
        // Removing asks for confirmation first; the OK view of the latest dialog sends the
        // removal.
        Dialog confirm = AppDriver.latestDialog();
        confirm.findViewById(R.id.common_ok_tv).performClick();
        ServiceRule.waitFor(grandpa::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Two members remain once the added one is removed.
        assertEquals(2, familyOf(0).size());

        backToFamily(family);
        assertEquals("邀请家人 |", visibleText(family.rv_family));
    }

    @Test
    public void theServiceRefusesWhatOnlyAGuardianMayDo() throws Exception {
        // Logged in as the father, who is not a guardian in the initial data, so rv_family shows
        // only him and no invite entry.
        service.logIn("13800000002", "654321");
        FamilyActivity family = openFamily();
        assertEquals("爸爸 |", visibleText(family.rv_family));

        MembersDetailsInfoActivity mom = tapMember(family, family.rv_main_family, 0);
        assertEquals("解除监护人", mom.tv_del.getText().toString());
        mom.tv_del.performClick();
        // The refusal comes back from the service as a toast, and the mother's stored guardian
        // flag stays "1".
        ServiceRule.waitFor(() -> "只有监护人可以管理家庭成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", familyOf(0).getJSONObject(0).getString("guardian"));
    }
}
