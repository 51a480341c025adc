/*
 * Builds and submits a report that a bus reached a station at a different time than shown. The
 * message box starts with a prefix built from the line number. The station name can come from the
 * "name" extra or later from SelectStationActivity, which is launched with request code 1 and
 * answers in onActivityResult. The time starts as now and can be changed with an hour/minute
 * picker. Submitting sends message, optional phone, station and time through ErrorDao; success
 * closes the screen.
 */
package com.galtania.xgbus.error.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.error.dao.ErrorDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StationErrorActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_title_change)
    TextView ivTitleChange;
    @BindView(R.id.ll_station)
    LinearLayout llStation;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_stationName)
    TextView tvStationName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Line number from the "lineNo" extra; it is used in the message prefix, the length check and
     * the station picker.
     */
    protected String lineNo;
    private String name;


    @Override
    protected void init() {
        titleText.setText("车辆到站不准确");
        ivTitleChange.setText("提交");
        lineNo = getIntent().getStringExtra("lineNo");
        name = getIntent().getStringExtra("name");
        // Starts with the current time as HH:mm, e.g. 08:05.
        String t = getTime(Calendar.getInstance().getTime());
        tv_time.setText(t);

        tv1.setText("选择站点");
        tv2.setText("实际到站时间");
    }

    @Override
    protected void loadData() {
        // Cursor goes to the end of the prefix so typing continues after it.
        etMsg.setText("#" + lineNo + "路#车牌号：");
        etMsg.setSelection(etMsg.getText().toString().length());
        // Counter shows the prefix length at start, e.g. lineNo "12" gives a 9-character prefix
        // and "9/500".
        tvCount.setText(etMsg.getText().toString().length() + "/500");
        tvStationName.setText(name);


    }

    @Override
    protected void initEvent() {
        etMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Updates the counter on every edit and caps the message at 500 characters.
                int count1 = s.length();
                tvCount.setText(count1 + "/500");
                if (count1 > 500) {
                    tvCount.setTextColor(Color.parseColor("#FF0000"));
                    // Cuts the text back to 500 characters and puts the cursor at the end. This
                    // setText fires onTextChanged again with length 500.
                    etMsg.setText(etMsg.getText().toString().substring(0, 500));
                    etMsg.setSelection(500);
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.bus_text_gray));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_back, R.id.iv_title_change, R.id.ll_station, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The prefix is lineNo length + 7 characters, so the check needs at least one
            // character beyond it; lineNo "12" gives a 9-character prefix and a threshold of 10. A
            // null lineNo counts as "null" in both places, so the rule still holds.
            case R.id.iv_title_change:
                //提交
                if (etMsg.getText().toString().length() < String.valueOf(lineNo).length() + 8) {
                    Toast.makeText(this, "请添加描述信息", Toast.LENGTH_LONG).show();
                    return;
                }
                // A blank phone field is sent as null rather than an empty string.
                String mobile = null;
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    mobile = etPhone.getText().toString().trim();
                }
                // Station and time are read back from their text views, so they send whatever is
                // displayed at submit time.
                ErrorDao.getInstance().errorSubmit(this, "车辆到站不准确", lineNo, etMsg.getText().toString().trim(), mobile,
                        tvStationName.getText().toString(), tv_time.getText().toString(), new BaseCallBack() {
                            @Override
                            public void success(Object obj) {
                                Toast.makeText(StationErrorActivity.this, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void fail(Object obj) {
                                // The failure callback must pass a String message, or this cast
                                // throws.
                                Toast.makeText(StationErrorActivity.this, (String) obj, Toast.LENGTH_LONG).show();
                            }
                        });
                break;
            case R.id.ll_station:
                Intent intent = new Intent(this, SelectStationActivity.class);
                intent.putExtra("lineNo", lineNo);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_time:
                // The flag array enables only the hour and minute columns, matching the HH:mm
                // format used by getTime.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        tv_time.setText(getTime(date));
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK and code 1, SelectStationActivity always supplies an intent with "name",
        // so data is not null here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String name = data.getStringExtra("name");
            tvStationName.setText(name);

        }
    }

    private String getTime(Date date) {
        // 24-hour hour and minute only; the date part is dropped, e.g. 14:30.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_louche_error;
    }


}
