/*
 * Lets the user choose a start and a destination for a bus trip, suggests matching stations while
 * either field is typed in, and opens LineListActivity with either coordinates or a name for each
 * end. Typing sends a station query whose response fills one shared suggestion list. A tapped
 * suggestion, a map pick returned to onActivityResult, or the current-location row sets the field
 * text and decides whether latStart/lonStart and latDes/lonDes hold coordinates or are null. The
 * search button turns that combination into a type from 0 to 3, starts the search and records the
 * pair in the history list and in StationDao. The static POSITION tells onActivityResult which
 * field a map pick fills.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StationFragment extends BaseFragment {

    /**
     * CURRENT and DESTINATION are both values of POSITION and the request code passed to
     * startActivityForResult for the map screen.
     */
    private static final int CURRENT = 1;
    private static final int DESTINATION = 2;
    /**
     * Being static, POSITION is shared by every instance of this class; onCreateView and onResume
     * reset it to CURRENT, and only the touch listeners move it to DESTINATION.
     */
    private static int POSITION = CURRENT;
    @BindView(R.id.listView_notify)
    ListView listViewNotify;
    @BindView(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @BindView(R.id.ll_destination)
    LinearLayout llDestination;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Cached instance handed out by getInstance, so repeated calls return the same fragment
     * object.
     */
    private static StationFragment fragment;

    Unbinder unbinder;
    @BindView(R.id.tv_current)
    EditText etCurrent;
    @BindView(R.id.tv_destination)
    EditText etDestination;

    @BindView(R.id.listView_notify1)
    ListView listViewNotify1;
    @BindView(R.id.tv_delete_notify)
    TextView tv_delete;
    @BindView(R.id.ll_map_selected)
    LinearLayout llMapSelected;
    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    @BindView(R.id.view_line)
    View viewLine;
    private HistoryAdapter historyAdapter;
    private Station_Name_Adapter adapter;
    /**
     * Suggestion rows behind listViewNotify1; getStationInfo and initData refill it in place,
     * while the touch listeners replace both it and adapter with new objects.
     */
    private List<Station_Name_Bean.JsondataBean> list;
    private LineListBean.JsondataBean bean;
    /**
     * History rows behind listViewNotify; filled from StationDao in init, appended to by the
     * search button and emptied by tv_delete.
     */
    private List<SearchHistoryBean> list_history;
    private List<LatLng> list_latlng;
    private LoadingDialog dialog;
    private boolean gpsFlag;
    private Handler mhandler;
    private ArrayList<String> stations;
    private boolean flag = true;
    /**
     * latitude and longitude hold the last device location from onEvent; they centre the map
     * screen and act as the start coordinates in search when the start field is empty.
     */
    private String latitude;
    private String longitude;
    private String lat;
    private String lon;
    private String orientation;
    private String local;
    private String address;
    /**
     * start and end are the address texts stored in a history record; start also receives the
     * device address from onEvent.
     */
    private String start;
    private String end;
    private String lineNo;
    /**
     * A null start or destination latitude means that end is identified only by its typed or
     * chosen name; this drives both the type chosen by the button and the extras put by search.
     */
    private String latStart;
    private String lonStart;
    private String latDes;
    private String lonDes;
    private FragmentManager fragmentManager;
    /**
     * History record kind: 0 when both ends have coordinates, 1 when only the start has them, 2
     * when only the destination has them, 3 when neither has them.
     */
    private int type;

    /**
     * Creates the fragment only on the first call and afterwards returns the same object, giving
     * it a fresh empty Bundle as arguments on every call.
     */
    public static StationFragment getInstance() {
        if (fragment == null) {
            fragment = new StationFragment();
        }

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_bus_station;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        list_history = new ArrayList<>();
        historyAdapter = new HistoryAdapter(getActivity(), list_history);
        list = new ArrayList<>();
        adapter = new Station_Name_Adapter(getActivity(), list);
        // Only the history list gets its adapter here; the suggestion list gets one when an input
        // field opens the search panel.
        listViewNotify.setAdapter(historyAdapter);

        llBack.setVisibility(View.INVISIBLE);
        titleText.setText("目的地");
        viewLine.setVisibility(View.GONE);

        //加载数据库的数据
        List<SearchHistoryBean> historyList = new ArrayList<>();
        List<SearchHistoryBean> stationInfo = StationDao.getInstance().getAll(getActivity());
        LogUtil.e("数据库中内容：" + stationInfo.toString());
        if (stationInfo != null) {
            // An empty stored history shows the tv_notify hint instead of rows.
            if (stationInfo.size() == 0) {
                tv_notify.setVisibility(View.VISIBLE);
            } else {
                historyList.addAll(stationInfo);
                list_history.clear();
                tv_notify.setVisibility(View.GONE);
                list_history.addAll(historyList);
                historyAdapter.notifyDataSetChanged();
            }

        }

        listViewNotify1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the soft keyboard as soon as the user starts dragging the suggestion list.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    MyUtils.hideSoftInput(listViewNotify1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        etCurrent.setOnTouchListener(new View.OnTouchListener() {
            // The counter is bumped on every MotionEvent, not on every tap; a tap delivers at
            // least a down and an up event, so flag passes 1 during the first tap and the panel
            // opens then.
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set before the counter check, so even the first event marks the start field as
                // the target of a later map pick.
                POSITION = CURRENT;
                flag++;
                if (flag > 1) {
                    llBack.setVisibility(View.VISIBLE);
                    llDestination.setVisibility(View.VISIBLE);
                    llCurrentPosition.setVisibility(View.VISIBLE);

                    viewLine.setVisibility(View.VISIBLE);
                    etCurrent.setCursorVisible(true);
                    tvResult.setText("搜索结果");
                    tv_delete.setVisibility(View.GONE);

                    listViewNotify.setVisibility(View.GONE);
                    listViewNotify1.setVisibility(View.VISIBLE);

                    // initData's callback reads the list and adapter fields when it runs, so it
                    // fills whichever pair is current at that moment rather than the pair replaced
                    // just below.
                    initData();

                    list = new ArrayList<>();

                    adapter = new Station_Name_Adapter(getActivity(), list);

                    adapter.notifyDataSetChanged();

                    listViewNotify1.setAdapter(adapter);

                    listViewNotify1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clicks do nothing while the first row is the placeholder that
                            // getStationInfo inserts when the server answers with a nonzero return
                            // code.
                            if (list == null || !list.get(0).getStation_Name().equals("暂无该站点信息")) {
                                tv_delete.setVisibility(View.VISIBLE);
                                tvResult.setText("历史搜索记录");
                                String poiName = list.get(position).getStation_Name();
                                // A station picked by name clears the start coordinates, so the
                                // button classifies the start as name only and search sends its
                                // text as the start extra.
                                latStart = null;
                                lonStart = null;
                                // setText fires the TextWatcher, which sends a new station query
                                // for the chosen name.
                                etCurrent.setText(poiName);
                                listViewNotify.setVisibility(View.VISIBLE);
                                listViewNotify1.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                // Returning false lets the EditText still handle the event itself, so focus,
                // cursor and keyboard work as usual.
                return false;
            }
        });

        etCurrent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends a query; an empty field just clears the shared
                // suggestion list.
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
        etDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shares list and adapter with the start field, so suggestions always belong to
                // whichever field changed last.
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


        // Same as the start field listener, except that it targets the destination and hides the
        // current-position row.
        etDestination.setOnTouchListener(new View.OnTouchListener() {

            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                POSITION = DESTINATION;
                flag++;
                if (flag > 1) {
                    llBack.setVisibility(View.VISIBLE);
                    llDestination.setVisibility(View.VISIBLE);
                    llCurrentPosition.setVisibility(View.GONE);
                    listViewNotify.setVisibility(View.GONE);

                    viewLine.setVisibility(View.VISIBLE);
                    etDestination.setCursorVisible(true);
                    tvResult.setText("搜索结果");
                    listViewNotify1.setVisibility(View.VISIBLE);
                    initData();
                    list = new ArrayList<>();
                    adapter = new Station_Name_Adapter(getActivity(), list);
                    adapter.notifyDataSetChanged();
                    listViewNotify1.setAdapter(adapter);
                    listViewNotify1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (list == null || !list.get(0).getStation_Name().equals("暂无该站点信息")) {
                                tv_delete.setVisibility(View.VISIBLE);
                                tvResult.setText("历史搜索记录");
                                String poiName = list.get(position).getStation_Name();
                                // A destination picked by name clears its coordinates, so search
                                // sends the destination extra with the text.
                                latDes = null;
                                lonDes = null;
                                etDestination.setText(poiName);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so location events reach
        // onEvent only while the view exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Makes the start field the default target of a map pick for each new view.
        POSITION = CURRENT;
        return view;
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Unbinding after super releases the ButterKnife view references once the view is torn
        // down.
        unbinder.unbind();
    }

    /**
     * Requests stations with an empty query through StationDao; success replaces the contents of
     * list, failure shows the callback value, cast to String, as a toast.
     */
    private void initData() {
        StationDao.getInstance().getStations(getActivity(), "", new BaseCallBack() {
            @Override
            public void success(Object t) {
                Station_Name_Bean info = (Station_Name_Bean) t;
                List<Station_Name_Bean.JsondataBean> list1 = info.getJsondata();
                list.clear();
                list.addAll(list1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object t) {
                Toast.makeText(getActivity(), (String) t, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Opens the line list again for a stored trip, reading the start and end texts from the
        // row views and choosing the coordinate or name extras by the record's type, the same way
        // search does.
        listViewNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistoryBean bean = list_history.get(position);
                TextView tvStart = (TextView) view.findViewById(R.id.tv_start);
                TextView tvEnd = (TextView) view.findViewById(R.id.tv_end);
                String start = tvStart.getText().toString();
                String end = tvEnd.getText().toString();
                Intent intent = new Intent(getActivity(), LineListActivity.class);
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


    @OnClick({R.id.ll_back, R.id.ll_map_selected, R.id.ll_destination, R.id.btn, R.id.tv_delete_notify, R.id.direction, R.id.ll_current_position, R.id.etBack})
    public void onViewClicked(View view) {
        // One handler serves every bound click; each case is keyed by the view id.
        switch (view.getId()) {
            case R.id.ll_back:
                // Returns from the suggestion panel to the history panel and hides the keyboard.
                listViewNotify.setVisibility(View.VISIBLE);
                listViewNotify1.setVisibility(View.GONE);
                llDestination.setVisibility(View.GONE);
                llBack.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tvResult.setText("历史搜索记录");
                etCurrent.setCursorVisible(false);
                etDestination.setCursorVisible(false);
                MyUtils.hideSoftInput(view);
                break;

            case R.id.ll_map_selected:
                Intent intent = new Intent(getActivity(), MapSearchActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lon", longitude);
                // onActivityResult runs before onResume, so POSITION still names the field that
                // was active when the map screen opened.
                startActivityForResult(intent, POSITION);
                listViewNotify1.setVisibility(View.GONE);
                listViewNotify.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_current_position:
                // Does nothing until a location event has arrived; the device coordinates become
                // the start coordinates.
                if (local == null) {
                    break;
                }
                start = local;
                latStart = latitude;
                lonStart = longitude;
                // Does nothing until onEvent has set local. The first 9 characters are dropped
                // before display when the address holds at least 9.
                if (start.length() >= 9) {
                    start = start.substring(9);
                }
                etCurrent.setText(start);
                break;
            case R.id.btn:
                // A destination is required; the start may be left empty, in which case search
                // uses the device location.
                if (TextUtils.isEmpty(etDestination.getText().toString())) {
                    Toast.makeText(getActivity(), "请先输入目的地", Toast.LENGTH_LONG).show();
                } else {
                    // An empty start field counts as having coordinates because search then falls
                    // back to the device location. Example: latStart null, start text typed,
                    // latDes set gives type 2.
                    if ((latStart != null || TextUtils.isEmpty(etCurrent.getText().toString())) && latDes != null) {
                        //type=0;都带经纬度
                        type = 0;
                    } else if (!(latStart != null || TextUtils.isEmpty(etCurrent.getText().toString())) && latDes != null) {
                        //type=2;起点没带经纬度
                        type = 2;
                    } else if ((latStart != null || TextUtils.isEmpty(etCurrent.getText().toString())) && latDes == null) {
                        //type=1;终点没带经纬度
                        type = 1;
                    } else if (!(latStart != null || TextUtils.isEmpty(etCurrent.getText().toString())) && latDes == null) {
                        //type=3；都没带经纬度
                        type = 3;
                    } else {
                        type = 0;
                    }
                    tv_notify.setVisibility(View.GONE);
                    // The search starts before the history is updated, so it runs even when the
                    // history steps below change nothing.
                    search();
                    // The record keeps both coordinate pairs, the address texts and the trimmed
                    // texts of both fields.
                    SearchHistoryBean infoBean = new SearchHistoryBean(null, type, latStart, lonStart, start, latDes, lonDes, end, etCurrent.getText().toString().trim(), etDestination.getText().toString().trim());
                    LogUtil.e("bean:" + infoBean);
                    // An earlier record of the same type is removed when it matches on the parts
                    // that type carries: coordinates for ends that have them, names for ends that
                    // do not.
                    if (list_history.size() > 0) {
                        for (int i = 0; i < list_history.size(); i++) {
                            SearchHistoryBean infoBean1 = list_history.get(i);
                            //如果历史记录中已经存在该条记录，则先把该条记录移除
                            if (infoBean.getType() == infoBean1.getType()) {
                                if (infoBean.getType() == 0) {
                                    if (TextUtils.equals(infoBean.getLatStart(), infoBean1.getLatStart()) && TextUtils.equals(infoBean.getLonStart(), infoBean1.getLonStart())
                                            && infoBean.getLatEnd().equals(infoBean1.getLatEnd()) && infoBean.getLonEnd().equals(infoBean1.getLonEnd())) {
                                        LogUtil.e("type=" + infoBean.getType() + ",bean:" + infoBean1);
                                        list_history.remove(infoBean1);
                                    }
                                } else if (infoBean.getType() == 1) {
                                    if (TextUtils.equals(infoBean.getLatStart(), infoBean1.getLatStart()) && TextUtils.equals(infoBean.getLonStart(), infoBean1.getLonStart())
                                            && infoBean.getEndName().equals(infoBean1.getEndName())) {
                                        LogUtil.e("type=" + infoBean.getType() + ",bean:" + infoBean1);
                                        list_history.remove(infoBean1);
                                    }
                                } else if (infoBean.getType() == 2) {
                                    if (infoBean.getStartName().equals(infoBean1.getStartName())
                                            && infoBean.getLatEnd().equals(infoBean1.getLatEnd()) && infoBean.getLonEnd().equals(infoBean1.getLonEnd())) {
                                        LogUtil.e("type=" + infoBean.getType() + ",bean:" + infoBean1);
                                        list_history.remove(infoBean1);
                                    }
                                } else if (infoBean.getType() == 3) {
                                    if (infoBean.getStartName().equals(infoBean1.getStartName())
                                            && infoBean.getEndName().equals(infoBean1.getEndName())) {
                                        LogUtil.e("type=" + infoBean.getType() + ",bean:" + infoBean1);
                                        list_history.remove(infoBean1);
                                    }
                                }
                            }
                        }
                        // The new record goes to the end of the list after any match is removed,
                        // then is also written to the database.
                        list_history.add(infoBean);
                        historyAdapter.notifyDataSetChanged();
                        //插入数据到数据库中
                        StationDao.getInstance().insertInfo(getActivity(), infoBean);
                    } else {
                        list_history.add(infoBean);
                        historyAdapter.notifyDataSetChanged();
                        //插入数据到数据库中
                        StationDao.getInstance().insertInfo(getActivity(), infoBean);
                    }

                }

                break;
            case R.id.tv_delete_notify:
                //从数据库中删除所有内容
                StationDao.getInstance().deleteAll(getActivity());
                list_history.clear();
                historyAdapter.notifyDataSetChanged();
                break;

            case R.id.direction:
                // The texts are swapped together with the start and destination coordinates and
                // addresses. Both setText calls fire the TextWatchers.
                String currentText = etCurrent.getText().toString().trim();
                String latTemp = latStart;
                String lonTemp = lonStart;
                String startTemp = start;
                latStart = latDes;
                lonStart = lonDes;
                start = end;
                latDes = latTemp;
                lonDes = lonTemp;
                end = startTemp;
                etCurrent.setText(etDestination.getText().toString());
                etDestination.setText(currentText);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK leaves the fields and coordinates unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // Each case reads the result differently. For CURRENT, a station name clears the start
        // coordinates, an address alone brings coordinates, and neither falls back to the current
        // location. For DESTINATION, an address without a name brings coordinates, and a station
        // name clears the coordinates and uses the name.
        if (resultCode == Activity.RESULT_OK) {
            // The map screen returns a station name, an address, or both, plus coordinates as
            // strings.
            String name = data.getStringExtra("stationName");
            String address = data.getStringExtra("address");
            String lat = data.getStringExtra("lat");
            String lon = data.getStringExtra("lon");
            LogUtil.e("选择地点信息：stationName:" + name + ",address:" + address + ",lat:" + lat + ",lon:" + lon);
            switch (POSITION) {
                case CURRENT:
                    if (name != null) {
                        latStart = null;
                        lonStart = null;
                        etCurrent.setText(name);
                    } else {
                        if (address != null) {
                            latStart = lat;
                            lonStart = lon;
                            start = address;
                            etCurrent.setText(address);
                        } else {
                            // With neither a name nor an address only the hint changes; the field
                            // text is kept and start falls back to the device address.
                            etCurrent.setHint("当前位置");
                            start = local;
                        }
                    }
                    break;
                case DESTINATION:
                    if (address != null) {
                        if (name == null) {
                            etDestination.setText(address);
                            latDes = lat;
                            lonDes = lon;
                            end = address;
                        } else {
                            latDes = null;
                            lonDes = null;
                            etDestination.setText(name);
                        }
                    } else {
                        latDes = null;
                        lonDes = null;
                        etDestination.setText(name);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(AddressInfoBean info) {
        latitude = info.getLatitude();
        longitude = info.getLongitude();
        local = info.getAddress();
        start = local;
        latStart = latitude;
        lonStart = longitude;
    }

    /**
     * Starts LineListActivity with both raw field texts and then, per end, either coordinates or a
     * name.
     */
    private void search() {
        String start = etCurrent.getText().toString();
        String end = etDestination.getText().toString();

        Intent intent = new Intent(getActivity(), LineListActivity.class);
        intent.putExtra("start11", start);
        intent.putExtra("destinaeion11", end);
        // Start order: its own coordinates if set, else the device location when the field is
        // empty, else the typed text as the start name.
        if (latStart != null) {
            intent.putExtra("latStart", latStart);
            intent.putExtra("lonStart", lonStart);
        } else {
            if (TextUtils.isEmpty(etCurrent.getText().toString())) {
                intent.putExtra("latStart", latitude);
                intent.putExtra("lonStart", longitude);
            } else {
                intent.putExtra("start", etCurrent.getText().toString());
            }
        }
        // The destination is sent either as coordinates or as the field text.
        if (latDes != null) {
            intent.putExtra("latDes", latDes);
            intent.putExtra("lonDes", lonDes);
        } else {
            intent.putExtra("destination", etDestination.getText().toString());
        }
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private void getStationInfo(String station) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "getBusstrstation");
        map.put("BournStrstation", station);

        String url = "https://bus-api.example:456/API/bus/stationGPS.aspx";
        HashMap<String, String> params = MyUtils.getMap(map);

        NetUtil.DoVolley(getActivity(), url, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A response is used only when its query still equals one of the field texts.
                // Example: typing "ab" quickly, the answer for "a" arrives after the field reads
                // "ab" and is dropped.
                if (msg.what == 1 && (station.equals(etCurrent.getText().toString()) || station.equals(etDestination.getText().toString()))) {
                    String result = msg.getData().getString("value");
                    // The response is passed through MyUtils.decode before Gson parses it.
                    result = MyUtils.decode(result);
                    Station_Name_Bean stationInfo = new Gson().fromJson(result, Station_Name_Bean.class);
                    // Return code 0 replaces the suggestions with the server's stations; any other
                    // code leaves one placeholder row and shows the tv_notify hint.
                    if (stationInfo.getReturncode() == 0) {
                        List<Station_Name_Bean.JsondataBean> list1 = stationInfo.getJsondata();
                        list.clear();
                        list.addAll(list1);
                        adapter.notifyDataSetChanged();
                        tv_notify.setVisibility(View.GONE);
                    } else {
                        list.clear();
                        Station_Name_Bean.JsondataBean jsondataBean = new Station_Name_Bean.JsondataBean();
                        jsondataBean.setStation_Name("暂无该站点信息");
                        list.add(jsondataBean);
                        tv_notify.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the start field the default target for map picks again until the
        // destination field is touched.
        POSITION = CURRENT;
    }
}
