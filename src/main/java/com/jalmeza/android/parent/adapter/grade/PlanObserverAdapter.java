/*
 * A list adapter that shows numbered observation items, each as a title with an image badge above
 * a radio group of its options. Items are added through addData and removed by clear, and both
 * call notifyDataSetChanged. getView reuses row views through a ButterKnife-bound holder and
 * rebuilds the option buttons on every bind. The badge depends on the item's standard flag: 1
 * appends "[standard]" and 0 appends "[unstandard]", each drawn as a scaled icon. Any other value
 * leaves the title plain.
 */
package com.jalmeza.android.parent.adapter.grade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class PlanObserverAdapter extends BaseAdapter {
    private ArrayList<CategoryObservationItem> categoryItems;
    private final LayoutInflater inflater;
    private Context mContext;

    public PlanObserverAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;

        categoryItems = new ArrayList<>();
    }

    public void addData(List<CategoryObservationItem> categoryItems) {
        // New items are appended after the existing ones. A null or empty list adds nothing, but
        // the list is still told to refresh.
        if (this.categoryItems != null && categoryItems != null && !categoryItems.isEmpty()) {
            this.categoryItems.addAll(categoryItems);
        }

        notifyDataSetChanged();
    }

    public void clear() {
        if (this.categoryItems != null) {
            this.categoryItems.clear();
        }
        notifyDataSetChanged();
    }
    
    /**
     * The value 1 has two uses: it marks an option as checked in getView and an item as standard
     * in getTitleWithIcon.
     */
    public static final int selected = 1;

    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public CategoryObservationItem getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (categoryItems.size() > position) {
            return categoryItems.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row already carries the holder that was stored as its tag when the row was
        // first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.plan_detail_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        CategoryObservationItem groupItem = categoryItems.get(position);
        // For example, position 0 with observation "Eye contact" gives "1.Eye contact", so the
        // numbering starts at 1.
        String strDetailtext = (position + 1) + "." + groupItem.getObservation();

        Spannable title = getTitleWithIcon(mContext, strDetailtext, groupItem.getIs_standard());

        viewHolder.tv_detail_observer.setText(title, TextView.BufferType.SPANNABLE);

        // A reused row still holds the previous item's option buttons, so they must be removed or
        // the options would pile up.
        viewHolder.rg_detail_items.removeAllViews();
        if (groupItem.getOptions() != null && groupItem.getOptions().size() > 0) {
            for (CategoryObservationItem.OptionsBean optionsBean : groupItem.getOptions()) {
                View plan_observer_layout_item = inflater.inflate(R.layout.plan_detail_item, null);
                RadioButton rb_detail_item = (RadioButton) plan_observer_layout_item.findViewById(R.id.rb_detail_item);
                // Only an option whose selected value equals 1 is checked. Every other value
                // leaves the button unchecked.
                if (optionsBean.getSelected() == PlanObserverAdapter.selected) {
                    rb_detail_item.setChecked(true);
                } else {
                    rb_detail_item.setChecked(false);
                }
                rb_detail_item.setText(optionsBean.getItem());

                viewHolder.rg_detail_items.addView(plan_observer_layout_item);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;

        @BindView(R.id.rg_detail_items)
        RadioGroup rg_detail_items;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    public Spannable getTitleWithIcon(Context context, String title, int is_standard) {
        Spannable spannableResult = Spannable.Factory.getInstance().newSpannable(title);
        SpannableStringBuilder span = new SpannableStringBuilder(spannableResult);
        
        if (is_standard == selected) {
            span.append(" ");
            span.append("[standard]");
            // "[standard]" is 10 characters, so the range from length minus 10 to length covers
            // exactly that tag. The icon, 34 by 16 dp, is drawn over it in place of the text.
            span = setDrawableSpannable(context, span, DensityUtils.convertDpToPixel(context, 34), DensityUtils.convertDpToPixel(context, 16), span.length() - 10, span.length(), R.drawable.icon_grade_details_standard);
        } else if (is_standard == 0) {
            span.append(" ");
            span.append("[unstandard]");
            // "[unstandard]" is 12 characters, hence the offset of 12. Its icon is wider, 46 by 16
            // dp.
            span =setDrawableSpannable(context, span, DensityUtils.convertDpToPixel(context, 46), DensityUtils.convertDpToPixel(context, 16), span.length() - 12, span.length(), R.drawable.icon_grade_details_unstandard);
        }
        
        return span;
    }
    
    private SpannableStringBuilder setDrawableSpannable(Context context, SpannableStringBuilder spannableStringBuilder, int width, int height, int start, int end, int drawbleResid) {
        Drawable d = context.getResources().getDrawable(drawbleResid);
        // The cast requires the resource to decode as a BitmapDrawable. Any other drawable type
        // throws ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // The bitmap is scaled to the pixel size the caller converted from dp, with filtering on
        // for smoother edges.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        VerticalImageSpan vis = new VerticalImageSpan(context, scaleBitmap);

        // With an exclusive-exclusive span, text inserted at either edge of the tag is not covered
        // by the icon.
        spannableStringBuilder.setSpan(vis, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        return spannableStringBuilder;
    }
}
