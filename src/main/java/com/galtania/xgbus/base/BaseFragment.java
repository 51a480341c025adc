package com.galtania.xgbus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates setViewId in onCreateView (subclasses bind their views on the returned view), then
 * runs init, initEvent and loadData once the view exists and the fragment is attached.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setViewId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initEvent();
        loadData();
    }

    protected abstract int setViewId();

    protected abstract void init();

    protected void initEvent() {
    }

    protected void loadData() {
    }
}
