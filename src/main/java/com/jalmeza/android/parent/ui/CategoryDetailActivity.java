/*
 * Shows one lesson plan's details: a content list, category tags, title, source and an optional
 * pager of process photos. initData reads either a ready CategoryDetailList or a lesson plan id
 * from the intent. It prefers the list when both are present and otherwise fetches the details
 * through AppContext. Both paths end in fillViewData, which makes the hidden scroll view visible
 * and fills each section from the result, calling loadTagsItem and, when photos exist,
 * initPicData. The header's back icon closes the screen through onClick.
 */
package com.jalmeza.android.parent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.category.CategoryObserverAdapter;
import com.jalmeza.android.parent.adapter.kindergarten.CategoryDetailAdapter;
import com.jalmeza.android.parent.adapter.classcircle.DetailPagerAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.category.CategoryDetailsCategoryItem;
import com.jalmeza.android.parent.bean.kindergarten.CategoryDetailList;
import com.jalmeza.android.parent.bean.kindergarten.CategoryDetailResult;
import com.jalmeza.android.parent.bean.kindergarten.LessonPlanItem;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewListView;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;
import com.jalmeza.android.parent.widget.input.UIHelper;

import java.util.List;

public class CategoryDetailActivity extends BaseActivity
    implements View.OnClickListener {


  /**
   * These are the intent extra keys. Callers supply at least one of the two, and the serialized
   * list takes priority over the id.
   */
  public static String LESSONPLAN_ID = "_lessonplan_id";
  public static String CATEGORYDETAIL_LIST = "_category_detail_list";

  private String lessonplan_id;
  private CategoryDetailList categoryDetailList;
  @BindView(R.id.lv_category_detail)
  NewListView listView;
  @BindView(R.id.ll_contain_pic)
  LinearLayout llContainPic;
  @BindView(R.id.tv_category_name)
  TextView tvCategoryName;
  @BindView(R.id.iv_discover_observer)
  ImageView iv_discover_observer;
  @BindView(R.id.tv_category_from)
  TextView tvCategoryFrom;
  @BindView(R.id.pic_view_pager)
  ViewPager picViewPager;
  private DetailPagerAdapter pagerAdapter;
  private CategoryDetailAdapter detailAdapter;
  @BindView(R.id.fflay_status_info_teachplan_category)
  FilterFlowLayout fflay_status_info_teachplan_category;
  private CategoryObserverAdapter observerAdapter;
  private boolean changePlan = false;
  private String isFromPlanTitle;
  LessonPlanItem.Data planItem;
  LessonPlanItem.Data changePlanItem;
  @BindView(R.id.scrollView)
  ScrollView scrollView;

  @Override protected HeadTabView.HeadView getHeadType() {
    return HeadTabView.HeadView.SHOW;
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_category_detail;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
  }

  protected CommonOKDialog commonLoginConflictDialog;

  @Override protected void initData() {
    lessonplan_id = getIntent().getStringExtra(LESSONPLAN_ID);
    categoryDetailList = (CategoryDetailList) getIntent().getSerializableExtra(CATEGORYDETAIL_LIST);
    // With neither extra there is nothing to show, so the screen reports an error and closes
    // before any view setup.
    if (TextUtils.isEmpty(lessonplan_id) && null == categoryDetailList) {
      ToastUtils.showToast(mContext.getString(R.string.error_try));
      finish();
      return;
    }
    // The scroll view stays hidden until fillViewData runs, so a failed or empty fetch leaves a
    // blank screen with only the header.
    scrollView.setVisibility(View.INVISIBLE);
    listView.setFocusable(false);
    // The back icon and title are inherited header views; the title text means lesson plan
    // details.
    iv_head_left.setVisibility(View.VISIBLE);

    llContainPic.setVisibility(View.GONE);
    iv_head_left.setOnClickListener(this);
    tvHeadMiddle.setVisibility(View.VISIBLE);
    tvHeadMiddle.setText("教案详情");
    detailAdapter = new CategoryDetailAdapter(AppContext.getInstance());
    listView.setAdapter(detailAdapter);
    //         调用接口获取详情 lesson_plan_id
    if (null != categoryDetailList) {
      GLogger.eSuper("load", "==no==http==");
      fillViewData(categoryDetailList);
    } else {
      GLogger.eSuper("load", "==yes==http==");
      loadLessonPlanDetails(lessonplan_id);
    }
  }

  private void loadLessonPlanDetails(String lesson_plan_id) {
    AppContext.getInstance()
        .getCategoryDetails(lesson_plan_id, new CommonStatusListener<CategoryDetailList>() {
          @Override public void onSuccess(CategoryDetailList categoryDetailList) {
            // A null body or result shows a toast and returns, leaving the scroll view hidden.
            if (null == categoryDetailList || null == categoryDetailList.getResult()) {
              ToastUtils.showToast(mContext.getString(R.string.error_try));
              return;
            }
            fillViewData(categoryDetailList);
          }

          // Failures and errors show nothing to the user, so the screen stays hidden.
          @Override public void onFailure(int code, String message) {

          }

          @Override public void onError(Exception e) {
            e.printStackTrace();
          }
        });
  }

  private void fillViewData(CategoryDetailList categoryDetailList1) {
    scrollView.setVisibility(View.VISIBLE);
    detailAdapter.addData(categoryDetailList1.getResult().getContent());
    //        填充标签
    CategoryDetailResult result = categoryDetailList1.getResult();
    if (null != result) {
      List<CategoryDetailsCategoryItem> category = result.getCategory();
      loadTagsItem(category);
    }

    String title = categoryDetailList1.getResult().getTitle();
    // An empty title or author uses INVISIBLE rather than GONE, so their space in the layout is
    // kept.
    if (StringUtils.isEmpty(title)) {
      tvCategoryName.setVisibility(View.INVISIBLE);
    } else {
      tvCategoryName.setVisibility(View.VISIBLE);
      tvCategoryName.setText(title);
    }

    String author = categoryDetailList1.getResult().getAuthor();
    if (StringUtils.isEmpty(author)) {
      tvCategoryFrom.setVisibility(View.INVISIBLE);
    } else {
      tvCategoryFrom.setVisibility(View.VISIBLE);
      // The author is prefixed with a label meaning source.
      tvCategoryFrom.setText("来源：" + author);
    }

    // The photo block appears only when there is at least one photo; for a null or empty list it
    // stays GONE.
    if (null != categoryDetailList1.getResult().getProcess_photo()
        && categoryDetailList1.getResult().getProcess_photo().size() > 0) {
      llContainPic.setVisibility(View.VISIBLE);
      initPicData(categoryDetailList1.getResult().getProcess_photo());
    } else {
      llContainPic.setVisibility(View.GONE);
    }
  }

  private void loadTagsItem(List<CategoryDetailsCategoryItem> category) {
    // Old tags are removed first so that refilling does not duplicate them; each name then gets
    // its own inflated label.
    fflay_status_info_teachplan_category.removeAllViews();
    LayoutInflater mInflater = LayoutInflater.from(mContext);
    if (category.size() > 0) {
      for (CategoryDetailsCategoryItem data : category) {

        // The label is inflated without a parent, so the flow layout applies its default layout
        // params to it.
        TextView view = (TextView) mInflater.inflate(R.layout.common_discover_content_item_label, null);
        view.setText(data.getName());
        fflay_status_info_teachplan_category.addView(view);
      }
    }
  }

  private void initPicData(List<String> datas) {
    pagerAdapter = new DetailPagerAdapter(mContext, datas);
    picViewPager.setAdapter(pagerAdapter);
    // Up to two pages on each side are kept alive, so nearby photos are not rebuilt while swiping.
    picViewPager.setOffscreenPageLimit(2);
    // Example: with one photo there is nothing to swipe, so the pager is removed and re-added with
    // a fixed height of 157 dp, 10 dp side margins and 15 dp top and bottom margins. With two or
    // more photos it keeps its layout params.
    if (datas != null && datas.size() == 1) {
      llContainPic.removeView(picViewPager);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          UIHelper.dipToPx(mContext, 157));
      params.setMargins(UIHelper.dipToPx(mContext, 10), UIHelper.dipToPx(mContext, 15),
          UIHelper.dipToPx(mContext, 10), UIHelper.dipToPx(mContext, 15));
      llContainPic.addView(picViewPager, params);
    }
    picViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_10));
    MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener();
    picViewPager.addOnPageChangeListener(pageChangeListener);
    // Touches anywhere on the container are forwarded to the pager, so swipes outside the pager's
    // own bounds still turn pages.
    llContainPic.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return picViewPager.dispatchTouchEvent(event);
      }
    });
  }

  /**
   * Logs page selection and forces the photo container to redraw on every scroll step.
   */
  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override public void onPageSelected(int position) {
      GLogger.dSuper("MyOnPageChangeListener ", "onPageSelected : " + position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // llContainPic is null after the binding's unbind, so the redraw is skipped then.
      if (llContainPic != null) {
        llContainPic.invalidate();
      }
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

  }

  @Override public void onClick(View v) {
    int i = v.getId();
    // Only the header back icon is handled; other clicks do nothing.
    if (R.id.iv_head_left == i) {
      finish();
    }
  }
}
