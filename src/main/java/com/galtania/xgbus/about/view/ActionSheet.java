/*
 * Builds a full-width dialog pinned to the bottom, holding a white vertical list of centered text
 * rows. DialogBuilder adds rows through addSheet in call order. create appends the cancel row
 * last, sizes the window and shows the sheet before returning it.
 */
package com.galtania.xgbus.about.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选择框：每个 addSheet 一行，最后一行是“取消”。create() 建好后立即显示。
 */
public class ActionSheet extends Dialog {

    /**
     * Private, so a sheet can only be made through DialogBuilder.
     */
    private ActionSheet(Context context) {
        super(context);
    }

    public static class DialogBuilder {
        private Context context;
        private LinearLayout layout;
        private View.OnClickListener cancelListener;

        public DialogBuilder(Context context) {
            this.context = context;
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
        }

        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            layout.addView(item(text, listener));
            return this;
        }

        public DialogBuilder addCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public ActionSheet create() {
            final ActionSheet sheet = new ActionSheet(context);
            // Without a cancel listener the row just dismisses the sheet. A supplied listener
            // replaces that, so the sheet stays open unless the listener dismisses it itself.
            layout.addView(item("取消", cancelListener != null ? cancelListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                }
            }));
            // The no-title feature is requested before setContentView, because Android rejects
            // feature requests once content has been set.
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sheet.setContentView(layout);
            Window window = sheet.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sheet.show();
            return sheet;
        }

        private TextView item(String text, View.OnClickListener listener) {
            // 14 dp is turned into pixels by screen density, e.g. 42 px at density 3.
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            TextView tv = new TextView(context);
            tv.setText(text);
            // setTextSize with a bare number uses sp, so the text follows the user's font-size
            // setting.
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(listener);
            return tv;
        }
    }
}
