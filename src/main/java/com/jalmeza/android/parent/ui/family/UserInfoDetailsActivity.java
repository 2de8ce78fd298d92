/*
 * Shows the signed-in user's photo, name, nickname and phone number. onCreate sets up the back
 * button and title, looks up the four views, and then calls initData. initData asks AppContext for
 * the user info bean and fills the views from the callback. If the request fails, an error toast
 * appears and the fields keep their layout defaults.
 */
package com.jalmeza.android.parent.ui.family;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

/**
 * 个人信息
 */
public class UserInfoDetailsActivity extends BaseActivity {

    /**
     * These fields are written from the loadUserInfoBean callback, so onCreate must assign them
     * before it calls initData.
     */
    private ImageView userinfo_head_iv;
    private TextView userinfo_name_tv, userinfo_nickname_tv, userinfo_cellphone_tv;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_userinfo_details;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.userinfo_str_details);
        userinfo_head_iv = (ImageView) findViewById(R.id.userinfo_head_iv);
        userinfo_name_tv = (TextView) findViewById(R.id.userinfo_name_tv);
        userinfo_nickname_tv = (TextView) findViewById(R.id.userinfo_nickname_tv);
        userinfo_cellphone_tv = (TextView) findViewById(R.id.userinfo_cellphone_tv);
        initData();
    }

    @Override
    protected void initData() {
        // Both the true flag and the listener are passed on to AppContext unchanged. Only the
        // callbacks below decide what appears on screen.
        AppContext.getInstance().loadUserInfoBean(true, new CommonStatusListener<UserinfoBean>() {
            @Override
            public void onSuccess(UserinfoBean data) {
                // A successful call that delivers null data leaves all four views as they are and
                // shows no toast.
                if (data != null) {
                    ImageLoadTool.getInstance().load(userinfo_head_iv, data.getHead(), ImageLoadTool.default_userinfo_opt);
                    userinfo_name_tv.setText(data.getName());
                    userinfo_nickname_tv.setText(data.getNickname());
                    userinfo_cellphone_tv.setText(data.getCellphone());
                }
            }

            @Override
            public void onError(Exception e) {
                // Exceptions and server-side failures (the code with its message) both end up as
                // the same generic load-error toast. The code and msg are not shown to the user.
                ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            }
        });
    }
}
