/*
 * Coupon screen with three tabs, for unused, used and expired coupons, each backed by a fragment
 * in a ViewPager. Each tab title shows a count, which the fragments push back through three
 * callback interfaces this activity implements. The title-bar add button opens an exchange dialog,
 * and its commit posts a success message to mhandler. The handler then broadcasts a refresh to the
 * fragments and shows a result dialog that is closed 3 seconds later.
 */
package com.galtania.xgbus.coupon.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.coupon.fragment.ExpiredFragment;
import com.galtania.xgbus.coupon.fragment.NoUsedFragment;
import com.galtania.xgbus.coupon.fragment.UsedFragment;
import com.galtania.xgbus.util.TabLayoutUtils;
import com.galtania.xgbus.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements NoUsedFragment.Info0Callback,UsedFragment.Info1Callback,ExpiredFragment.Info3Callback {

    /**
     * This list and mTitle are parallel and indexed by tab position, and the update methods
     * overwrite titles at positions 0, 1 and 2.
     */
    List<Fragment> mFragment;
    List<String> mTitle;
    private MyAdapter myAdapter;
    /**
     * Used only for the first titles, so each tab starts as "(0)" until its fragment reports a
     * count.
     */
    private int number = 0;
    private AlertDialog dialog;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private AlertDialog dialogS,dialogF;

    /**
     * Codes for the two mhandler cases: XCHANGESUCCESS refreshes and shows the success dialog, and
     * XCHANGEFAILURE shows the failure dialog.
     */
    private static final int XCHANGESUCCESS = 0;
    private static final int XCHANGEFAILURE = 1;


    private NoUsedFragment noUsedFragment;
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case XCHANGESUCCESS:
                    RefreshFrament();
                    ShowSuccessDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog reference is read after the 3000 ms wait on a separate
                            // thread.
                            SystemClock.sleep(3000);
                            dialogS.dismiss();
                        }
                    }).start();
                    break;
                case XCHANGEFAILURE:
                    ShowFailureDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(3000);
                            dialogF.dismiss();
                        }
                    }).start();
                    break;
            }
        }
    };
    private PopupWindow pw;
    private void RefreshFrament() {
        // Action and extra must match what UsedFragment's receiver checks, which is the action
        // name plus "refreshInfo" equal to "yes".
        Intent refreshIntent = new Intent("refreshcouponfragment");
        refreshIntent.putExtra("refreshInfo", "yes");
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
    }

    /**
     * Reuses the success layout but shows the tv_ts hint and red text. The dialog is kept in
     * dialogF so the timed dismiss can reach it.
     */
    private void ShowFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CouponActivity.this);
        View view = View.inflate(CouponActivity.this, R.layout.dialog_coupon_success, null);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
        ImageView image = (ImageView) view.findViewById(R.id.iv);
        image.setImageResource(R.drawable.user_photo);
        tv_ts.setVisibility(View.VISIBLE);
        tv_status.setText("兑换失败!");
        tv_status.setTextColor(Color.parseColor("#ff0036"));
        builder.setView(view);
        dialogF = builder.create();
        dialogF.show();
    }

    /**
     * Same layout with tv_ts hidden and blue text. The dialog is kept in dialogS for the timed
     * dismiss.
     */
    private void ShowSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CouponActivity.this);
        View view = View.inflate(CouponActivity.this, R.layout.dialog_coupon_success, null);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
        ImageView image = (ImageView) view.findViewById(R.id.iv);
        image.setImageResource(R.drawable.user_photo);
        tv_ts.setVisibility(View.GONE);
        tv_status.setText("兑换成功!");
        tv_status.setTextColor(Color.parseColor("#007bdb"));
        builder.setView(view);
        dialogS = builder.create();
        dialogS.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setViewId() {
        return R.layout.acitvity_coupon;
    }

    @Override
    protected void init() {
        title_text.setText("优惠券");
        ivTitleAdd.setVisibility(View.GONE);
        ivTitleAdd.setImageResource(R.drawable.title_add);
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        // Adding order fixes the tab positions: 0 is unused, 1 is used and 2 is expired, matching
        // the indexes in the update methods.
        mFragment.add(new NoUsedFragment());
        mFragment.add(new UsedFragment());
        mFragment.add(new ExpiredFragment());
        mTitle.clear();
        mTitle.add("未使用" + "(" + number + ")");
        mTitle.add("已使用" + "(" + number + ")");
        mTitle.add("已过期" + "(" + number + ")");
        myAdapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        // Keeps one page on each side alive. From the middle tab, all three fragments stay loaded.
        viewPager.setOffscreenPageLimit(1);//设置缓存视图的数量
        // Tab labels come from MyAdapter.getPageTitle, so they follow mTitle.
        tablayout.setupWithViewPager(viewPager);
        TabLayoutUtils.setTabWidthSame(tablayout);
    }

    /**
     * 显示兑换对话框
     */
    private void ShowExchangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(CouponActivity.this, R.layout.dialog_coupon, null);
        EditText et_content = (EditText) view.findViewById(R.id.et_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mhandler.obtainMessage(XCHANGESUCCESS).sendToTarget();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_title_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_title_add:
                // The dialog opens only when Utils.isFastClick returns true.
                if (Utils.isFastClick()){
                    ShowExchangeDialog();
                }
                break;
        }
    }


    /**
     * Serves the activity's own lists, so any change to mTitle shows up once notifyDataSetChanged
     * runs.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) { return mFragment.get(position); }

        @Override
        public int getCount() { return mFragment.size(); }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }

    @Override
    public void update0BadgeCount(int count) {
        // Replacing the title and then notifying makes the TabLayout, which is set up with this
        // pager, read the new label.
        mTitle.set(0, "未使用" + "(" + count + ")");
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void update1BadgeCount(int count) {
        mTitle.set(1, "已使用" + "(" + count + ")");
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void update3BadgeCount(int count) {
        // This callback writes index 2 because expired is the third tab.
        mTitle.set(2, "已过期" + "(" + count + ")");
        myAdapter.notifyDataSetChanged();
    }
}
