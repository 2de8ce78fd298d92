/*
 * Shows the current child's teachers in a scrolling list and opens a contact popup with a
 * teacher's cellphone when a row is tapped. onCreate hides the empty view and calls initData,
 * which reads the current baby from AppContext, wires the header and list, and then calls
 * initTeachers. initTeachers requests the teacher list for the child's child_id, sorts the result
 * and hands it to the adapter, or shows the empty view when nothing usable comes back. On a retry
 * signal the request is sent again, or a login conflict is reported and checkUserLoggedin takes
 * over.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.TeacherListAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.TeacherItem;
import com.jalmeza.android.parent.bean.kindergarten.TeacherList;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.ContactPopupWindow;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.index.AutoScrollListView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by AddressActivity_ViewBinding from the view with this id; it holds the teacher rows.
     */
    @BindView(R.id.aslstview_grade_list)
    AutoScrollListView scrollListView;

    private TeacherListAdapter listAdapter;
    private TeacherList teacherList;
    /**
     * Set in initData and read by initTeachers for its child_id, so initTeachers must only run
     * after the null check in initData.
     */
    private BabyInfo mBabyInfo;
    @BindView(R.id.empty_view)
    View emptyView;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    /**
     * Created on the first row tap and reused for every later tap.
     */
    private ContactPopupWindow contactPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(View.VISIBLE);
        // Starts invisible so it shows only after a response that has no teachers.
        emptyView.setVisibility(View.INVISIBLE);
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {

        mBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // With no current baby, the method returns before the header, adapter and request are set
        // up, so the list stays empty and no loading dialog appears.
        if (mBabyInfo == null) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            return;
        }

        iv_head_left.setVisibility(View.VISIBLE);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(getString(R.string.address));


        iv_head_left.setOnClickListener(this);
        // The adapter is attached before the request starts, so onResponse always has an adapter
        // to add data to.
        listAdapter = new TeacherListAdapter(mContext);
        scrollListView.setAdapter(listAdapter);
        scrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item comes from listAdapter, which onResponse fills only with
                // TeacherItem lists.
                TeacherItem teacherItem = (TeacherItem) parent.getAdapter().getItem(position);
                if (contactPopupWindow == null) {
                    contactPopupWindow = new ContactPopupWindow(mContext);
                }
                // These settings are applied again on every tap, just before the popup is shown
                // with this row's cellphone.
                contactPopupWindow.setCancelable(true);
                contactPopupWindow.setCanceledOnTouchOutside(true);
                contactPopupWindow.setShow(teacherItem.getCellphone());
                contactPopupWindow.show();


            }
        });
        initTeachers();
    }

    @Override
    public void onClick(View v) {

        // Only the header back icon is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            default:
                break;
        }

    }

    private void initTeachers() {
        // The shared base parameters from HttpConfig get child_id added; an empty child_id returns
        // silently, with no loading dialog and no empty view.
        Map<String, String> map = HttpConfig.getHttpMap();
        if (TextUtils.isEmpty(mBabyInfo.getChild_id())) {
            return;
        }
        map.put("child_id", mBabyInfo.getChild_id());
        NetworkUtils.getUrl("https://api.example/v1/garden/teacherlist/", map,
                new HttpRespondBack() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    protected void onRequestAfter() {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onRetrieveRequest(boolean isLoginOut) {

                        // Without a logout the same request is sent again, which shows the loading
                        // dialog once more.
                        if (!isLoginOut) {
                            initTeachers();
                        } else {
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        GLogger.eSuper(response);
                        // A null parse result or an empty result list leads to the else branch,
                        // which reveals the empty view.
                        teacherList = JSONUtil.parseObject(response, TeacherList.class);
                        if (teacherList != null && teacherList.getResult().size() > 0) {
                            List<TeacherItem> list = teacherList.getResult();
                            // Sorts in place using TeacherItem's natural ordering before the list
                            // reaches the adapter.
                            Collections.sort(list);
                            listAdapter.addData(list);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }

        );
    }

}
