/*
 * Shows the order screen: a radio group of order-status tabs above one fragment container, where
 * the not-paid fragment is the only one placed. Other code can set the static orderIndex before
 * the screen appears. init and onResume read it, check that child of the radio group, and reset it
 * to -1 so the request is used once. Back-button and tab clicks arrive through onViewClicked,
 * which the binding class wires up.
 */
package com.galtania.xgbus.order.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.order.fragment.OrderNoPayedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    private OrderNoPayedFragment noPayFragment;
    @BindView(R.id.rb_nopay)
    RadioButton rbNopay;
    @BindView(R.id.rg)
    RadioGroup rg;

    private FragmentManager fragmentManager;
    private Fragment temp;
    private List<Fragment> fragmentList;
    /**
     * This is the tab position requested from outside, and -1 means no request. Because it is
     * static, it outlives any single instance until it is reset.
     */
    public static int orderIndex = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
        titleText.setText("\u6211\u7684\u8ba2\u5355");
        noPayFragment = new OrderNoPayedFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        fragmentList = new ArrayList<>();
        fragmentList.add(noPayFragment);
        if (orderIndex == -1) {
            // performClick checks the not-paid button and calls onViewClicked, which commits its
            // own replace. This transaction then replaces the container again with the same
            // fragment.
            rbNopay.performClick();
            ft.replace(R.id.fragment, noPayFragment);
        } else if (orderIndex == 1) {
            // orderIndex is used as a child position in rg, so 3 checks the fourth child. Values
            // other than -1, 1 and 3 add nothing to this transaction.
            int viewId = rg.getChildAt(orderIndex).getId();
            rg.check(viewId);
            ft.replace(R.id.fragment, noPayFragment);
             // Resetting it consumes the request, so onResume returns early instead of applying it
             // again.
             orderIndex = -1;
        } else if (orderIndex == 3) {
            int viewId = rg.getChildAt(orderIndex).getId();
            rg.check(viewId);
            ft.replace(R.id.fragment, noPayFragment);
            orderIndex = -1;
        }
        ft.commit();
    }

    /**
     * This always fills the container with fragmentList.get(position). temp is hidden first only
     * when it is non-null. Since the list holds one fragment, 0 is the only valid position.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (temp != null) {
            fragmentTransaction.hide(temp);
        }
        fragmentTransaction.replace(R.id.fragment, fragmentList.get(position));
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no tab was requested, for example after init has already consumed the request,
        // nothing is changed.
        if (orderIndex==-1)
        {
            return;
        }
        showFragment(0);
        int viewId = rg.getChildAt(orderIndex).getId();
        rg.check(viewId);
        orderIndex=-1;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.rb_nopay, R.id.rb_used, R.id.rb_success, R.id.rb_closed})
    public void onViewClicked(View view) {
        // Every click opens and commits a transaction. A tab with no case commits it with no
        // operations.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.iv_back:
                // finish closes the screen, and the transaction below is still committed.
                finish();
                break;
            case R.id.rb_nopay:
                fragmentTransaction.replace(R.id.fragment, noPayFragment);
                break;
        }
        fragmentTransaction.commit();
    }
}
