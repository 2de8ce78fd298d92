/*
 * Pages through media items in a ViewPager, building a VodPlayerView for video items and an
 * ImageView for image items on demand. Items come either as a MediaItemBean list or as plain image
 * URLs wrapped into image beans. Tapping an image opens ShowBigImageViewPager with the URLs of all
 * image items and an index adjusted for a video entry. The most recently built video view is
 * exposed through getVodPlayerView and cleared when a video page is destroyed.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.classcircle.MediaItemBean;
import com.jalmeza.android.parent.ui.ShowBigImageViewPager;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.media.VodPlayerView;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter extends PagerAdapter {

    /**
     * Holds the player built by the latest instantiateItem call for a video item; destroying any
     * video page sets it back to null.
     */
    private VodPlayerView vodPlayerView;


    public VodPlayerView getVodPlayerView(){
        return vodPlayerView;
    }

    private Context mContext;
    private List<MediaItemBean> medialist;

    public DetailPagerAdapter(BaseActivity mContext, List<MediaItemBean> medialist) {
        this.mContext = mContext;
        this.medialist = medialist;
    }

    /**
     * Each URL becomes an image-typed bean; a null list gives an empty pager.
     */
    public DetailPagerAdapter(Context mContext, List<String> imageUrls) {
        this.mContext = mContext;
        this.medialist = new ArrayList<>();
        if (imageUrls != null) {
            for (String url : imageUrls) {
                MediaItemBean item = new MediaItemBean();
                item.setRes_type(MediaItemBean.res_type_img);
                item.setRes_url(url);
                medialist.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return medialist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page is its own key, because instantiateItem returns the very view it added.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final MediaItemBean mediaItemBean = medialist.get(position);
        if (mediaItemBean.isVideo()){
            vodPlayerView = new VodPlayerView(mContext);
            // The video page is inserted as the first child of the container.
            container.addView(vodPlayerView,0);
            GLogger.dSuper("instantiateItem","resURL : "+mediaItemBean.getRes_url()+" getRes_ConverUrl "+mediaItemBean.getRes_ConverUrl());
            vodPlayerView.setDataSource(mediaItemBean.getRes_url(),mediaItemBean.getRes_ConverUrl());
            return vodPlayerView;
        }else if (mediaItemBean.isImg()){
            ImageView imageView= new ImageView(mContext);
            ImageLoadTool.getInstance().loadImageDefaultPicture2(imageView, mediaItemBean.getRes_url());
            // Inserts before the last existing child; with an empty container the index is -1,
            // which addView treats as appending at the end.
            container.addView(imageView,container.getChildCount() - 1);
            imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turns the pager position into an index in the image-only list, e.g. one
                        // video plus two images makes a tap on position 2 give index 1; the shift
                        // is one whenever any video exists, wherever it sits.
                        int pos = position;
                        if (position >= 1){
                            if (containsVideo()){
                                pos = position-1;
                            }
                        }
                        goDisplayDetailsImage(pos,getImgUrlList());
                    }
                });
            return imageView;
        }
        // Items that are neither video nor image get a bare View that is never added to the
        // container.
        return new View(mContext);
    }

    private boolean containsVideo() {
        for (MediaItemBean mediaItemBean : medialist) {
            if (mediaItemBean.isVideo()) return true;
        }
        return false;
    }

    private ArrayList<String> getImgUrlList() {
        ArrayList<String> imgUrlList = new ArrayList<>();
        for (MediaItemBean mediaItemBean : medialist) {
            if (mediaItemBean.isImg()) imgUrlList.add(mediaItemBean.getRes_url());
        }
        return imgUrlList;
    }

    /**
     * Starts the preview activity with the image URLs under "images", the start index under
     * "position", and the display-only flag.
     */
    private void goDisplayDetailsImage(int postion, ArrayList<String> media_imagelist) {
        Intent intent = new Intent(mContext, ShowBigImageViewPager.class);
        intent.putExtra("images", media_imagelist);// 选择的画廊图片
        intent.putExtra("position", postion);// 点击跳转的图片位置
        intent.putExtra(ShowBigImageViewPager.FLAG_DISPLAY, ShowBigImageViewPager.FLAG_JUST_DISPLAY);
        mContext.startActivity(intent);// 大图切换
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                @NonNull Object object) {
        GLogger.dSuper("destroyItem","position: "+position);
        // The item type is looked up again by position to choose which view cast to remove.
        MediaItemBean mediaItemBean = medialist.get(position);
        if (mediaItemBean.isVideo()){
            container.removeView((VodPlayerView) object);
            vodPlayerView = null;
        }else if (mediaItemBean.isImg()){
            container.removeView((ImageView) object);
        }
    }
}
