/*
 * Shows the detail screen for one status entry, using the comment list and adapter supplied by the
 * base activity. onCreate reads a serialized StatusNoteBaseList from the Intent and calls initData
 * to set up the header and attach the adapter. It then adds the list's entries to the adapter. If
 * the Intent, the extra or its entry list is missing or empty, it shows an error toast and
 * finishes instead. The header's back icon is the only click it handles, and that click closes the
 * screen.
 */
package com.jalmeza.android.parent.ui.msgs;

import android.os.Bundle;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.StatusBaseCommentActivity;
import com.jalmeza.android.parent.bean.status.StatusNoteBaseList;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.input.InputMethodUtils;

/** 
* @Description: 详情界面；这里的详情指的是某一个动态详情
*/
public class MomentDetailsActivity extends StatusBaseCommentActivity implements View.OnClickListener {

    private StatusNoteBaseList statusNoteBaseList;
    /**
     * This is never changed here, so the adapter is always told that this screen was not opened
     * from the user's own info.
     */
    private boolean isFromMy = false;


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_infocenter_monment_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra yields null here, and null is caught by the check below.
            statusNoteBaseList = (StatusNoteBaseList) getIntent().getSerializableExtra("status_note_base_list");
            // initData runs before the entries are checked, so the adapter is attached to the list
            // even when the screen then finishes with an error.
            initData();
            // All three conditions must hold, meaning a non-null wrapper, a non-null entry list
            // and at least one entry, before anything is shown.
            if (statusNoteBaseList != null && statusNoteBaseList.getStatusNoteBases() != null && !statusNoteBaseList.getStatusNoteBases().isEmpty()) {
                mAdapter.addData(statusNoteBaseList.getStatusNoteBases());
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(R.string.error_try);
                finish();
            }
        } else {
            ToastUtils.showToast(R.string.error_try);
            finish();
        }
    }

    /**
     * 初始化数据，同时也包扩 初始化控件
     */
    @Override
    protected void initData() {
        ivHeadLeft.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_details);

        ivHeadLeft.setOnClickListener(this);
        ivHeadRightOne.setVisibility(View.GONE);
        mAdapter.setFromMyInfo(isFromMy);
        // This puts the shared adapter in detail mode for this screen.
        mAdapter.setForDetails(true);
        lv_test_result.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener, so it is the only case.
        switch (view.getId()) {
            case  R.id.iv_head_left://取消
                finish();
                break;
        }
    }

    private void showSoftkeyboard(boolean isNeedShow) {
        if (isNeedShow) {
            ll_input_bottom.setVisibility(View.VISIBLE);
            InputMethodUtils.showInputMethod(edit_input_text);
        } else {
            ll_input_bottom.setVisibility(View.GONE);
            InputMethodUtils.hideInputMethod(edit_input_text);
        }
    }
}
