/*
 * Wraps a layout view in a centered vertical LinearLayout with the dialog background, then shows
 * it at the bottom of a parent view while the popup is still being constructed. Both constructors
 * go through bindView: one takes a ready view, the other inflates a layout resource. bindView sets
 * the content, wrap-content size, outside touch and focus before showing. On dismiss it sets the
 * host window's alpha back to 1, so the context passed in must be an Activity.
 */
package com.galtania.xgbus.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galtania.xgbus.R;

/**
 * @description 底部弹出
 */

public class BasePopupWindow extends PopupWindow {
    private static final String TAG = "BasePopupWindow";
    protected Context mContext;

    protected BasePopupWindow(Context context, View parent, View view, boolean needGetAccess) {
        bindView(context, parent, view, needGetAccess);
    }

    public BasePopupWindow(Context context, View parent, int res, boolean needGetAccess) {
        bindView(context, parent, inflateView(context, res), needGetAccess);
    }

    private View inflateView(Context context, int res) {
        return View.inflate(context, res, null);
    }

    private void bindView(final Context context, View parent, View view, boolean needGetAccess) {
        mContext = context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundResource(R.drawable.dialog_bg);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        linearLayout.addView(view);
        setContentView(linearLayout);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The alpha byte of 0x00ff0000 is zero, so this background draws nothing; it only gives
        // the window a drawable behind the content.
        setBackgroundDrawable(new ColorDrawable(0x00ff0000));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs after every setting above so they are all in place when the window appears; a null
        // parent skips showing, and the caller must then show the popup itself.
        setShowAtLocation(context.getResources(), parent);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context);
            }
        });
    }


    private void setBackgroundAlpha(Context context) {
        // Throws ClassCastException at dismiss time if the context given to the constructor is not
        // an Activity.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    private void setShowAtLocation(Resources resources, View parent) {
        if (parent == null) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
