/*
 * Shows the kindergarten tab: a top banner and three entries for address, timetable and payment.
 * onViewCreated first sets up the views and reads the cached child list in initData, then fills
 * the banner from the cached banner config in getConfigBanner. Both come from AppContext's cache,
 * and nothing is requested over the network here. onClick sends a user who is not logged in to the
 * login screen for every entry except the banner; otherwise it opens the matching screen.
 */
package com.jalmeza.android.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.ConfigBanner;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.ui.kindergarten.AddressActivity;
import com.jalmeza.android.parent.ui.kindergarten.PaymentActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对应的是成长园里面的布局
 */
public class KindergartenFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.ll_kindergarten_address)
	ViewGroup ll_kindergarten_address;

	@BindView(R.id.ll_kindergarten_timetable)
	ViewGroup ll_kindergarten_timetable;

	@BindView(R.id.ll_kindergarten_payment)
	ViewGroup ll_kindergarten_payment;

	@BindView(R.id.iv_activity_top)
	ImageView iv_activity_top;

	/**
	 * Cached banner config, read in getConfigBanner and reused in onClick; only its first item is
	 * shown and opened.
	 */
	private ConfigBanner mConfigBanner;

	private BabyInfoList mBabyInfoList;

	/**
	 * Children for whom the user is guardian, filled in initData and passed to the payment screen.
	 */
	private List<BabyInfo> babyInfos;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_kindergarten;
	}

	@Override
	protected HeadTabViewForFragment.HeadView getHeadType() {
		return HeadTabViewForFragment.HeadView.SHOW;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		getConfigBanner();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		tvHeadMiddle.setVisibility(View.VISIBLE);
		tvHeadMiddle.setText(getString(R.string.two_item_name));

		ll_kindergarten_address.setOnClickListener(this);
		ll_kindergarten_timetable.setOnClickListener(this);
		ll_kindergarten_payment.setOnClickListener(this);
		// Banner height is width * 11 / 27 with integer division; for example, a 1080 px wide
		// screen gives 11880 / 27 = 440 px.
		int ivheight = MainActivity.widthpx * 11 / 27;
		iv_activity_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ivheight));
		iv_activity_top.setOnClickListener(this);
		babyInfos = new ArrayList<>();
		// Only children whose guardian field is exactly "1" are kept; if the cache has nothing,
		// the list stays empty.
		mBabyInfoList = (BabyInfoList) AppContext.getInstance().readCacheObject("_child_list");
		if (mBabyInfoList != null && mBabyInfoList.getBabyInfos() != null) {
			for (BabyInfo babyInfo : mBabyInfoList.getBabyInfos()) {
				if (TextUtils.equals(babyInfo.getGuardian(), "1")) {
					babyInfos.add(babyInfo);
				}
			}
		}
		// The payment entry shows only when there is at least one guardian child; INVISIBLE hides
		// it but keeps its space in the layout.
		if (babyInfos.size() > 0) {
			ll_kindergarten_payment.setVisibility(View.VISIBLE);
		} else {
			ll_kindergarten_payment.setVisibility(View.INVISIBLE);

		}
	}

	private void getConfigBanner() {
		mConfigBanner = (ConfigBanner) AppContext.getInstance().readCacheObject("_APP_GARDEN_BANNER");

		// Without a cached banner, or with no items in it, no image is loaded.
		if (mConfigBanner != null && mConfigBanner.getBannerItems().size() > 0) {
			ConfigBanner.BannerItem bannerItem = mConfigBanner.getBannerItems().get(0);
			ImageLoadTool.getInstance().loadImageBannerPicture(iv_activity_top, bannerItem.getImg_url());
		}
	}

	@Override
	public void onClick(View v) {
		// The banner works without login; every other entry sends a logged-out user to the login
		// screen first and stops there.
		if (!AppContext.getInstance().isLogined() && (v.getId() != R.id.iv_activity_top)) {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.ll_kindergarten_address:
				intent.setClass(mContext, AddressActivity.class);
				startActivity(intent);
				break;

			case R.id.ll_kindergarten_timetable:
				Intent intentWeb = new Intent(mContext, WebActivity.class);
				BabyInfo currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
				// The timetable needs a current child with a grade id, or a toast is shown
				// instead. The page address is built by inserting the grade id, and the title
				// joins the child's name with the schedule suffix.
				if (currentBabyInfo == null || TextUtils.isEmpty(currentBabyInfo.getGrade_id())) {
					ToastUtils.showToast(mContext.getString(R.string.time_table_no));
				} else {
					intentWeb.putExtra("_web_url", String.format("http://www.school-portal.example/cms/pages/parents/schedule/%s.html", currentBabyInfo.getGrade_id()));
					intentWeb.putExtra("_web_title", currentBabyInfo.getName() + mContext.getString(R.string.common_str_de_time_schdule));
					mContext.startActivity(intentWeb);
				}
				break;

			case R.id.ll_kindergarten_payment:
				intent.setClass(mContext, PaymentActivity.class);
				// The cast holds because babyInfos is an ArrayList.
				intent.putExtra(PaymentActivity.GUARDIAN_BABYS, (Serializable) babyInfos);
				startActivity(intent);
				break;

			case R.id.iv_activity_top:
				// Repeats the banner check, because mConfigBanner is null or empty when the cache
				// had no banner.
				if (mConfigBanner != null && mConfigBanner.getBannerItems().size() > 0) {
					ConfigBanner.BannerItem bannerItem = mConfigBanner.getBannerItems().get(0);
					intent.setClass(mContext, WebActivity.class);
					intent.putExtra("_web_url", bannerItem.getUrl());
					startActivity(intent);
				}
				break;
		}
	}
}
