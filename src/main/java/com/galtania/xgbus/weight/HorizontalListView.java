/*
 * Shows a ListAdapter's items side by side in a horizontally scrolling view with its scroll bar
 * hidden. Every item view lives in one horizontal LinearLayout created in the constructor.
 * setAdapter moves the single observer from the old adapter to the new one and rebuilds the row.
 * After that, each data change goes through fillViews, which reuses the child at each index as
 * convertView and trims any surplus children.
 */
package com.galtania.xgbus.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把 adapter 的每一项从左到右排开，可左右滑动
 */
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout container;
    private ListAdapter adapter;
    /**
     * onChanged keeps the current children so they can be reused. onInvalidated clears them first,
     * so the adapter builds every item afresh.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            container.removeAllViews();
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView holds only one direct child, so every item goes into this
        // container rather than into the scroll view itself.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's later changes from refilling this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Clearing first means the new adapter is never handed the old adapter's views as
        // convertView.
        container.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    /**
     * 每一项都交给 adapter.getView，原来的子控件作为 convertView 复用
     */
    private void fillViews() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, old, container);
            // If getView returns the same view it was given, nothing moves. Otherwise the new view
            // takes index i, replacing the old child if there was one.
            if (view != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(view, i);
            }
        }
        // With 5 children and a count of 3, this removes index 3 twice and leaves 3 children. With
        // a null adapter the count is 0, so every child is removed.
        while (container.getChildCount() > count) {
            container.removeViewAt(count);
        }
    }

    /**
     * 平滑滚动到横向位置 x
     */
    public void scrollTo(int x) {
        // This overloads View.scrollTo(int, int) rather than overriding it; the y position is
        // always 0.
        smoothScrollTo(x, 0);
    }
}
