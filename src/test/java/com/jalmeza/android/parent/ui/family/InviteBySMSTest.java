/*
 * Runs the invitation screen against the test service. pickFirstAppellation waits for the role
 * list and confirms the picker's first entry. inviteBySms types a number, presses invite and
 * chooses SMS in the share dialog. The first test goes through the family screen and checks the
 * messaging intent, the new member in the service data and the refreshed list. The other two
 * launch the screen directly: one checks that the phone field may be filled before the role, and
 * the other that an empty number, a malformed number and an existing member are refused with the
 * family unchanged.
 */
package com.jalmeza.android.parent.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A guardian invites a family member by SMS: picks the appellation, types the phone number, picks SMS; the
 * service records the member, the SMS is handed to the messaging app and the family screen shows the member.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteBySMSTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private JSONArray family() {
        return service.server.data().getJSONArray("children").getJSONObject(0).getJSONArray("family");
    }

    private static void pickFirstAppellation(InviteBySMSActivity invite) throws Exception {
        // The picker draws on the role list held by AppContext.SPTools; waiting until it is
        // non-empty keeps the dialog from opening empty.
        ServiceRule.waitFor(() -> !AppContext.SPTools.getRoleList(invite).isEmpty());
        invite.invite_member_choiced_tv.performClick();
        Dialog picker = AppDriver.latestDialog();
        // OK without scrolling takes the first appellation. It differs between the tests, 爷爷 after
        // going through the family screen and 爸爸 when launched directly, so each test asserts what
        // it got.
        picker.findViewById(R.id.ok_tv).performClick();
    }

    private static void inviteBySms(InviteBySMSActivity invite, String cellphone) {
        invite.invite_member_phonenum_et.setText(cellphone);
        invite.tv_invite.performClick();
        AppDriver.latestDialog().findViewById(R.id.fmember_named_share_sms_tv).performClick();
    }

    @Test
    public void theGuardianInvitesGrandpaBySms() throws Exception {
        service.logIn("13800000001", "123456");
        ActivityController<FamilyActivity> screen = Robolectric.buildActivity(FamilyActivity.class).setup();
        FamilyActivity family = screen.get();
        ServiceRule.waitFor(() -> family.rv_family.getAdapter() != null);
        AppDriver.runFor(100);
        // Position 0 of rv_family is the invite entry.
        family.rv_family.findViewHolderForAdapterPosition(0).itemView.performClick();
        InviteBySMSActivity invite = (InviteBySMSActivity) AppDriver.next(family);

        pickFirstAppellation(invite);
        assertEquals("爷爷", invite.invite_member_choiced_tv.getText().toString());
        inviteBySms(invite, "13800000003");
        ServiceRule.waitFor(invite::isFinishing);

        // The app does not send the SMS itself; it starts an ACTION_SENDTO intent to smsto: plus
        // the number, with a body naming the inviter.
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000003", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("乐乐妈妈邀请您"));
        // The new member is the child's third family entry and shares parent_id with the third
        // parent, so the service created a parent record and linked it to the child.
        JSONObject grandpa = family().getJSONObject(2);
        assertEquals("13800000003", grandpa.getString("cellphone"));
        assertEquals("爷爷", grandpa.getString("rolename"));
        assertEquals(grandpa.getString("parent_id"),
                service.server.data().getJSONArray("parents").getJSONObject(2).getString("parent_id"));

        // Pausing and resuming makes the screen fetch the family again; three items are the invite
        // entry and two members.
        screen.pause().resume();
        ServiceRule.waitFor(() -> family.rv_family.getAdapter().getItemCount() == 3);
        AppDriver.runFor(100);
        assertEquals("邀请成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请家人 | 爸爸 | 爷爷 |", AppDriver.visibleText(family.rv_family));
    }

    @Test
    public void aNumberTypedBeforeTheAppellationCanStillBeInvited() throws Exception {
        service.logIn("13800000001", "123456");
        InviteBySMSActivity invite = AppDriver.launch(InviteBySMSActivity.class);

        // The number is typed first and the role picked later; invite must still get as far as the
        // share dialog.
        invite.invite_member_phonenum_et.setText("13800000003");
        pickFirstAppellation(invite);
        invite.tv_invite.performClick();
        assertNotNull(AppDriver.latestDialog().findViewById(R.id.fmember_named_share_sms_tv));
    }

    @Test
    public void aWrongNumberIsCheckedAndAMemberAlreadyInTheFamilyIsRefused() throws Exception {
        service.logIn("13800000001", "123456");
        InviteBySMSActivity invite = AppDriver.launch(InviteBySMSActivity.class);

        invite.tv_invite.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        pickFirstAppellation(invite);
        assertEquals("爸爸", invite.invite_member_choiced_tv.getText().toString());
        // A number starting with 2 fails the app's own phone check and gets its own toast.
        invite.invite_member_phonenum_et.setText("23800000003");
        invite.tv_invite.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The father's number passes the local checks, so the refusal comes from the service; the
        // screen stays open and the family keeps its two members.
        inviteBySms(invite, "13800000002");
        ServiceRule.waitFor(() -> "该手机号已是家庭成员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());
        assertEquals(2, family().size());
    }
}
