/*
 * Adds no behaviour to XCRoundImageView. Its two constructors let the view be made in code or
 * inflated from a layout with attributes.
 */
package com.galtania.xgbus.about.view.photo;

import android.content.Context;
import android.util.AttributeSet;

import com.galtania.xgbus.weight.XCRoundImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends XCRoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
