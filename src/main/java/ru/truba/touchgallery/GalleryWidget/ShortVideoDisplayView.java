/*
 * Shows one short video inside a RelativeLayout built from an inflated layout with a VideoView,
 * cover image, play button, spinning loading icon and progress bar. setDataSource picks the play
 * and cover URLs from a type-4 GalleryItemBean, then either shows the cover or starts playback at
 * once. startPlay and saveVideo both go through loadingVideo: an http, https or ftp URL is served
 * from a file under the app's video root if one is already there, or else downloaded with
 * NetworkUtils; any other string is played as a local path. Download results are posted back to
 * this view before it touches the UI, and the DisPlayerListener hears about start, pause and
 * errors. On detach or stopAndEnd, the target file of a download that never completed is deleted.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.ImageInfo;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * 播放短视频的view
 */
public class ShortVideoDisplayView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ShortVideoDisplayView";

    private LayoutInflater layoutInflater;

    private Context mContext;

    private VideoView videoView;

    private ImageView video_preview_play_iv;

    /**
     * Target file for the last network URL handed to loadingVideo; onDetachedFromWindow and
     * stopAndEnd read it together with isdownloadComplete to decide whether to delete it.
     */
    private File destFile;
    /**
     * Set to true on a cache hit or a successful download, and to false on onError or onFailure;
     * it stays false while a download is still running.
     */
    private boolean isdownloadComplete;

    private GalleryItemBean video;

    /**
     * A new animation is built on every startLoadingIcon call, so this only holds the latest one.
     */
    private RotateAnimation animation;
    private ImageView loading_iv;

    /**
     * video 的 播放url
     */
    private String video_play_url;
    /**
     * video 的 封面url
     */
    private String video_cover_url;

    /**
     * 都到缓存的地址
     */
    private File cachedFile;

    /**
     * video 的 封面iv
     */
    private ImageView videopreview_iv;

    /**
     * video 播放加载完成的监听器
     */
    private DisPlayerListener displayerlistener;

    private RelativeLayout video_root_rlay;

    private ProgressBar mProgressBar;

    private double mProgress;

    /**
     * All inflation happens here, so every view field is non-null once the constructor returns.
     */
    public ShortVideoDisplayView(Context context) {
        super(context);

        this.mContext = context;

        layoutInflater = LayoutInflater.from(mContext);

        initContainerView(layoutInflater);
    }

    private void initContainerView(LayoutInflater layoutInflater) {
        // Inflated with a null root, so the XML root's own layout params are dropped; the addView
        // call below supplies MATCH_PARENT in both directions instead.
        View v = layoutInflater.inflate(R.layout.common_shortvideo_view, null);

        video_root_rlay = (RelativeLayout) v.findViewById(R.id.video_root_rlay);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        loading_iv = (ImageView) v.findViewById(R.id.loading_iv);

        videoView = (VideoView) v.findViewById(R.id.videoView);
        videopreview_iv = (ImageView) v.findViewById(R.id.videopreview_iv);
        video_preview_play_iv = (ImageView) v.findViewById(R.id.video_preview_play_iv);
        // The play button starts out visible; clicking it while the cover is still showing starts
        // playback (see onClick).
        video_preview_play_iv.setVisibility(View.VISIBLE);
        video_preview_play_iv.setOnClickListener(this);

        this.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT));
    }

    /**
     * 初始化要播放的 短视频信息
     */
    public void setDataSource(GalleryItemBean video) {
        setDataSource(video, false);
    }

    /**
     * When needplay is true, playback starts right away and the cover is not loaded; otherwise
     * only the cover is loaded and playback waits for startPlay or a click.
     */
    public void setDataSource(GalleryItemBean video, boolean needplay) {

        // Only items whose type is 4 are accepted; anything else, or null, throws before any field
        // is changed.
        if (video == null || video.getType() != 4) {
            throw new IllegalArgumentException("setDataSource data src is null or  data type error : " + video);
        }
        this.video = video;

        // URLs are only refreshed when the item has a non-empty url; otherwise the fields keep
        // whatever an earlier call set, and startPlay uses those.
        if (!TextUtils.isEmpty(video.getUrl())) {

            // The play target prefers the origin URL and falls back to url, and both fields start
            // out equal; after a cache hit, loadingVideo replaces video_play_path with the local
            // file path.
            video_play_url = video.getOrigin_url();
            video_play_path = video.getOrigin_url();
            if (TextUtils.isEmpty(video_play_path)) {
                video_play_path = video.getUrl();
                video_play_url = video.getUrl();
            }

            video_cover_url = video.getCover();
            if (TextUtils.isEmpty(video_cover_url)) {
                video_cover_url = video.getCover_url();
            }

            // Cover fallback order is cover, then cover_url, then the video url whenever the
            // result is empty or does not start with "http"; for example a cover of "abc.jpg" with
            // no cover_url ends up as the video url.
            if (TextUtils.isEmpty(video_cover_url) || !video_cover_url.startsWith("http")) {
                // 有的时候封面表示为空，为防止意外用视频本身的url作为封面的url。
                video_cover_url = video.getUrl();
            }
            if (TextUtils.isEmpty(video_cover_url)) {
                video_cover_url = video.getCover();
            }

            GLogger.eSuper("video_play_url : " + video_play_url);
            GLogger.eSuper("video_cover_url : " + video_cover_url);

            // The cover is skipped when playing at once, because playback hides the cover view
            // anyway.
            if (!needplay) {// 播放状态不需要load 封面
                loadingPreViewImage();
            }
        }

        if (needplay) {
            startPlay();
        }
    }

    /**
     * What startPlay plays first: an origin or plain URL, or a local cached path once loadingVideo
     * has found the file on disk.
     */
    private String video_play_path;

    /**
     * 开始播放
     */
    public void startPlay() {
        // A local path set by an earlier cache hit wins over the remote URL, so the second play
        // skips both the download and the cache check.
        if (!TextUtils.isEmpty(video_play_path)) {
            loadingVideo(video_play_path);
        } else {
            loadingVideo(video_play_url);
        }
    }

    /**
     * 保存源文件
     */
    public void saveVideo() {
        // With a data source set, saving always goes through loadingVideo in download mode, which
        // only shows the saved path if the file is already cached; the else branch is reached only
        // when setDataSource was never called.
        if (video != null) {
            loadingVideo(video_play_url, true);
        } else {
            if (cachedFile != null) {
                ToastUtils.showToast(getContext().getString(R.string.common_str_shortvideo_videosaved) + cachedFile.getAbsolutePath());
            } else {
                loadingVideo(video_play_url, true);
            }
        }

    }

    /**
     * 开始网络加载视频
     *
     * @param videourl 可以为网络url 或者直接为本地视频地址。
     */
    private void loadingVideo(String videourl) {
        loadingVideo(videourl, false);
    }

    /**
     * 开始网络加载视频
     *
     * @param download 是否为下载视频
     */
    private void loadingVideo(String videourl, final boolean download) {
        // Every path below, including the catch in playVideo, dismisses this icon again.
        startLoadingIcon();

        // Only these three schemes take the cache-or-download route; any other string, null or
        // empty included, is treated as a local file path.
        if (!TextUtils.isEmpty(videourl) && (videourl.startsWith("http://") || videourl.startsWith("https://") || videourl.startsWith
                ("ftp://"))) {

            //LocalCacheVideo 是否存在
            destFile = getVideoFilePath(videourl);

            // On a cache hit the local path is stored for later startPlay calls and the flag is
            // set, so the file is never deleted on detach.
            if (FileUtil.isLegalFile(destFile)) {
                video_play_path = destFile.getAbsolutePath();
                video_cover_url = video.getCover_url();
                cachedFile = destFile;
                isdownloadComplete = true;

                dismissLoadingIcon();

                if (download) {
                    ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_videosaved) + cachedFile
                            .getAbsolutePath());
                } else {
                    playVideo(cachedFile.getAbsolutePath());
                }
                return;
            }

            // The callbacks store cachedFile and the flag directly, but post every UI step to this
            // view's message queue.
            NetworkUtils.downloadFile(videourl, destFile, new CommonStatusListener<File>() {

                @Override
                public void onSuccess(final File mediaFile) {
                    cachedFile = mediaFile;
                    isdownloadComplete = true;

                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingIcon();
                            if (download) {
                                ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_videosaved) +
                                        cachedFile.getAbsolutePath());
                            } else {
                                playVideo(cachedFile.getAbsolutePath());
                            }
                        }
                    });
                }

                // In play mode the error message is both shown in a toast and passed to the
                // listener; in save mode it only appears in a toast.
                @Override
                public void onError(final Exception e) {
                    e.printStackTrace();
                    isdownloadComplete = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingIcon();

                            if (download) {
                                ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error)
                                        + e.getMessage());
                            } else {
                                ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_playing_error) + e
                                        .getMessage());

                                if (displayerlistener != null)
                                    displayerlistener.onError(e.getMessage());
                            }

                        }
                    });
                }

                // Same as onError, but the toast carries the status code and the listener receives
                // an empty string.
                @Override
                public void onFailure(final int code, String message) {
                    GLogger.vSuper(getClass().getSimpleName(), "onFailure " + code + " message " + message);
                    isdownloadComplete = false;

                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingIcon();

                            if (download) {
                                ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error)
                                        + code);
                            } else {
                                ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_playing_error)
                                        + code);
                                if (displayerlistener != null)
                                    displayerlistener.onError("");
                            }

                        }
                    });
                }

            });

        } else {// 本地视频
            // A local path is never copied, so in save mode this branch only hides the loading
            // icon.
            dismissLoadingIcon();
            if (!download) {
                playVideo(videourl);
            }
        }
    }

    /**
     * 获取视频文件的目的文件
     */
    private File getVideoFilePath(String videourl) {
        String videoFileName;
        if (videourl.endsWith(".mp4")) {
            videoFileName = videourl.substring(videourl.lastIndexOf("/") + 1);
        } else {
            videoFileName = System.currentTimeMillis() + ".mp4";
        }

        GLogger.dSuper("loadingVideo", "videoFileName-->>> " + videoFileName);

        // The resource directories are set up lazily the first time the video root is missing.
        if (PathUtils.getInstance().getRootVideoPath() == null) {
            PathUtils.getInstance().initResourceDirs(mContext);
            return new File(PathUtils.getInstance().getRootVideoPath(), videoFileName);
        } else {
            return new File(PathUtils.getInstance().getRootVideoPath(), videoFileName);
        }
    }

    /**
     * 实现视频播放
     *
     * @param path 视频文件路径
     */
    private void playVideo(String path) {
        try {
            // An empty click listener makes the root view clickable, so it consumes touches during
            // playback instead of letting them fall through to the views beneath.
            video_root_rlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            videoView.setVideoPath(path);

            // A new MediaController is attached on every play.
            MediaController mediaController = new MediaController(mContext);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
            videoView.start();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_playing_error) + e.getMessage());
            e.printStackTrace();
            dismissLoadingIcon();

            if (displayerlistener != null)
                displayerlistener.onError(e.getMessage());
        }

    }

    /**
     * 开始播放
     */
    private void playVideo() {
        setProgressBar((int) mProgress);

        video_preview_play_iv.removeCallbacks(hidden);

        video_preview_play_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_short_video_pause));
        video_preview_play_iv.postDelayed(hidden, 1000);
    }

    /**
     * 暂停播放
     */
    private void pauseVideo() {
        mProgressBar.removeCallbacks(progressRunnable);

        video_preview_play_iv.removeCallbacks(hidden);

        video_preview_play_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_short_video_play));
        video_preview_play_iv.setVisibility(VISIBLE);

        if (displayerlistener != null)
            displayerlistener.onPause();
    }

    /**
     * 开始加载环
     */
    private void startLoadingIcon() {
        // The ring rotates 0 to 360 degrees around its own centre, one turn every 800 ms, linearly
        // and with no end until clearAnimation in dismissLoadingIcon.
        loading_iv.setVisibility(VISIBLE);

        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF,
                0.5f);// 设置图片旋转动画 参数：开始角度，转到的角度，x轴的参照类型，x轴的值，y轴的参照类型，y轴的值
        animation.setDuration(800);// 设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);// 设置无限循环
        animation.setRepeatMode(Animation.RESTART);// 循环类型
        animation.setInterpolator(new LinearInterpolator());// 平滑插值器
        loading_iv.setAnimation(animation);
        loading_iv.startAnimation(animation);
    }

    /**
     * 加载封面图片
     */
    private void loadingPreViewImage() {
        // Screen size is captured once as finals so the async callbacks can size the cover view.
        final int widthPixels = getResources().getDisplayMetrics().widthPixels;
        final int heightPixels = getResources().getDisplayMetrics().heightPixels;

        GLogger.eSuper("video_cover_url : " + video_cover_url);

        ImageLoadTool.getInstance().loadVideoPreview(ImageInfo.removeAfterFix(video_cover_url), new
                SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        // On cancel or failure the cover view becomes a centred square as wide as
                        // the screen and shows the library's default loading or fail drawable.
                        LayoutParams mImgViewLayoutParams = new LayoutParams(widthPixels, widthPixels);
                        mImgViewLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                        videopreview_iv.setLayoutParams(mImgViewLayoutParams);

                        videopreview_iv.setImageDrawable(ImageLoadTool.optionsdefault_circle_picture.getImageOnLoading
                                (videopreview_iv.getResources()));
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        LayoutParams mImgViewLayoutParams = new LayoutParams(widthPixels, widthPixels);
                        mImgViewLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                        videopreview_iv.setLayoutParams(mImgViewLayoutParams);

                        videopreview_iv.setImageDrawable(ImageLoadTool.optionsdefault_circle_picture.getImageOnFail
                                (videopreview_iv.getResources()));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        // A null bitmap gets the fail drawable, but keeps its current size and
                        // visibility.
                        if (loadedImage == null) {
                            GLogger.eSuper("loadedImage is null ");
                            videopreview_iv.setImageDrawable(ImageLoadTool.optionsdefault_circle_picture.getImageOnFail
                                    (videopreview_iv.getResources()));
                            return;
                        }

                        // Wide or square images fit the screen width: on a 1080 px wide screen a
                        // 1920x1080 bitmap gives a height of 1080*1080/1920 = 607 after integer
                        // division. Tall images fit the screen height instead: on a 1920 px tall
                        // screen a 720x1280 bitmap gives a width of 1920*720/1280 = 1080.
                        if (loadedImage.getWidth() >= loadedImage.getHeight()) {//如果图片的宽大于它的高
                            int height = (widthPixels * loadedImage.getHeight()) / loadedImage.getWidth();//设置图片等比例
                            LayoutParams mImgViewLayoutParams = new LayoutParams(widthPixels, height);
                            mImgViewLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                            videopreview_iv.setLayoutParams(mImgViewLayoutParams);
                        } else if (loadedImage.getWidth() < loadedImage.getHeight()) {
                            int width = (heightPixels * loadedImage.getWidth()) / loadedImage.getHeight();//设置图片等比例
                            LayoutParams mImgViewLayoutParams = new LayoutParams(width, heightPixels);
                            mImgViewLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                            videopreview_iv.setLayoutParams(mImgViewLayoutParams);
                        }

                        videopreview_iv.setImageBitmap(loadedImage);
                        videopreview_iv.setBackgroundResource(R.color.transparent);
                        videopreview_iv.setVisibility(VISIBLE);
                    }
                });

    }

    /**
     * 取消加载环
     */
    private void dismissLoadingIcon() {
        // The cover is hidden along with the icon; onClick relies on this, because a hidden cover
        // means playback has already been started once.
        if (loading_iv != null) {
            loading_iv.clearAnimation();
            loading_iv.setVisibility(GONE);
        }

        if (videopreview_iv != null)
            videopreview_iv.setVisibility(GONE);
    }

    /**
     * Hides the play button and reports playback start to the listener; it runs as a delayed
     * callback posted on the play button.
     */
    private Runnable hidden = new Runnable() {
        @Override
        public void run() {
            video_preview_play_iv.setVisibility(INVISIBLE);

            if (displayerlistener != null) {
                displayerlistener.onStart();
            }
        }
    };

    /**
     * Shows the play button again and reports a pause; in the code here it is only ever removed
     * from the queue, in onDetachedFromWindow.
     */
    private Runnable show = new Runnable() {
        @Override
        public void run() {
            video_preview_play_iv.setVisibility(VISIBLE);

            if (displayerlistener != null) {
                displayerlistener.onPause();
            }
        }
    };

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GLogger.dSuper(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        GLogger.dSuper(TAG, "onDisplayHint-->> " + hint);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A file whose download is still running or has failed is deleted here, so no half-written
        // video stays in the cache to be mistaken for a hit later.
        if (!isdownloadComplete && destFile != null) {
            GLogger.dSuper("onDetachedFromWindow", "isdownloadComplete : " + isdownloadComplete + " destFile: " +
                    destFile);
            FileUtil.deleteFiles(destFile);
        }

        // Pending delayed callbacks are removed so they cannot touch views or the listener after
        // detach.
        video_preview_play_iv.removeCallbacks(hidden);
        video_preview_play_iv.removeCallbacks(show);

        mProgressBar.removeCallbacks(progressRunnable);
        videoPlayEnd();
    }

    /**
     * Performs the same unfinished-download cleanup as detaching, but leaves any queued callbacks
     * in place.
     */
    public void stopAndEnd() {
        if (!isdownloadComplete && destFile != null) {
            GLogger.dSuper("onDetachedFromWindow", "isdownloadComplete : " + isdownloadComplete + " destFile: " +
                    destFile);
            FileUtil.deleteFiles(destFile);
        }

        videoPlayEnd();
    }

    private void playOrResume() {
    }

    private void videoPlayEnd() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_preview_play_iv:
                // TODO 播放按钮 判断视频播放状态
                if (videopreview_iv.getVisibility() == VISIBLE) {
                    video_preview_play_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_short_video_pause));
                    video_preview_play_iv.setVisibility(INVISIBLE);
                    startPlay();
                } else {
                    playOrResume();
                }
                break;
            default:
                break;
        }
    }

    public void setOnVideoViewTouchListener(View.OnTouchListener onTouchListener) {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public DisPlayerListener getDisplayerlistener() {
        return displayerlistener;
    }

    /**
     * May be null; every call site checks for null before notifying.
     */
    public void setDisplayerlistener(DisPlayerListener displayerlistener) {
        this.displayerlistener = displayerlistener;
    }

    private void setProgressBar(int progress) {
        mProgressBar.removeCallbacks(progressRunnable);

        mProgress = progress;

        mProgressBar.postDelayed(progressRunnable, 500);
    }

    /**
     * onStart comes from the hidden runnable; onPause comes from pauseVideo and the show runnable;
     * onError receives the exception message, or an empty string when a download fails with a
     * status code.
     */
    public interface DisPlayerListener {
        /**
         * 播放开始的时候回调
         */
        void onStart();

        void onPause();

        void onError(String errorStr);
    }
}
