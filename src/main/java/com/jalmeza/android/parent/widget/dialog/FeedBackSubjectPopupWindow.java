/*
 * A popup the size of the display drops down under a parent view, lists two feedback subjects, and
 * hands the tapped subject to a listener. The constructor inflates the layout, sizes the popup
 * from the display metrics, and fills the list through initContent and the inner StringAdapter.
 * show anchors the popup under parentView and turns the arrow image down. dismiss turns the arrow
 * back up, so the arrow follows whether the popup is open. A touch on the content layout also
 * dismisses the popup.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.FeedBackSubjectBean;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackSubjectPopupWindow extends PopupWindow {
    /**
     * These fields are the pivot point for the arrow rotation, recomputed from the image size
     * before each animation.
     */
    protected float centerX = 0.0f;
    protected float centerY = 0.0f;

    private LayoutInflater inflater; // 视图容器

    /* 声明对象 */
    private NewListView subject_nlv;
    private Context context; // 引用Activity
    private final int width; // 自身的宽度

    private final int height; // 自身的高度
    private View parentView; // 父窗口
    private OnPopwindowClickListener onPopwindowClickListener;
    private ImageView app_feedback_arrow_down_iv;

    public FeedBackSubjectPopupWindow(Context context, View view, ImageView app_feedback_arrow_down_iv) {
        this.context = context;
        this.parentView = view;
        this.app_feedback_arrow_down_iv = app_feedback_arrow_down_iv;
        /* 创建内容视图 */
        inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.feedback_subect_pop, null);

        // Any touch on the layout closes the popup. Returning false leaves the event unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        subject_nlv = (NewListView) layout.findViewById(R.id.feedback_subject_nlv);

        /* 获取屏幕宽高 */
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display d = wm.getDefaultDisplay();
        d.getMetrics(dm);

        // The popup is made as large as the whole display, in pixels.
        height = dm.heightPixels;
        width = dm.widthPixels;

        /* 设置选项 */
        this.setHeight(height);
        this.setWidth(width);
        this.setContentView(layout);
        this.setOutsideTouchable(true); // 设置点击外部取消Popupwindow
        this.setFocusable(true); // 设置PopupWindow可获得焦点
        // A background drawable is set so that touches outside the popup can close it.
        this.setBackgroundDrawable(new ColorDrawable());
        initContent();
    }

    /**
     * 初始化pop内容
     */
    private void initContent() {
        // The list holds two fixed subjects, ids 1 and 2, with titles taken from string resources.
        List<FeedBackSubjectBean> dataList = new ArrayList<FeedBackSubjectBean>();
        dataList.add(new FeedBackSubjectBean(1, context.getString(R.string.common_app_feedback_str_advice)));
        dataList.add(new FeedBackSubjectBean(2, context.getString(R.string.common_app_feedback_str_softissue)));

        StringAdapter stringAdapter = new StringAdapter(context, R.layout.feedback_subject_pop_content, dataList);
        subject_nlv.setAdapter(stringAdapter);
    }


    /**
     * dimiss the pop
     */
    @Override
    public void dismiss() {
        // Every way of closing the popup passes through here: item clicks, outside touches and
        // touches on the layout. So the arrow is always turned back up.
        super.dismiss();
        up(app_feedback_arrow_down_iv);
    }

    public void show() {
        // The popup is shown below parentView and the arrow is turned down to match.
        this.showAsDropDown(parentView);
        down(app_feedback_arrow_down_iv);
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    public interface OnPopwindowClickListener {
        void onSelectBackData(FeedBackSubjectBean feedback);
    }

    /**
     * listview的adapter
     */
    class StringAdapter extends ArrayAdapter<FeedBackSubjectBean> {
        private int mResourceId;

        public StringAdapter(Context context, int textViewResourceId, List<FeedBackSubjectBean> objects) {
            super(context, textViewResourceId, objects);
            // The row layout id is kept so that getView can inflate each row from it.
            this.mResourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final FeedBackSubjectBean subject = getItem(position);
            // A new row view is inflated on each call, and its click handler captures that row's
            // subject.
            View view = LayoutInflater.from(context).inflate(mResourceId, null);
            TextView item_name_tv = (TextView) view.findViewById(R.id.feedback_subject_item_name_tv);
            item_name_tv.setText(subject.getFeedBacktitle());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click reaches the listener and then closes the popup. With no listener
                    // set, the click does nothing and the popup stays open.
                    if (onPopwindowClickListener != null) {
                        onPopwindowClickListener.onSelectBackData(subject);
                        dismiss();
                    }
                }
            });
            return view;
        }
    }

    /**
     * 向下的动画
     *
     * @param imageView
     */
    public void down(ImageView imageView) {
        // 设置旋转的时候各个方向轴的中点
        this.centerX = imageView.getWidth() / 2.0f;
        this.centerY = imageView.getHeight() / 2.0f;
        // The arrow rotates from 0 to 180 degrees around its center over 300 ms. fillAfter keeps
        // it flipped after the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, this.centerX, this.centerY);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 向上的动画
     */
    public void up(ImageView imageView) {
        // 设置旋转的时候各个方向轴的中点
        this.centerX = imageView.getWidth() / 2.0f;
        this.centerY = imageView.getHeight() / 2.0f;
        // Rotating from 180 to 360 degrees brings the arrow back to its starting orientation, and
        // the end state is kept.
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360, this.centerX, this.centerY);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }
}
