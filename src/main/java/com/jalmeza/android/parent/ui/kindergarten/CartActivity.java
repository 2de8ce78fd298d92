/*
 * Lists store goods for a chosen child in a grid and lets the user switch to another child from a
 * popup in the header. onCreate reads the child list and the current child from Intent extras
 * keyed by PaymentActivity constants, and finishes at once if either is missing. Otherwise
 * initView wires the header clicks, and initData builds the adapter and loads the goods.
 * getCartList queries by the child's garden_id and appends the parsed CartItem rows to the
 * adapter. Picking a different child clears the grid, renames the header and reloads. An OK result
 * for request 10023 is passed back to the caller before this screen closes.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.kindergarten.CartAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.CartItem;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.PaymentBabysPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gv_cart_list)
    GridView gv_cart_list;

    private CartAdapter cartAdapter;
    /**
     * Comes from the Intent; the child-picker popup is built only when it holds more than one
     * child.
     */
    private List<BabyInfo> babyInfos;
    /**
     * The child whose goods are shown; a popup selection replaces it, and children are told apart
     * by child_id.
     */
    private BabyInfo currentBabyInfo;
    private PaymentBabysPopupWindow babysPopupWindow;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cart;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a serializable List of BabyInfo for this unchecked cast to work.
        babyInfos = (List<BabyInfo>) getIntent().getSerializableExtra(PaymentActivity.GUARDIAN_BABYS);
        currentBabyInfo = (BabyInfo) getIntent().getSerializableExtra(PaymentActivity.GUARDIAN_BABY_CURRENT);

        // Finishing and returning here keeps initView and initData from running with an empty list
        // or no current child.
        if (babyInfos == null || babyInfos.size() <= 0 || currentBabyInfo == null) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }
        initView();
        initData();
    }


    private void initView() {
        ivHeadRightTwo.setVisibility(View.GONE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setOnClickListener(this);
        ivHeadMidArrow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (babyInfos != null && babyInfos.size() > 0) {
            tvHeadMiddle.setVisibility(View.VISIBLE);
            tvHeadMiddle.setText(R.string.common_str_store);
            // With exactly one child babysPopupWindow stays null, so tapping the header title does
            // nothing.
            if (babyInfos.size() > 1) {
                babysPopupWindow = new PaymentBabysPopupWindow(mContext, headTabView.getHeadView(),
                        ivHeadMidArrow, babyInfos);
            }

            //初始化适配器
            cartAdapter = new CartAdapter(this);
            // The adapter is told which child it is showing; showPop updates this whenever the
            // child changes.
            cartAdapter.setBabyInfo(currentBabyInfo);
            gv_cart_list.setAdapter(cartAdapter);

            //进入界面第一次初始化数据
            getCartList(currentBabyInfo);
        }
    }

    private void getCartList(final BabyInfo babyInfo) {
        Map<String, String> map = HttpConfig.getHttpMap();
        if (babyInfo == null || TextUtils.isEmpty(babyInfo.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        } else {
            // garden_id is added only when babyInfo is non-null and has a non-empty child_id.
            map.put("garden_id", babyInfo.getGarden_id());
        }
        GLogger.eSuper("pay", "map==" + map.toString());

        NetworkUtils.getUrl("https://api.example/v1/goods/list", map, new HttpRespondBack() {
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

                if (!isLoginOut) {
                    // The retry reuses the same babyInfo captured by this callback, not whatever
                    // currentBabyInfo holds by then.
                    getCartList(babyInfo);
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper("pay", "s==" + response);
                try {
                    JSONObject result = new JSONObject(response);
                    // optJSONArray gives null when "result" is absent or is not an array; then
                    // nothing is added. A response that is not a JSON object throws JSONException,
                    // which is caught and printed below.
                    JSONArray itemsJson = result.optJSONArray("result");
                    if (itemsJson != null && itemsJson.length() > 0) {
                        List<CartItem> carts = new ArrayList<>();
                        for (int i = 0; i < itemsJson.length(); i++) {
                            JSONObject jsonObject = itemsJson.optJSONObject(i);
                            // Each array element is converted by CartItem.parseCartItem in the
                            // order it arrives.
                            carts.add(CartItem.parseCartItem(jsonObject));
                        }
                        // addData appends to whatever the adapter already holds; showPop clears
                        // the adapter before it loads another child.
                        cartAdapter.addData(carts);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // After the base handling, any request error shows a generic try-again toast.
                ToastUtils.showToast(getString(R.string.error_try));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            // The arrow and the title both open the child picker.
            case R.id.iv_head_arrow:
            case R.id.tv_head_middle:
                showPop();
                break;

        }
    }

    private void showPop() {
        // Null when there is only one child, so there is nothing to pick.
        if (babysPopupWindow != null) {
            // The listener is set again before each show and replaces the previous one.
            babysPopupWindow.setOnPopwindowClickListener(new PaymentBabysPopupWindow.OnPopwindowClickListener() {
                @Override
                public void onSelectBackData(BabyInfo babyInfo) {
                    // A null selection, or the child already shown (same child_id), is ignored and
                    // triggers no reload.
                    if (babyInfo != null && !TextUtils.equals(babyInfo.getChild_id(), currentBabyInfo.getChild_id())) {
                        currentBabyInfo = babyInfo;
                        // The header becomes "nickname-name", or just the name when there is no
                        // nickname; for example, nickname "X" and name "Y" give "X-Y".
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(currentBabyInfo.getNickname())) {
                            sb.append(currentBabyInfo.getNickname());
                            sb.append("-");
                        }
                        sb.append(currentBabyInfo.getName());
                        tvHeadMiddle.setText(sb.toString());
                        // Clearing first keeps the previous child's goods from mixing with the new
                        // list that getCartList appends.
                        cartAdapter.clearData();
                        cartAdapter.setBabyInfo(currentBabyInfo);
                        getCartList(currentBabyInfo);
                    }
                }
            });
            babysPopupWindow.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10023 is handled. When it returns OK, any data is forwarded to the
            // caller, and the screen finishes even when data is null, in which case no result is
            // set here.
            case 10023:
                if (resultCode == Activity.RESULT_OK) {
                    GLogger.eSuper("back", "============");
                    if (data != null) {
                        GLogger.eSuper("back", "========data====" + data);

                        setResult(Activity.RESULT_OK, data);
                    }
                    finish();
                }
                break;
            default:
                break;

        }
    }
}
