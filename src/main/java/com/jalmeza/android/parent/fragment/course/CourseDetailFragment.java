/*
 * Shows the details of one lesson. getInstance stores an ILessonState in the arguments under
 * "data", and onCreateView turns it into rows in the RecyclerView through CourseDetailAdapter,
 * using the detail that the state builds against the host Activity. A second list, bg_nlv, shows
 * background rings from the inner RingBgAdapter, where each item's parity picks a right or a left
 * ring image.
 */
package com.jalmeza.android.parent.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.CourseDetailAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.ui.course.state.ILessonState;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程基础信息显示
 */

public class CourseDetailFragment extends BaseFragment {

    /**
     * Both views are assigned by CourseDetailFragment_ViewBinding; they are used in onCreateView
     * right after super.onCreateView returns.
     */
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.bg_nlv)
    NewListView bg_nlv;
    private CourseDetailAdapter commonCourseDetailAdapter;
    /**
     * The state must be Serializable to go into the bundle; onCreateView reads it back under the
     * same "data" key.
     */
    public static CourseDetailFragment getInstance(ILessonState bean) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are used right after this call, so super.onCreateView has to have inflated the
        // layout and bound the fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        ILessonState bean = null;
        // Without arguments or a stored state, the content list gets no adapter, but the ring
        // background is still set up.
        if(arguments !=null){
            bean = (ILessonState)arguments.getSerializable("data");
            if(bean !=null){
                setViewData(bean);
            }
        }
        mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        RingBgAdapter ringBgAdapter = new RingBgAdapter(mContext);
        bg_nlv.setAdapter(ringBgAdapter);
        return view;


    }

    /**
     * The adapter's rows come from the state's getLessonDetail, called with the host Activity.
     */
    private void setViewData(ILessonState stateView) {
        commonCourseDetailAdapter = new CourseDetailAdapter(mContext, stateView.getLessonDetail(getActivity()));
        mContentRv.setAdapter(commonCourseDetailAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initData() {

    }

    /**
     * An inner, non-static adapter whose items are integers; each item's parity picks which ring
     * image its row shows.
     */
    public class RingBgAdapter extends BaseAdapter {

        private final Context mContext;
        private final LayoutInflater inflater;
        private List<Integer> bgitems;

        public RingBgAdapter(Context mContext) {
            this.mContext = mContext;
            this.inflater = LayoutInflater.from(mContext);
            bgitems = new ArrayList<>();
            setData(genData());
        }

        /**
         * Produces consecutive integers from 0; with a bound of 1 the list holds only 0, which
         * gives one row showing the right ring.
         */
        private List<Integer> genData() {
            List<Integer> listBean = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                listBean.add(i);
            }

            return listBean;
        }

        /**
         * Null or empty input keeps the current items, but the list is notified either way.
         */
        public void setData(List<Integer> data) {
            if (bgitems != null && data != null && !data.isEmpty()) {
                bgitems.clear();
                bgitems.addAll(data);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return bgitems.size();
        }

        /**
         * A position at or past the size returns null instead of throwing.
         */
        @Override
        public Integer getItem(int position) {
            if (bgitems.size() > position) {
                return bgitems.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder boerBaseViewHolder = null;
            // A recycled row carries its holder in its tag; a new row is inflated, and its holder
            // is created and stored in the tag.
            if (convertView != null) {
                boerBaseViewHolder = (ViewHolder)convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.common_course_detail_bg_item, parent, false);
                boerBaseViewHolder = new ViewHolder(convertView);
                convertView.setTag(boerBaseViewHolder);
            }
            // Even values show the right ring and odd values show the left one; for example, item
            // 0 shows right and item 1 shows left.
            if(bgitems.get(position) %2 ==0){
                boerBaseViewHolder.ring_bg_right_iv.setVisibility(View.VISIBLE);
                boerBaseViewHolder.ring_bg_left_iv.setVisibility(View.GONE);
            }else{
                boerBaseViewHolder.ring_bg_right_iv.setVisibility(View.GONE);
                boerBaseViewHolder.ring_bg_left_iv.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.ring_bg_right_iv)
            ImageView ring_bg_right_iv;

            @BindView(R.id.ring_bg_left_iv)
            ImageView ring_bg_left_iv;

            /**
             * ButterKnife.bind fills both fields through the generated ViewHolder binding class.
             */
            public ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

}
