/*
 * Shows the notification center: a list with pull-to-refresh and paging that is triggered by
 * scrolling and keyed by time. initView wires the header, refresh layout, footer, row clicks and
 * the scroll listener. initData checks connectivity and shows either a tap-to-retry empty layout
 * or the list before loading the first page. The paging state is shared by the listener, onRefresh
 * and initMsgsList: isFirstPage, the loadTime cursor and the isLoadMore gate. Row 0 acts as the
 * discussion entry, and refreshUnReadMsg sets its unread flag from isFirstPage and hasDiscussMsg.
 * initMsgsList puts the cursor and page size into the request map and switches the refresh layout
 * into its loading state.
 */
package com.jalmeza.android.parent.ui.msgs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.msg.InfoCenterItemAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.infocenter.CommentAReplayBean;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.Map;

public class InfoCenterActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.msg_list_lv)
    ListView msg_list_lv;
    @BindView(R.id.infocenter_empty_llay)
    LinearLayout infocenter_empty_llay;
    @BindView(R.id.infocenter_msgcleared_tv)
    TextView infocenter_msgcleared_tv;
    @BindView(R.id.observer_contact_node_loading_iv)
    ImageView observer_contact_node_loading_iv;
    @BindView(R.id.infocenter_retry_tv)
    TextView infocenter_retry_tv;

    @BindView(R.id.infocenter_pull_srl)
    SwipeRefreshLayout infocenter_pull_srl;




    /**
     * Footer holding the loading row and the no-more text; it is added in initView and added again
     * by the scroll listener if the list has no footer.
     */
    private View footView;


    /**
     * Sent as page_size with every page request.
     */
    private int pageSize = 10;
    /**
     * True for the first page and after a pull refresh; refreshUnReadMsg uses it to choose between
     * forcing row 0's flag on and copying hasDiscussMsg.
     */
    private boolean isFirstPage = true;

    private LinearLayout common_infocenter_list_loading_llay;
    private TextView common_infocenter_list_nomore_tv;

    private AbsListView.OnScrollListener loadMoreScrollListener;
    private boolean hasDiscussMsg = false;

    /**
     * Gate for the scroll listener: it is cleared as soon as a load-more starts, so further
     * callbacks at the bottom of the list do not start another one.
     */
    private boolean isLoadMore = true;
    private InfoCenterItemAdapter infoCenterItemAdapter;
    /**
     * Paging cursor, sent as max_time in seconds as a string; empty means start from the current
     * time, and for later pages it is the last item's add time.
     */
    private String loadTime;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_infocenter_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super
                .onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setText(R.string.common_str_infocenter_notification);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        ivHeadRightOne.setVisibility(View.INVISIBLE);


        infocenter_pull_srl.setColorSchemeResources(R.color.theme_color);
        infocenter_pull_srl.setOnRefreshListener(this);

        // Inflated without a parent; the loading row starts hidden until a load-more begins.
        footView = View.inflate(this, R.layout.activity_infocenter_list_for_loadmore, null);
        common_infocenter_list_loading_llay = (LinearLayout) footView.findViewById(R.id
                .common_infocenter_list_loading_llay);
        common_infocenter_list_loading_llay.setVisibility(View.GONE);
        common_infocenter_list_nomore_tv = (TextView) footView.findViewById(R.id
                .common_infocenter_list_nomore_tv);

        infoCenterItemAdapter = new InfoCenterItemAdapter(this);
        msg_list_lv.setAdapter(infoCenterItemAdapter);
        msg_list_lv.addFooterView(footView);
        msg_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentAReplayBean.InfoCenterItemBean infoCenter = infoCenterItemAdapter.getItem
                        (position);

                // Row 0 opens MsgListActivity; if it carried the discussion flag, the flag is
                // cleared on the item and in hasDiscussMsg first, so onResume does not turn it
                // back on.
                if (position == 0){
                    if (infoCenter.isHasdiscuss()){
                        infoCenter.setHasdiscuss(false);
                        setDiscussMsgHasRead();
                        infoCenterItemAdapter.notifyDataSetChanged();
                    }
                    mContext.startActivity(new Intent(mContext,MsgListActivity.class));
                }else {

                    CommentAReplayBean.InfoCenterItemBean.BodyEntity body = infoCenter.getBody();
                    if (body != null) {
                        // These method codes show the body's teach plan id in a toast; the
                        // comparison is done on the raw method string.
                        if (TextUtils.equals(infoCenter.getMethod(),"301001")
                                | TextUtils.equals(infoCenter.getMethod(),"301002")
                                | TextUtils.equals(infoCenter.getMethod(),"301003")
                                | TextUtils.equals(infoCenter.getMethod(),"301004")
                                | TextUtils.equals(infoCenter.getMethod(),"301005")
                                ) {
                            ToastUtils.showToast("teachPlanId: "+body.getTeach_plan_id());


                        } else if (TextUtils.equals(infoCenter.getMethod(),"311001")) {

                        }
                    } else {
                        // A row without a body only shows a generic error.
                        ToastUtils.showToast(R.string.error_try);
                    }
                }

            }
        });

        loadMoreScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {

                // Triggers when the last visible row is the last row, e.g. first 0 and 8 visible
                // out of 8 in total. totalItemCount includes the footer, so more than 1 ensures at
                // least one data row exists before the adapter's last item is read.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount >
                        1)) {
                    if (isLoadMore) {
                        isLoadMore = false;
                        if (msg_list_lv.getFooterViewsCount() == 0) {
                            msg_list_lv.addFooterView(footView);
                        }
                        CommentAReplayBean.InfoCenterItemBean infoCenterItemBean =
                                infoCenterItemAdapter.getItem(infoCenterItemAdapter.getCount
                                        () - 1);

                        // The last loaded item's add time becomes the cursor for the next page,
                        // and leaving first-page mode makes refreshUnReadMsg use hasDiscussMsg.
                        loadTime = infoCenterItemBean.getAdd_time();
                        isFirstPage = false;
                        initMsgsList();
                        common_infocenter_list_loading_llay.setVisibility(View.VISIBLE);
                        common_infocenter_list_nomore_tv.setVisibility(View.GONE);
                    }
                }
            }

        };
        msg_list_lv.setOnScrollListener(loadMoreScrollListener);
    }

    @Override
    protected void initData() {
        infocenter_empty_llay.setOnClickListener(this);


        // Offline, the empty layout is shown instead of the list; tapping it reruns initData,
        // which checks the network again.
        if (!NetUtil.checkNetWorkInfo(mContext)) {
            infocenter_empty_llay.setVisibility(View.VISIBLE);
            msg_list_lv.setVisibility(View.GONE);
        } else {
            infocenter_empty_llay.setVisibility(View.GONE);
            msg_list_lv.setVisibility(View.VISIBLE);
            isFirstPage = true;
            refreshUnReadMsg();
            initMsgsList();

        }
    }


    /**
     * Called from the row 0 click so later refreshes keep the discussion flag off.
     */
    public void setDiscussMsgHasRead(){
        hasDiscussMsg = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag on row 0 is reapplied every time the screen returns, e.g. after coming back
        // from MsgListActivity.
        refreshUnReadMsg();
    }

    /**
     * On the first page, row 0's discussion flag is forced on; on later pages it copies
     * hasDiscussMsg. Row 0 is touched only when the adapter returns an item for it.
     */
    private void refreshUnReadMsg() {
        if (!isFirstPage){
            GLogger.dSuper("refreshUnReadMsg", "hasDiscussMsg-->> "+hasDiscussMsg);
            if (infoCenterItemAdapter.getItem(0)!=null){
                infoCenterItemAdapter.getItem(0).setHasdiscuss(hasDiscussMsg);
                infoCenterItemAdapter.notifyDataSetChanged();
            }
        }else {
            if (infoCenterItemAdapter.getItem(0)!=null){
                infoCenterItemAdapter.getItem(0).setHasdiscuss(true);
                infoCenterItemAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRefresh() {
        setSwipeRefreshLoadingState();
        // Clearing the cursor makes initMsgsList start again from the current time.
        isFirstPage = true;
        loadTime = "";
        refreshUnReadMsg();
        initMsgsList();
    }



    /**
     * The state change is posted to run on the UI thread, and disabling the layout is what blocks
     * a second pull while one is in progress.
     */
    protected void setSwipeRefreshLoadingState() {
        if (infocenter_pull_srl != null) {
            // 防止多次重复刷新
            infocenter_pull_srl.post(new Runnable() {
                @Override
                public void run() {
                    infocenter_pull_srl.setRefreshing(true);
                    infocenter_pull_srl.setEnabled(false);
                }
            });
        }
    }

    /**
     * Counterpart of the loading state: stops the spinner and enables pulling again, also posted
     * to the UI thread.
     */
    protected void setSwipeRefreshLoadedState() {
        if (infocenter_pull_srl != null) {
            infocenter_pull_srl.post(new Runnable() {
                @Override
                public void run() {
                    infocenter_pull_srl.setRefreshing(false);
                    infocenter_pull_srl.setEnabled(true);
                }
            });
        }
    }

    private void initMsgsList() {


        Map<String, String> dataMap = HttpConfig.getHttpMap();
        // An empty cursor becomes the current time in whole seconds, e.g. 12345678 ms gives
        // "12345".
        if (TextUtils.isEmpty(loadTime)) {
            loadTime = (System.currentTimeMillis() / 1000) + "";
        }
        dataMap.put("max_time", loadTime);
        dataMap.put("page_size", pageSize + "");
        setSwipeRefreshLoadingState();
    }


    /**
     * The back icon closes the screen; the empty layout retries the whole initData path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.infocenter_empty_llay:
                initData();
                break;
        }

    }
}
