/*
 * Shows one lesson's details from an ILessonState passed in the launching intent, and closes at
 * once if that state is missing. The state loads its own data asynchronously. Its callback then
 * builds either the V1 or the V2 layout, chosen by getVersion(), and sets the bottom bar for both.
 * When the lesson has resources, both layouts put a 16:9 image carousel at the top. A scroll
 * listener then cross-fades the floating back button with the title bar and tints the status bar.
 * V1 swaps a detail fragment and an observer fragment inside fragment_fl, while V2 renders its
 * content through a RecyclerView and adds a collapsible observer list whose open/closed flag is
 * stored as a view tag.
 */
package com.jalmeza.android.parent.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.category.ObserverAdapter;
import com.jalmeza.android.parent.adapter.evalutation.CourseDetailCommonV2Adapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.fragment.CourseImageFragment;
import com.jalmeza.android.parent.fragment.course.CourseDetailFragment;
import com.jalmeza.android.parent.fragment.course.ObserverFragment;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.ui.course.state.ILessonState;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.scrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field is injected through ButterKnife by BaseActivity using the layout from
 * provideContentViewId, so none of them is usable before onCreate's super call returns.
 */
public class CourseDetailOldActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.back_arrow_iv2)
    ImageView mBackArrowIv;
    @BindView(R.id.title_parent2)
    RelativeLayout title_parent2;
    @BindView(R.id.top_parent)
    RelativeLayout mTopParent;

    @BindView(R.id.position_tv)
    TextView mPositionTv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.lesson_detail_tv)
    TextView lesson_detail_tv;
    @BindView(R.id.observer_tv)
    TextView observer_tv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.course_title_tv)
    TextView mCourseTitleTv;
    @BindView(R.id.parent)
    ObservableScrollView mParent;

    @BindView(R.id.first_note_tv)
    TextView first_note_tv;
    @BindView(R.id.first_note_v2_tv)
    TextView first_note_v2_tv;
    @BindView(R.id.obser_note_1_rlay)
    RelativeLayout obser_note_1_rlay;
    @BindView(R.id.obser_note_1_v2_rlay)
    RelativeLayout obser_note_1_v2_rlay;

    @BindView(R.id.second_note_tv)
    TextView second_note_tv;
    @BindView(R.id.second_note_v2_tv)
    TextView second_note_v2_tv;
    @BindView(R.id.obser_note_2_rlay)
    RelativeLayout obser_note_2_rlay;
    @BindView(R.id.obser_note_2_v2_rlay)
    RelativeLayout obser_note_2_v2_rlay;

    @BindView(R.id.third_note_tv)
    TextView third_note_tv;
    @BindView(R.id.third_note_v2_tv)
    TextView third_note_v2_tv;
    @BindView(R.id.obser_note_3_rlay)
    RelativeLayout obser_note_3_rlay;
    @BindView(R.id.obser_note_3_v2_rlay)
    RelativeLayout obser_note_3_v2_rlay;

    @BindView(R.id.more_note_tv)
    TextView more_note_tv;
    @BindView(R.id.more_note_v2_tv)
    TextView more_note_v2_tv;

    @BindView(R.id.create_record_tv)
    TextView mCreateRecordTv;
    @BindView(R.id.bottom_parent)
    View mBottomParent;

    @BindView(R.id.class_time_tv)
    TextView class_time_tv;
    @BindView(R.id.class_time_v2_tv)
    TextView class_time_v2_tv;

    @BindView(R.id.tag_discover_group_ffllay)
    FilterFlowLayout tag_discover_group_ffllay;

    @BindView(R.id.fragment_fl)
    FrameLayout mFragmentFl;
    /**
     * Both tab fragments are created only in initV1DataView, and the detail/observer tab clicks
     * swap these same instances into fragment_fl.
     */
    CourseDetailFragment mCourseDetailFragment;
    ObserverFragment mObserverFragment;
    private int mInt;
    private int dp190;

    /**
     * Comes from the intent extra "state" and is the sole source of titles, tags, resources,
     * observers and dates; onCreate stops before initData when it is null.
     */
    private ILessonState mState;

    @BindView(R.id.content_observer_node_lv)
    RecyclerView content_observer_node_lv;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    @BindView(R.id.obser_divider_v)
    View obser_divider_v;
    @BindView(R.id.obser_switch_llay)
    LinearLayout obser_switch_llay;
    @BindView(R.id.obser_switch_iv)
    ImageView obser_switch_iv;

    @BindView(R.id.observer_node_llay)
    LinearLayout observer_node_llay;
    @BindView(R.id.show_iv)
    ImageView mShowIv;

    @BindView(R.id.lesson_detail_v1_llay)
    LinearLayout lesson_detail_v1_llay;

    @BindView(R.id.observer_status_v1_llay)
    LinearLayout observer_status_v1_llay;
    @BindView(R.id.obser_status_v2_llay)
    LinearLayout obser_status_v2_llay;

    @BindView(R.id.class_time_v1_llay)
    LinearLayout class_time_v1_llay;
    @BindView(R.id.class_time_v2_llay)
    LinearLayout class_time_v2_llay;

    @BindView(R.id.child_lists_tv)
    TextView child_lists_tv;
    @BindView(R.id.child_lists_v2_tv)
    TextView child_lists_v2_tv;

    @BindView(R.id.pratice_status_llay)
    LinearLayout pratice_status_llay;
    @BindView(R.id.pratice_status_content_v1_tv)
    TextView pratice_status_content_v1_tv;
    @BindView(R.id.pratice_status_content_v2_tv)
    TextView pratice_status_content_v2_tv;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_detail_old;
    }

    /**
     * Carousel height in pixels, written by the runnable posted in setAdapter/setAdapterV2; it
     * stays 0 until that runnable runs, and the scroll listeners divide by it.
     */
    private int mHeight;

    /**
     * Values compared with mState.getVersion(); any other version builds neither layout, but
     * initCommonTeachView still runs.
     */
    public static final int LESSONPLAN_V1 = 1;
    public static final int LESSONPLAN_V2 = 2;

    /**
     * The extra key "state" must match the key read in onCreate, where it is cast back from a
     * Serializable extra.
     */
    public static void openActivity(Context context, ILessonState state) {
        Intent intent = new Intent(context, CourseDetailOldActivity.class);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() followed by return keeps initData, and every view builder after it, from
        // running with a null state.
        mState = (ILessonState) getIntent().getSerializableExtra("state");
        if (mState == null) {
            GLogger.eSuper("state is null please check");
            finish();
            return;
        }
        initData();
    }

    @Override
    protected void initData() {
        // The views keep their XML defaults until the state's request answers, because every view
        // is built in onResponse.
        mState.getData(new HttpRespondBack() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);

                // Worked case: version 2 runs initV2DataView and then initCommonTeachView; version
                // 1 runs initV1DataView and then the same common step.
                int v = mState.getVersion();
                GLogger.eSuper("version-->: " + v);
                if (v == LESSONPLAN_V1) {
                    initV1DataView();
                } else if (v == LESSONPLAN_V2) {
                    initV2DataView();
                }
                initCommonTeachView();
            }
        });
    }

    private void initCommonTeachView() {
        // showBottom already returns a View visibility constant, so it is passed to setVisibility
        // unchanged.
        mBottomParent.setVisibility(mState.showBottom());
    }

    /**
     * Builds the V1 screen: carousel or plain title bar, tags, and the tab pair backed by
     * fragments. The observer switch and RecyclerViews of V2 are hidden here.
     */
    private void initV1DataView() {

        mCourseTitleTv.setText(mState.getCourseTitle());
        loadTagsItem(tag_discover_group_ffllay, mState.getTags());
        // getResource() is assumed non-null. An empty list gives a plain title bar with a
        // theme-colored status bar, and a non-empty one gives the carousel under a transparent
        // status bar.
        if (!mState.getResource().isEmpty()) {
            title_parent2.setVisibility(View.GONE);
            mBackIv.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            // The status bar is made transparent so the banner can draw beneath it; setAdapter
            // then pushes the back button below the bar.
            StatusBarUtils.setStatusBarTransparen(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
            setAdapter();
        } else {
            title_parent2.setVisibility(View.VISIBLE);
            mBackIv.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        }
        obser_divider_v.setVisibility(View.VISIBLE);
        obser_switch_llay.setVisibility(View.GONE);
        observer_node_llay.setVisibility(View.GONE);
        content_observer_node_lv.setVisibility(View.GONE);

        lesson_detail_v1_llay.setVisibility(View.VISIBLE);
        // With no observers the observer tab is hidden, so only the detail tab can be chosen.
        if (mState.getObserverList() == null || mState.getObserverList().isEmpty()) {
            observer_tv.setVisibility(View.GONE);
        }
        // Both fragments are built up front so that later tab clicks only replace one with the
        // other.
        mCourseDetailFragment = CourseDetailFragment.getInstance(mState);
        mObserverFragment = ObserverFragment.getInstance(mState);

        // The callback can arrive after the activity has saved its state, where a plain commit
        // would throw; commitAllowingStateLoss avoids that, but the transaction may be lost if the
        // activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_fl, mCourseDetailFragment).commitAllowingStateLoss();

        content_rv.setVisibility(View.GONE);

        // The class time row appears only when the bottom bar is visible, and V1 uses the v1 row.
        if (mState.showBottom() == View.VISIBLE) {
            class_time_v1_llay.setVisibility(View.VISIBLE);
            class_time_v2_llay.setVisibility(View.GONE);
            class_time_tv.setText(mState.getDateTime());
        } else {
            class_time_v1_llay.setVisibility(View.GONE);
            class_time_v2_llay.setVisibility(View.GONE);
        }
        observer_status_v1_llay.setVisibility(View.VISIBLE);
        obser_status_v2_llay.setVisibility(View.GONE);

    }

    /**
     * Builds the V2 screen. It uses the V2 tag layout and the position2_tv indicator, puts the
     * lesson body into content_rv, and adds a collapsible observer list in place of the tab
     * fragments.
     */
    private void initV2DataView() {

        mCourseTitleTv.setText(mState.getCourseTitle());
        loadTagsItemV2(tag_discover_group_ffllay, mState.getTags());

        if (!mState.getResource().isEmpty()) {
            title_parent2.setVisibility(View.GONE);
            mBackIv.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            StatusBarUtils.setStatusBarTransparen(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
            setAdapterV2();
        } else {
            title_parent2.setVisibility(View.VISIBLE);
            mBackIv.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        }

        lesson_detail_v1_llay.setVisibility(View.GONE);
        // The open/close switch is offered only when there is at least one observer.
        if (mState.getObserverList() != null && !mState.getObserverList().isEmpty()) {
            obser_switch_llay.setVisibility(View.VISIBLE);
        } else {
            obser_switch_llay.setVisibility(View.GONE);
        }
        // Starts collapsed and, just as importantly, seeds the CURRENT_STATUS tag. Without this
        // first call, getTag in the click listener would return null, and unboxing it to boolean
        // would throw.
        switchCourseObserNode(DEFAULT_OBSER_STATUS);
        obser_divider_v.setVisibility(View.VISIBLE);
        obser_switch_iv.setOnClickListener((v) -> {
            // 第一次默认是关，true是开
            boolean switch_status = (boolean) obser_switch_iv.getTag(CURRENT_STATUS);
            // The click flips the stored flag: a tag of false (collapsed) calls
            // switchCourseObserNode(true) and expands the list.
            switchCourseObserNode(!switch_status);
        });

        // Mirrors the V1 rule, but uses the v2 class time row.
        if (mState.showBottom() == View.VISIBLE) {
            class_time_v1_llay.setVisibility(View.GONE);
            class_time_v2_llay.setVisibility(View.VISIBLE);
            class_time_v2_tv.setText(mState.getDateTime());
        } else {
            class_time_v1_llay.setVisibility(View.GONE);
            class_time_v2_llay.setVisibility(View.GONE);
        }

        observer_status_v1_llay.setVisibility(View.GONE);
        obser_status_v2_llay.setVisibility(View.VISIBLE);

        content_rv.setVisibility(View.VISIBLE);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The rows come from getLessonDetail(mContext), and a new adapter is attached each time
        // initV2DataView runs.
        CourseDetailCommonV2Adapter adapter = new CourseDetailCommonV2Adapter(CourseDetailOldActivity.this, mState.getLessonDetail(mContext));
        content_rv.setAdapter(adapter);
    }

    /**
     * 切换观察节点的展开/折叠状态
     * @param show_status true 为展开，false 为折叠
     */
    private void switchCourseObserNode(boolean show_status){
        // The divider shows only while the list is collapsed, so the expanded observer block sits
        // directly under the switch.
        if(show_status==true){
            obser_divider_v.setVisibility(View.GONE);
        }else {
            obser_divider_v.setVisibility(View.VISIBLE);
        }
        if(show_status==true){
            // 展开的样式
            obser_switch_iv.setTag(CURRENT_STATUS,show_status);
            obser_switch_iv.setImageDrawable(getResources().getDrawable(
                    (show_status ? R.drawable.icon_course_observer_open : R.drawable.icon_course_observer_close)));
            observer_node_llay.setVisibility((show_status ?  View.VISIBLE: View.GONE));
            content_observer_node_lv.setVisibility((show_status ?  View.VISIBLE: View.GONE));

            // Each toggle builds a new adapter and layout manager and rebinds the full observer
            // list; whether it shows depends only on the visibility set above.
            ObserverAdapter adapter = new ObserverAdapter(mContext, mState.getVersion());
            content_observer_node_lv.setLayoutManager(new LinearLayoutManager(mContext));
            content_observer_node_lv.setAdapter(adapter);
            adapter.setData(mState.getObserverList());
        }else{
            // Collapsed path: the flag and icon are updated the same way, with the close icon and
            // both observer containers hidden.
            obser_switch_iv.setTag(CURRENT_STATUS,show_status);
            obser_switch_iv.setImageDrawable(getResources().getDrawable(
                    (show_status ? R.drawable.icon_course_observer_open : R.drawable.icon_course_observer_close)));
            // 折叠的样式
            observer_node_llay.setVisibility((show_status ?  View.VISIBLE: View.GONE));
            content_observer_node_lv.setVisibility((show_status ?  View.VISIBLE: View.GONE));

            ObserverAdapter adapter = new ObserverAdapter(mContext, mState.getVersion());
            content_observer_node_lv.setLayoutManager(new LinearLayoutManager(mContext));
            content_observer_node_lv.setAdapter(adapter);
            adapter.setData(mState.getObserverList());
        }
    }

    /**
     * View.setTag(int, Object) requires its key to be an application resource id, so the switch's
     * own view id serves as the key.
     */
    private static final int CURRENT_STATUS = R.id.obser_switch_iv;
    /**
     * false means collapsed, the state every V2 screen opens with.
     */
    private static final boolean DEFAULT_OBSER_STATUS = false;

    /**
     * One ButterKnife handler serves every listed id, and ids with no matching case do nothing.
     */
    @OnClick({R.id.back_iv, R.id.lesson_detail_tv, R.id.observer_tv, R.id.show_training_parent, R.id.create_record_tv, R.id.child_lists_tv, R.id.back_arrow_iv2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_arrow_iv2:
                finish();
                break;
            case R.id.create_record_tv:
                // Opening the record screen is left to the state object, which receives this
                // activity as the context.
                mState.openActivity(this);
                break;
            case R.id.lesson_detail_tv:
                // setState(selected, other, flag): false picks the icon_course_detail_bottom2
                // underline for the detail tab, and true picks icon_course_detail_bottom for the
                // observer tab.
                setState(lesson_detail_tv, observer_tv,false);
                mParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                // Reuses the fragment instance created in initV1DataView, not a fresh one.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_fl, mCourseDetailFragment).commitAllowingStateLoss();
                break;
            case R.id.observer_tv:
                mParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                setState(observer_tv, lesson_detail_tv,true);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_fl, mObserverFragment).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * tv1 is styled as the selected tab (bold, 20sp, underline drawable) and tv2 as the unselected
     * one (normal, 16sp, grey, no drawable).
     */
    private void setState(TextView tv1, TextView tv2,boolean lesson) {
        tv1.setTextColor(getResources().getColor(R.color.color_text_1));
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv1.setTextSize(20);

        Drawable drawable = null;
        if (lesson) {
            drawable = getResources().getDrawable(R.drawable.icon_course_detail_bottom);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_course_detail_bottom2);
        }
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv1.setCompoundDrawables(null, null, null, drawable);

        tv2.setTextColor(getResources().getColor(R.color.color_969FA2));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTextSize(16);
        tv2.setCompoundDrawables(null, null, null, null);

    }


    /**
     * Serves a fixed list of image fragments, built in advance, to the carousel.
     */
    class BigImageAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;
        List<CourseImageFragment> fragments;

        /**
         * The list is stored, not copied, so getCount and getItem reflect that list as it is.
         */
        public BigImageAdapter(FragmentManager fm, List<CourseImageFragment> fragments1) {
            super(fm);
            fragmentManager = fm;
            fragments = fragments1;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE makes ViewPager treat every page as changed after notifyDataSetChanged, so
         * pages are rebuilt rather than kept.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Same carousel setup as setAdapter, except that the page indicator is position2_tv and
     * mPositionTv stays hidden.
     */
    private void setAdapterV2() {
        // Posted so it runs after layout. Example: a window width of 1080 gives 1080*9/16 = 607 px
        // of banner height, and the back button sits at status bar height plus 10dp.
        mViewPager.post(() -> {
            int w = Utils.getWindowWidth(this);
            mHeight = w * 9 / 16;
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = mHeight;
            GLogger.eSuper("w: " + w + " h: " + mHeight);
            mViewPager.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBackIv.getLayoutParams();
            layoutParams1.topMargin = getStatusBarHeight() + Utils.dp2px(mContext, 10);
            mBackIv.setLayoutParams(layoutParams1);
        });
        List<CourseImageFragment> fragments = new ArrayList<>();
        // One CourseImageFragment per resource, each given its index i.
        for (int i = 0; i < mState.getResource().size(); i++) {
            fragments.add(CourseImageFragment.getInstance(mState.getResource().get(i), mState, i));
        }
        BigImageAdapter adapter = new BigImageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mPositionTv.setVisibility(View.GONE);
        // Starts at "1/N", where N is the resource count; onPageSelected then shows index+1 of N.
        position2_tv.setText(1 + "/" + mState.getResource().size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPositionTv.setVisibility(View.GONE);
                position2_tv.setVisibility(View.VISIBLE);
                position2_tv.setText((i + 1) + "/" + mState.getResource().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs on every scroll. The first call gives title_parent2 a top margin equal to the
        // status bar height, and the 0 check keeps it from being reset each time.
        mParent.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            Rect scrollBounds = new Rect();
            mParent.getHitRect(scrollBounds);
            ViewGroup.LayoutParams layoutParams2 = title_parent2.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams2;
            if (layoutParams1.topMargin == 0) {
                layoutParams1.topMargin = getStatusBarHeight();
                title_parent2.setLayoutParams(layoutParams1);
            }
            // getLocalVisibleRect is true while any part of line is on screen, which keeps the
            // fade active until the banner area has scrolled away.
            if (line.getLocalVisibleRect(scrollBounds)) {
                // Example: with mHeight 607 and y 300, alpha is about 0.506. The back button is
                // then half opaque, the title bar is at about 0.494, and the status bar alpha is
                // (int)(255*0.494) = 126. The clamp keeps alpha within 0..1 for overscroll.
                float alpha = 1 - y * 1f / mHeight;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
                mBackIv.setAlpha(alpha);
                title_parent2.setVisibility(View.VISIBLE);
                title_parent2.setAlpha(1 - alpha);
                mBackIv.setVisibility(View.VISIBLE);
                GLogger.eSuper("可见");
                StatusBarUtils.setStatusBarColor(this, Color.argb((int) (255 * (1 - alpha)), 0x2f, 0xcd, 0x87));
            } else {
                title_parent2.setAlpha(1);
                title_parent2.setVisibility(View.VISIBLE);
                mBackIv.setVisibility(View.INVISIBLE);
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
                GLogger.eSuper(" 不可见");
            }
        });
    }

    /**
     * V1 carousel: same sizing and fade behavior as setAdapterV2, but the indicator is mPositionTv
     * and position2_tv is hidden.
     */
    private void setAdapter() {
        mViewPager.post(() -> {
            int w = Utils.getWindowWidth(this);
            mHeight = w * 9 / 16;
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = mHeight;
            GLogger.eSuper("w: " + w + " h: " + mHeight);
            mViewPager.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mBackIv.getLayoutParams();
            layoutParams1.topMargin = getStatusBarHeight() + Utils.dp2px(mContext, 10);
            mBackIv.setLayoutParams(layoutParams1);
        });
        List<CourseImageFragment> fragments = new ArrayList<>();
        for (int i = 0; i < mState.getResource().size(); i++) {
            fragments.add(CourseImageFragment.getInstance(mState.getResource().get(i), mState, i));
        }
        BigImageAdapter adapter = new BigImageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mPositionTv.setText(1 + "/" + mState.getResource().size());
        position2_tv.setVisibility(View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Makes the indicator visible again on every page change, undoing any earlier
                // setHideTitle.
                mPositionTv.setVisibility(View.VISIBLE);
                mPositionTv.setText((i + 1) + "/" + mState.getResource().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Same fade logic as in setAdapterV2; see the worked numbers there.
        mParent.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            Rect scrollBounds = new Rect();
            mParent.getHitRect(scrollBounds);
            ViewGroup.LayoutParams layoutParams2 = title_parent2.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams2;
            if (layoutParams1.topMargin == 0) {
                layoutParams1.topMargin = getStatusBarHeight();
                title_parent2.setLayoutParams(layoutParams1);
            }
            if (line.getLocalVisibleRect(scrollBounds)) {
                float alpha = 1 - y * 1f / mHeight;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
                mBackIv.setAlpha(alpha);
                title_parent2.setVisibility(View.VISIBLE);
                title_parent2.setAlpha(1 - alpha);
                mBackIv.setVisibility(View.VISIBLE);
                GLogger.eSuper("可见");
                StatusBarUtils.setStatusBarColor(this, Color.argb((int) (255 * (1 - alpha)), 0x2f, 0xcd, 0x87));
            } else {
                title_parent2.setAlpha(1);
                title_parent2.setVisibility(View.VISIBLE);
                mBackIv.setVisibility(View.INVISIBLE);
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
                GLogger.eSuper(" 不可见");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so it runs after pending layout; each resume, including a return from the record
        // screen, puts the page back at the top.
        mParent.post(() -> {
            mParent.scrollTo(0, 0);
        });
    }

    /**
     * Clears the flow layout, then adds one V2-styled chip per tag. A null or empty list hides the
     * whole layout, and nothing here makes it visible again.
     */
    private void loadTagsItemV2(FilterFlowLayout holder, List<String> tags) {
        holder.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                // Inflating with a null root drops the item's own layout_* attributes, so the flow
                // layout's default params apply.
                TextView tag_item_llay = (TextView) getLayoutInflater().inflate(R.layout.common_discover2_content_item_llay, null);
                tag_item_llay.setText(tag);
                holder.addView(tag_item_llay);
            }
        } else {
            holder.setVisibility(View.GONE);
        }
    }

    /**
     * Styles a status badge as finished: it is made visible and given the finished background,
     * string and text color.
     */
    private void setViewComplete(TextView pratice_status_tv) {

        pratice_status_tv.setVisibility(View.VISIBLE);
        pratice_status_tv.setBackground(mContext.getDrawable(R.drawable.pratice_status_ok_item_bg));
        pratice_status_tv.setText(R.string.common_str_mongtai_complete);
        pratice_status_tv.setTextColor(mContext.getResources().getColor(R.color.color_A58641));
    }

    /**
     * Styles a status badge as in progress: it is made visible and given the learning background,
     * white text and the learning string.
     */
    private void setViewPraticing(TextView pratice_status_tv) {

        pratice_status_tv.setVisibility(View.VISIBLE);
        pratice_status_tv.setBackground(mContext.getDrawable(R.drawable.pratice_status_learning_item_bg));
        pratice_status_tv.setText(R.string.common_str_mongtai_learning);
        pratice_status_tv.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Same as loadTagsItemV2, but each chip uses the V1 item layout.
     */
    private void loadTagsItem(FilterFlowLayout holder, List<String> tags) {
        holder.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                TextView tag_item_llay = (TextView) getLayoutInflater().inflate(R.layout.common_discover_content_item_llay, null);
                tag_item_llay.setText(tag);
                holder.addView(tag_item_llay);
            }
        } else {
            holder.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE hides the V1 page indicator while keeping its space in the layout.
     */
    public void setHideTitle() {
        mPositionTv.setVisibility(View.INVISIBLE);
    }

    public void showTitle() {
        mPositionTv.setVisibility(View.VISIBLE);
    }

    /**
     * Page indicator for the V2 carousel, written by setAdapterV2 and its page listener.
     */
    @BindView(R.id.position2_tv)
    TextView position2_tv;

    /**
     * Reads the platform dimen "status_bar_height" by name, in pixels; a resolved size of 0 falls
     * back to 20dp converted to pixels.
     */
    public int getStatusBarHeight() {
        int statusHeight = 0;
        Resources res = getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusHeight = res.getDimensionPixelSize(resourceId);
        if (statusHeight == 0) {
            statusHeight = Utils.dp2px(mContext, 20);
        }

        return statusHeight;
    }


}
