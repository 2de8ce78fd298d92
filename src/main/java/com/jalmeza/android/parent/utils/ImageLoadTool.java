/*
 * Displays remote images in ImageViews through one shared Universal Image Loader instance, and
 * through Glide in one method, using static DisplayImageOptions presets that set placeholder
 * drawables, caching, and circular or rounded-corner drawing. Several loaders resize the target
 * view once the bitmap's real size is known: the longer side is capped at a fraction of the screen
 * width, and the layout params are rebuilt to match the parent's type. Other methods write bitmaps
 * to JPEG files, copy a disk-cache hit or download a file and then ask the media scanner to index
 * it, insert images into MediaStore, and move videos to DCIM. Callers reach the shared object
 * through getInstance. The presets and corner radii are static and are built at class load, so
 * AppContext.getInstance() must already return a live context by then.
 */
package com.jalmeza.android.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.ImageInfo;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.filemovement.Callback;
import com.jalmeza.android.parent.utils.filemovement.FileMoveManager;
import com.jalmeza.android.parent.widget.RoundRadiusCornerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoadTool {

    /**
     * Corner radii are converted from dp to pixels once, at class load, using the application's
     * resources. The displayers below cast them with (int), which truncates, so a value of 4.5
     * becomes 4.
     */
    private static float cornerObserverNote = DensityUtils.dp2px(AppContext.getInstance().getResources(), 4.0F);
    private static float cornerDiscover = DensityUtils.dp2px(AppContext.getInstance().getResources(), 3.0F);
    private static float cornerTimerecord = DensityUtils.dp2px(AppContext.getInstance().getResources(), 2.0F);
    /**
     * Universal Image Loader's process-wide singleton. The library must be initialized with a
     * configuration before any display or load call here, or it throws.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to every thread.
     */
    private static volatile ImageLoadTool imageLoadTool;

    /**
     * Lazily creates the single shared instance. The outer null test skips locking once the
     * instance exists, and the inner test stops two threads that both passed the outer test from
     * each creating an object.
     */
    public static ImageLoadTool getInstance() {
        // This fast path reads the volatile field without taking the lock.
        if (imageLoadTool == null) {
            synchronized (ImageLoadTool.class) {
                // Checked again under the class lock, because another thread may have created the
                // instance while this one was waiting.
                if (imageLoadTool == null) {
                    imageLoadTool = new ImageLoadTool();
                }
            }
        }
        // Every caller gets the same object, and therefore shares the same imageLoader field.
        return imageLoadTool;
    }


    /**
     * Banner preset: the same drawable stands in for loading, an empty URI and failure. It uses
     * memory and disk caching and applies EXIF rotation, with no cropping displayer.
     */
    public static final DisplayImageOptions optionsbanner_picture = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tools_banner)
            .showImageForEmptyUri(R.drawable.tools_banner)
            .showImageOnFail(R.drawable.tools_banner)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    /**
     * CircleBitmapDisplayer draws the bitmap clipped to a circle. The large teacher icon is the
     * placeholder in all three states.
     */
    public static final DisplayImageOptions optionsdefaultTeacher_Small = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.common_default_icon_teacher_big)
        .showImageForEmptyUri(R.drawable.common_default_icon_teacher_big)
        .showImageOnFail(R.drawable.common_default_icon_teacher_big)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(new CircleBitmapDisplayer())
        .considerExifParams(true).build();

    /**
     * Rounded corners use cornerDiscover, a radius converted from 3 dp and then truncated to whole
     * pixels.
     */
    public static final DisplayImageOptions discover_list_picture = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_category_list_placeholder)
            .showImageForEmptyUri(R.drawable.icon_category_list_placeholder)
            .showImageOnFail(R.drawable.icon_category_list_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer((int) cornerDiscover))
            .build();

    /**
     * Circular avatar preset. Its settings are identical to default_parent_opt below.
     */
    public static final DisplayImageOptions default_userinfo_opt = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_fmember_headicon)
            .showImageForEmptyUri(R.drawable.icon_common_default_fmember_headicon)
            .showImageOnFail(R.drawable.icon_common_default_fmember_headicon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer()).build();


    /**
     * Circular child avatar that falls back to the default child head icon when loading, when the
     * URI is empty and on failure.
     */
    public static final DisplayImageOptions default_childinfo_opt = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_child_headicon)
            .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon)
            .showImageOnFail(R.drawable.icon_common_default_child_headicon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer()).build();

    /**
     * Same drawable, caching and circle displayer as default_userinfo_opt.
     */
    public static final DisplayImageOptions default_parent_opt = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_fmember_headicon)
            .showImageForEmptyUri(R.drawable.icon_common_default_fmember_headicon)
            .showImageOnFail(R.drawable.icon_common_default_fmember_headicon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer()).build();



    /**
     * This preset alone uses separate drawables: one while loading, another for an empty URI or a
     * failure. EXACTLY_STRETCHED scales the decoded bitmap to exactly the target view's size, even
     * when that means enlarging it. Corners are rounded with cornerTimerecord, converted from 2
     * dp.
     */
    public static final DisplayImageOptions timerecord_picture = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.common_timerecord_ph_loadimg)
            .showImageForEmptyUri(R.drawable.common_timerecord_ph_noimg)
            .showImageOnFail(R.drawable.common_timerecord_ph_noimg)
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer((int) cornerTimerecord))
            .build();


    /**
     * Same scaling and 2 dp rounded corners as timerecord_picture, but with the child head icon in
     * all three states.
     */
    public static final DisplayImageOptions baby_head_picture = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_child_headicon)
            .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon)
            .showImageOnFail(R.drawable.icon_common_default_child_headicon)
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer((int) cornerTimerecord))
            .build();

    /**
     * Uses the large child head icon and draws it clipped to a circle instead of rounding its
     * corners.
     */
    public static final DisplayImageOptions baby_head_picture_circle = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_child_headicon_big)
            .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon_big)
            .showImageOnFail(R.drawable.icon_common_default_child_headicon_big)
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer())
            .build();


    /**
     * cacheInMemory(false) means each display decodes again from the disk cache instead of reusing
     * a bitmap held in memory.
     */
    public static final DisplayImageOptions optionsdefault_picture = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_common_default_fmember_headicon)
            .showImageForEmptyUri(R.drawable.icon_common_default_fmember_headicon)
            .showImageOnFail(R.drawable.icon_common_default_fmember_headicon)
            .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();


    /**
     * No displayer is set here, so the bitmap is shown uncropped. RGB_565 uses 2 bytes per pixel
     * instead of ARGB_8888's 4 and drops alpha. IN_SAMPLE_POWER_OF_2 downsamples by halving during
     * decode. Loading starts 100 ms after the request. Only the disk cache is used.
     */
    public static final DisplayImageOptions optionsdefault_circle_picture = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.cart_item_default)
        .showImageForEmptyUri(R.drawable.cart_item_default)
        .showImageOnFail(R.drawable.cart_item_default)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(false).cacheOnDisk(true)
        .considerExifParams(true)
        .build();

    /**
     * Same placeholder, caching and circle displayer as optionsdefaultTeacher_Small.
     */
    public static final DisplayImageOptions default_teacher_headicon = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.common_default_icon_teacher_big)
            .showImageForEmptyUri(R.drawable.common_default_icon_teacher_big)
            .showImageOnFail(R.drawable.common_default_icon_teacher_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer()).build();


    /**
     * Plain preset that shows R.drawable.f3f in all three states, with both caches and EXIF
     * rotation and no displayer.
     */
    public static final DisplayImageOptions default_f3f = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.f3f)
            .showImageForEmptyUri(R.drawable.f3f)
            .showImageOnFail(R.drawable.f3f)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    /**
     * 加载画廊照片
     */
    public static final DisplayImageOptions optionsdefault_picture_loadgallery = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(false)
        .build();

    /**
     * 加载画廊相册照片
     */
    public static final DisplayImageOptions optionsdefault_picture_album_loadgallery = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(false)
        .build();

    /**
     * 相册圆角
     */
    public static final DisplayImageOptions roundedCenterCropOptions = new DisplayImageOptions.Builder()
        .displayer(new RoundedCenterBitmapDisplayer(DensityUtils.dp2px(AppContext.getInstance(), 6.0F), 1.0F))
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .cacheInMemory(true)//设置下载的图片是否缓存在内存中
        .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    /**
     * 相册图片 list_gallery
     */
    public static final DisplayImageOptions optionsdefault_picture_loadgallery_album = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(false)
        .build();


    /**
     * 图片预览界面 preview
     */
    public static final DisplayImageOptions optionsdefault_picture_preview = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_common_img_default_loading)
        .showImageForEmptyUri(R.drawable.icon_common_img_default_failure)
        .showImageOnFail(R.drawable.icon_common_img_default_failure)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(false)
        .build();


    //加载孩子的小头像-家长圈孩子
    public static final DisplayImageOptions optionsdefaultChildIcon_Small = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_common_default_child_headicon)
        .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon)
        .showImageOnFail(R.drawable.icon_common_default_child_headicon)
        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new CircleBitmapDisplayer())
        .build();


    /**
     * 加载聊天列表的图片
     */
    public static final DisplayImageOptions optionsdefault_picture_loadmsglist = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .delayBeforeLoading(100)
        .cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(false)
        .build();

    //加载孩子的大头像
    public static final DisplayImageOptions optionsdefaultChild_Big = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_common_default_child_headicon)
        .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon)
        .showImageOnFail(R.drawable.icon_common_default_child_headicon)
        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
        .build();


    //加载孩子的小头像
    public static final DisplayImageOptions optionsdefaultChild_Small = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_common_default_child_headicon)
        .showImageForEmptyUri(R.drawable.icon_common_default_child_headicon)
        .showImageOnFail(R.drawable.icon_common_default_child_headicon)
        .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
        .build();

    //加载班级的小头像
    public static final DisplayImageOptions optionsdefaultClass_Small = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon_album_img)
        .showImageForEmptyUri(R.drawable.icon_album_img)
        .showImageOnFail(R.drawable.icon_album_img)
        .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .considerExifParams(true)
        .build();


    /**
     * Cart item preset with no displayer and no scale type, so the library's default scaling
     * applies.
     */
    public static final DisplayImageOptions optionsdefaultCart = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.cart_item_default)
            .showImageForEmptyUri(R.drawable.cart_item_default)
            .showImageOnFail(R.drawable.cart_item_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /**
     * The radius 5 is passed as raw pixels and is not converted from dp, so the rounding looks
     * smaller on denser screens.
     */
    public static final DisplayImageOptions pop_dialog_item_bg = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.f3f)
        .showImageForEmptyUri(R.drawable.f3f)
        .showImageOnFail(R.drawable.f3f)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(5))
        .build();


    /**
     * Each displayImage call below binds the URL to the view. Universal Image Loader cancels any
     * earlier task for the same view and shows the preset's loading drawable straight away. A null
     * or empty URL shows the empty-URI drawable.
     */
    public void loadImageTeacherSmall(ImageView imageView, String urlString) {
        // The result is drawn as a circle and cached in memory and on disk.
        imageLoader.displayImage(urlString, imageView, optionsdefaultTeacher_Small);
    }

    public void loadImageUserInfo(ImageView imageView, String urlString) {
        // Circular family-member avatar.
        imageLoader.displayImage(urlString, imageView, default_userinfo_opt);
    }

    public void loadImageBannerPicture(ImageView imageView, String urlString) {
        // Banner image with no cropping.
        imageLoader.displayImage(urlString, imageView, optionsbanner_picture);
    }

    public void loadImageBannerPicture(ImageView imageView, String urlString, ImageLoadingListener listener) {
        // Same as the overload above, but the caller's listener also receives start, fail,
        // complete and cancel events.
        imageLoader.displayImage(urlString, imageView, optionsbanner_picture, listener);
    }

    public void loadBabyHead(ImageView imageView, String urlString) {
        // Child avatar stretched to exactly the view's size, with 2 dp corners.
        imageLoader.displayImage(urlString, imageView, baby_head_picture);
    }

    public void loadBabyHeadCircle(ImageView imageView, String urlString) {
        // Child avatar stretched to the view's size and clipped to a circle.
        imageLoader.displayImage(urlString, imageView, baby_head_picture_circle);
    }

    public void loadImageChildIconSmall(ImageView imageView, String url){
        // Circular small child avatar that uses the default child head icon as its fallback.
        imageLoader.displayImage(url,imageView,optionsdefaultChildIcon_Small);
    }


    /**
     * The caller supplies the options. This does the same as load below.
     */
    public void loadImageObserverNote(ImageView imageView, String urlString, DisplayImageOptions opt) {
        imageLoader.displayImage(urlString, imageView, opt);
    }

    /**
     * General form for callers that pick one of the static presets or build their own.
     */
    public void load(ImageView imageView, String url, DisplayImageOptions ops) {
        imageLoader.displayImage(url, imageView, ops);
    }

    public void loadF3f(ImageView imageView, String url) {
        // Shows R.drawable.f3f until the image arrives or if it fails.
        imageLoader.displayImage(url, imageView, default_f3f);
    }

    public void loadF3fPopbg(ImageView imageView, String path) {
        // Rounded with a fixed 5 px radius and stretched to the view's size.
        imageLoader.displayImage(path, imageView, pop_dialog_item_bg);
    }

    public void loadImageTeacherHeadiconBig(ImageView imageView, String urlString) {
        // Large circular teacher avatar.
        imageLoader.displayImage(urlString, imageView, default_teacher_headicon);
    }

    public void loadImageDiscovers(ImageView imageView, String urlString) {
        // Corners rounded with a radius converted from 3 dp.
        imageLoader.displayImage(urlString, imageView, discover_list_picture);
    }

    public void loadImageCategory(ImageView imageView, String urlString) {
        // Uses timerecord_picture, so the view shows one drawable while loading and another when
        // the URL is empty or loading fails.
        imageLoader.displayImage(urlString, imageView, timerecord_picture);
    }

    public void loadImageCard(ImageView iv_image, String urlString) {
        // Cart placeholder in all states, no cropping.
        imageLoader.displayImage(urlString, iv_image, optionsdefaultCart);
    }

    /**
     * Fetches the URL with no target view and, once decoded, writes the bitmap to the given file.
     * Only completion is handled, so a failed or cancelled download produces no toast. Loading
     * uses the loader's configured default options.
     */
    public void saveImage(Context context, final File filepath_name, String urlString) {
        imageLoader.loadImage(urlString, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Declared outside the try but only assigned inside it, so the stream's lifetime
                // stays within the write.
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(filepath_name);
                    // JPEG at quality 80, so any transparency in the source is lost, and each save
                    // recompresses the image.
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    // Flushed and closed before the success toast, so the file is complete on disk
                    // when the path is shown.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Log.e("", "已经保存");
                    // The toast shows the absolute path that was written.
                    ToastUtils.showToast("已保存至：" + filepath_name.getAbsolutePath(), Toast.LENGTH_LONG);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException, from opening the file or from writing it, ends here with
                    // the exception message shown to the user.
                    ToastUtils.showToast("保存失败:" + e.getMessage());
                }
            }
        });
    }

    /**
     * The only Glide-based loader. Its placeholder and error drawables are the same, and
     * DiskCacheStrategy.ALL caches both the original download and the resized result.
     */
    public void loadImageDefaultDiscoverPicture(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.common_timerecord_ph_loadimg)
            .error(R.drawable.common_timerecord_ph_loadimg)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Binding to the view's context ties the request to that screen's lifecycle.
        Glide.with(imageView.getContext())
            .load(url)
            .apply(options)
            .into(imageView);
    }

    /**
     * Writes synchronously on the caller's thread at JPEG quality 80. Failures are only printed,
     * with no return value or toast, so the caller cannot tell whether the file exists.
     */
    public void saveImage2Local(Bitmap loadedImage, File file_path_name) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file_path_name);
            // Quality 80 trades some detail for a smaller file than saveImage2LocalNoSample
            // produces.
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Log.e("", "已经保存");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveImage2Local but at JPEG quality 100, the largest output and the least loss that
     * JPEG allows.
     */
    public void saveImage2LocalNoSample(Bitmap loadedImage, File file_path_name) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file_path_name);
            // Quality 100 still recompresses the image, and alpha is still dropped.
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Log.e("", "已经保存");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载发表显示的图片
     */
    public void loadBitmapWithPercentPublish(Context context, ImageView img_publish_img,
                                             String imageItem) {
        // When ImageInfo.getAfterFix finds nothing in the item, the size is unknown, so the view
        // first gets a 9:16 placeholder box. Otherwise ImageInfo supplies a width and height pair,
        // and the string returned by removeAfterFix is loaded, so the view can take its final
        // proportions before the download ends. Both paths cap the image at 60% of the screen
        // width.
        if (TextUtils.isEmpty(ImageInfo.getAfterFix(imageItem))) {
            loadBitmapWithPercent(context, img_publish_img, imageItem, optionsdefault_picture_loadmsglist, 0.6f);
        } else {
            // Index 0 is read as the width and index 1 as the height, matching the widthsrc and
            // heightsrc parameters.
            int[] afterFixWidthArr = ImageInfo.getAfterFixWidthArr(imageItem);
            loadBitmapWithPercent(context, img_publish_img, ImageInfo.removeAfterFix(imageItem), optionsdefault_picture_loadmsglist, 0.6f,
                afterFixWidthArr[0], afterFixWidthArr[1]);
        }
    }


    /**
     * The view is sized from the known source dimensions while the image is loading, on failure
     * and on cancel, then resized from the decoded bitmap once it arrives. The listener, not the
     * loader, puts drawables into the view.
     */
    public void loadBitmapWithPercent(final Context context, final ImageView imageview,
                                      String imageItem,
                                      final DisplayImageOptions options,
                                      final float percent, final int widthsrc, final int heightsrc) {
        // A zero width or height gives no usable aspect ratio, so the overload that falls back to
        // a 9:16 placeholder box is used instead.
        if (widthsrc == 0 || heightsrc == 0) {
            loadBitmapWithPercent(context, imageview, imageItem, options, percent);
            return;
        }

        // The cap on the longer side is a fraction of the screen width. For example, 1080 px × 0.6
        // gives 648; the cast truncates.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int maxwidthScreenByPercent = (int) (metrics.widthPixels * percent);

        GLogger.dSuper("loadBitmapWithPercent", "maxwidthScreenByPercent--->>>" + maxwidthScreenByPercent);

        // loadImage has no target view, so the image loader never touches imageview itself. Every
        // visual change comes from this listener.
        imageLoader.loadImage(imageItem,
            options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                    // Sizes the view from the source dimensions before any pixels arrive, so the
                    // surrounding layout does not jump when the bitmap lands.
                    ImageView iv = loadImageViewLPByWH(imageview, widthsrc, heightsrc);
                    iv.setImageDrawable(options.getImageOnLoading(context.getResources()));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    // On failure the view keeps the proportions of the expected image and shows
                    // the fail drawable.
                    ImageView iv = loadImageViewLPByWH(imageview, widthsrc, heightsrc);
                    iv.setImageDrawable(options.getImageOnFail(context.getResources()));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // A null bitmap leaves the view in its loading state.
                    if (loadedImage != null) {
                        // The decoded size is used here, not the size hint. With a subsampling
                        // preset the decoded size can be smaller than the source, so the final box
                        // may differ from the placeholder box.
                        int width = loadedImage.getWidth();
                        int height = loadedImage.getHeight();
                        ImageView iv = loadImageViewLPByWH(imageview, width, height);
                        iv.setImageBitmap(loadedImage);
                    }
                }

                // Scales width and height so the longer side is at most maxwidthScreenByPercent
                // and the aspect ratio is kept. Smaller images keep their pixel size. With a cap
                // of 648: 1296×972 becomes 648×486; 600×1200 becomes 324×648; 800×800 becomes
                // 648×648; 400×300 stays 400×300.
                ImageView loadImageViewLPByWH(ImageView iv, int width, int height) {
                    ViewParent parent;
                    GLogger.dSuper("loadBitmapWithPercent", "width--->>> " + width
                        + " height--->>> " + height);
                    // Landscape: width is the longer side, so the cap applies to it.
                    if (width > height) {
                        if (width >= maxwidthScreenByPercent) {
                            // Multiplying before dividing keeps integer precision. 648*972/1296
                            // gives 486, whereas 972/1296 alone would truncate to 0.
                            int newh = (maxwidthScreenByPercent * height / width);
                            // The LayoutParams subclass is chosen to match the parent's type. New
                            // params replace the old ones, so margins, weights or layout rules set
                            // earlier on this view are dropped.
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    maxwidthScreenByPercent, newh));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    maxwidthScreenByPercent, newh));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    maxwidthScreenByPercent, newh));
                            }
                        } else {
                            // Below the cap, the image keeps its own pixel size.
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    width, height));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    width, height));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    width, height));
                            }
                        }
                    } else if (width < height) {
                        if (height >= maxwidthScreenByPercent) {
                            // For example, 648*600/1200 gives 324, so a 600×1200 image becomes
                            // 324×648.
                            int neww = (maxwidthScreenByPercent * width / height);
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    neww, maxwidthScreenByPercent));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    neww, maxwidthScreenByPercent));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    neww, maxwidthScreenByPercent));
                            }
                        } else {
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    width, height));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    width, height));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    width, height));
                            }
                        }
                    } else {
                        // Square images: both sides become the cap, or stay at their own size when
                        // smaller than it.
                        if (width >= maxwidthScreenByPercent) {
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    maxwidthScreenByPercent,
                                    maxwidthScreenByPercent));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    maxwidthScreenByPercent,
                                    maxwidthScreenByPercent));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    maxwidthScreenByPercent,
                                    maxwidthScreenByPercent));
                            }
                        } else {
                            parent = iv.getParent();
                            if (parent instanceof RelativeLayout) {
                                iv.setLayoutParams(new RelativeLayout.LayoutParams(
                                    width, height));
                            } else if (parent instanceof LinearLayout) {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                    width, height));
                            } else {
                                iv.setLayoutParams(new LayoutParams(
                                    width, height));
                            }
                        }
                    }
                    // Returns the same view so callers can set a drawable on it straight away.
                    return iv;
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // Cancellation also sizes from the hint, but shows the preset's empty-URI
                    // drawable.
                    ImageView iv = loadImageViewLPByWH(imageview, widthsrc, heightsrc);
                    iv.setImageDrawable(options.getImageForEmptyUri(context.getResources()));
                }

            });
    }


    /**
     * Used when the source size is unknown. Until the bitmap arrives, the view is a portrait box
     * 9:16 of the cap wide and the full cap high. The box is then replaced by the same capping
     * rules as loadImageViewLPByWH, applied inline.
     */
    public void loadBitmapWithPercent(final Context context, final ImageView imageview,
                                      String imageItem,
                                      final DisplayImageOptions options,
                                      final float percent) {
        // Cap on the longer side, for example 1080 × 0.6 = 648 px.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int maxwidthScreenByPercent = (int) (metrics.widthPixels * percent);

        GLogger.dSuper("loadBitmapWithPercent", "maxwidthScreenByPercent--->>>" + maxwidthScreenByPercent);

        imageLoader.loadImage(imageItem,
            options, new SimpleImageLoadingListener() {
                // The view is sized to the placeholder box before the loading drawable is set, so
                // the drawable fills that box.
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    ViewParent parent;
                    // With a cap of 648: 648*9 = 5832, and 5832/16 = 364 after truncation, giving
                    // a 364×648 box.
                    int width = maxwidthScreenByPercent * 9 / 16;
                    int height = maxwidthScreenByPercent;
                    parent = imageview.getParent();
                    if (parent instanceof RelativeLayout) {
                        imageview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    } else if (parent instanceof LinearLayout) {
                        imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    } else {
                        imageview.setLayoutParams(new LayoutParams(width, height));
                    }
                    imageview.setImageDrawable(options.getImageOnLoading(context.getResources()));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    // Failure keeps the same 9:16 box and shows the fail drawable.
                    ViewParent parent;
                    int width = maxwidthScreenByPercent * 9 / 16;
                    int height = maxwidthScreenByPercent;
                    parent = imageview.getParent();
                    if (parent instanceof RelativeLayout) {
                        imageview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    } else if (parent instanceof LinearLayout) {
                        imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    } else {
                        imageview.setLayoutParams(new LayoutParams(width, height));
                    }
                    imageview.setImageDrawable(options.getImageOnFail(context.getResources()));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // The same landscape, portrait and square rules as the size-hinted overload,
                    // using the decoded bitmap's dimensions.
                    ViewParent parent;
                    if (loadedImage != null) {
                        int width = loadedImage.getWidth();
                        int height = loadedImage.getHeight();
                        GLogger.dSuper("loadBitmapWithPercent", "width--->>> " + width
                            + " height--->>> " + height);
                        if (width > height) {
                            if (width >= maxwidthScreenByPercent) {
                                // For example, a 1296×972 bitmap with a cap of 648 gives
                                // 648*972/1296 = 486.
                                int newh = (maxwidthScreenByPercent * height / width);
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        maxwidthScreenByPercent, newh));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        maxwidthScreenByPercent, newh));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        maxwidthScreenByPercent, newh));
                                }
                                // The bitmap is set after the params, so it is drawn into the
                                // resized box.
                                imageview.setImageBitmap(loadedImage);
                            } else {
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                }
                                imageview.setImageBitmap(loadedImage);
                            }
                        } else if (width < height) {
                            if (height >= maxwidthScreenByPercent) {
                                // For example, a 600×1200 bitmap with a cap of 648 gives
                                // 648*600/1200 = 324.
                                int neww = (maxwidthScreenByPercent * width / height);
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        neww, maxwidthScreenByPercent));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        neww, maxwidthScreenByPercent));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        neww, maxwidthScreenByPercent));
                                }
                                imageview.setImageBitmap(loadedImage);
                            } else {
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                }
                                imageview.setImageBitmap(loadedImage);
                            }

                        } else {
                            // Square bitmap: clamped to cap×cap, or shown at its own size when
                            // smaller.
                            if (width >= maxwidthScreenByPercent) {
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        maxwidthScreenByPercent,
                                        maxwidthScreenByPercent));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        maxwidthScreenByPercent,
                                        maxwidthScreenByPercent));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        maxwidthScreenByPercent,
                                        maxwidthScreenByPercent));
                                }
                                imageview.setImageBitmap(loadedImage);
                            } else {
                                parent = imageview.getParent();
                                if (parent instanceof RelativeLayout) {
                                    imageview.setLayoutParams(new RelativeLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else if (parent instanceof LinearLayout) {
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                } else {
                                    imageview.setLayoutParams(new LayoutParams(
                                        loadedImage.getWidth(), loadedImage.getHeight()));
                                }
                                imageview.setImageBitmap(loadedImage);
                            }

                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // Cancellation restores the 9:16 box and shows the empty-URI drawable.
                    ViewParent parent;
                    int width = maxwidthScreenByPercent * 9 / 16;
                    int height = maxwidthScreenByPercent;
                    parent = imageview.getParent();
                    if (parent instanceof RelativeLayout) {
                        imageview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    } else if (parent instanceof LinearLayout) {
                        imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    } else {
                        imageview.setLayoutParams(new LayoutParams(width, height));
                    }
                    imageview.setImageDrawable(options.getImageForEmptyUri(context.getResources()));
                }

            });
    }


    /**
     * 插入相册
     *
     * @param context 上下文
     * @param img_url 图片路径
     */

    public static void galleryAddPic(Context context, String img_url, String img_name) {
        // MediaStore.Images.Media.insertImage copies the file at img_url into the system image
        // store, titled img_name, and returns the new row's content URI as a string, or null if
        // the insert fails.
        String newlyRow;
        try {
            // A missing source file throws FileNotFoundException, which the IOException catch
            // below handles.
            newlyRow = MediaStore.Images.Media.insertImage(context.getContentResolver(), img_url, img_name, null);
            GLogger.dSuper("galleryAddPic", "newlyRow: " + newlyRow);
            // Only a non-empty URI is broadcast. An empty or null result is logged instead.
            if (!TextUtils.isEmpty(newlyRow)) {
                // The scan request carries the content URI of the inserted row, not the original
                // file path.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(newlyRow));
                context.sendBroadcast(intent);
            } else {
                GLogger.eSuper("galleryAddPic", "newlyRow:  is null ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描目录
     *
     * @param context 上下文
     * @param img_url 图片路径
     */
    public static void scanDirToGallery(Context context, String img_url, String img_name) {

        // Asks the system media scanner to index the file at img_url as a JPEG so gallery apps
        // list it. The scan runs asynchronously, and its completion is only logged.
        MediaScannerConnection.scanFile(context, new String[]{img_url},
            new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("cxmyDev", "onScanCompleted : " + path);
                }
            });

    }


    /**
     * 将视频插入到相册
     *
     * @param srcFile 完整文件路径
     */
    public static void galleryAddVideo(final Context mContext, File srcFile) {

        // The destination keeps the source file's name inside the public DCIM directory, so a file
        // already there with that name is the target of the move.
        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String destFileName = publicDir.getAbsolutePath() + "/" + srcFile.getName();
        // FileMoveManager drives the move and reports back through this callback. Only onScan does
        // real work here.
        FileMoveManager.getInstance().move(srcFile.getAbsolutePath(), destFileName, new Callback() {
            @Override
            public void onStart() {
                Log.e("MainActivity", "start");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onScan(File fileScan) {
                // Each file reported through onScan is submitted to the media scanner as
                // video/mp4, with no completion listener.
                MediaScannerConnection.scanFile(mContext,
                    new String[]{fileScan.getAbsolutePath()},
                    new String[]{"video/mp4"}, null);
            }

            @Override
            public void onFinish() {
                Log.e("MainActivity", "onFinish");
                Log.e("MainActivity", "finishMillis-->");
            }

            @Override
            public int getInterval() {
                // This interval value is handed back to FileMoveManager through the callback.
                return 200;
            }
        });
    }

    /**
     * Saves an image into filepath_name and then has the media scanner index it. If the image
     * loader already holds the URL in its disk cache, that file is copied locally with no network
     * access. Otherwise the URL is downloaded to the same path.
     */
    public void saveImage2SysGallery(final Activity context, final File filepath_name, String urlString) {
        // getInstance() returns this same singleton, so this reads the disk cache of the shared
        // loader.
        File cacheFile = getInstance().getCacheFile(urlString);
        // The cache lookup can return a File that is not on disk, so both null and existence are
        // checked before copying.
        if (cacheFile != null && cacheFile.isFile() && cacheFile.exists()) {

            GLogger.dSuper("saveImage2SysGallery", "cachePath " + cacheFile.getAbsolutePath());

            FileUtil.copyFile(cacheFile, filepath_name, new CommonStatusListener() {
                @Override
                public void onSuccess(Object commonresp) {
                    GLogger.dSuper("", "已经保存 " + (filepath_name.getAbsolutePath()));
                    // The scan runs only after a successful copy, so the gallery indexes a
                    // complete file.
                    scanDirToGallery(context, filepath_name.getAbsolutePath(), System.currentTimeMillis() / 1000 + ".jpg");
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("保存失败：" + e.getMessage());
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showToast(R.string.error_try);
                }
            });
            // Returning here stops the network download from also running after a cache hit.
            return;
        }
        // Cache miss or cleared cache, for example after clearDiskCache: the file is downloaded
        // directly into filepath_name.
        NetworkUtils.downloadFile(urlString, filepath_name, new CommonStatusListener<File>() {
            @Override
            public void onSuccess(File file) {
                GLogger.dSuper("", "已经保存 " + (file.getAbsolutePath()));
                // The toasts are posted through runOnUiThread, so they work whichever thread
                // NetworkUtils calls these callbacks on.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("已保存");
                    }
                });
                // Scanned only on success, after the download has written the whole file.
                scanDirToGallery(context, filepath_name.getAbsolutePath(), System.currentTimeMillis() / 1000 + ".jpg");
            }

            @Override
            public void onError(final Exception e) {
                e.printStackTrace();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("保存失败：" + e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // A non-exception failure, identified by code and msg, shows a generic retry
                // message.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(R.string.error_try);
                    }
                });
            }
        });
    }


    /**
     * 清空缓存
     */
    public void clearDiskCache() {
        // Deletes the loader's disk cache. Afterwards getCacheFile misses, and
        // saveImage2SysGallery falls back to downloading.
        imageLoader.clearDiskCache();
    }

    /**
     * 获取缓存文件
     */
    public File getCacheFile(String url) {
        // Looks up the file that the loader's disk cache holds for this URL key. The result may be
        // null or may not exist yet, so callers must check it.
        return imageLoader.getDiskCache().get(url);
    }

    public void loadImageDefaultPicture(ImageView imageView, String url) {
        // Uses optionsdefault_picture, which keeps nothing in memory, so each display decodes
        // again from disk.
        imageLoader.displayImage(url, imageView, optionsdefault_picture);
    }

    public void loadImageDefaultPicture2(ImageView imageView, String url) {
        // The 100 ms delay, RGB_565 and power-of-two downsampling make this lighter than the other
        // presets, and it is disk-cache only.
        imageLoader.displayImage(url, imageView, optionsdefault_circle_picture);
    }

    public void loadVideoPreview(String video_cover_url, SimpleImageLoadingListener simpleImageLoadingListener) {
        // Loads the cover with no view attached. The caller's listener receives the bitmap and
        // decides where it goes.
        imageLoader.loadImage(video_cover_url, optionsdefault_circle_picture, simpleImageLoadingListener);
    }

    /**
     * Keeps the view's current layout width and sets its height from the image's aspect ratio. The
     * layout params must already hold a concrete pixel width; MATCH_PARENT (-1) or WRAP_CONTENT
     * (-2) would give a negative height.
     */
    public void loadImageDefWidth(final RoundRadiusCornerImageView imageView, String image) {
        GLogger.dSuper("loadImageDefWidth", "url : " + image);
        imageLoader.displayImage(image, imageView, optionsdefault_picture_preview, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    int widthPixels = layoutParams.width;
                    // For example, a 300 px wide view and an 800×600 bitmap give 300*600/800 = 225
                    // px. Multiplying before dividing keeps the result exact in integers.
                    int heightPixels = widthPixels * loadedImage.getHeight() / loadedImage.getWidth();
                    GLogger.dSuper("loadImageDefWidth", "onLoadingComplete widthPixels ：" + layoutParams.width + "height pixels: " + heightPixels + " |||| width-->>> " + loadedImage
                        .getWidth() + " height-->>> " + loadedImage.getHeight());
                    layoutParams.height = heightPixels;
                    // The modified params object is set again so the view requests a new layout
                    // with the new height.
                    imageView.setLayoutParams(layoutParams);
                    // Set explicitly after resizing, so the bitmap is drawn into the box with the
                    // new height.
                    imageView.setImageBitmap(loadedImage);
                }
            }
        });
    }

    /**
     * Makes fl_picture a square whose side is the screen width before and after loading, then
     * shows the child's large image inside it. New RelativeLayout.LayoutParams replace
     * fl_picture's old params each time, so its parent must accept them.
     */
    public void loadImageChildbigGrowth(final ImageView imageView, final RelativeLayout fl_picture, String image) {
        imageLoader.displayImage(image, imageView, optionsdefaultChild_Big, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    DisplayMetrics metrics = fl_picture.getContext().getResources().getDisplayMetrics();
                    int widthPixels = metrics.widthPixels;
                    GLogger.dSuper("loadImageChildbigGrowth", "onLoadingComplete widthPixels-->>>" + widthPixels);
                    GLogger.dSuper("loadImageChildbigGrowth", "onLoadingComplete width-->>> " + loadedImage
                        .getWidth() + " height-->>> " + loadedImage.getHeight());
                    int heightPixels = widthPixels * loadedImage.getHeight() / loadedImage.getWidth();
                    // The container stays MATCH_PARENT wide and one screen width high; on a 1080
                    // px wide screen that is 1080×1080.
                    fl_picture.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, widthPixels));
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                DisplayMetrics metrics = fl_picture.getContext().getResources().getDisplayMetrics();
                int widthPixels = metrics.widthPixels;
                GLogger.dSuper("loadImageChildbigGrowth", "onLoadingStarted widthPixels-->>>" + widthPixels + " heightPixels-->>>" + widthPixels);
                // Sized as soon as loading starts, so the area already has its final square shape
                // while the placeholder shows.
                fl_picture.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, widthPixels));
                // While loading, the view shows the preset's fail drawable, which here is the
                // default child head icon.
                imageView.setImageDrawable(optionsdefaultChild_Big.getImageOnFail(view.getResources()));
            }
        });
    }

    public void loadImageChildSmall(ImageView imageView, String s) {
        // Child avatar with no cropping displayer and the default child head icon as fallback.
        imageLoader.displayImage(s, imageView, optionsdefaultChild_Small);
    }

    public void loadClassAlbum(ImageView iv_img, String cover) {
        // Uses roundedCenterCropOptions, whose displayer is built with a radius converted from 6
        // dp and the factor 1.0F. The image is decoded as RGB_565 and kept in both caches.
        imageLoader.displayImage(cover, iv_img, roundedCenterCropOptions);
    }

    /**
     * Adapts the loader's callbacks to CommonStatusListener. A decoded bitmap goes to onSuccess;
     * failure and cancellation both go to onError, so onFailure is never called from here. No
     * options are passed, so the loader's configured defaults apply.
     */
    public void loadBitmap(String mCover, final CommonStatusListener<Bitmap> bitmapCommonStatusListener) {
        imageLoader.loadImage(mCover, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // The exception message is the FailReason type name, for example IO_ERROR or
                // DECODING_ERROR, and its cause is the underlying throwable when there is one.
                bitmapCommonStatusListener.onError(new Exception(String.valueOf(failReason.getType()), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The bitmap is passed on unchanged. Whether it can be null here depends on the
                // image loader.
                bitmapCommonStatusListener.onSuccess(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                // Cancellation is reported as an error with the message "cancelled", so callers
                // can tell it apart from a load failure.
                bitmapCommonStatusListener.onError(new Exception("cancelled"));
            }
        });
    }
}
