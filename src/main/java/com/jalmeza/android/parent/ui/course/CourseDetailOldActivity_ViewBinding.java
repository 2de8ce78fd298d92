/*
 * Binds the detail screen's views into CourseDetailOldActivity. The two-argument constructor looks
 * up each view by id under a root view and casts it into the matching activity field. For seven
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onViewClick method. Those seven views are kept in this object's own fields, because unbind needs
 * them to detach the listeners after it has nulled the activity fields. The constructor must
 * complete before the fields are used, and unbind may run only once; a second call throws.
 */
package com.jalmeza.android.parent.ui.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.scrollview.ObservableScrollView;

public class CourseDetailOldActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set by the constructor and nulled by unbind, which uses that null to
     * detect a repeated call.
     */
    private CourseDetailOldActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the activity fields are
     * gone; each is assigned in the constructor together with its listener.
     */
    private View backIvView;
    private View backArrowIvView;
    private View childListsTvView;
    private View lessonDetailTvView;
    private View createRecordTvView;
    private View observerTvView;
    private View showTrainingParentView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public CourseDetailOldActivity_ViewBinding(CourseDetailOldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it in order to call
     * onViewClick.
     */
    public CourseDetailOldActivity_ViewBinding(final CourseDetailOldActivity target, View source) {
        this.target = target;

        // Views that are only read get one typed lookup; it fails, naming the quoted field, if the
        // id is absent or the view is not of the given class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // Scratch variable reused for each clickable view: it is found first as a plain View, then
        // cast into the field, stored for unbind and given its listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClick'");
        target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the previous one. It then calls doClick, which passes the view on so
        // onViewClick can tell the seven sources apart, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The second back icon uses the same handler as back_iv, so onViewClick receives both.
        view = Utils.findRequiredView(source, R.id.back_arrow_iv2, "field 'mBackArrowIv' and method 'onViewClick'");
        target.mBackArrowIv = Utils.castView(view, R.id.back_arrow_iv2, "field 'mBackArrowIv'", ImageView.class);
        backArrowIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Header containers and the course title text are bound by type only and take no clicks.
        target.title_parent2 = Utils.findRequiredViewAsType(source, R.id.title_parent2, "field 'title_parent2'", RelativeLayout.class);
        target.mTopParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'mTopParent'", RelativeLayout.class);
        target.mCourseTitleTv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'mCourseTitleTv'", TextView.class);
        target.tag_discover_group_ffllay = Utils.findRequiredViewAsType(source, R.id.tag_discover_group_ffllay, "field 'tag_discover_group_ffllay'", FilterFlowLayout.class);
        // Version-1 class-time group: container, time text and the child list entry, the last of
        // which is clickable.
        target.class_time_v1_llay = Utils.findRequiredViewAsType(source, R.id.class_time_v1_llay, "field 'class_time_v1_llay'", LinearLayout.class);
        target.class_time_tv = Utils.findRequiredViewAsType(source, R.id.class_time_tv, "field 'class_time_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.child_lists_tv, "field 'child_lists_tv' and method 'onViewClick'");
        target.child_lists_tv = Utils.castView(view, R.id.child_lists_tv, "field 'child_lists_tv'", TextView.class);
        childListsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Version-2 counterparts of the class-time group; unlike child_lists_tv, child_lists_v2_tv
        // gets no listener here.
        target.class_time_v2_llay = Utils.findRequiredViewAsType(source, R.id.class_time_v2_llay, "field 'class_time_v2_llay'", LinearLayout.class);
        target.class_time_v2_tv = Utils.findRequiredViewAsType(source, R.id.class_time_v2_tv, "field 'class_time_v2_tv'", TextView.class);
        target.child_lists_v2_tv = Utils.findRequiredViewAsType(source, R.id.child_lists_v2_tv, "field 'child_lists_v2_tv'", TextView.class);
        // Version-1 observer status block with three note rows, each a RelativeLayout paired with
        // a TextView, plus a more-notes text.
        target.pratice_status_llay = Utils.findRequiredViewAsType(source, R.id.pratice_status_llay, "field 'pratice_status_llay'", LinearLayout.class);
        target.observer_status_v1_llay = Utils.findRequiredViewAsType(source, R.id.observer_status_v1_llay, "field 'observer_status_v1_llay'", LinearLayout.class);
        target.pratice_status_content_v1_tv = Utils.findRequiredViewAsType(source, R.id.pratice_status_content_v1_tv, "field 'pratice_status_content_v1_tv'", TextView.class);
        target.obser_note_1_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_1_rlay, "field 'obser_note_1_rlay'", RelativeLayout.class);
        target.first_note_tv = Utils.findRequiredViewAsType(source, R.id.first_note_tv, "field 'first_note_tv'", TextView.class);
        target.obser_note_2_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_2_rlay, "field 'obser_note_2_rlay'", RelativeLayout.class);
        target.second_note_tv = Utils.findRequiredViewAsType(source, R.id.second_note_tv, "field 'second_note_tv'", TextView.class);
        target.obser_note_3_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_3_rlay, "field 'obser_note_3_rlay'", RelativeLayout.class);
        target.third_note_tv = Utils.findRequiredViewAsType(source, R.id.third_note_tv, "field 'third_note_tv'", TextView.class);
        target.more_note_tv = Utils.findRequiredViewAsType(source, R.id.more_note_tv, "field 'more_note_tv'", TextView.class);
        // The version-2 block repeats that shape of status text, three note rows and more-notes
        // text.
        target.obser_status_v2_llay = Utils.findRequiredViewAsType(source, R.id.obser_status_v2_llay, "field 'obser_status_v2_llay'", LinearLayout.class);
        target.pratice_status_content_v2_tv = Utils.findRequiredViewAsType(source, R.id.pratice_status_content_v2_tv, "field 'pratice_status_content_v2_tv'", TextView.class);
        target.obser_note_1_v2_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_1_v2_rlay, "field 'obser_note_1_v2_rlay'", RelativeLayout.class);
        target.first_note_v2_tv = Utils.findRequiredViewAsType(source, R.id.first_note_v2_tv, "field 'first_note_v2_tv'", TextView.class);
        target.obser_note_2_v2_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_2_v2_rlay, "field 'obser_note_2_v2_rlay'", RelativeLayout.class);
        target.second_note_v2_tv = Utils.findRequiredViewAsType(source, R.id.second_note_v2_tv, "field 'second_note_v2_tv'", TextView.class);
        target.obser_note_3_v2_rlay = Utils.findRequiredViewAsType(source, R.id.obser_note_3_v2_rlay, "field 'obser_note_3_v2_rlay'", RelativeLayout.class);
        target.third_note_v2_tv = Utils.findRequiredViewAsType(source, R.id.third_note_v2_tv, "field 'third_note_v2_tv'", TextView.class);
        target.more_note_v2_tv = Utils.findRequiredViewAsType(source, R.id.more_note_v2_tv, "field 'more_note_v2_tv'", TextView.class);
        // The lesson detail text takes clicks through the shared handler.
        view = Utils.findRequiredView(source, R.id.lesson_detail_tv, "field 'lesson_detail_tv' and method 'onViewClick'");
        target.lesson_detail_tv = Utils.castView(view, R.id.lesson_detail_tv, "field 'lesson_detail_tv'", TextView.class);
        lessonDetailTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mFragmentFl = Utils.findRequiredViewAsType(source, R.id.fragment_fl, "field 'mFragmentFl'", FrameLayout.class);
        // The create-record text is another click source forwarded to onViewClick.
        view = Utils.findRequiredView(source, R.id.create_record_tv, "field 'mCreateRecordTv' and method 'onViewClick'");
        target.mCreateRecordTv = Utils.castView(view, R.id.create_record_tv, "field 'mCreateRecordTv'", TextView.class);
        createRecordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // bottom_parent, line and obser_divider_v are bound as plain View without a type check, so
        // any view class matches.
        target.mBottomParent = Utils.findRequiredView(source, R.id.bottom_parent, "field 'mBottomParent'");
        // observer_tv is the sixth forwarded click source.
        view = Utils.findRequiredView(source, R.id.observer_tv, "field 'observer_tv' and method 'onViewClick'");
        target.observer_tv = Utils.castView(view, R.id.observer_tv, "field 'observer_tv'", TextView.class);
        observerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mShowIv = Utils.findRequiredViewAsType(source, R.id.show_iv, "field 'mShowIv'", ImageView.class);
        target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
        target.position2_tv = Utils.findRequiredViewAsType(source, R.id.position2_tv, "field 'position2_tv'", TextView.class);
        // The scroll container is bound as ObservableScrollView, so the layout must use that class
        // for the typed lookup to pass.
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", ObservableScrollView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.obser_divider_v = Utils.findRequiredView(source, R.id.obser_divider_v, "field 'obser_divider_v'");
        target.lesson_detail_v1_llay = Utils.findRequiredViewAsType(source, R.id.lesson_detail_v1_llay, "field 'lesson_detail_v1_llay'", LinearLayout.class);
        target.obser_switch_llay = Utils.findRequiredViewAsType(source, R.id.obser_switch_llay, "field 'obser_switch_llay'", LinearLayout.class);
        target.obser_switch_iv = Utils.findRequiredViewAsType(source, R.id.obser_switch_iv, "field 'obser_switch_iv'", ImageView.class);
        // This binding only assigns the two RecyclerViews; it sets no adapter or layout manager on
        // them.
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.observer_node_llay = Utils.findRequiredViewAsType(source, R.id.observer_node_llay, "field 'observer_node_llay'", LinearLayout.class);
        target.content_observer_node_lv = Utils.findRequiredViewAsType(source, R.id.content_observer_node_lv, "field 'content_observer_node_lv'", RecyclerView.class);
        // show_training_parent is looked up only for its click: no activity field receives it, so
        // showTrainingParentView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.show_training_parent, "method 'onViewClick'");
        showTrainingParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Nulls this.target first so a repeat call throws, then clears every bound field, then
     * detaches the seven listeners.
     */
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled.
        CourseDetailOldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, including the ones
        // whose listeners are removed below.
        target.mViewPager = null;
        target.mBackIv = null;
        target.mBackArrowIv = null;
        target.title_parent2 = null;
        target.mTopParent = null;
        target.mCourseTitleTv = null;
        target.tag_discover_group_ffllay = null;
        target.class_time_v1_llay = null;
        target.class_time_tv = null;
        target.child_lists_tv = null;
        target.class_time_v2_llay = null;
        target.class_time_v2_tv = null;
        target.child_lists_v2_tv = null;
        target.pratice_status_llay = null;
        target.observer_status_v1_llay = null;
        target.pratice_status_content_v1_tv = null;
        target.obser_note_1_rlay = null;
        target.first_note_tv = null;
        target.obser_note_2_rlay = null;
        target.second_note_tv = null;
        target.obser_note_3_rlay = null;
        target.third_note_tv = null;
        target.more_note_tv = null;
        target.obser_status_v2_llay = null;
        target.pratice_status_content_v2_tv = null;
        target.obser_note_1_v2_rlay = null;
        target.first_note_v2_tv = null;
        target.obser_note_2_v2_rlay = null;
        target.second_note_v2_tv = null;
        target.obser_note_3_v2_rlay = null;
        target.third_note_v2_tv = null;
        target.more_note_v2_tv = null;
        target.lesson_detail_tv = null;
        target.mFragmentFl = null;
        target.mCreateRecordTv = null;
        target.mBottomParent = null;
        target.observer_tv = null;
        target.mShowIv = null;
        target.mPositionTv = null;
        target.position2_tv = null;
        target.mParent = null;
        target.line = null;
        target.obser_divider_v = null;
        target.lesson_detail_v1_llay = null;
        target.obser_switch_llay = null;
        target.obser_switch_iv = null;
        target.content_rv = null;
        target.observer_node_llay = null;
        target.content_observer_node_lv = null;

        // Each anonymous listener holds target, so removing them stops the views from keeping the
        // activity reachable. The stored views are non-null here because the constructor assigns
        // each one.
        backIvView.setOnClickListener(null);
        backIvView = null;
        backArrowIvView.setOnClickListener(null);
        backArrowIvView = null;
        childListsTvView.setOnClickListener(null);
        childListsTvView = null;
        lessonDetailTvView.setOnClickListener(null);
        lessonDetailTvView = null;
        createRecordTvView.setOnClickListener(null);
        createRecordTvView = null;
        observerTvView.setOnClickListener(null);
        observerTvView = null;
        showTrainingParentView.setOnClickListener(null);
        showTrainingParentView = null;
    }
}
