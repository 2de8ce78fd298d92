/*
 * Backs an AdapterView list of AgeBracket entries. addData appends entries, and getView reuses
 * rows through a ViewHolder kept as the row's tag, styling each row from the entry's chosen and
 * current flags. unsetChoose marks as chosen every entry whose term code equals the given one and
 * clears the flag on all others. It only changes the entries and does not notify, so callers must
 * call notifyDataSetChanged themselves to redraw.
 */
package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.chart.AgeBracket;

import java.util.ArrayList;
import java.util.List;

public class TwoPopAdapter extends BaseAdapter {


    private final LayoutInflater inflater;
    //年级列表
    private List<AgeBracket> gradeList;
    private Context mContext;
    /**
     * When true, each newly inflated row gets a fixed background drawable. The one-argument
     * constructor leaves this false.
     */
    private boolean fix;

    public TwoPopAdapter(Context context, boolean fix) {
        this.fix = fix;
        this.inflater = LayoutInflater.from(context);
        gradeList = new ArrayList<>();
        this.mContext = context;
    }

    public TwoPopAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        gradeList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Appends to the list rather than replacing it. Null or empty input adds nothing but still
     * triggers a refresh.
     */
    public void addData(List<AgeBracket> data) {
        if (gradeList != null && data != null && !data.isEmpty()) {
            gradeList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gradeList.size();
    }

    @Override
    public AgeBracket getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (gradeList.size() > position) {
            return gradeList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A reused row already carries its ViewHolder as its tag, so its views are not looked up
        // again. Only fresh rows are inflated, bound and tagged.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.age_item_content_plus, parent, false);
            //是否固定外层背景轮廓
            if (fix) {
                // This is applied only at inflation, so the background stays on reused rows and
                // can only be chosen through the constructor.
                convertView.setBackgroundResource(R.drawable.normal_pressed_90);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        AgeBracket grade = gradeList.get(position);
        // Chosen rows get the highlight colour and a visible check icon. Unchosen rows reset both,
        // which is needed because a reused row still shows the previous entry's state.
        if (grade.isChooesed()) {
            holder.tv_class_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_52b));
            holder.iv_group_check.setVisibility(View.VISIBLE);
        } else {
            holder.tv_class_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_444));
            holder.iv_group_check.setVisibility(View.GONE);
        }
        //是否是当前年级
        if (grade.isCurrent()) {
            holder.tv_class_name_gone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, unlike GONE, so a row's layout is the same
            // whether or not its entry is current.
            holder.tv_class_name_gone.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.equals(grade.getValue(), mContext.getString(R.string.all))) {
            holder.tv_class_name.setText(grade.getValue());
        } else {
            holder.tv_class_name.setText(grade.getValue());
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_class_name_gone)
        TextView tv_class_name_gone;
        @BindView(R.id.iv_group_check)
        ImageView iv_group_check;

        /**
         * Binding fills the three annotated fields from the row view, and it throws here if any id
         * is missing.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 选中与传入对象学期相同的项，其余取消选中
     * @param grade
     */
    public void unsetChoose(AgeBracket grade) {
        if (gradeList != null) {
            for (AgeBracket childAgeGroupBean : gradeList) {
                // More than one entry can end up chosen if several share the term code. grade must
                // be non-null whenever the list has entries.
                if (childAgeGroupBean.getTerm_code() == grade.getTerm_code()) {
                    childAgeGroupBean.setChooesed(true);
                } else {
                    childAgeGroupBean.setChooesed(false);
                }
            }
        }
    }
}
