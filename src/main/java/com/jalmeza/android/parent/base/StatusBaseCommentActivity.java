/*
 * Comment screen base built on the voice-playing activity: a list of notes with comments, a bottom
 * input bar with a character counter and send button, and a popup for the user's own comments. A
 * tap on a comment target reaches onCommentListener, which checks the cached user, records the
 * target and its on-screen position, sets the hint and opens the keyboard; the keyboard callback
 * then scrolls the list so the target sits just above the bar. Sending goes through
 * postCommentItem and deleting through delCommentItem, and both change the adapter's note in place
 * on success rather than reloading. userinfoBean, currentPassData and clickPos are the state these
 * handlers share.
 */
package com.jalmeza.android.parent.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.status.StatusStudentAdapter;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.family.MembersDetailsInfoActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.StatusVoicePlayer;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;
import com.jalmeza.android.parent.widget.dialog.NickNameSetDialog;
import com.jalmeza.android.parent.widget.input.CommentItem;
import com.jalmeza.android.parent.widget.input.CommentPassData;
import com.jalmeza.android.parent.widget.input.CommentPopupWindow;
import com.jalmeza.android.parent.widget.input.InputMethodUtils;
import com.jalmeza.android.parent.widget.input.OnCommentListener;
import com.jalmeza.android.parent.widget.input.OnSoftKeyboardChangeListener;
import com.jalmeza.android.parent.widget.input.UIHelper;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**成长册评论Activity类*/
public abstract class StatusBaseCommentActivity extends StatusBaseActivity implements OnCommentListener, OnSoftKeyboardChangeListener {

    //最大字长
    private static final int TEXT_MAX_LENGTH = 1000;

    //剩余字数不超过此值时显示提示
    private static final int TEXT_LESS_NUM_LEN = 20;

    /**评论列表*/
    @BindView(R.id.lv_test_result)
    protected ListView lv_test_result;

    /**
     * Bottom input bar; showSoftkeyboard shows and hides it together with the keyboard, and its
     * height enters the scroll calculation.
     */
    @BindView(R.id.ll_input_bottom)
    protected RelativeLayout ll_input_bottom;

    @BindView(R.id.edit_input_text)
    protected EditText edit_input_text;

    @BindView(R.id.tv_input_send)
    protected TextView tv_input_send;

    /**
     * Shows the remaining character count once 20 or fewer characters are left.
     */
    @BindView(R.id.tv_input_limit)
    protected TextView tv_input_limit;


    /**
     * Created in onCreate only when cached user info exists. The post and delete callbacks look up
     * notes in it by the position in passData.
     */
    protected StatusStudentAdapter mAdapter;

    /**
     * A separate player from the parent's private one. This class's playClickedVoice, onStop and
     * onDestroy all work on this field.
     */
    private StatusVoicePlayer voicePlayer;


    //点击的位置
    private int clickPos = 0 ;

    //当前回复的实体对象类
    private CommentPassData currentPassData = null;

    private CommonOKDialog commonOKDialog ;

    /**
     * Current user. It stays null until the cache read or the async load succeeds, and the comment
     * handlers return early while it is null.
     */
    protected UserinfoBean userinfoBean = null;

    private CommonIsOrNoDialog commonIsOrNotDialog;

    private  NickNameSetDialog nickNameSetDialog;

    /**弹出框*/
    private CommentPopupWindow commentPopupWindow;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          // The cached object is stored under this key and cast directly to UserinfoBean.
          userinfoBean = (UserinfoBean)AppContext.getInstance().readCacheObject("_app_userinfo_bean");

          // With no cached user, only a reload and a toast happen. The adapter and all input
          // listeners are set up only in the else branch, on this run.
          if (userinfoBean == null){
              getUserInfo();

              ToastUtils.showToast(mContext.getString(R.string.error_try));

          }else {

              mAdapter = new StatusStudentAdapter(mContext, StatusBaseCommentActivity.this);
              mAdapter.setForDetails(false);


              lv_test_result.setOnTouchListener(new View.OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                      // Any press or drag on the list hides the input bar and keyboard.
                      switch (event.getAction()) {
                          case MotionEvent.ACTION_DOWN: //按下
                          case MotionEvent.ACTION_MOVE:  //滚动
                              showSoftkeyboard(false);
                              break;
                      }
                      // Returning false leaves the event unconsumed, so the list still scrolls and
                      // handles its own clicks.
                      return false;
                  }
              });

              edit_input_text.addTextChangedListener(new TextWatcher() {
                  @Override
                  public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                  }

                  @Override
                  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                      Editable editable = edit_input_text.getText();

                      int len = editable.length();

                      // Example: 985 characters leave 15, which is at most 20, so "15" is shown in
                      // grey. 1003 characters give -3, shown in red. 900 characters leave 100, so
                      // the counter is hidden.
                      int leftNum = TEXT_MAX_LENGTH - len;

                      GLogger.dSuper("onTextChanged", " len--> " + len + " leftNum--->" + leftNum);

                      if (leftNum <= TEXT_LESS_NUM_LEN) {

                          if (leftNum >= 0) {
                              tv_input_limit.setTextColor(getResources().getColor(R.color.text_949));
                          } else {
                              tv_input_limit.setTextColor(getResources().getColor(R.color.red));
                          }

                          tv_input_limit.setText(leftNum + "");
                          tv_input_limit.setVisibility(View.VISIBLE);
                      } else {
                          tv_input_limit.setVisibility(View.GONE);
                      }
                  }

                  @Override
                  public void afterTextChanged(Editable editable) {

                  }
              });


              tv_input_send.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      GLogger.eSuper("input", "==tv_input_send==");
                      // Sending needs a target set by onCommentListener, with a position other
                      // than Integer.MIN_VALUE.
                      if (currentPassData != null && currentPassData.getPosition() != Integer.MIN_VALUE) {
                          Editable editable = edit_input_text.getText();

                          int len = editable.length();

                          int leftNum = TEXT_MAX_LENGTH - len;

                          // Text over the 1000-character limit is not posted; a dialog is shown
                          // instead and the input is left as it is.
                          if (leftNum < 0) {
                              commonOKDialog = new CommonOKDialog(mContext, R.string.common_str_over_maxlength);
                              commonOKDialog.show();
                              return;
                          }

                          mAdapter.getItem(currentPassData.getPosition());

                          if (!TextUtils.isEmpty(edit_input_text.getText().toString())) {

                              // The button stays disabled until a response or error arrives, which
                              // blocks duplicate posts.
                              tv_input_send.setClickable(false);

                              //设置输入的内容
                              currentPassData.setContent(edit_input_text.getText().toString());
                              // The content is stored on the pass data first because
                              // postCommentItem reads it from there.
                              postCommentItem(currentPassData);

                          } else {
                              ToastUtils.showToast(getString(R.string.no_input_content));
                          }
                      }

                  }
              });


              //监听
              UIHelper.observeSoftKeyboard(StatusBaseCommentActivity.this,StatusBaseCommentActivity.this);
          }

    }

    /**
     * Posts a new comment or a reply. On success it builds the comment locally and appends it to
     * the note's list, so the adapter shows it without another fetch.
     */
    private void postCommentItem(final CommentPassData passData) {

        // If the user is unknown, a reload starts and nothing is posted; the user has to send
        // again.
        if(userinfoBean == null){
            getUserInfo();
            return;
        }

        Map<String,String> map = HttpConfig.getHttpMap();

        // With no comment item this is a top-level comment on the moment. Otherwise it is a reply,
        // and both the moment id and the replied-to comment id come from that item.
        if (passData.getCommentItem() == null ){
            map.put("moment_id",passData.getMoment_id());
        }else {

            CommentItem item = passData.getCommentItem();
            map.put("moment_id",item.getMoment_id());
            map.put("re_comment_id",item.getComment_id());
        }

        map.put("content",passData.getContent());

        GLogger.eSuper("input", "==map==" + map.toString());

        NetworkUtils.postUrl("https://api.example/v1/comment/add", map, new HttpRespondBack(false){
            @Override
            public void onResponse(String string) {
                super.onResponse(string);

                // The button is re-enabled before parsing, so a malformed body does not leave it
                // disabled.
                tv_input_send.setClickable(true);

                try {
                    JSONObject jsonObject = new JSONObject(string);

                    // ret_code is compared as a string, so a numeric or a string value in the JSON
                    // both match. Any other code leaves the list and the typed text untouched.
                    if (TextUtils.equals(String.valueOf(JSONUtil.RET_CODE_SUCCESS),jsonObject.optString("ret_code"))){

                        edit_input_text.setText("");
                        showSoftkeyboard(false);

                        // The note is found again by the pass data position. If the list changed
                        // while the request was in flight, this position may point elsewhere.
                        StatusNoteBase noteBase = (StatusNoteBase) mAdapter.getItem(passData.getPosition()).getObject();
                        CommentItem commentItem = new CommentItem();
                        // The server's result field becomes the new comment's id, which a later
                        // delete posts back.
                        commentItem.setComment_id(jsonObject.optString("result"));

                        // For a reply, the author of the replied-to comment is kept as
                        // re_user_info.
                        if (passData.getCommentItem() != null && passData.getCommentItem().getUser_info() != null ){
                            commentItem.setRe_user_info(passData.getCommentItem().getUser_info());
                        }

                        commentItem.setContent(passData.getContent());

                        CommentItem.CommentUserInfo commentUserInfo = new CommentItem.CommentUserInfo();
                        commentUserInfo.setNickname(userinfoBean.getNickname());
                        // parent_id is stored as the author id, the same value onCommentListener
                        // compares against to recognise the user's own comments.
                        commentUserInfo.setUser_id(userinfoBean.getParent_id());
                        commentItem.setUser_info(commentUserInfo);


                        noteBase.getCommentItems().add(commentItem);

                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.comment_error);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                tv_input_send.setClickable(true);

                ToastUtils.showToast(R.string.comment_error);
            }
        });

    }


    /**
     * Same flow as the parent method, but it works on this class's own voicePlayer field.
     */
    @Override
    public void playClickedVoice(final View clickedView, final StatusNoteBase.NoteResource clickedVoiceResourceModel) {

        if ( voicePlayer != null && voicePlayer.voiceisPlaying() ) {// 正在播放中,  为统一处理,则暂停其它的

            // Tapping the clip that is already playing stops it and returns without restarting it.
            if ( TextUtils.equals( voicePlayer.getNoteResource().getResource_local(), clickedVoiceResourceModel.getResource_local()) ) {
                voicePlayer.stop();
                voicePlayer.reset();
                voicePlayer = null;
                return;
            }
            else {
                voicePlayer.stop();
                voicePlayer.reset();
                voicePlayer = null;
            }
        }

        // First case: a cached local file exists, so play it now.
        if (clickedVoiceResourceModel != null && !TextUtils.isEmpty(clickedVoiceResourceModel.getResource_local()) &&
                new File(clickedVoiceResourceModel.getResource_local()).exists() ) {
            voicePlayer = new StatusVoicePlayer(mContext, clickedVoiceResourceModel, (ImageView) clickedView.findViewById(R.id.voice_record_play_iv));
            voicePlayer.play();
        }

        /** 第二种：本地没有文件缓存 */
        else if (clickedVoiceResourceModel != null && !TextUtils.isEmpty(clickedVoiceResourceModel.getUrl())) {

            // Downloaded asynchronously; the returned resource is played on success.
            clickedVoiceResourceModel.download(clickedVoiceResourceModel, new CommonStatusListener<StatusNoteBase.NoteResource>() {

                @Override
                public void onSuccess(StatusNoteBase.NoteResource noteResource) {
                    voicePlayer = new StatusVoicePlayer(mContext, noteResource, (ImageView) clickedView.findViewById(R.id.voice_record_play_iv));
                    voicePlayer.play();
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.common_observernote_sys_voicefile_download_error));
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showToast(getString(R.string.common_observernote_str_voicefile_broken));
                }
            });
        }

        /** 第三种情况，木有缓存，也木有url，那就默认声音文件有问题 */
        else {
            ToastUtils.showToast(getString(R.string.common_observernote_str_voicefile_broken));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases this class's player; super.onDestroy handles the parent's separate field.
        if ( voicePlayer != null ) {
            voicePlayer.releasePlayer();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        // Stops but keeps the player, as in the parent.
        if(voicePlayer != null && voicePlayer.isInitlizaled() ){
            voicePlayer.stop();
        }
    }

    /**
     *监听输入法高度
     * @param softKeybardHeight 输入法高度
     * @param visible 是否可见
     */
    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {

        GLogger.eSuper("input","==softKeybardHeight=="+softKeybardHeight);

        GLogger.eSuper("input","==height=="+UIHelper.getScreenPixHeight(mContext));
        GLogger.eSuper("input","==ll_input_bottom=="+ll_input_bottom.getHeight());
        GLogger.eSuper("input","==visible=="+visible);

        // Hiding the keyboard causes no scroll.
        if (visible){
            // Target line just above the input bar. Example: screen 1920, bar 120 and keyboard 800
            // give loc = 1000.
            final int loc = UIHelper.getScreenPixHeight(mContext) - ll_input_bottom.getHeight() - softKeybardHeight;

            GLogger.eSuper("input","==loc=="+loc);
            GLogger.eSuper("input","==clickPos=="+clickPos);

            // Posted so that the scroll runs after the bar and keyboard have been laid out.
            lv_test_result.post(new Runnable() {
                @Override
                public void run() {
                    // Example: clickPos 1300 and loc 1000 scroll the list by 300 px over 500 ms,
                    // lifting the tapped item's bottom edge up to the bar. A negative difference
                    // scrolls the other way.
                    lv_test_result.smoothScrollBy(clickPos-loc ,500);
                }
            });
       }
    }


    /**
     * 评价列表相关回调
     * @param clickView
     * @param passData
     */
    @Override
    public void onCommentListener(View clickView, final CommentPassData passData) {

       // With no user, a reload starts and the tap is dropped; the user has to tap again.
       if (userinfoBean == null){
           getUserInfo();
           return;
       }
        // A user without a nickname is sent to set one before commenting, and the tap goes no
        // further.
        if(TextUtils.isEmpty(userinfoBean.getNickname())){
                nickNameSetDialog = new NickNameSetDialog(mContext);
                nickNameSetDialog.commonStatusListener = new NickNameSetDialog.DialogOptListener() {
                    @Override
                    public void goset() {
                        // When not logged in, only a toast is shown; otherwise the member details
                        // screen opens with request code 11.
                        if (!AppContext.getInstance().isLogined()) {
                            ToastUtils.showToast(R.string.common_sys_str_logstatus_conflict);
                        }else{
                            Intent intent = new Intent(mContext, MembersDetailsInfoActivity.class);
                            intent.putExtra("transfer_type","transfer_type_userinfo");
                            startActivityForResult(intent, 11);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                };
                nickNameSetDialog.show();
                return;

        }

        int[] clickLocation = new int[2];

        clickView.getLocationOnScreen(clickLocation);

        GLogger.eSuper("input","=="+clickLocation[0]);
        GLogger.eSuper("input","=="+clickLocation[1]);


        // Bottom edge of the tapped view relative to the content area. Example: y 1240, height 120
        // and status bar 60 give 1300.
        clickPos = clickLocation[1] + clickView.getHeight() - UIHelper.getStatusHeight(mContext);

        // Both values are set before the keyboard opens, because the keyboard callback and the
        // send button read them.
        currentPassData = passData;

        if (passData.getCommentItem() == null ){ //直接评论

            StringBuilder builder = new StringBuilder();
            builder.append("评论");

            edit_input_text.setHint(builder.toString());
            //显示输入框
            showSoftkeyboard(true);
        }
        else {
            // The tapped comment was written by the current user, so a popup is offered instead of
            // a reply box.
            if ( TextUtils.equals( passData.getCommentItem().getUser_info().getUser_id(), userinfoBean.getParent_id() ) ){//评论人是自己

                commentPopupWindow = new CommentPopupWindow(mContext, new CommentPopupWindow.OnPopwindowClickListener() {
                    @Override
                    public void action(int position) {
                        switch (position){
                            // Only popup action 2, delete, is handled; other positions do nothing.
                            case 2:  //删除
                                delCommentItem(passData);
                                break;
                        }
                    }
                });
                commentPopupWindow.show();
            }
            else {
                //弹出软键盘

                StringBuilder builder = new StringBuilder();
                builder.append("回复");

                CommentItem.CommentUserInfo userInfo = passData.getCommentItem().getUser_info();


                // Name only gives "name", nickname only gives "nick", and both give "nick-name",
                // followed by ":".
                if (TextUtils.isEmpty(userInfo.getName())) {
                    builder.append(userInfo.getNickname());
                } else if (TextUtils.isEmpty(userInfo.getNickname())) {
                    builder.append(userInfo.getName());
                } else {
                    builder.append(userInfo.getNickname());
                    builder.append("-");
                    builder.append(userInfo.getName());
                }
                builder.append(":");

                edit_input_text.setHint(builder.toString());

                showSoftkeyboard(true);

            }
        }
    }

    /**
     * 删除评论
     * @param passData
     */
    private void delCommentItem(final CommentPassData passData) {

        Map<String,String> map = HttpConfig.getHttpMap();
        // Only the comment id is posted; the list position in passData is used afterwards to
        // update the screen.
        map.put("comment_id",passData.getCommentItem().getComment_id());

        NetworkUtils.postUrl("https://api.example/v1/comment/del", map, new HttpRespondBack(false){
            @Override
            public void onResponse(String string) {
                super.onResponse(string);

                try {
                    JSONObject jsonObject = new JSONObject(string);

                    if (TextUtils.equals(String.valueOf(JSONUtil.RET_CODE_SUCCESS),jsonObject.optString("ret_code"))){

                        showSoftkeyboard(false);

                        StatusNoteBase noteBase = (StatusNoteBase) mAdapter.getItem(passData.getPosition()).getObject();
                        // remove(Object) drops the first element equal to the comment item held in
                        // passData, which is the item the tap was made on.
                        noteBase.getCommentItems().remove(passData.getCommentItem());

                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });

    }


    /**
     * Keeps the bar's visibility and the keyboard state in step, so the input bar is never left
     * visible without the keyboard through this path.
     */
    private void showSoftkeyboard(boolean isShow){
        if (isShow){
            ll_input_bottom.setVisibility(View.VISIBLE);
            InputMethodUtils.showInputMethod(edit_input_text);
        }else {
            ll_input_bottom.setVisibility(View.GONE);
            InputMethodUtils.hideInputMethod(edit_input_text);
        }
    }

    /**
     * 获取用户相关数据
     */
    private void getUserInfo() {
        // On success the field is filled for later taps. Errors and failures are ignored, so the
        // field stays null.
        AppContext.getInstance().loadUserInfoBean(true, new CommonStatusListener<UserinfoBean>() {
            @Override
            public void onSuccess(UserinfoBean userinfoData) {
                userinfoBean = userinfoData ;
            }

            @Override
            public void onError(Exception e) {
                
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });


    }
}
