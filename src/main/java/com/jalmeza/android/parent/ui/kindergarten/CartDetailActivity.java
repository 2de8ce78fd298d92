/*
 * Shows one product's details and a slide-up panel for choosing a variant and a quantity, then
 * creates a bill and hands it to a list screen. onCreate reads the product and the child from the
 * Intent extras, fills the page and requests the variant detail. The response decides whether
 * variant chips are shown or the single variant is chosen at once. The quantity lives in
 * productNum and is kept in step with the EditText through a TextWatcher, while productNum_Max
 * follows the stock of the product or of the chosen variant. The buy button first opens the panel;
 * once the panel is open and a variant is set, it posts the bill and starts the list screen for a
 * result that this screen passes back to its caller.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.CartDetailData;
import com.jalmeza.android.parent.bean.kindergarten.CartItem;
import com.jalmeza.android.parent.bean.kindergarten.CartListBill;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.input.InputMethodUtils;
import com.jalmeza.android.parent.widget.input.OnSoftKeyboardChangeListener;
import com.jalmeza.android.parent.widget.input.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click listener set in initView routes to onClick, which switches on the view id. The panel
 * state in isMenuOpen changes only when a toggle animation ends.
 */
public class CartDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. Both must be present as Serializable extras or onCreate closes the
     * screen; the bill screen is handed the child under the same key string.
     */
    public static final String CART_INFO = "_cart_info";
    public static final String BABY_INFO_CART = "_baby_info_cart";

    /**
     * Request code for the bill screen; onActivityResult matches it to forward that screen's OK
     * result.
     */
    public static final int PAYT_BILL_RESUTL = 10023;

    @BindView(R.id.cart_detail_choose_bottom)
    RelativeLayout cart_detail_choose_bottom;
    @BindView(R.id.tv_tag_size)
    TextView tv_tag_size;
    @BindView(R.id.ll_cart_choose_categary)
    LinearLayout ll_cart_choose_categary;
    @BindView(R.id.ll_cartdetail_choose)
    LinearLayout ll_cartdetail_choose;
    @BindView(R.id.ll_cart_choose_bottom_close)
    LinearLayout ll_cart_choose_bottom_close;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_cart_choose_head)
    ImageView iv_cart_choose_head;
    @BindView(R.id.tv_cart_choose_left)
    TextView tv_cart_choose_left;
    @BindView(R.id.tv_cart_choose_price)
    TextView tv_cart_choose_price;
    @BindView(R.id.tv_cart_choose_title)
    TextView tv_cart_choose_title;
    @BindView(R.id.tv_cart_choose_add)
    TextView tv_cart_choose_add;
    @BindView(R.id.tv_cart_choose_sub)
    TextView tv_cart_choose_sub;
    @BindView(R.id.et_cart_choose_num)
    EditText et_cart_choose_num;
    @BindView(R.id.iv_cart_choose_close)
    ImageView iv_cart_choose_close;
    @BindView(R.id.tv_chose)
    TextView tv_chose;
    @BindView(R.id.ffl_choose_item)
    FlexboxLayout ffl_choose_item;


    @BindView(R.id.ll_cart_choose_bottom)
    LinearLayout ll_cart_choose_bottom;

    @BindView(R.id.iv_cartdetail_head)
    ImageView iv_cartdetail_head;
    @BindView(R.id.tv_cartdetail_good_des)
    TextView tv_cartdetail_good_des;

    @BindView(R.id.tv_cartdetail_left)
    TextView tv_cartdetail_left;
    @BindView(R.id.tv_cartdetail_des)
    TextView tv_cartdetail_des;

    @BindView(R.id.tv_cartdetail_price)
    TextView tv_cartdetail_price;
    @BindView(R.id.tv_cartdetal_buy)
    TextView tv_cartdetal_buy;

    @BindView(R.id.rl_cart_detail_bg)
    RelativeLayout rl_cart_detail_bg;

    /**
     * Product passed in by the caller; its payable amount is overwritten with the value from the
     * detail response.
     */
    private CartItem cartItem;
    private LayoutInflater inflater;


    /**
     * Quantity being ordered, kept in step with et_cart_choose_num: button taps set the text, and
     * the TextWatcher parses the text back into this field.
     */
    private int productNum = 1;
    private int productNum_Min = 1;
    /**
     * Upper bound for the quantity, taken from the product stock and replaced by a variant's stock
     * when one is chosen.
     */
    private int productNum_Max = 1;

    /**
     * Set by the TextWatcher when the typed quantity reaches productNum_Max. When the soft
     * keyboard hides with it set, the text is clamped to the maximum; the close and background
     * taps clear it.
     */
    private boolean moreThan = false;

    /**
     * True while the choose panel is shown. It is flipped only in the animation end callbacks, so
     * taps made during an animation still see the earlier state.
     */
    private boolean isMenuOpen = false;

    private BabyInfo babyInfo;
    /**
     * Variant to be billed. It stays null until a chip is tapped when there are several variants,
     * and is set straight away when the response holds exactly one.
     */
    private CartDetailData.DetailItem detailItem = null;
    /**
     * Detail response; null until the first request succeeds, and the buy button does nothing
     * until then.
     */
    private CartDetailData detailData;

    private Animation slide_down;
    private Animation slide_up_alpha;
    private Animation slide_down_alpha;
    private Animation slide_up;


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cart_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartItem = (CartItem) getIntent().getSerializableExtra(CART_INFO);
        babyInfo = (BabyInfo) getIntent().getSerializableExtra(BABY_INFO_CART);
        if (cartItem == null || babyInfo == null) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }
        StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.colorPrimaryWhite));
        inflater = LayoutInflater.from(mContext);
        initView();
        initData();
    }


    /**
     * Hooks the listeners and the quantity watcher. It runs before initData, whose setText calls
     * then reach the watcher.
     */
    private void initView() {
        ivHeadRightTwo.setVisibility(View.GONE);
        iv_head_left.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tv_cartdetal_buy.setOnClickListener(this);
        rl_cart_detail_bg.setOnClickListener(this);
        ll_cart_choose_bottom.setOnClickListener(this);
        ll_cartdetail_choose.setOnClickListener(this);

        iv_cart_choose_close.setOnClickListener(this);
        tv_cart_choose_sub.setOnClickListener(this);
        tv_cart_choose_add.setOnClickListener(this);
        ll_cart_choose_bottom_close.setOnClickListener(this);
        // setOnClickListener makes a view clickable again, so the minus button can be disabled
        // only after its listener is set. The quantity starts at 1, the minimum, so minus starts
        // disabled and shown as selected.
        tv_cart_choose_sub.setClickable(false);
        tv_cart_choose_sub.setSelected(true);

        et_cart_choose_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves productNum at its last value, so clearing the text while
                // typing does not reset the count.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Text that does not parse, such as a number too large for an int, becomes
                // Integer.MAX_VALUE; that lands above any stock and sets moreThan.
                try {
                    productNum = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    productNum = Integer.MAX_VALUE;
                }
                // The selected state serves as the disabled look. At or below the minimum the
                // minus button stops taking clicks, while plus keeps its listener and onClick
                // refuses to go past productNum_Max. Example: with a max of 5, typing 5 selects
                // plus and sets moreThan, and typing 3 clears both.
                if (productNum <= productNum_Min) {
                    tv_cart_choose_sub.setClickable(false);
                    tv_cart_choose_sub.setSelected(true);
                } else {
                    tv_cart_choose_sub.setClickable(true);
                    tv_cart_choose_sub.setSelected(false);
                }
                if (productNum >= productNum_Max) {
                    moreThan = true;
                    tv_cart_choose_add.setSelected(true);
                } else {
                    moreThan = false;
                    tv_cart_choose_add.setSelected(false);
                }
            }
        });
    }


    @Override
    protected void initData() {
        tvHeadMiddle.setText(R.string.common_str_goods_details);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slide_up_alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_alpha);
        slide_down_alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_alpha);


        ImageLoadTool.getInstance().loadImageCard(iv_cartdetail_head, cartItem.getImage_url());

        tv_cartdetail_des.setText(cartItem.getName());
        tv_cartdetail_good_des.setText(cartItem.getDescription());
        tv_cartdetail_good_des.setTextColor(0xd9455154);
        // The variant row stays invisible until the response reports more than one variant.
        ll_cartdetail_choose.setVisibility(View.INVISIBLE);

        tv_cartdetail_left.setText("剩余" + cartItem.getStock() + "件");
        // With no stock, the buy button is greyed through its selected state and made unclickable,
        // so the panel can't be opened from it.
        if (cartItem.getStock() > 0) {
            tv_cartdetal_buy.setSelected(false);
            tv_cartdetal_buy.setClickable(true);
        } else {
            tv_cartdetal_buy.setSelected(true);
            tv_cartdetal_buy.setClickable(false);
        }

        initChooseMenu();

        // The price on the page is filled only by this request's response.
        getCartList(babyInfo, cartItem.getGoods_id());

        UIHelper.observeSoftKeyboard(this, new OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                // Runs when the keyboard hides. If the typed amount reached the maximum, the field
                // is reset to productNum_Max, which reruns the TextWatcher; because the count then
                // equals the maximum, moreThan stays set until a close or background tap clears
                // it.
                if (!visible && moreThan) {
                    ToastUtils.showToast("最大购买数量" + productNum_Max + "件");
                    et_cart_choose_num.setText("" + productNum_Max);
                    // Moves the cursor to the end after the text is replaced.
                    et_cart_choose_num.setSelection(et_cart_choose_num.getText().toString().length());
                }
            }
        });
    }

    /**
     * Resets the panel to the product-level values: image, title, price, stock text, a quantity of
     * 1 and a productNum_Max equal to the product stock. A stock value that fails to parse counts
     * as 1. It does not touch detailItem or the chip highlight.
     */
    private void initChooseMenu() {
        int stock = 1;
        try {
            stock = Integer.valueOf(cartItem.getStock());
        } catch (NumberFormatException e) {
            stock = 1;
        }

        productNum_Max = stock;
        productNum = 1;
        // Setting the text fires the TextWatcher, which refreshes the minus and plus states for
        // the new count.
        et_cart_choose_num.setText("" + productNum);
        et_cart_choose_num.setSelection(et_cart_choose_num.getText().toString().length());
        ImageLoadTool.getInstance().loadImageCard(iv_cart_choose_head, cartItem.getImage_url());
        tv_cart_choose_title.setText(cartItem.getName());
        tv_cart_choose_price.setText("¥" + cartItem.getPayable_amount());
        tv_cart_choose_left.setText("（剩余" + cartItem.getStock() + "件）");
    }

    /**
     * Fetches the variants of good_id for the child. child_id and goods_id are added only when the
     * child has an id; otherwise a toast is shown and the request still goes out with the base map
     * from HttpConfig.
     */
    private void getCartList(final BabyInfo babyInfo, final String good_id) {
        Map<String, String> map = HttpConfig.getHttpMap();
        if (babyInfo != null && !TextUtils.isEmpty(babyInfo.getChild_id())) {
            map.put("child_id", babyInfo.getChild_id());
            map.put("goods_id", good_id);
        } else {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        }
        GLogger.eSuper("pay", "map==" + map.toString());
        com.jalmeza.android.parent.network.NetworkUtils.getUrl("https://parent-app-api.example/v1/goods/detail", map, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {

                // After a token refresh, the same request is retried with the same arguments. If
                // the refresh token has expired, the user is told and sent through the login
                // check.
                if (!refreshTokenIsDead) {
                    getCartList(babyInfo, good_id);
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            protected void onRequestAfter() {

            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                detailData = CartDetailData.parseCartDetailData(response);

                // The payable amount from the response replaces the product's own, so both the
                // page and the panel show the server price.
                cartItem.setPayable_amount(detailData.getPayable_amount());
                tv_cartdetail_price.setText("¥" + cartItem.getPayable_amount());
                tv_cart_choose_price.setText("¥" + cartItem.getPayable_amount());
                // Example: three variants show the chooser, label the row with the first variant's
                // name and the count 3, and build three chips while detailItem stays null. One
                // variant is chosen at once and the rows are hidden. No variants hides the rows
                // and leaves detailItem null.
                if (detailData.getDetailItems().size() > 1) {
                    ll_cartdetail_choose.setVisibility(View.VISIBLE);
                    ll_cart_choose_categary.setVisibility(View.VISIBLE);
                    tv_tag.setText(detailData.getDetailItems().get(0).getName());
                    tv_tag_size.setText("共" + detailData.getDetailItems().size() + "个种类可选");
                    initChooseMenuItem(detailData.getDetailItems());
                } else if (detailData.getDetailItems().size() == 1) {
                    detailItem = detailData.getDetailItems().get(0);
                    ll_cartdetail_choose.setVisibility(View.GONE);
                    ll_cart_choose_categary.setVisibility(View.GONE);
                } else {
                    ll_cartdetail_choose.setVisibility(View.GONE);
                    ll_cart_choose_categary.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            // Plus raises the count one step, up to productNum_Max; at the limit it only shows a
            // toast with the maximum. Setting the text lets the watcher update both buttons.
            case R.id.tv_cart_choose_add:
                if (productNum < productNum_Max) {
                    productNum++;
                    et_cart_choose_num.setText("" + productNum);
                } else {
                    ToastUtils.showToast("最大购买数量" + productNum_Max + "件");
                }
                break;
            // There is no lower-bound check here. The watcher turns off clicks on minus once the
            // count reaches the minimum, so taps arrive only while the count is above it.
            case R.id.tv_cart_choose_sub:
                productNum--;
                et_cart_choose_num.setText("" + productNum);
                break;
            // The first tap opens the panel. With the panel open, a chosen variant is billed; with
            // several variants and none chosen, a toast asks for one; with no variants, the panel
            // is closed instead. The description carries the variant name only when there are
            // several variants.
            case R.id.tv_cartdetal_buy:
                if (detailData == null) return;
                if (isMenuOpen && detailItem != null) {
                    if (detailData.getDetailItems().size() > 1) {
                        detailItem.setCart_list_name(cartItem.getName());
                        detailItem.setCart_list_description(detailItem.getName());
                    } else if (detailData.getDetailItems().size() == 1) {
                        detailItem.setCart_list_name(cartItem.getName());
                        detailItem.setCart_list_description("");
                    }
                    goPay(detailItem, productNum);
                } else if (isMenuOpen && detailItem == null && detailData.getDetailItems().size() > 1) {
                    ToastUtils.showToast("请选择商品种类");
                    return;
                } else {
                    toggleChooseMenu(isMenuOpen);
                }
                break;
            // These views hide the keyboard and toggle the panel from its current state. moreThan
            // is cleared first, so the keyboard hiding does not clamp the field.
            case R.id.ll_cart_choose_bottom_close:
            case R.id.ll_cartdetail_choose:
            case R.id.iv_cart_choose_close:
                moreThan = false;
                InputMethodUtils.hideInputMethod(tv_cart_choose_price);
                toggleChooseMenu(isMenuOpen);
                break;

            // A tap on the dimmed background also resets the panel's quantity and product-level
            // values before the toggle.
            case R.id.rl_cart_detail_bg:
                moreThan = false;
                InputMethodUtils.hideInputMethod(tv_cart_choose_price);
                initChooseMenu();
                toggleChooseMenu(isMenuOpen);
                break;
        }
    }

    /**
     * Posts a bill for one line: the chosen variant's item_id and the quantity, serialized by
     * fastjson into the items field. child_id is added only when the child has an id.
     */
    private void goPay(final CartDetailData.DetailItem detailItem, final int productNum) {
        List<CartListBill> cartListBills = new ArrayList<>();

        CartListBill cartListBill = new CartListBill();
        cartListBill.setItem_id(detailItem.getItem_id());
        cartListBill.setNum("" + productNum);
        cartListBills.add(cartListBill);


        Map<String, String> map = HttpConfig.getHttpMap();
        if (babyInfo != null && !TextUtils.isEmpty(babyInfo.getChild_id())) {
            map.put("items", JSON.toJSONString(cartListBills));
            map.put("child_id", babyInfo.getChild_id());
        } else {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        }
        GLogger.eSuper("pay", "map==" + map.toString());
        com.jalmeza.android.parent.network.NetworkUtils.postUrl("https://parent-app-api.example/v1/goods/createBill", map, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                // Retries the same bill after a token refresh, or sends the user through the login
                // check when the refresh token has expired.
                if (!refreshTokenIsDead) {
                    goPay(detailItem, productNum);
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog opened here is closed in onRequestAfter.
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper("pay", "s==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a ret_code of "200" moves on. The list screen gets the variant, the
                    // quantity, the child and the bill id from result, with "0" when result is
                    // absent. Any other code, or a body that is not JSON, leaves the user on this
                    // screen with no message.
                    if (TextUtils.equals(jsonObject.optString("ret_code"), "200")) {
                        Intent intent = new Intent(mContext, CartListActivity.class);
                        intent.putExtra("_detail_item", detailItem);
                        intent.putExtra("_detail_item_num", productNum);
                        intent.putExtra("_baby_info_cart", babyInfo);
                        intent.putExtra("_bill_id", jsonObject.optString("result", "0"));
                        startActivityForResult(intent, PAYT_BILL_RESUTL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(getString(R.string.error_try));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLogger.eSuper("back", "============");
        if (requestCode == PAYT_BILL_RESUTL && resultCode == RESULT_OK) {
            GLogger.eSuper("back", "============");

            if (data != null) {
                GLogger.eSuper("back", "========data====" + data);
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }

    /**
     * Rebuilds the chips from scratch, one per variant. Each chip's tag is its DetailItem, which
     * resetChooseItem and checkChooseItem use to find it again. Variants with stock above zero get
     * a click handler; those with no stock, or stock that fails to parse, are greyed and ignore
     * taps.
     */
    private void initChooseMenuItem(final List<CartDetailData.DetailItem> cartItems) {
        for (CartDetailData.DetailItem detailItem : cartItems) {
            GLogger.dSuper("initChooseMenuItem", "detailItem: " + detailItem);
        }
        ffl_choose_item.removeAllViews();
        for (int i = 0; i < cartItems.size(); i++) {
            final CartDetailData.DetailItem item = cartItems.get(i);

            int stock = 0;
            try {
                stock = Integer.valueOf(item.getStock());
            } catch (NumberFormatException e) {
                stock = 0;
            }
            final View itemView = inflater.inflate(R.layout.tv_cart_detail_choose, null);
            if (stock > 0) {
                TextView textView = itemView.findViewById(R.id.tv_choose_item);
                textView.setBackgroundResource(R.drawable.corner_4dp_white_949);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_455154));
                textView.setText(item.getName());
                textView.setTag(cartItems.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkChooseItem(cartItems, item);
                    }
                });

                ffl_choose_item.addView(itemView);
            } else {
                TextView textView = itemView.findViewById(R.id.tv_choose_item);
                textView.setBackgroundResource(R.drawable.corner_4dp_white_d3d);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_C4CACC));
                textView.setText(item.getName());
                textView.setTag(cartItems.get(i));
                ffl_choose_item.addView(itemView);
            }
        }
    }


    /**
     * Returns every chip to its unselected style before one is highlighted. findViewWithTag
     * compares tags with equals, so each variant must match its own chip.
     */
    private void resetChooseItem(List<CartDetailData.DetailItem> cartItems) {
        for (int i = 0; i < cartItems.size(); i++) {
            CartDetailData.DetailItem item = cartItems.get(i);
            int stock = 0;
            try {
                stock = Integer.valueOf(item.getStock());
            } catch (NumberFormatException e) {
                stock = 0;
            }
            TextView textView = (TextView) ffl_choose_item.findViewWithTag(cartItems.get(i));
            if (stock > 0) {
                textView.setBackgroundResource(R.drawable.corner_4dp_white_949);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_444));

            } else {
                textView.setBackgroundResource(R.drawable.corner_4dp_white_d3d);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_d3d));
            }
        }
    }

    /**
     * Resetting first and then styling the tapped chip keeps at most one chip highlighted.
     * Choosing a different variant sets the quantity back to 1; tapping the same one again keeps
     * the count.
     */
    private void checkChooseItem(List<CartDetailData.DetailItem> cartItems, final CartDetailData.DetailItem item) {
        resetChooseItem(cartItems);

        if (detailItem == null || !detailItem.equals(item)) {
            productNum = 1;//reset productNum
            // This setText runs the watcher while productNum_Max still holds the old limit;
            // checkChooseMenu updates the limit afterwards.
            et_cart_choose_num.setText("" + productNum);
            detailItem = item;
        }
        tv_chose.setText("已选 \"" + item.getName() + "\"");

        TextView textView = (TextView) ffl_choose_item.findViewWithTag(item);

        int stock = 0;
        try {
            stock = Integer.valueOf(item.getStock());
        } catch (NumberFormatException e) {
            stock = 0;
        }
        // Click handlers exist only on in-stock chips, so this check passes for every call that
        // comes from a chip.
        if (stock > 0) {
            textView.setBackgroundResource(R.drawable.corner_4dp_feb_feb);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        checkChooseMenu(item);
    }

    /**
     * Shows the variant's image, name, price and stock in the panel and makes its stock the new
     * quantity limit. Stock that fails to parse becomes 1.
     */
    private void checkChooseMenu(CartDetailData.DetailItem item) {
        ImageLoadTool.getInstance().loadImageCard(iv_cart_choose_head, item.getImage_url());
        tv_cart_choose_title.setText(item.getName());
        tv_cart_choose_price.setText("¥" + item.getPayable_amount());
        tv_cart_choose_left.setText("（剩余" + item.getStock() + "件）");

        int stock = 1;
        try {
            stock = Integer.valueOf(item.getStock());
        } catch (NumberFormatException e) {
            stock = 1;
        }
        productNum_Max = stock;
    }

    /**
     * isOpen is the current state. True slides the panel and background out and hides them; false
     * shows the background and slides both in. isMenuOpen flips only when the animation ends. The
     * listener is set on the shared Animation object on each call, replacing the one from the
     * previous call.
     */
    private void toggleChooseMenu(final boolean isOpen) {
        if (isOpen) {
            cart_detail_choose_bottom.startAnimation(slide_down);
            rl_cart_detail_bg.startAnimation(slide_down_alpha);
            slide_down.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cart_detail_choose_bottom.clearAnimation();
                    rl_cart_detail_bg.clearAnimation();
                    // The views are hidden only after the slide ends, so the slide-down stays
                    // visible.
                    cart_detail_choose_bottom.setVisibility(View.GONE);
                    rl_cart_detail_bg.setVisibility(View.GONE);
                    isMenuOpen = !isOpen;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            cart_detail_choose_bottom.startAnimation(slide_up);
            // The background is made visible before its fade starts so the fade-in is drawn; the
            // panel is set visible only in onAnimationEnd.
            rl_cart_detail_bg.setVisibility(View.VISIBLE);
            rl_cart_detail_bg.startAnimation(slide_up_alpha);
            slide_up.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cart_detail_choose_bottom.clearAnimation();
                    rl_cart_detail_bg.clearAnimation();
                    cart_detail_choose_bottom.setVisibility(View.VISIBLE);
                    rl_cart_detail_bg.setVisibility(View.VISIBLE);
                    isMenuOpen = !isOpen;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }
}
