/*
 * Lets a user look up a custom tourism line by start place, end place and date, send a suggestion
 * when none fits, and browse past customized cases. Place choices come from init data cached as
 * JSON, which lineInit parses again on every click. The pickers store the chosen row numbers in
 * start and end. query turns those row numbers back into place ids from the same lists, so the
 * picker items and the cached lists must keep the same order. The chosen date is read back from
 * tv_date's text.
 */
package com.galtania.xgbus.tourism.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CustomCastListBean;
import com.galtania.xgbus.bean.CustomLineBean;
import com.galtania.xgbus.bean.TravelLineBusInitBean;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tourism.adapter.CustomizeRefreshAdapter;
import com.galtania.xgbus.tourism.adapter.CustomizedAdapter;
import com.galtania.xgbus.tourism.dao.IntroduceDao;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制专线：从缓存的专线初始数据（tourismcustomlinedata）选出发地、目的地和日期查询专线，
 * 没有合适的线路可提交建议；下方是定制案例列表。
 */
public class CustomizedFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Number of cases, sent as text to the case-list request.
     */
    private static final String CASE_NUMBER = "10";
    private TextView tv_start, tv_end, tv_date;
    private EditText et_advice;
    private RecyclerView rv_line, rv_case;
    /**
     * Row numbers picked from the start and end place lists; -1 means not chosen yet, and query
     * refuses to run while either is negative.
     */
    private int start = -1, end = -1;

    @Override
    protected int setViewId() {
        return R.layout.fragment_customized;
    }

    @Override
    protected void init() {
        View v = getView();
        tv_start = (TextView) v.findViewById(R.id.tv_start);
        tv_end = (TextView) v.findViewById(R.id.tv_end);
        tv_date = (TextView) v.findViewById(R.id.tv_date);
        et_advice = (EditText) v.findViewById(R.id.et_advice);
        rv_line = (RecyclerView) v.findViewById(R.id.rv_line);
        rv_case = (RecyclerView) v.findViewById(R.id.rv_case);
        rv_line.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_line.setNestedScrollingEnabled(false);
        rv_case.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_case.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        int[] ids = {R.id.tv_start, R.id.tv_end, R.id.tv_date, R.id.btn_query, R.id.btn_advice};
        for (int id : ids) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void loadData() {
        IntroduceDao.getInstance().travelCaseList(getActivity(), CASE_NUMBER, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                rv_case.setAdapter(new CustomizeRefreshAdapter(getActivity(), ((CustomCastListBean) obj).getJsondata()));
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 专线初始数据，由 TourismActivity 预先请求并缓存 */
    private TravelLineBusInitBean.JsondataBean lineInit() {
        // Returns null when nothing is cached (Gson parses a null string to null, so getJsondata
        // throws), when the JSON does not parse, or when jsondata is empty; each of these
        // exceptions is caught here.
        try {
            TravelLineBusInitBean bean = new Gson().fromJson(CacheUtils.getString(getActivity(), Constants.TOURISMCUSTOMLINEDATA), TravelLineBusInitBean.class);
            return bean.getJsondata().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Parsed on each click, so newer cached place lists reach the next picker or query.
        TravelLineBusInitBean.JsondataBean data = lineInit();
        List<String> items = new ArrayList<>();
        switch (view.getId()) {
            case R.id.tv_start:
                // With no cached data the item list stays empty, and pick only shows a toast.
                if (data != null) for (TravelLineBusInitBean.JsondataBean.TravelStartplaceBean b : data.getTravel_startplace()) items.add(b.getPlace_address());
                pick("出发地", items, tv_start);
                break;
            case R.id.tv_end:
                if (data != null) for (TravelLineBusInitBean.JsondataBean.TravelEndplaceBean b : data.getTravel_endplace()) items.add(b.getPlace_address());
                pick("目的地", items, tv_end);
                break;
            case R.id.tv_date:
                // The callback does nothing; the chosen date stays in tv_date until query reads
                // it.
                BusCharteredFragment.pickDate(getActivity(), tv_date, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            case R.id.btn_query:
                query(data);
                break;
            case R.id.btn_advice:
                advice();
                break;
        }
    }

    private void pick(String title, final List<String> items, final TextView target) {
        if (items.isEmpty()) {
            Toast.makeText(getActivity(), "暂无可选项", Toast.LENGTH_SHORT).show();
            return;
        }
        OptionsPickerView<String> pv = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row in items. items was built in the same order as the place
                // list, so options1 also indexes travel_startplace or travel_endplace.
                target.setText(items.get(options1));
                // Comparing by identity with the two fields decides whether the row goes to start
                // or to end.
                if (target == tv_start) start = options1;
                if (target == tv_end) end = options1;
            }
        }).setTitleText(title).setSubmitText("完成").build();
        pv.setPicker(items);
        pv.show();
    }

    private void query(TravelLineBusInitBean.JsondataBean data) {
        String date = tv_date.getText().toString();
        // Missing cache data, an unchosen place or empty date text all give the same combined
        // prompt.
        if (data == null || start < 0 || end < 0 || date.length() == 0) {
            Toast.makeText(getActivity(), "请选择出发地、目的地和出行日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored row numbers are mapped to place ids here; for example, start 2 sends the id
        // of the third start place.
        IntroduceDao.getInstance().travelLineBusQuery(getActivity(), data.getTravel_startplace().get(start).getPlace_Id(),
                data.getTravel_endplace().get(end).getPlace_Id(), date, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        List<String> descs = new ArrayList<>();
                        for (CustomLineBean.JsondataBean b : ((CustomLineBean) obj).getJsondata()) {
                            // Each line becomes a four-line text: name, distance in kilometres
                            // with duration, detail, and price; the price arrives in fen, so 12000
                            // shows as ¥120.00.
                            descs.add(b.getTrip_name() + "\n" + b.getTrip_kilometre() + "公里  " + b.getTrip_duration()
                                    + "\n" + b.getTrip_detail() + "\n¥" + MyUtils.formatMoneyElement(b.getTrip_price()));
                        }
                        // An empty result still replaces the adapter below, which clears lines
                        // from an earlier query, and it prompts the user to send a suggestion.
                        if (descs.isEmpty()) {
                            Toast.makeText(getActivity(), "暂无该专线，可以提交定制建议", Toast.LENGTH_SHORT).show();
                        }
                        rv_line.setAdapter(new CustomizedAdapter(getActivity(), descs, new ArrayList<Integer>()));
                    }

                    @Override
                    public void fail(Object obj) {
                        Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void advice() {
        // Without a stored memberID the login screen opens and nothing is sent.
        if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        String content = et_advice.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces counts as empty.
        if (content.length() == 0) {
            Toast.makeText(getActivity(), "请输入建议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        IntroduceDao.getInstance().travelSubmitAdvice(getActivity(), content, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                // The input is cleared only after the server accepts it, so a failed submit keeps
                // the text for another try.
                et_advice.setText("");
                Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
