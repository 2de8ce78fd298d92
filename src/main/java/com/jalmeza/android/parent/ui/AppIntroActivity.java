/*
 * Shows a three-slide intro pager and then sends the user to the login screen. initFrags builds a
 * pager adapter over three slide drawable ids, and each page is an AppIntroFragment that holds a
 * reference back to this activity. It also attaches a page listener whose three callbacks share
 * selectedPagerPosition, mPageEnd and callHappened. A drag that starts on the last page and keeps
 * reporting that page as the scrolled position calls enterMain. enterMain opens LoginActivity,
 * passes the current version name to SPTools.setCurrentVerFirstOpen and finishes. Back steps to
 * the previous slide until the first one.
 */
package com.jalmeza.android.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.fragment.AppIntroFragment;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.utils.PackageUtil;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppIntroActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Each slide is identified by its background drawable id. These values are the pager's data, and
   * each one is what its fragment receives through setIntrores.
   */
  public static final int CREATE_INPUT_USERINFO = R.drawable.appintro_slide_bg_1;//第一张幻灯片
  public static final int CREATE_INPUT_CLASSNAME = R.drawable.appintro_slide_bg_2;
  public static final int APP_INTRO_ENTER = R.drawable.appintro_slide_bg_3;

  /**
   * Fragments are cached by page position, so every getItem call for a position returns the same
   * instance, including the direct calls made in onPageSelected.
   */
  private HashMap<Integer, AppIntroFragment> contentMap= new HashMap<>();
  @BindView(R.id.intro_vpager)
  ViewPager intro_vpager;
  @BindView(R.id.intro_vpager_indicator)
  CirclePageIndicator intro_vpager_indicator;
  private MyAdapter mAdapter;

  public int selectedPagerPosition = 0;
  /**
   * Set when a drag begins on the last page; the next onPageScrolled call clears it on both
   * branches, so it only counts for the first scroll callback after the drag starts.
   */
  private boolean mPageEnd;
  /**
   * Keeps enterMain from running twice while the pager stays on the last page; it is cleared again
   * once a different page is selected.
   */
  private boolean callHappened;


  @Override
  protected HeadTabView.HeadView getHeadType() {
    return HeadTabView.HeadView.NONE;
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_intro;
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarTransparenLight(this);
    initData();
  }

  @Override
  protected void initData() {
    initFrags();
  }

  public void enterMain() {
    startActivity(new Intent(mContext, LoginActivity.class));
    AppContext.SPTools.setCurrentVerFirstOpen(mContext, PackageUtil.getAppVersionName(mContext));
    // finish removes the intro, so Back from the login screen does not return here.
    finish();
  }

  private void initFrags() {
    final Integer[] integers = {CREATE_INPUT_USERINFO,
        CREATE_INPUT_CLASSNAME, APP_INTRO_ENTER
    };
    mAdapter =
        new MyAdapter(getSupportFragmentManager(), Arrays.asList(integers));
    intro_vpager.setAdapter(mAdapter);
    intro_vpager_indicator.setViewPager(intro_vpager, CREATE_INPUT_USERINFO);
    scroll2Position(0, true);
    intro_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example with three slides: the drag state was seen on page 2, so mPageEnd is true. A
        // drag past the end keeps reporting position 2, which matches selectedPagerPosition and
        // opens login. A drag back reports position 1, which only clears the flag.
        if (mPageEnd && position == selectedPagerPosition && !callHappened) {
          mPageEnd = false;
          callHappened = true;

          enterMain();
        } else {
          mPageEnd = false;
        }
      }

      @Override
      public void onPageSelected(int position) {
        selectedPagerPosition = position;
        // getItem goes through contentMap, so refresh runs on the cached fragment for this
        // position, which is created and cached first if absent.
        if (mAdapter.getItem(selectedPagerPosition) != null) {
          mAdapter.getItem(selectedPagerPosition).refresh();
        }
        // Leaving the last page re-arms the end-of-intro trigger.
        if (selectedPagerPosition != mAdapter.getCount() - 1) {
          callHappened = false;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so only a user drag on the last page arms
        // mPageEnd.
        if (selectedPagerPosition == mAdapter.getCount() - 1 && 1 == state) {
          mPageEnd = true;
        }
      }
    });
  }


  public void scroll2Position(int which, boolean smooth) {
    intro_vpager.setCurrentItem(which, smooth);
  }

  public class MyAdapter extends FragmentPagerAdapter {

    List<Integer> fraglist;

    public MyAdapter(FragmentManager fm, List<Integer> fraglist) {
      super(fm);
      this.fraglist = fraglist;
    }


    @Override
    public CharSequence getPageTitle(int position) {
      // The title is the slide's drawable id as decimal text.
      return "" + String.valueOf(fraglist.get(position));
    }

    @Override
    public int getCount() {
      return fraglist.size();
    }

    @Override
    public AppIntroFragment getItem(int position) {
      // Reuse the cached fragment; otherwise build one bound to this activity and its slide id,
      // and cache it under the position.
      if(contentMap.containsKey(position)){
        return contentMap.get(position);
      }
      AppIntroFragment frag = new AppIntroFragment();
      frag.setAppIntroActivity(AppIntroActivity.this);
      frag.setIntrores(fraglist.get(position));
      contentMap.put(position, frag);
      return frag;
    }
  }

  @Override public void onBackPressed() {
    // Back walks one slide toward the first, and only on the first slide does it leave the
    // activity.
    if (selectedPagerPosition > 0) {
      scroll2Position(selectedPagerPosition - 1, true);
    } else {
      super.onBackPressed();
    }
  }
}
