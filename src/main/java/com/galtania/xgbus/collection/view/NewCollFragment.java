/*
 * Shows the user's saved collection entries in a pull-to-refresh list, in one of two modes set by
 * the "type" argument: "line" shows entries that have a line number, and any other value shows
 * entries without one. getInfo fetches the whole collection from CollectionDao and splits it into
 * list_line and list_station; the adapter shows the list for the current mode. The adapter
 * requests deletions through a Handler message whose what field is a row index; the fragment
 * cancels that entry and then reloads. Row taps arrive through getPosition and open a line or
 * station screen, and FlagBean events from EventBus rebuild the adapter. onCreateView binds views
 * and registers for events, and onDestroyView undoes both.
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

public class NewCollFragment extends BaseFragment implements PositionCallback {

    /**
     * Set to pull from both ends in initEvent; either pull reloads the full list.
     */
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String lat;
    private String lon;
    private int page = 1;//当前页

    /**
     * Holds the entries with a non-empty line number; list_station holds the rest. After init both
     * lists are cleared and refilled in place, never reassigned, so the adapter built over one of
     * them keeps seeing current data.
     */
    private List<CollectionBean.JsondataBean> list_line;
    private List<CollectionBean.JsondataBean> list_station;
    private NewCollectionAdapter adapter;
    /**
     * Records the state of the last FlagBean received by setStatus.
     */
    private boolean flag = false;

    /**
     * Type "line" shows lines and any other value shows stations. lat and lon are passed unchanged
     * to the adapter and to the screens opened from rows. Each call returns a new instance.
     */
    public static NewCollFragment getInstance(String type,String lat,String lon) {
        //type线路或站点
        NewCollFragment fragment = new NewCollFragment();
        Bundle bundle = new Bundle();
        // The fragment's arguments survive when the fragment is recreated; onCreate reads them
        // back with the same three keys.
        bundle.putString("type",type);
        bundle.putString("lat",lat);
        bundle.putString("lon",lon);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through getInstance: without arguments, getArguments
        // returns null and the next line throws.
        Bundle mBundle = getArguments();
        type = mBundle.getString("type");
        lat = mBundle.getString("lat");
        lon = mBundle.getString("lon");
    }
    /**
     * changeState shows a failure toast instead of clearing the selection when this is false.
     */
    private boolean deleteFlag = true;
    /**
     * Created in init with a "deleting" message; changeState cancels it.
     */
    private LoadingDialog dialog;
    @SuppressLint("HandlerLeak")
    @Override
    protected void init() {
        list_line = new ArrayList<>();
        list_station = new ArrayList<>();
        list_station.clear();
        list_line.clear();
        dialog = new LoadingDialog(getActivity(), "删除中...");

        // The constant is on the left side of equals, so a null type does not throw and selects
        // the station branch.
        if ("line".equals(type)) {
            //线路的adapter
            adapter = new NewCollectionAdapter(getActivity(), list_line, type,lat,lon,this, new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    //这里拿到对应的id,用来删除请求
                    int id = list_line.get(msg.what).getId();
                    CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {
                            // Closes any swiped-open row before reloading. The notify below runs
                            // with the lists as they stand; getInfo notifies again when its own
                            // result arrives.
                            SwipeLayoutManager.getInstance().clearCurrentLayout();
                            getInfo();
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail(Object obj) {
                            // The fail callback's object is cast to String, so the data layer must
                            // pass a message string or this cast throws.
                            Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else {
            //站点的adapter
            adapter = new NewCollectionAdapter(getActivity(), list_station, type,lat,lon,this, new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    //这里拿到对应的id,用来删除请求
                    int id = list_station.get(msg.what).getId();
                    CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                        @Override
                        public void success(Object obj) {
                            SwipeLayoutManager.getInstance().clearCurrentLayout();
                            getInfo();
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail(Object obj) {
                            Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
        listView.setAdapter(adapter);
    }

    /**
     * Fetches the whole collection and splits it by line number. An entry whose line number is
     * null or empty goes to list_station, and any other entry goes to list_line. For example,
     * entries A with "3", B with "" and C with null give list_line [A] and list_station [B, C].
     * Both lists are filled whatever the mode.
     */
    private void getInfo() {
        CollectionDao.getInstance().getCollectionList(getActivity(), new BaseCallBack() {
            @Override
            public void success(Object obj) {
                CollectionBean bean = ((CollectionBean) obj);
                List<CollectionBean.JsondataBean> list = bean.getJsondata(); //这是数据模型
                // Clearing both lists and notifying first removes the old rows, so a reload never
                // adds entries on top of earlier ones.
                list_line.clear();
                list_station.clear();
                adapter.notifyDataSetChanged();
                // The callback can arrive after unbind has set listView to null, so the null check
                // guards against that before the refresh spinner is stopped.
                if(listView != null && listView.isRefreshing()){
                    listView.onRefreshComplete();
                }
                for (int loop = 0; loop < list.size(); loop++) {
                    CollectionBean.JsondataBean dataBean = list.get(loop);
                    if(TextUtils.isEmpty(dataBean.getLine_no())){
                        list_station.add(dataBean);
                        adapter.notifyDataSetChanged();
                    }else{
                        list_line.add(dataBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(Object obj) {
                // On failure only the list for this mode is emptied; the other list keeps its last
                // contents.
                if ("line".equals(type)) {
                    list_line.clear();
                } else {
                    list_station.clear();
                }
                adapter.notifyDataSetChanged();
                if(listView != null && listView.isRefreshing()){
                    listView.onRefreshComplete();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        getInfo();
    }

    @Override
    protected void initEvent() {
        // Pulling up also calls getInfo, so it reloads the whole list rather than fetching a
        // further page.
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
    protected int setViewId() {
        return R.layout.new_fragment_coll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has created the layout. Registering with EventBus
        // here lets setStatus receive FlagBean events for as long as the view exists.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound, so an event arriving during teardown does not
        // reach setStatus once listView has been cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /*
    * 点击列表进入线路的公交站点列表页
    * 点击站点进去线路列表页
    * */
    @Override
    public void getPosition(int pos) {
        if ("line".equals(type)) {
            CollectionBean.JsondataBean jsondataBean = list_line.get(pos);
            Intent intent = new Intent(getActivity(), NewLineDetailActivity3.class);
            intent.putExtra("lat",lat);
            intent.putExtra("lon",lon);
            intent.putExtra("lineNo",jsondataBean.getLine_no());
            intent.putExtra("orientation","S");
            startActivity(intent);
        } else {
            CollectionBean.JsondataBean jsondataBean = list_station.get(pos);
            Intent intent = new Intent(getActivity(), ChangeLineActivity.class);
            intent.putExtra("name",jsondataBean.getLine_station());
            intent.putExtra("lat",lat);
            intent.putExtra("lon",lon);
            startActivity(intent);
        }
    }

    /**
     * Both branches build an adapter over the same list as init and set it on listView; they
     * differ only in the value stored in flag. Unlike the handlers in init, these delete handlers
     * do not notify the adapter before calling getInfo.
     */
    @Subscribe
    @SuppressLint("HandlerLeak")
    public void setStatus(FlagBean flagBean) {
        // The selection list is cleared whenever the status changes, before the adapter is
        // rebuilt.
        list_position.clear();
        if (flagBean.isFlag()) {
            flag = true;
            if ("line".equals(type)) {
                adapter = new NewCollectionAdapter(getActivity(), list_line, type,lat,lon,this, new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        //这里拿到对应的id,用来删除请求
                        int id = list_line.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object obj) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object obj) {
                                Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            } else {
                adapter = new NewCollectionAdapter(getActivity(), list_station, type,lat,lon,this, new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        //这里拿到对应的id,用来删除请求
                        int id = list_station.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object obj) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object obj) {
                                Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
            listView.setAdapter(adapter);
        } else {
            flag = false;

            if ("line".equals(type)) {
                adapter = new NewCollectionAdapter(getActivity(), list_line, type,lat,lon,this, new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        //这里拿到对应的id,用来删除请求
                        int id = list_line.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object obj) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object obj) {
                                Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            } else {
                adapter = new NewCollectionAdapter(getActivity(), list_station, type,lat,lon,this, new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        //这里拿到对应的id,用来删除请求
                        int id = list_station.get(msg.what).getId();
                        CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                            @Override
                            public void success(Object obj) {
                                SwipeLayoutManager.getInstance().clearCurrentLayout();
                                getInfo();
                            }

                            @Override
                            public void fail(Object obj) {
                                Toast.makeText(getActivity(),(String)obj,Toast.LENGTH_LONG).show();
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
     * Cleared by setStatus and by changeState after a successful delete.
     */
    private List<Integer> list_position = new ArrayList<>();

    /**
     * Always cancels the loading dialog first. It then clears the selection and refreshes the
     * adapter when deleteFlag is true, and otherwise shows a failure toast.
     */
    public void changeState() {
            dialog.cancel();

            if (deleteFlag){
                list_position.clear();
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(getActivity(),"删除失败，请稍后再试",Toast.LENGTH_LONG).show();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from a line or station screen shows
        // the current collection.
        getInfo();
    }

}
