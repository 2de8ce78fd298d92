/*
 * Lists TeacherItem entries under position-name headers. A header appears wherever an item's
 * position name differs from the previous item's, so a name repeats unless matching items are
 * adjacent. addData appends items and notifies the list. getView reuses or inflates a
 * teacher_list_item row, then fills the name, masked phone and avatar. It then shows either a
 * header or a divider.
 */
package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.TeacherItem;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师列表 适配器
 */

public class TeacherListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ArrayList<TeacherItem> categoryItems;

	public TeacherListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		categoryItems = new ArrayList<>();
	}

	/**
	 * 设置信息列表
	 *
	 * @param mList
	 */
	public void addData(List<TeacherItem> mList) {
		// Appends; a null or empty input only triggers a refresh.
		if(categoryItems != null && mList != null && !mList.isEmpty()) {
			categoryItems.addAll(mList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categoryItems.size();
	}

	@Override
	public TeacherItem getItem(int position) {
		// Returns null past the end instead of throwing.
		if(categoryItems.size() > position) {
			return categoryItems.get(position);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holer;
		if (convertView != null) {
			holer = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.teacher_list_item,
					parent, false);
			holer = new ViewHolder(convertView);
			convertView.setTag(holer);
		}
		TeacherItem teacher = categoryItems.get(position);
		holer.tvName.setText(teacher.getName());
		StringBuilder telepone_str = new StringBuilder();
		for(int i =0;i < teacher.getCellphone().length();i++){
			char c_t = teacher.getCellphone().charAt(i);
			// Characters at indexes 3 to 6 become '*', so 12345678901 shows as 123****8901. A
			// number of three characters or fewer is shown unchanged.
			if(i >=3 && i <=6){
				telepone_str.append('*');
			} else {
				telepone_str.append(c_t);
			}
		}
		holer.tvTel.setText(telepone_str.toString());
		ImageLoadTool.getInstance().load(holer.ivIcon, teacher.getHead(), ImageLoadTool.default_childinfo_opt);
		String positionStr = teacher.getPosition_name();
		// Starts as a single space for position 0, which has no previous item. The first row
		// therefore shows a header unless its position name is exactly one space.
		String lastPositonStr = ' '+"";
		int last_position = position-1;
		if (last_position >= 0){
			lastPositonStr = categoryItems.get(last_position).getPosition_name();
		}
		// When the name matches the previous row, the header is hidden and the divider shown;
		// otherwise the header text shows and the divider hides. Both branches set both views
		// because rows are recycled.
		if (lastPositonStr.equals(positionStr)) {
			holer.tvItemHead.setVisibility(View.GONE);
			holer.v_detail_line_one.setVisibility(View.VISIBLE);
		} else {
			holer.tvItemHead.setVisibility(View.VISIBLE);
			holer.tvItemHead.setText(positionStr);
			holer.v_detail_line_one.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Keeps the five bound views for reuse through the row's tag.
	 */
	static class ViewHolder {
		@BindView(R.id.iv_teacher_head)
		ImageView ivIcon;
		@BindView(R.id.tv_item_head)
		TextView tvItemHead;
		@BindView(R.id.tv_teacher_name)
		TextView tvName;
		@BindView(R.id.tv_teacher_tel)
		TextView tvTel;
		@BindView(R.id.v_detail_line_one)
		View v_detail_line_one;


		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
