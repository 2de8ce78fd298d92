/*
 * Shows the detail of one lesson plan item that the launching screen passes in the intent, and
 * loads the rest of it from the server. onCreate calls initData, which reads the item, sets up the
 * header and attaches the list adapter, then calls getCategoryDetail. That method sends the lesson
 * plan id and hands the parsed result to the list adapter, the title, age or grade and author
 * labels and, when photos exist, initPicData. The scroll view stays invisible until a response
 * with a non-null result arrives, so a failed or unparseable response leaves the content hidden.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.kindergarten.CategoryDetailAdapter;
import com.jalmeza.android.parent.adapter.classcircle.DetailPagerAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.CategoryDetailList;
import com.jalmeza.android.parent.bean.kindergarten.LessonPlanItem;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TimetableDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key under which the caller must put a serializable LessonPlanItem.Data;
     * initData reads it back with the same key.
     */
    public static final String DATA_DETAIL ="_data_detail";

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lv_category_detail)
    NewListView listView;


    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    @BindView(R.id.tv_category_age)
    TextView tvCategoryAge;

    @BindView(R.id.tv_category_from)
    TextView tvCategoryFrom;

    @BindView(R.id.ll_contain_pic)
    LinearLayout llContainPic;

    @BindView(R.id.pic_view_pager)
    ViewPager picViewPager;

    /**
     * Set once in initData; getCategoryDetail dereferences it, so it must only run after initData
     * has found a non-null item.
     */
    private LessonPlanItem.Data mData;


    private CategoryDetailAdapter detailAdapter;
    private DetailPagerAdapter pagerAdapter;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_timetabledetail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super
                .onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

        // A missing extra yields null, which shows an error toast and closes the screen before any
        // view setup or request happens.
        mData = (LessonPlanItem.Data) getIntent().getSerializableExtra(DATA_DETAIL);
        if (mData==null){
            ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }


        // Content stays hidden until onResponse receives a usable result.
        scrollView.setVisibility(View.INVISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText("活动详情");



        detailAdapter=new CategoryDetailAdapter(AppContext.getInstance());
        listView.setAdapter(detailAdapter);
        getCategoryDetail();
    }


    private void getCategoryDetail() {

        Map<String, String> dataMap = new HashMap<>();

        // The id is sent only when non-empty; otherwise the request goes out with an empty
        // parameter map.
        if (!TextUtils.isEmpty(mData.getLesson_plan_id())){
            dataMap.put("lessonplan_id",mData.getLesson_plan_id());
        }

        GLogger.eSuper("data",dataMap.toString());
        NetworkUtils.getUrlCategory("https://parent-api.example/v1/child/lessonplanDetail",
                dataMap, new HttpRespondBack() {

                    @Override
                    public void onBefore(final Request request) {
                        super
                                .onBefore(request);
                        showLoadingDialog();
                    }

                    @Override
                    protected void onRequestAfter() {
                        dismissLoadingDialog();
                    }

                    // Without a login conflict the whole request is repeated by calling
                    // getCategoryDetail again, loading dialog included; on a conflict the user is
                    // told and checkUserLoggedin handles the session.
                    @Override
                    protected void onRetrieveRequest(boolean isLoginConflict) {

                        if (!isLoginConflict) {
                            getCategoryDetail();
                        }else{
                            ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                            checkUserLoggedin();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        super
                                .onResponse(response);
                        GLogger.eSuper("detail",response);
                        // A null parse result or a missing result object skips all view updates,
                        // leaving the scroll view invisible.
                        CategoryDetailList list=CategoryDetailList.parseCategoryDetailList(response);
                        if (list!=null&&list.getResult()!=null){

                            scrollView.setVisibility(View.VISIBLE);
                            detailAdapter.addData(list.getResult().getContent());
                            String age_bracket = list.getResult().getAge_bracket();
                            String grade = list.getResult().getGrade();
                            // The age bracket takes precedence over the grade: age "3-4" with
                            // grade "Class A" shows "3-4", an empty age with grade "Class A" shows
                            // "Class A", and both empty removes the label with GONE.
                            if (TextUtils.isEmpty(age_bracket)&&TextUtils.isEmpty(grade)){
                                tvCategoryAge.setVisibility(View.GONE);
                            }else {
                                if (!TextUtils.isEmpty(age_bracket)){
                                    tvCategoryAge.setVisibility(View.VISIBLE);
                                    tvCategoryAge.setText(age_bracket);
                                }else {
                                    if (!TextUtils.isEmpty(grade)){
                                        tvCategoryAge.setVisibility(View.VISIBLE);
                                        tvCategoryAge.setText(grade);
                                    }
                                }
                            }

                            String title = list.getResult().getTitle();
                            // Title and author use INVISIBLE rather than GONE when empty, so they
                            // keep their space in the layout.
                            if (!StringUtils.isEmpty(title)){
                                tvCategoryName.setVisibility(View.VISIBLE);
                                tvCategoryName.setText(title);
                            }else {
                                tvCategoryName.setVisibility(View.INVISIBLE);
                            }


                            String name = list.getResult().getAuthor();
                            if (!StringUtils.isEmpty(name)){
                                tvCategoryFrom.setVisibility(View.VISIBLE);
                                // The author is shown after a fixed label prefix.
                                tvCategoryFrom.setText("来源："+name+"");
                            }else {
                                tvCategoryFrom.setVisibility(View.INVISIBLE);
                            }


                            // The photo container is shown only for a non-null list with at least
                            // one entry; otherwise it is removed from the layout.
                            if (list.getResult().getProcess_photo()!=null&&list.getResult().getProcess_photo().size()>0){

                                llContainPic.setVisibility(View.VISIBLE);
                                initPicData(list.getResult().getProcess_photo());
                            }else {
                                llContainPic.setVisibility(View.GONE);
                            }

                        }

                    }
                });


    }

    /**
     * Builds a new pager adapter over the photo URLs, keeps two pages on each side of the current
     * one alive and spaces pages by the space_10 dimension; each call also adds another page
     * change listener.
     */
    private void initPicData(List<String> photo_list) {

        pagerAdapter = new DetailPagerAdapter(mContext,photo_list);
        picViewPager.setAdapter(pagerAdapter);
        picViewPager.setOffscreenPageLimit(2);
        picViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_10));
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        picViewPager.addOnPageChangeListener(myOnPageChangeListener);
        // Touches on the container are forwarded to the pager, so swipes anywhere in the container
        // move the pages; the pager's return value decides whether the event is consumed.
        llContainPic.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return picViewPager.dispatchTouchEvent(event);
            }
        });


    }

    /**
     * Logs the selected page and forces the photo container to redraw on every scroll step while
     * pages move.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageSelected(int position) {
            GLogger.dSuper("MyOnPageChangeListener ", "onPageSelected : "+position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            // The binding's unbind sets this field to null, so the check covers scroll callbacks
            // that arrive after the views are released.
            if (llContainPic != null) {
                llContainPic.invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }


    /**
     * Only the header back icon is handled; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_head_left){
            finish();
        }
    }
}
