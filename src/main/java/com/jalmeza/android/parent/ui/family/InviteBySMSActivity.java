/*
 * Runs the screen for inviting a family member by phone number: the user picks a role name from a
 * server-supplied list, enters an 11-digit number, and taps invite. The typed text and the chosen
 * role together decide whether the invite button has a click listener. Only then does the button
 * open a dialog for choosing how to share, which posts the invite to the server. On success the
 * chosen way either sends a web-page share or opens the SMS app with a prefilled message and
 * closes. Role lists are cached through AppContext.SPTools, filled by loadPickMemberDialog and
 * read by the picker.
 */
package com.jalmeza.android.parent.ui.family;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.bean.family.RoleBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.event.ShareEvent;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ShareTools;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.ValPickerPopupWindow;
import com.jalmeza.android.parent.widget.dialog.InviteSharePickerWayDialog;
import com.jalmeza.android.parent.widget.dialog.MemberNamedPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   短信邀请页面
 */
public class InviteBySMSActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.invite_member_choiced_tv)
    TextView invite_member_choiced_tv;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.invite_member_phonenum_et)
    EditText invite_member_phonenum_et;
    @BindView(R.id.invite_member_etclear_iv)
    ImageView invite_member_etclear_iv;

    /**
     * Role picked in the type picker; doInvite refuses to post unless this is set and has a
     * non-empty role.
     */
    private RoleBean familymembersCalled;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_by_sms;
    }

    /**
     * 是否有父母称呼
     */
    private boolean hasDad;
    private boolean hasMom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both flags default to false when the caller passes no extra, so the dad and mom roles
        // then stay selectable.
        hasDad=getIntent().getBooleanExtra("hasDad",false);
        hasMom=getIntent().getBooleanExtra("hasMom",false);
        GLogger.eSuper("hasDad: "+hasDad+"-- hasMom: "+hasMom);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any ShareEvent posted while registered (onCreate to onDestroy) closes this screen on the
     * main thread; the share-way path relies on this to finish after sharing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShareResult(ShareEvent shareEvent) {
        this.finish();
    }
    /**
     * The invite button is enabled or disabled throughout this class by setting or clearing its
     * click listener along with its colour, not by setEnabled.
     */
    private void initView() {
        invite_member_choiced_tv.setOnClickListener(this);
        invite_member_etclear_iv.setOnClickListener(this);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        iv_head_left.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_invite_family_member);
        tv_invite.setOnClickListener(this);

        // Clicking invite needs a number of exactly 11 characters and a chosen role. For example,
        // typing the 11th digit after a role is picked attaches the listener, and deleting one
        // digit detaches it again.
        invite_member_phonenum_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(TextUtils.isEmpty(s)){
                    invite_member_etclear_iv.setVisibility(View.GONE);
                }else {
                    invite_member_etclear_iv.setVisibility(View.VISIBLE);
                }

                // The role text is read from the label here, so picking a role after typing must
                // re-enable the button itself, as showTypePickerDialog does.
                if(TextUtils.isEmpty(s)||TextUtils.isEmpty(invite_member_choiced_tv.getText().toString())){
                    tv_invite.setBackgroundColor(getResources().getColor(R.color.color_82E1B7));
                    tv_invite.setOnClickListener(null);
                }else if((invite_member_phonenum_et.getText().toString().length()!=11)) {
                    tv_invite.setBackgroundColor(getResources().getColor(R.color.color_82E1B7));
                    tv_invite.setOnClickListener(null);
                }
                else {
                    tv_invite.setBackgroundColor(getResources().getColor(R.color.color_2FCD87));
                    tv_invite.setOnClickListener(InviteBySMSActivity.this);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }
    /**
     * 校验手机号
     * @param phoneNum
     * @return
     */
    private boolean checkPhoneum(String phoneNum){

        // With matches() the whole string must fit: a leading 1 and exactly ten more digits, e.g.
        // 13800000000 passes while 23800000000 or a 10-digit number fails.
        Pattern pattern = Pattern.compile("1\\d{10}$");
        Matcher matcher = pattern.matcher(phoneNum);
        if(matcher.matches()) {

            return  true;
        }else {
            return  false;
        }


    }
    /**
     * 校验手机号
     * @param phoneNum
     */
    private  void checkPhoNum(String phoneNum){

        GLogger.eSuper(phoneNum);
        Pattern pattern = Pattern.compile("1\\d{10}$");
        Matcher matcher = pattern.matcher(phoneNum);
        if(matcher.matches()) {

            String realationship = invite_member_choiced_tv.getText().toString().trim();
            if(!TextUtils.isEmpty(realationship)){
                tv_invite.setBackgroundColor(getResources().getColor(R.color.color_2FCD87));
                tv_invite.setOnClickListener(this);
            }
        }else {
            tv_invite.setBackgroundColor(getResources().getColor(R.color.color_2FCD87));
            tv_invite.setOnClickListener(null);

        }

    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void initData() {
        // User info loads asynchronously and only supplies the nickname used later in share text;
        // if it has not arrived, the share messages fall back to versions without a name.
        AppContext.getInstance().loadUserInfoBean(new CommonStatusListener<UserinfoBean>() {
            @Override
            public void onSuccess(UserinfoBean commonresp) {
                if (commonresp != null) {
                    userinfoBean = commonresp;
                } else {
                    ToastUtils.showToast(R.string.common_str_data_loaderror);
                    finish();
                }
            }

            @Override
            public void onError(Exception error) {
                error.printStackTrace();
            }

            @Override
            public void onFailure(int code, String message) {
                GLogger.dSuper("onFailure", "code-->> " + code + " message-->> " + message);

            }
        });
        // The role list is fetched only when the cache is empty; if the user opens the picker
        // before the request finishes, the picker shows a load-error toast instead.
        List<RoleBean> list   =  AppContext.SPTools.getRoleList(mContext);
        if(list  == null|| list.isEmpty()){
            loadPickMemberDialog();
        }


    }

    private void loadPickMemberDialog() {
        // Only saves the returned role list to the cache; it does not show any dialog itself.
        NetworkUtils.getUrl("https://api.app.example/v1/parent/appellation", new HashMap<>(), new HttpCommonRespBack<List<RoleBean>>() {

            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<RoleBean>> resultBaseBean) {
                if(resultBaseBean != null){
                    List<RoleBean> result = resultBaseBean.getResult();
                    // A null result from a non-null response is passed straight to saveRoleList.
                    AppContext.SPTools.saveRoleList(mContext,result);

                }
            }
            @Override
            protected void onFailure(Integer code, String message) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty "+ message);

            }
        }) ;
    }

    private UserinfoBean userinfoBean;

    @Override
    public void onClick(View v) {
        // The header close icon, the role label, the clear icon and the invite button all route
        // here.
        switch (v.getId()) {

            case R.id.iv_head_left:
                //返回
                onBackPressed();
                break;
            case R.id.invite_member_choiced_tv:

                showPickerMemberNamedDialog();
                break;
            // Clearing the text also triggers the watcher, but the button is disabled explicitly
            // here as well.
            case R.id.invite_member_etclear_iv:
                invite_member_phonenum_et.setText("");
                tv_invite.setBackgroundColor(getResources().getColor(R.color.color_82E1B7));
                tv_invite.setOnClickListener(null);
                break;
            case R.id.tv_invite:
                showShareDialog();
                break;
        }
    }

    private InviteSharePickerWayDialog invitesharepickerwaydialog;

    private void showShareDialog() {

        // Checks run in order: empty number, then missing role, then the number pattern, so only
        // the first problem is reported.
        if (TextUtils.isEmpty(invite_member_phonenum_et.getText().toString().trim())) {

            ToastUtils.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(invite_member_choiced_tv.getText().toString().trim())) {

            ToastUtils.showToast("请选择要邀请的家人");
            return;
        }
        if (!checkPhoneum(invite_member_phonenum_et.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }

        // The dialog hands back a share-way constant, and doInvite uses it to decide what happens
        // after the server accepts the invite.
        invitesharepickerwaydialog = new InviteSharePickerWayDialog(mContext);
        invitesharepickerwaydialog.setOnPopwindowClickListener(new InviteSharePickerWayDialog.OnPopwindowClickListener() {
            @Override
            public void onSelectBackData(int state) {

                GLogger.eSuper("onSelectBackData-->>" + state);
                doInvite(state);
            }
        });
        invitesharepickerwaydialog.show();


    }


    /**
     * ACTION_SENDTO with an smsto: URI and the sms_body extra opens a messaging app with recipient
     * and text prefilled; the user still sends it there.
     */
    private void sendSMS(String phoneNumber, String message) {


        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", message);

        startActivity(sendIntent);
    }

    /**
     * Posts role, cellphone and child_id to the invite endpoint; the follow-up action depends on
     * the share way in state.
     */
    private void doInvite(final int state) {
        Map<String, String> map = new HashMap<>();
        // Without a picked role, no request is made and only the invite error toast appears.
        if (familymembersCalled != null&&!TextUtils.isEmpty(familymembersCalled.getRole())) {
            map.put("role", "" + familymembersCalled.getRole());
            String str = invite_member_phonenum_et.getText().toString().trim();
            map.put("cellphone",  str);
            map.put("child_id", "" + AppContext.getInstance().getCurrentBabyInfo().getChild_id());
            NetworkUtils.postUrl("https://api.app.example/v1/parent/invite", map, new HttpRespondBack() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    e.printStackTrace();
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The loading dialog opens before the request and is closed in onRequestAfter,
                    // which wraps the request's end.
                    showLoadingDialog();
                }

                @Override
                protected void onRequestAfter() {
                    super.onRequestAfter();
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);

                    // JSONUtil decides from the response body whether the operation succeeded and
                    // calls success or failure accordingly.
                    JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                        @Override
                        public void success(String result) {
                            // The share path leaves this screen open; it is closed by the
                            // ShareEvent subscriber.
                            if (state == InviteSharePickerWayDialog.shareWay_WEIXIN) {
                                share2Weixin();



                            } else if (state == InviteSharePickerWayDialog.shareWay_SMS) {
                                final String shareUrl = "http://www.app.example/cms/pages/parents/download.html";
                                String desc = "绿橙家长邀请您一起来绿橙关注宝贝成长" + shareUrl;
                                // The nickname version is used only if user info has loaded and
                                // has a non-empty nickname.
                                if (userinfoBean != null && !TextUtils.isEmpty(userinfoBean.getNickname())) {
                                    desc = "绿橙家长" + userinfoBean.getNickname() + "邀请您一起来绿橙关注宝贝成长" + shareUrl;
                                }
                                sendSMS(invite_member_phonenum_et.getText().toString().trim(), desc);


                                // The SMS path reports RESULT_OK to the caller and sets the SMS
                                // flag before closing.
                                setResult(RESULT_OK);
                                AppContext.getInstance().isInviteSmS = true;
                                finish();

                            }
                            // Set after either branch, and also for any other state value, as long
                            // as the server call succeeded.
                            AppContext.getInstance().isInvite = true;
                        }

                        @Override
                        public void failure(int errCode, String errMsg) {
                            // Codes above 100000 show the server's own message, e.g. 100001 shows
                            // errMsg while 100000 or lower shows the generic invite error text.
                            if (errCode > 100000) {
                                ToastUtils.showToast(errMsg);
                            } else {
                                ToastUtils.showToast(R.string.common_str_data_invite_error);
                            }
                        }
                    });

                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.common_str_data_invite_error));
        }
    }

    /**
     * Does nothing for a null or empty list, and will not open a second picker while one is
     * already showing.
     */
    private void showTypePickerDialog(List<RoleBean> data) {

        if (data != null && data .size() > 0) {
            if ( valPickerPopupWindow != null &&  valPickerPopupWindow.isShowing())
                return;

            valPickerPopupWindow = new ValPickerPopupWindow<RoleBean>(InviteBySMSActivity.this, "选择称谓", data);
            valPickerPopupWindow.setOnPopwindowClickListener(new ValPickerPopupWindow.OnPopwindowClickListener<RoleBean>() {

                @Override
                public void onSelectBackData(RoleBean data) {
                    if (data != null) {
                        // Rejects a mom or dad pick when that guardian already exists, keeping the
                        // previous selection; this also guards lists that were not filtered
                        // beforehand.
                        if(TextUtils.equals(data.getRole(),""+FamilyEntity.role_mom)&&hasMom){
                            ToastUtils.showToast("主监护人列表已存在"+data.getRole_name()+",请返回列表查看");
                            return;
                        }else if(TextUtils.equals(data.getRole(),""+FamilyEntity.role_dad)&&hasDad){
                            ToastUtils.showToast("主监护人列表已存在"+data.getRole_name()+",请返回列表查看");
                            return;
                        }
                        familymembersCalled = data;
                        invite_member_choiced_tv.setText(data.getRole_name());
                        // Enables invite whenever some number is typed, without the 11-digit
                        // check; showShareDialog's pattern check still blocks a wrong number.
                        if(!TextUtils.isEmpty(invite_member_phonenum_et.getText().toString().trim())){
                            tv_head_right_one.setVisibility(View.VISIBLE);
                            tv_head_right_one.setTextColor(getResources().getColor(R.color.white));
                            tv_head_right_one.setLongClickable(true);
                            tv_head_right_one.setClickable(true);
                            tv_head_right_one.setEnabled(true);
                            tv_invite.setBackgroundColor(getResources().getColor(R.color.color_2FCD87));
                            tv_invite.setOnClickListener(InviteBySMSActivity.this);

                        }

                    }
                }
            });

            valPickerPopupWindow.show();
        }
    }

    private ValPickerPopupWindow<RoleBean> valPickerPopupWindow;

    /**
     * Title is fixed; content gets the nickname in brackets when known, and the launcher icon is
     * decoded as the thumbnail.
     */
    private void share2Weixin() {

        final String url = "http://www.app.example/cms/pages/parents/download.html";
        String title = "让宝贝成为最好的自己";
        StringBuilder stringBuilder = new StringBuilder();
        if (userinfoBean != null && !TextUtils.isEmpty(userinfoBean.getNickname())) {
            stringBuilder.append("【").append(userinfoBean.getNickname()).append("】");
        }
        stringBuilder.append("邀请您一起来绿橙关注宝贝成长");

        String content = stringBuilder.toString();
        ShareTools.getInstance(this).
                sendWebPager(0,
                        url,
                        title,
                        content,
                        BitmapFactory.decodeResource(InviteBySMSActivity.this.getResources(), R.drawable.ic_launcher));

    }

    private MemberNamedPickerDialog memberPickerDialog;

    /**
     * Dismisses any share-way or member picker dialog still held so none outlives the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (memberPickerDialog != null)
            memberPickerDialog.dismiss();
        if (invitesharepickerwaydialog != null)
            invitesharepickerwaydialog.dismiss();
    }

    /**
     * 显示称谓选择dialog
     */
    private void showPickerMemberNamedDialog() {
        // A null or empty cache means the role list has not been loaded yet, reported as a load
        // error.
        List<RoleBean> list  =  AppContext.SPTools.getRoleList(mContext);

        if(list != null&&!list.isEmpty()){
            // Removal is collected first and applied after the loop, because removing inside a
            // for-each would throw ConcurrentModificationException.
            if(hasDad||hasMom){
                List<RoleBean> needRemove=new ArrayList<>();
                for (RoleBean role:list) {
                    if(hasDad){
                        if(TextUtils.equals(""+FamilyEntity.role_dad,role.getRole())){
                            needRemove.add(role);
                        }
                    }
                    if(hasMom){
                        if(TextUtils.equals(""+FamilyEntity.role_mom,role.getRole())){
                            needRemove.add(role);
                        }
                    }
                }
                list.removeAll(needRemove);
            }
            showTypePickerDialog(list);
        }else {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
        }


    }
}
