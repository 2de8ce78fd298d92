/*
 * Shows a lesson's observer list in a RecyclerView. getInstance stores an ILessonState in the
 * arguments under "data", and onCreateView reads it back and hands its version and observer list
 * to an ObserverAdapter.
 */
package com.jalmeza.android.parent.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.category.ObserverAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.ui.course.state.ILessonState;

/**
 * 课程的观察要点
 */
public class ObserverFragment extends BaseFragment {

    @BindView(R.id.content_lv)
    RecyclerView mContentLv;

    public static ObserverFragment getInstance(ILessonState bean) {
        ObserverFragment fragment = new ObserverFragment();
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable value, so the lesson state is held in the Bundle
        // whole and comes back when the fragment's arguments are restored.
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mContentLv is used right after the super call, so this step depends on that call having
        // inflated getLayoutId and bound the field.
        mContentLv.setLayoutManager(new LinearLayoutManager(mContext));
        Bundle arguments = getArguments();
        if (arguments != null) {
            ILessonState bean = (ILessonState) arguments.getSerializable("data");
            // With no arguments or no bean, the list gets only a layout manager and shows nothing.
            if (bean != null) {
                ObserverAdapter adapter = new ObserverAdapter(mContext, bean.getVersion());
                mContentLv.setAdapter(adapter);
                adapter.setData(bean.getObserverList());
            }
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_observer;
    }

    @Override
    protected void initData() {

    }
}
