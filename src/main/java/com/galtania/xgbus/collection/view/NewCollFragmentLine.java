/*
 * Shows the user's collected bus lines in a pull-to-refresh list and lets them open or uncollect
 * an entry. getInfo fetches the whole collection through CollectionDao and refills list_line in
 * place with the entries that have no station name. The adapter holds that same list object, so a
 * notify is enough to redraw. The adapter reports a tapped row through getPosition, which starts a
 * detail screen. It reports a delete through a Handler message whose what is the row index; that
 * handler cancels the collection and calls getInfo again. A FlagBean posted on the default
 * EventBus rebuilds the adapter in setStatus; the registration made in onCreateView is undone in
 * onDestroyView.
 */
package com.galtania.xgbus.collection.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.bean.FlagBean;
import com.galtania.xgbus.collection.adapter.NewCollectionAdapter;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.line.dao.PositionCallback;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;
import com.galtania.xgbus.weight.LoadingDialog;
import com.galtania.xgbus.weight.Swipe.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * getPosition is the PositionCallback entry point; the fragment passes itself to the adapter as
 * that callback.
 */
public class NewCollFragmentLine extends BaseFragment implements PositionCallback {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    private NewCollectionAdapter adapter;
    private String type;
    private String lat;
    private String lon;
    private int page = 1;
    /**
     * Shared by reference with the adapter and with each delete Handler, so it is cleared and
     * refilled rather than reassigned; row positions from the adapter index straight into it.
     */
    private List<CollectionBean.JsondataBean> list_line;
    private List<CollectionBean.JsondataBean> list_station;
    /**
     * Cleared whenever setStatus handles an event and after a successful delete in changeState.
     */
    private List<Integer> list_position = new ArrayList<>();
    Unbinder unbinder;
    private LoadingDialog dialog;
    /**
     * Set by setStatus from the FlagBean it receives; true while the event's flag is on.
     */
    private boolean flag = false;
    /**
     * Starts true; changeState reads it to choose between the success and failure paths.
     */
    private boolean deleteFlag = true;

    /**
     * Arguments go into the Bundle so they survive re-creation by the framework. Each call returns
     * a new instance.
     */
    public static NewCollFragmentLine getInstance(String type, String lat, String lon) {
        NewCollFragmentLine fragment = new NewCollFragmentLine();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("lat", lat);
        bundle.putString("lon", lon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on getInstance having set the arguments; for a fragment built without them,
        // getArguments() returns null and this line throws.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        lat = bundle.getString("lat");
        lon = bundle.getString("lon");
    }

    @Override
    protected int setViewId() {
        return R.layout.new_fragment_coll;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void init() {
        // The lists are created before the adapter because the adapter keeps a reference to
        // list_line, which getInfo fills later.
        list_line = new ArrayList<>();
        list_station = new ArrayList<>();
        list_station.clear();
        list_line.clear();
        // Loading dialog labelled "deleting..."; changeState is what cancels it.
        dialog = new LoadingDialog(getActivity(), "删除中...");
        // An adapter is built only for the "line" type. Its Handler receives msg.what as the index
        // of the row to uncollect.
        if ("line".equals(type)) {
            adapter = new NewCollectionAdapter(getActivity(), list_line, type, lat, lon, this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The index is resolved only when the message is handled, so if the list was
                    // refilled in between, the id of whatever entry now sits at that index is
                    // used.
                    int id = list_line.get(msg.what).getId();
                    CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {

                        @Override
                        public void success(Object data) {
                            // Closes the open swipe row before the reload so it does not stay open
                            // on a row that now shows another entry.
                            SwipeLayoutManager.getInstance().clearCurrentLayout();
                            // The deleted entry disappears because the list is reloaded from the
                            // server, not because it is removed locally.
                            getInfo();
                        }

                        @Override
                        public void fail(Object msg) {
                            // The failure payload is cast to String; any other type would throw
                            // ClassCastException here.
                            String message = (String) msg;
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
        listView.setAdapter(adapter);
    }

    /**
     * Also the refresh path after every successful uncollect, so it can run while no pull is in
     * progress.
     */
    private void getInfo() {
        CollectionDao.getInstance().getCollectionList(getActivity(), new BaseCallBack() {

            @Override
            public void success(Object data) {
                CollectionBean collectionBean = (CollectionBean) data;
                List<CollectionBean.JsondataBean> jsondata = collectionBean.getJsondata();
                // Clearing first keeps repeated refreshes from appending duplicates to the same
                // list.
                list_line.clear();
                list_station.clear();
                // TextUtils.isEmpty is true for both null and zero-length names, so an entry with
                // a null station name and one named "X" yield one line entry: the first.
                for (int i = 0; i < jsondata.size(); i++) {
                    CollectionBean.JsondataBean jsondataBean = jsondata.get(i);
                    // entries without a station name are line collections
                    if (TextUtils.isEmpty(jsondataBean.getLine_station())) {
                        list_line.add(jsondataBean);
                    }
                }
                // getInfo also runs from loadData and after deletes, so completion is signalled
                // only if a pull is active; the null check covers a response arriving after
                // onDestroyView has unbound the views.
                if (listView != null && listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object msg) {
                String message = (String) msg;
                if (listView != null && listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                // The adapter is notified even on failure, with the lists left exactly as they
                // were before the call.
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load uses the same full fetch as a pull refresh.
        getInfo();
    }

    @Override
    protected void initEvent() {
        // Both pull directions run the same full reload; no page number is sent, so pulling up
        // does not append a further page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInfo();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the view; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registration here lets setStatus receive FlagBean events only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding stops setStatus from reaching listView after it has been
        // nulled.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // unbind nulls listView and iv_collection, which is why the network callbacks test
        // listView for null.
        unbinder.unbind();
    }

    @Override
    public void getPosition(int position) {
        // The fragment's type picks the destination: a line entry opens the line detail screen for
        // its line number with orientation fixed to "S", while other types open ChangeLineActivity
        // with the station name.
        if ("line".equals(type)) {
            CollectionBean.JsondataBean lineBean = list_line.get(position);
            Intent intent = new Intent(getActivity(), NewLineDetailActivity3.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            intent.putExtra("lineNo", lineBean.getLine_no());
            intent.putExtra("orientation", "S");
            startActivity(intent);
        } else {
            CollectionBean.JsondataBean stationBean = list_station.get(position);
            Intent intent = new Intent(getActivity(), ChangeLineActivity.class);
            intent.putExtra("name", stationBean.getLine_station());
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            startActivity(intent);
        }
    }


    /**
     * Handles FlagBean events from the default EventBus. Both branches build an equivalent adapter
     * over the same list_line; only the flag field differs. Setting a fresh adapter makes the list
     * view rebuild every row.
     */
    @Subscribe
    @SuppressLint("HandlerLeak")
    public void setStatus(FlagBean data) {
        // Any recorded selection is dropped whenever the mode changes.
        list_position.clear();
        if (data.isFlag()) {
            flag = true;
            if ("line".equals(type)) {
                adapter = new NewCollectionAdapter(getActivity(), list_line, type, lat, lon, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        int id = list_line.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object data) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object msg) {
                                String message = (String) msg;
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });

            }
            listView.setAdapter(adapter);
        } else {
            flag = false;
            if ("line".equals(type)) {
                adapter = new NewCollectionAdapter(getActivity(), list_line, type, lat, lon, this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        int id = list_line.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object data) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object msg) {
                                String message = (String) msg;
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancels the deleting dialog; on success it drops the recorded positions and redraws,
     * otherwise it shows "deletion failed, please try again later".
     */
    public void changeState() {
        dialog.cancel();
        if (deleteFlag) {//删除成功
            list_position.clear();
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), "删除失败，请稍后再试", Toast.LENGTH_LONG).show();
        }
    }
}
