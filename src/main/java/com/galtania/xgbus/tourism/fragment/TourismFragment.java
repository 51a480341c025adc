/*
 * Hosts the tourism screen: a collapsing app bar with a coupon banner on top, and four tab pages
 * swapped into one container below. Two radio groups show the same four tabs: rg_1 is visible
 * while the bar is expanded, and rg_2 plus a title while it is collapsed. Every tab click goes
 * through onViewClicked, which keeps both groups, the rg_1 background and the title in step before
 * it replaces the page. The static TourisFraIndex lets other code preselect a tab; init or
 * onResume applies it and then resets it to -1. Banner data comes from CouponDao, is passed to the
 * handler as message 1, and becomes a list of image URLs; clicking a banner opens
 * GetCouponActivity.
 */
package com.galtania.xgbus.tourism.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CouponListBean;
import com.galtania.xgbus.coupon.dao.CouponDao;
import com.galtania.xgbus.coupon.view.GetCouponActivity;
import com.galtania.xgbus.tourism.view.AppBarStateChangeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TourismFragment extends BaseFragment implements OnBannerListener {
    /**
     * Held statically, so every getInstance call returns this same object.
     */
    private static TourismFragment tourismFragment;
    Unbinder unbinder;
    @BindView(R.id.AppFragment_Toolbar)
    Toolbar AppToolbar;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppCollapsingToolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_introduce)
    RadioButton btnIntroduce;
    @BindView(R.id.btn_introduce1)
    RadioButton btnIntroduce1;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private FragmentManager fragmentManager;
    private BusIntroduceFragment busIntroduceFragment;
    private BusCharteredFragment busCharteredFragment;
    private CustomizedFragment customizedFragment;
    private ServiceFragment serviceFragment;
    /**
     * Tab to preselect, from 0 to 3 in fragmentList, titleList and imageTab order; -1 means none.
     * Because it is public and static it can be set before the fragment shows, and whichever of
     * init or onResume sees it first applies it and resets it to -1, so the choice takes effect
     * once.
     */
    public static int TourisFraIndex = -1;
    private Fragment temp;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Backgrounds for rg_1, indexed by tab position in the same order as fragmentList.
     */
    private final int[] imageTab = {R.drawable.tag_1, R.drawable.tag_2, R.drawable.tag_3, R.drawable.tag_4};
    private ArrayList<ImageView> imageViews;
    private int prePosition = 0;
    /**
     * Last coupon list received; OnBannerClick relies on its jsondata order matching the order of
     * the banner images.
     */
    private CouponListBean bannerBean;
    private List<String> images;
    private boolean isDragging = false;
    private AlertDialog giftDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreashBanner();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Creates the instance on the first call only, but every call gives it a fresh empty Bundle as
     * arguments.
     */
    public static TourismFragment getInstance() {
        if (tourismFragment == null) {
            tourismFragment = new TourismFragment();
        }
        Bundle bundle = new Bundle();
        tourismFragment.setArguments(bundle);
        return tourismFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout named by setViewId; binding fills the @BindView
        // fields and wires the clicks, and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Builds the four tab pages in a fixed order that must match titleList, imageTab and the child
     * order of both radio groups. It then shows either the first tab or the one given by
     * TourisFraIndex.
     */
    @Override
    protected void init() {
        images = new ArrayList<>();
        busIntroduceFragment = new BusIntroduceFragment();
        busCharteredFragment = new BusCharteredFragment();
        customizedFragment = new CustomizedFragment();
        serviceFragment = new ServiceFragment();
        // The activity's manager is used, so the tab pages go into the activity's
        // R.id.fragment_home container and are not children of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentList = new ArrayList<>();
        fragmentList.add(busIntroduceFragment);
        fragmentList.add(busCharteredFragment);
        fragmentList.add(customizedFragment);
        fragmentList.add(serviceFragment);
        titleList = new ArrayList<>();
        titleList.add("巴士介绍");
        titleList.add("包车业务");
        titleList.add("定制专线");
        titleList.add("旅游服务");
        if (TourisFraIndex == -1) {
            // Each performClick goes to the bound click listener and from there to onViewClicked,
            // which sets both groups, the background and the title for the first tab.
            btnIntroduce.performClick();
            btnIntroduce1.performClick();
            transaction.replace(R.id.fragment_home, busIntroduceFragment);
            title_text.setText(titleList.get(0));
            rg_1.setBackgroundResource(R.drawable.tag_1);
        } else {
            // Selects by child position, so TourisFraIndex must be a valid index in both groups;
            // with 2, the third button of each group is checked and customizedFragment fills the
            // container.
            rg_1.check(rg_1.getChildAt(TourisFraIndex).getId());
            rg_2.check(rg_2.getChildAt(TourisFraIndex).getId());
            title_text.setText(titleList.get(TourisFraIndex));
            transaction.replace(R.id.fragment_home, fragmentList.get(TourisFraIndex));
            rg_1.setBackgroundResource(imageTab[TourisFraIndex]);
            // Consumed here, so onResume sees -1 and leaves the tab as set.
            TourisFraIndex = -1;
        }
        transaction.commit();
        // The title starts hidden; initEvent shows it only when the app bar reports COLLAPSED.
        title_text.setVisibility(View.GONE);

        initData();
    }

    /**
     * On success, stores the bean and posts message 1. On failure, casts the message to String and
     * shows it as a long toast.
     */
    private void initData() {
        CouponDao.getInstance().getTravelCouponList(getActivity(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                bannerBean = (CouponListBean) data;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail(Object msg) {
                Toast.makeText(getActivity(), (String) msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the URL list from bannerBean in list order, and returns early if the views are
     * already unbound (banner null). An empty list leaves a fixed fallback drawable on the banner
     * instead of starting it.
     */
    private void refreashBanner() {
        if (banner == null) return;
        // Cleared first, so a repeated load does not add to the previous URLs.
        images.clear();

        List<CouponListBean.JsondataBean> lists = bannerBean.getJsondata();
        for (int i = 0; i < lists.size(); i++) {
            String imageUrl = lists.get(i).getActivity_photo();
            images.add(imageUrl);
        }
        if (images != null && images.size() > 0) {
            setBanner(images);
        } else {
            banner.setBackgroundResource(R.drawable.b);
        }
    }

    /**
     * Each tab's pair of buttons, for example btn_chartered in rg_1 and btn_chartered1 in rg_2,
     * shares one case. Whichever group is visible, both groups end up on the same tab, and the
     * background and title follow. For ll_back or any other id the transaction is committed empty.
     */
    @OnClick({R.id.ll_back, R.id.btn_introduce, R.id.btn_introduce1, R.id.btn_chartered,
            R.id.btn_chartered1, R.id.btn_customized_line, R.id.btn_customized_line1,
            R.id.btn_service, R.id.btn_service1})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.btn_introduce:
            case R.id.btn_introduce1:
                rg_1.setBackgroundResource(R.drawable.tag_1);
                rg_1.check(R.id.btn_introduce);
                rg_2.check(R.id.btn_introduce1);
                transaction.replace(R.id.fragment_home, busIntroduceFragment);
                title_text.setText("巴士介绍");
                break;
            case R.id.btn_chartered:
            case R.id.btn_chartered1:
                rg_1.setBackgroundResource(R.drawable.tag_2);
                rg_1.check(R.id.btn_chartered);
                rg_2.check(R.id.btn_chartered1);
                transaction.replace(R.id.fragment_home, busCharteredFragment);
                title_text.setText("包车业务");
                break;
            case R.id.btn_customized_line:
            case R.id.btn_customized_line1:
                rg_1.setBackgroundResource(R.drawable.tag_3);
                rg_1.check(R.id.btn_customized_line);
                rg_2.check(R.id.btn_customized_line1);
                transaction.replace(R.id.fragment_home, customizedFragment);
                title_text.setText("定制专线");
                break;
            case R.id.btn_service:
            case R.id.btn_service1:
                rg_1.setBackgroundResource(R.drawable.tag_4);
                rg_1.check(R.id.btn_service);
                rg_2.check(R.id.btn_service1);
                transaction.replace(R.id.fragment_home, serviceFragment);
                title_text.setText("旅游服务");
                break;
            case R.id.ll_back:
                // ll_back closes the host activity.
                getActivity().finish();
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 设置Banner
     */
    private void setBanner(List<String> images) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则没有轮播效果）
        banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * position indexes jsondata directly, which works because images was built from that list in
     * the same order; the matching activity id is passed to GetCouponActivity under the key
     * activity_id.
     */
    @Override
    public void OnBannerClick(int position) {
        String ActivityId = bannerBean.getJsondata().get(position).getActivity_id();
        Intent intent = new Intent(getActivity(), GetCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", ActivityId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Lets the banner load each entry, here a URL string from images, through Glide.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * EXPANDED shows rg_1 with a transparent scrim; COLLAPSED shows rg_2 and the title over a
     * solid scrim colour. Any other state acts like expanded but also hides the title. Visibility
     * is set first, then 800 ms fades run.
     */
    @Override
    protected void initEvent() {
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    rg_1.setVisibility(View.VISIBLE);
                    rg_2.setVisibility(View.GONE);
                    ShowAnimation(rg_1, 800);
                    HideAnimation(rg_2, 800);
                    AppCollapsingToolbar.setContentScrimColor(Color.parseColor("#00000000"));
                } else if (state == State.COLLAPSED) {
                    title_text.setVisibility(View.VISIBLE);
                    rg_2.setVisibility(View.VISIBLE);
                    rg_1.setVisibility(View.GONE);
                    ShowAnimation(rg_2, 800);
                    ShowAnimation(title_text, 800);
                    HideAnimation(rg_1, 800);
                    AppCollapsingToolbar.setContentScrimColor(Color.parseColor("#007bdb"));
                } else {
                    title_text.setVisibility(View.GONE);
                    rg_1.setVisibility(View.VISIBLE);
                    rg_2.setVisibility(View.GONE);
                    ShowAnimation(rg_1, 800);
                    HideAnimation(rg_2, 800);
                    HideAnimation(title_text, 800);
                    AppCollapsingToolbar.setContentScrimColor(Color.parseColor("#00000000"));
                }
            }
        });
    }

    //透明动画
    private void HideAnimation(View view, long duration) {
        // Fades from opaque to invisible; setFillAfter keeps the end alpha. setAnimation only
        // attaches the animation, so it runs when the view next draws.
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.setAnimation(animation);
    }

    /**
     * The reverse of HideAnimation: fades from 0 to full alpha over duration milliseconds.
     */
    private void ShowAnimation(View view, long duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        view.setAnimation(animation);
    }

    /**
     * Replaces the container content with the page at index i, which must be 0 to 3; onResume uses
     * it for a preselection set after init has run.
     */
    private void showFragment(int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (temp != null) {
            transaction.hide(temp);
        }
        transaction.replace(R.id.fragment_home, fragmentList.get(i));
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // restart the banner that onPause stopped
        banner.startAutoPlay();
        // Applies a pending TourisFraIndex the same way init does, then clears it.
        if (TourisFraIndex == -1) return;
        showFragment(TourisFraIndex);
        rg_1.check(rg_1.getChildAt(TourisFraIndex).getId());
        rg_2.check(rg_2.getChildAt(TourisFraIndex).getId());
        title_text.setText(titleList.get(TourisFraIndex));
        rg_1.setBackgroundResource(imageTab[TourisFraIndex]);
        TourisFraIndex = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused; onResume starts it again.
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so the reference is dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending message 1, so refreashBanner cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Layout that the base class inflates in onCreateView.
     */
    @Override
    protected int setViewId() {
        return R.layout.fragment_tourism;
    }
}
