/*
 * Screen where the user writes and submits a new complaint. Tapping submit checks the trimmed
 * text, shows a loading dialog and calls TucaoDao.addNewTucao. Success closes the screen with a
 * toast. Failure keeps the screen open and shows the returned message. The back row simply
 * finishes the activity.
 */
package com.galtania.xgbus.tucao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.tucao.dao.TucaoDao;
import com.galtania.xgbus.weight.LoadingDialog;

public class AddTucaoActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_message)
    EditText et_message;
    /**
     * Created in init, shown just before the request and cancelled in both callbacks, so it never
     * stays open after a reply.
     */
    private LoadingDialog dialog;

    @Override
    protected void init() {
            titleText.setText("我要吐槽");
        dialog = new LoadingDialog(this,"提交中...");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_tucao_new;
    }

    @OnClick({R.id.ll_back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn:
                String content = et_message.getText().toString().trim();
                // The request is blocked on trimmed length alone. "  abcd " trims to 4 characters
                // and is rejected, while "abcde" is sent.
                if (content.length() < 5) {
                    Toast.makeText(this, "吐槽内容要大于5个字哦!",Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.show();
                TucaoDao.getInstance().addNewTucao(this, content, new BaseCallBack() {
                    @Override
                    public void success(Object message) {
                        dialog.cancel();
                        Toast.makeText(AddTucaoActivity.this, "提交成功",Toast.LENGTH_LONG).show();
                        finish();

                    }

                    @Override
                    public void fail(Object message) {
                        dialog.cancel();
                        // TucaoDao's fail paths pass Strings, so this cast holds for its
                        // callbacks.
                        Toast.makeText(AddTucaoActivity.this, (String) message,Toast.LENGTH_LONG).show();

                    }
                });
                break;
        }
    }
}
