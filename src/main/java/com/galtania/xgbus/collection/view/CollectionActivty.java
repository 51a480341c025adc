/*
 * Hosts two collection fragments, one for lines and one for stations, in the same container and
 * switches between them with radio buttons. init creates the pair, or reuses it by tag after the
 * activity is recreated, and loadData then selects the line tab. Each tab click posts
 * FlagBean(false) so every subscribed fragment leaves edit mode, and it shows its own fragment. It
 * then fetches the collection list again to decide whether to show the image iv_collection.
 */
package com.galtania.xgbus.collection.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.bean.FlagBean;
import com.galtania.xgbus.collection.dao.CollectionDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionActivty extends BaseActivity {

    @BindView(R.id.rb_line)
    RadioButton rbLine;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_change)
    TextView tv_change;
    private FragmentManager manager;
    /**
     * Looked up by the "line" and "station" tags, so the fragments survive a recreation without
     * being added twice.
     */
    private NewCollFragment line_fragment;
    private NewCollFragment station_fragment;
    private boolean flag = false;
    private String lat;
    private String lon;
    private List<CollectionBean.JsondataBean> lines;
    private List<CollectionBean.JsondataBean> stations;
    /**
     * Starts true. Once a response sets it false, it stays false for the life of the activity.
     */
    private boolean collectFlag = true;

    @Override
    protected int setViewId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void init() {
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        manager = getSupportFragmentManager();
        line_fragment = (NewCollFragment) manager.findFragmentByTag("line");
        station_fragment = (NewCollFragment) manager.findFragmentByTag("station");
        // Both fragments were restored, so they are reused as they are.
        if (line_fragment != null && station_fragment != null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        // If only one was restored, it is removed so that a fresh pair can be added under the same
        // tags.
        if (line_fragment != null) {
            ft.remove(line_fragment);
        }
        if (station_fragment != null) {
            ft.remove(station_fragment);
        }
        line_fragment = NewCollFragment.getInstance("line", lat, lon);
        station_fragment = NewCollFragment.getInstance("station", lat, lon);
        ft.add(R.id.fragment, line_fragment, "line");
        ft.add(R.id.fragment, station_fragment, "station");
        ft.commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // A programmatic click runs the rb_line branch of onViewClicked, so the first screen shows
        // lines and starts the first fetch.
        rbLine.performClick();
        tv_change.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rb_line, R.id.rb_station, R.id.tv_change, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_line:
                iv_collection.setVisibility(View.GONE);
                // Any fragment in edit mode leaves it and drops its selection before the tab
                // changes.
                EventBus.getDefault().post(new FlagBean(false));
                flag = false;
                tv_change.setText("编辑");
                FragmentTransaction tx = manager.beginTransaction();
                tx.hide(station_fragment);
                tx.show(line_fragment);
                tx.commit();
                // A new list on each click, filled by that click's response.
                lines = new ArrayList<>();
                lines.clear();
                CollectionDao.getInstance().getCollectionList(this, new BaseCallBack() {
                    @Override
                    public void success(Object content) {
                        CollectionBean collectionBean = (CollectionBean) content;
                        List<CollectionBean.JsondataBean> jsondata = collectionBean.getJsondata();
                        for (int i = 0; i < jsondata.size(); i++) {
                            String classNew = jsondata.get(i).getClassX();
                            if ("line".equals(classNew)) {
                                lines.add(jsondata.get(i));
                            }
                            String line = jsondata.get(i).getLine_no();
                            // An empty, non-null line number shows the image only while
                            // collectFlag is still true; any other entry clears collectFlag and
                            // hides the image.
                            if (line != null && line.length() < 1 && collectFlag) {
                                iv_collection.setVisibility(View.VISIBLE);
                            } else {
                                collectFlag = false;
                                iv_collection.setVisibility(View.GONE);
                            }
                        }
                        // This check replaces whatever the loop set: the image shows exactly when
                        // no entry has class "line". For example, a response holding only station
                        // entries shows it.
                        if (lines != null && lines.size() >= 1) {
                            iv_collection.setVisibility(View.GONE);
                        }else {
                            iv_collection.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(Object content) {
                        // A failed fetch shows the image, the same as when no line entry is found.
                        iv_collection.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.rb_station:
                iv_collection.setVisibility(View.GONE);
                EventBus.getDefault().post(new FlagBean(false));
                flag = false;
                tv_change.setText("编辑");
                FragmentTransaction tr = manager.beginTransaction();
                tr.hide(line_fragment);
                tr.show(station_fragment);
                tr.commit();
                stations = new ArrayList<>();
                stations.clear();
                CollectionDao.getInstance().getCollectionList(this, new BaseCallBack() {
                    @Override
                    public void success(Object content) {
                        CollectionBean collectionBean = (CollectionBean) content;
                        List<CollectionBean.JsondataBean> jsondata = collectionBean.getJsondata();
                        for (int i = 0; i < jsondata.size(); i++) {
                            String classNew = jsondata.get(i).getClassX();
                            String stationNew = jsondata.get(i).getLine_station();
                            if ("station".equals(classNew)) {
                                stations.add(jsondata.get(i));
                            }
                            // Same rule as the line tab, keyed on the station name and sharing the
                            // same collectFlag.
                            if (stationNew != null && stationNew.length() < 1 && collectFlag) {
                                iv_collection.setVisibility(View.VISIBLE);
                            } else {
                                collectFlag = false;
                                iv_collection.setVisibility(View.GONE);
                            }
                        }
                        // Entries with class "station" decide the final visibility here, as line
                        // entries do in the other tab.
                        if (stations != null && stations.size() >= 1) {
                            iv_collection.setVisibility(View.GONE);
                        }else {
                            iv_collection.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(Object content) {
                        iv_collection.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.tv_back:
                // Closes the activity, and the fragments go with it.
                finish();
                break;
        }
    }
}
