/*
 * Shows a course-category analysis for one child as swipeable tabs, with an age-bracket picker in
 * the header and one SyllabusContentDataFragment page per category. setArguments reads the child,
 * the category list and the age-bracket list from the arguments bundle. onViewCreated then calls
 * initData, which titles the header from the chosen bracket, builds the popup and pager adapter,
 * and fills the tabs through initCategoryBar. Picking a bracket in the popup retitles the header
 * and calls getSyllabus, which fetches categories for that term code, refills the shared
 * syllaBuses list in place and rebuilds the tabs.
 */
package com.jalmeza.android.parent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.SyllabusFragmentAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.chart.AgeBracket;
import com.jalmeza.android.parent.bean.chart.SyllaBus;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.AgePopupWindow;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;
import com.jalmeza.android.parent.widget.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 课程数据分析
 */
public class SyllabusDataFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Assigned by SyllabusDataFragment_ViewBinding when the view is bound and set back to null by
     * its unbind.
     */
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.content_pager)
    ViewPager contentPager;

    /**
     * Age brackets from the "_agebracket_list" argument; the one flagged chosen titles the header,
     * and the same list goes to the popup and into every tab's bundle.
     */
    private List<AgeBracket> ageBrackets;
    /**
     * Categories from the "_syllabus_list" argument; getSyllabus clears and refills this same list
     * object, so it has to be a mutable list once a new bracket is picked.
     */
    private  List<SyllaBus> syllaBuses;
    /**
     * Child from the "_baby_info" argument; its child id is sent with each syllabus request, and
     * the object is passed on to every tab.
     */
    private BabyInfo studentItem;
    /**
     * Created once in initData; initCategoryBar empties and refills it, so initCategoryBar can
     * only run after initData has set it.
     */
    private SyllabusFragmentAdapter adapter;

    private AgePopupWindow agePopupWindow;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_syllabus_data;
    }

    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.SHOW;
    }

    /**
     * Runs from onViewCreated, after setArguments has filled the fields; ageBrackets must be
     * non-null here because the loop reads its size.
     */
    @Override
    protected void initData() {

        ivHeadLeft.setVisibility(View.VISIBLE);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        ivHeadMidArrow.setVisibility(View.VISIBLE);
        ivHeadRightOne.setVisibility(View.INVISIBLE);
        tvHeadMiddle.setOnClickListener(this);
        ivHeadMidArrow.setOnClickListener(this);
        ivHeadLeft.setOnClickListener(this);

        // Keeps the value of the last bracket flagged chosen, so if several are flagged, the later
        // one titles the header.
        String str="";
        for (int i=0;i<ageBrackets.size();i++){
            AgeBracket bracket = ageBrackets.get(i);
            if (bracket.isChooesed()){
                str = bracket.getValue();
            }
        }


        String montessori_agebracket = String.format(mContext.getString(R.string.montessori_agebracket),str);

        // When the chosen value equals the "all" string, the age unit text is removed from the
        // formatted title.
        if (TextUtils.equals(str,mContext.getString(R.string.all))){
            montessori_agebracket = montessori_agebracket.replace(mContext.getString(R.string.age_unit),"");
        }

        tvHeadMiddle.setText(montessori_agebracket);

        // The popup is anchored on the title text and arrow and offers the same bracket list; it
        // is only shown later, by showAge.
        agePopupWindow = new AgePopupWindow(mContext, tvHeadMiddle, ivHeadMidArrow, ageBrackets);
        adapter = new SyllabusFragmentAdapter(getChildFragmentManager(), tabStrip, contentPager);
        initCategoryBar(syllaBuses);

    }

    /**
     * 初始化种类
     */
    private void initCategoryBar(List<SyllaBus> syllaBuses) {

        // A null list only shows the retry toast, and the existing tabs stay as they were.
        if (syllaBuses == null) {
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            return;
        }

        // Skips the rebuild when the fragment is detached, for example when a network reply
        // arrives after it has left its host.
        if (getContext() == null) {
            return;
        }
        // The first tab is shown when no category is flagged chosen; if several are flagged, the
        // last one wins.
        int choose_index = 0;
        // Clearing first makes a refetch replace the tabs instead of appending to them; each
        // category name serves as both tab title and tag.
        adapter.removeAll();
        for (int i = 0,length = syllaBuses.size(); i < length; i++) {
            SyllaBus category = syllaBuses.get(i);
            adapter.addTab(category.getCourse_category_name(),category.getCourse_category_name(), SyllabusContentDataFragment.class, getBundle(category));
            if (category.isChoosed()){
                choose_index = i;
            }
        }
        adapter.notifyDataSetChanged();

        // The limit is one more than the page count, so every page stays alive while swiping; for
        // example, 4 categories give a limit of 5.
        contentPager.setOffscreenPageLimit(syllaBuses.size()+1);
        contentPager.setCurrentItem(choose_index);
        ivHeadRightTwo.setVisibility(View.GONE);
    }

    /**
     * Each page gets its own bundle: the category and its id under the content fragment's keys,
     * plus the bracket list and child under the same keys that setArguments reads. The cast
     * requires the bracket list to be Serializable.
     */
    private Bundle getBundle(SyllaBus syllaBus) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SyllabusContentDataFragment.COURSE_CATEGORY_ID, syllaBus.getCourse_category_id());
        bundle.putSerializable(SyllabusContentDataFragment.SYLLABUS_DATA, syllaBus);
        bundle.putSerializable("_agebracket_list", (Serializable) ageBrackets);
        bundle.putSerializable("_baby_info", studentItem);
        return bundle;
    }

    /**
     * Reads the arguments as soon as they are set, before any view exists; a null bundle leaves
     * all three fields null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            studentItem = (BabyInfo) args.getSerializable("_baby_info");
            syllaBuses = (List<SyllaBus>) args.getSerializable("_syllabus_list");
            ageBrackets = (List<AgeBracket>) args.getSerializable("_agebracket_list");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {

        // The back arrow finishes the host, so mContext has to be an Activity; the title and the
        // arrow both open the age picker.
        switch (v.getId()){
            case R.id.iv_head_left:

                ((Activity)mContext).finish();
                break;
            case R.id.iv_head_arrow:
            case R.id.tv_head_middle:
                showAge();
                break;
        }

    }

    /**
     * Does nothing until initData has created the popup; the listener is registered again on every
     * show.
     */
    private void showAge() {
        if (agePopupWindow != null) {
            agePopupWindow.setOnPopwindowClickListener(new AgePopupWindow.OnPopwindowClickListener() {
                @Override
                public void onSelectBackData(AgeBracket months) {
                    if (months != null) {
                        // Builds the title by the same rule as initData, then refetches categories
                        // for the picked bracket's term code.
                        String montessori_agebracket = String.format(mContext.getString(R.string.montessori_agebracket),months.getValue());
                        if (TextUtils.equals(months.getValue(),mContext.getString(R.string.all))){
                            montessori_agebracket = montessori_agebracket.replace(mContext.getString(R.string.age_unit),"");
                        }
                        tvHeadMiddle.setText(montessori_agebracket);
                        getSyllabus(months.getTerm_code());
                    }
                }
            });
            agePopupWindow.show();
        }
    }


    /**
     * 描述 获取课程分类数据
     */
    private void getSyllabus(final int term_code) {
        // Starts from HttpConfig's parameter map and adds the child id and the term code as a
        // string, for example 3 becomes "3".
        Map httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", studentItem.getChild_id());
        httpMap.put("term_code", term_code+"");
        NetworkUtils.getUrl("https://api.nursery.example/v1/AnalysisPlus/getSyllabus", httpMap, new HttpRespondBack() {

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object = new JSONObject(response);
                    final int ret = object.optInt("ret_code");
                    // Only a success code together with a non-empty result array replaces the
                    // categories; any other code or an empty array keeps the current tabs.
                    if (ret == JSONUtil.RET_CODE_SUCCESS) {
                        JSONArray jsonArray = object.optJSONArray("result");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            syllaBuses.clear();
                            for (int i = 0 ; i < jsonArray.length();i++){
                                syllaBuses.add(SyllaBus.parseSyllaBus(jsonArray.optJSONObject(i)));
                            }
                            initCategoryBar(syllaBuses);
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged, and the tabs stay unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onRetrieveRequest(boolean isDead) {
                super.onRetrieveRequest(isDead);
                // When the base callback reports isDead as false, the same request is sent again
                // with the same term code; otherwise the login check runs.
                if (!isDead) {
                    getSyllabus(term_code);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Any request error shows the retry toast and leaves the current tabs in place.
                ToastUtils.showToast(R.string.error_try);
            }
        });

    }
}
