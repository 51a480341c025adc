/*
 * Fills each bus line row of a BaseQuickAdapter list and picks which timetable to show from
 * today's date. From May 1 through October 1 inclusive it shows the regular first and last times;
 * on other days it shows the winter ones. The Date fields are overwritten on every convert call.
 */
package com.galtania.xgbus.line.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.LineListBeanNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshAdapter extends BaseQuickAdapter<LineListBeanNew.JsondataBean, BaseViewHolder> {
    private boolean stationflag;
    private int i = 0;

    //要取两个时间点，分别是夏季时间和冬季时间
    private Date cur;//当前时间
    private Date daystart;//五一
    private Date daysend;//十一

    public PullToRefreshAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineListBeanNew.JsondataBean jsondataBean) {
        if (jsondataBean != null) {

            String start=jsondataBean.getStartStation_Name();

            helper.setText(R.id.tv_num, jsondataBean.getLine_No() + "路");
            helper.setText(R.id.tv_total1, "(共" + jsondataBean.getStationCount() + "站)");
            helper.setText(R.id.tv_station1, start + "-" + jsondataBean.getEndStation_Name());


            // Formatting today as month and day and parsing it back drops the year, so all three
            // dates fall in the same default year and compare by month and day only.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");//获取月日
            Date currentTime = new Date(System.currentTimeMillis());//获取当前时间
            String currenttime = sdf.format(currentTime);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");//设置要匹配的日期是几月几号


            try {
                cur = sdf2.parse(currenttime);//当前时间
                daystart = sdf2.parse("05-01");//五一
                daysend = sdf2.parse("10-01");//十一

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both ends are inclusive: 10-01 parses equal to daysend and still shows getFirstTime,
            // while 10-02 comes after it and shows the winter times, and 04-30 comes before
            // daystart and also gets the winter times.
            if ((cur.equals(daystart) || cur.after(daystart)) && (cur.equals(daysend) || cur.before(daysend))) {

                //当前日期在5月1日至10月1日之间（含），显示夏季时间
                helper.setText(R.id.tv_first1, jsondataBean.getFirstTime());
                helper.setText(R.id.tv_end1, jsondataBean.getLastTime());
            } else {
                helper.setText(R.id.tv_first1, jsondataBean.getFirstTime_winter());
                helper.setText(R.id.tv_end1, jsondataBean.getLastTime_winter());
            }
        }
    }

}
