/*
 * Feeds a list view with chart rows built from DataStandard items, each holding a name and a
 * series of Standard points. Callers append items with addData or empty the list with clearData,
 * and both make the list redraw through getView. getView reuses the holder stored in a recycled
 * row's tag. It shows the first item as a line chart under a decorated title and every later item
 * as a column chart under a plain title. The isDay flag is read while the x-axis date labels are
 * built, so setDay must be called before rows are drawn.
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
import com.jalmeza.android.parent.bean.chart.Standard;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.widget.charts.ColumnarView;
import com.jalmeza.android.parent.widget.charts.LineView;
import com.jalmeza.android.parent.widget.charts.RadarData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据分析列表 适配器
 */

public class ScheduleContenDataAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private Context context;
	private ArrayList<DataStandard> dataItems;

	/**
	 * Read only by the two fill methods at draw time. setDay does not notify the list, so changing
	 * it alone does not redraw rows already on screen.
	 */
	private boolean isDay = true;

	public ScheduleContenDataAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		dataItems = new ArrayList<>();
	}

	/**
	 * 设置时间类型
	 */
	public void setDay(boolean day) {
		this.isDay = day;
	}

	/**
	 * 清空信息列表
	 *
	 */
	public void clearData() {
		// Notifies even when the list was already empty, so the view refreshes either way.
		if (dataItems != null && !dataItems.isEmpty()) {
			dataItems.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * 设置信息列表
	 *
	 * @param mList
	 */
	public void addData(List<DataStandard> mList) {
		// Appends rather than replaces. A null or empty list leaves the items unchanged but still
		// triggers a refresh.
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
	public DataStandard getItem(int position) {
		// A position at or past the end returns null instead of throwing; a negative position
		// still reaches get and throws.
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
		// A recycled row already carries its holder in its tag, which was set below when the row
		// was first inflated.
		if (convertView != null) {
			holer = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.schedule_content_data_item, parent, false);
			holer = new ViewHolder(convertView);
			convertView.setTag(holer);
		}
		DataStandard dataStandard = dataItems.get(position);
		// Both branches set the visibility of all four views, because a recycled row may last have
		// shown the other layout.
		if (position == 0) {
			// 第一项 状态
			holer.tv_data_title_big.setText("- " + dataStandard.getName() + " -");
			holer.tv_data_title_big.setVisibility(View.VISIBLE);
			holer.tv_data_title.setVisibility(View.GONE);
			holer.lv_data_lv.setVisibility(View.VISIBLE);
			holer.cv_growth_cv.setVisibility(View.GONE);
			fillLineView(dataStandard.getStandards(), holer.lv_data_lv);

		} else {
			// 其他 项 ： 频率
			holer.tv_data_title_big.setVisibility(View.GONE);
			holer.tv_data_title.setVisibility(View.VISIBLE);
			holer.tv_data_title.setText(dataStandard.getName());
			holer.lv_data_lv.setVisibility(View.GONE);
			holer.cv_growth_cv.setVisibility(View.VISIBLE);
			fillColumnarView(dataStandard.getStandards(), holer.cv_growth_cv);
		}

		return convertView;
	}

	/**
	 * 更新柱状图
	 *
	 * @param standards
	 * @param cv_growth_cv
	 */
	private void fillColumnarView(List<Standard> standards, ColumnarView cv_growth_cv) {
		List<Float> yData = new ArrayList<>();
		List<String> xData = new ArrayList<>();
		// The y-axis top is the largest percentum in the series. An empty or all-zero series falls
		// back to 20 so the axis keeps a nonzero range.
		int max = 0;
		for (int i = 0; i < standards.size(); i++) {
			Standard Standard = standards.get(i);
			// The 1000L literal keeps the scaled time in long arithmetic. It is passed with isDay
			// to DateUtils.getMonthDay to form the x label.
			String dateTimeStr = DateUtils.getMonthDay(context, Standard.getDate_time() * 1000L, isDay);
			xData.add(dateTimeStr);
			yData.add((float) Standard.getPercentum());
			if (max < Standard.getPercentum()) {
				max = Standard.getPercentum();
			}
		}

		if (max == 0) {
			max = 20;
		}
		cv_growth_cv.setmAxleScaleX(xData);

		List<String> mAxleScaleY = new ArrayList<>();
		// Labels run top to bottom with integer halving. For values 12, 35 and 8, max is 35 and
		// the labels are 35, 17 and 0.
		mAxleScaleY.add(max + "");
		mAxleScaleY.add((max / 2) + "");
		mAxleScaleY.add("0");
		cv_growth_cv.setmAxleScaleY(mAxleScaleY);

		cv_growth_cv.setmMaxLimit(max);

		RadarData radarData = new RadarData(yData);
		// The axis labels and limit are set first; the view's data is then cleared, the new series
		// added and the animation started.
		cv_growth_cv.clearData();
		cv_growth_cv.addData(radarData);
		cv_growth_cv.startAni();

	}

	/**
	 * 更新曲线图
	 *
	 * @param standards
	 * @param line_growth_line
	 */
	private void fillLineView(List<Standard> standards, LineView line_growth_line) {

		// Uses the same scaling as fillColumnarView, applied to a LineView: one x label and one y
		// value per Standard in list order, with max falling back to 20.
		List<Float> yData = new ArrayList<>();
		List<String> xData = new ArrayList<>();
		int max = 0;
		for (int i = 0; i < standards.size(); i++) {
			Standard Standard = standards.get(i);
			String dateTimeStr = DateUtils.getMonthDay(context, Standard.getDate_time() * 1000L, isDay);
			xData.add(dateTimeStr);
			yData.add((float) Standard.getPercentum());
			if (max < Standard.getPercentum()) {
				max = Standard.getPercentum();
			}
		}

		if (max == 0) {
			max = 20;
		}
		line_growth_line.setmAxleScaleX(xData);

		List<String> mAxleScaleY = new ArrayList<>();
		mAxleScaleY.add(max + "");
		mAxleScaleY.add((max / 2) + "");
		mAxleScaleY.add("0");
		line_growth_line.setmAxleScaleY(mAxleScaleY);

		line_growth_line.setmMaxLimit(max);
		RadarData radarData = new RadarData(yData);
		line_growth_line.clearData();
		line_growth_line.addData(radarData);
		line_growth_line.startAni();

	}

	/**
	 * Keeps a row's views so reuse skips id lookups. The fields are package-visible so the binding
	 * class can assign them.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_data_title)
		TextView tv_data_title;
		@BindView(R.id.tv_data_title_big)
		TextView tv_data_title_big;
		@BindView(R.id.lv_data_lv)
		LineView lv_data_lv;
		@BindView(R.id.cv_growth_cv)
		ColumnarView cv_growth_cv;


		public ViewHolder(View view) {
			// Fills all four fields from the row, failing if schedule_content_data_item lacks any
			// of the ids.
			ButterKnife.bind(this, view);
		}
	}

}
