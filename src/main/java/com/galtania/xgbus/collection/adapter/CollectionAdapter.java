/*
 * List adapter that shows favourite lines or stations, one checkbox row per entry. A type of
 * "line" labels each row with its line number and a line icon; any other type shows the station
 * name and a station icon. When flag is true the rows act as selectable checkboxes: checked states
 * are kept by position and every toggle is reported to the callback as a signed, 1-based index.
 * When flag is false the check box graphic is hidden and a tap reports the plain 0-based position.
 */
package com.galtania.xgbus.collection.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.line.dao.PositionCallback;

import java.util.List;

/**
 * 收藏的线路/站点  Adapter
 */

public class CollectionAdapter extends BaseAdapter {
    private List<CollectionBean.JsondataBean> list;
    private Context context;
    private String type;
    private PositionCallback callback;
    private boolean flag;
    /**
     * Checked state per list position. It lives outside the row views, so it is not lost when
     * views are recycled; positions never set read as false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CollectionAdapter(List<CollectionBean.JsondataBean> list, Context context, String type, PositionCallback callback, boolean flag) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * Every refresh clears all selections, so stored positions never point at entries that have
     * moved, and callers must not expect checks to survive a data change.
     */
    @Override
    public void notifyDataSetChanged() {
        checkedStates.clear();
        super.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row when the ListView passes one in; the holder kept in the view's tag
        // avoids looking up the checkbox again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coll, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionBean.JsondataBean bean = list.get(position);
        // Any other type, including null, takes the station branch.
        if ("line".equals(type)) {
            holder.cb.setText(bean.getLine_no() + "路");
            Drawable drawable = context.getResources().getDrawable(R.drawable.coll_line_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.cb.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.cb.setText(bean.getLine_station());
            Drawable drawable = context.getResources().getDrawable(R.drawable.coll_station_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.cb.setCompoundDrawables(drawable, null, null, null);
        }
        if (flag) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.checkbox_bg);
            holder.cb.setButtonDrawable(drawable);
            // The old listener is removed before restoring the checked state; otherwise setChecked
            // on a recycled view would fire the previous row's listener and report the wrong
            // position.
            holder.cb.setOnCheckedChangeListener(null);
            holder.cb.setChecked(checkedStates.get(position));
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.put(position, isChecked);
                    // positive = checked, negative = unchecked; offset by 1 so item 0 keeps its sign
                    if (isChecked) {
                        // Example: row 0 sends 1 when checked and -1 when unchecked, and row 4
                        // sends 5 or -5. The receiver gets the index back as the absolute value
                        // minus one.
                        callback.getPosition(position + 1);
                    } else {
                        callback.getPosition(-(position + 1));
                    }

                }
            });
        } else {
            // In this mode the value passed is the raw 0-based position, so the receiver must know
            // which mode the adapter was built with to read it correctly.
            holder.cb.setButtonDrawable(null);
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.getPosition(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's checkbox so getView does not search the layout each time a row is rebound.
     */
    static class ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
