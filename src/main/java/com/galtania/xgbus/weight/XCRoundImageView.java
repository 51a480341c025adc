/*
 * Clips an ImageView's picture to a shape. Each frame the normal ImageView drawing goes into an
 * offscreen bitmap the size of the view. The shape is then painted on the real canvas with a
 * shader that reads that bitmap, so nothing outside the shape is drawn. Subclasses change only the
 * shape.
 */
package com.galtania.xgbus.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 * 先按 ImageView 原本的方式把图画到一张位图上，再用这张位图填充一个圆。
 */
public class XCRoundImageView extends ImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || getDrawable() == null) {
            return;
        }
        // The bitmap and shader are reused until the view's size changes. Because the shader reads
        // this bitmap, redrawing into bitmapCanvas updates what it paints.
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clearing first stops the last frame from showing through the picture's transparent
        // parts.
        bitmap.eraseColor(Color.TRANSPARENT);
        super.onDraw(bitmapCanvas);
        drawShape(canvas, paint, w, h);
    }

    /**
     * 画出显示区域，子类可换成别的形状
     */
    protected void drawShape(Canvas canvas, Paint paint, int w, int h) {
        // The radius is half the shorter side; a 100x60 view gets a circle centered at (50, 30)
        // with radius 30.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
    }
}
