/*
 * Shows a full-screen drop-down popup that lists babies and lets the user pick one, rotating an
 * arrow image as it opens and closes. The constructor inflates the layout, sizes the window to the
 * display and fills the list through initContent, which marks the entry whose child id matches the
 * app's current baby. show() anchors the popup under parentView, turns the arrow down and animates
 * the overlay and content panel in. dismiss() turns the arrow back up and notifies the listener. A
 * picked baby reaches the listener through onSelectBackData before dismiss runs, so onDismiss
 * follows it.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.BabysPopAdapter;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;

import java.util.List;

public class BabysPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Rotation pivot, recomputed from the arrow's current size on each down or up call.
     */
    protected float centerX = 0;
    protected float centerY = 0;

    private View parentView;
    private ImageView arrowImageView;
    private OnPopwindowClickListener onPopwindowClickListener;

    private Context context;
    private LayoutInflater layoutInflater;

    private ScrollView svDiscoversBg;
    private PercentRelativeLayout llDiscoversContent;

    private ListView lv_babays;

    private final int width;
    private final int height;


    public BabysPopupWindow(Context context, View parentView, ImageView arrowImageView, List<BabyInfo> babyInfos) {

        this.context = context;
        this.parentView = parentView;
        this.arrowImageView = arrowImageView;

        layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.babys_pop, null);

        svDiscoversBg = (ScrollView) view.findViewById(R.id.sv_discovers_bg);

        llDiscoversContent = (PercentRelativeLayout) view.findViewById(R.id.ll_discovers_content_bg);

        // A touch that reaches the root view closes the popup; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        lv_babays = (ListView) view.findViewById(R.id.lv_babays);

        // The window takes the full display size in pixels, so its overlay covers everything
        // around the list.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // 设置弹出窗体的宽高与内容
        height = dm.heightPixels;
        width = dm.widthPixels;
        this.setHeight(height);
        this.setWidth(width);
        this.setContentView(view);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable, with outside touches enabled and the non-null background set next, lets a
        // touch outside the window or the back key close the popup.
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());

        initContent(lv_babays, babyInfos);
    }

    private void initContent(ListView ll, List<BabyInfo> babyInfos) {
        // Null or empty input returns early, so the ListView gets no adapter and no item click
        // handler.
        if (null == babyInfos || babyInfos.size() == 0) {
            return;
        }

        // Every item's flag is reset to match the app's current baby by child id; when there is no
        // current baby the flags stay as passed in.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        if (babyInfo != null) {
            for (BabyInfo babyInfo1 : babyInfos) {
                if (TextUtils.equals(babyInfo.getChild_id(), babyInfo1.getChild_id())) {
                    babyInfo1.setChooesed(true);
                } else {
                    babyInfo1.setChooesed(false);
                }
            }
        }


        // The adapter is attached before the data is added. A click passes the tapped item to the
        // adapter and then to the listener, and then closes the popup.
        final BabysPopAdapter adapter = new BabysPopAdapter(context);
        lv_babays.setAdapter(adapter);
        adapter.addData(babyInfos);
        lv_babays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BabyInfo info = (BabyInfo) parent.getAdapter().getItem(position);
                //设置是否选中
                adapter.unsetChoose(info);
                //回调选中对象
                if (onPopwindowClickListener != null) {
                    onPopwindowClickListener.onSelectBackData(info);
                }

                BabysPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Runs on every close, including item selection and onClick, so the arrow always rotates back
     * and onDismiss fires after any onSelectBackData.
     */
    public void dismiss() {
        super.dismiss();
        BabysPopupWindow.this.up(arrowImageView);
        if (onPopwindowClickListener != null) {
            onPopwindowClickListener.onDismiss();
        }
    }

    /**
     * Order matters for the arrow: down() turns it to 180 degrees here, and up() in dismiss turns
     * it from 180 to 360, ending at its starting orientation.
     */
    public void show() {
        BabysPopupWindow.this.showAsDropDown(parentView);
        BabysPopupWindow.this.down(arrowImageView);

        svDiscoversBg.setBackgroundColor(context.getResources().getColor(R.color.back_overlay));
        svDiscoversBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.discovers_pop_fade_in));

        // The listener is set just after the slide-in starts; when the slide ends, the content
        // panel is made visible.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.discovers_translate_top_in);
        llDiscoversContent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llDiscoversContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Reads the chosen BabyInfo from the clicked view's tag, so the view must carry one; a null
     * tag is passed on as null.
     */
    @Override
    public void onClick(View v) {

        BabyInfo babyInfo = (BabyInfo) v.getTag();
        if (onPopwindowClickListener != null) {
            onPopwindowClickListener.onSelectBackData(babyInfo);
        }

        dismiss();
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener listener) {
        this.onPopwindowClickListener = listener;
    }


    /**
     * Callbacks for the host: onSelectBackData receives the picked baby, and onDismiss is called
     * on every close.
     */
    public interface OnPopwindowClickListener {
        void onDismiss();

        void onSelectBackData(BabyInfo babyInfo);
    }


    /**
     * The pivot is the view's centre, e.g. a 48x24 px arrow turns around (24, 12); before layout
     * the size is 0 and the pivot falls at the top-left corner. fillAfter keeps the 180-degree
     * result after the 600 ms turn.
     */
    public void down(ImageView imageView) {
        centerX = (imageView.getWidth()) / 2.0f;
        centerY = imageView.getHeight() / 2.0f;
        RotateAnimation ra = new RotateAnimation(0, 180, centerX, centerY);
        ra.setDuration(600);
        ra.setFillAfter(true);
        imageView.startAnimation(ra);
    }

    /**
     * Continues from 180 to 360 degrees, so the arrow ends where it began, matching the angle
     * down() leaves it at.
     */
    public void up(ImageView imageView) {
        centerX = (imageView.getWidth()) / 2.0f;
        centerY = imageView.getHeight() / 2.0f;
        RotateAnimation ra = new RotateAnimation(180, 360, centerX, centerY);
        ra.setDuration(600);
        ra.setFillAfter(true);
        imageView.startAnimation(ra);
    }

}
