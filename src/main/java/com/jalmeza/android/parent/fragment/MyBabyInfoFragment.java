/*
 * Runs the home screen for the selected child. It shows a header with the child's avatar, name
 * label and age, a two-page grid of feature tiles, a paged feed of the child's moments with inline
 * commenting, and prompts for owed fees and notices. Each resume reloads the header, rebuilds the
 * tile pager, restarts the feed at page 1 and checks owed fees, and that check may lead on to a
 * notice request and then a general popup request. The selected child is held in AppContext, and
 * the child list and user info are read from its cache. Adapter callbacks store the target moment,
 * comment and row in shared fields that sendReply and deleteComment read later, and the input bar
 * and the host's bottom bar are switched as the soft keyboard opens and closes.
 */
package com.jalmeza.android.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.askleave.VMarqueenAdapter;
import com.jalmeza.android.parent.adapter.babyinfo.BabyInfoAdapter;
import com.jalmeza.android.parent.adapter.babyinfo.HomeItemsPagerAdapter;
import com.jalmeza.android.parent.adapter.babyinfo.HomeSubItemPagerAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.dynamic.ChildDynamicBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.health.CommonPopBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.pay.OwingOrderList;
import com.jalmeza.android.parent.bean.status.StatusItemType;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.CutInfantActivity;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.ui.common.JsWebActivity;
import com.jalmeza.android.parent.ui.course.CourseDetailActivity;
import com.jalmeza.android.parent.ui.course.state.ChildDynamicState;
import com.jalmeza.android.parent.ui.dynamic.ChildDynamicActivity;
import com.jalmeza.android.parent.ui.family.BabyDetailsInfoActivity;
import com.jalmeza.android.parent.ui.family.FamilyActivity;
import com.jalmeza.android.parent.ui.gallery.CommonGalleryActivity;
import com.jalmeza.android.parent.ui.kindergarten.AddressActivity;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.ui.kindergarten.PaymentActivity;
import com.jalmeza.android.parent.ui.notice.GardenNoticeActivity;
import com.jalmeza.android.parent.ui.pop.PopDetailActivity;
import com.jalmeza.android.parent.ui.teachplan.TeachPlanActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.SoftKeyboardStateHelper;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.VoicePlayer;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;
import com.jalmeza.android.parent.widget.NewGridView;
import com.jalmeza.android.parent.widget.dialog.BottomDialog;
import com.jalmeza.android.parent.widget.dialog.CommonStatisticsDialog;
import com.jalmeza.android.parent.widget.input.InputMethodUtils;
import com.jalmeza.android.parent.widget.input.OnSoftKeyboardChangeListener;
import com.jalmeza.android.parent.widget.input.UIHelper;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;
import com.jalmeza.android.parent.widget.vmarqueen.VerticalScrollLayout;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 宝宝信息首页 fragment
 */
public class MyBabyInfoFragment extends BaseFragment implements View.OnClickListener, OnSoftKeyboardChangeListener {

    @BindView(R.id.iv_child_head)
    ImageView iv_child_head;
    @BindView(R.id.iv_cut)
    ImageView iv_cut;
    @BindView(R.id.tv_child_nick_name)
    TextView tv_child_nick_name;
    @BindView(R.id.tv_child_age)
    TextView tv_child_age;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.home_item_vpager)
    protected ViewPager home_item_vpager;
    @BindView(R.id.home_item_vpager_indicator)
    protected CirclePageIndicator home_item_vpager_indicator;
    @BindView(R.id.fl_all)
    View fl_all;
    @BindView(R.id.scroll_layout)
    protected VerticalScrollLayout scroll_layout;
    @BindView(R.id.reply_et)
    protected EditText edit_input_text;
    @BindView(R.id.send_bt)
    protected Button tv_input_send;
    @BindView(R.id.input_ll)
    protected LinearLayout ll_input_bottom;


    /**
     * Set only when the host activity is a MainActivity. The keyboard handler and the fee
     * callbacks call it to show or hide its bottom bar and the owing-fees tip.
     */
    private MainActivity mainActivity;

    public static final String TRANSFER_FLAG_CHILD_STATISTICS = "transfer_flag_child_statistics";
    public static final String TRANSFER_FLAG_CHILD_DETAILS = "transfer_flag_child_details";
    public static final String TRANSFER_FLAG_EVALUTATION_BEAN = "transfer_flag_evalutation_bean";


    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.NONE;
    }

    /**
     * Child list read from the "_child_list" cache. babyInfos is its list of children, which is
     * passed to the payment and child-switch screens and stays null while the cache is empty.
     */
    private BabyInfoList mBabyInfoList;
    private List<BabyInfo> babyInfos;

    /**
     * Target offset used in onSoftKeyBoardChange, where the list scrolls by this value minus the
     * input bar's top edge on screen. It starts at 0.
     */
    private int clickPos = 0;

    /**
     * Loads the cached child list so babyInfos is filled before a tile or the switch button is
     * tapped. A missing cache leaves both fields unchanged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBabyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
        if (mBabyInfoList != null) {
            babyInfos = mBabyInfoList.getBabyInfos();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters here. mainActivity and the keyboard observer are set before initView
        // and initData attach listeners that use them.
        super.onViewCreated(view, savedInstanceState);
        GLogger.eSuper("list", "onViewCreated");
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        UIHelper.observeSoftKeyboard(getActivity(), this);
        // User info is read from the cache first and fetched asynchronously only when it is
        // absent. Until that fetch returns, userinfoBean is null, so onReplyClick treats no
        // comment as the user's own and sendReply writes a null user_id.
        userinfoBean = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");
        if (userinfoBean == null) {
            getUserInfo();
        }
        initView();
        initData();
    }

    private void initView() {
        // Wires the avatar tap, the input box's send-button styling and the send action. The rest
        // of the view setup happens in initData.
        iv_child_head.setOnClickListener(this);

        edit_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The length and the count left against TEXT_MAX_LENGTH are computed only for the
                // log line, and nothing here limits the input. For 30 characters typed, leftNum is
                // 1000 - 30 = 970.
                int len = edit_input_text.getText().length();
                int leftNum = TEXT_MAX_LENGTH - len;
                GLogger.dSuper("onTextChanged", " len--> " + len + " leftNum--->" + leftNum);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's background shows whether any text is present. A text made only
                // of spaces still counts as non-empty here.
                if (s.length() > 0) {
                    tv_input_send.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg_normal);
                } else {
                    tv_input_send.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg);
                }

            }
        });

        tv_input_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is ignored. The trimmed text is what sendReply posts.
                if (TextUtils.isEmpty(edit_input_text.getText().toString().trim())) {
                    return;
                }
                sendReply(edit_input_text.getText().toString().trim());
            }
        });
    }


    /**
     * 初始化viewpaper
     */
    private void initViewPaper() {
        List<View> views = new ArrayList<View>();

        // Tiles are identified by string resource ids. The click handler in getGridChildView
        // switches on these ids rather than on positions, so changing the order here moves tiles
        // without changing what each one opens.
        List<Integer> items = new ArrayList<>();
        items.add(R.string.common_str_main_btn_infant);
        items.add(R.string.common_str_main_btn_photo);
        items.add(R.string.common_str_main_btn_teach_plan);
        items.add(R.string.common_str_main_btn_school_calendar);
        // This is called only from onRefreshResume after its null check, so a current child exists
        // here. The fees tile is added only when the child's menu list is non-empty and its first
        // entry has enable equal to "1".
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        int enableSize = babyInfo.getMenu_list().size();
        if (enableSize > 0 && TextUtils.equals("1", babyInfo.getMenu_list().get(0).getEnable())) { //学费
            items.add(R.string.common_str_main_btn_school_pay_the_fees);
        }
        items.add(R.string.common_str_main_btn_homeland);
        items.add(R.string.common_str_main_btn_growth);
        items.add(R.string.common_str_main_btn_address_book);

        // 前5个放第一页，其余放第二页
        List<Integer> items1 = new ArrayList<>();
        // The list always holds at least seven ids: four fixed, the optional fees tile, then three
        // more. The first page therefore gets five tiles and the second gets two, or three when
        // fees is enabled. With fees, page one is infant, photo, teach plan, calendar and fees,
        // and page two is homeland, growth and address book.
        for (int i = 0; i < 5; i++) {
            items1.add(items.get(i));
        }

        List<Integer> items2 = new ArrayList<>();
        for (int i = 5; i < items.size(); i++) {
            items2.add(items.get(i));
        }

        views.add(getGridChildView(items1));
        views.add(getGridChildView(items2));

        // The pager and indicator are attached only when the pager binding is present. A new
        // adapter is set on every call, replacing the previous pages.
        if (home_item_vpager != null) {
            HomeItemsPagerAdapter vpAdapter = new HomeItemsPagerAdapter(views);
            home_item_vpager.setAdapter(vpAdapter);

            home_item_vpager_indicator.setViewPager(home_item_vpager);
            home_item_vpager_indicator.setPadding(DensityUtils.dp2px(getResources(), 5));
        }
    }

    private View getGridChildView(List<Integer> cache) {
        // Inflates one grid page. The adapter's getItem returns the string id at the tapped
        // position, and the switch below maps that id to a screen.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.home_items_gridview_lay, null);
        NewGridView gridView = itemView.findViewById(R.id.home_item_gv);
        final HomeSubItemPagerAdapter subItemsAdapter = new HomeSubItemPagerAdapter(getActivity(), 1, cache);
        gridView.setAdapter(subItemsAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int index = subItemsAdapter.getItem(position);

                switch (index) {
                    case R.string.common_str_main_btn_address_book: {
                        Intent intent = new Intent(mContext, AddressActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case R.string.common_str_main_btn_growth: {
                        // Builds the growth report address with child_id, return=true,
                        // reffer=userapp and the access token without its prefix, then opens it in
                        // the in-app web screen. With no current child, only an error toast is
                        // shown.
                        BabyInfo currentChild = AppContext.getInstance().getCurrentBabyInfo();
                        if (currentChild != null) {
                            StringBuilder sb = new StringBuilder("https://web-view.kids.example/teacher/views/exam/analysis.html");
                            sb.append("?child_id=").append(currentChild.getChild_id()).append("&return=").append("true")
                                    .append("&reffer=").append("userapp").append("&access_token=")
                                    .append(AppContext.getInstance().getAccessTokenNoPreFix());
                            GLogger.dSuper("summary_analysis", "loadUrl for child_id : " + currentChild.getChild_id());
                            JsWebActivity.open(mContext, sb.toString(), "", false, false);
                        } else {
                            ToastUtils.showToast(MyBabyInfoFragment.this.getString(R.string.error_try));
                        }
                        break;
                    }
                    case R.string.common_str_main_btn_homeland: {
                        Intent intent = new Intent(mContext, FamilyActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case R.string.common_str_main_btn_infant: {
                        startActivity(new Intent(getContext(), ChildDynamicActivity.class));
                        break;
                    }
                    case R.string.common_str_main_btn_photo: {
                        // The gallery opens for the current child's id under the
                        // "common_gallery_child_id" extra and records a statistics event. Without
                        // a current child, only an error toast is shown.
                        BabyInfo currentChild = AppContext.getInstance().getCurrentBabyInfo();
                        if (currentChild != null) {
                            Intent intent = new Intent(getActivity(), CommonGalleryActivity.class);
                            intent.putExtra("common_gallery_child_id", currentChild.getChild_id());
                            startActivity(intent);
                            sendUmengEvent("event_baby_gallery");
                        } else {
                            ToastUtils.showToast(MyBabyInfoFragment.this.getString(R.string.error_try));
                        }
                        break;
                    }
                    case R.string.common_str_main_btn_school_calendar: {
                        Intent intent = new Intent(mContext, GartenCalendarActivity.class);
                        startActivity(intent);
                        sendUmengEvent("event_garden_calendar");
                        break;
                    }
                    case R.string.common_str_main_btn_school_pay_the_fees: {
                        // The payment screen gets both the whole child list and the current child.
                        // babyInfos comes from the cached list and is null if that cache was
                        // empty.
                        BabyInfo currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
                        GLogger.dSuper("currentBabyInfo", "" + currentBabyInfo);
                        Intent intent = new Intent(mContext, PaymentActivity.class);
                        intent.putExtra(PaymentActivity.GUARDIAN_BABYS, (Serializable) babyInfos);//所有宝宝列表
                        intent.putExtra(PaymentActivity.GUARDIAN_BABY_CURRENT, currentBabyInfo);//当前宝宝
                        startActivity(intent);
                        break;
                    }
                    case R.string.common_str_main_btn_teach_plan: {
                        TeachPlanActivity.openActivity(getContext());
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        return itemView;
    }

    @Override
    public void onResume() {
        // Every return to this fragment reloads the header, the tiles, the first feed page and the
        // fee status through onRefreshResume.
        super.onResume();
        onRefreshResume();
    }

    protected ArrayList<String> mDataList;
    private BabyInfoAdapter mAdapter;
    /**
     * At most one voice player is held. A new audio tap resets the previous player before
     * replacing it, so two clips never play together from this screen.
     */
    private VoicePlayer mVoicePlayer;
    private static final int TEXT_MAX_LENGTH = 1000;

    @BindView(R.id.lv_test_result)
    XRecyclerView lv_test_result;

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initData() {
        // Called once from onViewCreated. Builds the feed list, the marquee, the header name, the
        // keyboard listener, paging and the adapter callbacks.
        mDataList = new ArrayList<>();
        mAdapter = new BabyInfoAdapter(mContext);
        iv_cut.setOnClickListener(this);
        lv_test_result.setRefreshProgressStyle(2);
        lv_test_result.setRefreshHeader(new ArrowRefreshHeader(mContext));
        linearLayoutManager = new LinearLayoutManager(mContext);

        lv_test_result.setLayoutManager(linearLayoutManager);
        lv_test_result.setAdapter(mAdapter);
        lv_test_result.setEmptyView(createEmptyView());
        // A touch-down or move on the list hides the input bar and the keyboard. Returning false
        // passes the event on to the list, so scrolling still works.
        lv_test_result.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://点击
                    case MotionEvent.ACTION_MOVE: {//移动时收起输入框
                        showSoftkeyboard(false);
                        break;
                    }
                }
                return false;
            }
        });
        scrollAdapter = new VMarqueenAdapter(mContext);
        scroll_layout.setAdapter(scrollAdapter);


        mBabyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
        // If no child is selected yet, the first cached child becomes the current one. The name
        // label is "nickname-name" when a nickname exists and just the name otherwise, so nickname
        // N and name M show as "N-M".
        if (mBabyInfoList != null && mBabyInfoList.getBabyInfos().size() > 0) {
            if (AppContext.getInstance().getCurrentBabyInfo() == null) {
                AppContext.getInstance().setCurrentBabyInfo(mBabyInfoList.getBabyInfos().get(0));
            }
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentBabyInfo().getNickname())) {
                sb.append(AppContext.getInstance().getCurrentBabyInfo().getNickname());
                sb.append("-");
            }
            sb.append(AppContext.getInstance().getCurrentBabyInfo().getName());
            tv_child_nick_name.setText(sb.toString());
            babyInfos = mBabyInfoList.getBabyInfos();
        }

        // When the keyboard closes, the input bar is hidden too, so the bar never stays on screen
        // without a keyboard.
        new SoftKeyboardStateHelper(fl_all).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                showSoftkeyboard(false);
            }
        });

        // Pull-to-refresh resets to page 1 and also rechecks owed fees. Load-more increments page
        // before requesting it, and the failure path in getMessageList undoes that increment.
        lv_test_result.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessageList(page);
                getOrderList();
            }

            @Override
            public void onLoadMore() {
                page++;
                getMessageList(page);
            }
        });


        // These callbacks write the shared reply state (dynamicBean, replyBean, mPosition) that
        // sendReply and deleteComment later read.
        mAdapter.setListener(new BabyInfoAdapter.IGrowthListener() {
            @Override
            public void onReportClick(ChildDynamicBean item, int position) {
                GLogger.eSuper("web url = " + item.getBody().getUrl());

                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("_web_url", item.getBody().getUrl());
                intent.putExtra("_pdf_url", item.getBody().getPdf_url());
                intent.putExtra("_share_title", item.getBody().getTitle());
                intent.putExtra("_web_title", item.getBody().getTitle());
                intent.putExtra("_show_share", true);
                startActivity(intent);
                showSoftkeyboard(false);
            }

            @Override
            public void onReplyImageClick(ChildDynamicBean item, int position) {
                showSoftkeyboard(true);
                edit_input_text.setHint("");
                mPosition = position;
                dynamicBean = item;
                replyBean = null;
                edit_input_text.setHint("评论");
            }

            @Override
            public void onItemClick() {
                showSoftkeyboard(false);
            }

            @Override
            public void onReplyClick(ChildDynamicBean item, ReplyBean bean, int position) {
                UserinfoBean userinfoBean = bean.getUser_info();
                dynamicBean = item;
                replyBean = bean;
                mPosition = position;
                if (userinfoBean != null) {
                    if (MyBabyInfoFragment.this.userinfoBean != null && TextUtils.equals(userinfoBean.getUser_id(), MyBabyInfoFragment.this.userinfoBean.getParent_id())) {
                        showDeleteDialog(bean);
                        return;
                    } else if (TextUtils.isEmpty(userinfoBean.getParent_id())) {
                        edit_input_text.setHint("回复" + userinfoBean.getName());
                    }
                }
                showSoftkeyboard(true);
            }

            @Override
            public void onLessonClick(CategoryDetail item, int position) {
                // Only items whose method is STATUS_NOTE open the course detail screen. Taps on
                // other item types do nothing.
                if (mAdapter.listItems.get(position).getMethod() == StatusItemType.STATUS_NOTE) {
                    ChildDynamicState state = new ChildDynamicState(item);
                    CourseDetailActivity.openActivity(mContext, state);
                }
            }

            @Override
            public void onImageClick(List<GalleryItemBean> imageItems, RefInfoBean refInfoBean, int position) {
                CommonPicVideoShowActivity.openActivity(getActivity(), imageItems, refInfoBean, position, false, true);
            }

            @Override
            public void onAudioClick(View view, GalleryItemBean item) {
                // The play-state icon is looked up inside the tapped row so the new player can
                // animate it.
                ImageView imageView = view.findViewById(R.id.voice_record_play_iv);
                if (mVoicePlayer != null) {
                    mVoicePlayer.reset();
                }
                mVoicePlayer = new VoicePlayer(mContext, item, imageView);
                mVoicePlayer.play();
            }

            @Override
            public void onDeleteClick(ChildDynamicBean dynamicBean, int position) {
            }
        });
    }

    /**
     * Reply target shared between the adapter callbacks and the network calls: the row position,
     * the comment being answered (null for a top-level comment) and the moment. Both sendReply and
     * deleteComment use whatever values were set last.
     */
    private int mPosition;
    private ReplyBean replyBean;
    private ChildDynamicBean dynamicBean;

    /**
     * The bottom sheet offers to delete the user's own comment. Cancelling does nothing.
     */
    private void showDeleteDialog(ReplyBean bean) {
        BottomDialog bottomDialog = new BottomDialog(mContext, 4);
        bottomDialog.setListener(new BottomDialog.IBottomDialogListener() {
            @Override
            public void onDeleteClick() {
                deleteComment(bean);
            }

            @Override
            public void onCancel() {

            }
        });
        bottomDialog.show();
    }

    private void deleteComment(ReplyBean bean) {
        Map<String, String> map = new HashMap<String, String>();
        // Posts the comment id. A result of 1 removes the comment from the moment's in-memory list
        // and refreshes row mPosition + 1. Any other result shows a failure toast, and a network
        // failure shows the retry toast.
        map.put("comment_id", bean.getComment_id() + "");
        NetworkUtils.postUrl("https://parent-app-api.kids.example/v1/comment/del", map, new HttpCommonRespBack<Integer>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Integer> commonRespBean) {
                GLogger.eSuper(response);
                if (1 == commonRespBean.getResult()) {
                    // The row is found through the shared fields, so they must still point at the
                    // moment this comment belongs to.
                    dynamicBean.getComment_list().remove(bean);
                    mAdapter.notifyItemChanged(mPosition + 1);
                    ToastUtils.showToast(R.string.common_str_delete_success);
                } else {
                    ToastUtils.showToast(R.string.common_str_delete_failure);
                }
            }

            @Override
            protected void onFailure(Integer code, String errorMsg) {
                GLogger.eSuper(errorMsg);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Current user's info. Its parent_id identifies the user's own comments and is written as
     * user_id on replies added locally.
     */
    UserinfoBean userinfoBean = null;
    private final int PAGE_SIZE = 10;

    /**
     * Current feed page, starting at 1. It is changed by refresh, load-more, resume and the
     * failure rollback.
     */
    private int page = 1;

    /**
     * 宝宝动态列表
     *
     * @param pageIndex
     */
    private void getMessageList(final int pageIndex) {
        GLogger.eSuper("list", "page==" + pageIndex);
        // Needs a current child with a non-empty id. Without one, only an error toast is shown and
        // no request is sent.
        BabyInfo currentChild = AppContext.getInstance().getCurrentBabyInfo();
        Map<String, String> map = HttpConfig.getHttpMap();
        if (currentChild == null || TextUtils.isEmpty(currentChild.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            return;
        }
        map.put("child_id", currentChild.getChild_id());
        map.put("page", pageIndex + "");
        map.put("page_size", PAGE_SIZE + "");
        GLogger.eSuper("list", map.toString());
        NetworkUtils.getUrl("https://parent-app-api.kids.example/v1/message/list", map, new HttpCommonRespBack<List<ChildDynamicBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<ChildDynamicBean>> bean) {
                // Both completion calls are made whichever action started the request, so either
                // spinner stops.
                lv_test_result.refreshComplete();
                lv_test_result.loadMoreComplete();
                List<ChildDynamicBean> resultList = bean.getResult();
                // An empty or null page marks the end of the data. If that empty page is page 2,
                // the footer is also hidden, because the first page already held everything.
                if (resultList == null || resultList.isEmpty()) {
                    if (pageIndex == 2) {
                        lv_test_result.setShowFooterView(false);
                    }
                    lv_test_result.setNoMore(true);
                }
                // Page 1 replaces the adapter data, and later pages are appended to it.
                if (pageIndex == 1) {
                    mAdapter.setData(resultList);
                } else {
                    mAdapter.addData(resultList);
                }
            }

            @Override
            protected void onRetrieveRequest(boolean dead) {
                // A true dead flag means the session cannot be recovered: a toast is shown if the
                // fragment is still attached and control passes to checkUserLoggedin. Otherwise
                // the same page is requested again.
                if (dead) {
                    if (isAdded()) {
                        ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    }
                    checkUserLoggedin();
                } else {
                    getMessageList(pageIndex);
                }
            }

            @Override
            protected void onFailure(Integer code, String errorMsg) {
                lv_test_result.refreshComplete();
                lv_test_result.loadMoreComplete();
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; for example, a failed page 3 sets page back to 2. Page 1 is never
                // decremented. The page == pageIndex check skips the rollback once page has moved
                // on.
                if (pageIndex > 1 && page == pageIndex) {
                    page--;
                }
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper(" data is null or  empty " + errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cut:
                // The switch button re-reads the cached list so the child-switch screen gets the
                // latest children. The avatar tap opens the current child's details.
                mBabyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
                if (mBabyInfoList != null) {
                    babyInfos = mBabyInfoList.getBabyInfos();
                }
                Intent intent = new Intent(getActivity(), CutInfantActivity.class);
                intent.putExtra("BabyInfoList", (Serializable) babyInfos);
                startActivity(intent);
                break;
            case R.id.iv_child_head:
                Intent intent2 = new Intent(getActivity(), BabyDetailsInfoActivity.class);
                intent2.putExtra("baby_detailsinfo", AppContext.getInstance().getCurrentBabyInfo());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    public void onRefreshResume() {
        // Does nothing until a current child exists. Otherwise it fills the header from that
        // child, rebuilds the tile pager, restarts the feed at page 1 and reloads the fee status.
        final BabyInfo currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
        if (currentBabyInfo == null) {
            return;
        }
        ImageLoadTool.getInstance().loadBabyHeadCircle(iv_child_head, currentBabyInfo.getHead());
        tv_child_age.setText(currentBabyInfo.getAge_text());
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(AppContext.getInstance().getCurrentBabyInfo().getNickname())) {
            sb.append(AppContext.getInstance().getCurrentBabyInfo().getNickname());
            sb.append("-");
        }
        sb.append(AppContext.getInstance().getCurrentBabyInfo().getName());
        tv_child_nick_name.setText(sb.toString());

        initViewPaper();
        page = 1;
        getMessageList(page);
        GLogger.eSuper("babyInfo.Guardian: " + currentBabyInfo.getGuardian());
        getOrderList();
    }

    private VMarqueenAdapter scrollAdapter;

    /**
     * The input bar's visibility and the keyboard always change together. Many callers pass false
     * to dismiss both.
     */
    private void showSoftkeyboard(boolean show) {
        if (show) {
            ll_input_bottom.setVisibility(View.VISIBLE);
            InputMethodUtils.showInputMethod(edit_input_text);
        } else {
            ll_input_bottom.setVisibility(View.GONE);
            InputMethodUtils.hideInputMethod(edit_input_text);
        }
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        // While the keyboard is shown, the host's bottom bar is hidden and the list scrolls by
        // clickPos minus loc, where loc is the input bar's top edge on screen. For a 2000 px
        // screen, a 120 px bar and an 800 px keyboard, loc is 2000 - 120 - 800 = 1080.
        if (visible) {
            mainActivity.getFl_main_bottom().setVisibility(View.GONE);
            final int loc = UIHelper.getScreenPixHeight(mContext) - ll_input_bottom.getHeight() - softKeybardHeight;
            // Posting the scroll to the list's message queue lets it run after the current layout
            // pass. The scroll is animated over 500 ms.
            lv_test_result.post(new Runnable() {
                @Override
                public void run() {
                    lv_test_result.smoothScrollBy(clickPos - loc, 500);
                }
            });
        } else {
            // Showing the bottom bar again is delayed by 10 ms rather than done at once.
            mainActivity.getFl_main_bottom().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.getFl_main_bottom().setVisibility(View.VISIBLE);
                }
            }, 10);
        }
    }


    private void getUserInfo() {
        // On success, the loaded info is stored in userinfoBean. On failure or error, userinfoBean
        // keeps its previous value.
        AppContext.getInstance().loadUserInfoBean(true, new CommonStatusListener<UserinfoBean>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(UserinfoBean commonresp) {
                userinfoBean = commonresp;
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The single notice dialog shared by both popup requests. It is cleared only when
     * hideNoticePop dismisses it while it is showing.
     */
    private CommonStatisticsDialog noticePop;


    /**
     * 家校通知弹框
     *
     * @param child_id
     */
    private void getNoticeReq(final String child_id) {
        // First step of the dialog chain, started only for a guardian after the fee check returns
        // no tips. The result is tagged with type 3. If a popup is needed, the notice dialog is
        // shown; otherwise getPopReq checks for a general popup. Failures end the chain without
        // any message.
        Map<String, String> httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", child_id);
        NetworkUtils.getUrl("https://parent-app-api.kids.example/v1/notice/pop", httpMap, new HttpCommonRespBack<CommonPopBean>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<CommonPopBean> resultBaseBean) {
                CommonPopBean respBeanResult = resultBaseBean.getResult();
                respBeanResult.setType(3);
                if (respBeanResult.isNeedPop()) {
                    showNoticePop(true, respBeanResult);
                } else {
                    getPopReq(child_id);
                }
            }

            @Override
            protected void onFailure(Integer code, String errorMsg) {

            }
        });
    }

    private void hideNoticePop() {
        // Dismisses and drops the dialog only when it is showing. A dialog that is held but not
        // showing is kept, and showNoticePop reuses it.
        if (noticePop != null && noticePop.isShowing()) {
            noticePop.dismiss();
            noticePop = null;
        }
    }

    private void showNoticePop(final Boolean isNotice, final CommonPopBean respBeanResult) {
        // A new dialog is built only when none is held. A reused dialog keeps the bean it was
        // built with, while the listener below captures the new respBeanResult for its id and
        // title.
        if (noticePop == null) {
            noticePop = new CommonStatisticsDialog(mContext, respBeanResult);
        }
        if (noticePop != null && noticePop.isShowing()) {
            GLogger.eSuper("healthPop is showning ");
            noticePop.dismiss();
        }

        // Confirming opens the notice list when isNotice is true, and otherwise the popup detail
        // with the popup's id and title. Cancelling only dismisses the dialog.
        noticePop.setOnTipMiss(new CommonStatisticsDialog.OnTipMiss() {
            @Override
            public void onTidDismiss() {
                hideNoticePop();
                if (isNotice) {
                    GardenNoticeActivity.openActivity(mContext);
                } else {
                    PopDetailActivity.openActivity(mContext, respBeanResult.getPop_id(), respBeanResult.getTitle());
                }
            }

            @Override
            public void onCancelDismiss() {
                hideNoticePop();
            }
        });

        noticePop.show();
    }

    private void getPopReq(final String child_id) {
        // Second step of the chain. It shows the dialog with isNotice false when a general popup
        // is pending, and does nothing otherwise or on failure.
        Map<String, String> httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", child_id);
        NetworkUtils.getUrl("https://parent-app-api.kids.example/v1/pop/check", httpMap, new HttpCommonRespBack<CommonPopBean>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<CommonPopBean> resultBaseBean) {
                CommonPopBean respBeanResult = resultBaseBean.getResult();
                respBeanResult.setType(3);
                if (respBeanResult.isNeedPop()) {
                    showNoticePop(false, respBeanResult);
                }
            }

            @Override
            protected void onFailure(Integer code, String errorMsg) {

            }
        });
    }

    /**
     * 获取欠费信息
     */
    private void getOrderList() {
        // Requests the first page of up to 20 owing orders for the current child.
        Map<String, String> map = HttpConfig.getHttpMap();
        final BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // With no current child, only a toast is shown; the request below is still sent, without
        // child_id.
        if (babyInfo == null || TextUtils.isEmpty(babyInfo.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
        } else {
            map.put("child_id", babyInfo.getChild_id());
        }
        // 数据量
        map.put("page_size", "20");
        // 页码
        map.put("page", "1");
        GLogger.eSuper("getOrderList", "map==" + map.toString());
        NetworkUtils.getUrl("https://parent-app-api.kids.example/v1/finance/oncreditlist", map, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            protected void onRequestAfter() {
                GLogger.eSuper("11111");
            }

            @Override
            protected void onRetrieveRequest(boolean dead) {
                // Same recovery as the feed: a dead session goes to checkUserLoggedin, and
                // anything else repeats the whole fee request.
                if (dead) {
                    if (isAdded()) {
                        ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    }
                    checkUserLoggedin();
                } else {
                    getOrderList();
                }
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.eSuper("pay", "s==" + s);
                //getActivity可能为null
                if (getActivity() != null && isAdded()) {
                    // Non-empty tips show the owing tip with the child's guardian flag. Empty tips
                    // hide the tip and, for a guardian, start the notice chain. The tip is then
                    // set hidden a second time, this time with the real guardian flag.
                    OwingOrderList owingOrderList = OwingOrderList.parseOwingOrderList(s);
                    if (owingOrderList.getTips().length() > 0) {
                        String tips = owingOrderList.getTips();
                        mainActivity.setOwingTipGone(false, babyInfo.isGuardian(), tips);
                    } else {
                        // 家长弹窗
                        mainActivity.setOwingTipGone(true, false, "");
                        if (babyInfo.isGuardian()) {
                            getNoticeReq(babyInfo.getChild_id());
                        }
                        mainActivity.setOwingTipGone(true, babyInfo.isGuardian(), "");
                    }
                } else {
                    GLogger.eSuper("Fragment is not attached to Activity");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // After a network error, the owing tip is hidden.
                mainActivity.setOwingTipGone(true, false, "");
            }
        });
    }

    private void sendReply(final String content) {
        // dynamicBean must already have been set by a reply callback, because the moment id comes
        // from it. re_comment_id is sent only when answering a comment.
        final BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", content);
        map.put("moment_id", dynamicBean.getMoment_id() + "");
        if (replyBean != null) {
            map.put("re_comment_id", replyBean.getComment_id() + "");
        }
        NetworkUtils.postUrl("https://parent-app-api.kids.example/v1/comment/add", map, new HttpCommonRespBack<String>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<String> baseResp) {
                // Builds the new comment locally instead of reloading the feed. The comment id
                // comes from the result, user_id comes from the cached parent_id, and the shown
                // name is the child's name followed by the role name. When answering a comment,
                // that comment's author is recorded as the reply target.
                ReplyBean bean = new ReplyBean();
                bean.setComment_id(baseResp.getResult());
                bean.setContent(content);
                UserinfoBean userinfoBean = new UserinfoBean();
                userinfoBean.setUser_id(MyBabyInfoFragment.this.userinfoBean != null ? MyBabyInfoFragment.this.userinfoBean.getParent_id() : null);
                userinfoBean.setName(babyInfo.getName() + babyInfo.getRoleName());
                userinfoBean.setNickname(babyInfo.getName() + babyInfo.getRoleName());
                bean.setUser_info(userinfoBean);
                if (replyBean != null)
                    bean.setRe_user_info(replyBean.getUser_info());
                // A moment with no comments yet gets a new list before the reply is appended.
                if (dynamicBean.getComment_list() == null) {
                    dynamicBean.setComment_list(new ArrayList<ReplyBean>());
                }
                dynamicBean.getComment_list().add(bean);
                edit_input_text.setText("");
                // Refreshes the same row offset that deleteComment uses, after the input has been
                // cleared; the input bar is then hidden.
                mAdapter.notifyItemChanged(mPosition + 1);
                showSoftkeyboard(false);
            }

            @Override
            protected void onRetrieveRequest(boolean dead) {
                if (dead) {
                    if (isAdded()) {
                        ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    }
                    checkUserLoggedin();
                } else {
                    // A recoverable session failure resends the same content.
                    sendReply(content);
                }
            }

            @Override
            protected void onFailure(Integer code, String errorMsg) {
                GLogger.eSuper(errorMsg);
                ToastUtils.showToast(R.string.common_str_error_retry);
            }
        });
    }


    private View createEmptyView() {
        // Shown by the list when it has no moments, with the "no dynamic" message.
        View view = getLayoutInflater().inflate(R.layout.item_class_circle_empty, null);
        TextView msgTV = view.findViewById(R.id.message_tv);
        msgTV.setText(R.string.common_str_no_dynamic);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, any playing audio is stopped.
        if (!isVisibleToUser) {
            if (mVoicePlayer != null) {
                mVoicePlayer.stop();
            }
        }
    }

    public void stopAudio() {
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the audio and stops the vertical marquee from flipping, if that view is
        // bound.
        stopAudio();
        if (scroll_layout != null) {
            scroll_layout.stopFlipping();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mybabyinfo;
    }

}
