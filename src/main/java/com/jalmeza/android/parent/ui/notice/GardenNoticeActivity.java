/*
 * Lists the notices of the currently selected child and opens a tapped notice in
 * NoticeSubmitActivity. initData reads the current child from the app-wide AppContext, asks for
 * the first page of notices, and replaces the inner adapter's rows with the result. When the
 * notice screen comes back with RESULT_OK, onActivityResult runs initData again so the read and
 * confirm states in the list are refreshed. The inner NoticeAdapter holds the only copy of the
 * rows the ListView shows, and item clicks read the tapped notice back from it by position.
 */
package com.jalmeza.android.parent.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.notice.NoticeBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.TimeStrUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 幼儿园通知列表
 */
public class GardenNoticeActivity extends BaseActivity {

    /**
     * Request code that links the result of the notice screen to the reload in onActivityResult.
     */
    private static final int REQ_NOTICE_DETAIL = 130;

    private ListView lv_garden_notice;
    private TextView tv_garden_notice_empty;
    private NoticeAdapter mAdapter;

    /**
     * Starts the screen with no extras, because the child is taken from AppContext in initData.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, GardenNoticeActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_garden_notice;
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
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.notice_str_garden_notice);

        lv_garden_notice = (ListView) findViewById(R.id.lv_garden_notice);
        tv_garden_notice_empty = (TextView) findViewById(R.id.tv_garden_notice_empty);
        // The empty text shows whenever the adapter count is 0. That covers the time before the
        // first answer, an empty result and the case of no selected child.
        lv_garden_notice.setEmptyView(tv_garden_notice_empty);
        mAdapter = new NoticeAdapter();
        lv_garden_notice.setAdapter(mAdapter);
        lv_garden_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, NoticeSubmitActivity.class);
                // The tapped NoticeBean itself goes to the next screen under "selectNotice". It is
                // looked up by the same position the adapter rendered.
                intent.putExtra("selectNotice", mAdapter.getItem(position));
                startActivityForResult(intent, REQ_NOTICE_DETAIL);
            }
        });
    }

    @Override
    protected void initData() {
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // Without a current child or child id the screen toasts and stops loading. Unlike the
        // other detail screens, it stays open and shows the empty view.
        if (babyInfo == null || TextUtils.isEmpty(babyInfo.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            return;
        }
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("child_id", babyInfo.getChild_id());
        // Only page 1 with a page size of 100 is requested. The list shows whatever that single
        // page holds, and no further pages are fetched.
        map.put("page", "1");
        map.put("page_size", "100");
        NetworkUtils.getUrl("https://api.example/v1/notice/list", map, new HttpCommonRespBack<List<NoticeBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<NoticeBean>> commonRespBean) {
                GLogger.dSuper("GardenNoticeActivity", "response: " + response);
                // setData replaces the rows rather than appending to them, so a reload after
                // returning from a notice never duplicates entries.
                mAdapter.setData(commonRespBean.getResult());
            }

            @Override
            protected void onRetrieveRequest(boolean isTokenDead) {
                // A dead token leads to the login check. Otherwise the whole load runs again,
                // including the current-child check.
                if (isTokenDead) {
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("notice list failure " + message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads the list. Backing out of the notice screen leaves the
        // list as it was.
        if (requestCode == REQ_NOTICE_DETAIL && resultCode == RESULT_OK) {
            initData();
        }
    }

    private class NoticeAdapter extends BaseAdapter {
        /**
         * Backing list for the ListView. It is changed only through setData, which then calls
         * notifyDataSetChanged.
         */
        private final List<NoticeBean> notices = new ArrayList<>();

        void setData(List<NoticeBean> data) {
            notices.clear();
            // A null result becomes an empty list, which brings up the empty view instead of
            // throwing.
            if (data != null) {
                notices.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public NoticeBean getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // There are no stable ids, so the row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates only when none is given. Passing false attaches
            // the row to the ListView later rather than inside inflate.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_garden_notice, parent, false);
            }
            // The title is set directly, and add_time is turned into a string before TimeStrUtils
            // formats it.
            NoticeBean notice = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_notice_time)).setText(
                    TimeStrUtils.fromLongToString4(String.valueOf(notice.getAdd_time())));
            TextView status = (TextView) convertView.findViewById(R.id.tv_notice_status);
            // Confirmation wins over read state. A notice with confirm_time > 0 shows as confirmed
            // even when is_read is 0, is_read == 1 alone shows as read, and anything else shows as
            // unread.
            if (notice.getConfirm_time() > 0) {
                status.setText(R.string.notice_str_confirmed);
            } else if (notice.getIs_read() == 1) {
                status.setText(R.string.notice_str_read);
            } else {
                status.setText(R.string.notice_str_unread);
            }
            return convertView;
        }
    }
}
