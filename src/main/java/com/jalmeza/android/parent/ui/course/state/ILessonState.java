/*
 * Contract for a lesson-detail screen's state. getData starts a load whose result arrives only
 * through the callback, and the other methods supply title, targets, media, tags, observations,
 * children and display flags. It extends Serializable, so any state can go through Java
 * serialization.
 */
package com.jalmeza.android.parent.ui.course.state;

import android.app.Activity;
import android.content.Context;

import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservation;
import com.jalmeza.android.parent.bean.classcircle.DetailsTagBean;
import com.jalmeza.android.parent.bean.family.ChildInfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.HttpRespondBack;

import java.io.Serializable;
import java.util.List;

public interface ILessonState extends Serializable {
  /**
   * LessonState forwards this to its abstract getLessonDetailInfo.
   */
  void getData(HttpRespondBack callBack);

  String getCourseTitle();

  List<String> getTargetList();

  List<GalleryItemBean> getResource();

  List<String> getTags();

  int getVersion();

  List<CategoryDetailObservation> getObserverList();

  List<ChildInfoBean> getChildren();

  int getTeachPlanID();

  void openActivity(Activity mActivity);

  String getDateTime();

  List<DetailsTagBean> getLessonDetail(Context context);

  int isShowTraining();

  /**
   * LessonState answers with a View visibility constant, View.GONE by default.
   */
  int showBottom();
}
