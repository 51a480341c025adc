/*
 * Lets the user choose a start and a destination for a bus route search and opens the line list
 * screen with their names and coordinates. A place can come from a typed station name with live
 * lookup, from a map pick, or from the stored device position. Text typed in either field calls
 * getStationInfo, whose reply fills the shared list behind listViewNotify1; tapping a row copies
 * that station's name and coordinates into the start or destination fields. Map picks arrive
 * through onActivityResult and position updates through EventBus, and both write those same
 * coordinate fields. The search button sorts the trip into a type 0–3, launches the result screen
 * through search(), and records the query in list_history and StationDao, which init reads back.
 * POSITION, set whenever a field is touched, decides which side a map pick or "my position" fills.
 */
package com.galtania.xgbus.station.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.AddressInfoBean;
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.bean.SearchHistoryBean;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.station.adapter.HistoryAdapter;
import com.galtania.xgbus.station.adapter.Station_Name_Adapter;
import com.galtania.xgbus.station.dao.StationDao;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The views below are injected by ButterKnife in onCreateView and released through unbinder in
 * onDestroyView.
 */
public class NewStationFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.listView_notify)
    ListView listViewNotify;
    @BindView(R.id.tv_delete_notify)
    TextView tv_delete;
    @BindView(R.id.tv_current)
    EditText etCurrent;
    @BindView(R.id.tv_destination)
    EditText etDestination;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView_notify1)
    ListView listViewNotify1;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_destination)
    LinearLayout llDestination;
    @BindView(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @BindView(R.id.view_line8)
    View view_line8;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.ll_map_selected)
    LinearLayout llMapSelected;

    /**
     * Address strings for the start and destination, separate from the field text; they come from
     * the device address, a map pick or onEvent, and are saved in each history entry.
     */
    private String end;
    private String start;
    private LineListBean.JsondataBean bean;


    private boolean flag = true;

    private String lon, lat;

    private String orientation;
    private HistoryAdapter historyAdapter;
    /**
     * In-memory copy of the saved searches; its index matches the row position in listViewNotify,
     * which initEvent relies on.
     */
    private List<SearchHistoryBean> list_history;

    private Station_Name_Adapter adapter;
    /**
     * Backing list of the station suggestion adapter. initData and getStationInfo both overwrite
     * it, so whichever reply is handled last decides what is shown.
     */
    private List<Station_Name_Bean.JsondataBean> list;
    private List<LatLng> list_latlng;
    private List<Station_Name_Bean.JsondataBean> stationList;
    private Handler mhandler;
    private LoadingDialog dialog;
    private ArrayList<String> stations;
    private static NewStationFragment fragment = null;

    /**
     * Device position and address, first read from shared preferences in init and then replaced by
     * each onEvent.
     */
    private String latitude, longitude, local;
    /**
     * Coordinates are kept as strings, and null means unknown; the null checks in onViewClicked
     * depend on this when they choose the trip type. address1 and address2 hold the last
     * map-picked address for the start and the destination.
     */
    private String latStart, lonStart, latDes, lonDes, address, address1, address2, lineNo;
    private FragmentManager fragmentManager;
    /**
     * Last map-picked addresses for the start (mapFlags) and the destination (mapFlage); search()
     * compares the field text against them to decide which coordinates to send.
     */
    private String mapFlags, mapFlage;

    /**
     * Returns one shared static instance, creating it on the first call, and gives it a new empty
     * argument Bundle on every call.
     */
    public static NewStationFragment getInstance() {
        if (fragment == null) {
            fragment = new NewStationFragment();
        }
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        // Cursors and the soft keyboard stay hidden until the user touches a field.
        etCurrent.setCursorVisible(false);
        etDestination.setCursorVisible(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        latitude = SystemUtil.getSharedString("latitude");
        longitude = SystemUtil.getSharedString("longitude");
        local = SystemUtil.getSharedString("address");
        // initData's callback writes into list and adapter, so it depends on both being assigned
        // by the time its reply is handled.
        initData();
        list = new ArrayList<>();
        adapter = new Station_Name_Adapter(getActivity(), list);
        listViewNotify1.setAdapter(adapter);
        //  listViewNotify1 对应Adapter item 点击事件
        listViewNotify1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_delete.setVisibility(View.VISIBLE);
                tvResult.setText("历史搜索记录");
                Station_Name_Bean.JsondataBean bean = list.get(position);
                String staton_name = bean.getStation_Name();
                latStart = bean.getLatitude();
                lonStart = bean.getLongitude();
                etCurrent.setText(staton_name);
                listViewNotify.setVisibility(View.VISIBLE);
                listViewNotify1.setVisibility(View.GONE);
            }
        });
        list_history = new ArrayList<>();
        historyAdapter = new HistoryAdapter(getActivity(), list_history);
        listViewNotify.setAdapter(historyAdapter);
        titleText.setText("线路");

        List<SearchHistoryBean> infoList = new ArrayList<>();
        // Loads the saved searches. tv_notify is hidden whether or not any rows exist.
        List<SearchHistoryBean> all = StationDao.getInstance().getAll(getActivity());
        LogUtil.e("数据库中内容：" + all.toString());
        if (all != null) {
            if (all.size() == 0) {
                tv_notify.setVisibility(View.GONE);
            } else {
                infoList.addAll(all);
                list_history.clear();
                tv_notify.setVisibility(View.GONE);
                list_history.addAll(infoList);
                historyAdapter.notifyDataSetChanged();
            }
        }
// 滑动监听
        listViewNotify1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {//OnScrollListener.SCROLL_STATE_TOUCH_SCROLL(1)
                // Only a finger-driven scroll hides the keyboard, so a fling that continues after
                // release does not trigger it again.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    MyUtils.hideSoftInput(listViewNotify1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The counter tracks motion events, not taps, because onTouch runs for both the down and
        // the up event. The first call only shows the cursor and sets POSITION. From the second
        // call on, the view switches to search-result mode: one tap gives down (flag=1) and then
        // up (flag=2).
        etCurrent.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
                etCurrent.setCursorVisible(true);
                // POSITION records which field was touched last. It is used as the request code
                // for the map picker and decides which field "my position" fills.
                POSITION = CURRENT;
                flag++;
                if (flag > 1) {
                    view_line8.setVisibility(View.GONE);
                    llBack.setVisibility(View.VISIBLE);
                    llDestination.setVisibility(View.VISIBLE);
                    llCurrentPosition.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    etCurrent.setCursorVisible(true);
                    tvResult.setText("搜索结果");
                    tv_delete.setVisibility(View.GONE);
                    listViewNotify.setVisibility(View.GONE);
                    listViewNotify1.setVisibility(View.VISIBLE);
                    // Reloads every station with an empty key, so suggestions appear before
                    // anything is typed.
                    initData();
                    adapter.notifyDataSetChanged();
                    // Replaces the start-filling row handler. This one shows the clear icon and
                    // does not restore the history header text.
                    listViewNotify1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Skips the click when the first row is the placeholder that
                            // getStationInfo adds when no station matched.
                            if (list == null || !list.get(0).getStation_Name().equals("暂无该站点信息")) {
                                iv_delete1.setVisibility(View.VISIBLE);
                                Station_Name_Bean.JsondataBean bean = list.get(position);
                                String staton_name = bean.getStation_Name();
                                latStart = bean.getLatitude();
                                lonStart = bean.getLongitude();
                                etCurrent.setText(staton_name);
                                listViewNotify.setVisibility(View.VISIBLE);
                                listViewNotify1.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // Returning false lets the EditText handle the event as usual, so focus, cursor
                // and keyboard still work.
                return false;
            }
        });

        etCurrent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text length: it shows for one or more characters and
                // hides when the field is empty.
                if (s.length() > 0)
                    iv_delete1.setVisibility(View.VISIBLE);
                else {
                    iv_delete1.setVisibility(View.GONE);
                }
                // Each non-empty change starts a network lookup, and clearing the field empties
                // the suggestions at once.
                if (!TextUtils.isEmpty(s.toString())) {
                    getStationInfo(s.toString());
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Uses the same suggestion list and adapter as the start field, so only one field's
        // results can be shown at a time.
        etDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    iv_delete.setVisibility(View.VISIBLE);
                else {
                    iv_delete.setVisibility(View.GONE);

                }
                // 请求数据
                if (!TextUtils.isEmpty(s.toString())) {
                    getStationInfo(s.toString());
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same two-event counter as the start field. From the second event on, this listener also
        // replaces list and adapter with new instances.
        etDestination.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etDestination.setCursorVisible(true);
                POSITION = DESTINATION;
                flag++;
                if (flag > 1) {
                    llBack.setVisibility(View.VISIBLE);
                    llDestination.setVisibility(View.VISIBLE);
                    listViewNotify.setVisibility(View.GONE);
                    etDestination.setCursorVisible(true);
                    tvResult.setText("搜索结果");
                    listViewNotify1.setVisibility(View.VISIBLE);
                    initData();
                    // The callbacks from initData and getStationInfo read the list field when
                    // their reply is handled, so they fill this new list rather than the old one.
                    list = new ArrayList<>();
                    adapter = new Station_Name_Adapter(getActivity(), list);
                    adapter.notifyDataSetChanged();
                    listViewNotify1.setAdapter(adapter);
                    //  listViewNotify1 对应Adapter item 点击事件
                    listViewNotify1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Copies the chosen station's coordinates into latDes/lonDes and
                            // returns to the history view.
                            if (list == null || !list.get(0).getStation_Name().equals("暂无该站点信息")) {
                                tv_delete.setVisibility(View.VISIBLE);
                                tvResult.setText("历史搜索记录");
                                view_line8.setVisibility(View.VISIBLE);
                                Station_Name_Bean.JsondataBean bean = list.get(position);
                                String staton_name = bean.getStation_Name();
                                latDes = bean.getLatitude();
                                lonDes = bean.getLongitude();
                                etDestination.setText(staton_name);
                                listViewNotify.setVisibility(View.VISIBLE);
                                listViewNotify1.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                return false;
            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.new_fragment_bus_station;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration is needed for onEvent to receive AddressInfoBean posts. It is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Bindings are released after the superclass has torn the view down.
        unbinder.unbind();

    }

    /**
     * These values serve both as selectors for which field a pick fills and as request codes for
     * the map picker.
     */
    private static final int CURRENT = 1;
    private static final int DESTINATION = 2;
    private int POSITION = CURRENT;
    /**
     * Trip kind chosen when searching. It is stored with each history entry and decides which
     * extras a history click sends.
     */
    private int type;

    @OnClick({R.id.ll_back, R.id.iv_delete1, R.id.iv_delete, R.id.tv_delete_notify, R.id.direction, R.id.ll_map_selected, R.id.ll_current_position, R.id.btn, R.id.tv_current, R.id.tv_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Resets the target field to the start before the host activity finishes.
                POSITION = CURRENT;
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                getActivity().finish();
                break;
            case R.id.btn:
                etCurrent.getText().toString();
                etDestination.getText().toString();

                // A destination is required; the break leaves the switch before anything is
                // searched or saved.
                if (TextUtils.isEmpty(etDestination.getText().toString())) {
                    Toast.makeText(getActivity(), "请先输入目的地", Toast.LENGTH_LONG).show();
                    break;
                }
                // Type 0 needs each field to contain the "my position" label and also to equal the
                // address map-picked for that side.
                if (etCurrent.getText().toString().contains("我的位置") && mapFlags != null && mapFlags.equals(address1) && etCurrent.getText().toString().equals(mapFlags) && mapFlage != null
                        && mapFlage.equals(address2) && etDestination.getText().toString().equals(mapFlage) && etDestination.getText().toString().contains("我的位置")) {// 起点终点为我的位置
                    type = 0;
                } else if (!etCurrent.getText().toString().contains("我的位置") && latStart != null && !TextUtils.isEmpty(etCurrent.getText().toString()) && etDestination.getText().toString().contains("我的位置") && latDes != null) {// 起点：任意点，终点：我的位置
                    type = 2;

                } else if (!etCurrent.getText().toString().contains("我的位置") && latStart != null && !TextUtils.isEmpty(etCurrent.getText().toString()) && latDes != null && !TextUtils.isEmpty(etDestination.getText().toString()) && !etDestination.getText().toString().contains("我的位置")) {        // 起点： 任意点，终点：公交站点
                    type = 3;
                } else {            // 起点：我的位置
                    type = 1;
                }
                tv_notify.setVisibility(View.GONE);
                // The result screen is started before the history entry is built; both read the
                // same field values.
                search();
                // 数据库操作
                SearchHistoryBean bean = new SearchHistoryBean(null, type, latStart, lonStart, start, latDes, lonDes, end, etCurrent.getText().toString().trim(), etDestination.getText().toString().trim());
                LogUtil.e("bean:" + bean);
                // 存储至数据库
                if (list_history.size() > 0) {// 不是第1次搜索

                    for (int i = 0; i < list_history.size(); i++) {
                        SearchHistoryBean bean1 = list_history.get(i);
                        if (bean.getType() == bean1.getType()) {// 一样
                            if (bean.getType() == 0) {// 起点终点都为我的位置

                                if (bean.getLatStart().equals(bean1.getLatStart()) && bean.getLonStart().equals(bean1.getLonStart()) && bean.getLatEnd().equals(bean1.getLatEnd()) && bean.getLonEnd().equals(bean1.getLonEnd())) {
                                    LogUtil.e("type=" + bean.getType() + ",bean:" + bean1);
                                    list_history.remove(bean1);
                                }
                            } else if (bean.getType() == 1) {// 起点任意或我的位置，终点公交站点
                                // TextUtils.equals accepts null on either side, so entries without
                                // start coordinates can still be compared.
                                if (TextUtils.equals(bean.getLatStart(), bean1.getLatStart()) && TextUtils.equals(bean.getLonStart(), bean1.getLonStart()) && TextUtils.equals(bean.getEndName(), bean1.getEndName())) {
                                    Log.e("bm", "type=" + bean.getType() + ",bean:" + bean1);
                                    list_history.remove(bean1);
                                }
                            } else if (bean.getType() == 2) { // 起点公交站点，终点我的位置
                                if (bean.getStartName().equals(bean1.getStartName()) && bean.getLatEnd().equals(bean1.getLatEnd()) && bean.getLonEnd().equals(bean1.getLonEnd())) {
                                    LogUtil.e("type=" + bean.getType() + ",bean:" + bean1);
                                    list_history.remove(bean1);
                                }
                            } else if (bean.getType() == 3) {
                                if (bean.getStartName().equals(bean1.getStartName()) && bean.getEndName().equals(bean1.getEndName())) {
                                    LogUtil.e("type=" + bean.getType() + ",bean:" + bean1);
                                    list_history.remove(bean1);
                                }
                            }
                        }
                    }
                    list_history.add(bean);
                    historyAdapter.notifyDataSetChanged();
                    // The new entry is saved through StationDao so that the next init shows it.
                    StationDao.getInstance().insertInfo(getActivity(), bean);
                } else {
                    list_history.add(bean);
                    historyAdapter.notifyDataSetChanged();
                    StationDao.getInstance().insertInfo(getActivity(), bean);
                }
                break;
            // 地图选点
            case R.id.ll_map_selected:
                // The picker opens centred on the device position. Its request code is POSITION,
                // but onActivityResult switches on the POSITION field itself.
                Intent intent = new Intent(getActivity(), MapSearchActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lon", longitude);
                startActivityForResult(intent, POSITION);
                listViewNotify1.setVisibility(View.GONE);
                listViewNotify.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete_notify:
                // Clears the stored searches and the on-screen copy together so the two stay in
                // step.
                StationDao.getInstance().deleteAll(getActivity());
                list_history.clear();
                historyAdapter.notifyDataSetChanged();

                break;
            case R.id.iv_delete:
                // Clearing fires the text watcher, which also empties the suggestion list.
                etDestination.getText().clear();
                break;
            case R.id.iv_delete1:
                etCurrent.getText().clear();
                break;
            // Swaps the field texts and the coordinate pairs. For example, start "A" at lat1 and
            // destination "B" at lat2 become start "B" at lat2 and destination "A" at lat1. The
            // start/end address strings and the map-pick markers are not swapped. Each setText
            // fires its watcher and sends a lookup.
            case R.id.direction:
                String str = etCurrent.getText().toString().trim();
                etCurrent.setText(etDestination.getText().toString());
                etDestination.setText(str);
                String sss = latStart;
                String ttt = lonStart;
                latStart = latDes;
                lonStart = lonDes;
                lonDes = ttt;
                latDes = sss;
                break;

            // 设置起点或终点为我的位置
            case R.id.ll_current_position:
                // Fills the field POSITION points to, as last set by a touch, with the device
                // coordinates, the address and the label.
                if (POSITION == CURRENT) {
                    // 设置起点为我的位置
                    start = local;
                    latStart = latitude;
                    lonStart = longitude;
                    // Keeps the address from its 10th character on when it is at least 9
                    // characters long.
                    if (start != null && start.length() >= 9) {
                        start = start.substring(9);
                    }
                    etCurrent.setText("我的位置");
                } else {
                    // 设置终点为我的位置
                    end = local;
                    latDes = latitude;
                    lonDes = longitude;
                    // Same trimming as for the start, applied only when the address is at least 9
                    // characters long.
                    if (end != null && end.length() >= 9) {
                        end = end.substring(9);
                    }
                    etDestination.setText("我的位置");
                }
                break;
        }

    }


    /**
     * Requests every station with an empty key through StationDao. On success it replaces the
     * suggestions and appends the same rows to a new stationList; on failure it shows the returned
     * object, cast to String, in a toast.
     */
    private void initData() {
        stationList = new ArrayList<>();
        stationList.clear();
        StationDao.getInstance().getStations(getActivity(), "", new BaseCallBack() {
            @Override
            public void success(Object o) {
                List<Station_Name_Bean.JsondataBean> jsondata = ((Station_Name_Bean) o).getJsondata();
                list.clear();
                list.addAll(jsondata);
                stationList.addAll(jsondata);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object o) {
                Toast.makeText(getActivity(), (String) o, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        listViewNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistoryBean bean = list_history.get(position);
                // The names sent come from the row's TextViews as the adapter displays them, not
                // from the bean's name fields.
                TextView tv_start = view.findViewById(R.id.tv_start);
                TextView tv_end = view.findViewById(R.id.tv_end);
                String start = tv_start.getText().toString();
                String end = tv_end.getText().toString();
                Intent intent = new Intent(getActivity(), NewLineListActivity.class);
                intent.putExtra("str", start);
                intent.putExtra("end", end);
                if (bean.getType() == 0) {
                    intent.putExtra("latStart", bean.getLatStart());
                    intent.putExtra("lonStart", bean.getLonStart());
                    intent.putExtra("latDes", bean.getLatEnd());
                    intent.putExtra("lonDes", bean.getLonEnd());
                } else if (bean.getType() == 1) {
                    intent.putExtra("latStart", bean.getLatStart());
                    intent.putExtra("lonStart", bean.getLonStart());
                    intent.putExtra("destination", bean.getEndName());
                    // Type 1 entries pass destination coordinates only when they were saved.
                    if (bean.getLatEnd() != null) {
                        intent.putExtra("latDes", bean.getLatEnd());
                        intent.putExtra("lonDes", bean.getLonEnd());
                    }
                } else if (bean.getType() == 2) {
                    intent.putExtra("start", bean.getStartName());
                    intent.putExtra("latDes", bean.getLatEnd());
                    intent.putExtra("lonDes", bean.getLonEnd());
                } else if (bean.getType() == 3) {
                    intent.putExtra("start", bean.getStartName());
                    intent.putExtra("destination", bean.getEndName());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is handled, and its Intent is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            String stationName = data.getStringExtra("stationName");
            String address = data.getStringExtra("address");
            String lat = data.getStringExtra("lat");
            String lon = data.getStringExtra("lon");
            LogUtil.e("选择地点信息：" + "stationName:" + stationName + ",address:" + address + ",lat:" + lat + ",lon:" + lon);
            switch (POSITION) {
                case CURRENT:
                    // Start side: with neither a name nor an address, only the hint is set and the
                    // device address is used. With only an address, that point's coordinates and
                    // text are taken. With a station name, the coordinates are cleared and only
                    // the name is shown.
                    if (stationName == null) {
                        if (address == null) {
                            etCurrent.setHint("我的位置");
                            start = local;
                        } else {
                            latStart = lat;
                            lonStart = lon;
                            start = address;
                            etCurrent.setText(address);
                        }
                    } else {
                        latStart = null;
                        lonStart = null;
                        etCurrent.setText(stationName);
                    }
                    // Both markers are set even when address is null; search() later matches the
                    // field text against them.
                    mapFlags = address;
                    address1 = address;
                    break;
                case DESTINATION:
                    // Destination side: with both an address and a station name, only the hint and
                    // the device address are used. With only an address, its text and coordinates
                    // are taken. Without an address, the coordinates are cleared and the station
                    // name is shown.
                    if (address != null) {
                        if (stationName != null) {
                            etDestination.setHint("我的位置");
                            end = local;
                        } else {
                            etDestination.setText(address);
                            latDes = lat;
                            lonDes = lon;
                            end = address;
                        }
                    } else {
                        latDes = null;
                        lonDes = null;
                        etDestination.setText(stationName);
                    }
                    mapFlage = address;
                    address2 = address;
                    break;
            }
        }
    }

    /**
     * EventBus's default delivery runs this on the posting thread. Besides the device position, it
     * also replaces the start address and start coordinates.
     */
    @Subscribe
    public void onEvent(AddressInfoBean bean) {
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        local = bean.getAddress();
        start = local;
        latStart = latitude;
        lonStart = longitude;
    }

    /**
     * Builds the result Intent, sending the raw field texts under "start11" and "destinaeion11".
     */
    private void search() {
        String str = etCurrent.getText().toString();
        String end = etDestination.getText().toString();

        Intent intent = new Intent(getActivity(), NewLineListActivity.class);
        intent.putExtra("start11", str);
        intent.putExtra("destinaeion11", end);

        // The start coordinates are chosen in this order: text equal to the start's map pick uses
        // latStart; text equal to the destination's map pick uses the destination pair, as after a
        // swap; the label uses the device position; otherwise the name is sent along with
        // latStart/lonStart.
        if (mapFlags != null && mapFlags.equals(address1) && str.equals(mapFlags)) {
            intent.putExtra("latStart", latStart);
            intent.putExtra("lonStart", lonStart);
        } else if (mapFlage != null && mapFlage.equals(address2) && str.equals(mapFlage)) {
            intent.putExtra("latStart", latDes);
            intent.putExtra("lonStart", lonDes);
        } else if (str.equals("我的位置")) {
            intent.putExtra("latStart", latitude);
            intent.putExtra("lonStart", longitude);
        } else {
            intent.putExtra("start", etCurrent.getText().toString());
            intent.putExtra("latStart", latStart);
            intent.putExtra("lonStart", lonStart);
        }
        // The destination is resolved the same way in mirror. Only the branch for a typed,
        // non-label destination adds the "destination" name extra.
        if (mapFlage != null && mapFlage.equals(address2) && (end.equals(mapFlage))) {
            intent.putExtra("latDes", latDes);
            intent.putExtra("lonDes", lonDes);
        } else if (mapFlags != null && mapFlags.equals(address1) && (end.equals(mapFlags))) {
            intent.putExtra("latDes", latStart);
            intent.putExtra("lonDes", lonStart);
        } else if (end != null && !(end.equals("我的位置"))) {
            intent.putExtra("destination", etDestination.getText().toString());
            intent.putExtra("latDes", latDes);
            intent.putExtra("lonDes", lonDes);
        } else {
            intent.putExtra("latDes", latDes);
            intent.putExtra("lonDes", lonDes);
        }
        startActivity(intent);
    }

    /**
     * 站点搜索
     *
     * @param key1
     */
    @SuppressLint("HandlerLeak")
    private void getStationInfo(final String key1) {


        HashMap<String, String> map = new HashMap<>();
        // Sends the typed text as the search key. Each keystroke triggers its own request, and a
        // reply updates the list only while its text is still in one of the fields.
        map.put("callback", "getBusstrstation");
        map.put("BournStrstation", key1);
        HashMap<String, String> params = MyUtils.getMap(map);
        NetUtil.DoVolley(getActivity(), "https://transit.example:456/API/bus/stationGPS.aspx", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // For example, if "A" and then "AB" are typed, a reply for "A" that
                        // arrives after the field reads "AB" is dropped.
                        if (!key1.equals(etCurrent.getText().toString()) && !key1.equals(etDestination.getText().toString())) {
                            break;
                        }
                        String value = msg.getData().getString("value");
                        // 解码
                        value = MyUtils.decode(value);
                        Station_Name_Bean data = new Gson().fromJson(value, Station_Name_Bean.class);
                        // A return code of 0 replaces the suggestions. Any other code leaves a
                        // single placeholder row, which the row-click guards check at index 0.
                        if (data.getReturncode() == 0) {
                            List<Station_Name_Bean.JsondataBean> jsondata = data.getJsondata();
                            list.clear();
                            list.addAll(jsondata);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            Station_Name_Bean.JsondataBean bean = new Station_Name_Bean.JsondataBean();
                            bean.setStation_Name("暂无该站点信息");
                            list.add(bean);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

    }


}
