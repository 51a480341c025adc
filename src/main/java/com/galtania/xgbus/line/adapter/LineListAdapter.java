/*
 * Shows bus lines two list entries per row, pairing each entry at an even index with the one after
 * it. The row displays them as two blocks that share the first entry's line number and fare. Rows
 * are inflated once and reused through a ViewHolder in the view tag. Tapping either block reports
 * that entry's index in the full list to the PositionCallback.
 */
package com.galtania.xgbus.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

public class LineListAdapter extends BaseAdapter {

    private Context context;
    private PositionCallback callback;
    private List<LineListBean.JsondataBean> list;

    public LineListAdapter(List<LineListBean.JsondataBean> list, Context context, PositionCallback callback) {
        super();
        this.list = list;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Integer division drops an unpaired last entry. Example: five entries give two rows
        // covering indices 0 to 3, and index 4 is never shown.
        return list.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's first entry at position * 2.
        return list.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bus2_line, null);
            holder = new ViewHolder(convertView);
            //设置标记
            convertView.setTag(holder);
        } else {
            //获取标记
            holder = (ViewHolder) convertView.getTag();
        }

        // Row 2 reads indices 4 and 5; because getCount rounds down, both indices always exist for
        // a row it counts.
        final LineListBean.JsondataBean jsondataBean = list.get(position * 2);
        LineListBean.JsondataBean jsondataBean1 = list.get(position * 2 + 1);

        // A line GSP value of 0 shows the notice and any other value hides it with GONE so it
        // takes no space; both branches are needed because rows are recycled.
        if (jsondataBean.getLine_GSP() == 0) {      //判断是否支持GSP定位
            holder.tv_notify.setVisibility(View.VISIBLE);
        } else {
            holder.tv_notify.setVisibility(View.GONE);
        }

        holder.tvNum.setText(jsondataBean.getLine_No() + "路");
        holder.tvPrice.setText(jsondataBean.getBusprice() + "");

        holder.tvStation1.setText(jsondataBean.getStartStation_Name() + " - " + jsondataBean.getEndStation_Name());
        holder.tvTotal1.setText("(共" + jsondataBean.getStationCount() + "站)");
        // substring(0, 5) keeps the first five characters, so "06:30:00" becomes "06:30", and it
        // throws StringIndexOutOfBoundsException on a time shorter than five characters.
        holder.tvFirst1.setText(jsondataBean.getFirstTime().substring(0, 5));
        holder.tvEnd1.setText(jsondataBean.getLastTime().substring(0, 5));

        holder.tvStation2.setText(jsondataBean1.getStartStation_Name() + " - " + jsondataBean1.getEndStation_Name());
        holder.tvTotal2.setText("(共" + jsondataBean1.getStationCount() + "站)");
        holder.tvFirst2.setText(jsondataBean1.getFirstTime().substring(0, 5));
        holder.tvEnd2.setText(jsondataBean1.getLastTime().substring(0, 5));

        // position is final so that the listeners can capture it, and the callback is invoked
        // without a null check, so it must be supplied. Example: tapping the second block on row 1
        // reports index 3.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getPosition(position * 2);
            }
        });
        holder.ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.getPosition(position * 2 + 1);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_station1)
        TextView tvStation1;
        @BindView(R.id.tv_total1)
        TextView tvTotal1;
        @BindView(R.id.tv_first1)
        TextView tvFirst1;
        @BindView(R.id.tv_end1)
        TextView tvEnd1;
        @BindView(R.id.tv_station2)
        TextView tvStation2;
        @BindView(R.id.tv_total2)
        TextView tvTotal2;
        @BindView(R.id.tv_first2)
        TextView tvFirst2;
        @BindView(R.id.tv_end2)
        TextView tvEnd2;
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.tv_notify)
        TextView tv_notify;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
