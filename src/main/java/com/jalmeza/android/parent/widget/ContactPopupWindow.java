/*
 * Bottom-anchored dialog that offers to dial one phone number or cancel. The constructor inflates
 * the layout and wires both rows. onCreate pins the window to the screen bottom at full width, and
 * setShow stores the number and shows it in the call label. Tapping the number opens the dialer,
 * and then the dialog closes.
 */
package com.jalmeza.android.parent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.ToastUtils;

public class ContactPopupWindow extends Dialog implements View.OnClickListener {
    private Activity context;
    private View vg_content;
    private TextView tvTelNum;
    private String telStr;

    public ContactPopupWindow(Context context) {
        this(context, R.style.plan_calendar_dialog);
    }

    public ContactPopupWindow(Context context, int themeResId) {
        super(context, themeResId);

        // The context must be an Activity, since the cast throws otherwise; it is used to start
        // the dialer.
        this.context = (Activity) context;

        View view = this.getLayoutInflater().inflate(R.layout.contact_pop, null);
        // The content is set in the constructor, so the views exist before setShow is called.
        super.setContentView(view);
        initView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first shown, so the gravity and width are applied then and not
        // in the constructor.
        super.onCreate(savedInstanceState);

        //设置显示在下方
        this.getWindow().setGravity(Gravity.BOTTOM);

        //获取屏幕的宽高
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        //得到这个dialog界面的参数对象
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        //设置dialog的界面宽度
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);

    }

    private void initView(View view) {
        vg_content = view.findViewById(R.id.vg_content);
        tvTelNum = (TextView) view.findViewById(R.id.tv_teacher_tel_num);
        TextView tvTelCancel = (TextView) view.findViewById(R.id.tv_teacher_tel_cancel);

        tvTelNum.setOnClickListener(this);
        tvTelCancel.setOnClickListener(this);

    }


    /**
     * Call this before the number is tapped, because the dial URI is built from telStr; the label
     * reads the call string, a space, then the number.
     */
    public void setShow(String tel) {
        telStr = tel;
        tvTelNum.setText(context.getString(R.string.call) + " " + telStr);
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
     * failure to start it shows a toast, and the dialog closes either way.
     */
    public void onClickMyInfoContactWithDialog() {

        try {
            //创建一个意图
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telStr));
            //开启意图
            context.startActivity(intent);

        } catch (Exception e) {
            ToastUtils.showToast("无法拨号，可能您手机没装拨号软件~");
        }

        this.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the number and cancel rows are registered, so any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_teacher_tel_num:
                onClickMyInfoContactWithDialog();
                break;

            case R.id.tv_teacher_tel_cancel:
                this.dismiss();
                break;
        }
    }


}
