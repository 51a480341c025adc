/*
 * A horizontal rating bar of five stars drawn as paths. The constructor adds five Star children,
 * each 28dp square. A click on a star calls setStar with its index, then tells the listener if one
 * is set. setStar selects stars 0 to position and deselects the rest. Star.onDraw paints yellow
 * when selected and grey otherwise. All five stars start selected.
 */
package com.galtania.xgbus.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 五角星评分条：点第 position 颗星（0~4），它和左边的星点亮，右边的变灰，并通知监听器。
 * 默认五颗全亮。
 */
public class StarView extends LinearLayout {
    private static final int COUNT = 5;
    private OnStarItemClickListener mStarItemClickListener;

    public interface OnStarItemClickListener {
        void onItemClick(View view, int position);
    }

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 28dp to pixels; at density 2 this gives 56px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            final int position = i;
            Star star = new Star(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stars are updated before the listener runs, so the listener sees the new
                    // selection.
                    setStar(position);
                    if (mStarItemClickListener != null) {
                        mStarItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(star, new LayoutParams(size, size));
        }
        setStar(COUNT - 1);
    }

    public void setmStarItemClickListener(OnStarItemClickListener listener) {
        this.mStarItemClickListener = listener;
    }

    /**
     * For position 2, stars 0, 1 and 2 are selected and 3 and 4 are not. This relies on the five
     * stars being the only children, at indices 0 to 4.
     */
    private void setStar(int position) {
        for (int i = 0; i < COUNT; i++) {
            getChildAt(i).setSelected(i <= position);
        }
    }

    /**
     * 一颗星：选中时黄色，否则灰色
     */
    private static class Star extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path path = new Path();

        Star(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The outer radius leaves a 10% margin inside the smaller half-side. The inner corners
            // sit at 40% of the outer radius.
            float outer = Math.min(cx, cy) * 0.9f;
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                // Ten points, 36° apart, alternate between the outer and inner radius. The start
                // at -90° puts point 0 at (cx, cy - outer), the top tip, because canvas y grows
                // downward.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // View.setSelected invalidates the view, so a change made by setStar repaints the star
            // in its new colour.
            paint.setColor(isSelected() ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
        }
    }
}
