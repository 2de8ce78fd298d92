/*
 * Shows the message list for one child, identified by the required "child_id" intent extra, and
 * pages through it from a server by time cursor. onCreate validates the extra, then initView wires
 * the list, footer, pull-to-refresh and header clear button, and initData shows the list and
 * fetches the first page. Each later page is requested by the scroll listener with the last item's
 * add time as the cursor, while isFirstPage decides replace versus append and isLoadMore keeps one
 * page request in flight. Tapping an item fetches its moment and opens MomentDetailsActivity. The
 * header button asks the server to clear every message.
 */
package com.jalmeza.android.parent.ui.msgs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.InfoCenterMsgItemAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.infocenter.CommentAReplayBean;
import com.jalmeza.android.parent.bean.status.StatusNoteBaseList;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MsgListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String MOMMENT_PASS_CODE = "10";

    public static final String MOMMENT_UNPASS_CODE = "-10";
    public static final String COMMENT_HAS_DELETED = "1";
    public static final String COMMENT_HAS_NO_REUSER = "0";

    /**
     * ListView, empty layout, cleared layout and refresh layout are assigned by
     * MsgListActivity_ViewBinding, so they are null until binding runs and again after unbind.
     */
    @BindView(R.id.msg_list_lv)
    ListView msg_list_lv;
    private InfoCenterMsgItemAdapter infoCenterMsgItemAdapter;

    @BindView(R.id.msg_list_empty_llay)
    LinearLayout msg_list_empty_llay;

    @BindView(R.id.msg_list_cleared_llay)
    LinearLayout  msg_list_cleared_llay;

    /**
     * Page size sent as "page_size" on every list request.
     */
    private int pageSize = 10;

    private String child_id;
    private View footView;
    /**
     * Gate for the scroll-triggered load: set false when a page request starts, set true again on
     * error, failure or an appended non-empty page, and by onRefresh.
     */
    private boolean isLoadMore=true;
    /**
     * True only while the next successful response should replace the adapter data rather than
     * append to it.
     */
    private boolean isFirstPage=true;
    @BindView(R.id.infocenter_pull_srl)
    SwipeRefreshLayout infocenter_pull_srl;

    private AbsListView.OnScrollListener loadMoreScrollListener;

    private LinearLayout common_infocenter_list_loading_llay;
    private TextView common_infocenter_list_nomore_tv;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    private CommonOKDialog commonNoticeDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_msg_list;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing intent or a missing or empty child id closes the screen at once, since every
        // request below needs child_id.
        if (getIntent()==null){
            ToastUtils.showToast(R.string.error_try);
            finish();
            return;
        }
        child_id = getIntent().getStringExtra("child_id");

        if (TextUtils.isEmpty(child_id)){
            ToastUtils.showToast(R.string.error_try);
            finish();
            return;
        }
        //重置消息数量为0
        AppContext.SPTools.setPushMessageCount(mContext, 0);

         // initView must run before initData, because initData's request callbacks use the adapter
         // and footer created here.
         initView();
          initData();
    }


    private void initView() {
        iv_head_left .setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(this);

        tvHeadMiddle     .setText(R.string.common_str_infocenter);
        tvHeadMiddle     .setVisibility(View.VISIBLE);

        ivHeadRightOne.setImageResource(R.drawable.icon_common_msglist_right_top_selector);
        ivHeadRightOne.setContentDescription(getString(R.string.notice_str_sign_clear));
        ivHeadRightOne.setVisibility(View.VISIBLE);
        setDividerVisibility(View.VISIBLE);

        // The clear button starts disabled and is enabled only once a response leaves at least one
        // item in the adapter.
        ivHeadRightOne.setEnabled(false);//设置为不可点击
        ivHeadRightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs only for a logged-in user while the button is enabled; otherwise
                // the login check is run instead.
                if (AppContext.getInstance()    .isLogined() &&  ivHeadRightOne.isEnabled()) {
                       clearMsg();
                }else{
                    checkUserLoggedin();
                }
            }
        });


        infocenter_pull_srl   .setColorSchemeResources(R.color.theme_color);
        infocenter_pull_srl   .setOnRefreshListener(this);


        msg_list_empty_llay   .setOnClickListener(this);


        // Footer shows either a loading row or a "no more" text; it is added once here and
        // re-added by the scroll listener if it is gone.
        footView = View.inflate(this, R.layout.activity_infocenter_list_for_loadmore, null);

        common_infocenter_list_loading_llay     =
                (LinearLayout) footView.findViewById(R.id.common_infocenter_list_loading_llay);
        common_infocenter_list_loading_llay.setVisibility(View.GONE);
        common_infocenter_list_nomore_tv = (TextView) footView.findViewById(R.id.common_infocenter_list_nomore_tv);
        common_infocenter_list_nomore_tv.setOnClickListener(this);
        infoCenterMsgItemAdapter=new InfoCenterMsgItemAdapter(this);
        msg_list_lv.setAdapter(infoCenterMsgItemAdapter);
        msg_list_lv.addFooterView(footView);
        msg_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentAReplayBean info = infoCenterMsgItemAdapter.getItem(position);
                if (info!=null){
                    // Items whose revoke value equals COMMENT_HAS_DELETED only show a toast and
                    // never reach the detail request.
                    if(TextUtils.equals(COMMENT_HAS_DELETED,info.getRevoke())){
                        ToastUtils.showToast(R.string.common_str_content_has_deleted);
                        return;
                    }
                    checkAGoDetails(info);
                }else{
                    ToastUtils.showToast(R.string.error_try);
                }
            }
        });

        loadMoreScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //最后一个可见的item数=firstVisibleItem + visibleItemCount
                //如果最后一个可见的item数==数据总数，说明到底了,加载更多
                if ((firstVisibleItem + visibleItemCount == totalItemCount)
                        && (totalItemCount > 1)
                        && isLoadMore) {
                    //加载更多的时候设置false，更多数据加载完成设置为 true
                    isLoadMore=false;
                    // Clearing isFirstPage makes the coming response append instead of replace.
                    isFirstPage = false;

                    //如果未添加footer
                    if (msg_list_lv.getFooterViewsCount() == 0) {
                        msg_list_lv.addFooterView(footView);
                    }

                    // The add time of the last loaded item becomes the max_time cursor for the
                    // next page.
                    CommentAReplayBean info = infoCenterMsgItemAdapter.getItem(infoCenterMsgItemAdapter.getCount() - 1);
                    loadTime= info.getAdd_time();
                    initMsgsList();
                    //更改footer状态为正在加载
                    common_infocenter_list_loading_llay.setVisibility(View.VISIBLE);
                    common_infocenter_list_nomore_tv.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                }
            }
        };

        msg_list_lv.setOnScrollListener(loadMoreScrollListener);
        footView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // initData is also the retry action of the empty layout, so it re-registers that click and
        // fetches again with the current loadTime and isFirstPage.
        msg_list_empty_llay.setOnClickListener(this);

        //显示列表
        showMsgListVisiable();
        //加载数据
        initMsgsList();

    }




    /**
     * 清空聊天记录
     */
    private void clearMsg(){

        // Sends only the shared request parameters plus child_id.
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("child_id",child_id);

        String urlString = "https://parent-app-api.example/v1/message/clear";

        NetworkUtils.getUrl(urlString, params, new HttpCommonRespBack<String>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean dead) {
                // A non-dead retrieve signal repeats the same clear request; a dead one shows the
                // login-conflict message and runs the login check.
                if (!dead){
                    clearMsg();
                }else{
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            protected void onSuccess(String result, Integer code, CommonRespBean<String> stringCommonRespBean) {
                // Local data is cleared only when the server returns a non-empty result, after
                // which the empty layouts are shown and the clear button is disabled.
                if(stringCommonRespBean != null && !TextUtils.isEmpty(stringCommonRespBean.getResult())){
                    ToastUtils.showToast(getString(R.string.common_str_all_message_cleared));
                    infoCenterMsgItemAdapter.removeAllData();
                    infoCenterMsgItemAdapter.notifyDataSetChanged();
                    showEmpty();
                    ivHeadRightOne.setEnabled(false);//设置为不可点击
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // On failure the list is left as it was.
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }


    /**
     * 检查好友圈是否存在,点击查看详情
     */
    private void checkAGoDetails(final CommentAReplayBean info){
        // Without a body there is no moment id to query, so the tap ends with an error toast.
        if (info.getBody() == null) {
            ToastUtils.showToast(R.string.error_try);
            return;
        }
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("moment_id",info.getBody().getMoment_id());
        String urlString = "https://parent-app-api.example/v1/message/detail";

        NetworkUtils.getUrl(urlString,
                params, new HttpRespondBack() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    protected void onRequestAfter() {
                        super.onRequestAfter();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onRetrieveRequest(boolean dead) {
                        // Same retry rule as the other requests: repeat this detail lookup for the
                        // same item, or report a login conflict.
                        if (!dead){
                            checkAGoDetails(info);
                        }else{
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        GLogger.eSuper(result);
                        StatusNoteBaseList statusNoteBaseList = StatusNoteBaseList.parseStatusNoteBaseList(result);
                        // An empty parsed list means the moment no longer exists, which is
                        // reported in a dialog instead of opening the details screen.
                        if (statusNoteBaseList.getStatusNoteBases().isEmpty()) {
                            showPassageNotExistDialog();
                            return;
                        }
                        Intent intent = new Intent(mContext, MomentDetailsActivity.class);
                        intent.putExtra("status_note_base_list", statusNoteBaseList);
                        startActivity(intent);
                    }
                });


    }

    /**
     * 文章已经不存在了
     */
    private void showPassageNotExistDialog(){
        // The dialog is kept in a field so onDestroy can dismiss it.
        commonNoticeDialog = new CommonOKDialog(mContext,
                R.string.common_str_content_has_deleted);
        commonNoticeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window of a finished
        // activity.
        if (commonNoticeDialog!=null)   commonNoticeDialog.dismiss();
    }

    /**
     * Time cursor sent as max_time: empty means start from now, otherwise it holds the last loaded
     * item's add time; onRefresh resets it to empty.
     */
    private String loadTime;
    /**
     * 初始化列表
     */
    private void initMsgsList(){
        Map<String,String> params= HttpConfig.getHttpMap();
        if (TextUtils.isEmpty(loadTime)){
            // Current time in whole seconds as a string, for example 1234567 ms gives "1234".
            loadTime=System.currentTimeMillis()/1000+"";
        }
        params.put("max_time",loadTime);
        params.put("child_id",child_id);
        params.put("page_size",""+pageSize);
        String urlString = "https://parent-app-api.example/v1/message/messagelist";

        NetworkUtils.getUrl(urlString,
                params, new HttpRespondBack() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    protected void onRequestAfter() {
                        // Ends the pull-to-refresh spinner after every list request, whether it
                        // was started by a pull or not.
                        dismissLoadingDialog();
                        setSwipeRefreshLoadedState();
                    }

                    @Override
                    protected void onRetrieveRequest(boolean dead) {
                        // A non-dead retrieve signal repeats the request with the same loadTime,
                        // so it asks for the same page.
                        if (!dead){
                            initMsgsList();
                        }else{
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        dismissLoadingDialog();
                        // Reopens the load-more gate and hides the footer so scrolling can try the
                        // page again.
                        isLoadMore=true;
                        footView.setVisibility(View.GONE);
                        ToastUtils.showToast(R.string.error_try);
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        GLogger.eSuper(result);
                        dismissLoadingDialog();
                        try {

                            JSONUtil.respResultParseList(result, CommentAReplayBean.class,
                                    new JSONUtil.OnRespResultListener<List<CommentAReplayBean>>() {
                                        @Override
                                        public void success(List<CommentAReplayBean> respresult) throws Exception {
                                           showMsgListVisiable();
                                            // An empty or null page leaves the adapter unchanged;
                                            // on a later page this also leaves isLoadMore false,
                                            // so scrolling requests no more pages until a refresh.
                                            if (respresult != null &&  respresult.size() > 0) {
                                                //设置数据
                                                if (isFirstPage){
                                                    isFirstPage=false;
                                                    infoCenterMsgItemAdapter.setData(respresult);
                                                }else{
                                                    isLoadMore=true;
                                                    infoCenterMsgItemAdapter.addData(respresult);
                                                }

                                                infoCenterMsgItemAdapter.notifyDataSetChanged();
                                            }

                                            footView.setVisibility(View.GONE);
                                            // List versus empty state and the clear button both
                                            // follow the adapter count after the merge, not the
                                            // size of this page.
                                            if ( infoCenterMsgItemAdapter.getCount()<=0){
                                                showEmpty();
                                                ivHeadRightOne.setEnabled(false);//设置为不可点击
                                            }else{
                                                showMsgListVisiable();
                                                ivHeadRightOne.setEnabled(true);//设置为可点击
                                            }
                                        }

                                        @Override
                                        public void failure(int respCode, String respMsg) {
                                            // Parse or server failure reopens the load-more gate
                                            // so the same page can be requested again.
                                            isLoadMore=true;
                                            footView.setVisibility(View.GONE);
                                            ToastUtils.showToast(R.string.error_try);
                                        }
                                    });

                        } catch (Exception e) {
                            // Any exception from parsing or from the success callback ends in the
                            // same error toast.
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.error_try);
                        }
                    }
                });

    }

    /**
     * Shows both the empty and the cleared layouts and hides the list.
     */
    private void showEmpty(){
        msg_list_empty_llay.setVisibility(View.VISIBLE);
        msg_list_cleared_llay.setVisibility(View.VISIBLE);
        msg_list_lv.setVisibility(View.GONE);
    }
    private void showMsgListVisiable(){
        msg_list_empty_llay.setVisibility(View.GONE);
        msg_list_lv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_head_left://退出界面
                finish();
                break;
            // Tapping the empty layout retries the fetch.
            case R.id.msg_list_empty_llay://尝试重新获取
                initData();
                break;

        }

    }

    @Override
    public void onRefresh() {
        //设置刷新状态
        setSwipeRefreshLoadingState();
        // Resetting isFirstPage, isLoadMore and loadTime makes the next response replace all data,
        // starting again from the current time.
        isFirstPage=true;
        isLoadMore=true;
        loadTime="";
        initMsgsList();
    }


    /**
     *  设置刷新状态
     */
    protected void setSwipeRefreshLoadingState(){
        // The state change is posted to the view so it runs on its message queue; disabling the
        // layout blocks a second pull while a request is running.
        if(infocenter_pull_srl != null){
            infocenter_pull_srl.post(new Runnable(){
                @Override
                public void run(){
                    infocenter_pull_srl.setRefreshing(true);
                    infocenter_pull_srl.setEnabled(false);
                }
            });
        }
    }

    /**
     *  设置刷新完成状态
     */
    protected void setSwipeRefreshLoadedState(){
        // Re-enables pulling once a list request has finished.
        if(infocenter_pull_srl != null){
            infocenter_pull_srl.post(new Runnable(){
                @Override
                public void run(){
                    infocenter_pull_srl.setRefreshing(false);
                    infocenter_pull_srl.setEnabled(true);
                }
            });
        }
    }
}
