/*
 * Shows a user's orders in five tabs. Each tab is a radio button that swaps one child fragment
 * into the fragment_tourism_goods container through the host activity's support FragmentManager.
 * getInstance hands out one cached instance. Other code can preselect a tab by setting the static
 * orderIndex, which init and onResume read. showFragment replaces the content and then clicks the
 * matching button, and onViewClicked does the replace for whichever button was clicked. init must
 * fill mFragment before any tab is shown, since both showFragment and onViewClicked index into it.
 */
package com.galtania.xgbus.tourism.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.order.fragment.OrderClosedFragment;
import com.galtania.xgbus.order.fragment.OrderNoPayedFragment;
import com.galtania.xgbus.order.fragment.OrderRefundFragment;
import com.galtania.xgbus.order.fragment.OrderSuccessFragment;
import com.galtania.xgbus.order.fragment.OrderUsedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游商品
 */
public class TourismGoodsFragment extends BaseFragment {

    private static TourismGoodsFragment tourismGoodsFragment;
    /**
     * Tab to open next, 0 to 4 in the order of mFragment, or -1 for none. showFragment resets it
     * to -1 so a later onResume does not reopen the same tab.
     */
    public static int orderIndex = -1;

    /**
     * Creates the fragment only on the first call and returns the same object afterwards,
     * attaching a new empty Bundle as its arguments on every call.
     */
    public static TourismGoodsFragment getInstance() {
        if (tourismGoodsFragment == null) {
            tourismGoodsFragment = new TourismGoodsFragment();
        }
        Bundle bundle = new Bundle();
        tourismGoodsFragment.setArguments(bundle);
        return tourismGoodsFragment;
    }

    List<String> mTitle;
    /**
     * Order matters: indexes 0 to 4 line up with btn_pay, btn_no_used, btn_refund, btn_secessed
     * and btn_closed in showFragment and onViewClicked.
     */
    private List<Fragment> mFragment;

    /**
     * The host activity's manager, not the child manager. It is set in init and again on each
     * click, and cleared in onDestroyView.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.btn_pay)
    RadioButton btn_pay;
    @BindView(R.id.btn_no_used)
    RadioButton btn_no_used;
    @BindView(R.id.btn_refund)
    RadioButton btn_refund;
    @BindView(R.id.btn_secessed)
    RadioButton btn_secessed;
    @BindView(R.id.btn_closed)
    RadioButton btn_closed;
    @BindView(R.id.rg)
    RadioGroup rg;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps a repeated call from reaching unbind a second time, which throws
        // IllegalStateException once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        fragmentManager = null;
    }


    @Override
    protected int setViewId() {
        return R.layout.fragment_tourism_order;
    }


    @Override
    protected void initEvent() {

    }


    @Override
    protected void init() {
        titleText.setText("我的订单");
        // The not-paid tab shown by btn_pay is this instance, a separate object from the
        // OrderNoPayedFragment at index 0 of mFragment.
        noPayFragment = new OrderNoPayedFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mFragment = new ArrayList<>();
        mFragment.add(new OrderNoPayedFragment());
        mFragment.add(new OrderUsedFragment());
        mFragment.add(new OrderRefundFragment());
        mFragment.add(new OrderSuccessFragment());
        mFragment.add(new OrderClosedFragment());
        // With no preset tab the pay button is clicked, so onViewClicked shows noPayFragment. With
        // a preset tab, say 2, showFragment opens the refund tab.
        if (orderIndex == -1) {
            btn_pay.performClick();
        } else {
            showFragment(orderIndex);
        }
        transaction.commit();
        initData();
    }

    private void initData() {
    }


    private void initFragment() {
        mTitle = new ArrayList<String>();
        mTitle.add("待支付");
        mTitle.add("已支付");
        mTitle.add("退款中");
        mTitle.add("交易成功");
        mTitle.add("交易关闭");
        mFragment = new ArrayList<Fragment>();
        mFragment.add(new OrderNoPayedFragment());
        mFragment.add(new OrderUsedFragment());
        mFragment.add(new OrderRefundFragment());
        mFragment.add(new OrderSuccessFragment());
        mFragment.add(new OrderClosedFragment());
    }

    private Fragment temp;
    private OrderNoPayedFragment noPayFragment;

    /**
     * An i outside 0 to 4 makes mFragment.get throw IndexOutOfBoundsException. The button click
     * runs onViewClicked, which commits a second replace for the same tab. For example, i = 3
     * replaces with OrderSuccessFragment, clicks btn_secessed, and onViewClicked replaces with
     * element 3 again. For i = 0 the second replace puts noPayFragment in place of element 0.
     */
    public void showFragment(int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (temp != null) {
            transaction.hide(temp);
        }
        transaction.replace(R.id.fragment_tourism_goods, mFragment.get(i));
        transaction.commit();
        if (i == 0) {
            btn_pay.performClick();
        } else if (i == 1) {
            btn_no_used.performClick();
        } else if (i == 2) {
            btn_refund.performClick();
        } else if (i == 3) {
            btn_secessed.performClick();
        } else if (i == 4) {
            btn_closed.performClick();
        }
        orderIndex = -1;
    }


    @OnClick({R.id.btn_pay, R.id.btn_no_used, R.id.btn_refund, R.id.btn_secessed, R.id.btn_closed, R.id.ll_back})
    public void onViewClicked(View view) {
        // Fetched again on each click instead of relying on the field, which onDestroyView clears.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.btn_pay:
                transaction.replace(R.id.fragment_tourism_goods, noPayFragment);
                break;
            case R.id.btn_no_used:
                transaction.replace(R.id.fragment_tourism_goods, mFragment.get(1));
                break;
            case R.id.btn_refund:
                transaction.replace(R.id.fragment_tourism_goods, mFragment.get(2));
                break;
            case R.id.btn_secessed:
                transaction.replace(R.id.fragment_tourism_goods, mFragment.get(3));
                break;
            case R.id.btn_closed:
                transaction.replace(R.id.fragment_tourism_goods, mFragment.get(4));
                break;
            // Closes the host activity; the transaction is still committed, with no operations in
            // it.
            case R.id.ll_back:
                getActivity().finish();
                break;
        }
        transaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A value left in orderIndex, for example 1 set before this fragment resumes, opens that
        // tab here. A value of -1 leaves the current tab as it is.
        if (orderIndex == -1) return;
        showFragment(orderIndex);
    }
}
