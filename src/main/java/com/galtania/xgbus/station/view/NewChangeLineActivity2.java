/*
 * Shows a pager of transfer routes read from the launching Intent: each route is a ride on one
 * line, a change at a shared stop and a ride on a second line. initViewPager first runs getData
 * for the routes, coordinates and station names. It then builds a content page and an indicator
 * per route in the same loop, so both lists share indexes. Each page gets a line label styled with
 * spans, both legs' stops and directions, a fare summed from the two legs and walking distances
 * from the optional start and end points. initLinearLayout adds the indicators with the starting
 * page marked, and the page listener moves the mark on each selection.
 */
package com.galtania.xgbus.station.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.galtania.xgbus.bean.ChangeBean;
import com.galtania.xgbus.station.adapter.ViewPagerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewChangeLineActivity2 extends BaseActivity {
    /**
     * Pages for the adapter; page i describes route i of loadMLRDataList.
     */
    List<View> viewPagerContentList = new ArrayList<>();
    /**
     * Indicators are added in the same iteration as their page, so their indexes match
     * viewPagerContentList.
     */
    List<View> viewPagerTitleList = new ArrayList<>();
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
    private android.widget.TextView tv_start;
    private android.widget.TextView tv_end;
    /**
     * Set in getLatLng only when both start strings arrived; when it is null, the summary counts
     * no walk to the first stop.
     */
    private LatLng latLngStart;
    private LatLng latLngEnd;
    private String startstation;
    private String endstation;
    private List<ChangeBean.JsondataBean> loadMLRDataList;
    /**
     * Page shown first, from the Intent extra "position" with 0 as the default; initLinearLayout
     * marks its indicator.
     */
    private int current = 0;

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
        // getData must come first, because the loop reads the route list, the station names and
        // the LatLng fields it fills.
        getData();
        for (int i = 0; i < loadMLRDataList.size(); i++) {
            ChangeBean.JsondataBean jsondataBean = loadMLRDataList.get(i);
            View view = View.inflate(this, R.layout.activity_new_vp_change_line2, null);
            TextView tv_lineNo = view.findViewById(R.id.tv_lineNo);
            TextView tv_play = view.findViewById(R.id.tv_play);
            tv_start = view.findViewById(R.id.tv_start);
            TextView tv_stepstart = view.findViewById(R.id.tv_stepstart);

            TextView tv_changebus1 = view.findViewById(R.id.tv_changebus1);
            TextView tv_changestart1 = view.findViewById(R.id.tv_changestart1);
            TextView tv_changeend1 = view.findViewById(R.id.tv_changeend1);
            TextView tv_stepchenge = view.findViewById(R.id.tv_stepchenge);

            TextView tv_changebus2 = view.findViewById(R.id.tv_changebus2);
            TextView tv_changestart2 = view.findViewById(R.id.tv_changestart2);
            TextView tv_changeend2 = view.findViewById(R.id.tv_changeend2);
            TextView tv_stepend = view.findViewById(R.id.tv_stepend);
            tv_end = view.findViewById(R.id.tv_end);
            tv_start.setText(startstation);
            tv_end.setText(endstation);
            viewPagerContentList.add(view);//将activity_new_vp_change_line2添加到集合中
            View titleView = View.inflate(this, R.layout.view_pager_item_four_three_iv, null);
            viewPagerTitleList.add(titleView);//将view_pager_item_four_three_iv添加到集合中
            // Integer.parseInt throws NumberFormatException if the stop count is not a whole
            // number.
            int strstationCount = Integer.parseInt(jsondataBean.getSstopCount());//乘坐的站点

            String busprice_one = jsondataBean.getBusprice_one();//第一次乘坐的价格
            String busprice_two = jsondataBean.getBusprice_two();//第二次乘坐的价格
            // For example, first line "5" and second line "12" give "5路⇀12路". indexOf finds the
            // arrow at index 2, so both spans cover index 2 up to 3, greying the arrow and drawing
            // it 1.5 times larger.
            String sLine_No_arrow = jsondataBean.getSLine_No() + "路⇀" + jsondataBean.getCLine_No() + "路";
            int index1 = sLine_No_arrow.indexOf("⇀");
            SpannableString spannableString = new SpannableString(sLine_No_arrow);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#757575"));
            spannableString.setSpan(colorSpan, index1, index1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
            spannableString.setSpan(relativeSizeSpan, index1, index1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_lineNo.setText(spannableString);//N路⇀M路

            // Boarding and alighting stop coordinates for this route; non-numeric strings make
            // parseDouble throw.
            LatLng latLngEnd1 = new LatLng(Double.parseDouble(jsondataBean.getEndStoplat()), Double.parseDouble(jsondataBean.getEndStoplon()));
            LatLng latLngStart1 = new LatLng(Double.parseDouble(jsondataBean.getSstoplat()), Double.parseDouble(jsondataBean.getSstoplon()));
            // 价格为区间（如“1-2”）时取上限
            double totalPrice;
            // For example, busprice_one "1-2" and busprice_two "1" give 2.0 + 1.0 = 3.0. The
            // summary prints this as 3.0块 because a double is concatenated. A price with no dash
            // must be a plain number, or parseDouble throws.
            if (busprice_one.contains("-")) {
                totalPrice = Double.parseDouble(busprice_one.split("-")[1]);
            } else {
                totalPrice = Double.parseDouble(busprice_one);
            }
            if (busprice_two.contains("-")) {
                totalPrice += Double.parseDouble(busprice_two.split("-")[1]);
            } else {
                totalPrice += Double.parseDouble(busprice_two);
            }
            if (latLngStart != null) {
                LatLng latLngStart1_up = new LatLng(Double.parseDouble(jsondataBean.getSstoplat()), Double.parseDouble(jsondataBean.getSstoplon()));
                LatLng latLngStart1_down = new LatLng(Double.parseDouble(jsondataBean.getEndStoplat()), Double.parseDouble(jsondataBean.getEndStoplon()));
                // calculateLineDistance returns a straight-line distance in metres as a float, and
                // the int cast truncates: 0.6 m becomes 0 and reads as boarding at the stop.
                int startDist = (int) AMapUtils.calculateLineDistance(latLngStart, latLngStart1_up);
                int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd, latLngStart1_down);

                // Adds both walks; for example, 90 m plus 60 m gives 步行150米.
                tv_play.setText("步行" + (startDist + endDist) + "米，乘坐" + strstationCount + "站，票价" + totalPrice + "块");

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

                tv_play.setText("步行0米，乘坐" + strstationCount + "站，票价" + "2" + "块");
                tv_stepstart.setText("站点上车");
            }
            // First leg: the first line and its direction, from the boarding stop to Cstop.
            tv_changebus1.setText(jsondataBean.getSLine_No() + "路(开往" + jsondataBean.getS_Linedirection() + "方向)");
            tv_changestart1.setText(jsondataBean.getStartStop());
            tv_changeend1.setText(jsondataBean.getCstop());

            // The first leg ends and the second begins at the same Cstop, so the change is
            // labelled as within one stop, with no walk.
            tv_stepchenge.setText("同站换乘");

            // Second leg: the second line and its direction, from Cstop to the alighting stop.
            tv_changebus2.setText(jsondataBean.getCLine_No() + "路(开往" + jsondataBean.getE_Linedirection() + "方向)");
            tv_changestart2.setText(jsondataBean.getCstop());
            tv_changeend2.setText(jsondataBean.getEndStop());

            // With a destination, the summary and tv_stepend come from the walk off the alighting
            // stop alone; the block below writes both again.
            if (latLngEnd != null) {

                LatLng latLngStart1_down = new LatLng(Double.parseDouble(jsondataBean.getEndStoplat()), Double.parseDouble(jsondataBean.getEndStoplon()));
                int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd, latLngStart1_down);
                tv_play.setText("步行" + endDist + "米，乘坐" + strstationCount + "站，票价" + totalPrice + "块");
                if (endDist == 0) {
                    tv_stepend.setText("站点下车");
                } else {
                    tv_stepend.setText("步行" + endDist + "米");
                }
            }

             // Both branches write tv_play, tv_stepstart and tv_stepend, so this block sets what
             // the page shows for the summary and the first step. With an origin, the two walks
             // are summed: 0 m and 45 m give 步行45米, and the first step reads as boarding at the
             // stop.
             if (latLngStart!=null){
                 int startDist = (int) AMapUtils.calculateLineDistance(latLngStart,latLngStart1);
                 int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd,latLngEnd1);

                 tv_play.setText("步行" + (startDist + endDist) + "米，乘坐" + strstationCount + "站，票价" + totalPrice + "块");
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
             }else {
                 // Without an origin, the summary counts only the destination walk and the summed
                 // total.
                 int endDist = latLngEnd != null ? (int) AMapUtils.calculateLineDistance(latLngEnd, latLngEnd1) : 0;
                 tv_play.setText("步行" + endDist + "米，乘坐" + strstationCount + "站，票价"  + totalPrice + "块");
                 tv_stepstart.setText("站点上车");
                 tv_stepend.setText("站点下车");

             }



           // When a destination is known, tv_stepend is set once more from the walk off the
           // alighting stop; 0 m reads as getting off at the stop.
           if (latLngEnd!=null){
               int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd,latLngEnd1);
               if (endDist == 0) {
                   tv_stepend.setText("站点下车");
               } else {
                   tv_stepend.setText("步行" + endDist + "米");
               }
           }else {
               int endDist = (int) AMapUtils.calculateLineDistance(latLngEnd,latLngEnd1);
               if (endDist == 0) {
                   tv_stepend.setText("站点下车");
               } else {
                   tv_stepend.setText("步行" + endDist + "米");
               }
           }

        }
        // Runs after the loop so every indicator exists; it also reads current, which getData has
        // set.
        initLinearLayout();
        ViewPagerViewAdapter viewPagerViewAdapter = new ViewPagerViewAdapter(viewPagerContentList);
        viewpager.setAdapter(viewPagerViewAdapter);
        // Follows setAdapter because ViewPager cannot move to a page before it has an adapter with
        // pages.
        viewpager.setCurrentItem(current);//跳到第几页
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The selected indicator gets yuan_jiao_select_iv_hui here, as initLinearLayout marks the
            // first-shown page.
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
     * Builds each point with latitude first, and only when both of its strings are present; a
     * point left null selects the zero-walk branches in initViewPager. Non-numeric strings make
     * parseDouble throw.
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
        // The routes arrive as a Serializable under "key" and are cast without a check to the
        // transfer bean list; the string extras are null when absent.
        loadMLRDataList = (List<ChangeBean.JsondataBean>) getIntent().getSerializableExtra("key");
        startLat = getIntent().getStringExtra("startLat");
        startLon = getIntent().getStringExtra("startLon");
        endLat = getIntent().getStringExtra("endLat");
        endLon = getIntent().getStringExtra("endLon");
        startstation = getIntent().getStringExtra("startstation");
        endstation = getIntent().getStringExtra("endstation");
        //由点击上个页面传递过来的条目position确定切换到哪个条目
        current = getIntent().getIntExtra("position", 0);
        //创建latLng
        getLatLng();
    }

    /**
     * Adds the indicators to llIvContent in list order; index current gets the selected drawable
     * and the rest get the plain one.
     */
    private void initLinearLayout() {
        for (int i = 0; i < viewPagerTitleList.size(); i++) {
            if (i == current) {//当前条目背景设置成选中的样式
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
