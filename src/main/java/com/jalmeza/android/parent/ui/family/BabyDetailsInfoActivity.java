/*
 * Shows one child's details: head photo, name, nickname, gender, birthday and class. The child
 * comes from the "baby_detailsinfo" extra, either as a full BabyInfo or as a ChildSimpleInfoBean
 * whose id is looked up in the cached child list. If neither yields a child, the screen closes
 * with an error toast. Guardians can change the head photo; the result updates the shown image and
 * is passed back as RESULT_OK.
 */
package com.jalmeza.android.parent.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.family.ChildSimpleInfoBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.ui.userinfo.UserInfoFixHeadIconActivity;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.io.Serializable;

/**
 * 宝宝详情
 */
public class BabyDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView baby_details_head_iv;
    private TextView baby_details_name_tv, baby_details_nickname_tv, baby_details_gender_tv,
            baby_details_birthday_tv, baby_details_class_tv;
    /**
     * Null only until initData. The activity finishes when no child is found, and the click
     * handlers use this field without a null check.
     */
    private BabyInfo babyInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_baby_details_info;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // iv_head_left and tvHeadMiddle are header views provided by BaseActivity.
        setDividerVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.family_str_baby_details);

        baby_details_head_iv = (ImageView) findViewById(R.id.baby_details_head_iv);
        baby_details_name_tv = (TextView) findViewById(R.id.baby_details_name_tv);
        baby_details_nickname_tv = (TextView) findViewById(R.id.baby_details_nickname_tv);
        baby_details_gender_tv = (TextView) findViewById(R.id.baby_details_gender_tv);
        baby_details_birthday_tv = (TextView) findViewById(R.id.baby_details_birthday_tv);
        baby_details_class_tv = (TextView) findViewById(R.id.baby_details_class_tv);
        findViewById(R.id.aty_baby_details_headicon_llay).setOnClickListener(this);
        findViewById(R.id.baby_details_qrcode_llay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Serializable extra = getIntent().getSerializableExtra("baby_detailsinfo");
        // A full BabyInfo is used as it is. A simple bean carries only the id, so the full record
        // is looked up in the cache.
        if (extra instanceof BabyInfo) {
            babyInfo = (BabyInfo) extra;
        } else if (extra instanceof ChildSimpleInfoBean) {
            babyInfo = findBabyInfo(((ChildSimpleInfoBean) extra).getChild_id());
        }
        GLogger.dSuper("BabyDetailsInfoActivity->> initData", "BabyInfo-->> " + babyInfo);
        // This covers a missing extra, an extra of another type, and an id absent from the cache.
        if (babyInfo == null) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            // finish does not end this method, so the return stops showBabyInfo from reading a
            // null babyInfo.
            return;
        }
        showBabyInfo();
    }

    /**
     * Searches the cached child list linearly by child_id, and returns null when the cache or its
     * list is missing.
     */
    private BabyInfo findBabyInfo(String childId) {
        BabyInfoList babyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
        if (babyInfoList != null && babyInfoList.getBabyInfos() != null) {
            for (BabyInfo info : babyInfoList.getBabyInfos()) {
                if (TextUtils.equals(info.getChild_id(), childId)) {
                    return info;
                }
            }
        }
        return null;
    }

    private void showBabyInfo() {
        ImageLoadTool.getInstance().load(baby_details_head_iv, babyInfo.getHead(), ImageLoadTool.default_childinfo_opt);
        baby_details_name_tv.setText(babyInfo.getName());
        baby_details_nickname_tv.setText(babyInfo.getNickname());
        // Only the string "1" shows boy; any other value, including null, shows girl.
        baby_details_gender_tv.setText(TextUtils.equals("1", babyInfo.getGender())
                ? R.string.family_str_gender_boy : R.string.family_str_gender_girl);
        String birthday = babyInfo.getBirthday();
        // An all-digit birthday is parsed as a long and formatted by DateUtils; anything else is
        // shown as stored. For example, "2019-05-01" contains dashes, so it is shown unchanged. An
        // empty value skips parsing and shows empty text.
        if (!TextUtils.isEmpty(birthday) && TextUtils.isDigitsOnly(birthday)) {
            baby_details_birthday_tv.setText(DateUtils.getFormatDate5(Long.parseLong(birthday)));
        } else {
            baby_details_birthday_tv.setText(birthday);
        }
        baby_details_class_tv.setText(babyInfo.getClass_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                onBackPressed();
                break;
            case R.id.aty_baby_details_headicon_llay:
                // Only a guardian can open the head-photo editor; everyone else gets a toast.
                if (babyInfo.isGuardian()) {
                    UserInfoFixHeadIconActivity.openChildHead(this, babyInfo);
                } else {
                    ToastUtils.showToast(R.string.family_str_only_guardian_fix_head);
                }
                break;
            case R.id.baby_details_qrcode_llay:
                BabyQRCodeActivity.open(mContext, babyInfo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new head value comes back in RESULT_HEAD. Storing it in babyInfo lets a later QR
        // code or editor call use the updated value.
        if (requestCode == UserInfoFixHeadIconActivity.REQ_FIX_HEAD && resultCode == RESULT_OK && data != null) {
            babyInfo.setHead(data.getStringExtra(UserInfoFixHeadIconActivity.RESULT_HEAD));
            ImageLoadTool.getInstance().load(baby_details_head_iv, babyInfo.getHead(), ImageLoadTool.default_childinfo_opt);
            // Passes RESULT_OK to the screen that started this one.
            setResult(RESULT_OK);
        }
    }
}
