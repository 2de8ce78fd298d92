/*
 * Shows one status note passed in through the launching intent: a header naming the current child,
 * the note's observations that have a selected option, and a footer with the note's author and
 * time. initData does all the work from onCreate, reading the note from the intent extra and the
 * child from AppContext; if either is missing it shows an error toast and closes. The back arrow
 * in the head bar is the only click handled.
 */
package com.jalmeza.android.parent.ui.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.status.StatusInfoAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.ArrayList;

public class StatusInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_status_info)
    ListView lv_status_info;
    private StatusInfoAdapter mStatusInfoAdapter;
    private StatusNoteBase mStatusNoteBase;
    private ViewGroup headView;
    private ViewGroup footView;
    private BabyInfo currentBabyInfo;
    /**
     * Intent extra key under which callers put the serialized StatusNoteBase this screen displays.
     */
    public static final String StatusNoteInfo = "_statusnotinfo";
    private TextView observerName;
    private TextView observerTime;
    private TextView observerAuthor;


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_status_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses views such as ivHeadLeft and lv_status_info, so it runs only after
        // super.onCreate has done the base activity's setup.
        initData();
    }

    @Override
    protected void initData() {
        mStatusNoteBase = (StatusNoteBase) getIntent().getSerializableExtra(StatusNoteInfo);
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // Both values are needed below, the note for every section and the child for the header
        // name, so missing either ends the screen at once.
        if (mStatusNoteBase == null || currentBabyInfo == null) {
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            finish();
        } else {
            ivHeadLeft.setVisibility(View.VISIBLE);
            ivHeadLeft.setOnClickListener(this);
            // The title is set only when a lesson plan exists; otherwise tvHeadMiddle keeps the
            // visibility the base layout gives it.
            if (mStatusNoteBase.getLessonPlan() != null) {
                tvHeadMiddle.setVisibility(View.VISIBLE);
                tvHeadMiddle.setText(mStatusNoteBase.getLessonPlan().getTitle());
            }
            mStatusInfoAdapter = new StatusInfoAdapter(mContext);
            headView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.status_info_head, null);
            observerName = (TextView) headView.findViewById(R.id.tv_status_info_head);
            // The header is attached only for notes tied to a child, but the name shown comes from
            // the child selected in AppContext, not from the note.
            if (!TextUtils.isEmpty(mStatusNoteBase.getChild_id())) {
                observerName.setText(getString(R.string.observer_object) + currentBabyInfo.getName());
                lv_status_info.addHeaderView(headView);
            }
            lv_status_info.setAdapter(mStatusInfoAdapter);
            if (mStatusNoteBase.getObservations() != null) {
                ArrayList<StatusNoteBase.NoteObservation> datas = new ArrayList();
                for (StatusNoteBase.NoteObservation item : mStatusNoteBase.getObservations()) {
                    // Observations with a null or empty option list are dropped; one is kept when
                    // any option's selected value is the string "1", and the break keeps it from
                    // being added once per selected option.
                    if (item.getOptions() != null && item.getOptions().size() > 0) {
                        for (StatusNoteBase.NoteObservationOptions bean : item.getOptions()) {
                            if (TextUtils.equals(bean.getSelected(), "1")) {
                                datas.add(item);
                                break;
                            }
                        }
                    }


                }
                mStatusInfoAdapter.addData(datas);
            }
            footView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.status_info_foot, null);
            observerTime = (TextView) footView.findViewById(R.id.tv_status_info_time);
            observerAuthor = (TextView) footView.findViewById(R.id.tv_status_info_name);
            // The footer is attached only when the note has a note body; author and time are each
            // hidden when blank.
            if (mStatusNoteBase.getNote() != null) {
                if (!TextUtils.isEmpty(mStatusNoteBase.getNote().getOperater_name())) {
                    observerAuthor.setText(mStatusNoteBase.getNote().getOperater_name());
                } else {
                    observerAuthor.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mStatusNoteBase.getNote().getOperater_time())) {
                    // The value is in seconds, so "90" becomes 90000 ms before formatting; a
                    // non-numeric value hides the time instead of crashing.
                    try {
                        // operater_time is given in seconds
                        long operaterTime = Long.valueOf(mStatusNoteBase.getNote().getOperater_time());
                        observerTime.setText(DateUtils.translateDate2(operaterTime * 1000));
                    } catch (NumberFormatException e) {
                        observerTime.setVisibility(View.GONE);
                    }
                } else {
                    observerTime.setVisibility(View.GONE);
                }
                lv_status_info.addFooterView(footView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow uses this listener; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
        }
    }
}
