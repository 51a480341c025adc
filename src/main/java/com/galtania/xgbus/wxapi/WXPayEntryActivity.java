/*
 * Receives payment results from the WeChat SDK. onCreate and onNewIntent pass the incoming intent
 * to IWXAPI.handleIntent, which calls back onResp. For pay responses, the extData tag picks either
 * the card recharge screens or the tour screens, and errCode picks success or error within that
 * pair. onResp ends by finishing this activity.
 */
package com.galtania.xgbus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galtania.xgbus.pay.view.PayResultActivity;
import com.galtania.xgbus.pay.view.PayResultEorrActivity;
import com.galtania.xgbus.tourism.view.TPayResultActivity;
import com.galtania.xgbus.tourism.view.TPayResultEorrActivity;
import com.galtania.xgbus.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：按 PayReq.extData 打开支付结果页。
 * "GJKCZ" 公交卡充值 → PayResultActivity / PayResultEorrActivity；
 * "GJLY" 公交旅游 → TPayResultActivity / TPayResultEorrActivity。errCode 0 为支付成功。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created here and reused in onNewIntent, which relies on onCreate having run
        // first.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return the latest result rather than
        // the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types open nothing and go straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast holds because the type check above limits this branch to pay responses.
            String extData = ((PayResp) resp).extData;
            // Any code other than ERR_OK, such as a cancel or a failure, leads to the error screen
            // of the pair.
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            if ("GJKCZ".equals(extData)) {
                startActivity(new Intent(this, paid ? PayResultActivity.class : PayResultEorrActivity.class));
            } else if ("GJLY".equals(extData)) {
                startActivity(new Intent(this, paid ? TPayResultActivity.class : TPayResultEorrActivity.class));
            }
        }
        // finish sits outside the type check, so every response closes this screen.
        finish();
    }
}
