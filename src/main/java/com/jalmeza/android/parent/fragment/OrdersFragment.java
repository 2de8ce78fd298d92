/*
 * Shows one of three finance order lists for a child (arrears, already paid, or the full bill
 * list) in one paged ListView, and for arrears lets the parent pay for them through WeChat or
 * Alipay. The ORDER_URL argument sets dataUrl, which decides the adapter built in initView, the
 * URL getOrderList requests and which *DataChange method turns the response into rows, footer
 * state and empty views. Paging state is kept in page and isLoadMore, and is shared by onRefresh,
 * the scroll listener and the data handlers. In arrears mode, notifyPayMoneyStatus fills the
 * bottom pay bar. The pay button then runs showChannelView, goPay and one of the two payOrder
 * requests, which store a bill id and a paid flag in AppContext; onRefresh and owingDataChange
 * read these back later. The call order is setArguments, onViewCreated (initView, then initData,
 * which ends in onRefresh), then onActivityCreated creates the WeChat API, which only
 * user-triggered payment needs.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.pay.AllPaiedAdpter;
import com.jalmeza.android.parent.adapter.pay.OwingAdpter;
import com.jalmeza.android.parent.adapter.pay.PaymentAdpter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.pay.AliPayOrderBean;
import com.jalmeza.android.parent.bean.pay.AllPaiedOrderList;
import com.jalmeza.android.parent.bean.pay.OwingOrder;
import com.jalmeza.android.parent.bean.pay.OwingOrderList;
import com.jalmeza.android.parent.bean.pay.PayResult;
import com.jalmeza.android.parent.bean.pay.PaymentOrderList;
import com.jalmeza.android.parent.bean.pay.WXOrderBean;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.kindergarten.PaymentActivity;
import com.jalmeza.android.parent.utils.Arith;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.NetUtil;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;
import com.jalmeza.android.parent.widget.dialog.PayChannelChooseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Also serves as the SwipeRefreshLayout listener, so a pull gesture calls onRefresh, the same
 * reload used on first load, on becoming visible and after an Alipay success.
 */
public class OrdersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.NONE;
    }
    /**
     * Bundle key for a Serializable BabyInfo; its child_id is sent with every list request.
     */
    public static String CHILD_INFO="_child_info";
    /**
     * Bundle key for the list URL string that setArguments and initData compare against the three
     * finance list URLs.
     */
    public static String ORDER_URL="_order_url";
    /**
     * The single list for whichever mode is active; header and footer views are attached and
     * detached in code rather than in the layout.
     */
    @BindView(R.id.lv_test_result)
    ListView lv_test_result;
    @BindView(R.id.srl_pull_push)
    SwipeRefreshLayout srl_pull_push;

    /**
     * Total payable amount in the bottom bar; notifyPayMoneyStatus writes it and initView starts
     * it at "0".
     */
    @BindView(R.id.paynum_all_tv)
    TextView paynum_all_tv;

    /**
     * Item count label in the bottom bar, written together with the total.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Empty-state container for arrears mode, made visible only when page 1 comes back empty or
     * unparsable.
     */
    @BindView(R.id.ll_owing_list)
    ViewGroup ll_owing_list;

    /**
     * Empty-state container shared by the already-paid and bill-list modes.
     */
    @BindView(R.id.ll_payment_list)
    ViewGroup ll_payment_list;

    /**
     * Sent as page_size. A response holding at least this many rows is taken to mean more pages
     * may follow; fewer rows mark the last page.
     */
    private final int PAGE_SIZE = 20;
    /**
     * footView shows the loading spinner or the no-more text under the list. headView is attached
     * to the list only in arrears mode, yet every data handler toggles its visibility.
     */
    private View footView, headView;
    private ProgressBar progressbar;
    private TextView tv_load_text;
    private OwingAdpter owingAdpter = null;
    private PaymentAdpter paymentAdpter = null;
    private AllPaiedAdpter allPaiedAdpter = null;
    /**
     * One-based page number: onRefresh resets it to 1 and the scroll listener increments it before
     * each next-page request.
     */
    private int page = 1;
    /**
     * Scroll-paging guard: the listener sets it true before requesting the next page. Handlers
     * leave it false after a full page so loading can continue, and true after a short page so no
     * further pages are requested.
     */
    private boolean isLoadMore = false;
    /**
     * In dp. initData adds 45 to it, so the refresh spinner comes to rest 90 dp from the top,
     * converted to pixels.
     */
    private final int headBarHeight = 45;


    @BindView(R.id.pay_btn)
    Button pay_btn;

    /**
     * Pay bar that notifyPayMoneyStatus shows only while the owing adapter holds at least one
     * order.
     */
    @BindView(R.id.bottom_pay_llay)
    LinearLayout bottom_pay_llay;

    /**
     * Selects the list mode; setArguments maps unknown values to the bill list.
     */
    private String dataUrl;

    /**
     * Child whose orders are listed; when it is null or has no child_id, getOrderList shows an
     * error toast but still sends the request, without child_id.
     */
    private BabyInfo babyInfo;

    /**
     * The bundle should carry ORDER_URL and CHILD_INFO; setArguments reads them at once, so
     * dataUrl is known before the view is built.
     */
    public static OrdersFragment newInstance(Bundle bundle){
        OrdersFragment ordersFragment=new OrdersFragment();
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }

    /**
     * Reads arguments as soon as they are set, so initView can pick an adapter from dataUrl. Any
     * ORDER_URL other than the arrears or already-paid list selects the bill list.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args!=null){
            if (args.get(ORDER_URL).equals("https://parent-api.example/v1/finance/arrearslist")){
                dataUrl ="https://parent-api.example/v1/finance/arrearslist";
            }else if (args.get(ORDER_URL).equals("https://parent-api.example/v1/finance/alreadypaidlist")){
                dataUrl ="https://parent-api.example/v1/finance/alreadypaidlist";
            }else if (args.get(ORDER_URL).equals("https://parent-api.example/v1/finance/billlist")){
                dataUrl ="https://parent-api.example/v1/finance/billlist";
            }else {
                dataUrl ="https://parent-api.example/v1/finance/billlist";
            }
            babyInfo=(BabyInfo) args.getSerializable(CHILD_INFO);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates and registers the WeChat API client with APP_ID. Only goPay uses it, and goPay
        // runs from a later user tap.
        api = WXAPIFactory.createWXAPI(getActivity(),APP_ID);
        api.registerApp(APP_ID);

    }

    /**
     * initView must run before initData, because initData ends in onRefresh, which uses the
     * adapters and footer built here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Inflates the footer and header once, then attaches one adapter matching dataUrl. Only
     * arrears mode attaches the header view and wires the pay button, so the other modes leave
     * owingAdpter null and have no pay action.
     */
    private void initView() {
        // Inflated without a parent, because the footer is added to and removed from the list as
        // the loading state changes.
        footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot,null);
        tv_load_text = (TextView) footView.findViewById(R.id.tv_load_text);
        progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
        headView = LayoutInflater.from(mContext).inflate(R.layout.orders_list_head,null);

        if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/arrearslist")){
            lv_test_result.addHeaderView(headView);
            // Unlike the other two adapters, this one receives the fragment itself rather than
            // mContext.
            owingAdpter = new OwingAdpter(this);
            lv_test_result.setAdapter(owingAdpter);
            paynum_all_tv.setText("0");
            // Each tap opens the channel dialog; the actual payment starts only after a channel is
            // chosen.
            pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChannelView();
                }
            });

        }else if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/alreadypaidlist")){
            paymentAdpter = new PaymentAdpter(mContext);
            lv_test_result.setAdapter(paymentAdpter);
        }else if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/billlist")){
            allPaiedAdpter = new AllPaiedAdpter(mContext);
            lv_test_result.setAdapter(allPaiedAdpter);
        }
    }



    /**
     * Kept in a field so onDetach can dismiss a dialog that is still open.
     */
    PayChannelChooseDialog payChannelChooseDialog;

    // 微信开放平台AppID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set in onActivityCreated; goPay re-registers it before every WeChat payment.
     */
    private IWXAPI api;

    /**
     * Builds a new dialog on each call and passes the chosen action code straight to goPay as the
     * pay channel.
     */
    private void showChannelView() {
        payChannelChooseDialog=new PayChannelChooseDialog(getActivity(), new PayChannelChooseDialog.OnPopwindowClickListener() {
            @Override
            public void action(int action) {
                goPay(action);
            }
        });
        payChannelChooseDialog.show();
    }


    /**
     * Joins the month_order_id of every order in the owing adapter into one comma-separated
     * string, for example "11" and "12" become "11,12,", then "11,12". The loop stops at the first
     * empty id, so ids after it are left out. If no id is collected, only the error toast appears
     * and no request is sent.
     */
    private void goPay(int pay_channel) {
        GLogger.dSuper("goPay","pay_channel: "+pay_channel);
        List<OwingOrder> allOwingOrders = owingAdpter.getAllOwingOrders();
        StringBuilder ordersBuilder=new StringBuilder();
        String orderStr="";
        if (allOwingOrders!=null&&!allOwingOrders.isEmpty()){
            for (OwingOrder allOwingOrder : allOwingOrders) {
                String month_order_id = allOwingOrder.getMonth_order_id();
                if (TextUtils.isEmpty(month_order_id)){
                    break;
                }
                ordersBuilder.append(month_order_id).append(",");
            }
            // A non-empty builder holds at least one id plus a comma, so more than one character
            // means there is a trailing comma to cut.
            if (ordersBuilder.length()>1){
                orderStr = ordersBuilder.substring(0, ordersBuilder.length() - 1);
            }
        }
        GLogger.dSuper("orderStr","orderStr: "+orderStr);
        if (TextUtils.isEmpty(orderStr)){
            ToastUtils.showToast(R.string.error_try);
            return;
        }

        // Code 100 takes the WeChat path and 101 the Alipay path; any other code ends here without
        // a request.
        if (pay_channel==100){
            api.registerApp(APP_ID);
            // WeChat payment needs the app installed, and its supported API level must reach the
            // fixed threshold checked next; otherwise a toast explains and the request is skipped.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast("您还没有安装微信哦!");
                return;
            }

            int wxSdkVersion = api.getWXAppSupportAPI();
            if (wxSdkVersion < 570425345) {
                ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                return;
            }
            getWXPayOrder(orderStr);
        }else if (pay_channel==101){
            getALiPayOrder(orderStr);
        }


    }

    /**
     * Posts the order ids to payOrder with pay_channel "1020". On success, the server-supplied
     * appid, partner id, prepay id, nonce, timestamp, package and sign are copied into a PayReq,
     * which sendReq hands to the WeChat app. The payment outcome is not handled in this class.
     */
    private void getWXPayOrder(final String month_order_ids){
        Map<String ,String> map=new HashMap<>();
        map.put("month_order_id",month_order_ids);
        map.put("pay_channel","1020");

        NetworkUtils.postUrl("https://parent-api.example/v1/finance/payOrder",map,new HttpRespondBack(){
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("getPayOrder","s: "+s);
                try {
                    JSONUtil.respResultParse(s, WXOrderBean.class, new JSONUtil.OnRespResultListener<WXOrderBean>() {
                        @Override
                        public void success(WXOrderBean respresult) throws Exception {
                            GLogger.dSuper("WXOrderBean","WXOrderBean: "+respresult);
                            PayReq request = new PayReq();
                            request.appId = respresult.getAppid();
                            request.partnerId = respresult.getPartnerid();
                            request.prepayId= respresult.getPrepayid();
                            request.nonceStr= respresult.getNonceStr();
                            request.timeStamp= respresult.getTimestamp();
                            request.packageValue = respresult.getPackagex();
                            request.sign= respresult.getSign();
                            request.extData = "app android data"; // optional
                            // Records this fragment's tag, the new bill id and an unpaid flag in
                            // AppContext. onRefresh later cancels that bill id, and
                            // owingDataChange and onError read the paid flag.
                            AppContext.getInstance().setCurrentPayedActivity("_OrdersFragment_");
                            AppContext.getInstance().setBill_id(respresult.getBill_Id());
                            AppContext.getInstance().setOwningPayedSuccess(false);
                            GLogger.dSuper("getWXPayOrder","checkArgs: "+request.checkArgs());
                            // The result of sendReq is only logged; a false return shows nothing
                            // to the user.
                            GLogger.dSuper("getWXPayOrder","sendReq: "+api.sendReq(request));
                        }

                        @Override
                        public void failure(int code, String message) {
                            ToastUtils.showToast( R.string.error_try);
                            GLogger.dSuper("getPayOrder",message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }

            @Override
            public void onBefore(Request requestType) {
                super.onBefore(requestType);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (payChannelChooseDialog!=null){
            payChannelChooseDialog.dismiss();
        }
    }

    /**
     * 通过购买的订单编号获取待支付的订单信息
     *
     * @param month_order_ids
     */
    private void getALiPayOrder(final String month_order_ids) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("month_order_id", month_order_ids);
        // 2020 支付宝APP支付
        map.put("pay_channel", "2020");

        NetworkUtils.postUrl("https://parent-api.example/v1/finance/payOrder", map, new HttpRespondBack() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("getPayOrder", "s: " + s);
                try {
                    JSONUtil.respResultParse(s, AliPayOrderBean.class, new JSONUtil.OnRespResultListener<AliPayOrderBean>() {
                        @Override
                        public void success(final AliPayOrderBean respresult) throws Exception {
                            GLogger.dSuper("AliPayOrderBean", "AliPayOrderBean: " + respresult);
                            if (respresult != null) {
                                // PayTask.payV2 blocks until the user finishes in the Alipay flow,
                                // so it runs on a new thread and sends its result map back through
                                // mHandler.
                                Runnable payRunnable = new Runnable() {
                                    // Captured when the Runnable is created, so the thread uses
                                    // the string from this response.
                                    final String orderInfo = respresult.getPay_params();   // 订单信息

                                    @Override
                                    public void run() {
                                        // getActivity() is read on the worker thread when run()
                                        // starts, not when the response arrived.
                                        PayTask alipay = new PayTask(getActivity());
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        // The message carries only the result map in obj; mHandler
                                        // treats every message it receives as a pay result.
                                        Message msg = new Message();
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);

                                    }
                                };
                                // The AppContext bill id and unpaid flag are set before the thread
                                // starts, as in the WeChat path.
                                AppContext.getInstance().setCurrentPayedActivity("_OrdersFragment_");
                                AppContext.getInstance().setBill_id(respresult.getBill_id());
                                AppContext.getInstance().setOwningPayedSuccess(false);
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                ToastUtils.showToast(R.string.error_try);
                            }
                        }

                        @Override
                        public void failure(int code, String message) {
                            ToastUtils.showToast(R.string.error_try);
                            GLogger.dSuper("getPayOrder", message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }

            @Override
            public void onBefore(Request requestType) {
                super.onBefore(requestType);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });


    }


    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment. That lets handleMessage touch views after payV2 returns on its worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            GLogger.dSuper("PayResult","--->>>" + payResult);
            // On success it reloads the list, then asks the host to switch tabs. This requires the
            // host activity to be a PaymentActivity, or the cast throws.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(getString(R.string.common_str_pay_success));
                //重新刷新缴费列表
                onRefresh();
                ((PaymentActivity) getActivity()).changeToAllOrders();
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                // "6001"是用户点击取消
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showToast(getString(R.string.common_str_pay_cancel));
                } else {
                    ToastUtils.showToast(getString(R.string.common_str_pay_failure));
                }

            }
        };
    };


    /**
     * Repeats the argument mapping without a fallback, so an unknown ORDER_URL keeps the value
     * setArguments chose. It then configures the refresh spinner and the paging scroll listener,
     * and loads page 1 through onRefresh.
     */
    @Override
    protected void initData() {
        if (getArguments()!=null){
            if (getArguments().get(ORDER_URL).equals("https://parent-api.example/v1/finance/arrearslist")){
                dataUrl ="https://parent-api.example/v1/finance/arrearslist";
            }else if (getArguments().get(ORDER_URL).equals("https://parent-api.example/v1/finance/alreadypaidlist")){
                dataUrl ="https://parent-api.example/v1/finance/alreadypaidlist";
            }else if (getArguments().get(ORDER_URL).equals("https://parent-api.example/v1/finance/billlist")){
                dataUrl ="https://parent-api.example/v1/finance/billlist";
            }
            babyInfo=(BabyInfo) getArguments().getSerializable(CHILD_INFO);
        }
        srl_pull_push.setProgressViewEndTarget(true, DensityUtils.convertDpToPixel(mContext, headBarHeight+45.0F));
        srl_pull_push.setColorSchemeResources(R.color.color_2FCD87);
        srl_pull_push.setOnRefreshListener(this);
        lv_test_result.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当滑到底部时自动加载
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Requiring more than one item keeps an arrears list that holds only its
                    // header (total 1) from starting a page request.
                    if (totalItemCount > 1) {
                        // Stays true until a handler receives a full page, so repeated scroll
                        // callbacks at the bottom send only one request.
                        if (!isLoadMore) {
                            isLoadMore = true;
                            if (lv_test_result.getFooterViewsCount() == 0) {
                                lv_test_result.addFooterView(footView);
                                progressbar.setVisibility(View.VISIBLE);
                                tv_load_text.setText(getString(R.string.loading));
                            }
                            // The page is advanced before the request; getOrderList receives the
                            // new value.
                            page++;
                            getOrderList(page,dataUrl);

                        }
                    }
                }
            }
        });
        onRefresh();
    }

    /**
     * Returns at once for a null URL. Otherwise it starts from HttpConfig's base parameters, adds
     * child_id, page_size and page as strings, sends a GET, and routes the response by dataUrl.
     */
    private void getOrderList(final int page, final String url) {
        if (url==null){
            return;
        }
        Map<String, String> map = HttpConfig.getHttpMap();
        if (babyInfo!=null&&!TextUtils.isEmpty(babyInfo.getChild_id())){
            map.put("child_id",babyInfo.getChild_id());
        }else {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        }
        map.put("page_size", "" + PAGE_SIZE);
        map.put("page", "" + page);
        GLogger.eSuper("pay", "map==" + map.toString());

        NetworkUtils.getUrl(url, map, new HttpRespondBack() {
            @Override
            public void onBefore(Request requestType) {
                super.onBefore(requestType);
            }

            @Override
            protected void onRequestAfter() {
                //设置SwipeRefreshLayout加载结束状态
                setSwipeRefreshLoadedState();
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (!refreshTokenIsDead){
                    //刷新token成功，重发接口
                    getOrderList(page,url);
                }else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.eSuper("pay", "s==" + s);
                // Responses that arrive after the fragment has left its activity are dropped,
                // because the handlers need mContext and getString.
                if (getActivity() == null) {
                    GLogger.eSuper("Fragment is not attached to Activity");
                    return;
                }
                if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/arrearslist")){
                    owingDataChange(s);
                }else if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/alreadypaidlist")){
                    paymentDataChange(s);
                }else if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/billlist")){
                    // Only this handler receives the requested page number; the other two read the
                    // page field.
                    allPayListDataChange(s,page);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call,e);
                if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/arrearslist")){
                    if (AppContext.getInstance().isOwningPayedSuccess()||!NetUtil.checkNetWorkInfo(mContext)){
                        currentChecked.clear();
                        //重置 后重新绑定数据
                        owingAdpter.resetChecked();
                        owingAdpter.setCurrentChecked(currentChecked);
                        notifyPayMoneyStatus();
                    }
                }
            }
        });
    }

    /**
     * 缴费列表为空判断
     * @param s
     */
    private void allPayListDataChange( String s,int page) {
        // Starts from the non-empty layout; the branches below switch back to the empty view where
        // needed.
        ll_payment_list.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        AllPaiedOrderList allPaiedOrderList = AllPaiedOrderList.parseAllPaiedOrderList(s);
        GLogger.dSuper("allPayListDataChange",""+allPaiedOrderList);
        StringBuilder builder = new StringBuilder(mContext.getString(R.string.order_last_end_time));
        if (allPaiedOrderList!=null&& allPaiedOrderList.getAllPaiedOrderArrayList().size()>=PAGE_SIZE){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(allPaiedOrderList.getStatistics_time() * 1000L)));
            if (page ==1){
                allPaiedAdpter.setData(allPaiedOrderList.getAllPaiedOrderArrayList());
            }else {
                allPaiedAdpter.addData(allPaiedOrderList.getAllPaiedOrderArrayList());
            }
            isLoadMore = false;
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
        } else if (allPaiedOrderList !=null&& allPaiedOrderList.getAllPaiedOrderArrayList().size()>=0 ){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(allPaiedOrderList.getStatistics_time() * 1000L)));
            if (page ==1){
                allPaiedAdpter.setData(allPaiedOrderList.getAllPaiedOrderArrayList());
            }else {
                allPaiedAdpter.addData(allPaiedOrderList.getAllPaiedOrderArrayList());
            }
            isLoadMore = true;
            if (lv_test_result.getFooterViewsCount() != 0) {
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
            } else if (lv_test_result.getFooterViewsCount() == 0) {
                lv_test_result.addFooterView(footView);
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
                // Reached only when the footer was not yet attached. An empty first page then
                // removes the footer it just added and shows the empty view instead of the list
                // header.
                if (page ==1&& allPaiedOrderList.getAllPaiedOrderArrayList().size()==0){
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        lv_test_result.removeFooterView(footView);
                    }
                    if (headView!=null){
                        headView.setVisibility(View.GONE);
                    }
                    ll_payment_list.setVisibility(View.VISIBLE);

                }else {
                    ll_payment_list.setVisibility(View.GONE);
                }
            }
        } else {
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
            if (page ==1){
                if (headView!=null){
                    headView.setVisibility(View.GONE);
                }
                ll_payment_list.setVisibility(View.VISIBLE);

            }else {
                ll_payment_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 已缴费列表为空判断
     * @param s
     */
    private void paymentDataChange( String s) {
        ll_payment_list.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        PaymentOrderList paymentOrderList = PaymentOrderList.parsePaymentOrderList(s);
        StringBuilder builder = new StringBuilder(mContext.getString(R.string.order_last_end_time));
        if (paymentOrderList!=null&&paymentOrderList.getPaymentOrderArrayList().size()>=PAGE_SIZE){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(paymentOrderList.getStatistics_time() * 1000L)));
            paymentAdpter.addData(paymentOrderList.getPaymentOrderArrayList());
            isLoadMore = false;
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
        } else if (paymentOrderList !=null&& paymentOrderList.getPaymentOrderArrayList().size()>=0 ){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(paymentOrderList.getStatistics_time() * 1000L)));
            paymentAdpter.addData(paymentOrderList.getPaymentOrderArrayList());
            isLoadMore = true;
            if (lv_test_result.getFooterViewsCount() != 0) {
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
            } else if (lv_test_result.getFooterViewsCount() == 0) {
                lv_test_result.addFooterView(footView);
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
                if (page ==1&& paymentOrderList.getPaymentOrderArrayList().size()==0){
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        lv_test_result.removeFooterView(footView);
                    }
                    if (headView!=null){
                        headView.setVisibility(View.GONE);
                    }
                    ll_payment_list.setVisibility(View.VISIBLE);

                }else {
                    ll_payment_list.setVisibility(View.GONE);
                }
            }
        } else {
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
            if (page ==1){
                if (headView!=null){
                    headView.setVisibility(View.GONE);
                }
                ll_payment_list.setVisibility(View.VISIBLE);

            }else {
                ll_payment_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 待缴费列表为空判断
     * @param s
     */
    private void owingDataChange(String s) {
        ll_owing_list.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        OwingOrderList owingOrderList = OwingOrderList.parseOwingOrderList(s);
        StringBuilder builder = new StringBuilder(mContext.getString(R.string.order_last_end_time));
        // Reads the page field, which the scroll listener has already advanced when this is a
        // next-page response.
        if (page==1){
            owingAdpter.clearData();
        }
        if (owingOrderList !=null&& owingOrderList.getOwingOrderArrayList().size()>=PAGE_SIZE){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(owingOrderList.getStatistics_time() * 1000L)));
            owingAdpter.addData(owingOrderList.getOwingOrderArrayList());
            isLoadMore = false;
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
        } else if (owingOrderList!=null&& owingOrderList.getOwingOrderArrayList().size()>=0 ){
            builder.append(StringUtils.getDateString(StringUtils.dateFormater6, StringUtils.getCurrentDateBymsec(owingOrderList.getStatistics_time() * 1000L)));
            owingAdpter.addData(owingOrderList.getOwingOrderArrayList());
            isLoadMore = true;
            if (lv_test_result.getFooterViewsCount() != 0) {
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
            } else if (lv_test_result.getFooterViewsCount() == 0) {
                lv_test_result.addFooterView(footView);
                progressbar.setVisibility(View.GONE);
                tv_load_text.setText(getString(R.string.loading_no_more));
                if (page ==1&& owingOrderList.getOwingOrderArrayList().size()==0){
                    if (lv_test_result.getFooterViewsCount() != 0) {
                        lv_test_result.removeFooterView(footView);
                    }
                    if (headView!=null){
                        headView.setVisibility(View.GONE);
                    }
                    ll_owing_list.setVisibility(View.VISIBLE);

                }else {
                    ll_owing_list.setVisibility(View.GONE);
                }
            }
        } else {
            if (lv_test_result.getFooterViewsCount() != 0) {
                lv_test_result.removeFooterView(footView);
            }
            if (page ==1){
                if (headView!=null){
                    headView.setVisibility(View.GONE);
                }
                ll_owing_list.setVisibility(View.VISIBLE);

            }else {
                ll_owing_list.setVisibility(View.GONE);
            }
        }

        // A recorded successful payment or a lost connection discards the current selection. The
        // adapter is reset and receives the emptied list before the bar is recomputed.
        if (AppContext.getInstance().isOwningPayedSuccess()||!NetUtil.checkNetWorkInfo(mContext)){
            currentChecked.clear();
            //重置 后重新绑定数据
            owingAdpter.resetChecked();
            owingAdpter.setCurrentChecked(currentChecked);
            notifyPayMoneyStatus();
        }
        // When rows exist, the adapter receives currentChecked and the bar total is recomputed
        // from the adapter's orders.
        if (owingAdpter.getCount()>0){
            owingAdpter.setCurrentChecked(currentChecked);
            notifyPayMoneyStatus();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    /**
     * Clears every adapter that exists and drops the footer. In arrears mode it also cancels a
     * bill id left by a payment attempt. Then it requests page 1 and shows the spinner.
     */
    @Override
    public void onRefresh() {
        if (owingAdpter!=null){
            owingAdpter.clearData();
        }
        if (paymentAdpter!=null){
            paymentAdpter.clearData();
        }
        if (allPaiedAdpter!=null){
            allPaiedAdpter.clearData();
        }
        if (lv_test_result.getFooterViewsCount() != 0) {
            lv_test_result.removeFooterView(footView);
        }
        if (TextUtils.equals(dataUrl,"https://parent-api.example/v1/finance/arrearslist")){
            String bill_id = AppContext.getInstance().getBill_id();
            // billCancel clears the stored id when its request finishes, so each stored bill is
            // cancelled by one refresh.
            if (!TextUtils.isEmpty(bill_id)){
                GLogger.dSuper("onRefresh","clean billid "+bill_id);
                billCancel(bill_id);
            }
        }
        page = 1;
        getOrderList(page,dataUrl);
        //设置为刷新  加载状态
        setSwipeRefreshLoadingState();
    }


    /**
     * Reloads each time the fragment becomes visible while added; calls made before it is attached
     * are skipped by isAdded().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        GLogger.dSuper("setUserVisibleHint","isVisibleToUser: "+isVisibleToUser);
        if (isVisibleToUser&&isAdded()){
            GLogger.dSuper("setUserVisibleHint","onRefresh"+dataUrl);
            onRefresh();
        }
    }

    /**
     *  SwipeRefreshLayout刷新结束状态
     */
    protected void setSwipeRefreshLoadedState() {
        if (srl_pull_push!=null) {
            srl_pull_push.setRefreshing(false);
            srl_pull_push.setEnabled(true);
        }
    }

    /**
     * 设置SwipeRefreshLayout加载中状态
     */
    protected void setSwipeRefreshLoadingState() {
        GLogger.eSuper("loading","=====");
        if (srl_pull_push!=null){
            GLogger.eSuper("loading","=====");
            //延后到视图的消息队列中执行
            srl_pull_push.post(new Runnable() {
                @Override
                public void run() {
                    srl_pull_push.setRefreshing(true);
                    srl_pull_push.setEnabled(false);
                }
            });
        }
    }



    /**
     * Mirror of the owing adapter's order list: notifyPayMoneyStatus rebuilds it, and it is passed
     * back to the adapter through setCurrentChecked.
     */
    private List<OwingOrder> currentChecked=new ArrayList<OwingOrder>();

    /**
     * Public so code outside this class can refresh the bar. It copies the adapter's orders into
     * currentChecked, then shows the item count and the rounded total with the button enabled, or
     * hides the bar and shows zero when there are no orders. It does nothing outside arrears mode,
     * where owingAdpter is null.
     */
    public void notifyPayMoneyStatus(){
        if (owingAdpter==null){
            return;
        }
        List<OwingOrder> allOwingOrders = owingAdpter.getAllOwingOrders();
        currentChecked.clear();
        currentChecked.addAll(allOwingOrders);
        if (allOwingOrders!=null&&!allOwingOrders.isEmpty()){
            Double money= getPayMoney(allOwingOrders);
            paynum_all_tv.setText("\uffe5"+money);
            tv_num.setText("共"+allOwingOrders.size()+"件\uff0c");
            pay_btn.setEnabled(true);
            pay_btn.setClickable(true);
            bottom_pay_llay.setVisibility(View.VISIBLE);
        }else {
            tv_num.setText("共0件\uff0c");
            paynum_all_tv.setText("0");
            pay_btn.setEnabled(false);
            pay_btn.setClickable(false);
            bottom_pay_llay.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the ids to getOrderPaystatus and logs the raw response; both result callbacks are
     * empty. Empty ids show the error toast and send nothing.
     */
    public void billOrderStatus(String month_order_ids){
        if (!TextUtils.isEmpty(month_order_ids)){
            GLogger.dSuper("billOrderStatus","month_order_ids: "+month_order_ids);
            Map<String ,String> map=new HashMap<>();
            map.put("month_order_id",month_order_ids);
            NetworkUtils.getUrl("https://parent-api.example/v1/finance/getOrderPaystatus",map,new HttpRespondBack(){
                @Override
                public void onResponse(String s) {
                    super.onResponse(s);
                    GLogger.dSuper("onResponse","s: "+s);
                    JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {
                        @Override
                        public void success(String result) {

                        }

                        @Override
                        public void failure(int code, String message) {

                        }
                    });
                }
            });
        } else {
            ToastUtils.showToast(R.string.error_try);
        }
    }

    /**
     * Asks the server to cancel the given bill and logs the outcome. An empty id sends nothing.
     */
    public void billCancel(final String bill_id){
        if (!TextUtils.isEmpty(bill_id)) {
            Map<String, String> map = new HashMap<>();
            map.put("bill_id", bill_id);
            NetworkUtils.getUrl("https://parent-api.example/v1/finance/billCancel", map, new HttpRespondBack() {
                @Override
                public void onResponse(String s) {
                    super.onResponse(s);
                    GLogger.dSuper("onResponse", "s: " + s);
                    JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {
                        @Override
                        public void success(String result) {
                            GLogger.dSuper("success", "result: " + result);
                        }

                        @Override
                        public void failure(int code, String message) {
                            GLogger.dSuper("failure", "message: " + message);
                        }
                    });
                }

                @Override
                protected void onRequestAfter() {
                    super.onRequestAfter();
                    // Clears the stored bill id once the request finishes, so later refreshes do
                    // not cancel the same bill again.
                    AppContext.getInstance().setBill_id(null);
                }
            });
        }
    }

    /**
     * Rounds each payable_amount to two decimals with Arith, adds it to the running sum, and
     * rounds the sum again. For example, "12.5" and "7.333" give 12.5 + 7.33 = 19.83. A
     * non-numeric amount makes Double.valueOf throw.
     */
    private Double getPayMoney(List<OwingOrder> allOwingOrders) {

        Double d=0d;
        for (OwingOrder currentChecked:allOwingOrders){
            Double money = Arith.round(Double.valueOf(currentChecked.getPayable_amount()), 2);
            d= Arith.add(d,money);
        }
        return Arith.round(d,2);
    }


}
