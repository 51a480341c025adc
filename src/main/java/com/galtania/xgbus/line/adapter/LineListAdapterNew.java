/*
 * Shows a list of bus lines in a ListView, one row per JsondataBean, with the route number, the
 * end stations, the station count and the first and last times. Rows are recycled: a new row is
 * inflated only when the list offers none, and its ViewHolder, filled through ButterKnife, is kept
 * in the view's tag for later reuse.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

public class LineListAdapterNew extends BaseAdapter {
	private List<LineListBeanNew.JsondataBean> list;
	private Context context;
	private PositionCallback callback;

	public LineListAdapterNew(List<LineListBeanNew.JsondataBean> list, Context context,PositionCallback callback) {
		super();
		this.list = list;
		this.context = context;
		this.callback=callback;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bus2_line_new, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder that setTag stored when the row was first
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		
		LineListBeanNew.JsondataBean bean = list.get(position);
		holder.tvNum.setText(bean.getLine_No() + "路");
		holder.tvStation1.setText(bean.getStartStation_Name() + " - " + bean.getEndStation_Name());
		holder.tvTotal1.setText("(共" + bean.getStationCount() + "站)");
		// Keeps the first five characters, so "06:30:00" shows as "06:30"; a time string shorter
		// than five characters makes substring throw.
		holder.tvFirst1.setText(bean.getFirstTime().substring(0, 5));
		holder.tvEnd1.setText(bean.getLastTime().substring(0, 5));
		
		return convertView;
	}
	
	class ViewHolder{
		@BindView(R.id.tv_num) TextView tvNum;
		@BindView(R.id.tv_station1) TextView tvStation1;
		@BindView(R.id.tv_total1) TextView tvTotal1;
		@BindView(R.id.tv_first1) TextView tvFirst1;
		@BindView(R.id.tv_end1) TextView tvEnd1;
		
		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
