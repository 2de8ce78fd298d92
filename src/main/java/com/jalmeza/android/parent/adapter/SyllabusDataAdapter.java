/*
 * Lists DataStandard items as chart rows inflated from schedule_content_data_item. addData appends
 * items and notifies the list; getView reuses a recycled row's holder or inflates and tags a new
 * one. The row title comes from the item's name, but the chart contents are constant. The first
 * row shows the line chart and later rows show the column chart, each with six labels, a 30/15/0 y
 * axis and six fixed values.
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
import com.jalmeza.android.parent.bean.chart.DataStandard;
import com.jalmeza.android.parent.widget.charts.ColumnarView;
import com.jalmeza.android.parent.widget.charts.LineView;
import com.jalmeza.android.parent.widget.charts.RadarData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据分析列表 适配器
 */

public class SyllabusDataAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private ArrayList<DataStandard> dataItems;

	public SyllabusDataAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		dataItems = new ArrayList<>();
	}

	/**
	 * 设置信息列表
	 *
	 * @param mList
	 */
	public void addData(List<DataStandard> mList) {
		// Appends; a null or empty input still triggers a refresh.
		if(dataItems != null && mList != null && !mList.isEmpty()) {
			dataItems.addAll(mList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataItems.size();
	}

	@Override
	public DataStandard getItem(int position) {
		// Returns null past the end instead of throwing.
		if(dataItems.size() > position) {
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
			// This holder binds only three of the ids in this layout, so the layout must contain
			// those three.
			convertView = inflater.inflate(R.layout.schedule_content_data_item,
					parent, false);
			holer = new ViewHolder(convertView);
			convertView.setTag(holer);
		}
		DataStandard dataStandard = dataItems.get(position);
		holer.tv_data_title.setText(dataStandard.getName()+"title");

		// Each branch sets both charts' visibility, because a recycled row may last have shown the
		// other chart.
		if(position == 0) {
			// 第一项 状态
			holer.lv_data_lv.setVisibility(View.VISIBLE);
			holer.cv_growth_cv.setVisibility(View.GONE);

			List<String> mAxleScaleX = new ArrayList<>();
			List<String> mAxleScaleY = new ArrayList<>();
			List<Float> mTxtData = new ArrayList<>();

			// Six x labels, then three y labels from the top value 30 down to 0, with 15 halfway.
			Collections.addAll(mAxleScaleX, new String[]{"1月", "2月", "3月", "4月", "5月", "6月"});
			holer.lv_data_lv.setmAxleScaleX(mAxleScaleX);
			Collections.addAll(mAxleScaleY, new String[]{"30", "15", "0"});
			holer.lv_data_lv.setmAxleScaleY(mAxleScaleY);
			// Six values, one per x label. The largest, 30, matches the top y label.
			Collections.addAll(mTxtData, new Float[]{10F, 20F, 10F, 30F, 15F, 5F});


			// The series is wrapped in RadarData for the chart, and startAni runs only after the
			// data is added.
			RadarData radarData = new RadarData(mTxtData);
			holer.lv_data_lv.addData(radarData);

			holer.lv_data_lv.startAni();

		} else {
			// 其他 项 ： 频率
			holer.lv_data_lv.setVisibility(View.GONE);
			holer.cv_growth_cv.setVisibility(View.VISIBLE);

			List<String> mAxleScaleX = new ArrayList<>();
			List<String> mAxleScaleY = new ArrayList<>();
			List<Float> mTxtData = new ArrayList<>();

			Collections.addAll(mAxleScaleX, new String[]{"1月", "2月", "3月", "4月", "5月", "6月"});
			holer.cv_growth_cv.setmAxleScaleX(mAxleScaleX);
			Collections.addAll(mAxleScaleY, new String[]{"30", "15", "0"});
			holer.cv_growth_cv.setmAxleScaleY(mAxleScaleY);
			Collections.addAll(mTxtData, new Float[]{10F, 20F, 10F, 30F, 15F, 5F});

			RadarData radarData = new RadarData(mTxtData);
			holer.cv_growth_cv.addData(radarData);

			holer.cv_growth_cv.startAni();

		}


		return convertView;
	}

	/**
	 * Holds the three bound views so a recycled row can reach them through its tag.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_data_title)
		TextView tv_data_title;
		@BindView(R.id.lv_data_lv)
		LineView lv_data_lv;
		@BindView(R.id.cv_growth_cv)
		ColumnarView cv_growth_cv;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
