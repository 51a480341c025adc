/*
 * Reuses the LouCheErrorActivity report form for wrong station signs: it hides the time row,
 * prefills the description with a line tag and passes no time to submit.
 */
package com.galtania.xgbus.error.view;

import android.view.View;

import com.galtania.xgbus.R;

/**
 * Form for reporting a wrong station sign (站点标识错误): the station, description and an
 * optional phone number; no time.
 */
public class MarkerErrorActivity extends LouCheErrorActivity {

    @Override
    protected String category() {
        return "站点标识错误";
    }

    @Override
    protected void init() {
        super.init();
        // 站点标识错误没有时间
        llTime.setVisibility(View.GONE);
        tv1.setText("标识错误点");
    }

    @Override
    protected void loadData() {
        super.loadData();
        etMsg.setText("#" + lineNo + "路#");
        etMsg.setSelection(etMsg.getText().toString().length());
        tvCount.setText(etMsg.getText().toString().length() + "/500");
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_change) {
            // The prefilled tag is the digits of lineNo plus 3 characters, so this asks for one
            // more: for a lineNo of 12, "#12路#" is 5 long and submit needs at least 6.
            submit(String.valueOf(lineNo).length() + 4, null);
        } else if (view.getId() != R.id.ll_time) {
            super.onViewClicked(view);
        }
    }
}
