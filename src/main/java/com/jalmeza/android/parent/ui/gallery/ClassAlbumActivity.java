/*
 * Shows one class photo album as a list of date sections, pages back through it by timestamp, and
 * saves selected photos and videos to the device gallery. onCreate reads the album id and title
 * from the launching Intent, takes the current child's info, and calls initData, which attaches a
 * GallerySectionedAdapter over galleryItems and loads the first page. Each later page is requested
 * with the add_time of the last loaded entry, and the results are merged into galleryItems. The
 * activity is the adapter's CheckedChangeListener, and onChange reads the static choicedPhotos map
 * to enable or hide the bottom bar. The bar's save button walks that map and routes each entry to
 * an image or video save; its clear button empties the map.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.gallery.GalleryItem;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.fragment.CommonGalleryFragment;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class ClassAlbumActivity extends BaseActivity implements GallerySectionedAdapter.CheckedChangeListener, View.OnClickListener, XRecyclerView.LoadingListener {


    /**
     * Left empty: the empty-state view is toggled in loadData's success callback instead.
     */
    @Override
    public void onEmpty() {

    }

    public ClassAlbumActivity() {
    }
    /**
     * Intent extra keys written by openActivity and read back in onCreate.
     */
    public static final String PHOTO_ALBUM_ID="PHOTO_ALBUM_ID";
    public static final String TITLE="TITLE";
    private String mPhoto_album_id;
    private String mtitle;
    /**
     * One entry per date section. It is appended to in place and then followed by
     * notifyDataSetChanged, and onLoadMore reads its last entry to build the next cursor.
     */
    private List<GalleryItem> galleryItems=new ArrayList<>();
    @BindView(R.id.class_gallery_xrv)
    XRecyclerView  class_gallery_xrv;
    @BindView(R.id.ll_empty)
    LinearLayout  ll_empty;
    /**
     * Paging cursor, sent as add_time on each request.
     */
    private String timeStamp;
    private BabyInfo mBabyinfo;
    private String childId;
    private Integer type= CommonGalleryActivity.GALLERY_CHILD;
    public GallerySectionedAdapter sectionedAdapter;
    @BindView(R.id.bottom_opt_llay)
    LinearLayout bottom_opt_llay;
    @BindView(R.id.clear_llay)
    LinearLayout clear_llay;
    @BindView(R.id.class_gallery_clear_tv)
    TextView class_gallery_clear_tv;
    @BindView(R.id.save_llay)
    LinearLayout save_llay;
    @BindView(R.id.class_gallery_save_tv)
    TextView class_gallery_save_tv;
    /**
     * Static, so selections are shared by every instance and outlive the activity until
     * change2PreviewModel clears them. Each value is a list of selected beans, and a key may hold
     * an empty list.
     */
    public static Map<Integer,List<GalleryItemBean>> choicedPhotos=new HashMap<>();
    public boolean isEditionModel=true;
    private GallerySectionedAdapter.CheckedChangeListener checkedChangeListener;

    /**
     * Both values travel as Intent extras; the title is later shown as-is in the header.
     */
    public static void openActivity(Activity context,String photo_album_id,String title){
        Intent intent=new Intent(context,ClassAlbumActivity.class);
        intent.putExtra(PHOTO_ALBUM_ID,photo_album_id);
        intent.putExtra(TITLE,title);
        context.startActivity(intent);
    }
    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_photo;
    }
    /**
     * Clears every selection and redraws so that no item stays marked. The null check covers calls
     * made before initData has created the adapter.
     */
    public void change2PreviewModel(){
        choicedPhotos.clear();
        if(sectionedAdapter!=null){
            sectionedAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, which puts mtitle in the header.
        mPhoto_album_id = getIntent().getStringExtra(PHOTO_ALBUM_ID);
        mtitle = getIntent().getStringExtra(TITLE);
        // loadData takes child_id and class_id from this object, so it must be set before initData
        // runs.
        mBabyinfo = AppContext.getInstance().getCurrentBabyInfo();
        initView();
        initData();
    }
    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(mtitle);
        // These listeners are set here at first; onChange later removes or restores them depending
        // on the selection.
        clear_llay.setOnClickListener(this);
        save_llay.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        class_gallery_xrv.setLayoutManager(layoutManager);
        // Pull refresh is off, so after the first page the list grows only through load-more.
        class_gallery_xrv.setPullRefreshEnabled(false);
        class_gallery_xrv.setLoadingListener(this);
        //使用线性布局
        class_gallery_xrv.setLayoutManager(new LinearLayoutManager(mContext));
        sectionedAdapter = new GallerySectionedAdapter(ClassAlbumActivity.this, this);
        sectionedAdapter.initData(galleryItems);
        sectionedAdapter.setIS_SHOW_LINE(false);
        class_gallery_xrv.setAdapter(sectionedAdapter);
        class_gallery_xrv.setShowFooterView(true);
        class_gallery_xrv.setFootViewText("加载中","-----到底啦-----");
        // The first request's cursor is DateUtils.getTimeSecond for the current time, as a string,
        // so the first page starts from now.
        timeStamp = "" + DateUtils.getTimeSecond(new Date());
        loadData(timeStamp);

    }

    @Override
    public void onRefresh() {

        // Resets the cursor to the current time and requests again.
        timeStamp = "" + DateUtils.getTimeSecond(new Date());
        loadData(timeStamp);

    }

    @Override
    public void onLoadMore() {
        // The next cursor is the add_time of the last bean in the last section, so each page
        // continues from the oldest entry already loaded.
        int size = galleryItems.size();
        GalleryItem galleryItem = galleryItems.get(size - 1);
        List<GalleryItemBean> galleryItemBeans = galleryItem.getData();
        GalleryItemBean galleryItemBean = galleryItemBeans.get(galleryItemBeans.size() - 1);
        timeStamp =  galleryItemBean.getAdd_time();
        loadData(timeStamp);

    }

    /**
     * Sends child, class, album and cursor as query parameters. The callback retries on a
     * refreshed token, ends the loading states, and merges the parsed sections into galleryItems.
     */
    private void loadData(final String timeStamp) {

        HashMap<String, String> mParams = new HashMap<String, String>();

        mParams.put("child_id", mBabyinfo.getChild_id());
        mParams.put("class_id", mBabyinfo.getClass_id());
        mParams.put("photo_album_id", mPhoto_album_id);
        mParams.put("add_time", timeStamp);


        NetworkUtils.getUrl("https://api.example/v1/Photoalbum/getphotoalbumlist", mParams,
                new HttpRespondBack() {

                    @Override
                    protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                        super.onRetrieveRequest(refreshTokenIsDead);
                        if (!refreshTokenIsDead) {
                            //再次请求
                            loadData(timeStamp);
                        } else {
                            checkUserLoggedin();//token is dead
                        }
                    }

                    @Override
                    protected void onRequestAfter() {
                        super.onRequestAfter();
                        class_gallery_xrv.loadMoreComplete();
                        class_gallery_xrv.refreshComplete();
                    }

                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        GLogger.dSuper("onResponse","s--:"+s);

                        try {
                            JSONUtil.respResultParseList(s, GalleryItem.class, new JSONUtil.OnRespResultListener<List<GalleryItem>>() {
                                @Override
                                public void success(List<GalleryItem> respresult) throws Exception {
                                    // An empty page counts as the end of the list only once the
                                    // adapter already has rows; the list is then marked no-more
                                    // and the footer stays visible.
                                    if(sectionedAdapter.getItemCount()>0) {
                                        if (respresult == null || respresult.isEmpty()) {
                                            ToastUtils.showToast("没有了");
                                            class_gallery_xrv.setNoMore(true);
                                            class_gallery_xrv.setShowFooterView(true);
                                            return;
                                        } else {
                                            class_gallery_xrv.setShowFooterView(false);
                                        }
                                    }
                                    // Joins a section split across pages. With held sections [A,
                                    // B] and a response [B2, C] where B2 has B's time, B2's beans
                                    // are appended to B and B2 is dropped, giving [A, B, C].
                                    if (galleryItems.size() > 0) {
                                        GalleryItem lastItem = galleryItems.get(galleryItems.size() - 1);
                                        GalleryItem firstItem = respresult.get(0);
                                        if (TextUtils.equals(lastItem.getTime(), firstItem.getTime())) {
                                            lastItem.getData().addAll(firstItem.getData());
                                            respresult.remove(0);
                                        }
                                    }

                                    galleryItems.addAll(respresult);
                                    // The empty view shows only when no section has been loaded.
                                    if(galleryItems.size()>0){
                                        ll_empty.setVisibility(View.GONE);
                                    }else{
                                        ll_empty.setVisibility(View.VISIBLE);
                                    }
                                    sectionedAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void failure(int code, String message) {
                                    ToastUtils.showToast(R.string.error_try);
                                }
                            });


                        } catch (Exception e) {
                            // Parse exceptions are only printed, and galleryItems is left
                            // unchanged.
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
    public void onChange() {
        if(choicedPhotos!=null&&!choicedPhotos.isEmpty()){
            class_gallery_clear_tv.setEnabled(true);
            class_gallery_save_tv.setEnabled(true);
            save_llay.setOnClickListener(this);
            clear_llay.setOnClickListener(this);
        }else{
            class_gallery_clear_tv.setEnabled(false);
            class_gallery_save_tv.setEnabled(false);
            save_llay.setOnClickListener(null);
            clear_llay.setOnClickListener(null);
        }
        boolean isHasSelected=false;
        for(Map.Entry<Integer,List<GalleryItemBean>> itement:choicedPhotos.entrySet()){
            if(itement.getValue().size()>0){
                isHasSelected=true;
            }
        }
        if(isHasSelected){
            bottom_opt_llay.setVisibility(View.VISIBLE);
        }else{
            bottom_opt_llay.setVisibility(View.GONE);
        }
    }


    /**
     * Clears this activity's and CommonGalleryFragment's static selections, hides the bar, then
     * calls onChange to disable the buttons and remove their listeners.
     */
    public void change2PreviewView(){
        CommonGalleryFragment.choicedPhotos.clear();
        change2PreviewModel();
        bottom_opt_llay.setVisibility(View.GONE);
        onChange();
    }
    /**
     * Type 2 goes to the image path and type 4 to the video path; a null bean or any other type is
     * ignored.
     */
    private void saveRes2local(GalleryItemBean itemBean){
        if(itemBean==null){
            return;
        }
        if(itemBean.getType()==2){
            saveImg2local(itemBean);
        }else if(itemBean.getType()==4){
            saveVideo2Local(itemBean);
        }


    }
    private void saveVideo2Local(GalleryItemBean videoitem) {
        // The dialog opened here is dismissed in each of the three callbacks.
        showLoadingDialog();
        FileUtil.saveVideo2LocalPhoto(videoitem, new CommonStatusListener<File>() {
            @Override
            public void onSuccess(final File commonresp) {
                // Dialog and toast work is posted with runOnUiThread, so the callback may arrive
                // on any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_videosaved)+commonresp.getAbsolutePath());
                    }
                });

                // Registers the saved file with the gallery; this runs on the callback's thread,
                // not in the posted Runnable.
                ImageLoadTool.galleryAddVideo(ClassAlbumActivity.this, commonresp);
            }

            @Override
            public void onError(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error) + e.getMessage());
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onFailure(final int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error) + code);
                    }
                });
                GLogger.vSuper(getClass().getSimpleName(),"onFailure "+code+" message "+message);
            }
        });
    }
    private void saveImg2local( GalleryItemBean itemBean) {

        // Named from the current time in whole seconds; for example, 1234567890123 ms gives
        // "JPEG1234567890.jpg".
        String fileName = "JPEG" + System.currentTimeMillis() / 1000 + ".jpg";

        File imgGlideCache= FileUtil.getImageFilePath(itemBean.getUrl());
        // A usable cached file is passed by path to scanDirToGallery under fileName. Otherwise the
        // cache File and the bean's origin URL go to saveImage2SysGallery.
        if(FileUtil.isLegalFile(imgGlideCache)){
            ImageLoadTool.scanDirToGallery(ClassAlbumActivity.this, imgGlideCache.getAbsolutePath(), fileName);
        }else{
            ImageLoadTool.getInstance().saveImage2SysGallery(ClassAlbumActivity.this,imgGlideCache,itemBean.getOrigin_url());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clear_llay:
                change2PreviewView();
                break;
            case R.id.save_llay:
                // Without write permission nothing is saved, and the selection is kept.
                if(!EasyPermissions.hasPermissions(ClassAlbumActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
                    return;
                }
                Set<Map.Entry<Integer,List<GalleryItemBean>>> entrySet=choicedPhotos.entrySet();
                for(Map.Entry<Integer,List<GalleryItemBean>> iteneetry:entrySet){

                    for(GalleryItemBean itembean:iteneetry.getValue()){
                        GLogger.dSuper("save_llay","itementry.getKey() "+iteneetry.getKey() +" value: "+itembean);
                       saveRes2local(itembean);
                    }
                }
                // Shown as soon as every save has been dispatched; video saves may still be
                // running at that point.
                ToastUtils.showToast("已保存");
                // Clears the selection once every save has been dispatched.
                change2PreviewView();
                break;
            case R.id.iv_head_left:
                this.finish();
                break;
        }
    }
}
