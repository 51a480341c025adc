/*
 * Keeps the parent's offscreen rendering and replaces only the shape with a rounded rectangle
 * covering the whole view.
 */
package com.galtania.xgbus.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角矩形图片
 */
public class XCRoundRectImageView extends XCRoundImageView {
    private RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, int w, int h) {
        // 圆角 6dp
        float radius = 6 * getResources().getDisplayMetrics().density;
        // The 6 dp radius is converted to pixels by screen density, so density 2.0 gives 12 px
        // corners.
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
