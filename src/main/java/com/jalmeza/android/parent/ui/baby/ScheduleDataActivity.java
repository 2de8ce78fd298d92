/*
 * Takes a baby record and a list of standards from the launching intent and hands both to a
 * schedule fragment placed in the screen's container. The intent keys are reused unchanged as the
 * fragment's argument keys, so the fragment reads the same keys the activity received.
 */
package com.jalmeza.android.parent.ui.baby;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.chart.Standard;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.fragment.SchedulesDataFragment;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.io.Serializable;
import java.util.List;

public class ScheduleDataActivity extends BaseActivity {
    /**
     * Key used both for the intent extra and for the fragment argument that carry the standards
     * list.
     */
    public static final String STANDARD_LIST = "_standard_list";

    /**教学课程数据Fragment*/
    private SchedulesDataFragment scheduleFragment;
    /**宝宝基础信息*/
    private BabyInfo studentItem;
    /**
     * 知识点列表
     */
    private List<Standard> standards;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        // NONE means the base class shows no header bar on this screen.
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "_baby_info" key is repeated literally in initData; the two uses must stay the same.
        studentItem = (BabyInfo) getIntent().getSerializableExtra("_baby_info");
        // Unchecked cast of the deserialized extra; it is null when the caller did not supply the
        // list.
        standards = (List<Standard>) getIntent().getSerializableExtra(STANDARD_LIST);

        if (studentItem == null && standards!= null) {
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            finish();
            return;
        }
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_schedule_data;
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        scheduleFragment = new SchedulesDataFragment();
        Bundle bd = new Bundle();
        bd.putSerializable("_baby_info", studentItem);
        // List is not itself Serializable, so the cast is needed for putSerializable; the value
        // came from getSerializableExtra, so it is serializable or null.
        bd.putSerializable(STANDARD_LIST, (Serializable) standards);
        scheduleFragment.setArguments(bd);
        // The fragment goes into fl_schedule, which must exist in activity_schedule_data.
        transaction.add(R.id.fl_schedule, scheduleFragment);
        transaction.commit();
    }
}
