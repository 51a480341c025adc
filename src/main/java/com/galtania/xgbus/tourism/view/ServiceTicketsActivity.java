/*
 * Shows a fixed ticket-purchase notice. init sets the title text, loadData places a drawable in
 * the image view, and tapping the back row closes the screen.
 */
package com.galtania.xgbus.tourism.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

public class ServiceTicketsActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv)
    ImageView iv;
    @Override
    protected int setViewId() {
        // The layout must contain title_text, iv and ll_back, because the binding class looks up
        // each one as a required view.
        return R.layout.activity_service_tickets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        title_text.setText("购票须知");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        iv.setImageResource(R.drawable.ticket_know);
    }
    /**
     * Only ll_back is routed here, so the switch has a single case and any other id would do
     * nothing.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }



}
