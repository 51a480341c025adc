/*
 * Shows one kind of saved collection entry, either lines or stations, in a list, and lets the user
 * select several of them for deletion. The kind and the coordinates arrive as arguments from
 * getInstance. loadData fetches the member's collection through CollectionDao and splits it into
 * two lists, and the adapter displays the list that matches the kind. A FlagBean from EventBus
 * switches between browsing and edit mode. The adapter reports taps through getPosition, which
 * either opens a detail screen or updates the selection. Deleting sends one cancelCollect per
 * selected entry and refreshes once every reply has arrived.
 */
package com.galtania.xgbus.collection.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.base.BaseFragment;
import com.galtania.xgbus.bean.CollectionBean;
import com.galtania.xgbus.bean.FlagBean;
import com.galtania.xgbus.collection.adapter.CollectionAdapter;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.line.dao.PositionCallback;
import com.galtania.xgbus.line.view.ChangeLineActivity;
import com.galtania.xgbus.line.view.LineDetailActivity3;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollFragment extends BaseFragment implements PositionCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    Unbinder unbinder;
    private CollectionAdapter adapter;
    /**
     * Either "line", or any other value, which is treated as station throughout.
     */
    private String type;
    /**
     * The adapter keeps a reference to this list, so adds and removes appear after
     * notifyDataSetChanged.
     */
    private List<CollectionBean.JsondataBean> list_line;
    private List<CollectionBean.JsondataBean> list_station;
    /**
     * Edit mode. It is passed to each new adapter and checked in getPosition.
     */
    private boolean flag = false;
    /**
     * Indices of the selected rows in the displayed list, in selection order.
     */
    private List<Integer> list_position = new ArrayList<>();
    /**
     * Set false by any failed delete in the current batch; changeState shows a toast when it is
     * false.
     */
    private boolean deleteFlag = true;
    /**
     * Number of delete replies still outstanding for the current batch.
     */
    private int pendingDeletes;
    /**
     * Coordinates passed on unchanged to the screens opened from this list.
     */
    private String lat;
    private String lon;
    private LoadingDialog dialog;

    /**
     * onCreate reads the arguments bundle written here, so the fragment must be created through
     * this method.
     */
    public static CollFragment getInstance(String type, String lat, String lon) {
        CollFragment fragment = new CollFragment();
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
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        lat = arguments.getString("lat");
        lon = arguments.getString("lon");
    }

    @Override
    protected int setViewId() {
        return R.layout.fragment_coll;
    }

    /**
     * Both lists are always created, but only the one matching type is given to the adapter. flag
     * is still false at this point, so the list starts in browsing mode.
     */
    @Override
    protected void init() {
        list_line = new ArrayList<>();
        list_station = new ArrayList<>();
        dialog = new LoadingDialog(getActivity(), "删除中...");
        if ("line".equals(type)) {
            adapter = new CollectionAdapter(list_line, getActivity(), type, this, flag);
        } else {
            adapter = new CollectionAdapter(list_station, getActivity(), type, this, flag);
        }
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        CollectionDao.getInstance().getCollectionList(getActivity(), new BaseCallBack() {
            @Override
            public void success(Object content) {
                CollectionBean collectionBean = (CollectionBean) content;
                List<CollectionBean.JsondataBean> jsondata = collectionBean.getJsondata();
                // Entries with an empty or null Line_no are stations and the rest are lines. Both
                // lists are filled on every load, even though this fragment displays only one of
                // them.
                for (int i = 0; i < jsondata.size(); i++) {
                    CollectionBean.JsondataBean jsondataBean = jsondata.get(i);
                    if (TextUtils.isEmpty(jsondataBean.getLine_no())) {
                        list_station.add(jsondataBean);
                    } else {
                        list_line.add(jsondataBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object content) {
                Toast.makeText(getActivity(), (String) content, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration pairs with the unregister in onDestroyView, so FlagBean events only arrive
        // while the view and its bound widgets exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps any setStatus call from reaching the cleared view
        // fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getPosition(int position) {
        if (flag) {
            // positive values select item (position - 1), negative values deselect item |position + 1|
            if (position > 0) {
                list_position.add(position - 1);
            } else {
                int p = Math.abs(position + 1);
                int index = list_position.indexOf(p);
                // An index that is not selected is ignored, so a deselect for an unknown row
                // leaves the selection unchanged.
                if (index != -1) {
                    list_position.remove(index);
                }
            }
            // The delete button is visible only while the selection is non-empty, so onViewClicked
            // always starts with at least one pending delete.
            if (list_position.size() > 0) {
                tv_delete.setVisibility(View.VISIBLE);
                if ("line".equals(type)) {
                    tv_delete.setText("删除已经选择的" + list_position.size() + "个收藏线路");
                } else {
                    tv_delete.setText("删除已经选择的" + list_position.size() + "个收藏站点");
                }
            } else {
                tv_delete.setVisibility(View.GONE);
            }
        } else {
            if ("line".equals(type)) {
                CollectionBean.JsondataBean jsondataBean = list_line.get(position);
                Intent intent = new Intent(getActivity(), LineDetailActivity3.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("lineNo", jsondataBean.getLine_no());
                // The direction is always sent as "S", whatever Line_direction the entry holds.
                intent.putExtra("orientation", "S");
                startActivity(intent);
            } else {
                CollectionBean.JsondataBean jsondataBean = list_station.get(position);
                Intent intentStat = new Intent(getActivity(), ChangeLineActivity.class);
                intentStat.putExtra("name", jsondataBean.getLine_station());
                intentStat.putExtra("lat", lat);
                intentStat.putExtra("lon", lon);
                startActivity(intentStat);
            }
        }
    }


    @Subscribe
    public void setStatus(FlagBean flagBean) {
        list_position.clear();
        tv_delete.setVisibility(View.GONE);
        if (flagBean.isFlag()) {
            flag = true;
            if ("line".equals(type)) {
                adapter = new CollectionAdapter(list_line, getActivity(), type, this, flag);
            } else {
                adapter = new CollectionAdapter(list_station, getActivity(), type, this, flag);
            }
            listView.setAdapter(adapter);
        } else {
            flag = false;
            if ("line".equals(type)) {
                adapter = new CollectionAdapter(list_line, getActivity(), type, this, flag);
            } else {
                adapter = new CollectionAdapter(list_station, getActivity(), type, this, flag);
            }
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        dialog.show();
        deleteFlag = true;
        pendingDeletes = list_position.size();
        for (int i = 0; i < list_position.size(); i++) {
            final int position = list_position.get(i);
            final CollectionBean.JsondataBean item;
            if ("line".equals(type)) {
                item = list_line.get(position);
            } else {
                item = list_station.get(position);
            }
            int id = item.getId();
            CollectionDao.getInstance().cancelCollect(getActivity(), id, new BaseCallBack() {
                @Override
                public void success(Object content) {
                    // remove by object, since earlier removals shift the indices
                    if ("line".equals(type)) {
                        list_line.remove(item);
                    } else {
                        list_station.remove(item);
                    }
                    // changeState runs once the callbacks for all selected entries have arrived,
                    // whatever order the responses come back in.
                    if (--pendingDeletes == 0) {
                        changeState();
                    }
                }

                @Override
                public void fail(Object content) {
                    // deleteFlag stays false until the next batch starts, which sets it back
                    // to true.
                    deleteFlag = false;
                    if (--pendingDeletes == 0) {
                        changeState();
                    }
                }
            });
        }
    }

    /**
     * This clears the selection and refreshes the list. On failure a toast is also shown.
     */
    public void changeState() {
        // Runs once per batch, from the last reply to arrive.
        dialog.cancel();
        list_position.clear();
        tv_delete.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        if (!deleteFlag) {
            Toast.makeText(getActivity(), "删除失败，请稍后再试", Toast.LENGTH_LONG).show();
        }
    }
}
