/*
 * Shows a paged list of notes for the app's current child, with two tabs that switch the list type
 * between show_type 1 and 2. It also offers a bottom input bar for commenting on a note and a
 * button that opens the add-note screen. onCreateView reloads everything when the current child
 * differs from the one last loaded. initView wires the tabs, the adapter and the input bar, and
 * loadData fetches the page selected by page and loadType. Pull-to-refresh resets page to 1, and
 * load-more increments it. The reply target (memoBean, mPosition, replyBean) is set by the
 * adapter's reply callback and read by sendReply.
 */
package com.jalmeza.android.parent.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.classcircle.ClassCircleAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.MemoBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.dynamic.AddFamilyNoteActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.KeyboardChangeListener;
import com.jalmeza.android.parent.utils.KeyboardUtils;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyNoteFragment extends BaseFragment implements XRecyclerView.LoadingListener,
		SwipeRefreshLayout.OnRefreshListener, KeyboardChangeListener.KeyBoardListener {

	private BabyInfo babyInfo;
	private ClassCircleAdapter mAdapter;
	/**
	 * Adapter position of the note being commented on; it is set in onReplyClick and used to
	 * redraw that row after a successful send.
	 */
	private int mPosition;
	/**
	 * A 1-based page number. onLoadMore increments it before requesting, and onFailure steps it
	 * back.
	 */
	private int page = 1;
	private MemoBean memoBean;
	private ReplyBean replyBean;
	/**
	 * Sent as show_type: 1 after tapping the class tab (the default), 2 after tapping the family
	 * tab.
	 */
	private int loadType = 1;
	@BindView(R.id.tv_edu_class)
	TextView tvEduClass;
	@BindView(R.id.tv_edu_family)
	TextView tvEduFamily;

	@BindView(R.id.iv_add_family_note)
	ImageView ivAddNote;
	@BindView(R.id.family_note_content_rv)
	XRecyclerView mContentRv;
	@BindView(R.id.reply_et)
	EditText mReplyEt;
	@BindView(R.id.send_bt)
	Button mSendBt;
	@BindView(R.id.input_ll)
	LinearLayout mInputLl;
	//键盘变化监听器
	private KeyboardChangeListener keyboardChangeListener;

	/**
	 * Cached so that repeated onCreateView calls return the same view, which keeps its bound
	 * widgets and loaded list.
	 */
	private View rootView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_family_note;
	}

	/**
	 * Nothing loads here; the first load happens in onCreateView once babyInfo is set.
	 */
	@Override
	protected void initData() {

	}

	/**
	 * Requests one page of 20 notes; babyInfo must already be non-null, which onCreateView ensures
	 * before the first call.
	 */
	private void loadData() {
		Map<String, String> params = new HashMap<>();
		params.put("child_id", babyInfo.getChild_id());
		params.put("page", "" + page);
		params.put("show_type", String.valueOf(loadType));
		params.put("page_size", "20");
		NetworkUtils.getUrl("https://parent-api.example/v1/familynote/list", params, new HttpCommonRespBack<List<MemoBean>>() {

			@Override
			protected void onSuccess(String response, Integer integer, CommonRespBean<List<MemoBean>> listCommonRespBean) {
				Log.d("xxx","xxx");
				try {

					// The raw response is parsed again with an explicit TypeToken so that the
					// generic result is typed as a list of MemoBean.
					Type type = new TypeToken<CommonRespBean<List<MemoBean>>>() {
					}.getType();
					CommonRespBean<List<MemoBean>> listCommonRespBean1 = new Gson().fromJson(response,type);
					// Both indicators are ended because this method serves both pull-to-refresh
					// and load-more.
					mContentRv.refreshComplete();
					mContentRv.loadMoreComplete();
					List<MemoBean> data = listCommonRespBean1.getResult();
					// An empty page ends paging. On page 1 the adapter receives the empty or null
					// result, and on later pages the rows already shown stay; for example, an
					// empty page 3 keeps the rows from pages 1 and 2.
					if (data == null || data.isEmpty()) {
						if (page == 1) {
							mAdapter.setData(data);
						}
						mContentRv.setNoMore(true);
					} else {
						for (MemoBean bean:data
								) {
							// Every note from this endpoint is flagged as a family note before it
							// reaches the adapter.
							bean.setFamilyNote(true);

						}
						if (page == 1) {
							mAdapter.setData(data);
						} else {
							mAdapter.addData(data);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onFailure(Integer errorCode, String message) {
				mContentRv.refreshComplete();
				mContentRv.loadMoreComplete();
				// Rolls the page back so that the next load-more asks for the same page; for
				// example, after a failed page 2 the counter goes back to 1, and the next
				// onLoadMore requests 2 again.
				if (page > 1) {
					page--;
				}
				GLogger.eSuper(message);
				ToastUtils.showToast(R.string.error_try);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The cached view is reused. It is detached from any old parent first, because a view can
		// have only one parent and adding it again would throw an IllegalStateException.
		if (rootView == null) {
			rootView = super.onCreateView(inflater, container, savedInstanceState);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		//初始化键盘监听
		keyboardChangeListener = new KeyboardChangeListener(getActivity());
		// Views are wired up and the data is reloaded only on first creation or when the app's
		// current child has changed; otherwise the existing list is kept. A change of child also
		// creates a new adapter.
		if (babyInfo == null || !TextUtils.equals(babyInfo.getChild_id(), AppContext.getInstance().getCurrentBabyInfo().getChild_id())) {
			initView();
			page = 1;
			babyInfo = AppContext.getInstance().getCurrentBabyInfo();
			loadData();
		}
		return rootView;
	}

	private void initView() {
		mContentRv.setRefreshProgressStyle(2);
		mContentRv.setRefreshHeader(new ArrowRefreshHeader(mContext));
		// Enlarges the class tab at once (duration 0) so that it appears selected, matching the
		// default loadType of 1.
		tvEduClass.animate().scaleX(1.5f).scaleY(1.5f).setDuration(0).withEndAction(new Runnable() {
			@Override
			public void run() {

			}
		}).start();
		tvEduClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tvEduClass.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).withEndAction(new Runnable() {
					@Override
					public void run() {

					}
				}).start();
				tvEduFamily.animate().scaleX(1).scaleY(1).setDuration(100).withEndAction(new Runnable() {
					@Override
					public void run() {

					}
				}).start();
				// Switching tabs restarts from page 1 and empties the list before the new type
				// loads, so rows of the other type never mix in.
				page = 1;
				loadType = 1;
				mAdapter.setData(new ArrayList<>());
				loadData();

			}
		});
		tvEduFamily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("family click", "onClick:  family list");
				tvEduFamily.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100).withEndAction(new Runnable() {
					@Override
					public void run() {

					}
				}).start();
				tvEduClass.animate().scaleX(1).scaleY(1).setDuration(100).withEndAction(new Runnable() {
					@Override
					public void run() {

					}
				}).start();
				// Same reset as the class tab, but for show_type 2.
				page = 1;
				loadType = 2;
				mAdapter.setData(new ArrayList<>());
				loadData();

			}
		});
		ivAddNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AddFamilyNoteActivity.openActivity(mContext);
			}
		});

		mContentRv.setLoadingListener(this);
		mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new ClassCircleAdapter(mContext);
		mContentRv.setAdapter(mAdapter);
		mContentRv.setShowFooterView(false);
		mAdapter.setListener(new ClassCircleAdapter.IClassCircleListener() {
			@Override
			public void onItemClick() {
				KeyboardUtils.hideKeyboard(mReplyEt);
			}

			@Override
			public void onAudioClick(View view, GalleryItemBean bean) {

			}

			@Override
			public void onReplyClick(MemoBean memoBean, ReplyBean bean, int position) {

			}

			@Override
			public void onImageClick(List<GalleryItemBean> imgList, RefInfoBean refInfoBean, int position) {

				CommonPicVideoShowActivity.openActivity(getActivity(), imgList, refInfoBean, position, false, false);
			}

			// Records the target note and position and clears replyBean, so the next send is a
			// direct comment on the note without re_comment_id.
			@Override
			public void onReplyClick(MemoBean memoBean, int position) {
				showKeyboard();
				mReplyEt.setHint("");
				FamilyNoteFragment.this.memoBean = memoBean;
				mPosition = position;
				replyBean = null;
				mReplyEt.setHint(R.string.common_infocenter_discuss);

			}

			@Override
			public void onDeleteClick(MemoBean memoBean) {
			}

			@Override
			public void onPeopleClick(MemoBean memoBean) {

			}
		});
		// Only non-blank, trimmed text is sent; a blank input does nothing.
		mSendBt.setOnClickListener(view -> {
			if (!TextUtils.isEmpty(mReplyEt.getText().toString().trim()))
				sendReply(mReplyEt.getText().toString().trim());
		});
		mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Scrolling down by more than 6 pixels in one step closes the keyboard and the
				// input bar; the bar ends up GONE because hideKeyboard runs last.
				if (dy > 6) {
					KeyboardUtils.hideKeyboard(mReplyEt);
					mInputLl.setVisibility(View.INVISIBLE);
					hideKeyboard();
				}
			}
		});
		mReplyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The send button's background marks whether any text has been entered.
				if (s.length() > 0) {
					mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg_normal);
				} else {
					mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg);
				}
			}
		});
	}

	private void showKeyboard() {
		KeyboardUtils.showKeyboard(mReplyEt);
		mInputLl.setVisibility(View.VISIBLE);
	}

	private void hideKeyboard() {
		KeyboardUtils.hideKeyboard(mReplyEt);
		mInputLl.setVisibility(View.GONE);
	}

	/**
	 * memoBean must have been set by onReplyClick first. The child id comes from the app's current
	 * child rather than the babyInfo field. On success the comment is built locally with the id
	 * the server returned, appended to the note's comments and shown by redrawing only that row,
	 * without reloading the list.
	 */
	private void sendReply(String content) {
		final BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		params.put("moment_id", memoBean.getMoment_id());
		params.put("child_id", babyInfo.getChild_id());
		if (replyBean != null) {
			params.put("re_comment_id", "" + replyBean.getComment_id());
		}
		NetworkUtils.postUrl("https://parent-api.example/v1/comment/add", params, new HttpCommonRespBack<String>() {
			@Override
			protected void onSuccess(String s, Integer integer, CommonRespBean<String> stringCommonRespBean) {
				ReplyBean bean = new ReplyBean();
				bean.setComment_id(stringCommonRespBean.getResult());
				bean.setContent(content);
				bean.setExt_id(memoBean.getMemo_id());
				UserinfoBean userInfoBean = new UserinfoBean();
				userInfoBean.setUser_id(String.valueOf(bean.getUser_id()));
				// The commenter's displayed name is the child's name followed directly by the role
				// name.
				userInfoBean.setName(babyInfo.getName() + babyInfo.getRoleName());
				userInfoBean.setNickname(babyInfo.getName() + babyInfo.getRoleName());
				bean.setUser_info(userInfoBean);
				if (replyBean != null) {
					bean.setRe_user_info(replyBean.getUser_info());
				}
				// A note with no comments yet gets a new list so that the first comment can be
				// added.
				if (memoBean.getComments() == null) {
					memoBean.setComments(new ArrayList<>());
				}
				memoBean.getComments().add(bean);
				mReplyEt.setText("");
				mContentRv.notifyItemChanged(mPosition);
				hideKeyboard();
			}

			@Override
			protected void onFailure(Integer errorCode, String message) {
				GLogger.eSuper(message);
				ToastUtils.showToast(R.string.error_try);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fragment registers itself for keyboard changes each time it resumes.
		if (keyboardChangeListener != null) {
			keyboardChangeListener.setKeyBoardListener(this);
		} else if (keyboardChangeListener != null) {
			keyboardChangeListener.destroy();
		}
	}

	@Override
	public void onKeyboardChange(boolean isShow, int keyboardHeight) {
	}

	@AfterPermissionGranted(156)
	private void requestStoragePermission() {
		if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			EasyPermissions.requestPermissions(this, getString(R.string.common_sys_str_permission_sdcard_write_status), 156, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE});
		} else {
			PathUtils.getInstance().initDirs("resource", "data", mContext);
			AddFamilyNoteActivity.openActivity(mContext);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// 156 is the same request code used by requestStoragePermission.
		if (requestCode == 156) {
			ToastUtils.showToast(R.string.common_sys_str_permission_forbidden_sdcard_write_status);
		}

	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		if (requestCode == 156) {
			// A grant follows the same path as already having permission: it prepares the
			// directories and then opens the add-note screen.
			PathUtils.getInstance().initDirs("resource", "data", mContext);
			AddFamilyNoteActivity.openActivity(mContext);
		}
	}

	@Override
	public void onRefresh() {
		// Turns load-more back on and clears the no-more flag that an empty page set, then reloads
		// from page 1.
		mContentRv.setLoadingMoreEnabled(true);
		mContentRv.setNoMore(false);
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before loading; loadData's failure path moves it back.
		page++;
		loadData();
	}

}
