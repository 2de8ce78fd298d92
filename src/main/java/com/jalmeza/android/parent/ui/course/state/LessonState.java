/*
 * Base for lesson states that reads all display data from one CategoryDetail held in mDetail.
 * getData hands off to the abstract getLessonDetailInfo, so each subclass decides how the detail
 * loads and when the callback fires. getVersion picks between two plan layouts: V1 keeps single
 * target and process strings, and V2 keeps lists. getTargetList and getLessonDetail branch on that
 * version. getLessonDetail turns the detail into an ordered list of titled DetailsTagBean sections
 * and skips empty fields, while the remaining interface methods return fixed defaults.
 */
package com.jalmeza.android.parent.ui.course.state;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservation;
import com.jalmeza.android.parent.bean.classcircle.DetailsTagBean;
import com.jalmeza.android.parent.bean.family.ChildInfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.ui.course.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class LessonState implements ILessonState {
    /**
     * Package-private so subclasses in this package can assign it, as ChildDynamicState does in
     * its constructor. It must be set before any detail-reading getter runs, since those getters
     * dereference it.
     */
    CategoryDetail mDetail;

    @Override
    public void getData(HttpRespondBack callBack) {
        // Callers get nothing back here; the result comes only through the callback that the
        // subclass's getLessonDetailInfo invokes.
        getLessonDetailInfo(callBack);
    }
    /** @return 目标 */
    @Override
    public List<String> getTargetList() {
        // A V1 plan holds one target string, which is wrapped in a one-element list; a null target
        // still yields a list of size 1 that holds null. Every other version returns the detail's
        // target list as it comes back from the getter.
        if (getVersion() == CourseDetailActivity.LESSONPLAN_V1) {
            ArrayList<String> list = new ArrayList<>();
            list.add(mDetail.getTarget());
            return list;
        }
        return mDetail.getTarget_list();
    }

    @Override
    public List<GalleryItemBean> getResource() {
        List<String> itemList = mDetail.getProcess_photo_list();
        // The capacity counts only photos, and the ArrayList grows when videos are added as well.
        // For example, 2 videos and 3 photos give 5 items, with the videos at indices 0 and 1.
        List<GalleryItemBean> list = new ArrayList<>(itemList == null ? 0 : itemList.size());
        // Videos come first as type 4 items carrying a cover URL. A null video list adds nothing,
        // and photos are still added after it.
        if (mDetail.getProcess_video_list() != null) {
            for (CategoryDetail.VideoBean v : mDetail.getProcess_video_list()) {
                GalleryItemBean imgBean = new GalleryItemBean();
                imgBean.setType(4);
                imgBean.setUrl(v.getResource());
                imgBean.setCover_url(v.getCover());
                list.add(imgBean);
            }
        }
        // Photos follow as type 2 items with no cover. A null photo list leaves only the videos,
        // and both lists null gives an empty list.
        if (mDetail.getProcess_photo_list() != null) {
            for (String url : itemList) {
                GalleryItemBean imgBean = new GalleryItemBean();
                imgBean.setType(2);
                imgBean.setUrl(url);
                list.add(imgBean);
            }
        }
        return list;
    }

    @Override
    public List<String> getTags() {
        return mDetail.getTags();
    }

    @Override
    public int getVersion() {
        // This value drives the V1/V2 choice in getTargetList and getLessonDetail.
        return mDetail.getVersion();
    }

    /** 填充课程项数据 */
    @Override
    public List<DetailsTagBean> getLessonDetail(Context context) {
        // A null context falls back to the application instance, so resource strings can still be
        // resolved.
        if (context == null) {
            context = AppContext.getInstance();
        }
        // Any version other than V1 or V2 gets a new empty list rather than null.
        int TYPE = getVersion();
        if (TYPE == CourseDetailActivity.LESSONPLAN_V1) {
            return fillV1LessonDetail(context);
        } else if (TYPE == CourseDetailActivity.LESSONPLAN_V2) {
            return fillV2LessonDetail(context);
        }
        return new ArrayList<>();
    }

    /**
     * Sections are built in display order, and each is added only when its source is non-null and
     * non-empty. Each V2 item gets both a res_id and its resolved name, and list data goes into
     * the matching typed setter rather than into content.
     */
    private List<DetailsTagBean> fillV2LessonDetail(Context mContext) {
        List<DetailsTagBean> beanList = new ArrayList<>();
        // The theory id is compared as the string "9", so a null id falls to the else branch.
        // Theory "9" yields at most five sections under activity-style titles; any other theory
        // yields at most seven.
        if ("9".equals(mDetail.getTheory_id())) {
            if (mDetail.getTarget_list() != null && !mDetail.getTarget_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_activity_target);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_target));
                itemBean.setTarget_list(mDetail.getTarget_list());
                beanList.add(itemBean);
            }

            if (mDetail.getRealia_list() != null && !mDetail.getRealia_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_activity_realia);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_realia));
                itemBean.setRealia_list(mDetail.getRealia_list());
                beanList.add(itemBean);
            }

            if (mDetail.getProcess_list() != null && !mDetail.getProcess_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_event_preparation);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_event_preparation));
                itemBean.setProcess_list(mDetail.getProcess_list());
                beanList.add(itemBean);
            }

            // TextUtils.isEmpty treats null and "" alike, so neither adds a section.
            if (!TextUtils.isEmpty(mDetail.getPreparation())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_activity_prepare);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_prepare));
                itemBean.setContent(mDetail.getPreparation());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getExtend())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_activity_advise);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_advise));
                itemBean.setContent(mDetail.getExtend());
                beanList.add(itemBean);
            }
        } else {
            // Target and realia lists use the same checks as above but get different title
            // resources in this branch.
            if (mDetail.getTarget_list() != null && !mDetail.getTarget_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_teach_target_v2);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_teach_target_v2));
                itemBean.setTarget_list(mDetail.getTarget_list());
                beanList.add(itemBean);
            }


            if (mDetail.getRealia_list() != null && !mDetail.getRealia_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_training_construct_teach);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_training_construct_teach));
                itemBean.setRealia_list(mDetail.getRealia_list());
                beanList.add(itemBean);
            }

            // The realia text is a separate section from the realia list above, so both can appear
            // one after the other.
            if (!TextUtils.isEmpty(mDetail.getRealia())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_traing_prepare);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_traing_prepare));
                itemBean.setContent(mDetail.getRealia());
                beanList.add(itemBean);
            }

            if (mDetail.getProcess_list() != null && !mDetail.getProcess_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_activity_process);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_process));
                itemBean.setProcess_list(mDetail.getProcess_list());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getExtend())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_chang_and_extension);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_chang_and_extension));
                itemBean.setContent(mDetail.getExtend());
                beanList.add(itemBean);
            }

            // The keyword and error-control sections exist only for theories other than "9".
            if (!TextUtils.isEmpty(mDetail.getKeyword())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_lesson_word);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_lesson_word));
                itemBean.setContent(mDetail.getKeyword());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getError_control())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setRes_id(R.string.common_str_wrong_controller);
                itemBean.setName(mContext.getResources().getString(R.string.common_str_wrong_controller));
                itemBean.setContent(mDetail.getError_control());
                beanList.add(itemBean);
            }
        }
        // Order of the adds is the on-screen order. An all-empty detail returns an empty list.
        return beanList;
    }

    /**
     * Section order and titles follow fillV2LessonDetail, but no res_id is set, so V1 items carry
     * only a name and content text. Theory "9" yields at most five sections, and other theories at
     * most seven.
     */
    private List<DetailsTagBean> fillV1LessonDetail(Context mContext) {
        List<DetailsTagBean> beanList = new ArrayList<>();
        if ("9".equals(mDetail.getTheory_id())) {
            // The single target string replaces V2's target list, and a null or empty target adds
            // no section.
            if (mDetail.getTarget() != null && !mDetail.getTarget().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_target));
                itemBean.setContent(mDetail.getTarget());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getRealia())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_realia));
                itemBean.setContent(mDetail.getRealia());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getPreparation())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_prepare));
                itemBean.setContent(mDetail.getPreparation());
                beanList.add(itemBean);
            }
            // The single process value replaces V2's process list and is placed in content.
            if (mDetail.getProcess() != null && !mDetail.getProcess().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_event_preparation));
                itemBean.setContent(mDetail.getProcess());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getExtend())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_advise));
                itemBean.setContent(mDetail.getExtend());
                beanList.add(itemBean);
            }
        } else {
            // Theory ids other than "9" use teaching-style titles, and the target title resource
            // differs from the V2 one.
            if (mDetail.getTarget() != null && !mDetail.getTarget().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_teach_target));
                itemBean.setContent(mDetail.getTarget());
                beanList.add(itemBean);
            }

            // Presence is decided by the realia list, but the section's content is the realia
            // text.
            if (mDetail.getRealia_list() != null && !mDetail.getRealia_list().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_training_construct_teach));
                itemBean.setContent(mDetail.getRealia());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getRealia())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_traing_prepare));
                itemBean.setContent(mDetail.getRealia());
                beanList.add(itemBean);
            }

            if (mDetail.getProcess() != null && !mDetail.getProcess().isEmpty()) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_activity_process));
                itemBean.setContent(mDetail.getProcess());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getExtend())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_chang_and_extension));
                itemBean.setContent(mDetail.getExtend());
                beanList.add(itemBean);
            }

            // As in V2, the keyword and error-control sections appear only outside theory "9".
            if (!TextUtils.isEmpty(mDetail.getKeyword())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_lesson_word));
                itemBean.setContent(mDetail.getKeyword());
                beanList.add(itemBean);
            }

            if (!TextUtils.isEmpty(mDetail.getError_control())) {
                DetailsTagBean itemBean = new DetailsTagBean();
                itemBean.setName(mContext.getResources().getString(R.string.common_str_wrong_controller));
                itemBean.setContent(mDetail.getError_control());
                beanList.add(itemBean);
            }
        }
        // Returns a fresh list on each call; an all-empty detail gives an empty list.
        return beanList;
    }

    /** 加载课程详情，结果交给回调 */
    public abstract void getLessonDetailInfo(HttpRespondBack callBack);

    /** @return 课程标题 */
    @Override
    public String getCourseTitle() {
        return mDetail.getTitle();
    }

    /** @return 观察要点 */
    @Override
    public List<CategoryDetailObservation> getObserverList() {
        return mDetail.getObservation();
    }

    /** @return 进入训练标签 */
    @Override
    public int isShowTraining() {
        // Base default is 0; subclasses can override it.
        return 0;
    }

    /** @return 是否显示底部View */
    @Override
    public int showBottom() {
        // The base state hides the bottom view.
        return View.GONE;
    }

    @Override
    public List<ChildInfoBean> getChildren() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public int getTeachPlanID() {
        // Base default is 0 when a subclass supplies no id.
        return 0;
    }

    /**
     * No-op in the base state, so nothing opens unless a subclass overrides it.
     */
    @Override
    public void openActivity(Activity mActivity) {
    }

    @Override
    public String getDateTime() {
        // Empty string rather than null in the base state.
        return "";
    }
}
