/*
 * Feeds a RecyclerView with a child's timeline of ChildDynamicBean entries. Each entry is drawn as
 * a note row or a report row according to its method value, and a single placeholder row appears
 * when the list is empty or null. getItemViewType picks the view type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder dispatches to bindNote or bindReport. Those methods
 * fill the holder and attach click handlers that forward to the IGrowthListener given through
 * setListener. The isSetData flag, raised by addData and setData, decides whether the placeholder
 * is shown, and mCollapsedStatus is handed to note text on every bind.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.CreateRecordAudioAdapter;
import com.jalmeza.android.parent.adapter.classcircle.CreateRecordImageAdapter;
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.dynamic.ChildDynamicBean;
import com.jalmeza.android.parent.bean.dynamic.NoteBean;
import com.jalmeza.android.parent.bean.dynamic.NoteBodyBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.dynamic.ResourceBean;
import com.jalmeza.android.parent.bean.dynamic.TeachPlanBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.status.StatusItemType;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.GridDivider;
import com.jalmeza.android.parent.widget.ReplyView;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class BabyInfoAdapter extends RecyclerView.Adapter {
    /**
     * 管理列表项折叠的全部/通知状态
     */
    private final SparseBooleanArray mCollapsedStatus;
    private final LinearLayout.LayoutParams reportImageParams;

    /**
     * Public, and replaced wholesale by setData, so after that call the adapter holds the caller's
     * own list object; addData and clearData then change that same list.
     */
    public List<ChildDynamicBean> listItems;
    private Context mContext;
    private int spacingInPixels;
    private final int reportImageW;
    private int reportImageH;
    private IGrowthListener listener;
    private final LayoutInflater inflater;
    private GridDivider divider;
    private GridDivider audioDivider;
    private BabyInfoAdapter adapter;

    private String parentId;
    //防止首次延迟显示瞬间让用户看到无数据
    private boolean isSetData;

    public void setListener(IGrowthListener listener) {
        this.listener = listener;
    }

    public BabyInfoAdapter(Context context) {
        this.isSetData = false;
        mContext = context;
        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.space_3);
        inflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();
        divider = new GridDivider(context);
        audioDivider = new GridDivider(context, 15, 10);
        reportImageW = context.getResources().getDisplayMetrics().widthPixels;
        // Report image height comes from the screen width: the width is turned into dp, 30 and 20
        // dp are taken off, the rest is halved and turned back into pixels. A screen 360 dp wide
        // gives (360 - 30 - 20) / 2 = 155 dp.
        final float dp = DensityUtils.px2dp(context, reportImageW) - 30 - 20;
        reportImageH = (int) DensityUtils.dp2px(context.getResources(), dp / 2);
        reportImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, reportImageH);
        // The report image layout fills the parent's width, uses the computed height and has a 10
        // dp top margin.
        reportImageParams.setMargins(0, (int) DensityUtils.dp2px(context.getResources(), 10), 0, 0);
        mCollapsedStatus = new SparseBooleanArray();
        adapter = this;
    }

    /**
     * 添加数据
     *
     * @param beans 需要添加的数据
     */
    public void addData(List<ChildDynamicBean> beans) {
        // Marks data as set even when beans is null or empty, so the placeholder becomes visible
        // after a first load that returns nothing. Entries are appended only when both lists exist
        // and beans is non-empty.
        isSetData = true;
        if (this.listItems != null && beans != null && !beans.isEmpty()) {
            this.listItems.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据,须在调用方法进行非空判断
     *
     * @param beans 需要设置的数据
     */
    public void setData(List<ChildDynamicBean> beans) {
        isSetData = true;

        // The old list is emptied before the reference is swapped. Passing null leaves listItems
        // null, which getItemCount and getItemViewType treat as empty, so the placeholder row
        // appears.
        if (this.listItems != null && listItems.size() > 0) {
            listItems.clear();
        }
        this.listItems = beans;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this leaves isSetData untouched, so whether the placeholder shows after
     * clearing depends on earlier loads.
     */
    public void clearData() {
        if (this.listItems != null) {
            this.listItems.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Report entries use the growth report layout and note entries the observer record layout.
        // Every other value, including the -1 returned for an empty list, gets an EmptyHolder
        // placeholder.
        switch (viewType) {
            case StatusItemType.STATUS_REPORT:
                holder = new GrowthHolder(this.inflater.inflate(R.layout.item_growth_report, null));
                break;
            case StatusItemType.STATUS_NOTE:
                holder = new DynamicHolder(this.inflater.inflate(R.layout.item_observer_record, null));
                break;
            default:
                holder = new EmptyHolder(this.mContext, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case StatusItemType.STATUS_REPORT:
                bindReport((GrowthHolder) holder, position);
                break;
            case StatusItemType.STATUS_NOTE:
                bindNote((DynamicHolder) holder, position);
                break;
            default:
                // Reached by the placeholder and by entries whose type matches neither known case.
                // The row stays invisible until addData or setData has been called once.
                if (isSetData) {
                    // 显示无数据
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void bindNote(@NonNull DynamicHolder holderNote, int position) {
        //无数据的时候不处理
        if (getItemViewType(position) == -1) {
            return;
        }
        /**
         * 注意：mLessonParent是話題的标题模块（有可能是话题模块，有可能是成长模块）
         */
        final ChildDynamicBean bean = listItems.get(position);
        NoteBodyBean body = bean.getBody();
        // A null body hides every body-driven section in the else branch. Publisher, time,
        // comments and click handlers are still bound after it.
        if (body != null) {

            //头像
            ImageLoadTool.getInstance().loadImageDefaultPicture(holderNote.avatar_civ, bean.getPublisher_head());
            //删除逻辑
            holderNote.mDeleteTv.setVisibility(View.INVISIBLE);

            final CategoryDetail lesson_plan = body.getLesson_plan();
            // The lesson row appears only for a lesson plan with a non-empty id, and the whole
            // parent of the name text is shown or hidden. The note's observation is then copied
            // onto that plan object, so the plan passed to onLessonClick carries it.
            if (null != lesson_plan && !TextUtils.isEmpty(lesson_plan.getLesson_plan_id())) {
                ((View) holderNote.mLessonNameTv.getParent()).setVisibility(View.VISIBLE);
                holderNote.mLessonNameTv.setText(lesson_plan.getTitle());
                holderNote.mLessonParent.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLessonClick(lesson_plan, position);
                    }
                });
                //把记录的观察领域带到教案上
                lesson_plan.setObservation(body.getObservation());
            } else {
                ((View) holderNote.mLessonNameTv.getParent()).setVisibility(View.GONE);
            }

            //教学状态
            if (null != lesson_plan && CategoryDetail.isSystemLesson(lesson_plan.getLesson_source())) {//系统教案
                // Status icons appear only for system lessons. Complete and in-progress each set
                // their own drawable and show both the icon and its container; any other status,
                // or a missing or non-system plan, hides both.
                int status = body.getPractice_status();
                if (TeachPlanBean.PRATICE_STATUS_COMPLETE == status) {//练习完成
                    holderNote.pratice_status_iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_teach_practice_complete));
                    holderNote.pratice_status_iv.setVisibility(View.VISIBLE);
                    holderNote.pratice_status_llay.setVisibility(View.VISIBLE);
                } else if (TeachPlanBean.PRATICE_STATUS_ING == status) {//练习中
                    holderNote.pratice_status_iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_teach_practicing));
                    holderNote.pratice_status_iv.setVisibility(View.VISIBLE);
                    holderNote.pratice_status_llay.setVisibility(View.VISIBLE);
                } else {//未练习
                    holderNote.pratice_status_iv.setVisibility(View.GONE);
                    holderNote.pratice_status_llay.setVisibility(View.GONE);
                }
            } else {//非系统教案
                holderNote.pratice_status_iv.setVisibility(View.GONE);
                holderNote.pratice_status_llay.setVisibility(View.GONE);
            }

            //记录内容
            final NoteBean note = body.getNote();
            // The content block is shown only for a note with non-empty content. The observer
            // title block is hidden in both branches.
            if (note != null) {
                if (TextUtils.isEmpty(note.getContent())) {
                    holderNote.mContentParent.setVisibility(View.GONE);
                } else {
                    holderNote.mContentParent.setVisibility(View.VISIBLE);
                    // The shared mCollapsedStatus and this row's position go with the text, so
                    // whatever state is recorded there is keyed by position, not by the reused
                    // holder.
                    holderNote.mContentFtv.setText(note.getContent(), mCollapsedStatus, position);
                }
                //不显示标题
                holderNote.observer_title_llay.setVisibility(View.GONE);
            } else {
                holderNote.mContentParent.setVisibility(View.GONE);
                holderNote.observer_title_llay.setVisibility(View.GONE);
            }

            //media，即图片、音频，视频多媒体资源
            final ResourceBean resource = body.getResource();
            // mediaData is rebuilt on every bind: images first, then videos, in one list shown by
            // mImageRv. Audio gets its own list and grid. The audio grid is hidden up front so
            // that a recycled holder does not keep an earlier row's audio when resource is null.
            List<GalleryItemBean> mediaData = new ArrayList<>();
            holderNote.mAudioRv.setVisibility(View.GONE);

            if (null != resource) {
                final List<GalleryItemBean> images = resource.getImage();
                final List<GalleryItemBean> video = resource.getVideo();
                if (images != null && !images.isEmpty()) {
                    for (GalleryItemBean item : images) {
                        item.setUrl(item.getUrl());
                        item.setOrigin_url(item.getOrigin_url());
                        // Each item's type is overwritten by kind: 2 for images here, 4 for videos
                        // and 3 for audio below.
                        item.setType(2);
                        mediaData.add(item);
                    }
                }
                if (video != null && !video.isEmpty()) {
                    for (GalleryItemBean item : video) {
                        item.setType(4);
                        item.setUrl(item.getUrl());
                        item.setOrigin_url(item.getOrigin_url());
                        // Afterwards cover and cover_url hold the same value: cover when it is
                        // non-empty, otherwise cover_url.
                        if (!TextUtils.isEmpty(item.getCover())) {
                            item.setCover(item.getCover());
                            item.setCover_url(item.getCover());
                        } else {
                            item.setCover(item.getCover_url());
                            item.setCover_url(item.getCover_url());
                        }
                        mediaData.add(item);
                    }
                }
                final List<GalleryItemBean> audio = resource.getAudio();
                if (audio != null && !audio.isEmpty()) {
                    List<GalleryItemBean> audioResources = new ArrayList<>();
                    for (GalleryItemBean item : audio) {
                        item.setType(3);
                        item.setUrl(item.getUrl());
                        // 时长取自 url 中 "?" 之后的部分
                        int idx = item.getUrl().lastIndexOf("?");
                        // Duration is the text after the last '?', so a url ending in '?42' gives
                        // 42. With no '?', lastIndexOf returns -1 and substring(0) yields the
                        // whole url, so parsing fails and the duration stays 0. A non-numeric tail
                        // also leaves 0.
                        String length = item.getUrl().substring(idx + 1);
                        int duration = 0;
                        try {
                            duration = Integer.parseInt(length);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        item.setResource_length(duration);
                        audioResources.add(item);
                    }

                    holderNote.mAudioRv.setVisibility(View.VISIBLE);
                    // addItemDecoration appends, so the divider is removed first to keep a
                    // recycled holder from stacking the same decoration twice.
                    holderNote.mAudioRv.removeItemDecoration(audioDivider);
                    holderNote.mAudioRv.addItemDecoration(audioDivider);
                    // A fresh audio adapter in a three-column grid is created per bind, so the
                    // click listener below always closes over this row's audioResources.
                    CreateRecordAudioAdapter audioAdapter = new CreateRecordAudioAdapter(mContext);

                    holderNote.mAudioRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    holderNote.mAudioRv.setAdapter(audioAdapter);
                    audioAdapter.setData(audioResources);

                    audioAdapter.setOnItemClickListener(new CreateRecordAudioAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onAudioClick(view, audioResources.get(position));
                            }
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    });
                } else {
                    holderNote.mAudioRv.setVisibility(View.GONE);
                }
            }
            if (mediaData.isEmpty()) {
                holderNote.mImageRv.setVisibility(View.GONE);
            } else {
                RecyclerView.LayoutManager layoutManager;
                // A single media item is laid out in a plain vertical list without the divider.
                // Two or more use a three-column grid with the divider, which is removed before
                // being added, as in the audio grid.
                if (mediaData.size() == 1) {
                    holderNote.mImageRv.removeItemDecoration(divider);
                    layoutManager = new LinearLayoutManager(mContext);
                } else {
                    layoutManager = new GridLayoutManager(mContext, 3);
                    holderNote.mImageRv.removeItemDecoration(divider);
                    holderNote.mImageRv.addItemDecoration(divider);
                }
                holderNote.mImageRv.setVisibility(View.VISIBLE);
                holderNote.mImageRv.setLayoutManager(layoutManager);
                holderNote.mImageRv.setNestedScrollingEnabled(false);
                CreateRecordImageAdapter adapter = new CreateRecordImageAdapter(mContext, true);
                holderNote.mImageRv.setAdapter(adapter);
                adapter.setData(mediaData);
                // An image tap builds a RefInfoBean from the publisher's name, head and position,
                // plus the note content when a note exists. It then passes the whole mediaData
                // list, videos included, with the tapped index.
                adapter.setListener(null, (item, aPosition) -> {
                    if (listener != null) {
                        RefInfoBean info = new RefInfoBean();
                        info.setPublisher_name(bean.getPublisher_name());
                        info.setPublich_head_url(bean.getPublisher_head());
                        info.setPublisher_role_name(bean.getPublisher_position());
                        if (note != null) {
                            info.setPublisher_content(note.getContent());
                        }
                        listener.onImageClick(mediaData, info, aPosition);
                    }
                });
            }
        } else {
            ((View) holderNote.mLessonNameTv.getParent()).setVisibility(View.GONE);
            // Without a body, every optional section is hidden so a recycled holder shows none of
            // an earlier row's lesson, status, text or media.
            holderNote.pratice_status_iv.setVisibility(View.GONE);
            holderNote.pratice_status_llay.setVisibility(View.GONE);
            holderNote.mContentParent.setVisibility(View.GONE);
            holderNote.observer_title_llay.setVisibility(View.GONE);
            holderNote.mImageRv.setVisibility(View.GONE);
            holderNote.mAudioRv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getPublisher_position())) {
            holderNote.mPositionTv.setText(bean.getPublisher_position());
            holderNote.mPositionTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of an empty position or name in the
            // header layout.
            holderNote.mPositionTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(bean.getPublisher_name())) {
            holderNote.teacher_name_tv.setText(bean.getPublisher_name());
            holderNote.teacher_name_tv.setVisibility(View.VISIBLE);
        } else {
            holderNote.teacher_name_tv.setVisibility(View.INVISIBLE);
        }
        // Multiplying add_time by 1000L makes the product a long before DateUtils formats it.
        holderNote.mTimeTv.setText(DateUtils.translateSimple((bean.getAdd_time() * 1000L)));

        // Comments show only when the list is non-empty. A tap on one reports the whole entry, the
        // tapped reply and the row position.
        if (null != bean.getComment_list() && !bean.getComment_list().isEmpty()) {
            holderNote.mCommonRv.setVisibility(View.VISIBLE);
            holderNote.mCommonRv.setData(bean.getComment_list(), (aBean, apositon) -> {
                if (listener != null) {
                    listener.onReplyClick(bean, aBean, position);
                }
            });
        } else {
            holderNote.mCommonRv.setVisibility(View.GONE);
        }

        // Handlers are reassigned on every bind, so a tap reports the bean and position of this
        // holder's latest bind. The listener field is read at tap time, so a later setListener
        // also takes effect.
        holderNote.mReplyIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyImageClick(bean, position);
            }
        });
        holderNote.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
        holderNote.mDeleteTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(bean, position);
            }
        });
    }

    /**
     * Binds a report row: the publisher header, time and comments as in bindNote, the report title
     * from the body, and handlers that send taps on the title area to onReportClick.
     */
    private void bindReport(@NonNull GrowthHolder holder, int position) {
        final ChildDynamicBean bean = listItems.get(position);

        //头像
        ImageLoadTool.getInstance().loadImageDefaultPicture(holder.avatar_civ, bean.getPublisher_head());

        if (!TextUtils.isEmpty(bean.getPublisher_position())) {
            holder.mPositionTv.setText(bean.getPublisher_position());
            holder.mPositionTv.setVisibility(View.VISIBLE);
        } else {
            holder.mPositionTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(bean.getPublisher_name())) {
            holder.teacher_name_tv.setText(bean.getPublisher_name());
            holder.teacher_name_tv.setVisibility(View.VISIBLE);
        } else {
            holder.teacher_name_tv.setVisibility(View.INVISIBLE);
        }
        holder.mTimeTv.setText(DateUtils.translateSimple((bean.getAdd_time() * 1000L)));

        if (null != bean.getComment_list() && !bean.getComment_list().isEmpty()) {
            holder.mCommonRv.setVisibility(View.VISIBLE);
            holder.mCommonRv.setData(bean.getComment_list(), (aBean, apositon) -> {
                if (listener != null) {
                    listener.onReplyClick(bean, aBean, position);
                }
            });
        } else {
            holder.mCommonRv.setVisibility(View.GONE);
        }

        final NoteBodyBean body = bean.getBody();
        if (body != null) {
            holder.mLessonNameTv.setText(body.getTitle());

            // The delete text shows only when the body's teacher id equals parentId; with no body
            // it stays hidden.
            if (TextUtils.equals(parentId, body.getTeacher_id())) {
                holder.mDeleteTv.setVisibility(View.VISIBLE);
            } else {
                holder.mDeleteTv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mDeleteTv.setVisibility(View.INVISIBLE);
        }

        holder.mReplyIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyImageClick(bean, position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
        holder.mDeleteTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(bean, position);
            }
        });
        holder.mLessonParent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReportClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, the placeholder built by EmptyHolder, so
        // the empty state can be drawn.
        return null != listItems && !listItems.isEmpty() ? listItems.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (listItems != null && !listItems.isEmpty()) {
            // The entry's method value is used directly as the view type, so it must match a
            // StatusItemType constant for onCreateViewHolder to pick a real holder. position must
            // lie within listItems.
            return listItems.get(position).getMethod();
        } else {
            return -1;
        }
    }

    /**
     * View holder for note rows; each annotated field is filled when the constructor binds the
     * inflated view, and its id must exist in that layout.
     */
    static class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.observer_title_llay)
        View observer_title_llay;
        @BindView(R.id.observer_title_tv)
        TextView observer_title_tv;
        @BindView(R.id.pratice_status_llay)
        View pratice_status_llay;
        @BindView(R.id.pratice_status_iv)
        ImageView pratice_status_iv;
        @BindView(R.id.avatar_civ)
        ImageView avatar_civ;

        @BindView(R.id.date_parent)
        LinearLayout mDateParent;
        @BindView(R.id.lesson_name_tv)
        TextView mLessonNameTv;
        @BindView(R.id.content_parent)
        View mContentParent;
        @BindView(R.id.content_ftv)
        ExpandableTextView mContentFtv;
        @BindView(R.id.image_rv)
        RecyclerView mImageRv;
        @BindView(R.id.audio_rv)
        RecyclerView mAudioRv;
        @BindView(R.id.teacher_name_tv)
        TextView teacher_name_tv;
        @BindView(R.id.position_tv)
        TextView mPositionTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.reply_iv)
        ImageView mReplyIv;
        @BindView(R.id.common_rv)
        ReplyView mCommonRv;
        @BindView(R.id.lesson_parent)
        View mLessonParent;
        @BindView(R.id.delete_tv)
        TextView mDeleteTv;

        DynamicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * View holder for report rows, binding a smaller set of ids from the growth report layout;
     * mLessonParent here is a LinearLayout and serves as the report's tap target.
     */
    static class GrowthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_civ)
        ImageView avatar_civ;
        @BindView(R.id.position_tv)
        TextView mPositionTv;
        @BindView(R.id.teacher_name_tv)
        TextView teacher_name_tv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.lesson_parent)
        LinearLayout mLessonParent;
        @BindView(R.id.lesson_name_tv)
        TextView mLessonNameTv;
        @BindView(R.id.date_parent)
        LinearLayout mDateParent;
        @BindView(R.id.reply_iv)
        ImageView mReplyIv;
        @BindView(R.id.common_rv)
        ReplyView mCommonRv;
        @BindView(R.id.delete_tv)
        TextView mDeleteTv;

        GrowthHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks through which rows hand taps to the host, each invoked only when a listener is
     * set. The int arguments are row positions captured at bind time, except in onImageClick,
     * where it is the index into data.
     */
    public interface IGrowthListener {
        void onImageClick(List<GalleryItemBean> data, RefInfoBean info, int position);

        void onAudioClick(View audioView, GalleryItemBean bean);

        void onReplyImageClick(ChildDynamicBean bean, int position);

        void onDeleteClick(ChildDynamicBean bean, int position);

        void onReportClick(ChildDynamicBean bean, int position);

        void onItemClick();

        void onReplyClick(ChildDynamicBean bean, ReplyBean aBean, int position);

        void onLessonClick(CategoryDetail lesson_plan, int position);
    }
}
