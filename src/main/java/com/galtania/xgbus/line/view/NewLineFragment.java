/*
 * Drives the bus home screen: the text typed into either search field is routed by whether it is
 * all digits. Digits become the line query `numb`, which LineDao fetches into `mRv` through a
 * pull-to-refresh, load-more adapter. Other text queries station names over the network and hands
 * the results to the host activity through FragmentInteraction.process. A StationLineBean event
 * swaps in `rv_list2`, listing the lines at that station whose direction is "S". init() loads ads
 * and the travel-module status, builds the scrolling notice pages, saves and downloads the startup
 * ad, wires the fading app bar and starts the first refresh. The host must implement
 * FragmentInteraction (checked in onAttach), and onDestroyView undoes the EventBus registration
 * and view binding made in onCreateView.
 */
package com.galtania.xgbus.line.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.DLTaskListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.about.dao.SysDao;
import com.galtania.xgbus.about.view.MessageActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.AddressInfoBean;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.bean.LoadADBean;
import com.galtania.xgbus.bean.MessageRedBean;
import com.galtania.xgbus.bean.StationLineBean;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.bean.TuCaoBean;
import com.galtania.xgbus.collection.view.CollectionActivty;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.launch.view.ADActivity;
import com.galtania.xgbus.launch.view.LauncherActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.launch.view.utils.AdPreference;
import com.galtania.xgbus.line.adapter.LineListAdapter;
import com.galtania.xgbus.line.adapter.PullToRefreshAdapter;
import com.galtania.xgbus.line.adapter.RecyclerviewAdapter;
import com.galtania.xgbus.line.dao.LineDao;
import com.galtania.xgbus.near.view.NearActivity;
import com.galtania.xgbus.station.view.StationActivity;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.galtania.xgbus.util.AppUtils;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.web.WebActivity;
import com.galtania.xgbus.weight.BusMarqueeFactory;
import com.galtania.xgbus.weight.GuideView;
import com.galtania.xgbus.weight.LoadingDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 新版线路查询
 */
public class NewLineFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * setData compares each delivered batch with this size; a batch of fewer than 100 items ends
     * load-more.
     */
    private static final int PAGE_SIZE = 100; // 网络请求每页大小
    public static final String TAG = "NewLineFragment";

    private View view;
    private TextView tv_1, tv_2;
    private FragmentInteraction listterner;
    private List<Station_Name_Bean.JsondataBean> list;
    private GuideView guideViewCollection;
    /**
     * Single shared instance handed out by getInstance().
     */
    private static NewLineFragment fragment;
    private GuideView guideView;

    private PullToRefreshAdapter mAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_list)
    RecyclerView mRv;

    /**
     * Incremented by every setData call; loadMore treats its batch as a fresh list only while this
     * is still 1, that is before any setData has run.
     */
    private int mNextRequestPage = 1; // 网络请求Page
    private LineListAdapter adapter;
    /**
     * Mirrors the items shown by mAdapter in the same order, so a click position indexes it
     * directly; refresh replaces it and loadMore appends to it.
     */
    private List<LineListBeanNew.JsondataBean> listtotel;
    private List<LineListBeanNew.JsondataBean> listStationS; //走向为“S”的线路
    /**
     * Current digit query, reused by loadMore; the empty string is sent when the field is cleared.
     */
    private String numb = ""; // 线路号

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_small)
    EditText et_small;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;//删除输入框
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;//小标题的删除
    @BindView(R.id.iv_query)
    ImageView iv_query;//查询线路的标志
    @BindView(R.id.rl_line)
    RelativeLayout rl_line;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_near)
    RelativeLayout rl_near;
    @BindView(R.id.rl_collection)
    RelativeLayout rl_collection;
    @BindView(R.id.iv_collectionortravel)
    ImageView iv_collectionortravel;

    @BindView(R.id.tv_collectionortravel)
    TextView tv_collectionortravel;
    @BindView(R.id.tv_small)
    TextView tv_small;
    @BindView(R.id.tv_big)
    TextView tv_big;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rv_list2)
    RecyclerView rv_list2;
    /**
     * Set from the first travel_module status in init(); it chooses between the tourism screen and
     * the collection screen for the collection buttons.
     */
    private boolean travelopen = false;
    private boolean stationflag = false;

    private BusMarqueeFactory factory;

    Unbinder unbinder;   //注册
    private IWXAPI msgApi;

    //启动页轮播图
    private String AD_PATH = Environment.getExternalStorageDirectory() + "/com.galtania.xgbus/files/MFAd/";
    private LoadingDialog dialog;

    @BindView(R.id.abl_bar)
    AppBarLayout abl_bar;
    @BindView(R.id.title_big)
    LinearLayout title_big;
    @BindView(R.id.include_toolbar_search)
    View include_toolbar_search;
    @BindView(R.id.include_toolbar_small)
    View include_toolbar_small;
    @BindView(R.id.v_title_big_mask)
    View v_title_big_mask;
    @BindView(R.id.v_toolbar_search_mask)
    View v_toolbar_search_mask;
    @BindView(R.id.v_toolbar_small_mask)
    View v_toolbar_small_mask;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    /**
     * Base colour whose RGB stays fixed while onOffsetChanged varies its alpha for the three
     * masks.
     */
    private int mMaskColor; // 渐变底色
    /**
     * Segments of one notice's ADContent, split on "@"; each segment becomes one ViewFlipper page.
     */
    private List<String> adlist;

    // 继承BaseFragment 类写法
    public static NewLineFragment getInstance() {
        if (fragment == null) {
            fragment = new NewLineFragment();
        }
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the saved startup ad from AdPreference and maps its URL to a local path under AD_PATH.
     * It starts a DLManager download only when no file exists at that path.
     */
    private void initAdData() {
        //1 初始化目录
        //2 查看目录下的对应的广告资源文件是否存在
        //3 如果不存在文件 就下载 并放到指定文件目录下
        String name = Utils.getImgName(AdPreference.getInstance().getStartupAdPage().getResourcesURL());
        String adImgPath = AD_PATH + name;
        File adFile = new File(adImgPath); //服务器返回的新的启动页的地址的file 格式
        String resourcesURL = AdPreference.getInstance().getStartupAdPage().getResourcesURL();
        // A relative URL gets a fixed host prefix: "img/a.jpg" becomes prefix + "img/a.jpg", while
        // any URL containing "http" (including https) is used unchanged.
        if (!resourcesURL.contains("http")) {
            resourcesURL = "http://bus-portal.example/" + resourcesURL;
        }
        if (!adFile.exists()) {
            DLManager.getInstance(getActivity()).dlStart(
                    resourcesURL, //广告页的完整URL
                    AD_PATH,
                    new DLTaskListener() {
                        @Override
                        public void onError(String s) {
                            super.onError(s);
                            // A failed download clears the saved startup ad, so the stored entry
                            // does not remain without its image.
                            AdPreference.getInstance().clear();
                        }
                    }
            );
        }
    }

    @Override
    protected void initEvent() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon is shown exactly while the field holds text.
                if (charSequence.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
                // "[0-9]*" also matches the empty string, so clearing the field takes the digit
                // branch. For example, "12" is a line query, while "12a" or any non-digit text is
                // a station search.
                boolean isNum = Pattern.compile("[0-9]*").matcher(charSequence).matches();
                if (isNum) {
                    HomeActivity.showLv = false;
                    mRv.setVisibility(View.VISIBLE);
                    rv_list2.setVisibility(View.GONE);
                    // Hands the host whatever station list is current, before the digit-based line
                    // list is shown.
                    listterner.process(list);
                    if (!TextUtils.isEmpty(charSequence)) {
                        numb = charSequence + "";
                        // Exactly "1609" opens TeamActivity and "1810" opens BossActivity.
                        // Clearing the field afterwards fires this watcher again with empty text,
                        // which resets numb and refreshes.
                        if (numb.equals("1609")) {
                            Intent intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                            etNum.getText().clear();
                        } else if (numb.equals("1810")) {
                            Intent intent = new Intent(getActivity(), BossActivity.class);
                            startActivity(intent);
                            etNum.getText().clear();
                        } else {
                            // Each digit keystroke sends a full refresh with the text so far:
                            // typing "1" then "2" sends requests for "1" and then "12".
                            refresh();
                        }
                    } else {
                        numb = "";
                        // iv_query is shared by both fields; only a failed station lookup shows it
                        // again.
                        iv_query.setVisibility(View.GONE);
                        refresh();
                    }
                } else {
                    //如果不是数字 加载相应的功能
                    mRv.setVisibility(View.GONE);
                    rv_list2.setVisibility(View.VISIBLE);
                    HomeActivity.showLv = true;
                    // A fresh list is created on each keystroke. A station response is used only
                    // if the list it was requested for is still current when it arrives.
                    list = new ArrayList<>();
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        getStationInfo(charSequence.toString());
                    } else {
                        HomeActivity.showLv = false;
                        list.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the etNum watcher for the small toolbar field, toggling iv_delete1 instead of
        // iv_delete.
        et_small.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    iv_delete1.setVisibility(View.VISIBLE);
                } else {
                    iv_delete1.setVisibility(View.GONE);
                }
                boolean isNum = Pattern.compile("[0-9]*").matcher(charSequence).matches();
                if (isNum) {
                    HomeActivity.showLv = false;
                    mRv.setVisibility(View.VISIBLE);
                    rv_list2.setVisibility(View.GONE);
                    listterner.process(list);
                    if (!TextUtils.isEmpty(charSequence)) {
                        numb = charSequence + "";
                        if (numb.equals("1609")) {
                            Intent intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                            et_small.getText().clear();
                        } else if (numb.equals("1810")) {
                            Intent intent = new Intent(getActivity(), BossActivity.class);
                            startActivity(intent);
                            et_small.getText().clear();
                        } else {
                            refresh();
                        }
                    } else {
                        numb = "";
                        iv_query.setVisibility(View.GONE);
                        refresh();
                    }
                } else {
                    //如果不是数字 加载相应的功能
                    mRv.setVisibility(View.GONE);
                    rv_list2.setVisibility(View.VISIBLE);
                    HomeActivity.showLv = true;
                    list = new ArrayList<>();
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        getStationInfo(charSequence.toString());
                    } else {
                        HomeActivity.showLv = false;
                        list.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        this.listterner = (FragmentInteraction) activity;
    }

    @SuppressLint("HandlerLeak")
    private void getStationInfo(final String key) {
        final List<Station_Name_Bean.JsondataBean> target = list;
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "getBusstrstation");
        map.put("BournStrstation", key);
        HashMap<String, String> param = MyUtils.getMap(map);
        NetUtil.DoVolley(getActivity(), "https://bus-api.example:456/API/bus/stationGPS.aspx", param, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Comparing by reference drops replies for a superseded keystroke: each non-digit
                // keystroke assigns a new list, so only the latest request's target still equals
                // list.
                if (msg.what == 1 && target == list) {
                    final String value = MyUtils.decode(msg.getData().getString("value"));
                    Gson gson = new Gson();
                    Station_Name_Bean bean = gson.fromJson(value, Station_Name_Bean.class);
                    // Return code 0 replaces the list with the results and refreshes the host's
                    // adapter. Any other code leaves a single placeholder entry, "暂无该站点信息", and
                    // shows iv_query.
                    if (bean.getReturncode() == 0) {
                        List<Station_Name_Bean.JsondataBean> jsondata = bean.getJsondata();
                        list.clear();
                        list.addAll(jsondata);
                        listterner.process(list);
                        ((HomeActivity) getActivity()).refushAdapter();
                        iv_query.setVisibility(View.GONE);
                    } else {
                        list.clear();
                        Station_Name_Bean.JsondataBean noStationBean = new Station_Name_Bean.JsondataBean();
                        noStationBean.setStation_Name("暂无该站点信息");
                        iv_query.setVisibility(View.VISIBLE);
                        list.add(noStationBean);
                        listterner.process(list);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
        this.listterner = null;
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_new_home;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Callback the host activity must implement; it receives the station list to display, whether
     * real results or the one-entry placeholder.
     */
    public interface FragmentInteraction {
        void process(List<Station_Name_Bean.JsondataBean> list);
    }

    private String stationName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stationEventBus(StationLineBean bean) {
        stationName = bean.getStationName();
        stationflag = true;
        LineDao.getInstance().getNearLinesNew(getActivity(), stationName, new BaseCallBack() {
            @Override
            public void success(Object o) {
                LineListBeanNew linelistTemp = (LineListBeanNew) o;
                List<LineListBeanNew.JsondataBean> listStationS1 = linelistTemp.getJsondata();
                listStationS.clear();
                for (int i = 0; i < listStationS1.size(); i++) {
                    if (listStationS1.get(i).getLine_direction().equals("S")) {
                        listStationS.add(listStationS1.get(i)); //加入走向为“S”的线路
                    }
                }
                mRv.setVisibility(View.GONE);
                rv_list2.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are built on each event. lat and lon are the
                // latest values from onEvent and stay null until a location event has arrived.
                RecyclerviewAdapter adapter = new RecyclerviewAdapter(getActivity(), stationName, listStationS, lat, lon);
                rv_list2.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_list2.setAdapter(adapter);
                AppUtils.hideKeyboard(getActivity());
            }

            @Override
            public void fail(Object o) {
                String errorinfo = (String) o;
                Toast.makeText(getActivity(), errorinfo, Toast.LENGTH_LONG).show();
            }
        });
    }


    private String lat, lon;

    @Subscribe
    public void onEvent(AddressInfoBean addressInfoBean) {
        lat = addressInfoBean.getLatitude();
        lon = addressInfoBean.getLongitude();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view supplied by BaseFragment and registers with
        // EventBus. The registration must be paired with the unregister in onDestroyView, because
        // EventBus rejects registering a subscriber twice.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    private void initADView() {
    }

    @Override
    protected void init() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initRed();
        adlist = new ArrayList<>();
        adlist.clear();
        // The static resourcesId held by ADActivity is passed as the ad list key.
        String resourcesId = ADActivity.resourcesId;
        LoadDao.getInstance().loadADList(getActivity(), resourcesId, new BaseCallBack() {
            @Override
            public void success(Object o) {
                LoadADBean loadADBean = (LoadADBean) o;
                final List<LoadADBean.StartAdBean> start_ad = loadADBean.getStart_ad(); //启动页
                final List<LoadADBean.HomeAdBean> home_ad = loadADBean.getHome_ad(); //公告
                List<LoadADBean.TravelModuleBean> travel_module = loadADBean.getTravel_module();
                // Only the first travel_module entry is read. "close" selects the collection icons
                // and text; any other value, including null (since "close".equals(null) is false),
                // selects the rental-car icons.
                String status = travel_module.get(0).getTravel_status();
                if ("close".equals(status)) {
                    travelopen = false;
                    iv_collectionortravel.setImageResource(R.drawable.icon_collection_big);
                    tv_collectionortravel.setText("收藏");
                    iv_collection.setImageResource(R.drawable.icon_collection_small);

                } else {
                    travelopen = true;
                    iv_collectionortravel.setImageResource(R.drawable.rental_car_big_icon);
                    tv_collectionortravel.setText("租车");
                    iv_collection.setImageResource(R.drawable.rental_car_small_icon);
                }
                // Each home_ad entry is split on "@", and each segment becomes a flipper page
                // showing the shop name and that segment. For example, "A@B" gives two pages, "A"
                // and "B", under the same shop name. adlist is cleared per entry, so the pages
                // come only from the current entry.
                for (int i = 0; i < home_ad.size(); i++) {
                    adlist.clear();
                    final LoadADBean.HomeAdBean homeAdBean = home_ad.get(i);
                    String adcontent = homeAdBean.getADContent();
                    // A null ADContent makes split throw; the exception is caught, adlist stays
                    // empty and that entry adds no pages.
                    try {
                        String[] split = adcontent.split("@");
                        for (int j = 0; j < split.length; j++) {
                            adlist.add(split[j]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int m = 0; m < adlist.size(); m++) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom, null);
                        String adcontent_s = adlist.get(m);
                        tv_1 = (TextView) view.findViewById(R.id.tv_1);
                        tv_2 = (TextView) view.findViewById(R.id.tv_2);
                        tv_1.setText(homeAdBean.getShopname());
                        tv_2.setText(adcontent_s);
                        // Set to the same 3000 ms on every page; the last call leaves the same
                        // value.
                        filpper.setFlipInterval(3000);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String openURL = homeAdBean.getOpenURL();
                                if (openURL != null && openURL.length() >= 0 && !openURL.equals("") && !openURL.equals("http://")) {
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra("url", openURL);
                                    startActivity(intent);
                                }
                            }
                        });
                        filpper.addView(view);
                    }

                }
                // Each start_ad entry is copied field by field into a new StartAdBean and saved as
                // the startup ad. initAdData then runs right after each save, so it checks and
                // downloads the image of the ad just saved.
                for (int i = 0; i < start_ad.size(); i++) {
                    LoadADBean.StartAdBean startAdBean = new LoadADBean.StartAdBean();
                    startAdBean.setResourcesId(start_ad.get(i).getResourcesId());//广告id
                    startAdBean.setResourcesName(start_ad.get(i).getResourcesName());//资源名称
                    startAdBean.setResourcesType(start_ad.get(i).getResourcesType());//资源类型
                    startAdBean.setResourcesURL(start_ad.get(i).getResourcesURL());//广告地址
                    startAdBean.setLoadTime(start_ad.get(i).getLoadTime());//图片加载时间
                    startAdBean.setShopName(start_ad.get(i).getShopName());//店铺名称
                    startAdBean.setOpenURL(start_ad.get(i).getOpenURL());//广告链接
                    startAdBean.setTotalCount(start_ad.get(i).getTotalCount());//总数
                    startAdBean.setIsdelete(start_ad.get(i).getIsdelete());//是否删除
                    startAdBean.setCreatedate(start_ad.get(i).getCreatedate());//创建日期
                    AdPreference.getInstance().saveStartupAdPage(startAdBean);
                    initAdData();
                }
                // The raw start_ad list is also stored under the key "start_ad".
                SystemUtil.putList("start_ad", start_ad);
            }

            @Override
            public void fail(Object o) {
            }
        });

        // The guide overlay is built and shown only when LauncherActivity.fristLogin is set.
        if (LauncherActivity.fristLogin) {
            setGuideView();
        }
        abl_bar.addOnOffsetChangedListener(this);
        mMaskColor = getResources().getColor(R.color.bus_bluetit);
        factory = new BusMarqueeFactory(getContext());
        marqueeView.setMarqueeFactory(factory);
        dialog = new LoadingDialog(getActivity(), "查询中...");
        // 设置刷新球颜色
        mSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        initRefreshLayout();
        // 开始刷新
        mSrl.setRefreshing(true);
        refresh();
        initADView();
    }

    /**
     * 初始化消息红点
     *
     */
    private void initRed() {

        // A missing memberID, or one stored as the literal text "null", is sent as "".
        String memberId = SystemUtil.getSharedString("memberID");
        memberId = (memberId == null || memberId.equals("null") ? "" : memberId);
        SysDao.getInstance().getMynotice(getActivity(), memberId, new BaseCallBack() {
            @Override
            public void success(Object o) {
                MessageRedBean mReceivedBean = (MessageRedBean) o;
                List<MessageRedBean.JsondataBean> jsondata = mReceivedBean.getJsondata();
                // Sums the integer Flag of the first three entries; the reply must hold at least
                // three entries with numeric flags. A total below 1 hides both badges: for
                // example, flags "0", "1", "0" sum to 1 and show them. The method runs from init()
                // and again from every onResume.
                int i1 = Integer.parseInt(jsondata.get(0).getFlag()) + Integer.parseInt(jsondata.get(1).getFlag()) + Integer.parseInt(jsondata.get(2).getFlag());
                if (i1 < 1) {
                    tv_big.setVisibility(View.GONE);
                    tv_small.setVisibility(View.GONE);
                } else {
                    tv_big.setVisibility(View.VISIBLE);
                    tv_small.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(Object o) {

            }
        });
    }

    /**
     * 初始化Adapter
     */
    @SuppressLint("NewApi")
    private void initAdapter() {
        listtotel = new ArrayList<LineListBeanNew.JsondataBean>();
        listtotel.clear();
        listStationS = new ArrayList<LineListBeanNew.JsondataBean>();
        listStationS.clear();
        mAdapter = new PullToRefreshAdapter(R.layout.item_bus2_line_new);
        // 设置预加载 加载更多
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A click is acted on only when Utils.isFastClick() returns true. The position is
                // used as an index into listtotel, which holds the adapter's items in the same
                // order.
                if (Utils.isFastClick()) {
                    LineListBeanNew.JsondataBean data = listtotel.get(position);
                    boolean flag = false;
                    // A Line_GSP of "1" gives true. This flag is passed only when both lat and lon
                    // are known; otherwise false is sent and no coordinates are added.
                    flag = Integer.parseInt(data.getLine_GSP()) == 1 ? true : false;
                    Intent intent = new Intent(getActivity(), NewLineDetailActivity3.class);
                    intent.putExtra("bean", data);
                    if (lat != null && lon != null) {
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("flag", flag);
                    } else {
                        intent.putExtra("flag", false);
                    }
                    startActivity(intent);
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A vertical scroll of more than 5 px in either direction hides the soft keyboard;
                // smaller jitter is ignored.
                if (dy > 5 || dy < -5) {
                    MyUtils.hideSoftInput(mRv);
                }
            }
        });
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore(numb);
    }

    /**
     * 初始化下拉刷新布局
     */
    private void initRefreshLayout() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 网络请求 刷新数据
     */
    private void refresh() {
        mAdapter.setEnableLoadMore(false); // 禁用加载更多功能
        // A separate list from listtotel, given the same items and passed to setNewData.
        final List<LineListBeanNew.JsondataBean> list = new ArrayList<LineListBeanNew.JsondataBean>(); // 第一次请求的数量
        // Cleared when the response arrives so the click lookup stays in line with the adapter,
        // which setData replaces.
        LineDao.getInstance().getLineListNew(getActivity(), numb, new BaseCallBack() {
            @Override
            public void success(Object o) {
                LineListBeanNew linelistTemp = (LineListBeanNew) o;
                List<LineListBeanNew.JsondataBean> listTemp = linelistTemp.getJsondata();
                list.addAll(listTemp);
                listtotel.clear();
                listtotel.addAll(listTemp);
                setData(true, list);
                mAdapter.setEnableLoadMore(true); // 启用加载更多
                mSrl.setRefreshing(false); // 关闭刷新
            }

            @Override
            public void fail(Object o) {
                mAdapter.setEnableLoadMore(true); // 启用加载更多
                mSrl.setRefreshing(false); // 关闭刷新
                dialog.cancel();
            }
        });
    }


    /**
     * 网络请求 加载更多
     */
    private void loadMore(String name) {
        LineDao.getInstance().getLineListNew(getActivity(), name, new BaseCallBack() {
            @Override
            public void success(Object o) {
                final List<LineListBeanNew.JsondataBean> list = new ArrayList<LineListBeanNew.JsondataBean>(); // 第一次请求的数量
                LineListBeanNew linelistTemp = (LineListBeanNew) o;
                List<LineListBeanNew.JsondataBean> listTemp = linelistTemp.getJsondata();
                // The reply is the whole list again (the request has no page): only the lines
                // beyond those shown are added.
                listTemp = listTemp.subList(Math.min(listtotel.size(), listTemp.size()), listTemp.size());
                list.addAll(listTemp);
                listtotel.addAll(listTemp);
                // After any refresh, mNextRequestPage is at least 2, so this batch is appended
                // rather than replacing the list.
                final boolean isRefresh = mNextRequestPage == 1;
                setData(isRefresh, list);
            }

            @Override
            public void fail(Object o) {
                mAdapter.loadMoreFail();
            }
        });
    }


    /**
     * 设置数据
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Requests page 1 of the comment list with 10 items and feeds their contents to the marquee
     * factory. The last pass of the loop hands the factory every content string; an empty reply
     * never starts the marquee.
     */
    private void getTuCaoMessage() {
        AboutDao.getInstance().getTucaoList(getActivity(), 1, 10, new BaseCallBack() {
            @Override
            public void success(Object o) {
                final List<TuCaoBean.JsondataBean> list = ((TuCaoBean) o).getJsondata();
                List<String> msg = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    msg.add(list.get(i).getContent());
                    factory.setData(msg);
                    marqueeView.startFlipping();
                }
            }

            @Override
            public void fail(Object o) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.d("aaa", "verticalOffset=" + verticalOffset);
        int offset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();

        int alpha = Math.min(offset, 255);
        int alpha1 = Math.min(offset * 2, 255);
        int alpha2 = 200 - offset;
        if (alpha2 < 0) {
            alpha2 = 0;
        }
        alpha2 = Math.min(alpha2 * 2, 255);
        int finalColor = Color.argb(alpha, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        int finalColor1 = Color.argb(alpha1, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        int finalColor2 = Color.argb(alpha2, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        // With a total scroll range of 300, offsets up to 150 show the search bar; larger offsets
        // show the small title bar.
        if (offset <= totalScrollRange / 2) { //滑动的距离不超过appbar的一半 则显示搜索栏 隐藏小标题栏
            include_toolbar_search.setVisibility(View.VISIBLE);
            include_toolbar_small.setVisibility(View.GONE);
            v_toolbar_search_mask.setBackgroundColor(finalColor1);
        } else {//滑动的距离大于appbar的一半 则隐藏搜索栏 显示小标题栏
            include_toolbar_search.setVisibility(View.GONE);
            v_toolbar_small_mask.setBackgroundColor(finalColor2);
            include_toolbar_small.setVisibility(View.VISIBLE);
        }
        v_title_big_mask.setBackgroundColor(finalColor);


    }

    @OnClick({R.id.iv_delete, R.id.iv_collection, R.id.iv_message, R.id.iv_near, R.id.ll_weather, R.id.iv_delete1, R.id.iv_line, R.id.rl_line, R.id.rl_message, R.id.rl_near, R.id.rl_collection, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collection:
            case R.id.rl_collection:
                //判断是否开通了旅游  开通了旅游 就加载旅游 没开通 就收藏
                if (travelopen) {
                    Intent intent = new Intent(getActivity(), TourismActivity.class);
                    startActivity(intent);
                } else {
                    String memberId = SystemUtil.getSharedString("memberID");
                    if (TextUtils.isEmpty(memberId)) {
                        Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (lat != null && lon != null) {
                            Intent intent = new Intent(getActivity(), CollectionActivty.class);
                            intent.putExtra("lat", lat);
                            intent.putExtra("lon", lon);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "定位失败，无法使用收藏功能，请检查相关权限!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.iv_delete:
                etNum.getText().clear();
                HomeActivity.showLv = false;
                break;
            case R.id.iv_delete1:
                et_small.getText().clear();
                HomeActivity.showLv = false;
                break;
            case R.id.rl_line: //线路查询入口
            case R.id.iv_line:
                Intent starintent = new Intent(getActivity(), StationActivity.class);
                startActivity(starintent);
                break;
            case R.id.rl_message:
            case R.id.iv_message://消息栏
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_near:
            case R.id.iv_near://附近站点
                Intent nearIntent = new Intent(getActivity(), NearActivity.class);
                startActivity(nearIntent);
                break;
            case R.id.ll_weather://天气预报
                Intent weatherIntent = new Intent(getActivity(), WebActivity.class);
                weatherIntent.putExtra("url", "http://m.weather.com.cn/mweather/101200401.shtml");
                weatherIntent.putExtra("title", "孝感天气");
                startActivity(weatherIntent);
                break;
        }
    }

    /**
     * 生成引导图
     */
    private void setGuideView() {
        ImageView iamgeView = new ImageView(getActivity());
        iamgeView.setImageResource(R.drawable.guide_1);
        iamgeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView imageCollection = new ImageView(getActivity());
        imageCollection.setImageResource(R.drawable.guide_travel);
        imageCollection.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv = new TextView(getActivity());
        tv.setText("欢迎使用");
        tv.setTextColor(getResources().getColor(R.color.white_bg));
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);

        guideViewCollection = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(rl_collection)
                .setCustomGuideView(imageCollection)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(100)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideViewCollection.hide();
                    }
                })
                .build();
        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(title_big)
                .setCustomGuideView(iamgeView)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(30)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        ((HomeActivity) getActivity()).setGuideView();
                    }
                })
                .build();
        guideViewCollection.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initRed();

    }
}
