/*
 * Shows a bottom-anchored, full-width dialog for picking one leave type from a list and hands the
 * choice to a listener. onCreate sets up the window, then initView wires the buttons and the
 * adapter before initData requests the types, because the success callback fills the adapter that
 * initView creates. Tapping a list entry stores it in chosenType and at once simulates an OK
 * click, so one tap both selects and confirms. The OK handler asks for a chosen type only when a
 * listener is set.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.askleave.AskLeaveTypeAdapter;
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AskLeaveTypePickerPopupWindow extends Dialog {
    private TextView ok_tv;
    private TextView cancel_tv;
    /**
     * Replaced by the list from a successful load; it starts empty so it is not null before then.
     */
    private List<AskLeaveType> leavetypes = new ArrayList<>();

    private ListView leave_type_lv;

    private AskLeaveTypeAdapter leavetypeAdapter;

    public AskLeaveTypePickerPopupWindow(Context context) {
        super(context, R.style.plan_calendar_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.askleave_type_picker_pop);
        // The width is set to the full display width and written back with setAttributes so it
        // takes effect.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度填充屏幕
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        // Order matters: initData's callback uses leavetypeAdapter, which initView creates.
        initView();
        initData();
    }

    /**
     * On success, a non-null list replaces the adapter's contents, and a null result leaves the
     * adapter as it was. Errors are only printed.
     */
    private void initData() {
        AppContext.getInstance().getAskLeaveTypeList(new CommonStatusListener<List<AskLeaveType>>() {
            @Override
            public void onSuccess(List<AskLeaveType> commonresp) {
                leavetypes = commonresp;
                if (leavetypes != null) {
                    leavetypeAdapter.clearAllData();
                    leavetypeAdapter.addData(leavetypes);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskLeaveTypePickerPopupWindow.this.dismiss();
            }
        });
        ok_tv = findViewById(R.id.ok_tv);
        // With a listener and no choice yet, it shows a toast and keeps the dialog open. With a
        // choice, it delivers the choice and then dismisses. Without a listener, the dialog just
        // closes.
        ok_tv.setOnClickListener((v) -> {
            if (onPopwindowClickListener != null) {
                if (chosenType == null) {
                    ToastUtils.showToast(R.string.common_str_ask_leave_type);
                    return;
                }
                onPopwindowClickListener.onSelectBackData(chosenType);
            }
            dismiss();
        });
        leave_type_lv = findViewById(R.id.leave_type_lv);
        leavetypeAdapter = new AskLeaveTypeAdapter(getContext());
        leavetypeAdapter.setLeaveTypeListener(new AskLeaveTypeAdapter.LeaveTypeListener() {
            @Override
            public void onTypeClick(AskLeaveType bean, int position) {
                chosenType = bean;
                // Selecting an entry confirms at once by running the OK handler.
                ok_tv.performClick();
            }
        });
        leave_type_lv.setAdapter(leavetypeAdapter);
    }

    public interface OnPopwindowClickListener {
        void onSelectBackData(AskLeaveType bean);
    }

    private OnPopwindowClickListener onPopwindowClickListener;

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    /**
     * Null until an entry is tapped; the OK handler checks it.
     */
    private AskLeaveType chosenType;
}
