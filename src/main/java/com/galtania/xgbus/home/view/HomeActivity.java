/*
 * Runs the main bus screen. It keeps a line fragment and an about fragment in one container and
 * switches between them with the bottom buttons. The scan button leads to login, ride-code or
 * usage-notes screens, depending on stored account data. onCreate sets up sharing, the immersive
 * status bar and an update check. init registers a push alias, adds both fragments hidden and
 * clicks the line tab. loadData asks for permissions, then looks up the location once, saves it to
 * shared storage and posts it on the EventBus. Station search results come in through process and
 * fill an overlay list.
 */
package com.galtania.xgbus.home.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocationClient;
import com.gyf.barlibrary.ImmersionBar;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.view.AboutFragment;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.AddressInfoBean;
import com.galtania.xgbus.bean.LineListBean;
import com.galtania.xgbus.bean.StationLineBean;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.bean.UpDataBean;
import com.galtania.xgbus.jPush.ExampleUtil;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.view.NewLineFragment;
import com.galtania.xgbus.near.view.NearFragment;
import com.galtania.xgbus.pay.view.RideCodeActivity;
import com.galtania.xgbus.pay.view.UsedKnowActivity;
import com.galtania.xgbus.station.adapter.New_Station_Name_Adapter;
import com.galtania.xgbus.station.view.StationFragment;
import com.galtania.xgbus.util.LocationUtil;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.GuideView;
import com.galtania.xgbus.weight.LoadingDialog;
import com.galtania.xgbus.weight.Swipe.LoadingHomeDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the line fragment's FragmentInteraction callback so that fragment can hand station
 * search results to process.
 */
public class HomeActivity extends BaseActivity implements NewLineFragment.FragmentInteraction {
    /**
     * Message what value that makes mHandler register the push alias; it is also used for the
     * delayed retry after a timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.rb_line)
    RadioButton rbLine;
    @BindView(R.id.rb_line1)
    RadioButton rb_line1;
    @BindView(R.id.rb_about1)
    RadioButton rb_about1;
    @BindView(R.id.bt_scane)
    Button bt_scane;
    @BindView(R.id.rb_des)
    RadioButton rbDes;
    @BindView(R.id.rb_near)
    RadioButton rbNear;
    @BindView(R.id.rb_about)
    RadioButton rbAbout;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.iv_query)
    ImageView iv_query;//无搜索结果
    /**
     * Built anew on every process call with a non-null list, so it stays null until the first such
     * call.
     */
    private New_Station_Name_Adapter adapter;
    /**
     * Fragment currently visible; onViewClicked hides it before showing the next, so only one tab
     * fragment is visible at a time.
     */
    private android.support.v4.app.Fragment temp;
    private NewLineFragment lineFragment;
    private NearFragment nearFragment;
    private StationFragment stationFragment;
    private AboutFragment aboutFragment;

    /**
     * Name of the last station picked from the result list, sent out in a StationLineBean.
     */
    private String station_name;
    /**
     * Three tour overlays built by setGuideView; the click callbacks of guideView2 and guideView3
     * refer to each other through these fields.
     */
    private GuideView guideView, guideView2, guideView3;
    /**
     * Loading dialog shown during the location lookup; onGranted calls show on it, so init must
     * have created it first.
     */
    private LoadingDialog dialog;

    /**
     * Set only after a successful location lookup; while it is non-null, loadData skips the
     * permission and location request entirely.
     */
    private AddressInfoBean bean;
    private List<LineListBean.JsondataBean> listStation;
    private ImmersionBar mImmersionBar;
    private FragmentManager manager;

    /**
     * 0 means the line tab and 1 the about tab; onResume re-clicks the matching button from this
     * value.
     */
    private int positon = 0;
    /**
     * Time of the last back press that showed the exit hint; the starting value 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Static flag read by process: when false, the result overlay and the no-results image stay
     * hidden whatever the list held.
     */
    public static boolean showLv;
    @Override
    protected void init() {
        setAlias();  //设置极光推送别名
        listStation = new ArrayList<>();
        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }
        // Both fragments go into the same container and start hidden, so switching tabs only
        // changes which one is shown.
        lineFragment = NewLineFragment.getInstance();
        aboutFragment = AboutFragment.getInsatnce();
        manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // After the activity is recreated, the fragment manager can still hold restored copies of
        // these fragments; removing them first keeps a second hidden or visible copy from stacking
        // under the new instances.
        for (Fragment restored : manager.getFragments()) {
            if (restored instanceof AboutFragment || restored instanceof NewLineFragment) {
                ft.remove(restored);
            }
        }
        ft.add(R.id.fragment, aboutFragment);
        ft.add(R.id.fragment, lineFragment);

        ft.hide(aboutFragment);
        ft.hide(lineFragment);
        ft.commit();
        // The click goes through onViewClicked, which shows lineFragment in a second transaction
        // and sets temp and positon to the line tab.
        rb_line1.performClick();

        dialog = new LoadingDialog(this, "定位中...");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void loadData() {
        // After one successful lookup, bean holds the address, so later loadData calls do nothing.
        if (bean == null) {
            //获取当前位置信息
            Acp.getInstance(HomeActivity.this).request(
                    new AcpOptions.Builder()
                            .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Covers the lookup; the handler cancels it as soon as any result
                            // message arrives.
                            dialog.show();
                            // LocationUtil answers through this handler: what 1 carries latitude,
                            // longitude and address strings in the message bundle, and any other
                            // what value is treated as failure.
                            LocationUtil.getInstance().getCoordinates(new AMapLocationClient(HomeActivity.this), new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    dialog.cancel();
                                    switch (msg.what) {
                                        case 1:
                                            Toast.makeText(HomeActivity.this, "定位成功", Toast.LENGTH_LONG).show();
                                            Bundle bundle = msg.getData();
                                            String latitude = bundle.getString("latitude"); //纬度
                                            String longitude = bundle.getString("longitude");//经度
                                            String address = bundle.getString("address");//详细地址
                                            // Coordinates and address are kept in shared storage
                                            // so they outlive this activity.
                                            SystemUtil.setSharedString("latitude", latitude);
                                            SystemUtil.setSharedString("longitude", longitude);
                                            SystemUtil.setSharedString("address", address);
                                            // Keeping bean stops further lookups; posting it on
                                            // the default EventBus passes the new position to any
                                            // subscriber.
                                            bean = new AddressInfoBean(address, latitude, longitude);
                                            EventBus.getDefault().post(bean);
                                            break;
                                        default:
                                            Toast.makeText(HomeActivity.this, "定位失败", Toast.LENGTH_LONG).show();
                                            // Failure only informs the user; bean stays null, so a
                                            // later loadData call will try again.
                                            new AlertDialog.Builder(HomeActivity.this)
                                                    .setTitle("提示")
                                                    .setMessage("定位失败，公交功能受限")
                                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                            break;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Called when permissions are refused; no lookup runs and bean stays
                            // null.
                            new AlertDialog.Builder(HomeActivity.this)
                                    .setTitle("提示")
                                    .setMessage("定位被拒绝，公交功能将受到限制，想要获得完整功能，请到应用管理中打开智慧公交定位权限")
                                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    });

        }


    }
    /**
     * 搜索 查到的 站点信息
     *
     * @param list
     */
    @Override
    public void process(final List<Station_Name_Bean.JsondataBean> list) {
        // A null list hides the overlay and keeps the previous adapter; a non-null list replaces
        // the adapter.
        if (list != null) {
            adapter = new New_Station_Name_Adapter(HomeActivity.this, list);
            lv.setAdapter(adapter);
        } else {
            ll_view.setVisibility(View.GONE);
        }
        // A single entry with a null latitude marks an empty search: for example, one entry whose
        // getLatitude() is null hides lv and shows iv_query, while two entries show lv and hide
        // the image.
        if (list != null && list.size()==1 && list.get(0).getLatitude()==null){
            lv.setVisibility(View.GONE);
            iv_query.setVisibility(View.VISIBLE);
        }else{
            lv.setVisibility(View.VISIBLE);
            iv_query.setVisibility(View.GONE);
        }
        // This check comes last, so it overrides the visibility set above.
        if (showLv){
            ll_view.setVisibility(View.VISIBLE);
        }else{
            ll_view.setVisibility(View.GONE);
            iv_query.setVisibility(View.GONE);
        }


        // A drag started by touch hides the soft keyboard; fling and idle states do nothing.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        MyUtils.hideSoftInput(lv);
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The listener captures this call's list, so a position indexes the same list that built
        // the adapter. A pick closes the overlay and posts the station name.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                station_name = list.get(position).getStation_Name();
                ll_view.setVisibility(View.GONE);
                EventBus.getDefault().post(new StationLineBean(station_name));
            }
        });
    }

    /**
     * Redraws the list after its backing data changes; it needs process to have received a
     * non-null list first, otherwise adapter is null.
     */
    public void refushAdapter(){
        adapter.notifyDataSetChanged();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the BindView fields and wires the OnClick method, so it must come after
        // super.onCreate.
        ButterKnife.bind(this);
        // The share config asks for authorisation when user info is fetched, and it is set before
        // any later UMShareAPI use in this activity.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        // Status bar setup; the matching destroy call is in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        //检测升级
        LoadDao.getInstance().upData(HomeActivity.this, new BaseCallBack() {
                    @Override
                    public void success(Object o) {
                        UpDataBean bean = (UpDataBean) o;
                        UpDataBean.JsondataBean dataBean = bean.getJsondata().get(0);
                        String android_must = dataBean.getAndroid_must();
                        dataBean.getAndroid_version_name();
                        String code = dataBean.getAndroid_version_num();
                        String url = dataBean.getAndroid_version_url();
                        // Each @ in the remark becomes a line break: "a@b" shows as two lines.
                        String msg = dataBean.getVersion_remark().replace("@", "\n");
                        // A flag of "0" skips the version check; any other value, such as "1",
                        // goes on to compare versions.
                        if (!android_must.equals("0")) {
                            String versionName = SystemUtil.getSystemVersion();
                            if (MyUtils.compareVersion(versionName, code) == -1) {
                                LoadingHomeDialog dialog = new LoadingHomeDialog(HomeActivity.this, url, code, msg);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void fail(Object o) {
                    }
                }
        );

    }

    public void loginWeixin() {
        LoadDao.getInstance().wxLogin(HomeActivity.this);
    }

    @OnClick({R.id.rb_line1, R.id.rb_des, R.id.rb_near, R.id.rb_about1, R.id.bt_scane})
    public void onViewClicked(View view) {
        // Each click opens one transaction: the fragment in temp is hidden first, then the chosen
        // tab is shown and recorded. bt_scane, rb_des and rb_near show nothing and leave temp and
        // positon unchanged. After bt_scane, onResume on return re-clicks the saved tab, which
        // shows it again.
        manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (temp != null) {
            ft.hide(temp);
        }
        switch (view.getId()) {
            case R.id.rb_line1:
                ft.show(lineFragment);
                temp = lineFragment;
                positon = 0;
                break;
            case R.id.rb_about1:
                positon = 1;
                ft.show(aboutFragment);
                temp = aboutFragment;
                break;
            case R.id.bt_scane:
                // An empty memberID means not logged in, which gives a prompt and LoginActivity.
                // Otherwise an AccountNO that is non-null, not the text "null" and not empty opens
                // RideCodeActivity. For example, memberID "42" with AccountNO "null" opens
                // UsedKnowActivity.
                String AccountNO = SystemUtil.getSharedString("AccountNO");
                String memberID = SystemUtil.getSharedString("memberID");
                if (TextUtils.isEmpty(memberID)){
                    Toast.makeText(this,"请先登录!",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else{
                    if (AccountNO!=null && !AccountNO.equals("null") && AccountNO.length()>0){
                        Intent intent = new Intent(this, RideCodeActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, UsedKnowActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
        // Committed for every click, including those that only hid the current fragment.
        ft.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share and authorisation flows started from this
        // activity can finish.
        UMShareAPI.get(HomeActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish the activity. With presses at t=0 and t=1500 the
        // second one finishes; with t=0 and t=2500 the second one only shows the hint again and
        // resets exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-clicking the saved tab makes sure its fragment is visible again, for example after
        // the scan button hid it and opened another screen.
        if (positon==0){
            rb_line1.performClick();
        } else{
            rb_about1.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //沉浸式状态栏
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_bus;
    }


    /**
     * Builds a three-part tour. guideView circles the scan button with an image, guideView2 labels
     * the line tab and guideView3 the about tab. Only guideView is shown here, and its click just
     * hides it; clicking guideView2 hides it and shows guideView3.
     */
    public void setGuideView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide_2);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params1);
        TextView view1 = new TextView(this);
        view1.setText("欢迎使用");
        view1.setTextColor(getResources().getColor(R.color.white_bg));
        view1.setTextSize(16);
        view1.setGravity(Gravity.CENTER);
        TextView view2 = new TextView(this);
        view2.setText("欢迎使用2");
        view2.setTextColor(getResources().getColor(R.color.white_bg));
        view2.setTextSize(16);
        view2.setGravity(Gravity.CENTER);
        guideView = GuideView.Builder
                .newInstance(HomeActivity.this)
                .setTargetView(bt_scane)
                .setCustomGuideView(imageView)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setRadius(100)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();

        guideView2 = GuideView.Builder
                .newInstance(HomeActivity.this)
                .setTargetView(rb_line1)
                .setCustomGuideView(view1)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.ELLIPSE)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                        guideView3.show();
                    }
                })
                .build();

        guideView3 = GuideView.Builder
                .newInstance(HomeActivity.this)
                .setTargetView(rb_about1)
                .setCustomGuideView(view2)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(50)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView3.hide();
                    }
                })
                .build();
        guideView.show();
    }


    private void setAlias() {
        // An empty stored account or one failing ExampleUtil's check ends here without registering
        // an alias.
        String phone = SystemUtil.getSharedString("account");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(phone)) {
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, phone));
    }

    /**
     * Code 0 is logged as success. Code 6002, which the log treats as a timeout, puts the same
     * alias back through mHandler after 60000 ms (1000 * 60), and it does so again on every
     * further 6002. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtil.e("Set tag and alias success");
                    break;

                case 6002:
                    LogUtil.e("Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    LogUtil.e("Failed with errorCode = " + code);
            }
        }

    };

    /**
     * Created with the instance, so it already exists when init calls setAlias. Only MSG_SET_ALIAS
     * is handled: msg.obj, the alias string, goes to JPush with null tags and mAliasCallback.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtil.e("Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    LogUtil.e("Unhandled msg - " + msg.what);
            }
        }
    };
}
