/*
 * Lists SyllaBus items, each drawn as a row holding a course category name and a progress bar.
 * addData appends items and notifies the list. getView reuses the holder kept in a recycled row's
 * tag, or inflates syllabus_content_data_item and tags it, then writes the item's values into both
 * views.
 */
package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.chart.SyllaBus;
import com.jalmeza.android.parent.widget.charts.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据分析列表 适配器
 */

public class SyllabusContenDataAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ArrayList<SyllaBus> dataItems;


	public SyllabusContenDataAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		dataItems = new ArrayList<>();
	}

	/**
	 * 设置信息列表
	 *
	 * @param mList
	 */
	public void addData(List<SyllaBus> mList) {
		// Appends; a null or empty input only triggers a refresh.
		if (dataItems != null && mList != null && !mList.isEmpty()) {
			dataItems.addAll(mList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataItems.size();
	}

	@Override
	public SyllaBus getItem(int position) {
		// Returns null past the end instead of throwing.
		if (dataItems.size() > position) {
			return dataItems.get(position);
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
			convertView = inflater.inflate(R.layout.syllabus_content_data_item, parent, false);
			holer = new ViewHolder(convertView);
			convertView.setTag(holer);
		}
		SyllaBus syllabus = dataItems.get(position);
		holer.tv_syllabus_title.setText(syllabus.getCourse_category_name());
		// The (int) cast truncates toward zero, so a fractional value such as 72.9 shows as 72.
		holer.pv_syllabus.setProgress((int)syllabus.getSyllabus());

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_syllabus_title)
		TextView tv_syllabus_title;
		@BindView(R.id.pv_syllabus)
		ProgressView pv_syllabus;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
