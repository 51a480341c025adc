/*
 * Shows an update prompt that cannot be dismissed. The constructor builds a title-less dialog from
 * a layout and fills in the version and message texts. It then wires the update button to open the
 * stored url through an ACTION_VIEW intent, so whichever app handles that link takes over.
 */
package com.galtania.xgbus.weight.Swipe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galtania.xgbus.R;

/**
 * 版本升级对话框
 * HomeActivity 只在服务器要求升级（Android_must 不为 "0"）且本地版本较低时弹出，
 * 所以它不能取消，只能点 "立即更新" 用浏览器打开下载地址。
 */
public class LoadingHomeDialog extends Dialog {
    private Context context;
    private String url;

    public LoadingHomeDialog(Context context, String url, String versionNum, String msg) {
        super(context);
        this.context = context;
        this.url = url;
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_dialog_update);
        // Together with the next line, this blocks both the back key and taps outside the dialog,
        // so the button is the only way forward.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本 V" + versionNum);
        ((TextView) findViewById(R.id.tv_update_msg)).setText(msg);
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing dismisses the dialog here, so it stays on screen after the link is
                // opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LoadingHomeDialog.this.url));
                LoadingHomeDialog.this.context.startActivity(intent);
            }
        });
    }
}
