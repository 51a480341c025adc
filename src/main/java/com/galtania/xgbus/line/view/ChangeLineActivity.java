/*
 * Lists the lines that pass through the station named by the "name" extra, keeping only entries
 * whose direction is "S". The base activity's hooks do the work: init reads the extras and sets up
 * the list, adapter and loading dialog; loadData fetches lines for the name; initEvent wires the
 * collect checkbox when a memberID is stored. Tapping a row, or the adapter's PositionCallback,
 * opens NewLineDetailActivity3 with the chosen bean. collectId, filled from the member's
 * collection list, links the checkbox to the server entry that cancelCollect removes.
 */
package com.galtania.xgbus.line.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.error.view.ErrorClassifyActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.adapter.LineListAdapterNew;
import com.galtania.xgbus.line.adapter.StationErrorAdapter;
import com.galtania.xgbus.line.dao.LineDao;
import com.galtania.xgbus.line.dao.PositionCallback;
import com.galtania.xgbus.util.AppUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询到指定站点的所有包含该站的线路
 */
public class ChangeLineActivity extends BaseActivity implements PositionCallback {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cb_coll)
    CheckBox cb_coll;
    @BindView(R.id.ll_station_collect)
    LinearLayout llStationConllect;
    private String name;
    private List<String> listNo = new ArrayList<>();
    private StationErrorAdapter adapter_error;
    private ListView listView_pop;
    private TextView tv_cancel;
    private String lat;
    private String lon;
    private LineListAdapterNew adapter;
    private List<LineListBeanNew.JsondataBean> list;
    /**
     * 0 means no matching collection entry has been found yet; unchecking then only re-checks the
     * box, and cancelCollect is sent once the id is known.
     */
    private int collectId = 0;
    private PopupWindow window;
    private LoadingDialog dialog;

    @Override
    protected int setViewId() {
        return R.layout.activity_bus_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        name = getIntent().getStringExtra("name");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        // An empty or missing name only shows a toast; list, adapter and dialog are then left
        // unset.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
        } else {
            titleText.setText(name);
            tvName.setText(name);
            list = new ArrayList<>();
            adapter = new LineListAdapterNew(list, this,this);
            listView.setAdapter(adapter);
            dialog = new LoadingDialog(this, "查询中...");

        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row opens only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    LineListBeanNew.JsondataBean bean = list.get(position);
                    // Line_GSP must be a number: "1" gives true, any other number gives false, and
                    // non-numeric text makes parseInt throw.
                    boolean flag = Integer.parseInt(bean.getLine_GSP()) == 1;
                    Intent intent = new Intent(ChangeLineActivity.this, NewLineDetailActivity3.class);
                    intent.putExtra("bean", bean);
                    // When either coordinate is missing, no coordinates are sent and flag is
                    // forced to false.
                    if(lat!=null&&lon!=null) {
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("flag",flag);
                    }else{
                        intent.putExtra("flag",false);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        dialog.show();
        LineDao.getInstance().getNearLinesNew(this, name, new BaseCallBack() {
            @Override
            public void success(Object result) {
                dialog.cancel();
                List<LineListBeanNew.JsondataBean> l = ((LineListBeanNew) result).getJsondata();
                // The adapter holds this same list, so it is cleared and refilled in place, then
                // notifyDataSetChanged redraws it. Clearing first keeps a repeated load from
                // duplicating rows.
                list.clear();
                for(int i=0;i<l.size();i++){
                    // Only entries with direction "S" are shown; entries with other directions are
                    // dropped.
                    if("S".equals(l.get(i).getLine_direction())){
                        list.add(l.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                AppUtils.hideKeyboard(ChangeLineActivity.this);
            }

            @Override
            public void fail(Object result) {
                dialog.cancel();
                // The fail callback carries a message string, shown as a long toast.
                Toast.makeText(ChangeLineActivity.this, (String) result, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Without a stored memberID the collect row is left as the layout sets it, and no listener
        // is attached.
        if (SystemUtil.getSharedString("memberID") == null) {
        } else {
            getCollectionList();
            llStationConllect.setVisibility(View.VISIBLE);
            cb_coll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCollectStatus();
                }
            });
        }
    }

    /**
     * 设置收藏
     */
    private void setCollectStatus() {
        // Also catches an empty memberID: the box is unchecked again and the login screen opens.
        if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
            cb_coll.setChecked(false);
            Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A CheckBox toggles before its click listener runs, so checked here means the user has
        // just asked to collect the station.
        if (cb_coll.isChecked()) {
            CollectionDao.getInstance().addCollectionNew(this, "station", null, null, name, new BaseCallBack() {
                @Override
                public void success(Object result) {
                    Toast.makeText(ChangeLineActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
                    cb_coll.setBackgroundResource(R.drawable.station_to_station);
                    // Refetching the collection list finds the new entry and stores its id in
                    // collectId, so a later uncheck can cancel it.
                    getCollectionList();
                }

                @Override
                public void fail(Object result) {
                    // A failed add reverts the box to its state before the click.
                    cb_coll.setChecked(false);
                    Toast.makeText(ChangeLineActivity.this, (String) result, Toast.LENGTH_LONG).show();
                }
            });
        } else if (collectId == 0) {
            cb_coll.setChecked(true);
        } else {
            CollectionDao.getInstance().cancelCollect(ChangeLineActivity.this, collectId, new BaseCallBack() {
                @Override
                public void success(Object result) {
                    Toast.makeText(ChangeLineActivity.this, "取消收藏", Toast.LENGTH_LONG).show();
                    cb_coll.setBackgroundResource(R.drawable.unselect);
                }

                @Override
                public void fail(Object result) {
                    // A failed cancel puts the check back, so the box still matches the server.
                    cb_coll.setChecked(true);
                    Toast.makeText(ChangeLineActivity.this, (String) result, Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Shows a bottom popup listing the line names in listNo and dims the activity to half opacity
     * while it is open. The dismiss listener restores full opacity. Choosing a row opens
     * ErrorClassifyActivity for that line and this station.
     */
    private void checkLineError() {
        window = new PopupWindow(this);
        View view = View.inflate(this, R.layout.popup_error, null);
        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.popupAnim_move);
        // The background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        listView_pop = (ListView) view.findViewById(R.id.listView);
        adapter_error = new StationErrorAdapter(this, listNo);
        listView_pop.setAdapter(adapter_error);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // A freshly inflated copy of this activity's layout only serves as the anchor view for
        // showAtLocation.
        View rootview = View.inflate(this, R.layout.activity_bus_change, null);
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        AppUtils.backgroundAlpha(ChangeLineActivity.this, 0.5f);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        listView_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                Intent intent = new Intent(ChangeLineActivity.this, ErrorClassifyActivity.class);
                // Strips the "路" suffix, so "12路" is sent as "12".
                intent.putExtra("lineNo", listNo.get(position).replace("路", ""));
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.backgroundAlpha(ChangeLineActivity.this, 1f);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getPosition(int position) {
        LineListBeanNew.JsondataBean bean = list.get(position);
        boolean flag = Integer.parseInt(bean.getLine_GSP()) == 1;
        Intent intent = new Intent(this, NewLineDetailActivity3.class);
        intent.putExtra("bean", bean);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }


    /**
     * Scans the member's collections for an entry whose line_station equals this station name. On
     * a match it stores the id and shows the box as checked. If several entries match, the last
     * one's id wins. A failure leaves collectId at 0.
     */
    private void getCollectionList() {
        CollectionDao.getInstance().getCollectionList(this, new BaseCallBack() {
            @Override
            public void success(Object result) {
                List<CollectionBean.JsondataBean> list = ((CollectionBean) result).getJsondata();
                for (int i = 0; i < list.size(); i++) {
                    CollectionBean.JsondataBean bean = list.get(i);
                    if (name.equals(bean.getLine_station())) {
                        collectId = bean.getId();
                        cb_coll.setChecked(true);
                        cb_coll.setBackgroundResource(R.drawable.station_to_station);
                    }
                }
            }

            @Override
            public void fail(Object result) {
            }
        });
    }

}
