/*
 * Shows one family member of the current child, passed in by intent, and lets the user remove that
 * member's guardian status, make the member a guardian, or delete the member. Which buttons appear
 * depends on the member's guardian flag, whether the role is dad or mom, and whether the member's
 * cellphone matches the logged-in user's. Each action posts child_id and parent_id to the server,
 * plus a status for guardian changes. A success toast is followed by onBackPressed. onCreate needs
 * the user info from AppContext and must run initView before initData, which reads the fields
 * initView fills.
 */
package com.jalmeza.android.parent.ui.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The header back icon is routed through onClick below; the delete and setting buttons get their
 * own anonymous listeners in initData.
 */
public class MembersDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    /**
     * The selected child from AppContext; its child_id scopes both server requests.
     */
    private BabyInfo mBabyInfo;
    /**
     * Read from the intent extra "mFamilyEntity"; initView and initData dereference it without a
     * null check.
     */
    private FamilyEntity mFamilyEntity;
    /**
     * Kept in a field so onDetachedFromWindow can dismiss a dialog that is still showing.
     */
    private CommonIsOrNoDialog delIsOrNoDialog;
    /**
     * Logged-in user; its cellphone decides whether this member is the user themself.
     */
    private UserinfoBean userInfoBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_family_members_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoBean = AppContext.getInstance().getUserInfoBean();
        // Returning right after finish matters because finish does not end onCreate, and initData
        // would then call userInfoBean.getCellphone() on null.
        if (userInfoBean == null){
            ToastUtils.showToast(R.string.error_try);
            finish();
            return;
        }
        initView();

        initData();
    }

    private void initView() {
        mBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        mFamilyEntity = (FamilyEntity) getIntent().getSerializableExtra("mFamilyEntity");
        // toString is called on the extra here, so this is the first place the member object must
        // exist.
        GLogger.dSuper("initView","family: "+mFamilyEntity.toString());
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_family_message);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }


    @Override
    protected void initData() {
        ImageLoadTool.getInstance().load(iv_head,mFamilyEntity.getHead(),
                ImageLoadTool.default_parent_opt);
        // Concatenating an empty string passes a String to setText, so a null value shows as the
        // text "null".
        tv_name.setText(mFamilyEntity.getRolename()+"");
        tv_phone.setText(mFamilyEntity.getCellphone()+"");

        // Guardian branch: the first button removes guardian status and the setting button is
        // hidden.
        if(TextUtils.equals(mFamilyEntity.getGuardian(),"1")){//是监护人
            if(mFamilyEntity.getRole() == FamilyEntity.role_dad ||
                    mFamilyEntity.getRole() == FamilyEntity.role_mom){
                // For a guardian dad or mom whose cellphone equals the user's, the button is
                // hidden, so the user cannot drop their own guardian status; a guardian with any
                // other role always sees it.
                if (TextUtils.equals(mFamilyEntity.getCellphone(),userInfoBean.getCellphone())){
                    tv_del.setVisibility(View.GONE);
                }else {
                    tv_del.setVisibility(View.VISIBLE);
                }
            }else {
                tv_del.setVisibility(View.VISIBLE);
            }
            tv_del.setText(R.string.common_str_unbind_guradian);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //移除监护人
                    setGuradianStatus(mFamilyEntity,0);
                }
            });
            tv_setting.setVisibility(View.GONE);
        }else {
            // Non-guardian branch: delete is always offered, but promoting to guardian (status 1)
            // is offered only to dad or mom.
            tv_del.setVisibility(View.VISIBLE);
            tv_del.setText(R.string.common_str_delete);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteMembers();
                }
            });
            if(mFamilyEntity.getRole() == FamilyEntity.role_dad ||
                    mFamilyEntity.getRole() == FamilyEntity.role_mom){
                tv_setting.setVisibility(View.VISIBLE);
                tv_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setGuradianStatus(mFamilyEntity,1);
                    }
                });
            }else {
                tv_setting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field itself. Both
     * parameters are final because the retry callback calls this method again with them.
     */
    private void setGuradianStatus(final FamilyEntity mFamilyEntity,final int status) {
        Map<String, String> param = new HashMap<>();
        param.put("child_id", mBabyInfo.getChild_id());
        param.put("parent_id", mFamilyEntity.getParent_id());
        // The int is sent as text, for example 1 becomes "1".
        param.put("status", status + "");
        NetworkUtils.postUrl("https://parent-app-api.example/v1/parent/setGuardian", param, new
                HttpRespondBack() {
                    @Override
                    protected void onRequestAfter() {
                        super.onRequestAfter();
                        // Pairs with showLoadingDialog in onBefore, so the dialog closes once the
                        // request ends.
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onRetrieveRequest(boolean isDeadForRetrieveToken) {
                        // When the token can still be refreshed, the whole request is sent again,
                        // with a new loading dialog. Otherwise the user gets a login-conflict
                        // toast and checkUserLoggedin runs.
                        if (!isDeadForRetrieveToken) {
                            setGuradianStatus(mFamilyEntity, status);
                        } else {
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                            @Override
                            public void success(String status) {
                                // The operation counts as done only if the returned status string
                                // contains the character 1. A null or empty status gives the
                                // failure toast.
                                if(!TextUtils.isEmpty(status) && status.contains("1")){
                                    ToastUtils.showToast(getString(R.string.common_str_opt_success));
                                    onBackPressed();
                                } else {
                                    ToastUtils.showToast(R.string.common_str_opt_failure);
                                }
                            }

                            @Override
                            public void failure(int code, String message) {
                                // For codes above 100000, the server's message is shown as given;
                                // any other code gets the generic retry text.
                                if(code > 100000){
                                    ToastUtils.showToast(message);
                                } else {
                                    ToastUtils.showToast(R.string.common_str_error_retry);
                                }
                            }
                        });
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled here; other clicks fall through with no effect.
        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
        }
    }

    /**
     * 删除家庭成员
     */
    private void deleteMembers() {
        // A new dialog is built on every tap and replaces the field's previous value.
        delIsOrNoDialog = new CommonIsOrNoDialog
                (mContext, "ACTION_NOTE_DELETE_REFS_MEMBERS");
        delIsOrNoDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
            @Override
            public void onTidDismiss() {
                // The server removal runs only after the user confirms; cancelling does nothing.
                removeFmembers();
            }

            @Override
            public void onCancelDismiss() {
            }
        });
        delIsOrNoDialog.show();
    }

    /**
     * Unlike setGuradianStatus, no status parameter is sent, and any success callback is treated
     * as a completed deletion without checking the status value.
     */
    private void removeFmembers() {
        Map<String,String> param = new HashMap<>();
        param.put("child_id",mBabyInfo.getChild_id());
        param.put("parent_id",mFamilyEntity.getParent_id());
        NetworkUtils.postUrl("https://parent-app-api.example/v1/parent/remove", param, new HttpRespondBack() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
                ToastUtils.showToast(R.string.common_str_delete_failure);
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean isDeadForRetrieveToken) {
                if (!isDeadForRetrieveToken) {
                    // Retries by sending the same removal again, which is safe to repeat because
                    // the parameters come from the fields.
                    removeFmembers();
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String status) {
                        ToastUtils.showToast(R.string.common_str_delete_success);
                        onBackPressed();
                    }

                    @Override
                    public void failure(int code, String message) {
                        ToastUtils.showToast(R.string.common_str_delete_failure);
                    }
                });
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(delIsOrNoDialog!=null){
            delIsOrNoDialog.dismiss();
        }
    }
}
