/*
 * Shows the "my" page: a title, an avatar and a user name read from strings saved through
 * SystemUtil, plus entries for evaluations, coupons and the profile row. init, onResume and
 * onActivityResult each repeat the same header refresh, so it is redrawn after creation, on every
 * resume and after returning from another activity. The evaluation, coupon and profile entries
 * need a non-empty memberID. Without one they open LoginActivity with request code 1, and that
 * result is also passed to UMShareAPI. The header treats a non-null MobilePhone as signed in,
 * while the click checks use memberID.
 */
package com.galtania.xgbus.tourism.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.coupon.view.CouponActivity;
import com.galtania.xgbus.evaluate.view.EvaluateActivity;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.XCRoundImageView;
import com.umeng.socialize.UMShareAPI;

/**
 * 我的
 */
public class TourismMyselfFragment extends BaseFragment {

    /**
     * One cached instance returned by getInstance, which attaches a new empty Bundle as arguments
     * on every call.
     */
    private static TourismMyselfFragment tourismMyselfFragment;

    public static TourismMyselfFragment getInstance() {
        if (tourismMyselfFragment == null) {
            tourismMyselfFragment = new TourismMyselfFragment();
        }
        Bundle bundle = new Bundle();
        tourismMyselfFragment.setArguments(bundle);
        return tourismMyselfFragment;
    }

    /**
     * Set in init; onViewClicked begins its transaction from this field.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv_logo)
    XCRoundImageView ivIcon;
    @BindView(R.id.tv_login)
    TextView tvLogin;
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
        unbinder.unbind();
        fragmentManager = null;
    }


    @Override
    protected int setViewId() {
        return R.layout.fragment_tourism_myself;
    }


    @Override
    protected void initEvent() {

    }


    @Override
    protected void init() {
        title_text.setText("我的");
        // Icon choice: a value containing "http" is loaded as a full address, and one containing
        // "default" shows the bundled photo drawable. Any other value is appended to a fixed base
        // address, so "a/1.png" becomes that base followed by "a/1.png". An empty or null icon
        // leaves the image untouched while the name is still set.
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://static.example:456/" + icon).asBitmap().into(ivIcon);
                }
            }
            // A null name leaves the text empty, since TextView shows null as empty text.
            tvLogin.setText(name);
        } else {
            // No saved MobilePhone: the default photo and the not-signed-in label are shown.
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
        }
        fragmentManager = getActivity().getSupportFragmentManager();
        // The transaction is begun and committed with no operations.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.commit();
        initData();
    }

    private void initData() {
    }

    @OnClick({R.id.ll_back, R.id.iv_tag_evaluate, R.id.iv_tag_coupon, R.id.ll_myself})
    public void onViewClicked(View view) {
        // Relies on fragmentManager having been set by init; no branch adds an operation to this
        // transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.iv_tag_evaluate:
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    // Request code 1 marks the login launch. onActivityResult does not check it
                    // and refreshes the header for any result.
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                } else {
                    startActivity(new Intent(getActivity(), EvaluateActivity.class));
                }
                break;
            case R.id.iv_tag_coupon:
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                } else {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                break;
            case R.id.ll_myself:
                // A signed-in user tapping this row gets no action.
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                }
                break;
        }
        transaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so its share or sign-in callbacks receive it, then
        // redraws the header with whatever the login saved.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://static.example:456/" + icon).asBitmap().into(ivIcon);
                }
            }
            tvLogin.setText(name);
        } else {
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a name or icon saved on other screens appears when this page
        // returns.
        if (SystemUtil.getSharedString("MobilePhone") != null) {
            String icon = SystemUtil.getSharedString("icon");
            String name = SystemUtil.getSharedString("name");
            if (!TextUtils.isEmpty(icon)) {
                if (icon.contains("http")) {
                    Glide.with(getActivity()).load(icon).asBitmap().into(ivIcon);
                } else if (icon.contains("default")) {
                    Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
                } else {
                    Glide.with(getActivity()).load("https://static.example:456/" + icon).asBitmap().into(ivIcon);
                }
            }
            tvLogin.setText(name);
        } else {
            Glide.with(getActivity()).load(R.drawable.photo).asBitmap().into(ivIcon);
            tvLogin.setText("未登录");
        }
    }
}
