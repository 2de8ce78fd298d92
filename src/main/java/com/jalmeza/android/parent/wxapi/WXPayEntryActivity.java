/*
 * Receives the WeChat SDK's payment result and shows a toast for success, cancel or failure. On
 * success it sets an AppContext flag chosen by the screen that AppContext recorded as starting the
 * payment. The activity shows no UI of its own and finishes after any response.
 */
package com.jalmeza.android.parent.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：告诉发起支付的页面（AppContext.currentPayedActivity）支付成功
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        // handleIntent reads the launching intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types do nothing here except finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToast(R.string.common_str_pay_success);
                String payedActivity = AppContext.getInstance().getCurrentPayedActivity();
                // Only the two known screens get a flag; any other recorded value gets the toast
                // alone.
                if (AppContext.ORDER_CLASS_NAME.equals(payedActivity)) {
                    AppContext.getInstance().setOwningPayedSuccess(true);
                } else if (AppContext.ORDER_CART_CLASS_NAME.equals(payedActivity)) {
                    AppContext.getInstance().setGoBackCart(true);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(R.string.common_str_pay_cancel);
            } else {
                ToastUtils.showToast(R.string.common_str_pay_failure);
            }
        }
        // This runs for every response, so the activity never stays open.
        finish();
    }
}
