/*
 * Bottom-anchored dialog holding a non-cyclic wheel over a list of values, which returns the
 * chosen value through OnPopwindowClickListener. The views are built in onCreate, so the list and
 * title given to the constructor are read only when the dialog is first shown. The wheel's
 * scroll-finished callback stores the index, and the OK button reads the value at that index from
 * the list.
 */
package com.jalmeza.android.parent.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.weelview.OnWheelScrollListener;
import com.jalmeza.android.parent.widget.weelview.WheelView;
import com.jalmeza.android.parent.widget.weelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * 底部弹出的取值选择对话框
 */

public class ValPickerPopupWindow<T> extends Dialog  {
    private WheelView semester_wv;
    private ImageView cancel_iv;
    private TextView ok_tv;
    /**
     * tList 可选值的集合
     */
    private final List<T> tList;
    /**
     * The field is raw-typed, so any OnPopwindowClickListener is accepted; its callback receives
     * the element of type T taken from tList.
     */
    private OnPopwindowClickListener onPopwindowClickListener;
    public interface OnPopwindowClickListener<T> {
        void onSelectBackData(T type);
    }

    /**
     * Index into tList of the wheel position; it starts at 0 and changes only when a scroll
     * finishes, so confirming without scrolling returns the first element.
     */
    private int currentItem;
    private TextView title_tv;
    private final String title;

    public ValPickerPopupWindow(Context context, String title,List<T> teachStatisticsOptions) {
        super(context, R.style.bottom_dialog);
        this.title=title;
        this.tList=teachStatisticsOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valuepicker_pop);
        getWindow().setGravity( Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        initView();
    }

    private void initView() {
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        ok_tv.setVisibility(View.VISIBLE);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onPopwindowClickListener != null) {
                    // tList must not be empty here, because index 0 is read whenever no scroll has
                    // happened.
                    T semester = tList.get(currentItem);
                    onPopwindowClickListener.onSelectBackData(semester);
                }
                ValPickerPopupWindow.this.dismiss();
            }
        });
        title_tv=(TextView)findViewById(R.id.title_tv);
        // A null or empty title leaves the layout's own title text in place.
        if(!TextUtils.isEmpty(title)){
            title_tv.setText(title);
        }
        semester_wv = (WheelView) findViewById(R.id.semester_wv);
        ArrayWheelAdapter<T> adapter = new ArrayWheelAdapter<>(tList);
        semester_wv.setAdapter(adapter);
        semester_wv.setCanScroll(true);//设置滚条是可以运动的
        semester_wv.setCyclic(false);//设置列表不可以循环


        semester_wv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the position where scrolling stops is stored; positions passed during a
                // fling are not tracked.
                currentItem = wheel.getCurrentItem();
                 GLogger.dSuper("onChanged", " currentItem " + currentItem);
            }
        });

        cancel_iv = (ImageView) findViewById(R.id.cancel_iv);
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                ValPickerPopupWindow.this.dismiss();

            }
        });


    }


    @Override
    public void show() {
        super.show();
    }


    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }
}
