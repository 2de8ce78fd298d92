/*
 * Shows the signed-in user's profile and a menu of entries, and marks pushed messages with a red
 * dot. When the activity is created it registers with the EventBus, puts one click listener on
 * seven views, takes the current baby from AppContext and loads the user info. onResume loads the
 * profile again and sets the dot from the push count kept in local preferences. Posted
 * UserinfoBean and RefreshMsgEvent events, and an OK result from the profile details page, refresh
 * the profile or the dot. The bus registration is dropped in onDetach.
 */
package com.jalmeza.android.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.event.RefreshMsgEvent;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.ui.family.UserInfoDetailsActivity;
import com.jalmeza.android.parent.ui.msgs.MsgListActivity;
import com.jalmeza.android.parent.ui.notice.GardenNoticeActivity;
import com.jalmeza.android.parent.ui.userinfo.ResetPwdActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * my信息
*/
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.frag_mine_headicon_iv)
    ImageView frag_mine_headicon_iv;
    @BindView(R.id.frag_mine_name_tv)
    TextView frag_mine_name_tv;
    @BindView(R.id.garden_notice)
    LinearLayout garden_notice;
    @BindView(R.id.personal_llay)
    LinearLayout personal_llay;
    @BindView(R.id.setting_pwd_llay)
    LinearLayout setting_pwd_llay;
    @BindView(R.id.userprotocol_llay)
    LinearLayout userprotocol_llay;
    @BindView(R.id.about_us_llay)
    LinearLayout about_us_llay;
    @BindView(R.id.notice_rlay)
    RelativeLayout notice_rlay;
    @BindView(R.id.red_dot_v)
    View red_dot_v;

    /**
     * Set in initData; the message-list entry does nothing while it is null.
     */
    private BabyInfo currentBabyInfo;

    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.NONE;
    }

    /**
     * 注册EventBus，设置点击监听并加载数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a repeated onActivityCreated on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册Eventbus
            EventBus.getDefault().register(this);
        }
        initView();
        //加载数据
        initData();
    }


    private void initView() {
        userprotocol_llay.setOnClickListener(this);
        garden_notice.setOnClickListener(this);
        personal_llay.setOnClickListener(this);
        setting_pwd_llay.setOnClickListener(this);
        about_us_llay.setOnClickListener(this);
        frag_mine_headicon_iv.setOnClickListener(this);
        notice_rlay.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        //获取当前选择的宝宝信息
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        loadUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void loadUserInfo() {
        // Results come back through three callbacks: success fills the head image and name, while
        // an exception or a failure code only shows the same load-error toast and leaves the old
        // values on screen.
        AppContext.getInstance().loadUserInfoBean(true, new CommonStatusListener<UserinfoBean>() {
            @Override
            public void onSuccess(UserinfoBean data) {
                // A null bean on success changes nothing on screen.
                if (data != null) {
                    ImageLoadTool.getInstance().load(frag_mine_headicon_iv, data.getHead(), ImageLoadTool.default_userinfo_opt);
                    frag_mine_name_tv.setText(data.getName());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        GLogger.eSuper("onResume", "isVisibleToUser ");
        // The profile is reloaded on every resume as well as in initData, so the first display of
        // the page requests it twice.
        loadUserInfo();
        //本地保存的推送消息数量
        int pushMessageCount = AppContext.SPTools.getPushMessageCount(mContext);
        GLogger.eSuper("onResume", "pushMessageCount:   " + pushMessageCount);
        // Any stored count above zero shows the dot, and zero or a negative count hides it; for
        // example 3 shows it and 0 hides it.
        if (pushMessageCount > 0) {
            showMsgRedDotView();
        } else {
            hideMsgRedDotView();
        }
    }

    /**
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each case keys on the clicked view's id; the two web entries pass the page address and
        // the title to WebActivity under the _web_url and _web_title extras.
        switch (v.getId()) {
            case R.id.userprotocol_llay:
                Intent intent0 = new Intent(mContext, WebActivity.class);
                intent0.putExtra("_web_url", "https://web-view.appvendor.example/orange/views/agreement/policy.html");
                intent0.putExtra("_web_title", "隐私政策");

                startActivity(intent0);

                break;
            case R.id.about_us_llay:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("_web_url", "http://www.appvendor.example/pages/protocol.html");
                intent.putExtra("_web_title", "关于我们");

                startActivity(intent);
                break;
            //幼儿园通知
            case R.id.garden_notice:
                //幼儿园通知页
                startActivity(new Intent(mContext, GardenNoticeActivity.class));
                break;
            case R.id.notice_rlay:

                // The dot is hidden on tap even when no baby is set and nothing opens; the stored
                // push count is not changed here, so the next onResume shows the dot again if that
                // count is still above zero.
                hideMsgRedDotView();
                if (currentBabyInfo != null) {
                    Intent intent1 = new Intent(mContext, MsgListActivity.class);
                    intent1.putExtra("child_id", currentBabyInfo.getChild_id());
                    startActivity(intent1);
                }


                break;
            //个人信息
            case R.id.personal_llay:
                // Request code 150 is the one onActivityResult matches to reload the profile when
                // the details page returns RESULT_OK.
                startActivityForResult(new Intent(mContext, UserInfoDetailsActivity.class), 150);

                break;
            //设置密码
            case R.id.setting_pwd_llay:
                ResetPwdActivity.openActivity(getActivity());

                break;

            default:
                break;
        }
    }


    /**
     * 隐藏小红点，代表无消息
     */
    private void hideMsgRedDotView() {
        GLogger.dSuper("refreshMsgList", "onMessageEvent->>hideMsgRedDotView->> red_dot_v invisible");
        // Posting through notice_rlay runs the visibility change on the UI thread, so callers on
        // any thread can use it.
        notice_rlay.post(() -> {

            red_dot_v.setVisibility(View.INVISIBLE);
        });

    }

    /**
     * 显示小红点，有消息
     */

    private void showMsgRedDotView() {
        GLogger.dSuper("refreshMsgList", "onMessageEvent->>showMsgRedDotView->> red_dot_v visible  ");
        notice_rlay.post(() -> {
            red_dot_v.setVisibility(View.VISIBLE);
        });
    }


    /*UserinfoBean*/
    //Subscribe注解，声明该方法要处理的事件类型，在主线程处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserinfoBean eventUserinfoBean) {
        // Only a non-null event triggers a reload, and the profile is fetched again through
        // AppContext rather than taken from the event.
        if (eventUserinfoBean != null) {
            loadUserInfo();
        }

    }

    /*refresh Msg List*/
    //Subscribe注解，声明该方法要处理的事件类型，在主线程处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMsgEvent msgEvent) {


        // A null event or a count of zero or less hides the dot; for example, a count of 2 shows
        // it.
        if (msgEvent != null && msgEvent.getMsgCount() > 0) {

            GLogger.dSuper("refreshMsgList", "onMessageEvent->>msgcount->> " + msgEvent.getMsgCount());
            showMsgRedDotView();
        } else {

            hideMsgRedDotView();
        }

    }

    /**
     * 回调获取更新信息
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11 and 150 both reload the profile on RESULT_OK, while other codes and cancelled
        // results do nothing here.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                loadUserInfo();
            }
        } else {
            if (requestCode == 150) {
                //local update user info
                if (resultCode == Activity.RESULT_OK) {
                    loadUserInfo();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unRegisterEventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
