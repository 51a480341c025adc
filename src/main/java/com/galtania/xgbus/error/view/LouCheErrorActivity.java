package com.galtania.xgbus.error.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.error.dao.ErrorDao;

/**
 * Form for reporting a bus that did not stop (发现漏车): station, time, description and an
 * optional phone number. The form of StationErrorActivity (its layout and binding) under another
 * title and labels; it sends its own category, which is also its title. YouLingErrorActivity and
 * MarkerErrorActivity are this form again with their own category.
 */
public class LouCheErrorActivity extends StationErrorActivity {

    protected String category() {
        return "发现漏车";
    }

    @Override
    protected void init() {
        super.init();
        titleText.setText(category());
        tv2.setText("漏车时间");
        tv1.setText("漏车站点");
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_change) {
            submit(String.valueOf(lineNo).length() + 8, tv_time.getText().toString());
        } else {
            super.onViewClicked(view);
        }
    }

    /** 提交: minLength is the length the description must reach beyond its prefilled prefix */
    protected void submit(int minLength, String time) {
        if (etMsg.getText().toString().length() < minLength) {
            Toast.makeText(this, "请添加描述信息", Toast.LENGTH_LONG).show();
            return;
        }
        String mobile = null;
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            mobile = etPhone.getText().toString().trim();
        }
        ErrorDao.getInstance().errorSubmit(this, category(), lineNo, etMsg.getText().toString().trim(), mobile,
                tvStationName.getText().toString(), time, new BaseCallBack() {
                    @Override
                    public void success(Object obj) {
                        Toast.makeText(LouCheErrorActivity.this, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void fail(Object obj) {
                        Toast.makeText(LouCheErrorActivity.this, (String) obj, Toast.LENGTH_LONG).show();
                    }
                });
    }
}
