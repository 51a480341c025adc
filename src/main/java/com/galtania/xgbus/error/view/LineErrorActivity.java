/*
 * Form for reporting wrong line information on one bus line. init reads lineNo and records each
 * click on the seven reason boxes, loadData prefills the message with #lineNo路# and shows the
 * count, and initEvent keeps the counter live and cuts text past 500 characters. Tapping the title
 * action checks that something was typed beyond the prefix, joins the ticked reasons into remark
 * and sends everything through ErrorDao.errorSubmit; success thanks the user and closes the
 * screen.
 */
package com.galtania.xgbus.error.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.error.dao.ErrorDao;

import java.util.ArrayList;
import java.util.List;

public class LineErrorActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_title_change)
    TextView ivTitleChange;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.cb_line_change)
    CheckBox cbLineChange;
    @BindView(R.id.cb_line_stop)
    CheckBox cbLineStop;
    @BindView(R.id.cb_station_change)
    CheckBox cbStationChange;
    @BindView(R.id.cb_station_more)
    CheckBox cbStationMore;
    @BindView(R.id.cb_station_lost)
    CheckBox cbStationLost;
    @BindView(R.id.cb_wrong_time)
    CheckBox cbWrongTime;
    @BindView(R.id.cb_wrong_price)
    CheckBox cbWrongPrice;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private String lineNo;
    /**
     * Records every click on a reason box in click order, so the same box can appear many times
     * and may since have been unchecked; the submit loop filters both cases.
     */
    private List<CheckBox> list;

    @Override
    protected int setViewId() {
        return R.layout.activity_line_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        titleText.setText("线路信息错误");
        ivTitleChange.setText("提交");
        lineNo = getIntent().getStringExtra("lineNo");

        list = new ArrayList<>();
        cbLineChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbLineChange);
            }
        });
        cbLineStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbLineStop);
            }
        });
        cbStationChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbStationChange);
            }
        });
        cbStationLost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbStationLost);
            }
        });
        cbStationMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbStationMore);
            }
        });
        cbWrongPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbWrongPrice);
            }
        });
        cbWrongTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.add(cbWrongTime);
            }
        });
    }

    @Override
    protected void loadData() {
        etMsg.setText("#" + lineNo + "路#");
        etMsg.setSelection(etMsg.getText().toString().length());
        // Shows the current length against the 500 limit, 5/500 for that example.
        tvCount.setText(etMsg.getText().toString().length() + "/500");
    }

    @Override
    protected void initEvent() {
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = charSequence.length();
                tvCount.setText(length + "/500");
                // Keeps the first 500 characters and moves the cursor to the end; the setText call
                // runs this watcher again with the shortened text.
                if (length > 500) {
                    tvCount.setTextColor(Color.parseColor("#FF0000"));
                    etMsg.setText(etMsg.getText().toString().substring(0, 500));
                    etMsg.setSelection(500);
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.bus_text_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_title_change})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_title_change:
                // The prefix is lineNo's length plus 3 characters, so at least one more is
                // required: for lineNo 12, #12路# has 5 characters and the minimum is 6. A null
                // lineNo becomes "null" both in the prefix and here.
                if (etMsg.getText().toString().length() < String.valueOf(lineNo).length() + 4) {
                    Toast.makeText(this, "请添加描述信息", Toast.LENGTH_LONG).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // E.g. clicks on box A, then B, then A again leave list [A, B, A] with only B
                // checked, so remark becomes B's text alone.
                for (int i = 0; i < list.size(); i++) {
                    CheckBox box = list.get(i);
                    // skip boxes unchecked again and repeated clicks on the same box
                    if (!box.isChecked() || list.indexOf(box) != i) {
                        continue;
                    }
                    sb.append(box.getText());
                    sb.append(",");
                }
                String remark = sb.toString();
                // Drops the trailing comma; with no ticked box remark stays empty and is still
                // sent.
                if (remark.length() > 0) {
                    remark = remark.substring(0, remark.length() - 1);
                }

                // A blank phone field is passed as null so errorSubmit leaves phone out.
                String phone = null;
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    phone = etPhone.getText().toString().trim();
                }

                // remarkdate is null here, so that field is never sent from this screen.
                ErrorDao.getInstance().errorSubmit(this, "线路信息错误", lineNo, etMsg.getText().toString().trim(), phone, remark, null, new BaseCallBack() {
                    @Override
                    public void success(Object o) {
                        Toast.makeText(LineErrorActivity.this, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_LONG).show();
                        // Closes the form only on success; on failure the typed text stays for
                        // another try.
                        finish();
                    }

                    @Override
                    public void fail(Object o) {
                        Toast.makeText(LineErrorActivity.this, (String) o, Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }
}
