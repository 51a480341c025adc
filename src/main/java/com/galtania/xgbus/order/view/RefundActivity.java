/*
 * Shows a refund-progress screen. init sets the title, shows the refund-state image and colors
 * part of the layout's own text red, and tapping the back row closes the screen.
 */
package com.galtania.xgbus.order.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected int setViewId() {
        // The layout must contain title_text, tv_content, iv_img and ll_back, because the binding
        // looks each of them up as a required view.
        return R.layout.acitvity_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        title_text.setText("退款进度");
        iv_img.setImageResource(R.drawable.refund_state_yes);
        // The text is trimmed first, so the span offsets below count from its first non-blank
        // character.
        SpannableString spanString= new SpannableString(tv_content.getText().toString().trim());
        ForegroundColorSpan span= new ForegroundColorSpan(Color.parseColor("#FF0000"));
        // Characters 7 through 13 turn red. The trimmed text must be at least 14 characters long,
        // or setSpan throws.
        spanString.setSpan(span, 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spanString);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
