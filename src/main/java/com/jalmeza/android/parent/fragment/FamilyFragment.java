/*
 * Shows the signed-in user's family screen: a list header with the user's avatar and nickname,
 * then the user's children grouped into list entries, each child paired with its family members.
 * onActivityCreated builds the header once and then starts two loads: user info through AppContext
 * and the child list over HTTP. The child list response is split by guardian flag in
 * sortAFilterData and handed to ChildInfoListAdapter. The public go methods open detail screens
 * for a result, and onActivityResult reloads the child list or the user info when one of them
 * returns RESULT_OK.
 */
package com.jalmeza.android.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.family.ChildInfoListAdapter;
import com.jalmeza.android.parent.adapter.family.MembersInfoListAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.family.ChildInfoListBean;
import com.jalmeza.android.parent.bean.family.ChildInfoListCombBean;
import com.jalmeza.android.parent.bean.family.ChildSimpleInfoBean;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.family.BabyDetailsInfoActivity;
import com.jalmeza.android.parent.ui.family.InviteBySMSActivity;
import com.jalmeza.android.parent.ui.family.MembersDetailsInfoActivity;
import com.jalmeza.android.parent.ui.family.UserInfoDetailsActivity;
import com.jalmeza.android.parent.ui.setting.SettingActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class FamilyFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.frag_family_refmembers_lv)
	ListView frag_family_refmembers_lv;
	/**
	 * Header views are looked up from the separately inflated header layout in initView rather
	 * than bound, because they are not part of the fragment layout.
	 */
	ImageView frag_family_headicon_iv;
	TextView frag_family_name_tv;
	LinearLayout headerView;
	private ChildInfoListAdapter adapter;

	/**
	 * Rebuilt on every child list load: cleared at the start of sortAFilterData, then filled with
	 * the guardian group first and one entry per non-guardian child after it.
	 */
	private List<ChildInfoListCombBean> combBeenList = new ArrayList<>();

	private int seeFmDetailsIdPosition = -1;

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult together with the
	 * literal 11 used for the user info screen.
	 */
	public static final int FM_FLAG_INVITE = 100;

	public static final int FM_FLAG_DELETE = 101;

	public static final int FM_FLAG_BABYDETAILS = 102;

	private MembersInfoListAdapter membsersInfoListAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_family;
	}

	@Override
	protected HeadTabViewForFragment.HeadView getHeadType() {
		return HeadTabViewForFragment.HeadView.SHOW;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		// ivHeadRightOne and tvHeadMiddle belong to the head bar inherited from BaseFragment; the
		// right icon becomes the settings button handled in onClick.
		ivHeadRightOne.setVisibility(View.VISIBLE);
		ivHeadRightOne.setImageResource(R.drawable.icon_activity_settings);
		ivHeadRightOne.setContentDescription(getString(R.string.common_str_setting));
		ivHeadRightOne.setOnClickListener(this);

		tvHeadMiddle.setText(R.string.common_str_family);
		tvHeadMiddle.setVisibility(View.VISIBLE);
		// Adds a header only when the list has none, so running initView again on the same
		// ListView neither stacks a second header nor rebinds the header fields.
		if (frag_family_refmembers_lv.getHeaderViewsCount() < 1) {
			headerView = (LinearLayout) View.inflate(getActivity(), R.layout.fragment_family_header, null);
			frag_family_headicon_iv = (ImageView) headerView.findViewById(R.id.frag_family_headicon_iv);
			frag_family_headicon_iv.setOnClickListener(this);
			frag_family_name_tv = (TextView) headerView.findViewById(R.id.frag_family_name_tv);
			frag_family_refmembers_lv.addHeaderView(headerView);
		}
	}

	@Override
	protected void initData() {
		// Both loads start before the adapter exists; sortAFilterData writes into adapter, so it
		// must be set by the time a child list response is delivered.
		loadUserInfo();
		loadChildList();
		adapter = new ChildInfoListAdapter(this);
		frag_family_refmembers_lv.setAdapter(adapter);
	}

	/**
	 * 加载当前用户的孩子的列表信息
	 */
	private void loadChildList() {
		NetworkUtils.getUrl("https://parent-app-api.example/v1/child/list", new HttpRespondBack() {

			@Override
			protected void onRequestAfter() {
				super.onRequestAfter();
				// Dismisses the loading dialog that onBefore showed before the request went out.
				dismissLoadingDialog();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				showLoadingDialog();
			}

			@Override
			protected void onRetrieveRequest(boolean refreshTokenIsDead) {
				super.onRetrieveRequest(refreshTokenIsDead);
				// When the refresh token is dead, the user sees the login conflict message and
				// goes through checkUserLoggedin; otherwise the same request is issued again.
				if (refreshTokenIsDead) {
					ToastUtils.showToast(R.string.common_sys_str_logstatus_conflict);
					checkUserLoggedin();
				} else {
					loadChildList();
				}
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				// Exceptions that escape respResultParseList are only printed, and the list keeps
				// its previous contents.
				try {
					JSONUtil.respResultParseList(response, ChildInfoListBean.class, new JSONUtil.OnRespResultListener<List<ChildInfoListBean>>() {

						@Override
						public void success(List<ChildInfoListBean> respresult) throws Exception {
							// A null or empty list counts as a load error, and the adapter keeps
							// what it showed before.
							if (respresult != null && !respresult.isEmpty()) {
								sortAFilterData(respresult);
							} else {
								ToastUtils.showToast(R.string.common_str_data_loaderror);
							}
						}

						@Override
						public void failure(int code, String message) {
							// Only code 400 shows the load-error toast; every other failure code
							// is only logged.
							if (code != 400) {
								GLogger.dSuper("failure ", " code --> " + code + "  message--> " + message);
								return;
							}
							ToastUtils.showToast(R.string.common_str_data_loaderror);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				e.printStackTrace();
				ToastUtils.showToast(R.string.common_str_data_loaderror);
			}

		});
	}

	/**
	 * 过了掉空数据和排序
	 *
	 * @param respresult
	 */
	private void sortAFilterData(List<ChildInfoListBean> respresult) {
		// Returns before clearing, so a null or empty result keeps the current entries.
		if (respresult == null || respresult.isEmpty()) {
			return;
		}
		combBeenList.clear();
		// A guardian value of exactly "1" puts a child in the shared guardian group, and any other
		// value, including null, gives it its own entry. Null beans are skipped. For example, [A
		// "1", B "0", null, C "1"] yields two entries: one flagged "1" mapping A and C, and one
		// flagged "0" mapping B.
		List<ChildInfoListBean> tempguid = new ArrayList<>();
		List<ChildInfoListBean> tempnoguid = new ArrayList<>();
		for (ChildInfoListBean listBean : respresult) {
			if (null != listBean) {
				if (TextUtils.equals(listBean.getGuardian(), "1")) {
					tempguid.add(listBean);
				} else {
					tempnoguid.add(listBean);
				}
			}
		}
		if (!tempguid.isEmpty()) {
			ChildInfoListCombBean childInfoListCombBean = new ChildInfoListCombBean();
			// One map is shared by all guardian children, keyed by each child's extracted info and
			// holding that child's family list; a key equal to an earlier one replaces that entry.
			HashMap<ChildSimpleInfoBean, List<FamilyEntity>> tempgmap = new HashMap<>();
			for (ChildInfoListBean tempg : tempguid) {
				childInfoListCombBean.setIsguardian("1");
				tempgmap.put(tempg.extractInfoBean(), tempg.getFamily());
				childInfoListCombBean.setMappings(tempgmap);
			}
			combBeenList.add(childInfoListCombBean);
		}

		// Each non-guardian child gets its own entry with flag "0" and a single-key map. The
		// finished list then goes to adapter.addData.
		for (ChildInfoListBean tempgno : tempnoguid) {
			ChildInfoListCombBean tmp = new ChildInfoListCombBean();
			tmp.setIsguardian("0");
			HashMap<ChildSimpleInfoBean, List<FamilyEntity>> tempgmap = new HashMap<>();
			tempgmap.put(tempgno.extractInfoBean(), tempgno.getFamily());
			tmp.setMappings(tempgmap);
			combBeenList.add(tmp);
		}
		//正式的展示数据
		adapter.addData(combBeenList);
	}

	private void loadUserInfo() {
		AppContext.getInstance().loadUserInfoBean(true, new CommonStatusListener<UserinfoBean>() {
			@Override
			public void onSuccess(UserinfoBean commonresp) {
				// A null bean is ignored; the header views it fills exist because initView runs
				// before initData.
				if (commonresp != null) {
					ImageLoadTool.getInstance().load(frag_family_headicon_iv, commonresp.getHead(), ImageLoadTool.default_userinfo_opt);
					frag_family_name_tv.setText(commonresp.getNickname());
				}
			}

			@Override
			public void onError(Exception e) {
				// Errors and failures are handled alike, with only a load-error toast; the header
				// keeps its previous contents.
				ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
			}

			@Override
			public void onFailure(int code, String message) {
				ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head_right_one:
				startActivity(new Intent(mContext, SettingActivity.class));
				break;

			case R.id.frag_family_headicon_iv:
				Intent intent = new Intent(mContext, UserInfoDetailsActivity.class);
				// Request 11 is matched in onActivityResult to reload the header's user info on
				// RESULT_OK.
				startActivityForResult(intent, 11);
				break;
		}
	}


	/**
	 * 去查看对应的家的成员的信息
	 *
	 * @param fm
	 * @param childId
	 * @param item
	 */
	public void goSeeFMDetails(int fm, ChildSimpleInfoBean childId, FamilyEntity item) {
		// Records the position and opens the member details screen with the family entity; under
		// FM_FLAG_DELETE, a RESULT_OK reloads the child list.
		seeFmDetailsIdPosition = fm;
		Intent intent = new Intent(mContext, MembersDetailsInfoActivity.class);
		intent.putExtra("mFamilyEntity", item);
		startActivityForResult(intent, FM_FLAG_DELETE);
	}

	/**
	 * 去进行邀请动作
	 *
	 * @param childId
	 * @param membersInfoListAdapter
	 */
	public void goInvite(ChildSimpleInfoBean childId, MembersInfoListAdapter membersInfoListAdapter) {
		// Keeps the adapter passed in and sends the child info to the SMS invite screen; a
		// RESULT_OK reloads the child list.
		membsersInfoListAdapter = membersInfoListAdapter;
		Intent intent = new Intent(mContext, InviteBySMSActivity.class);
		intent.putExtra("transfer_type_childid", childId);
		startActivityForResult(intent, FM_FLAG_INVITE);
	}

	/**
	 * 跳转去对应的孩子的详情页面
	 *
	 * @param _pos 在列表中的位置
	 * @param item 对应的数据源
	 */
	public void goSeeChildDetails(int _pos, ChildSimpleInfoBean item) {
		// Opens the baby details screen with the child info; a RESULT_OK reloads the child list.
		Intent intent = new Intent(mContext, BabyDetailsInfoActivity.class);
		intent.putExtra("baby_detailsinfo", item);
		startActivityForResult(intent, FM_FLAG_BABYDETAILS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three child-related requests reload the child list, and request 11 reloads only the
		// user info. Any result other than RESULT_OK, such as a cancel, leaves the screen as it
		// is.
		if (requestCode == FM_FLAG_INVITE) {
			if (resultCode == Activity.RESULT_OK) {
				loadChildList();
			}
		} else if (requestCode == FM_FLAG_DELETE) {
			if (resultCode == Activity.RESULT_OK) {
				loadChildList();

			}
		} else if (requestCode == FM_FLAG_BABYDETAILS) {
			if (resultCode == Activity.RESULT_OK) {
				loadChildList();
			}
		} else if (requestCode == 11) {
			if (resultCode == Activity.RESULT_OK) {
				loadUserInfo();
			}
		}
	}
}
