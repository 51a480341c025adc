package com.galtania.xgbus.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取短信验证码的按钮（倒计时由 LoadDao.SendMessage 驱动）
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
