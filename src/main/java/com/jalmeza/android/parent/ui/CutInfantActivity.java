/*
 * A screen for choosing which child is current. It receives the children as the "BabyInfoList"
 * extra and marks the one whose id matches the current child as chosen. Tapping a row stores that
 * child in AppContext and closes the screen. initView must read the list before initData fills the
 * adapter.
 */
package com.jalmeza.android.parent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.BabysPopAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.List;

/**
 * 切换婴儿
 */

public class CutInfantActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_babays)
    ListView lv_babays;
    private BabysPopAdapter mBabysPopAdapter;
    private List<BabyInfo> list;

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
        // Read here because initData, which runs right after, needs the list.
        list = (List<BabyInfo>) getIntent().getSerializableExtra("BabyInfoList");
        lv_babays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter rather than the list, so it matches what is
                // shown.
                BabyInfo babyinfo = (BabyInfo) parent.getAdapter().getItem(position);
                mBabysPopAdapter.unsetChoose(babyinfo);
                AppContext.getInstance().setCurrentBabyInfo(babyinfo);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_close);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_cut_infant);
        // A null or empty list returns before any adapter is set, leaving mBabysPopAdapter null
        // and the list view empty.
        if (list == null || list.size() == 0) return;
        BabyInfo currentbaby = AppContext.getInstance().getCurrentBabyInfo();
        // With no current child, the chosen flags stay as they came in the extra.
        if (currentbaby != null) {
            for (BabyInfo s : list) {
                // TextUtils.equals counts two null ids as equal, so a child with no id matches a
                // current child with no id.
                if (TextUtils.equals(currentbaby.getChild_id(), s.getChild_id())) {
                    s.setChooesed(true);
                } else {
                    s.setChooesed(false);
                }
            }
        }
        mBabysPopAdapter = new BabysPopAdapter(this);
        mBabysPopAdapter.addData(list);
        lv_babays.setAdapter(mBabysPopAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; it closes the screen without changing the current child.
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_babys;
    }
}
