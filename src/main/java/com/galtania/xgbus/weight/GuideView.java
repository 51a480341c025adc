package com.galtania.xgbus.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 新手引导遮罩
 * 盖在整个窗口上的半透明背景，把目标控件（targetView）处挖空显示，
 * 提示控件（customGuideView）放在挖空区域的 direction 方向；点击遮罩回调 OnClickCallback。
 */
public class GuideView extends RelativeLayout {
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape myShape = MyShape.CIRCULAR;
    private int radius;
    private OnClickCallback onclickListener;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    /**
     * 挖空区域，本控件坐标
     */
    private RectF hole = new RectF();

    /**
     * 提示控件相对挖空区域的位置
     */
    public enum Direction {
        LEFT_TOP, LEFT_BOTTOM, TOP, BOTTOM
    }

    /**
     * 挖空区域的形状
     */
    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        bgPaint.setColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 目标控件在本控件中的位置
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        float w = targetView.getWidth();
        float h = targetView.getHeight();
        if (myShape == MyShape.CIRCULAR) {
            float cx = left + w / 2;
            float cy = top + h / 2;
            float rr = radius > 0 ? radius : (float) Math.hypot(w, h) / 2;
            hole.set(cx - rr, cy - rr, cx + rr, cy + rr);
        } else {
            hole.set(left, top, left + w, top + h);
        }
        if (customGuideView == null) {
            return;
        }
        int gw = customGuideView.getMeasuredWidth();
        int gh = customGuideView.getMeasuredHeight();
        float x;
        float y;
        switch (direction) {
            case LEFT_TOP:
                x = hole.left - gw;
                y = hole.top - gh;
                break;
            case LEFT_BOTTOM:
                x = hole.left - gw;
                y = hole.bottom;
                break;
            case TOP:
                x = hole.centerX() - gw / 2f;
                y = hole.top - gh;
                break;
            default:
                x = hole.centerX() - gw / 2f;
                y = hole.bottom;
                break;
        }
        // 超出屏幕的部分挪回来
        int gx = (int) Math.max(0, Math.min(x, getWidth() - gw));
        int gy = (int) Math.max(0, Math.min(y, getHeight() - gh));
        customGuideView.layout(gx, gy, gx + gw, gy + gh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if (myShape == MyShape.CIRCULAR) {
            path.addCircle(hole.centerX(), hole.centerY(), hole.width() / 2, Path.Direction.CW);
        } else if (myShape == MyShape.ELLIPSE) {
            path.addOval(hole, Path.Direction.CW);
        } else {
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        // 画挖空区域以外的部分
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, bgPaint);
    }

    public static class Builder {
        private GuideView guiderView;

        private Builder(Context context) {
            guiderView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guiderView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guiderView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction dir) {
            guiderView.direction = dir;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.myShape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            guiderView.radius = radius;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.bgPaint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.onclickListener = callback;
            return this;
        }

        public GuideView build() {
            if (guiderView.customGuideView != null) {
                guiderView.addView(guiderView.customGuideView);
            }
            return guiderView;
        }
    }
}
