/*
 * Robolectric tests drive the fees screen, its shop and its checkout against the fake service held
 * by ServiceRule, then check both what the screens show and what the service's data ends up
 * holding. Most tests log in, open the fees screen through openPayment, dismiss its notice dialog,
 * choose owing fees in the "arrearslist" tab and pay from that tab's bottom bar. tab and list find
 * each tab's OrdersFragment by the end of its ORDER_URL argument. Payment answers come either from
 * PayTask, which PayTask.setAnswerPaid switches to answering paid, or from weChatAnswers, which
 * sends a PayResp to WXPayEntryActivity the way WeChat does.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.fragment.OrdersFragment;
import com.jalmeza.android.parent.ui.bill.BillDetailsActivity;
import com.jalmeza.android.parent.ui.bill.OrderDetailsActivity;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;
import com.jalmeza.android.parent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * The paid switch is static, so it outlives each test instance; turning it off after every
     * test keeps one test's paid answer from reaching the next.
     */
    @After
    public void payNoMore() {
        PayTask.setAnswerPaid(false);
    }

    /**
     * Set by openPayment; a test pauses and resumes the fees screen through it while WeChat
     * answers.
     */
    private ActivityController<PaymentActivity> payment;

    /** Opens the fees screen as the main screen's "缴费" item does, and waits for its three lists and its notice. */
    private PaymentActivity openPayment() throws Exception {
        service.logIn("13800000001", "123456");
        AppContext app = AppContext.getInstance();
        Intent intent = new Intent(app, PaymentActivity.class);
        // The children are read from the app's cache under "_child_list" and copied into a new
        // ArrayList, so the extra is Serializable whatever list type getBabyInfos returns.
        intent.putExtra(PaymentActivity.GUARDIAN_BABYS, (Serializable) new ArrayList<>(((BabyInfoList) app.readCacheObject("_child_list")).getBabyInfos()));
        intent.putExtra(PaymentActivity.GUARDIAN_BABY_CURRENT, app.getCurrentBabyInfo());
        // setup() runs the activity through create, start and resume, so the tabs begin loading at
        // once.
        payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity activity = payment.get();
        // Waits until all three tabs hold rows and the notice dialog shows; the owing list must
        // hold more than one row because the tests choose fees from position 1 on.
        ServiceRule.waitFor(() -> list(activity, "billlist").getCount() > 0 && list(activity, "arrearslist").getCount() > 1
                && list(activity, "alreadypaidlist").getCount() > 0 && AppDriver.latestDialog() instanceof CommonOKDialog);
        // Runs the app a further 100 ms so the rows just loaded are laid out before tests read
        // them with getChildAt.
        AppDriver.runFor(100);
        return activity;
    }

    /**
     * For example, path "arrearslist" matches the fragment whose ORDER_URL ends in
     * "finance/arrearslist". If no fragment matches, an AssertionError naming the path fails the
     * test at once.
     */
    private static OrdersFragment tab(PaymentActivity activity, String path) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getString(OrdersFragment.ORDER_URL).endsWith("finance/" + path)) {
                return (OrdersFragment) fragment;
            }
        }
        throw new AssertionError(path);
    }

    private static ListView list(PaymentActivity activity, String path) {
        // The list lives in the fragment's own view, so this works only once that view has been
        // created.
        return tab(activity, path).getView().findViewById(R.id.lv_test_result);
    }

    private JSONObject lastBill() {
        // Takes the last entry of the service's "finance_bills", which the payment tests read as
        // the bill a purchase has just made.
        return (JSONObject) service.server.data().getJSONArray("finance_bills").get(service.server.data().getJSONArray("finance_bills").size() - 1);
    }

    /**
     * Clicks a view by id in the newest dialog, such as a payment method choice, and then idles so
     * the click's work runs before the test checks anything.
     */
    private static void tapInDialog(int id) {
        Dialog dialog = AppDriver.latestDialog();
        dialog.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** What WeChat does after a payment: it sends its answer to the app's wxapi.WXPayEntryActivity. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // errCode is the one answer field the tests vary: user cancel, general error or OK.
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppContext.getInstance().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content, the token key and the target package and class copy what WeChat sends with
        // its answer.
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(AppContext.getInstance(), args);
        // Robolectric records the activity that send starts instead of running it, so the intent
        // is taken from the application's shadow and launched by hand.
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        return AppDriver.launch(WXPayEntryActivity.class, intent);
    }

    private static void waitForToast(String text) throws Exception {
        // Waits for a toast with exactly this text; an earlier toast with other text keeps it
        // waiting.
        ServiceRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billsShowOwingPaidAndAllOrdersWithTheirDetails() throws Exception {
        PaymentActivity activity = openPayment();

        // The dialog's visible text is split on " | " and only its first piece, the notice body,
        // is compared.
        assertEquals("12月费用请于12月15日前缴纳，逾期将影响下月入园。", AppDriver.visibleText(AppDriver.latestDialog().getWindow().getDecorView()).split(" \\| ")[0]);
        // The owing tab shows its two unpaid fees in order, followed by the "没有更多了" end row.
        assertEquals("12月保育费 | 1200.00 | 12月伙食费 | 450.50 | 没有更多了 |", AppDriver.visibleText(list(activity, "arrearslist")));
        assertTrue(AppDriver.visibleText(list(activity, "alreadypaidlist")).startsWith("11月保育费 | 1200.00 | 已缴费"));

        ListView all = list(activity, "billlist");
        // "billlist" holds all orders; tapping the first row's ll_item_out opens that order's bill
        // details.
        all.getChildAt(0).findViewById(R.id.ll_item_out).performClick();
        Activity details = AppDriver.next(activity);
        ServiceRule.waitFor(() -> ((ListView) details.findViewById(R.id.bill_details_lv)).getCount() > 0);
        AppDriver.runFor(100);
        String text = AppDriver.visibleText(details);
        // The details must show the item with its count and the paid state with order number
        // B202611059001.
        assertTrue(text, details instanceof BillDetailsActivity && text.contains("11月保育费x1份") && text.contains("已支付 | B202611059001 | 交易单号"));

        // The same order comes first in the paid tab, but from there it opens
        // OrderDetailsActivity.
        list(activity, "alreadypaidlist").getChildAt(0).findViewById(R.id.ll_item_out).performClick();
        Activity orderDetails = AppDriver.next(activity);
        ServiceRule.waitFor(() -> ((ListView) orderDetails.findViewById(R.id.order_details_lv)).getCount() > 0);
        AppDriver.runFor(100);
        assertTrue(orderDetails instanceof OrderDetailsActivity);
        assertTrue(AppDriver.visibleText(orderDetails), AppDriver.visibleText(orderDetails).contains("B202611059001"));
    }

    @Test
    public void theTitlePicksAnotherChildWhoseFeesAreShown() throws Exception {
        PaymentActivity activity = openPayment();
        // The notice dialog is dismissed first so that clicks reach the screen behind it.
        AppDriver.latestDialog().dismiss();

        activity.findViewById(R.id.tv_head_middle).performClick();
        // Tapping the title opens a popup of children; Robolectric keeps it as the application's
        // latest popup window.
        ListView children = shadowOf((Application) AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_grades);
        // Position 1 and id 1 pick the second child in the popup.
        children.performItemClick(null, 1, 1);
        // The 980.00 fee belongs to the second child only, so seeing it proves that the fees were
        // reloaded for that child.
        ServiceRule.waitFor(() -> AppDriver.visibleText(list(activity, "arrearslist")).startsWith("12月保育费 | 980.00"));
        assertEquals("安安-陈安安", ((TextView) activity.findViewById(R.id.tv_head_middle)).getText().toString());
    }

    @Test
    public void anAlipayPaymentLeftUnpaidKeepsTheFeesOwingAndItsBillIsCancelled() throws Exception {
        PaymentActivity activity = openPayment();
        AppDriver.latestDialog().dismiss();
        ListView owing = list(activity, "arrearslist");
        // Rows 1 and 2 are the two owing fees; clicking a row chooses it for payment.
        owing.getChildAt(1).performClick();
        owing.getChildAt(2).performClick();
        View bottom = tab(activity, "arrearslist").getView();
        // The bar adds up the chosen fees: 1200.00 + 450.50 = 1650.5, over 2 items.
        assertEquals("共2件， | ￥1650.5 | 去缴费 |", AppDriver.visibleText(bottom.findViewById(R.id.bottom_pay_llay)));

        // The pay button opens the payment method dialog; idling lets it appear before tapInDialog
        // looks for it.
        bottom.findViewById(R.id.pay_btn).performClick();
        AppDriver.idle();
        tapInDialog(R.id.pay_alipay_tv);
        // With the paid switch off, the Alipay answer leaves the fees unpaid and the app toasts
        // that payment was cancelled.
        waitForToast("支付已取消");

        // The bill was made before Alipay was asked: it holds the full 1650.50 and pay_status "0".
        JSONObject bill = lastBill();
        assertEquals("1650.50", bill.getString("actual_amount"));
        assertEquals("0", bill.getString("pay_status"));

        // After a refresh the bill must reach pay_status "5" and the owing list return to 4 rows.
        tab(activity, "arrearslist").onRefresh();
        ServiceRule.waitFor(() -> "5".equals(bill.getString("pay_status")) && list(activity, "arrearslist").getCount() == 4);
        AppDriver.runFor(100);
        assertEquals("12月保育费 | 1200.00 | 12月伙食费 | 450.50 | 没有更多了 |", AppDriver.visibleText(list(activity, "arrearslist")));
    }

    @Test
    public void weChatIsNotInstalledSoNoBillIsMade() throws Exception {
        PaymentActivity activity = openPayment();
        AppDriver.latestDialog().dismiss();
        list(activity, "arrearslist").getChildAt(1).performClick();
        // The bill count before paying, so that any bill made along the way would show up.
        int bills = service.server.data().getJSONArray("finance_bills").size();

        tab(activity, "arrearslist").getView().findViewById(R.id.pay_btn).performClick();
        AppDriver.idle();
        tapInDialog(R.id.pay_weixin_tv);

        // With no WeChat app present the app toasts this message, and the bill count stays the
        // same.
        assertEquals("您还没有安装微信哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(bills, service.server.data().getJSONArray("finance_bills").size());
    }

    @Test
    public void weChatSayingPaidClearsTheChosenFeesWhenTheBillsComeBack() throws Exception {
        PaymentActivity activity = openPayment();
        AppDriver.latestDialog().dismiss();
        // Row 1 is the 1200.00 fee.
        list(activity, "arrearslist").getChildAt(1).performClick();
        View bottom = tab(activity, "arrearslist").getView().findViewById(R.id.bottom_pay_llay);
        assertEquals("共1件， | ￥1200.0 | 去缴费 |", AppDriver.visibleText(bottom));
        // as OrdersFragment does before it hands the order to WeChat, which isn't installed here
        AppContext.getInstance().setCurrentPayedActivity(AppContext.ORDER_CLASS_NAME);
        // Cleared first, so the check below shows that a cancel or an error answer leaves the flag
        // false.
        AppContext.getInstance().setOwningPayedSuccess(false);
        // Paused as the fees screen would be while WeChat is in front.
        payment.pause();

        // Every answer's activity finishes, whatever the code; cancel toasts "支付已取消" and a general
        // error toasts "支付失败".
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isOwningPayedSuccess());

        // Only the OK answer toasts success; once the fees screen resumes, the bottom bar hides
        // and the owing list is back to 4 rows.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        payment.resume();
        ServiceRule.waitFor(() -> bottom.getVisibility() == View.GONE);
        assertEquals(4, list(activity, "arrearslist").getCount());
    }

    @Test
    public void weChatSayingPaidTakesTheCheckoutBackToTheCart() throws Exception {
        // Opens the checkout directly with the second good's first item, a count of 1 and the last
        // bill's id.
        service.logIn("13800000001", "123456");
        Intent intent = new Intent(AppContext.getInstance(), CartListActivity.class);
        intent.putExtra(CartListActivity.DETAIL_ITEM, com.jalmeza.android.parent.bean.kindergarten.CartDetailData.DetailItem
                .parseDetailItem(new org.json.JSONObject(service.server.data().getJSONArray("goods").getJSONObject(1).getJSONArray("items").getJSONObject(0).toJSONString())));
        intent.putExtra(CartListActivity.DETAIL_ITEM_NUM, 1);
        intent.putExtra(CartListActivity.BILL_ID, lastBill().getString("bill_id"));
        intent.putExtra("_baby_info_cart", AppContext.getInstance().getCurrentBabyInfo());
        // Created and then paused, as while WeChat is in front.
        ActivityController<CartListActivity> checkout = Robolectric.buildActivity(CartListActivity.class, intent).setup().pause();

        // A cancel answer leaves the checkout open when it resumes.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        checkout.resume().pause();
        assertFalse(checkout.get().isFinishing());

        // After an OK answer, resuming finishes the checkout with RESULT_OK.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        checkout.resume();
        assertTrue(checkout.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(checkout.get()).getResultCode());
    }

    @Test
    public void aShopPurchaseMakesABillThatStaysUnpaidAndIsDroppedWhenLeft() throws Exception {
        PaymentActivity payment = openPayment();
        AppDriver.latestDialog().dismiss();
        // The right head icon opens the shop.
        payment.findViewById(R.id.iv_head_right_one).performClick();
        Activity shop = AppDriver.next(payment);
        // The shop's grid holds two goods.
        ServiceRule.waitFor(() -> ((android.widget.GridView) shop.findViewById(R.id.gv_cart_list)).getCount() == 2);
        AppDriver.runFor(100);
        assertTrue(AppDriver.visibleText(shop), AppDriver.visibleText(shop).contains("园服套装 | ¥260.00"));

        ((android.widget.GridView) shop.findViewById(R.id.gv_cart_list)).getChildAt(0).findViewById(R.id.tv_cart_buy).performClick();
        // Buy on the first good opens its detail, which offers three sizes.
        Activity detail = AppDriver.next(shop);
        ServiceRule.waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.ffl_choose_item)).getChildCount() == 3);
        // The first buy click opens the size chooser; a second of run time lets it appear.
        detail.findViewById(R.id.tv_cartdetal_buy).performClick();
        AppDriver.runFor(1000);
        android.view.ViewGroup sizes = detail.findViewById(R.id.ffl_choose_item);
        // Size 1 is "120码", and add raises the count to 2.
        sizes.getChildAt(1).findViewById(R.id.tv_choose_item).performClick();
        detail.findViewById(R.id.tv_cart_choose_add).performClick();
        assertEquals("已选 \"120码\"", ((android.widget.TextView) detail.findViewById(R.id.tv_chose)).getText().toString());
        // This buy click makes the bill and starts the checkout; the test waits until a started
        // activity is recorded.
        detail.findViewById(R.id.tv_cartdetal_buy).performClick();
        ServiceRule.waitFor(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);

        JSONObject bill = lastBill();
        // 2 × 240 = 480.00.
        assertEquals("480.00", bill.getString("actual_amount"));
        Activity checkout = AppDriver.next(detail);
        assertEquals("待付款订单 | 园服套装 | 120码 | ¥240 | x2 | 共2件， | ¥480 | 去付款 |", AppDriver.visibleText(checkout));

        checkout.findViewById(R.id.tv_cartdetal_buy).performClick();
        AppDriver.idle();
        // With the paid switch off, Alipay here answers with a failure, and the bill stays at
        // pay_status "0".
        tapInDialog(R.id.pay_alipay_tv);
        waitForToast("支付失败");
        assertEquals("0", bill.getString("pay_status"));
        // Position 4 of "finance_orders" holds this purchase's order, which is still unpaid at
        // status 0.
        JSONObject order = (JSONObject) service.server.data().getJSONArray("finance_orders").get(4);
        assertEquals("园服套装 120码 2 480.00 0", order.getString("item") + " " + order.getString("num") + " " + order.getString("payable_amount") + " " + order.getString("pay_status"));

        // Back on the checkout finishes it, names the bill "已取消", and after a refresh the owing
        // list shows 4 rows again.
        checkout.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ServiceRule.waitFor(checkout::isFinishing);
        assertEquals("已取消", bill.getString("pay_status_name"));
        tab(payment, "arrearslist").onRefresh();
        ServiceRule.waitFor(() -> list(payment, "arrearslist").getCount() == 4);
    }

    @Test
    public void alipaySayingPaidIsShownButOnlyTheServiceMarksTheBillPaid() throws Exception {
        PaymentActivity activity = openPayment();
        AppDriver.latestDialog().dismiss();
        list(activity, "arrearslist").getChildAt(1).performClick();
        // Makes Alipay answer paid; payNoMore switches it back off after the test.
        PayTask.setAnswerPaid(true);

        tab(activity, "arrearslist").getView().findViewById(R.id.pay_btn).performClick();
        AppDriver.idle();
        tapInDialog(R.id.pay_alipay_tv);
        waitForToast("支付成功");

        // After success the pager moves to its third page.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.content_pager)).getCurrentItem());
        JSONObject bill = lastBill();
        // The app shows success, but the bill still ends at pay_status "5" and both fees are still
        // owing once the list reloads.
        ServiceRule.waitFor(() -> "5".equals(bill.getString("pay_status"))
                && !AppDriver.visibleText(list(activity, "arrearslist")).isEmpty());
        assertEquals("12月保育费 | 1200.00 | 12月伙食费 | 450.50 | 没有更多了 |", AppDriver.visibleText(list(activity, "arrearslist")));
    }

    @Test
    public void theShopAsksForAKindAndKeepsToTheStock() throws Exception {
        service.logIn("13800000001", "123456");
        Intent intent = new Intent(AppContext.getInstance(), CartDetailActivity.class);
        // Opens the detail of the first good directly.
        intent.putExtra(CartDetailActivity.CART_INFO, com.jalmeza.android.parent.bean.kindergarten.CartItem.parseCartItem(
                new org.json.JSONObject(service.server.data().getJSONArray("goods").getJSONObject(0).toJSONString())));
        intent.putExtra(CartDetailActivity.BABY_INFO_CART, AppContext.getInstance().getCurrentBabyInfo());
        CartDetailActivity detail = AppDriver.launch(CartDetailActivity.class, intent);
        android.view.ViewGroup sizes = detail.findViewById(R.id.ffl_choose_item);
        ServiceRule.waitFor(() -> sizes.getChildCount() == 3);
        // The first buy click only opens the size chooser.
        detail.findViewById(R.id.tv_cartdetal_buy).performClick();
        AppDriver.runFor(1000);

        // Buying before choosing a kind is refused with a toast.
        detail.findViewById(R.id.tv_cartdetal_buy).performClick();
        assertEquals("请选择商品种类", ShadowToast.getTextOfLatestToast());

        // Choosing the third size leaves the label at "请选择种类", so that size is not taken.
        sizes.getChildAt(2).findViewById(R.id.tv_choose_item).performClick();
        assertEquals("请选择种类", ((android.widget.TextView) detail.findViewById(R.id.tv_chose)).getText().toString());
        sizes.getChildAt(0).findViewById(R.id.tv_choose_item).performClick();
        ((android.widget.EditText) detail.findViewById(R.id.et_cart_choose_num)).setText("8");
        // Asking for 8 and pressing add toasts the limit of 8, and no new bill is made: the count
        // stays at 1.
        detail.findViewById(R.id.tv_cart_choose_add).performClick();
        assertEquals("最大购买数量8件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, service.server.data().getJSONArray("finance_bills").size());
    }

    @Test
    public void paymentsTheServiceRefusesAreShownAsErrors() throws Exception {
        service.logIn("13800000001", "123456");
        JSONObject cancelled = lastBill();
        // The bill is set to pay_status "5" before checkout, so the service refuses to pay it.
        cancelled.put("pay_status", "5");
        com.jalmeza.android.parent.bean.kindergarten.CartDetailData.DetailItem item = com.jalmeza.android.parent.bean.kindergarten.CartDetailData.DetailItem
                .parseDetailItem(new org.json.JSONObject(service.server.data().getJSONArray("goods").getJSONObject(1).getJSONArray("items").getJSONObject(0).toJSONString()));
        Intent intent = new Intent(AppContext.getInstance(), CartListActivity.class);
        intent.putExtra(CartListActivity.DETAIL_ITEM, item);
        intent.putExtra(CartListActivity.DETAIL_ITEM_NUM, 1);
        intent.putExtra(CartListActivity.BILL_ID, cancelled.getString("bill_id"));
        intent.putExtra("_baby_info_cart", AppContext.getInstance().getCurrentBabyInfo());
        CartListActivity checkout = AppDriver.launch(CartListActivity.class, intent);

        checkout.findViewById(R.id.tv_cartdetal_buy).performClick();
        AppDriver.idle();
        tapInDialog(R.id.pay_alipay_tv);
        // The refusal shows a general error, the status stays "5" and the checkout stays open.
        waitForToast("出错了，请重试");
        assertEquals("5", cancelled.getString("pay_status"));
        assertFalse(checkout.isFinishing());
    }
}
