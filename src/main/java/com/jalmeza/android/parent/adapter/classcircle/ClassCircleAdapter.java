/*
 * Renders a feed of MemoBean posts, each with author avatar and name, expandable content, time, a
 * media grid, audio clips and replies, and sends every tap to an IClassCircleListener. With no
 * data the list shows a single placeholder row, which stays invisible until setData or addData has
 * been called once. Each post is either a family note, with the child as author and media from
 * getResourcess, or a teacher post, with teacher_info as author and a ResourceBean2 holding
 * images, videos and audio. On every bind the media are turned into GalleryItemBean lists and
 * handed to new nested adapters. mCollapsedStatus is shared by all rows to carry the content's
 * expand state.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.CreateRecordAudioAdapter;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.MemoBean;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.dynamic.ResourceBean2;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.CircleImageView;
import com.jalmeza.android.parent.widget.GridDivider;
import com.jalmeza.android.parent.widget.ReplyView;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it cannot match the 0 that super.getItemViewType returns for real rows.
     */
    private static final int ITEM_EMPTY = -1;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<MemoBean> mData;
    private IClassCircleListener mListener;
    private GridDivider divider;
    private GridDivider audioDivider;
    /**
     * Stays false until the first setData or addData. It lets the placeholder stay invisible
     * during the first load instead of showing an empty state, and clearData does not reset it.
     */
    private boolean isSetData = false;
    /**
     * Passed with the row position to ExpandableTextView.setText. No data method clears it, so its
     * entries follow positions rather than particular posts.
     */
    private final SparseBooleanArray mCollapsedStatus;

    public ClassCircleAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mData = new ArrayList<>();
        divider = new GridDivider(mContext);
        audioDivider=new GridDivider(mContext,15,10);
        mCollapsedStatus =  new SparseBooleanArray();
    }


    public void setListener(IClassCircleListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later addData and clearData calls change that same list
     * object.
     */
    public void setData(@NonNull List<MemoBean> data) {
        isSetData = true;
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * isSetData is set before the null check, so even a null list makes the placeholder visible.
     */
    public void addData(@NonNull List<MemoBean> data) {
        isSetData = true;
        if(data == null){
            return;
        }
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;

        // i is the view type from getItemViewType. ITEM_EMPTY gets the placeholder holder, and
        // every other value gets an inflated post row.
        switch (i) {
            case ITEM_EMPTY:
                holder = new EmptyHolder(mContext, viewGroup);
                break;
            default:
                return new ClassCircleHolder(mInflater.inflate(R.layout.item_class_circle, viewGroup, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // INVISIBLE keeps the placeholder's space but hides it until data has been set once.
        if (getItemViewType(position) == ITEM_EMPTY) {
            if (!isSetData) {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
            return;
        }

        ClassCircleHolder holder = (ClassCircleHolder) viewHolder;
        final MemoBean bean = mData.get(position);

        // Family notes show the child as author. The position text is blanked because a recycled
        // row may still show a teacher's position.
        if(bean.isFamilyNote()){
            ImageLoadTool.getInstance().loadImageDefaultPicture(holder.mAvatarCiv, bean.getChild_head());
            holder.mTeacherNameTv.setText(bean.getChild_name());
            holder.mPositionTv.setText("");
        }else{
            ImageLoadTool.getInstance().loadImageDefaultPicture(holder.mAvatarCiv, bean.getTeacher_info().getHead());
            holder.mPositionTv.setText(bean.getTeacher_info().getPosition());
            holder.mTeacherNameTv.setText(bean.getTeacher_info().getName());
        }



        // When there is no content, the content view's parent container is hidden as a whole.
        if (TextUtils.isEmpty(bean.getContent())) {
            ((View) holder.mContentFtv.getParent()).setVisibility(View.GONE);
        } else {
            ((View) holder.mContentFtv.getParent()).setVisibility(View.VISIBLE);
            holder.mContentFtv.setText(bean.getContent(), mCollapsedStatus, position);
        }

        // The time is multiplied by 1000 to turn seconds into milliseconds, and the long literal
        // keeps the product from overflowing int: 2,500,000 becomes 2,500,000,000.
        holder.mTimeTv.setText(DateUtils.translateSimple(bean.getUpdate_time() * 1000L));
        if (bean.getShare_list() != null && !bean.getShare_list().isEmpty()) {
            holder.mPeopleIv.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because holders are recycled. Each lambda
            // captures this row's bean and position.
            holder.mPeopleIv.setOnClickListener(view -> {
                if (null != mListener) {
                    mListener.onPeopleClick(bean);
                }
            });
        } else {
            holder.mPeopleIv.setVisibility(View.GONE);
        }

        holder.mReplyIv.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onReplyClick(bean,position);
            }
        });

        holder.mDeleteTv.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onDeleteClick(bean);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onItemClick();
            }
        });

        // 隐藏删除按钮
        holder.mDeleteTv.setVisibility(View.INVISIBLE);
        // Both start hidden on every bind: the delete button keeps its space, and the audio list
        // only reappears for teacher posts that have audio.
        holder.mAudioRv.setVisibility(View.GONE);

        // 媒体资源
        List<GalleryItemBean> resourceList = new ArrayList<>();
        if(bean.isFamilyNote()){
            List<FamilyNoteResourceBean> resourcess = bean.getResourcess();
            if (resourcess != null) {
                for (FamilyNoteResourceBean resourceItem : resourcess) {
                    // Type 2 is the code the teacher branch gives to entries from the image list.
                    // Any other resource type is given 4, the video code, with its cover filled
                    // in.
                    if(resourceItem.getType() == 2){
                        GalleryItemBean item = new GalleryItemBean();
                        item.setType(2);
                        item.setUrl(resourceItem.getSourceUrl());
                        item.setOrigin_url(resourceItem.getSourceUrl());
                        resourceList.add(item);
                    }else {
                        GalleryItemBean item = new GalleryItemBean();
                        item.setType(4);
                        item.setUrl(resourceItem.getSourceUrl());
                        item.setCover(resourceItem.getCover());
                        item.setCover_url(resourceItem.getCover());
                        item.setOrigin_url(resourceItem.getSourceUrl());
                        resourceList.add(item);
                    }
                }
            }

        }else{
            ResourceBean2 resources = bean.getResources();
            if (resources != null) {
                List<String> images = resources.getImage();
                List<GalleryItemBean> videos = resources.getVideo();
                // Images are added before videos, so the gallery order is all images, then all
                // videos.
                if((images != null && !images.isEmpty()) || (videos != null && !videos.isEmpty())){

                    if (images != null) {
                        for (String image : images) {
                            GalleryItemBean item = new GalleryItemBean();
                            item.setType(2);
                            item.setUrl(image);
                            item.setOrigin_url(image);
                            resourceList.add(item);
                        }
                    }

                    if(videos != null && !videos.isEmpty()){
                        // The video entries are the bean's own objects, added as they are, so
                        // setting type 4 changes them inside the bean.
                        for(GalleryItemBean item : videos){
                            item.setType(4);
                            item.setUrl(item.getUrl());
                            item.setCover(item.getCover());
                            item.setCover_url(item.getCover_url());
                            item.setOrigin_url(item.getOrigin_url());
                            resourceList.add(item);
                        }
                    }

                }

                List<String> audios = resources.getAudio();
                if (audios != null && !audios.isEmpty()) {
                    final List<GalleryItemBean> audioResources = new ArrayList<>();
                    for (String audio : audios) {
                        final GalleryItemBean item = new GalleryItemBean();
                        item.setType(3);
                        item.setUrl(audio);
                        // 时长跟在 url 的 "?" 之后
                        String afterWenStr=audio.substring(audio.lastIndexOf("?")+1);
                        int duration=0;
                        try {
                            duration=Integer.parseInt(afterWenStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        item.setResource_length(duration);
                        audioResources.add(item);
                    }

                    holder.mAudioRv.setVisibility(View.VISIBLE);
                    holder.mAudioRv.removeItemDecoration(audioDivider);
                    // It is removed first so that rebinding a recycled holder does not stack a
                    // second copy of the same decoration.
                    holder.mAudioRv.addItemDecoration(audioDivider);
                    // A new adapter is built on every bind. The click position indexes
                    // audioResources, which is captured for this row.
                    CreateRecordAudioAdapter nineAdapter = new CreateRecordAudioAdapter(mContext);
                    holder.mAudioRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                    holder.mAudioRv.setAdapter(nineAdapter);
                    nineAdapter.setData(audioResources);
                    nineAdapter.setOnItemClickListener(new CreateRecordAudioAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (ClassCircleAdapter.this.mListener != null) {
                                ClassCircleAdapter.this.mListener.onAudioClick(view, audioResources.get(position));
                            }
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {


                        }
                    });
                } else {
                    holder.mAudioRv.setVisibility(View.GONE);
                }

            }
        }

        if (!resourceList.isEmpty()) {
            holder.mResourceRv.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager;
            // A single item uses a one-column linear layout with no divider. Two or more use a
            // three-column grid, and the divider is removed and then re-added so it appears only
            // once.
            if (resourceList.size() == 1) {
                mLayoutManager = new LinearLayoutManager(mContext);
                holder.mResourceRv.removeItemDecoration(divider);
            } else {
                mLayoutManager = new GridLayoutManager(mContext, 3);
                holder.mResourceRv.removeItemDecoration(divider);
                holder.mResourceRv.addItemDecoration(divider);
            }
            holder.mResourceRv.setLayoutManager(mLayoutManager);
            CreateRecordImageAdapter nineAdapter = new CreateRecordImageAdapter(mContext, true);
            holder.mResourceRv.setAdapter(nineAdapter);
            nineAdapter.setData(resourceList);
            nineAdapter.setListener(null, (adapter1, pos) -> {
                if (mListener != null) {
                    // The publisher details follow the same author choice as the header. The
                    // listener gets the whole media list and the tapped index.
                    RefInfoBean refInfoBean = new RefInfoBean();

                    if(bean.isFamilyNote()){
                        refInfoBean.setPublich_head_url(bean.getChild_head());
                        refInfoBean.setPublisher_name(bean.getChild_name());
                    }else{
                        refInfoBean.setPublisher_role_name(bean.getTeacher_info().getPosition());
                        refInfoBean.setPublich_head_url(bean.getTeacher_info().getHead());
                        refInfoBean.setPublisher_name(bean.getTeacher_info().getName());
                    }
                    refInfoBean.setPublisher_content(bean.getContent());
                    mListener.onImageClick(resourceList, refInfoBean, pos);
                }
            });
        } else {
            holder.mResourceRv.setVisibility(View.GONE);
        }
        // 回复
        List<ReplyBean> replys = bean.getComments();
        // Each reply tap goes to the three-argument onReplyClick with the tapped reply and this
        // row's position.
        if (replys != null && !replys.isEmpty()) {
            holder.mReplyRv.setVisibility(View.VISIBLE);
            holder.mReplyRv.setData(replys, (reply, pos) -> {
                if (mListener != null) {
                            mListener.onReplyClick(bean,reply,position);
                }
            });
        } else {
            holder.mReplyRv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, so the placeholder has somewhere to show: 0
        // posts gives a count of 1.
        return mData == null || mData.isEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty, every position maps to ITEM_EMPTY; otherwise the default type is
        // used for all rows.
        return mData == null || mData.isEmpty() ? ITEM_EMPTY : super.getItemViewType(position);
    }

    static class ClassCircleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_civ)
        CircleImageView mAvatarCiv;
        @BindView(R.id.teacher_name_tv)
        TextView mTeacherNameTv;
        @BindView(R.id.position_tv)
        TextView mPositionTv;
        @BindView(R.id.content_ftv)
        ExpandableTextView mContentFtv;
        @BindView(R.id.resource_rv)
        RecyclerView mResourceRv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.people_iv)
        ImageView mPeopleIv;
        @BindView(R.id.delete_tv)
        TextView mDeleteTv;
        @BindView(R.id.reply_iv)
        ImageView mReplyIv;
        @BindView(R.id.reply_rv)
        ReplyView mReplyRv;
        @BindView(R.id.audio_rv)
        RecyclerView mAudioRv;

        ClassCircleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The two onReplyClick overloads are different events: the first comes from the post's reply
     * icon, and the second from tapping one of the existing replies.
     */
    public interface IClassCircleListener {
        void onPeopleClick(MemoBean bean);

        void onDeleteClick(MemoBean bean);

        void onReplyClick(MemoBean bean, int position);

        void onReplyClick(MemoBean bean, ReplyBean dialogContentBean, int position);

        void onImageClick(List<GalleryItemBean> resourceList, RefInfoBean bean, int selectedIndex);

        void onAudioClick(View view, GalleryItemBean bean);

        void onItemClick();
    }
}
