/*
 * Shows observation records in a RecyclerView, one row per ChildDynamicBean, or a single
 * placeholder row when there is no data. onBindViewHolder reads each record's body to fill the
 * lesson link, note title and text, practice-status badge, an image/video grid and an audio grid.
 * It then fills the publisher name, position, time and comments. Clicks go out through
 * IDynamicListener with the record and its adapter position. setData, addData and removeItem
 * change the list and redraw every row, while isSetData keeps the placeholder hidden until data
 * has been set once and mCollapsedStatus keeps each row's text expand state across view recycling.
 */
package com.jalmeza.android.parent.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.GridDivider;
import com.jalmeza.android.parent.widget.ReplyView;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ObserverRecordAdapter extends RecyclerView.Adapter {

    /**
     * Receives all row clicks; it may stay null, in which case every click handler does nothing.
     */
    private IDynamicListener listener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Spacing decorations shared by all rows; each is removed before being added to a child list
     * so a recycled row never carries it twice.
     */
    private  GridDivider divider;
    private  GridDivider  audioDivider;
    /**
     * After setData this is the caller's list itself, so addData and removeItem change that same
     * list; it may be null after setData(null), which getItemCount and getItemViewType treat as
     * empty.
     */
    private List<ChildDynamicBean> mData;
    /**
     * False until setData or addData runs, so the empty placeholder stays invisible before any
     * data has arrived instead of showing an empty state.
     */
    private boolean isSetData;
    /**
     * Expand/collapse state of each row's note text, keyed by adapter position and handed to
     * ExpandableTextView on bind.
     */
    private final SparseBooleanArray mCollapsedStatus;
    public ObserverRecordAdapter(Context Context) {
        this.mContext = Context;
        mInflater = LayoutInflater.from(Context);
        divider = new GridDivider(mContext);
        audioDivider = new GridDivider(mContext,15,10);
        mData = new ArrayList<>();
        mCollapsedStatus = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // INVALID_TYPE comes only from the placeholder row, see getItemViewType.
        if (viewType == RecyclerView.INVALID_TYPE) {
            return new EmptyHolder(mContext, viewGroup);
        }

        // Inflated with attachToRoot false, because RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_observer_record, viewGroup, false);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == RecyclerView.INVALID_TYPE) {
            // Placeholder row: it is hidden until data has been set once, and shown after that
            // whenever the list is empty.
            if (isSetData) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }

            return;
        }

        final DynamicHolder dynamicHolder = (DynamicHolder) holder;
        // Reached only when mData is non-empty, so position is a valid index.
        final ChildDynamicBean itemDynamic = mData.get(position);

        final NoteBodyBean body = itemDynamic.getBody();
        if (body != null) {
            dynamicHolder.mDeleteTv.setVisibility(View.INVISIBLE);
            final CategoryDetail lesson_plan = body.getLesson_plan();
            // The lesson row is shown only for a plan with a non-empty id; visibility is set on
            // the title's parent layout.
            if (lesson_plan != null&&!TextUtils.isEmpty(lesson_plan.getLesson_plan_id())) {
                ((View)dynamicHolder.mLessonNameTv.getParent()).setVisibility(View.VISIBLE);
                dynamicHolder.mLessonNameTv.setText(lesson_plan.getTitle());
                dynamicHolder.mLessonParent.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onLessonClick(lesson_plan,position);
                    }
                });

                // Copies the body's observation onto the plan object, which is the same object
                // later passed to onLessonClick.
                lesson_plan.setObservation(body.getObservation());


            } else {
                ((View)dynamicHolder.mLessonNameTv.getParent()).setVisibility(View.GONE);
            }
            final NoteBean note = body.getNote();
            if (note != null) {
                // Empty note text hides the whole content block; otherwise the text view gets the
                // shared collapse state for this position.
                if (TextUtils.isEmpty(note.getContent())) {
                    dynamicHolder.mContentParent.setVisibility(View.GONE);
                } else {
                    dynamicHolder.mContentParent.setVisibility(View.VISIBLE);
                    dynamicHolder.mContentFtv.setText(note.getContent(), mCollapsedStatus, position);
                }
                if(!TextUtils.isEmpty(note.getTitle())){
                    dynamicHolder.observer_title_llay.setVisibility(View.VISIBLE);
                    dynamicHolder.observer_title_tv.setText(note.getTitle());
                }else{
                    dynamicHolder.observer_title_llay.setVisibility(View.GONE);
                }
            }else{
                dynamicHolder.mContentParent.setVisibility(View.GONE);
                dynamicHolder.observer_title_llay.setVisibility(View.GONE);
            }
            ImageLoadTool.getInstance().loadImageDefaultPicture(dynamicHolder.avatar_civ,itemDynamic.getPublisher_head());
            int practice_status = body.getPractice_status();
            // Only the in-progress and completed statuses show a badge, each with its own
            // drawable; any other value hides both the icon and its layout.
            if (practice_status==TeachPlanBean.PRATICE_STATUS_ING) {
                dynamicHolder.pratice_status_iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_teach_practicing));
                dynamicHolder.pratice_status_iv.setVisibility(View.VISIBLE);
                dynamicHolder.pratice_status_llay.setVisibility(View.VISIBLE);
            }else if (practice_status==TeachPlanBean.PRATICE_STATUS_COMPLETE) {
                dynamicHolder.pratice_status_iv.setImageDrawable(mContext.getDrawable(R.drawable.icon_teach_practice_complete));
                dynamicHolder.pratice_status_iv.setVisibility(View.VISIBLE);
                dynamicHolder.pratice_status_llay.setVisibility(View.VISIBLE);
            }else{
                dynamicHolder.pratice_status_iv.setVisibility(View.GONE);
                dynamicHolder.pratice_status_llay.setVisibility(View.GONE);
            }
            final ResourceBean resource = body.getResource();
            // Images and videos share this one list shown in mImageRv, images first, tagged as
            // type 2 and type 4; audio goes to its own grid as type 3.
            final List<GalleryItemBean> dataList = new ArrayList<>();
            if (resource != null) {
                List<GalleryItemBean> image = resource.getImage();
                List<GalleryItemBean> video = resource.getVideo();
                if (image!=null&&!image.isEmpty()){
                    for (int i=0;i<image.size();i++){
                        GalleryItemBean galleryItem = image.get(i);
                        String url = galleryItem.getUrl();
                        galleryItem.setUrl(url);
                        galleryItem.setType(2);
                        dataList.add(galleryItem);
                    }
                }
                if (video!=null&&!video.isEmpty()){
                    for (int i=0;i<video.size();i++){
                        GalleryItemBean galleryItem = video.get(i);
                        galleryItem.setType(4);
                        galleryItem.setUrl(galleryItem.getUrl());
                        // A video's cover may arrive in either cover or cover_url, and both fields
                        // end up equal: with cover empty and cover_url "c.jpg", both become
                        // "c.jpg".
                        if (!TextUtils.isEmpty(galleryItem.getCover())){
                            galleryItem.setCover(galleryItem.getCover());
                            galleryItem.setCover_url(galleryItem.getCover());
                        }else{
                            galleryItem.setCover(galleryItem.getCover_url());
                            galleryItem.setCover_url(galleryItem.getCover_url());
                        }
                        dataList.add(galleryItem);
                    }
                }
                List<GalleryItemBean> audio = resource.getAudio();
                if (audio!=null&&!audio.isEmpty()){
                    List<GalleryItemBean>  audioResources = new ArrayList<>();
                    for (int i=0;i<audio.size();i++){
                        GalleryItemBean galleryItem = audio.get(i);
                        galleryItem.setType(3);
                        galleryItem.setUrl(galleryItem.getUrl());
                        // the audio length is the part of the url after the last '?'
                        String url = galleryItem.getUrl();
                        // For "a.mp3?42" the tail is "42" and the duration is 42. With no '?', idx
                        // is -1, the whole url is parsed and fails, and the duration stays 0, as
                        // it does for any non-numeric tail.
                        int idx = url.lastIndexOf("?");
                        String length = url.substring(idx + 1);
                        int duration = 0;
                        try{
                            duration = Integer.parseInt(length);
                            }catch (Exception e){
                              e.printStackTrace();
                        }
                        galleryItem.setResource_length(duration);
                        audioResources.add(galleryItem);
                    }
                    dynamicHolder.mAudioRv.setVisibility(View.VISIBLE);
                    // Removing before adding keeps exactly one audioDivider on a recycled list.
                    dynamicHolder.mAudioRv.removeItemDecoration(audioDivider);
                    dynamicHolder.mAudioRv.addItemDecoration(audioDivider);
                    // A new three-column audio adapter is built on every bind; its click position
                    // indexes back into audioResources.
                    CreateRecordAudioAdapter createRecordAudioAdapter = new CreateRecordAudioAdapter(mContext);
                    dynamicHolder.mAudioRv.setLayoutManager(new GridLayoutManager(mContext,3));
                    dynamicHolder.mAudioRv.setAdapter(createRecordAudioAdapter);
                    createRecordAudioAdapter.setData(audioResources);
                    createRecordAudioAdapter.setOnItemClickListener(new CreateRecordAudioAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener!=null){
                                listener.onAudioClick(view,audioResources.get(position));
                            }
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }
                    });
                }else{
                    dynamicHolder.mAudioRv.setVisibility(View.GONE);
                }
            } else {
                dynamicHolder.mAudioRv.setVisibility(View.GONE);
            }
            final List<GalleryItemBean> resources = dataList;
            if (resources.isEmpty()) {
                dynamicHolder.mImageRv.setVisibility(View.GONE);
            } else {
                LinearLayoutManager layoutManager = null;
                // A single item is shown full width in a vertical list with no divider. Two or
                // more use a three-column grid with the divider: 4 items fill one full row and one
                // cell of the next. GridLayoutManager extends LinearLayoutManager, so one variable
                // holds either.
                if (resources.size() == 1) {
                    dynamicHolder.mImageRv.removeItemDecoration(divider);
                    layoutManager = new LinearLayoutManager(mContext);
                } else {
                    layoutManager = new GridLayoutManager(mContext, 3);
                    dynamicHolder.mImageRv.removeItemDecoration(divider);
                    dynamicHolder.mImageRv.addItemDecoration(divider);
                }
                dynamicHolder.mImageRv.setVisibility(View.VISIBLE);
                dynamicHolder.mImageRv.setLayoutManager(layoutManager);
                dynamicHolder.mImageRv.setNestedScrollingEnabled(false);
                CreateRecordImageAdapter dynamicImageAdapter = new CreateRecordImageAdapter(mContext,true);
                dynamicHolder.mImageRv.setAdapter(dynamicImageAdapter);
                dynamicImageAdapter.setData(resources);
                // An image tap passes the combined media list and the tapped index, plus a
                // RefInfoBean with the publisher's head, name and position and, when a note
                // exists, its text.
                dynamicImageAdapter.setListener(null, (item, index) -> {
                    if (listener != null) {
                        RefInfoBean info = new RefInfoBean();
                        info.setPublich_head_url(itemDynamic.getPublisher_head());
                        info.setPublisher_name(itemDynamic.getPublisher_name());
                        info.setPublisher_role_name(itemDynamic.getPublisher_position());
                        if (note!=null){
                            info.setPublisher_content(note.getContent());
                        }
                        listener.onImageClick(resources,info, index);
                    }
                });
            }
        }

        // INVISIBLE rather than GONE keeps the view's space in the layout when the value is empty.
        if (!TextUtils.isEmpty(itemDynamic.getPublisher_position())) {
            dynamicHolder.mPositionTv.setText(itemDynamic.getPublisher_position());
            dynamicHolder.mPositionTv.setVisibility(View.VISIBLE);
        } else {
            dynamicHolder.mPositionTv.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(itemDynamic.getPublisher_name())) {
            dynamicHolder.teacher_name_tv.setText(itemDynamic.getPublisher_name());
            dynamicHolder.teacher_name_tv.setVisibility(View.VISIBLE);
        } else {
            dynamicHolder.teacher_name_tv.setVisibility(View.INVISIBLE);
        }

        // add_time is scaled by 1000L in long arithmetic before DateUtils.translateSimple:
        // 1,700,000,000 × 1000 gives 1,700,000,000,000, which is past the int range.
        dynamicHolder.mTimeTv.setText(DateUtils.translateSimple(itemDynamic.getAdd_time() * 1000L));
        // A null or empty comment list hides the ReplyView; each reply tap reports the record, the
        // reply and this row's position.
        if (itemDynamic.getComment_list() != null && !itemDynamic.getComment_list().isEmpty()) {
            dynamicHolder.mCommonRv.setVisibility(View.VISIBLE);
            dynamicHolder.mCommonRv.setData(itemDynamic.getComment_list(), (replyBean, index) -> {
                if (listener != null) {
                    listener.onReplyClick(itemDynamic, replyBean,position);
                }
            });
        } else {
            dynamicHolder.mCommonRv.setVisibility(View.GONE);
        }

        // Handlers capture the position at bind time; every list change here calls
        // notifyDataSetChanged, which rebinds rows with their current positions.
        dynamicHolder.mReplyIv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReplyImageClick(itemDynamic,position);
            }
        });
        dynamicHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });

        dynamicHolder.mDeleteTv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteClick(itemDynamic,position);
            }
        });
    }

    private void setMonthAndDay(DynamicHolder dynamicHolder, int[] date) {
        dynamicHolder.mDateParent.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item, the placeholder row.
        return mData != null && !mData.isEmpty() ? mData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && !mData.isEmpty()) {
            // Data rows use the base adapter's default view type, 0.
            return super.getItemViewType(position);
        } else {
            return RecyclerView.INVALID_TYPE;
        }
    }

    /**
     * Keeps the given list reference, not a copy; passing null leaves one placeholder row.
     */
    public void setData(List<ChildDynamicBean> data) {
        isSetData = true;
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list; a null argument adds nothing but still marks data as set and
     * redraws.
     */
    public void addData(List<ChildDynamicBean> data) {
        isSetData = true;
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * List.remove(Object) drops the first element equal to item; a null item changes and redraws
     * nothing.
     */
    public void removeItem(ChildDynamicBean item) {
        if (item != null) {
            mData.remove(item);
            notifyDataSetChanged();
        }
    }
    public void setListener(IDynamicListener listener) {
        this.listener = listener;
    }

    /**
     * Row callbacks; each position argument is the adapter position at bind time.
     */
    public interface IDynamicListener {
        void onAudioClick(View view, GalleryItemBean galleryItemBean);
        void onImageClick(List<GalleryItemBean> refList,RefInfoBean info, int position);
        void onLessonClick(CategoryDetail bean,int position);
        void onReplyImageClick(ChildDynamicBean itemDynamic,int position);
        void onItemClick();
        void onDeleteClick(ChildDynamicBean itemDynamic,int position);
        void onReplyClick(ChildDynamicBean itemDynamic,ReplyBean replyBean,int position);
    }

    /**
     * Row views bound by ButterKnife through DynamicHolder_ViewBinding; each id must exist in the
     * inflated item_observer_record view or binding fails when the holder is created.
     */
    static class DynamicHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.pratice_status_llay)
        View pratice_status_llay;
        @BindView(R.id.pratice_status_iv)
        ImageView pratice_status_iv;
        @BindView(R.id.avatar_civ)
        ImageView avatar_civ;
        @BindView(R.id.teacher_name_tv)
        TextView teacher_name_tv;
        @BindView(R.id.observer_title_llay)
        View observer_title_llay;
        @BindView(R.id.observer_title_tv)
        TextView observer_title_tv;
        @BindView(R.id.date_parent)
        LinearLayout mDateParent;
        @BindView(R.id.lesson_name_tv)
        TextView mLessonNameTv;
        @BindView(R.id.content_ftv)
        ExpandableTextView mContentFtv;
        @BindView(R.id.image_rv)
        RecyclerView mImageRv;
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
        @BindView(R.id.content_parent)
        View mContentParent;
        @BindView(R.id.audio_rv)
        RecyclerView mAudioRv;

        DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
