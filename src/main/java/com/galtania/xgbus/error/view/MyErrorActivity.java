/*
 * Lists the current user's corrections grouped by category, each with its count, and opens
 * ClassifyListActivity for the tapped category. init builds two parallel lists and the adapter,
 * loadData fills both lists from ErrorDao, and the item click maps the row position back to the
 * bean list.
 */
package com.galtania.xgbus.error.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ErrorClassifyBean;
import com.galtania.xgbus.error.dao.ErrorDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的纠错：按类别列出我提交的纠错条数，点击进入该类别的列表
 */
public class MyErrorActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Beans in the order the server sent them; index i here belongs to row i of names.
     */
    private List<ErrorClassifyBean.JsondataBean> list;
    /**
     * Row labels and the backing list of adapter; rebuilt together with list in loadData.
     */
    private List<String> names;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills titleText and listView and wires ll_back to onViewClicked; the hooks below use
        // these views.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        titleText.setText("我的纠错");
        list = new ArrayList<>();
        names = new ArrayList<>();
        // The ArrayAdapter shows names directly, so changing names and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new ArrayAdapter<>(this, R.layout.bus_item_station, R.id.tv, names);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyErrorActivity.this, ClassifyListActivity.class);
                // ClassifyListActivity receives the category name under "type"; position can index
                // list because both lists share one order.
                intent.putExtra("type", list.get(position).getSecondclass());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        ErrorDao.getInstance().getMyErrorClassify(this, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                // Both lists are cleared before refilling, so a repeated load does not duplicate
                // rows.
                list.clear();
                names.clear();
                list.addAll(((ErrorClassifyBean) obj).getJsondata());
                for (ErrorClassifyBean.JsondataBean bean : list) {
                    // A bean with a classcount of 3 shows as its category name followed by "（3）".
                    names.add(bean.getSecondclass() + "（" + bean.getClasscount() + "）");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(MyErrorActivity.this, (String) obj, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_my_error;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
