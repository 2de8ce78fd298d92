/*
 * Feeds a RecyclerView with numbered course-process steps. Each row shows a title, an optional tip
 * box, a numbered list of sub-steps and at most one media item taken from the first entry of the
 * step's resource list. onBindViewHolder picks image, audio or video handling from that entry's
 * file suffix. Images open a viewer on tap, audio goes to an AudioPlayerlView, and video goes to a
 * CustomJzvdStd driven by a JZMediaIjk player. Two adapter fields hold the last audio view started
 * and the last video player created, so starting one kind of playback pauses the other.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.CourseProcessBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.utils.CustomJzvdStd;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.JZMediaIjk;
import com.jalmeza.android.parent.widget.media.AudioPlayerlView;

import java.util.ArrayList;
import java.util.List;

public class LessonTeachProcessAdapter extends RecyclerView.Adapter<LessonTeachProcessAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Backing list. setData replaces it outright and addData appends to it, and it may be null
     * after setData(null).
     */
    private List<CourseProcessBean> categoryItems;
    //播放器
    private AudioPlayerlView currentAudioPlayerview;
    /**
     * Player of the most recently bound video row. Each mp4 bind overwrites it, so starting audio
     * pauses only that one player.
     */
    private JZMediaIjk mJzMediaInterface;

    public LessonTeachProcessAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
        categoryItems = new ArrayList<>();
    }

    /**
     * Appends only a non-empty list, and only while the backing list exists, but refreshes the
     * whole list in every case.
     */
    public void addData(List<CourseProcessBean> data) {
        if (categoryItems != null) {
            if (data != null && !data.isEmpty()) {
                categoryItems.addAll(data);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later addData calls append into that same list.
     */
    public void setData(List<CourseProcessBean> data) {
        categoryItems = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LessonTeachProcessAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = inflater.inflate(R.layout.item_course_detail_process_item, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonTeachProcessAdapter.ViewHolder viewHolder, int i) {
        CourseProcessBean mBean = categoryItems.get(i);
        // The integer addition happens before the string concatenation, so position 0 shows "1"
        // and position 4 shows "5".
        viewHolder.num_tv.setText(i + 1 + "");
        viewHolder.step_tv.setText(mBean.getTitle());
        String mTips = mBean.getExplain();
        if (!TextUtils.isEmpty(mTips)) {
            viewHolder.tips_content_tv.setText(mTips);
            viewHolder.eve_term_activities_tips_llay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.eve_term_activities_tips_llay.setVisibility(View.GONE);
        }
        // Sub-steps are rebuilt on every bind because the row may be recycled from another step.
        setStepProcess(viewHolder.process_list_llay, mBean.getStep());
        List<String> mResources = mBean.getImg();
        if (mResources != null && !mResources.isEmpty()) {
            // Only the first resource is shown; any further entries are ignored.
            String res = mResources.get(0); //第一个就是资源
            if (!TextUtils.isEmpty(res)) {
                // Suffix checks are case-sensitive and run in order. For example, "a/b/pic.png"
                // takes this branch and "a/b/clip.mp4" takes the last one, while a value matching
                // none of them leaves the media views as they were.
                if (res.endsWith("jpg") || res.endsWith("png") || res.endsWith("jpeg")) {
                    viewHolder.video_img_rlay.setVisibility(View.VISIBLE);
                    viewHolder.jzvd.setVisibility(View.GONE);
                    viewHolder.audio_player_view.setVisibility(View.GONE);
                    viewHolder.image_iv.setVisibility(View.VISIBLE);
                    viewHolder.play_iv.setVisibility(View.GONE);
                    ImageLoadTool.getInstance().loadImageDefaultPicture(viewHolder.image_iv, res);
                    // The listener captures res, so a tap opens the viewer with exactly this row's
                    // image as a one-item gallery at index 0.
                    viewHolder.image_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<GalleryItemBean> mDatas = new ArrayList<>();
                            GalleryItemBean mItem = new GalleryItemBean();
                            mItem.setType(2);
                            mItem.setUrl(res);
                            mDatas.add(mItem);
                            CommonPicVideoShowActivity.openActivity(mContext, mDatas, 0, false, true);
                        }
                    });
                } else if (res.endsWith("mp3") || res.endsWith("amr")) {
                    viewHolder.video_img_rlay.setVisibility(View.GONE);
                    viewHolder.audio_player_view.setVisibility(View.VISIBLE);
                    // For "a/b/song.mp3", the part after the last slash is "song.mp3". Cutting at
                    // the last dot below leaves "song" as the name passed to the audio view.
                    String filename = res.substring(res.lastIndexOf("/") + 1);
                    GLogger.eSuper("filename: " + filename);
                    filename = filename.substring(0, filename.lastIndexOf("."));
                    viewHolder.audio_player_view.setAudioResource(filename, null, res);
                    viewHolder.audio_player_view.setOnPlayStatusListener(new AudioPlayerlView.OnPlayStatusListener() {
                        @Override
                        public void onstart() {
                            // Records this view as the one the video handlers will pause. Then, if
                            // the last bound video player is playing, it is paused so only one
                            // source plays.
                            currentAudioPlayerview = viewHolder.audio_player_view;
                            if (mJzMediaInterface != null && mJzMediaInterface.isPlaying()) {
                                mJzMediaInterface.pause();
                            }
                        }

                        @Override
                        public void onStop() {
                        }

                        @Override
                        public void onPause() {
                        }
                    });
                } else if (res.endsWith("mp4")) {
                    viewHolder.video_img_rlay.setVisibility(View.VISIBLE);
                    viewHolder.audio_player_view.setVisibility(View.GONE);
                    // An empty ColorDrawable clears whatever picture a recycled row's image view
                    // still held.
                    viewHolder.image_iv.setImageDrawable(new ColorDrawable());
                    viewHolder.play_iv.setVisibility(View.VISIBLE);
                    viewHolder.play_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cover and play button are made invisible rather than gone, so
                            // the layout keeps its size while the video takes over.
                            viewHolder.cover_iv.setVisibility(View.INVISIBLE);
                            viewHolder.play_iv.setVisibility(View.INVISIBLE);
                            viewHolder.jzvd.startVideo();
                            //暂停音频播放器的播放
                            if (currentAudioPlayerview != null) {
                                currentAudioPlayerview.pause();
                            }
                        }
                    });
                    viewHolder.cover_iv.setVisibility(View.VISIBLE);
                    viewHolder.jzvd.setVisibility(View.VISIBLE);
                    // A fresh player is created on each bind and stored in the shared field so
                    // that audio rows can pause it.
                    mJzMediaInterface = new JZMediaIjk(viewHolder.jzvd);
                    // Whenever this player reports a start, it pauses the last started audio view,
                    // the same step the play_iv click handler performs.
                    mJzMediaInterface.setVideoListener(new JZMediaIjk.VideoListener() {
                        @Override
                        public void onStart() {
                            //暂停音频播放器的播放
                            if (currentAudioPlayerview != null) {
                                currentAudioPlayerview.pause();
                            }
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onClick() {
                            //点击回调

                        }
                    });
                    viewHolder.jzvd.setUp(res, "", 0, mJzMediaInterface);
                    // cover_iv serves as the preview image, so the player's built-in thumbnail is
                    // hidden.
                    viewHolder.jzvd.thumbImageView.setVisibility(View.INVISIBLE);
                    viewHolder.jzvd.fullscreenButton.setImageResource(R.drawable.icon_vod_fullscreen);
                    //设置seek progress dwaable
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.seekbar_bg);
                    viewHolder.jzvd.progressBar.setProgressDrawable(drawable);
                    //设置textsize
                    viewHolder.jzvd.currentTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    viewHolder.jzvd.currentTimeTextView.setTypeface(Typeface.DEFAULT);
                    viewHolder.jzvd.totalTimeTextView.setTypeface(Typeface.DEFAULT);
                    viewHolder.jzvd.totalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    ViewGroup.LayoutParams bottomBarParams = viewHolder.jzvd.bottomProgressBar.getLayoutParams();
                    // A zero height keeps the bottom progress bar in the layout but leaves it no
                    // room to draw.
                    bottomBarParams.height = 0;
                    viewHolder.jzvd.bottomProgressBar.setLayoutParams(bottomBarParams);
                    ImageLoadTool.getInstance().loadImageDefaultDiscoverPicture(viewHolder.cover_iv, res);
                }
            } else {
                // A blank first resource shows neither the media area nor the audio view.
                viewHolder.video_img_rlay.setVisibility(View.GONE);
                viewHolder.audio_player_view.setVisibility(View.GONE);
            }
        } else {
            // With no resources at all, the row gets the same hiding as with a blank first entry.
            viewHolder.video_img_rlay.setVisibility(View.GONE);
            viewHolder.audio_player_view.setVisibility(View.GONE);
        }
    }

    //设置活动流程的展示
    private void setStepProcess(LinearLayout process_list_llay, List<String> mStep) {
        // A null or empty list hides the container without clearing it, so old children stay
        // attached but invisible.
        if (mStep != null && !mStep.isEmpty()) {
            process_list_llay.removeAllViews();
            for (int i = 0; i < mStep.size(); i++) {
                // With a null root, the item layout's own layout_ attributes are not applied, and
                // addView gives the TextView the LinearLayout's default params.
                TextView mContentTextView = (TextView) inflater.inflate(R.layout.item_process_tv,null);
                // For the list ["Warm up","Sing"], index 0 becomes "1.Warm up" and index 1 becomes
                // "2.Sing".
                mContentTextView.setText((i + 1) + "." + mStep.get(i));
                process_list_llay.addView(mContentTextView);
            }
            process_list_llay.setVisibility(View.VISIBLE);
        } else {
            process_list_llay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list after setData(null) counts as zero rows.
        return categoryItems == null ? 0 : categoryItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.num_tv)
        TextView num_tv;
        @BindView(R.id.step_tv)
        TextView step_tv;
        @BindView(R.id.process_list_llay)
        LinearLayout process_list_llay;
        @BindView(R.id.video_img_rlay)
        RelativeLayout video_img_rlay;
        @BindView(R.id.jzvd)
        CustomJzvdStd jzvd;
        @BindView(R.id.cover_iv)
        ImageView cover_iv;
        @BindView(R.id.play_iv)
        ImageView play_iv;
        @BindView(R.id.image_iv)
        ImageView image_iv;
        @BindView(R.id.audio_player_view)
        AudioPlayerlView audio_player_view;
        @BindView(R.id.eve_term_activities_tips_llay)
        LinearLayout eve_term_activities_tips_llay;
        @BindView(R.id.tips_content_tv)
        TextView tips_content_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
