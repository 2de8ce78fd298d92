/*
 * Shows one lesson gallery item, either as a still image or as a video player with a cover picture
 * and a play button. getInstance packs the item, the lesson state and a position into the
 * arguments, and onCreateView reads them back to set up the bound views. For images, a tap opens a
 * full viewer over the lesson's resources, skipping type 4 items. For videos, the play button
 * hides the cover and starts playback. Pausing the fragment or hiding it from the user releases
 * playback and restores the cover. Playback events hide or show the title of a hosting
 * CourseDetailOldActivity.
 */
package com.jalmeza.android.parent.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.course.CourseDetailOldActivity;
import com.jalmeza.android.parent.ui.course.state.ILessonState;
import com.jalmeza.android.parent.utils.CustomJzvdStd;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.JZMediaIjk;

import java.util.ArrayList;
import java.util.List;

public class CourseImageFragment extends BaseFragment {
    @BindView(R.id.jzvd)
    CustomJzvdStd mJzvd;
    @BindView(R.id.image_iv)
    ImageView mImageIv;
    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.play_iv)
    ImageView mPlayIv;

    /**
     * Starts as the passed position and, for images, is replaced by the item's index in the list
     * sent to the viewer.
     */
    private int mPosition;
    private View rootView;
    boolean isVisibleToUser;
    private GalleryItemBean model;
    private ILessonState mState;
    /**
     * Created only for non-image items.
     */
    private JZMediaIjk mJzMediaInterface;

    /**
     * The keys "data", "state" and "position" must match the ones read in onCreateView, and state
     * must be Serializable to go into the Bundle.
     */
    public static CourseImageFragment getInstance(GalleryItemBean model, ILessonState state, int position) {
        CourseImageFragment fragment = new CourseImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        bundle.putSerializable("state", state);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound views are used below as soon as this returns, so they must be ready by this
        // point.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (GalleryItemBean) bundle.getSerializable("data");
            mState = (ILessonState) bundle.getSerializable("state");
            mPosition = bundle.getInt("position");

            if (model != null) {
                // Only type 2 takes the image path; every other type, type 4 included, is set up
                // as a video.
                if (model.getType() == 2) {//图片
                    mJzvd.setVisibility(View.INVISIBLE);
                    mPlayIv.setVisibility(View.INVISIBLE);
                    mCoverIv.setVisibility(View.INVISIBLE);
                    ImageLoadTool.getInstance().loadImageDefaultPicture(mImageIv, model.getUrl());
                    ImageLoadTool.getInstance().loadImageDefaultPicture(mImageIv, model.getUrl());
                    List<GalleryItemBean> list = new ArrayList<>();
                    int temp = 0;
                    // Keeps every resource that is not type 4, and sets mPosition to the full-list
                    // index of the last kept resource whose URL matches this item. If no URL
                    // matches, the argument position stays in mPosition.
                    for (int i=0;i< mState.getResource().size();i++) {
                        if (mState.getResource().get(i).getType()!=4) {
                            list.add(mState.getResource().get(i));
                            if (TextUtils.equals(model.getUrl(),mState.getResource().get(i).getUrl())) {
                                mPosition = i;
                            }
                        }else {
                            temp++;
                        }
                    }
                    // Resources [A, hidden, B, C] with this item being C give i = 3 and temp = 1,
                    // so mPosition = 2, which is C's index in the filtered list [A, B, C].
                    mPosition = mPosition - temp;//减去隐藏的
                    // The lambda reads mPosition when the image is clicked, not when the listener
                    // is made.
                    mImageIv.setOnClickListener(v -> CommonPicVideoShowActivity.openActivity(mContext, list, mPosition, false, true));//开启查看页面
                } else {
                    // An empty ColorDrawable clears the image so the video views show through.
                    mImageIv.setImageDrawable(new ColorDrawable());
                    mPlayIv.setVisibility(View.VISIBLE);
                    mCoverIv.setVisibility(View.VISIBLE);
                    mJzvd.setVisibility(View.VISIBLE);
                    mJzMediaInterface = new JZMediaIjk(mJzvd);
                    // Start hides the host title, pause shows it again, and clicks are ignored.
                    mJzMediaInterface.setVideoListener(new JZMediaIjk.VideoListener() {
                        @Override
                        public void onStart() {
                            hideTitle();
                        }

                        @Override
                        public void onPause() {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof CourseDetailOldActivity) {
                                ((CourseDetailOldActivity)activity).showTitle();
                            }
                        }

                        @Override
                        public void onClick() {
                        }
                    });
                    // Empty title, screen mode 0, using the IJK media wrapper made above.
                    mJzvd.setUp(model.getUrl(),"", 0, mJzMediaInterface);//播放器
                    // The player's own thumbnail is hidden because mCoverIv shows the cover.
                    mJzvd.thumbImageView.setVisibility(View.INVISIBLE);
                    mJzvd.fullscreenButton.setImageResource(R.drawable.icon_vod_fullscreen);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.seekbar_bg);
                    mJzvd.progressBar.setProgressDrawable(drawable);
                    // A height of zero collapses the thin bottom progress bar.
                    ViewGroup.LayoutParams layoutParams = mJzvd.bottomProgressBar.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.height = 0;
                    mJzvd.bottomProgressBar.setLayoutParams(layoutParams);
                    ImageLoadTool.getInstance().loadImageDefaultPicture(mCoverIv, model.getCover_url());
                }
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static call, so it stops whatever Jzvd video is playing, not just this fragment's.
        Jzvd.releaseAllVideos();
        // Video items go back to showing the cover and play button, so the next visit starts from
        // the cover.
        if (model != null && model.getType() != 2) {
            mCoverIv.setVisibility(View.VISIBLE);
            mPlayIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_image;
    }

    @OnClick(R.id.play_iv)
    public void onClick(View view) {
        // The overlays are hidden first so they do not cover the player once it starts.
        mCoverIv.setVisibility(View.INVISIBLE);
        mPlayIv.setVisibility(View.INVISIBLE);
        mJzvd.startVideo();
        hideTitle();
    }

    /**
     * Does nothing when the host is any activity other than CourseDetailOldActivity.
     */
    private void hideTitle() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CourseDetailOldActivity) {
            ((CourseDetailOldActivity)activity).setHideTitle();
        }
    }

    /**
     * The hint can come before onCreateView, when rootView is still null, so the views are touched
     * only after the guard.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        //设置不可见
        if (rootView == null) {
            return;
        }
        // Becoming hidden, as when paging away, gets the same cleanup as onPause.
        if (!isVisibleToUser)  {
            Jzvd.releaseAllVideos();
            if (model != null && model.getType() != 2) {
                mCoverIv.setVisibility(View.VISIBLE);
                mPlayIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
