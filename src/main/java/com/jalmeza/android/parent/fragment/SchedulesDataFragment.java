/*
 * Hosts a tabbed pager of course categories under a header bar. After the view is created,
 * initData sets up the header and asks the server for the category list. Each category in the
 * response becomes one tab holding a ScheduleContentDataFragment. Each tab's arguments carry the
 * category id and the baby info that setArguments cached. Tapping the header's left icon closes
 * the host activity.
 */
package com.jalmeza.android.parent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.DiscoversFragmentAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.chart.Standard;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.CourseCategory;
import com.jalmeza.android.parent.bean.mybaby.CourseCategoryResult;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;
import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

import java.util.List;

import okhttp3.Call;

public class SchedulesDataFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    private DiscoversFragmentAdapter adapter;
    private BabyInfo studentItem;
    private List<Standard> standards;

    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.SHOW;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedules_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs only once the view exists, because it writes to the header views and,
        // through getCategory, to the bound pager fields.
        initData();
    }

    /**
     * Arguments are cached here, before the view exists, so that getBundle can forward studentItem
     * to every tab later.
     */
    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if(bundle!=null){
            studentItem= (BabyInfo) bundle.getSerializable("_baby_info");
            standards= (List<Standard>) bundle.getSerializable("_standard_list");
        }
    }

    /**
     * The header views and mContext are not declared in this class; initData only shows, hides and
     * labels them and hooks the back icon to onClick.
     */
    @Override
    protected void initData() {
        ivHeadLeft.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        ivHeadRightOne.setVisibility(View.INVISIBLE);

        ivHeadLeft.setOnClickListener(this);
        tvHeadMiddle.setText(mContext.getString(R.string.reach_analysis));

        getCategory();
    }
    /**
     * Requests the category list. A retry callback that does not need a new login calls
     * getCategory again with no limit on attempts. One that does need a login defers to
     * checkUserLoggedin instead.
     */
    private void getCategory(){
        NetworkUtils.getUrlCategory("https://api.example/v1/course/list", new HttpRespondBack() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                // The raw response string is parsed here. Any parse failure that gives null is
                // handled by the guard in initCategoryBar.
                CourseCategoryResult result= CourseCategoryResult.parseCourseCategoryResult(s);
                initCategoryBar(result);
            }

            @Override
            protected void onRetrieveRequest(boolean reLogin) {
                super.onRetrieveRequest(reLogin);
                if (!reLogin) {
                    getCategory();
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }
   private void initCategoryBar(CourseCategoryResult result){
        // A null result or an empty first-level list shows an error toast and leaves the pager
        // without an adapter.
        if(result==null||result.getFloorOneCategorys().size()==0){
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            return;
        }
        // The adapter is tied to both the tab strip and the pager, so adding tabs fills both.
        // Example: three categories give three tabs, each titled and tagged with that category's
        // name.
        adapter=new DiscoversFragmentAdapter(getChildFragmentManager(),tabStrip,contentPager);
        for(CourseCategory c: result.getFloorOneCategorys()){
            adapter.addTab(c.getName(),c.getName(), ScheduleContentDataFragment.class,getBundle(c));
        }
        // notifyDataSetChanged is called once, after all addTab calls, so the pager sees the full
        // set of tabs at once.
        adapter.notifyDataSetChanged();
        // Keeps one page on each side of the current tab alive.
        contentPager.setOffscreenPageLimit(1);
        ivHeadRightTwo.setVisibility(View.GONE);

    }

    /**
     * Builds one tab's arguments. The id key is ScheduleContentDataFragment's constant, so the tab
     * must read it with that same constant. studentItem is shared by every tab.
     */
    private Bundle getBundle(CourseCategory c){
        Bundle bundle=new Bundle();
        bundle.putSerializable(ScheduleContentDataFragment.COURSE_CATEGORY_ID,c.getCourse_category_id());
        bundle.putSerializable("_baby_info",studentItem);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        // Closing the screen casts mContext to Activity, so this fragment must be hosted by an
        // activity used as its context.
        switch (v.getId()){
            case R.id.iv_head_left:
                ((Activity)mContext).finish();
                break;
        }
    }
}
