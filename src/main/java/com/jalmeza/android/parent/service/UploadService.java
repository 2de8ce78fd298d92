/*
 * Uploads the media files of a family note on an IntentService worker thread, then reports the
 * updated beans through a Parcelable callback. Callers build the intent extras with getSyncBundle,
 * and onHandleIntent reads them back with the same keys. Each resource counts down a
 * CountDownLatch sized to the list once its upload path ends. After all have counted down, the
 * callback receives the note and the beans with their new URLs. A null list, or an empty list with
 * no callback, skips uploading entirely.
 */
package com.jalmeza.android.parent.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import com.jalmeza.android.parent.bean.FamilyNote;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ServicCallBack;
import com.jalmeza.android.parent.utils.ucloud.ResourceManager;
import com.jalmeza.android.parent.utils.ucloud.UFileUploadTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 上传服务
 *
 */
public class UploadService extends IntentService {
    /**
     * Android creates services through a public no-argument constructor; this one names the worker
     * thread after the class.
     */
    public UploadService() {
        this(TAG);
    }

    private static final String TAG= UploadService.class.getSimpleName();

    public UploadService(String name) {
        super(name);
    }
    public static final String NOTE_KEY="note_key";
    public static final String SOURCE_KEY="source_key";

    /**
     * beanList must really be an ArrayList, or the cast throws ClassCastException. The callback is
     * stored under the literal key "callback", which onHandleIntent reads back.
     */
    public static Bundle getSyncBundle(FamilyNote note, List<FamilyNoteResourceBean> beanList,
                                       ServicCallBack callBack) {
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList(SOURCE_KEY, (ArrayList<? extends Parcelable>) beanList);
        bundle.putParcelable("callback", callBack);
        bundle.putParcelable(NOTE_KEY,note);
        return bundle;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            GLogger.eSuper("start Service");
            List<FamilyNoteResourceBean> beans = intent.getParcelableArrayListExtra(SOURCE_KEY);
            ServicCallBack callBack = intent.getParcelableExtra("callback");
            FamilyNote note= intent.getParcelableExtra(NOTE_KEY);
            // An empty list with a callback still enters here: the latch starts at 0, await
            // returns at once, and onUploadDone gets an empty list. A null list falls to the
            // failure branch.
            if(beans!=null&&(beans.size()!=0||callBack!=null)){
              // One count per bean, so the list size must not change while uploads run.
              final CountDownLatch countDownLatch = new CountDownLatch(beans.size());
              int size = beans.size();
              for (int index = 0; index < size; index++) {
                  final FamilyNoteResourceBean bean = beans.get(index);
                  int sourceType = bean.getSourceType();
                  //视频上传：先传封面，再传视频
                  if (sourceType == 4) {
                      String path = bean.getCover();
                      // The cover's onSuccess does nothing. The video upload starts from the
                      // cover's onPreUpLoad, and this bean's count is released only by the inner
                      // upload or by the cover's failure or error.
                      ResourceManager.getInstance().upload(path, new UFileUploadTool.UpLoadPerListener<Pair<String, String>>() {
                          @Override
                          public void onSuccess(final Pair<String, String> result) {
                          }

                          @Override
                          public void onPreUpLoad(Pair<String, String> result) {

                              // The first element of the cover result replaces the local cover
                              // path before the video upload begins.
                              bean.setCover(result.first);
                              String resourcePath = bean.getResourcePath();
                              ResourceManager.getInstance().upload(resourcePath, new UFileUploadTool.UpLoadPerListener<Pair<String, String>>() {
                                  @Override
                                  public void onPreUpLoad(Pair<String, String> result) {


                                  }

                                  @Override
                                  public void onSuccess(Pair<String, String> result) {
                                      // Only a successful video upload sets the source URL;
                                      // failure and error still count down so await is not left
                                      // waiting on this bean.
                                      bean.setSourceUrl(result.first);
                                          countDownLatch.countDown();

                                  }

                                  @Override
                                  public void onFailure(int error, String msg) {
                                      countDownLatch.countDown();
                                  }

                                  @Override
                                  public void onError(Exception error) {
                                      countDownLatch.countDown();
                                  }
                              });
                          }

                          @Override
                          public void onFailure(final int error, final String msg) {
                              countDownLatch.countDown();
                          }

                          @Override
                          public void onError(final Exception error) {
                              countDownLatch.countDown();
                          }
                      });
                  } else if (sourceType == 2) {
                      String path = bean.getResourcePath();
                      ResourceManager.getInstance().upload(path, new UFileUploadTool.UpLoadPerListener<Pair<String, String>>() {
                          @Override
                          public void onSuccess(final Pair<String, String> result) {
                          }

                          @Override
                          public void onPreUpLoad(Pair<String, String> result) {
                              // For type 2 the URL is taken and the latch released in onPreUpLoad
                              // rather than onSuccess.
                              bean.setSourceUrl(result.first);
                                  countDownLatch.countDown();
                          }


                          @Override
                          public void onFailure(final int error, final String msg) {
                              countDownLatch.countDown();
                          }

                          @Override
                          public void onError(final Exception error) {
                              countDownLatch.countDown();
                          }
                      });
                  } else {
                      // Any other source type is not uploaded but must still count down, or await
                      // would block.
                      countDownLatch.countDown();
                  }
              }

                try {
                    // This blocks the worker thread, so intents queued behind this one wait until
                    // every bean has counted down.
                    countDownLatch.await();
                    if (callBack != null) {
                        // The beans are the same objects the listeners changed; a bean whose
                        // upload failed keeps its earlier values.
                        callBack.onUploadDone(note,beans);

                    }
                } catch (InterruptedException e) {
                    // If the wait is interrupted, no callback is called.
                    e.printStackTrace();
                }
            }else{
                //资源为空
                if (callBack != null) {
                    // Code 100 with this message reports a missing resource list, or an empty list
                    // when no callback was given.
                    callBack.onUploadFail(100,"resource is null");
                }
            }
        }
    }
}
