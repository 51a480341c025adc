/*
 * Shows a pager of direct bus routes, one page per route read from the launching Intent, with a
 * row of indicator views whose backgrounds follow the selected page. init sets the title and calls
 * initViewPager, which first runs getData to read the routes, coordinates and station names. It
 * then builds a content page and an indicator for each route in the same loop, so the two lists
 * share indexes. Each page shows walking distances from the optional start and end coordinates to
 * that route's boarding and alighting stops. initLinearLayout adds the indicators with the
 * starting page marked, and the page listener moves the mark as pages are selected.
 */
package com.galtania.xgbus.station.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.NonoBean;
import com.galtania.xgbus.station.adapter.ViewPagerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewChangeLineActivity extends BaseActivity {
    /**
     * Pages handed to the adapter; entry i describes route i of loadMLRDataList.
     */
    List<View> viewPagerContentList = new ArrayList<>();//activity_new_vp_change_line的集合
    /**
     * Filled in the same loop iteration as the matching page, so index i here matches page i of
     * viewPagerContentList.
     */
    List<View> viewPagerTitleList = new ArrayList<>();//view_pager_item_four_three_iv的集合
    Unbinder unbinder;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.ll_iv_content)
    LinearLayout llIvContent;
    @BindView(R.id.title_text)
    TextView titleText;
    private String startLon;
    private String startLat;
    private String endLat;
    private String endLon;
    /**
     * Reassigned for each page in initViewPager, so after the loop it holds the last page's view.
     */
    private android.widget.TextView tv_start;
    private android.widget.TextView tv_end;
    /**
     * Set in getLatLng only when both start coordinates arrived; when it is null, initViewPager
     * counts the walk to the first stop as zero.
     */
    private LatLng latLngStart;
    private LatLng latLngEnd;
    private String startstation;
    private String endstation;
    private List<NonoBean.JsondataBean> loadMLRDataList;
    /**
     * Index of the page shown first, from the Intent extra "position" with 0 as the default;
     * initLinearLayout also uses it to pick the indicator to mark.
     */
    private int position = 0;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setViewId() {
        return R.layout.activity_new_change_line;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        titleText.setText("线路查询");
        initViewPager();
    }

    private void initViewPager() {
        // getData must run first, because the loop below reads loadMLRDataList, the station names
        // and the two LatLng fields it fills.
        getData();
        for (int i = 0; i < loadMLRDataList.size(); i++) {
            View view = View.inflate(this, R.layout.activity_new_vp_change_line, null);
            TextView tv_lineNo = view.findViewById(R.id.tv_lineNo);
            TextView tv_play = view.findViewById(R.id.tv_play);
            tv_start = view.findViewById(R.id.tv_start);
            TextView tv_stepstart = view.findViewById(R.id.tv_stepstart);

            TextView tv_changebus = view.findViewById(R.id.tv_changebus);
            TextView tv_changestart = view.findViewById(R.id.tv_changestart);
            TextView tv_changeend = view.findViewById(R.id.tv_changeend);
            TextView tv_stepend = view.findViewById(R.id.tv_stepend);
            tv_end = view.findViewById(R.id.tv_end);
            tv_lineNo.setText(loadMLRDataList.get(i).getLine_No()+"路");
            // The fare string is shown as given, without parsing, in the summary text.
            String busprice = loadMLRDataList.get(i).getBusprice();
            tv_start.setText(startstation);
            tv_end.setText(endstation);
            viewPagerContentList.add(view);//将activity_new_vp_change_line添加到集合中
            View titleView = View.inflate(this, R.layout.view_pager_item_four_three_iv, null);
            viewPagerTitleList.add(titleView);//将view_pager_item_four_three_iv添加到集合中
            NonoBean.JsondataBean jsondataBean = loadMLRDataList.get(i);
            tv_changestart.setText(jsondataBean.getStartStop());//上车站点
            tv_changeend.setText(jsondataBean.getEndStop());//下车站点
            tv_changebus.setText(jsondataBean.getLine_No() + "路(开往" + jsondataBean.getLine_direction() + "方向)");//多少路开往哪个方向
            // Double.parseDouble throws NumberFormatException on a non-numeric string, so every
            // route needs numeric boarding and alighting coordinates.
            LatLng latLngEnd1 = new LatLng(Double.parseDouble(jsondataBean.getEndStoplat()), Double.parseDouble(jsondataBean.getEndStoplon()));
            LatLng latLngStart1 = new LatLng(Double.parseDouble(jsondataBean.getSstoplat()), Double.parseDouble(jsondataBean.getSstoplon()));
            if (latLngStart != null) {
                // calculateLineDistance gives a straight-line distance in metres as a float, and
                // the int cast truncates: 0.7 m becomes 0, so the step reads as boarding at the
                // stop, while 152.9 m shows as 152米.
                int startDist = (int) AMapUtils.calculateLineDistance(latLngStart, latLngStart1);
                int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd, latLngEnd1);
                // The summary adds both walks; for example, 120 m to the boarding stop plus 80 m
                // from the alighting stop gives 步行200米.
                tv_play.setText("步行" + (startDist + endDist) + "米，乘坐" + jsondataBean.getStrstationCount() + "站，票价" + busprice + "块");

                if (startDist == 0) {
                    tv_stepstart.setText("站点上车");
                } else {
                    tv_stepstart.setText("步行" + startDist + "米");
                }
                if (endDist == 0) {
                    tv_stepend.setText("站点下车");
                } else {
                    tv_stepend.setText("步行" + endDist + "米");
                }
            } else {

                // With no origin, the walk to the first stop counts as zero; if a destination is
                // known, the lines below replace this text with the destination walk alone.
                tv_play.setText("步行0米，乘坐" + jsondataBean.getStrstationCount() + "站，票价" + busprice + "块");
                tv_stepstart.setText("站点上车");
                tv_stepend.setText("站点下车");
                if (latLngEnd != null) {
                    int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd, latLngEnd1);
                    tv_play.setText("步行" + endDist + "米，乘坐" + jsondataBean.getStrstationCount() + "站，票价" + busprice + "块");
                    tv_stepstart.setText("站点上车");
                    if (endDist == 0) {
                        tv_stepend.setText("站点下车");
                    } else {
                        tv_stepend.setText("步行" + endDist + "米");
                    }
                }

            }

        }
        // Runs after the loop so every indicator exists; it also reads position, which getData has
        // set.
        initLinearLayout();
        ViewPagerViewAdapter viewPagerViewAdapter = new ViewPagerViewAdapter(viewPagerContentList);
        viewpager.setAdapter(viewPagerViewAdapter);
        // Called after setAdapter because ViewPager cannot move to a page before it has an adapter
        // with pages.
        viewpager.setCurrentItem(position);//跳到第几页
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The parameter position shadows the field of the same name, so the field keeps the
            // index of the page shown first.
            @Override
            public void onPageSelected(int position) {
                //当选中第几页的时候，将按钮的背景改变，使其他页面的背景恢复默认，只改变position左右两边页面就行
                if (position == viewPagerTitleList.size() - 1) {//在最后一页
                    viewPagerTitleList.get(position - 1).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_bai);
                } else if (position == 0) {//在第一页
                    viewPagerTitleList.get(position + 1).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_bai);
                } else {//在中间的页面
                    viewPagerTitleList.get(position - 1).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_bai);
                    viewPagerTitleList.get(position + 1).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_bai);
                }
                viewPagerTitleList.get(position).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_hui); //改变当前选中页面的背景

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds each LatLng with latitude first. A point is created only when both of its strings are
     * present; otherwise its field stays null. Non-numeric strings make parseDouble throw.
     */
    private void getLatLng() {
        //经纬度都不为null才能创建latLng
        if (startLon != null && startLat != null) {
            latLngStart = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLon));
        }
        if (endLat != null && endLon != null) {
            latLngEnd = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon));
        }
    }

    /*
    * 获取接口传进来的Intent传递的值
    * */
    private void getData() {
        // The route list arrives as a Serializable under "key" and is cast without a check; the
        // string extras are null when they are absent.
        loadMLRDataList = (List<NonoBean.JsondataBean>) getIntent().getSerializableExtra("key");
        startLat = getIntent().getStringExtra("startLat");
        startLon = getIntent().getStringExtra("startLon");
        endLat = getIntent().getStringExtra("endLat");
        endLon = getIntent().getStringExtra("endLon");
        startstation = getIntent().getStringExtra("startstation");
        endstation = getIntent().getStringExtra("endstation");
        //由点击上个页面传递过来的条目position确定切换到哪个条目
        position = getIntent().getIntExtra("position", 0);
        //创建latLng
        getLatLng();
    }

    /**
     * Adds every indicator to llIvContent in list order; the one at index position gets the
     * selected drawable and the rest get the plain one.
     */
    private void initLinearLayout() {
        for (int i = 0; i < viewPagerTitleList.size(); i++) {
            if (i == position) {//当前条目背景设置成选中的样式
                viewPagerTitleList.get(i).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_hui);
                llIvContent.addView(viewPagerTitleList.get(i));//添加到布局中
            } else {
                viewPagerTitleList.get(i).findViewById(R.id.ll_iv).setBackgroundResource(R.drawable.yuan_jiao_select_iv_bai);
                llIvContent.addView(viewPagerTitleList.get(i));//添加到布局中
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        // Closes this screen when ll_back is clicked.
        finish();
    }
}
