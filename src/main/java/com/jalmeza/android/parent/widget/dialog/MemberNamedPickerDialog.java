/*
 * A full-width dialog at the bottom of the screen lists member names and returns the tapped one
 * together with its position. The constructors copy the given entries into namedlist, which backs
 * MapedAdapter. onCreate sizes the window, and initView binds the list and the cancel button. A
 * tap reports the position and the item, then closes the dialog.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.family.FamilyMembersCalled;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注好命名选择
 */
public class MemberNamedPickerDialog extends Dialog {

    private OnPopwindowClickListener onPopwindowClickListener;

    private NewListView fmember_named_nlv;
    private MapedAdapter mapedAdapter;
    private TextView fmember_named_cancel_tv;

    /**
     * The dialog owns this list. The caller's entries are copied into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<FamilyMembersCalled> namedlist = new ArrayList<>();


    public MemberNamedPickerDialog(Context context) {
        super(context, R.style.plan_calendar_dialog);
        namedlist.clear();
    }

    public MemberNamedPickerDialog(Context mContext, List<FamilyMembersCalled> namedlist) {
        this(mContext);
        // Entries are appended in order and duplicates are kept. A null list makes addAll throw a
        // NullPointerException.
        this.namedlist.addAll(namedlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family_member_named);
        Window window = this.getWindow(); // 得到对话框窗口
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度为屏幕宽度
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);


        initView();
    }

    private void initView() {
        fmember_named_nlv = (NewListView) findViewById(R.id.fmember_named_nlv);
        // The adapter and the click listener share namedlist, so a row position indexes it
        // directly.
        mapedAdapter = new MapedAdapter(getContext(), R.layout.common_family_member_item, namedlist);
        fmember_named_nlv.setAdapter(mapedAdapter);
        fmember_named_nlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPopwindowClickListener != null) {
                    onPopwindowClickListener.onSelectBackData(position, namedlist.get(position));
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });

        fmember_named_cancel_tv = (TextView) findViewById(R.id.fmember_named_cancel_tv);
        fmember_named_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        });
    }

    private void initData() {
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    public interface OnPopwindowClickListener {
        /**
         * ind is the tapped row's position in namedlist.
         */
        void onSelectBackData(int ind, FamilyMembersCalled member);
    }

    class MapedAdapter extends ArrayAdapter<FamilyMembersCalled> {
        public MapedAdapter(Context context, int resource, List<FamilyMembersCalled> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final FamilyMembersCalled appellation = getItem(position);
            // A new row is inflated from the dialog's inflater on each call, and only the name
            // text is filled in.
            View view = getLayoutInflater().inflate(R.layout.common_family_member_item, null);
            TextView fmember_named_tv = (TextView) view.findViewById(R.id.fmember_named_tv);
            fmember_named_tv.setText(appellation.getName());


            return view;
        }
    }

}
