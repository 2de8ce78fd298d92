/*
 * Shows growth-chart standard data for one child and course category in a list that switches
 * between a day view and a month view. setArguments stores the course id and a serialized
 * BabyInfo. Once the activity exists, initData wires the two toggle labels, attaches the adapter
 * and requests the data with the child id and course id. The response is parsed into
 * dataListStandard and shown as the day list by default, and the toggles refill the adapter from
 * that cached object without a new request.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.ScheduleContenDataAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.chart.DataListStandard;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 图表数据界面
 */
public class ScheduleContentDataFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv_schedule_content)
    ListView lv_schedule_content;

    private ScheduleContenDataAdapter dataAdapter;

    @BindView(R.id.tv_growth_observer_left)
    TextView tv_growth_observer_left;

    @BindView(R.id.tv_growth_observer_right)
    TextView tv_growth_observer_right;

    private BabyInfo studentItem;

    /**
     * This is the key under which the course id is read from the arguments bundle, and senders
     * must use this constant because the key is matched exactly.
     */
    public final static String COURSE_CATEGORY_ID = "_course_category_id ";

    private String courseID;

    @BindView(R.id.loading_no_content)
    ViewGroup loading_no_content;

    /**
     * 界面刷新
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle leaves courseID and studentItem null, and initData reads studentItem's
        // child id, so the fragment needs arguments carrying _baby_info before it is shown.
        if (args != null) {
            //上一界面传递过来的课程ID
            courseID = args.getString(COURSE_CATEGORY_ID);
            //上个界面传过来的学生信息
            studentItem = (BabyInfo) args.getSerializable("_baby_info");
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {

        tv_growth_observer_right.setOnClickListener(this);
        tv_growth_observer_left.setOnClickListener(this);
        dataAdapter = new ScheduleContenDataAdapter(mContext);
        lv_schedule_content.setAdapter(dataAdapter);
        // The request runs after the adapter is attached because the response callback fills
        // dataAdapter.
        getStandard(studentItem.getChild_id(), courseID);
    }

    /**
     * Holds the last parsed response; it stays null until the first successful load, and both
     * toggle clicks do nothing while it is null.
     */
    private DataListStandard dataListStandard;

    //获取成长图表数据
    private void getStandard(final String childID, final String course_category_id) {
        String url = "https://parent-app-api.appvendor.example/v1/AnalysisPlus/getStandardByCategory";
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("child_id", childID);
        map.put("course_category_id", course_category_id);
        NetworkUtils.getUrl(url, map, new HttpRespondBack() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                dataListStandard = DataListStandard.parseDataListStandard(response);
                //默认显示日
                fillDataLR(dataListStandard, 0);
            }

            @Override
            protected void onRetrieveRequest(boolean isDead) {
                super.onRetrieveRequest(isDead);
                //令牌仍有效则重试请求，否则检查登录状态
                if (!isDead) {
                    getStandard(childID, course_category_id);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Clears the adapter, then selects one label and adds that period's list: position 0 selects
     * the left label with the day list, and 1 selects the right label with the month list. Any
     * other value leaves the list empty and the labels unchanged.
     */
    private void fillDataLR(DataListStandard dataWeekTimes, int position) {
        dataAdapter.clearData();
        if (position == 0) {
            tv_growth_observer_left.setSelected(true);
            tv_growth_observer_right.setSelected(false);
            //day
            dataAdapter.addData(dataWeekTimes.getDayList());
        } else if (position == 1) {
            tv_growth_observer_left.setSelected(false);
            tv_growth_observer_right.setSelected(true);
            //month
            dataAdapter.addData(dataWeekTimes.getMonthList());
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_growth_observer_left:
                if (dataListStandard != null) {
                    fillDataLR(dataListStandard, 0);
                    // setDay runs after the rows are added, and the first load fills the day list
                    // without calling setDay, so until a toggle is tapped the adapter keeps the
                    // flag it started with.
                    dataAdapter.setDay(true);

                }

                break;
            case R.id.tv_growth_observer_right:
                if (dataListStandard != null) {
                    fillDataLR(dataListStandard, 1);
                    dataAdapter.setDay(false);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_content_data;
    }
}
