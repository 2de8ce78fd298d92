/*
 * Shows the current child's class photo albums in a two-column grid. On creation it reads the
 * current baby info and requests the album list with that child's id and class id. The response
 * arrives grouped by date and is flattened into one list: only the first album of each group keeps
 * the date, and a filler item of type 2 is added when the running total is odd. The list goes to a
 * freshly built adapter, and tapping an album opens the album activity with that album's id and
 * title.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.photo.ClassAlbumAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.photo.ClassAlbumBean;
import com.jalmeza.android.parent.bean.photo.ClassPhotoAlbumListResult;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.gallery.ClassAlbumActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级相册
 */
public class ClassPhotoAlbumFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter. It is cleared and refilled on each successful load.
     */
    private List<ClassAlbumBean> mClassAlbumBeanList = new ArrayList<>();
    private ClassAlbumAdapter mClassAlbumAdapter;
    @BindView(R.id.rv_album)
    RecyclerView mContentRv;
    /**
     * Read once in onCreate. loadDate dereferences it, so the current baby info must be non-null
     * before initData runs.
     */
    BabyInfo mBabyinfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBabyinfo = AppContext.getInstance().getCurrentBabyInfo();
        initView();
        initData();
    }

    @Override
    protected void initData() {
        loadDate();
    }

    /**
     * Both ids are turned into strings by concatenating with "", because the request takes a
     * String-to-String map.
     */
    private void loadDate() {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("child_id",mBabyinfo.getChild_id()+"");
        requestParams.put("class_id",mBabyinfo.getClass_id()+"");
        NetworkUtils.getUrl("https://parent-app-api.example/v1/photoalbum/list", requestParams, new HttpCommonRespBack<List<ClassPhotoAlbumListResult>>() {
            @Override
            protected void onSuccess(String response, Integer retcode, CommonRespBean<List<ClassPhotoAlbumListResult>> resultBaseBean) {
                GLogger.eSuper(response);
                initList(resultBaseBean);
            }

            @Override
            protected void onFailure(Integer retcode, String msg) {
                GLogger.eSuper(msg);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    private void initList(CommonRespBean<List<ClassPhotoAlbumListResult>> resultBaseBean) {
        mClassAlbumBeanList.clear();
        // Worked example: groups of 3 albums and then 2 albums. After the first group the list
        // size is 3, which is odd, so a filler is added and the size becomes 4. The second group
        // brings it to 6, which is even, so nothing is added. The result is [A(date1), B, C,
        // filler, D(date2), E].
        for (ClassPhotoAlbumListResult result : resultBaseBean.getResult()) {
            String date = result.getDate();
            List<ClassAlbumBean> albumlist = result.getAlbum();
            for (int i = 0; i < albumlist.size(); i++) {
                ClassAlbumBean albumBean = albumlist.get(i);
                // Only a group's first item holds the date; the others get an empty string.
                if (i == 0) {
                    albumBean.setDate(date);
                } else {
                    albumBean.setDate("");
                }
                mClassAlbumBeanList.add(albumBean);
                // The parity check counts the whole list so far, not just this group, so the list
                // length is even after every group. A group with an empty album list adds nothing,
                // filler included.
                if (i == albumlist.size() - 1) {
                    //如果当前组最后一个model 总数为奇数 补充一个满屏的model：排列方式妥协一下
                    if (mClassAlbumBeanList.size() % 2 == 1) {
                        ClassAlbumBean albumBean1 = new ClassAlbumBean();
                        albumBean1.setType(2);
                        mClassAlbumBeanList.add(albumBean1);
                    }
                }
            }
        }
        initViewRecycler(mClassAlbumBeanList);
    }

    /**
     * A new layout manager and adapter are built on every load rather than notifying an existing
     * adapter.
     */
    private void initViewRecycler(List<ClassAlbumBean> list) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentRv.setLayoutManager(gridLayoutManager);
        mClassAlbumAdapter = new ClassAlbumAdapter(getActivity(), list, false);
        mContentRv.setAdapter(mClassAlbumAdapter);

        mClassAlbumAdapter.setOnItemClickListener(new ClassAlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ClassAlbumBean data, int position) {
                // The clicked item's album id and title are passed to the album activity.
                ClassAlbumActivity.openActivity(ClassPhotoAlbumFragment.this.getActivity(), data.getPhoto_album_id(), data.getTitle());
            }

            @Override
            public void onTtemLongClick(View view, ClassAlbumBean data, int position) {

            }
        });
    }

    private void initView() {
    }

    /**
     * Layout that contains the rv_album RecyclerView bound in the generated binding class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_photo_album;
    }
}
