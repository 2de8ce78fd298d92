/*
 * Shows a screen-sized popup, dropped down from an anchor view, listing BabyInfo entries while an
 * arrow image rotates down on show and back up on dismiss. Picking an entry saves its child id to
 * one of two SharedPreferences files, chosen by isCart. It then passes the entry to the listener
 * and closes the popup. Saving and the callback happen only when a listener is set. Any touch on
 * the popup's root view also dismisses it.
 */
package com.jalmeza.android.parent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.BabysPopAdapter;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;

import java.util.List;

public class PaymentBabysPopupWindow extends PopupWindow{

	private View parentView;
	/**
	 * Taken from the default display's metrics, so the popup's size equals the full screen in
	 * pixels.
	 */
	private final int height;
	private final int width;
	private ScrollView svDiscoversBg;
	private LinearLayout llDiscoversContent;
	protected float centerX = 0;
	protected float centerY = 0;
	private Context context;
	private LayoutInflater inflater;
	private ImageView arrowImageView;
	private ListView lv_grades;
	private OnPopwindowClickListener onPopwindowClickListener;
	/**
	 * Read inside the item click handler, so the assignment made after initContent in the
	 * constructor is still seen on every click.
	 */
	private boolean isCart = false;

	public PaymentBabysPopupWindow(Context c, View v, ImageView arrowImg, List<BabyInfo> lists) {
		this(c, v, arrowImg, lists, false);
	}

	@SuppressLint({ "InflateParams", "InlinedApi" })
	public PaymentBabysPopupWindow(Context c, final View v, ImageView arrowImg, List<BabyInfo> lists, boolean isCart) {
		this.context = c;
		this.parentView = v;
		this.arrowImageView = arrowImg;
		this.inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.babys_payment_pop, null);
		svDiscoversBg = (ScrollView) view.findViewById(R.id.sv_discovers_bg);
		llDiscoversContent = (LinearLayout) view.findViewById(R.id.ll_discovers_content_bg);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to the views beneath the popup after the
				// dismiss call.
				dismiss();
				return false;
			}
		});
		lv_grades=(ListView)view.findViewById(R.id.lv_grades);
		// 设置宽高
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		this.setHeight(height);
		this.setWidth(width);
		// 将整个popupWindow的视图加载，并且填充在popupWindow中
		this.setContentView(view);
		// 允许在外部点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable());
		initContent(lv_grades, lists);
		this.isCart = isCart;
	}

	private void initContent(ListView lv_grades2, List<BabyInfo> listn) {
		// An empty or null list sets no adapter and no click handler, so the popup shows an empty
		// list.
		if(listn == null || listn.size() == 0) return;
		BabysPopAdapter adapter=new BabysPopAdapter(context);
		lv_grades2.setAdapter(adapter);
		adapter.addData(listn);
		lv_grades2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// The item comes from the list's adapter by position, which is the BabysPopAdapter
				// filled from the list given to the constructor.
				BabyInfo babyInfo = (BabyInfo) parent.getAdapter().getItem(position);
				adapter.unsetChoose(babyInfo);
				if(onPopwindowClickListener != null) {
					// The cart and payment flows keep separate files, each using its own name as
					// the key. commit writes synchronously before the listener is called.
					if (isCart){
						context.getSharedPreferences("_choosed_cart_child_id", Context.MODE_PRIVATE).edit().putString("_choosed_cart_child_id", babyInfo.getChild_id()).commit();
					}else{
						context.getSharedPreferences("_choosed_payment_child_id", Context.MODE_PRIVATE).edit().putString("_choosed_payment_child_id", babyInfo.getChild_id()).commit();
					}
					onPopwindowClickListener.onSelectBackData(babyInfo);
				}
				PaymentBabysPopupWindow.this.dismiss();
			}
		});
	}

	/**
	 * 显示动画
	 */
	public void show() {
		// The popup is attached under parentView first, then the arrow rotates and the fade and
		// slide-in animations start.
		super.showAsDropDown(parentView);
		down(arrowImageView);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.discovers_pop_fade_in);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The content is made visible and the overlay color applied only once the fade-in
				// begins, so neither appears before the animation.
				llDiscoversContent.setVisibility(View.VISIBLE);
				svDiscoversBg.setBackgroundColor(context.getResources()
						.getColor(R.color.back_overlay));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		svDiscoversBg.startAnimation(animation);
		Animation animation2 = AnimationUtils.loadAnimation(context,
				R.anim.discovers_translate_top_in);
		llDiscoversContent.startAnimation(animation2);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Every call to dismiss, whether from a touch, an item pick or external code, rotates the
		// arrow back up.
		up(arrowImageView);
	}

	/**
	 * 设置弹窗动作
	 */
	public void setOnPopwindowClickListener(OnPopwindowClickListener _onPopwindowClickListener) {
		this.onPopwindowClickListener = _onPopwindowClickListener;
	}

	public interface OnPopwindowClickListener {
		void onSelectBackData(BabyInfo babyInfo);
	}

	/**
	 * 设置旋转动画向下
	 */
	public void down(ImageView v) {
		// The pivot is the image's center at call time, for example (24, 24) for a 48×48 image. An
		// image not yet laid out has size 0, which puts the pivot at its corner.
		centerX = v.getWidth() / 2.0f;
		centerY = v.getHeight() / 2.0f;
		RotateAnimation anim = new RotateAnimation(0, 180, centerX, centerY);
		anim.setDuration(500);
		// fillAfter keeps the arrow at 180 degrees after the 500 ms animation, instead of snapping
		// back.
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	/**
	 * 设置旋转动画向上
	 */
	public void up(ImageView v) {
		centerX = v.getWidth() / 2.0f;
		centerY = v.getHeight() / 2.0f;
		// Rotating from 180 to 360 continues in the same direction as down, ending upright at the
		// same angle as 0.
		RotateAnimation anim = new RotateAnimation(180, 360, centerX, centerY);
		anim.setDuration(500);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

}
