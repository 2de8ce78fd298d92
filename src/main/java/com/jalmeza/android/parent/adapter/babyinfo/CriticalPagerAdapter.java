/*
 * Supplies the pages of a cover-flow pager, one per CriticalList.Critical, each showing a title,
 * age bracket, entry text and suggestion. Each item's category name picks its header background
 * and the text color of two labels by matching it against CriticalListEnum descriptions.
 * Categories that match nothing get a default background. The same list is handed to the
 * AbstractCoverFlowAdapter constructor and kept here for lookups by position.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.CriticalList;
import com.jalmeza.android.parent.ui.baby.CriticalListEnum;
import com.jalmeza.android.parent.widget.coverflow.AbstractCoverFlowAdapter;

import java.util.ArrayList;

public class CriticalPagerAdapter extends AbstractCoverFlowAdapter<CriticalList.Critical> {
    private Context mContext;
    private ArrayList<CriticalList.Critical> criticals;

    public CriticalPagerAdapter(Context context, ArrayList<CriticalList.Critical> criticals) {
        super(context, criticals);
        mContext = context;
        this.criticals = criticals;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the layout's root attributes are not applied against the
        // container, and addView supplies default layout params.
        View convertView = LayoutInflater.from(context).inflate(R.layout.critical_pager_item,null);
        CriticalList.Critical critical = criticals.get(position);
        // A null entry yields a page view that is returned but never added to the container.
        if(critical != null){
            convertView.setFocusable(false);
            initContentView(convertView,critical);
            container.addView(convertView);
        }
        return convertView;
    }

    private void initContentView(View convertView,CriticalList.Critical critical){
        LinearLayout parent = (LinearLayout)convertView.findViewById(R.id.ll_critical_head);
        // Scans the enum in declaration order and stops at the first description equal to the
        // category name. Each non-matching entry before it sets the default background, which the
        // match then overwrites. If nothing matches, the default stays and the two label colors
        // keep their layout values.
        for(CriticalListEnum criticalListEnum : CriticalListEnum.values()){
            if(TextUtils.equals(critical.getCategory_name(),
                    criticalListEnum.getDes())){
                parent.setBackgroundResource(criticalListEnum.getResource());
                ((TextView) convertView.findViewById(R.id.tv_enter_critical)).setTextColor(ContextCompat.getColor(context,criticalListEnum.getColor()));
                ((TextView) convertView.findViewById(R.id.tv_critical_suggest)).setTextColor(ContextCompat.getColor(context,criticalListEnum.getColor()));
                break;
            }else {//防止出现问题，颜色默认
                parent.setBackgroundResource(R.drawable.critical_head_52b);
            }
        }

        ((TextView) convertView.findViewById(R.id.tv_critical_title)).setText(critical.getName());
        ((TextView) convertView.findViewById(R.id.tv_critical_age)).setText("("+critical.getAge_bracket()+")");
        ((TextView) convertView.findViewById(R.id.tv_enter_content)).setText(critical.getEntered_expression());
        ((TextView) convertView.findViewById(R.id.tv_suggest_content)).setText(critical.getProposal());
    }
}
