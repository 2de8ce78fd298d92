/*
 * Centered dialog that shows one calendar day: a title built from month and day, the weekday, an
 * optional leave-status row, and one row per calendar event. Values come in through the long
 * constructor and are applied in onCreate after Butter Knife binds the views. initData fills the
 * header and the status, then initlay rebuilds the event rows from datalist. The OK button reaches
 * onViewClicked, which dismisses the dialog.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarEventItem;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarLeaveTypeItem;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 底部对话框
 */
public class BottomCalendarPopDialog extends Dialog {

    @BindView(R.id.title_week_tv)
    TextView title_week_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.ask_status_iv)
    ImageView ask_status_iv;
    @BindView(R.id.status_llay)
    LinearLayout status_llay;
    @BindView(R.id.content_llay)
    LinearLayout content_llay;

    private String week;
    private String day;
    private String month;

    private GartenCalendarLeaveTypeItem typeItem;
    /**
     * Starts as an empty list; the long constructor replaces it with the caller's list.
     */
    private List<GartenCalendarEventItem> datalist = new ArrayList<>();

    @BindView(R.id.system_ok_tv)
    TextView system_ok_tv;

    /**
     * Leaves the display fields unset, and datalist stays empty, so no event rows are added.
     */
    public BottomCalendarPopDialog(Context context) {
        super(context, R.style.center_dialog);
    }

    /**
     * Only stores the values; they are shown in onCreate once the views are bound.
     */
    public BottomCalendarPopDialog(Context context, String week, String day, String month, GartenCalendarLeaveTypeItem typeItem, List<GartenCalendarEventItem> datalist) {
        super(context, R.style.center_dialog);
        this.week = week;
        this.day = day;
        this.month = month;
        this.typeItem = typeItem;
        this.datalist = datalist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_calendar_event_status);
        // Must follow setContentView so the @BindView fields are filled before initData uses them.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度填充屏幕
        setCanceledOnTouchOutside(true);
        initData();
    }

    private void initData() {
        // Example: month "3" and day "8" give "3月8日".
        title_tv.setText(month + "月" + day + "日");
        title_week_tv.setText(week);
        // A null typeItem hides both the status row and its icon.
        if (typeItem != null) {
            status_tv.setText(typeItem.getType_name());
            // Type 0 keeps the icon from the layout; any other type gets its drawable through
            // GartenCalendarActivity.getLeaveTyperes.
            if (typeItem.getType() != 0) {
                ask_status_iv.setImageDrawable(getContext().getDrawable(GartenCalendarActivity.getLeaveTyperes(typeItem.getType())));
            }
            ask_status_iv.setVisibility(View.VISIBLE);
            status_llay.setVisibility(View.VISIBLE);
        } else {
            ask_status_iv.setVisibility(View.GONE);
            status_llay.setVisibility(View.GONE);
        }
        initlay();
    }

    private void initlay() {
        // 清空所有
        content_llay.removeAllViews();
        // One row per event: the icon comes from getIcon, with the content as title and content_en
        // as subtitle.
        for (GartenCalendarEventItem item : datalist) {
            View convertView = getLayoutInflater().inflate(R.layout.calendar_event_items_for_dialog, null);
            ImageView day_type_iv = (ImageView) convertView.findViewById(R.id.day_type_iv);
            TextView day_title_tv = (TextView) convertView.findViewById(R.id.day_title_tv);
            TextView day_subtitle_tv = (TextView) convertView.findViewById(R.id.day_subtitle_tv);
            day_type_iv.setVisibility(View.VISIBLE);
            ImageLoadTool.getInstance().loadImageCard(day_type_iv, item.getIcon());
            day_title_tv.setText(item.getContent());
            day_subtitle_tv.setText(item.getContent_en());
            content_llay.addView(convertView);
        }
    }

    @OnClick({R.id.system_ok_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.revoke_tv && mListener != null) {
            mListener.onRevokeClick();
        }
        dismiss();
    }

    /**
     * Sets the listener that onViewClicked checks.
     */
    public void setListener(IBottomDialogListener listener) {
        mListener = listener;
    }

    private IBottomDialogListener mListener;

    public interface IBottomDialogListener {
        void onRevokeClick();

        void onCancel();
    }
}
