/*
 * Runs the checkout screen for one pending bill and either pays it or cancels it. onCreate reads
 * the bill id, the item, the item count and the baby info from the launching intent, and closes at
 * once if any of them is missing. It then stores the bill id and a screen tag in the shared
 * AppContext, and clears the go-back flag that onResume later checks. The buy button opens a
 * pay-channel dialog. WeChat payment fetches signed order fields and passes them to the WeChat
 * app. Alipay payment fetches an order string, runs PayTask on a worker thread and posts the
 * outcome to mHandler on the main thread. The back arrow and the back key both ask the server to
 * cancel the bill.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.CartDetailData;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.pay.AliPayOrderBean;
import com.jalmeza.android.parent.bean.pay.PayResult;
import com.jalmeza.android.parent.bean.pay.WXOrderBean;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.Arith;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.PayChannelChooseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页面
 *
 */

public class CartListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys used by the caller to pass the item, the item count and the bill id.
     */
    public static final String DETAIL_ITEM = "_detail_item";
    public static final String DETAIL_ITEM_NUM = "_detail_item_num";
    public static final String BILL_ID = "_bill_id";

    @BindView(R.id.iv_cart_list_head)
    ImageView iv_cart_list_head;

    @BindView(R.id.tv_cart_list_title)
    TextView tv_cart_list_title;

    @BindView(R.id.tv_cart_list_title_des)
    TextView tv_cart_list_title_des;

    @BindView(R.id.tv_cart_list_price)
    TextView tv_cart_list_price;

    @BindView(R.id.tv_cart_list_num)
    TextView tv_cart_list_num;

    @BindView(R.id.tv_cart_list_total)
    TextView tv_cart_list_total;

    @BindView(R.id.tv_cartdetal_buy)
    TextView tv_cartdetal_buy;

    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Overwritten in onCreate from the intent; the default of 1 is never shown.
     */
    private int productNum = 1;
    /**
     * Unit price parsed from the item's payable amount; it stays 0.0 if that text is not a number.
     */
    private double producPrice = 0.0;
    private CartDetailData.DetailItem detailItem;
    private PayChannelChooseDialog payChannelChooseDialog;

    private BabyInfo babyInfo;

    private String bill_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WeChat handle is created before the intent is checked, so it exists even when the
        // screen closes straight away.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        babyInfo = (BabyInfo) getIntent().getSerializableExtra("_baby_info_cart");

        bill_id = getIntent().getStringExtra(BILL_ID);
        detailItem = (CartDetailData.DetailItem) getIntent().getSerializableExtra(DETAIL_ITEM);
        // A missing count reads as 0, which the check below treats as bad data.
        productNum = getIntent().getIntExtra(DETAIL_ITEM_NUM,0);

        // The screen closes if the item, the baby info or the count is missing, or if the bill id
        // is the literal "0". babyInfo is used only by this check.
        if (detailItem == null || babyInfo == null || productNum == 0 || TextUtils.equals(bill_id,"0")){
            ToastUtils.showToast(this.getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }

        // Runs only for valid data, so the shared pay state never points at a screen that has
        // already closed. Clearing the go-back flag keeps a stale true value from closing this
        // screen on its first onResume.
        AppContext.getInstance().setCurrentPayedActivity("_CARTACTIVITY_");
        AppContext.getInstance().setBill_id(bill_id);
        AppContext.getInstance().setGoBackCart(false);

        initView();

        initData();
    }

    /**
     * Once the shared go-back flag has been set, returning to this screen ends it with RESULT_OK
     * and an empty intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GLogger.eSuper("back","============");
        if (AppContext.getInstance().isGoBackCart()){
            GLogger.eSuper("back","============");
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cart_list;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void initData() {
        tvHeadMiddle.setText("待付款订单");
        ImageLoadTool.getInstance().loadImageCard(iv_cart_list_head,detailItem.getImage_url());
        tv_cart_list_title.setText(detailItem.getCart_list_name());

        if (TextUtils.isEmpty(detailItem.getCart_list_description())){
            tv_cart_list_title_des.setVisibility(View.GONE);
        }else {
            tv_cart_list_title_des.setVisibility(View.VISIBLE);
            tv_cart_list_title_des.setText(detailItem.getCart_list_description());
        }

        // Only NumberFormatException is caught; in that case the price stays 0.0 and the labels
        // show zero.
        try {
            producPrice = Double.valueOf(detailItem.getPayable_amount());
        }catch (NumberFormatException e){}

        tv_cart_list_price.setText("¥"+ StringUtils.removeInvalidZero(producPrice));

        // The total is the unit price times the count through Arith.mul. For example, a price of
        // 12.5 and a count of 2 give 25.0, which is passed through removeInvalidZero before
        // display.
        tv_cart_list_total.setText("¥"+StringUtils.removeInvalidZero(Arith.mul(producPrice,productNum)));
        tv_cart_list_num.setText("x"+productNum);
        tv_num.setText("共" + productNum + "件，");
    }

    private void initView() {
        ivHeadRightTwo.setVisibility(View.GONE);
        iv_head_left.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tv_cartdetal_buy.setOnClickListener(this);
    }

    /**
     * Both buttons were registered in initView. The back arrow does not close the screen itself;
     * only a successful cancel response does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                cancelBillID(bill_id);
                break;

            case R.id.tv_cartdetal_buy:
                showPayChannelDialog();
                break;
        }
    }

    /**
     * Returns RESULT_OK with the GO_PAYMENT_THIRD_FRAGMENT extra, which the caller reads after an
     * Alipay payment succeeds.
     */
    private void goAllOrdersFragement() {

        Intent intent = new Intent();
        intent.putExtra("GO_PAYMENT_THIRD_FRAGMENT", "GO_PAYMENT_THIRD_FRAGMENT");
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * A new dialog is built on each tap; its action callback passes the chosen channel code to
     * goPay.
     */
    private void showPayChannelDialog() {
        payChannelChooseDialog = new PayChannelChooseDialog(this, new PayChannelChooseDialog.OnPopwindowClickListener() {
            @Override
            public void action(int view) {
                goPay(view);
            }
        });
        payChannelChooseDialog.show();
    }

    /**
     * The dialog reports 100 for WeChat and 101 for Alipay. Any other code does nothing.
     */
    private void goPay(int pay_channel) {
        GLogger.dSuper("goPay","pay_channel: "+pay_channel);

        if (pay_channel == 100) {
            // 微信
            getWXPayOrder(bill_id);
        }else if (pay_channel == 101){
            // 阿里支付
            getALiPayOrder(bill_id);
        }
    }

    /**
     * 获取支付宝支付订单信息
     */
    private void getALiPayOrder(String month_order_ids) {
        // The request sends only the bill id and a channel value, while cancelBillID starts from
        // HttpConfig.getHttpMap().
        Map httpMap = new HashMap<String, String>();
        httpMap.put("bill_id", month_order_ids);
        httpMap.put("pay_channel", "2020");

        GLogger.eSuper("getPayOrder", httpMap.toString());
        NetworkUtils.postUrl(
                "https://api.parent-app.example/v1/finance/payBill",
                httpMap,
                new HttpRespondBack() {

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
                                            // PayTask.payV2 runs on the thread that calls it, so
                                            // it is kept off the main thread here. Its result map
                                            // returns to the main thread through mHandler.
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(CartListActivity.this);
                                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                                    Log.i("msp", result.toString());

                                                    Message msg = new Message();
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }

                                                // This is an instance field of the anonymous
                                                // Runnable. It is set when the Runnable is built,
                                                // before the thread starts, so run() sees the order
                                                // string even though the field is declared after it.
                                                final String orderInfo = respresult.getPay_params();
                                            };

                                            // 必须异步调用
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        }else {
                                            ToastUtils.showToast(R.string.error_try);
                                        }
                                    }

                                    @Override
                                    public void failure(int errorCode, String errorMsg) {
                                        ToastUtils.showToast(R.string.error_try);
                                        GLogger.dSuper("getPayOrder", errorMsg);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(R.string.error_try);

                                // Dismissing the dialog again is harmless in flow terms, because
                                // onRequestAfter also dismisses it for every completed request.
                                dismissLoadingDialog();
                            }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    // On this path the loading dialog closes here, not in the Alipay callbacks.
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
     * WeChat API handle created in onCreate; getWXPayOrder and the PayReq send both use it.
     */
    private IWXAPI api;

    /**
     * 获取微信支付订单信息
     */
    private void getWXPayOrder(String month_order_ids) {

        api.registerApp("YOUR_WECHAT_APP_ID");

        // Both checks run before any network call, so an unusable WeChat app produces a toast and
        // no request.
        if (!api.isWXAppInstalled()) {
            dismissLoadingDialog();
            ToastUtils.showToast("您还没有安装微信哦!");
            return;
        }

        // WeChat payment needs the installed WeChat to report at least this API level.
        if (api.getWXAppSupportAPI() < 570425345) {
            dismissLoadingDialog();
            ToastUtils.showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            return;
        }

        Map httpMap = new HashMap<String, String>();
        httpMap.put("bill_id", month_order_ids);
        httpMap.put("pay_channel", "1020");

        GLogger.eSuper("getPayOrder", httpMap.toString());
        NetworkUtils.postUrl(
                "https://api.parent-app.example/v1/finance/payBill",
                httpMap,
                new HttpRespondBack() {

                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        GLogger.dSuper("getPayOrder", "s: " + s);
                        try {
                            JSONUtil.respResultParse(s, WXOrderBean.class, new JSONUtil.OnRespResultListener<WXOrderBean>() {
                                @Override
                                public void success(WXOrderBean respresult) throws Exception {
                                    GLogger.dSuper("WXOrderBean", "WXOrderBean: " + respresult);

                                    // Each PayReq field is copied from the server's signed order
                                    // fields. extData is only an optional tag.
                                    PayReq req = new PayReq();
                                    req.appId = respresult.getAppid();
                                    req.partnerId = respresult.getPartnerid();
                                    req.prepayId = respresult.getPrepayid();
                                    req.nonceStr = respresult.getNonceStr();
                                    req.timeStamp = respresult.getTimestamp();
                                    req.packageValue = respresult.getPackagex();
                                    req.sign = respresult.getSign();
                                    req.extData = "app android data"; // optional

                                    GLogger.dSuper("getWXPayOrder", "checkArgs: " + req.checkArgs());
                                    // The results of checkArgs and sendReq are only logged, not
                                    // acted on. The payment outcome does not come back to this
                                    // screen.
                                    GLogger.dSuper("getWXPayOrder", "sendReq: " + api.sendReq(req));

                                    dismissLoadingDialog();
                                }

                                @Override
                                public void failure(int errorCode, String errorMsg) {
                                    ToastUtils.showToast(R.string.error_try);
                                    GLogger.dSuper("getPayOrder", errorMsg);

                                    dismissLoadingDialog();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.error_try);

                            dismissLoadingDialog();
                        }
                    }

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
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast(R.string.error_try);
                    }
                });

    }

    /**
     * Asks the server to cancel the bill. The screen closes only if the reply has ret_code "200"
     * and a true result flag. Any other successful reply leaves the screen open and shows nothing.
     */
    private void cancelBillID(final String bill_id) {

        Map httpMap = HttpConfig.getHttpMap();
        httpMap.put("bill_id",bill_id);

        GLogger.eSuper("pay", "map==" + httpMap.toString());

        NetworkUtils.postUrl(
                "https://api.parent-app.example/v1/finance/billCancel",
                httpMap, new HttpRespondBack() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    protected void onRequestAfter() {
                        // Unlike the payment requests, this override does not call super before
                        // hiding the loading dialog.
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onRetrieveRequest(boolean tokenIsDead) {

                        // When the request needs retrying and the token is still valid, the whole
                        // cancel is sent again. A dead token instead shows a login-conflict toast
                        // and runs the login check.
                        if (!tokenIsDead) {
                            cancelBillID(bill_id);
                        } else {
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }
                    }

                    @Override
                    public void onResponse(final String s) {
                        super.onResponse(s);
                        GLogger.eSuper("pay", "s==" + s);

                        JSONUtil.isOptSuccess(s, new JSONUtil.OptResultListener() {
                            @Override
                            public void success(String optResult) {
                                try {
                                    JSONObject jo = new JSONObject(s);

                                    // Both conditions must hold. A missing result flag counts as
                                    // false.
                                    if (TextUtils.equals("200", jo.optString("ret_code")) && jo.optBoolean("result", false)) {
                                        //取消成功
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failure(int errorCode, String errorMsg) {
                                ToastUtils.showToast(R.string.error_try);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast(CartListActivity.this.getString(R.string.error_try));
                    }
                });
    }


    /**
     * The back key sends the cancel request instead of closing the screen, and the superclass is
     * not called for it. The screen closes only when the cancel succeeds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelBillID(bill_id);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs on the
     * main thread and can touch views and finish the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always the Map returned by payV2, because that Runnable is the only
            // sender.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            GLogger.dSuper("PayResult","--->>>"+payResult);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(CartListActivity.this.getString(R.string.common_str_pay_success));
                goAllOrdersFragement();
            } else {
                ToastUtils.showToast(CartListActivity.this.getString(R.string.common_str_pay_failure));
            }
        }
    };
}
