/*
 * Shows a paged photo gallery split into time sections, loaded with an add_time cursor. Once the
 * activity is created it builds the sectioned adapter over galleryItems and sets up the
 * XRecyclerView with pull refresh off and load-more on. It then requests the first page keyed by
 * the current date's zero-time seconds. Each load-more uses the add_time of the last photo in the
 * last section as the cursor. Responses are appended to galleryItems, and a returned section is
 * merged into the last existing one when their times match. The adapter's selection callbacks are
 * forwarded to an optional outside listener, and choicedPhotos is one static map shared by every
 * instance.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.gallery.GalleryItem;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.gallery.CommonGalleryActivity;
import com.jalmeza.android.parent.ui.gallery.GallerySectionedAdapter;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommonGalleryFragment extends BaseFragment implements GallerySectionedAdapter.CheckedChangeListener,
        XRecyclerView.LoadingListener {

    //存放选中的全部图片
    public static Map<Integer, List<GalleryItemBean>> choicedPhotos = new HashMap<Integer, List<GalleryItemBean>>();
    @BindView(R.id.class_gallery_rv)
    XRecyclerView class_gallery_rv;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Sections shown by the adapter. The adapter gets this same list, and it grows by appending on
     * every successful load.
     */
    private List<GalleryItem> galleryItems = new ArrayList<>();
    public GallerySectionedAdapter sectionedAdapter;
    /*判断是编辑模式还是查看模式*/
    public boolean isEditionModel = true;

    /**
     * Optional outside receiver for the adapter's selection events. It may stay null.
     */
    private GallerySectionedAdapter.CheckedChangeListener checkedChangeListener;
    /**
     * Paging cursor: either the first-page seconds value or the add_time of the last loaded photo.
     */
    private String timeStamp;
    private String childId;
    private Integer type = CommonGalleryActivity.GALLERY_CHILD;

    /**
     * Clears the static selection map, which every instance shares, and redraws if the adapter
     * exists. The adapter is null until initData has run.
     */
    public void change2EditModel() {
        choicedPhotos.clear();
        if (sectionedAdapter != null) {
            sectionedAdapter.notifyDataSetChanged();
        }
    }

    public void change2PreviewModel() {
        choicedPhotos.clear();
        if (sectionedAdapter != null) {
            sectionedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        // The fragment itself is the adapter's CheckedChangeListener, so selection changes come
        // back through onChange and onEmpty.
        sectionedAdapter = new GallerySectionedAdapter(getActivity(), this);
        sectionedAdapter.initData(galleryItems);
        class_gallery_rv.setAdapter(sectionedAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        class_gallery_rv.setLayoutManager(mLayoutManager);
        // 设置下拉刷新
        class_gallery_rv.setPullRefreshEnabled(false);
        class_gallery_rv.setLoadingListener(this);
        // This replaces the manager set a few lines above. Both are vertical LinearLayoutManagers,
        // so the layout does not change.
        class_gallery_rv.setLayoutManager(new LinearLayoutManager(mContext));
        class_gallery_rv.setShowFooterView(true);
        class_gallery_rv.setFootViewText("加载中", "-----到底啦-----");

        // The first page's cursor is DateUtils.getZeroTimeSecond of the current date, as a string.
        timeStamp = "" + DateUtils.getZeroTimeSecond(new Date());
        loadData(timeStamp);
    }

    /**
     * Restarts from the first-page cursor. Results are appended to galleryItems as with any other
     * load.
     */
    @Override
    public void onRefresh() {
        timeStamp = "" + DateUtils.getZeroTimeSecond(new Date());
        loadData(timeStamp);
    }

    /**
     * Precondition: galleryItems and its last section's data must be non-empty, otherwise
     * get(count - 1) or list.get(list.size() - 1) throws.
     */
    @Override
    public void onLoadMore() {
        int count = galleryItems.size();
        GalleryItem tGalleryItem = galleryItems.get(count - 1);
        List<GalleryItemBean> list = tGalleryItem.getData();
        GalleryItemBean pItemBean = list.get(list.size() - 1);
        timeStamp = pItemBean.getAdd_time();
        loadData(timeStamp);
    }

    /**
     * child_id is sent only when set and non-empty; add_time is always sent. The final parameter
     * lets a retry resend the same cursor.
     */
    private void loadData(final String timeStamp) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(childId)) {
            map.put("child_id", childId);
        }
        map.put("add_time", timeStamp);
        NetworkUtils.getUrl("https://parent-app-api.example/v1/Photoalbum/getphotoalbumlist", map, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean isDead) {
                super.onRetrieveRequest(isDead);
                if (!isDead) {
                    loadData(timeStamp);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                class_gallery_rv.loadMoreComplete();
                class_gallery_rv.refreshComplete();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                GLogger.dSuper("onResponse", "s--:" + s);
                try {
                    JSONUtil.respResultParseList(s, GalleryItem.class, new JSONUtil.OnRespResultListener<List<GalleryItem>>() {
                        @Override
                        public void success(List<GalleryItem> respresult) throws Exception {

                            // The empty-response check applies only once the adapter already has
                            // items. An empty page then marks the list as having no more and keeps
                            // the footer.
                            if (sectionedAdapter.getItemCount() > 0) {
                                if (respresult == null || respresult.isEmpty()) {
                                    ToastUtils.showToast("没有了");
                                    class_gallery_rv.setNoMore(true);
                                    class_gallery_rv.setShowFooterView(true);
                                    return;
                                }
                                class_gallery_rv.setShowFooterView(false);
                            }

                            // Worked example: existing sections [S1(T1), S2(T2: p1, p2)] and a
                            // response [R1(T2: p3), R2(T3: p4)]. S2 becomes p1, p2, p3, R1 is
                            // dropped, and galleryItems ends as [S1, S2, R2].
                            if (galleryItems.size() > 0) {
                                GalleryItem galleryItem1 = galleryItems.get(galleryItems.size() - 1);
                                GalleryItem galleryItem2 = respresult.get(0);
                                if (TextUtils.equals(galleryItem1.getTime(), galleryItem2.getTime())) {
                                    galleryItem1.getData().addAll(galleryItem2.getData());
                                    respresult.remove(0);
                                }
                            }

                            galleryItems.addAll(respresult);
                            //隐藏相册空页面
                            if (galleryItems.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            // A full redraw is used because the last section may have changed in
                            // place as well as new sections added.
                            sectionedAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failure(int retcode, String errormsg) {
                            ToastUtils.showToast(R.string.error_try);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_gallery_fragment;
    }

    /**
     * Forwards the adapter's change callback; it does nothing when no listener is set.
     */
    @Override
    public void onChange() {
        if (checkedChangeListener != null) {
            checkedChangeListener.onChange();
        }
    }

    @Override
    public void onEmpty() {
        if (checkedChangeListener != null) {
            checkedChangeListener.onEmpty();
        }
    }

    /**
     * Must be set before the first load for child_id to be sent with it.
     */
    public void setChildId(String id) {
        childId = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public GallerySectionedAdapter.CheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setCheckedChangeListener(GallerySectionedAdapter.CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    private void initView() {
    }
}
