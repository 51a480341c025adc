/*
 * Hosts the tourism section as one screen with a three-button radio bar that swaps fragments into
 * the R.id.fragment container. init builds the three fragments and picks the starting one from the
 * static homeIndex, which any code can set before this activity starts or resumes. onResume reads
 * homeIndex again, and both places reset it to -1 after use, so a requested tab applies only once.
 * loadData fetches travel rent info, and on success the handler chains two more requests in order:
 * the bus init, then the travel coupon list. Opening the goods tab by click needs a stored
 * memberID; without one the user is sent to login.
 */
package com.galtania.xgbus.tourism.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.coupon.dao.CouponDao;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tourism.dao.IntroduceDao;
import com.galtania.xgbus.tourism.fragment.TourismFragment;
import com.galtania.xgbus.tourism.fragment.TourismGoodsFragment;
import com.galtania.xgbus.tourism.fragment.TourismMyselfFragment;
import com.galtania.xgbus.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class TourismActivity extends BaseActivity {

    @BindView(R.id.rb_goods)
    RadioButton rb_goods;
    @BindView(R.id.rb_tourism)
    RadioButton rb_tourism;
    @BindView(R.id.rg)
    RadioGroup rg;

    private Fragment temp;
    /**
     * homeIndex indexes both this list and rg's children, so the two orders must match: 0 tourism,
     * 1 goods, 2 myself.
     */
    private List<Fragment> fragmentList;
    private TourismFragment tourismFragment;
    private TourismGoodsFragment tourismGoodsFragment;
    private TourismMyselfFragment tourismMyselfFragment;
    private FragmentManager fragmentManager;
    /**
     * Tab to open on the next init or onResume: -1 means none was requested, otherwise it is a
     * 0-based index into fragmentList and rg's children. Being static, it outlives any single
     * activity instance.
     */
    public static int homeIndex = -1;

    @Override
    protected void init() {
        tourismFragment = new TourismFragment();
        tourismGoodsFragment = new TourismGoodsFragment();
        tourismMyselfFragment = new TourismMyselfFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(tourismFragment);
        fragmentList.add(tourismGoodsFragment);
        fragmentList.add(tourismMyselfFragment);
        FragmentTransaction fm = fragmentManager.beginTransaction();
        // performClick also runs onViewClicked, which commits its own replace with tourismFragment
        // before this transaction does the same.
        if (homeIndex == -1) {
            rb_tourism.performClick();
            fm.replace(R.id.fragment, tourismFragment);
        } else {
            // Checks the radio child at homeIndex by its id; e.g. homeIndex 2 checks the third
            // child and shows tourismMyselfFragment. check does not go through onViewClicked, so
            // the goods tab opens here without the memberID test.
            rg.check(rg.getChildAt(homeIndex).getId());
            fm.replace(R.id.fragment, fragmentList.get(homeIndex));
            // Keeps a later onResume from switching tabs again.
            homeIndex = -1;//重置为-1
        }
        fm.commit();
    }

    @Override
    protected void loadData() {
        IntroduceDao introduceDao = IntroduceDao.getInstance();
        // Only a successful result starts the handler chain. On failure obj is cast to String for
        // the toast, so the callback must pass a message string.
        introduceDao.getTravelRentInfo(this, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                mhandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(TourismActivity.this, (String) obj, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void initEvent() {


    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //旅行包车的巴士初始化
                    IntroduceDao introduceDao = IntroduceDao.getInstance();
                    introduceDao.travelLineBusInit(TourismActivity.this, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {

                        }

                        @Override
                        public void fail(Object obj) {

                        }
                    });
                    mhandler.sendEmptyMessage(1);
                    break;
                case 1:
                    //获取旅行优惠券列表
                    CouponDao couponDao = CouponDao.getInstance();
                    // Passes the status text '未使用' as the list filter; both callbacks ignore the
                    // result.
                    couponDao.getTravelMemberCouponList(TourismActivity.this, "未使用", new BaseCallBack() {
                        @Override
                        public void success(Object obj) {

                        }

                        @Override
                        public void fail(Object obj) {

                        }
                    });
            }

        }
    };

    @Override
    protected int setViewId() {
        return R.layout.acitvity_tourism;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar with content laid out beneath it needs API 21 or later; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);             //状态栏透明
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Each click opens a new transaction and replaces whatever is in R.id.fragment; the same three
     * fragment instances are reused on every switch.
     */
    @OnClick({R.id.rb_tourism, R.id.rb_goods, R.id.rb_myself})
    public void onViewClicked(View view) {
        FragmentTransaction fm = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.rb_tourism:
                fm.replace(R.id.fragment, tourismFragment);
                break;

            case R.id.rb_goods:
                // A null or empty memberID opens LoginActivity and finishes this activity, which
                // removes it from the back stack; the goods fragment is not shown.
                String memberID = SystemUtil.getSharedString("memberID");
                if (TextUtils.isEmpty(memberID)) {
                    startActivity(new Intent(TourismActivity.this, LoginActivity.class));
                    finish();
                } else {
                    fm.replace(R.id.fragment, tourismGoodsFragment);
                }
                break;

            case R.id.rb_myself:
                fm.replace(R.id.fragment, tourismMyselfFragment);
                break;
        }
        fm.commit();
    }

    /**
     * Shows fragmentList[showInx], hiding temp first when it is set. showInx must be 0 to 2, or
     * get throws IndexOutOfBoundsException.
     */
    private void showFragment(int showInx) {
        FragmentTransaction fm = fragmentManager.beginTransaction();
        if (temp != null) {
            fm.hide(temp);
        }
        fm.replace(R.id.fragment, fragmentList.get(showInx));
        fm.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a homeIndex set after init take effect when this activity comes back to the
        // foreground; with -1 the current tab stays.
        if (homeIndex == -1) {
            return;
        }
        showFragment(homeIndex);
        rg.check(rg.getChildAt(homeIndex).getId());
        homeIndex = -1;//重置为-1
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mhandler.removeCallbacksAndMessages(null);//清空handler，防止内存泄露
    }

}
