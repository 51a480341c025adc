/*
 * Fetches station matches and route plans from a remote transit API, and keeps a local greenDAO
 * table of past route searches. The two network methods build a form map and send it through
 * NetUtil.DoVolley, then read the reply in a Handler. A message with what 1 carries an encoded
 * body under "value", which is decoded, parsed with Gson and passed to BaseCallBack.success; every
 * other outcome reaches fail with a String message. The history methods all go through
 * getHistoryDao, which opens the database on first use and caches the dao in the singleton.
 */
package com.galtania.xgbus.station.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.ChangeBean;
import com.galtania.xgbus.bean.NonoBean;
import com.galtania.xgbus.bean.Seacher_Bean_new;
import com.galtania.xgbus.bean.SearchHistoryBean;
import com.galtania.xgbus.bean.Station_Name_Bean;
import com.galtania.xgbus.greendao.DaoMaster;
import com.galtania.xgbus.greendao.SearchHistoryBeanDao;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 搜索站点dao
 */
public class StationDao {
    /**
     * Single shared instance, created lazily by getInstance. It also keeps the history dao once opened.
     */
    private static StationDao dao;

    /**
     * Set by getHistoryDao on its first call and then reused by getAll, insertInfo and deleteAll.
     */
    private SearchHistoryBeanDao historyDao;

    private StationDao() {
    }

    public static StationDao getInstance() {
        if (dao == null) {
            dao = new StationDao();
        }
        return dao;
    }


    /**
     * 获取匹配的站点
     */
    @SuppressLint("HandlerLeak")
    public void getStations(Context context, String str, final BaseCallBack callBack) {
        // The reply Handler is built without a Looper, so it binds to the calling thread's Looper.
        // Call this method from a thread that has one, such as the main thread, and both callbacks
        // then run on that thread.
        HashMap<String, String> parm = new HashMap<>();
        parm.put("callback", "getBusstrstation");
        parm.put("BournStrstation", str);
        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/stationGPS.aspx", MyUtils.getMap(parm), new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // A what of 1 marks a received reply; any other value is reported as a network
                // error (网络异常). A parse failure, a null body or any exception inside the try lands
                // in the catch and is reported as a server error (服务器异常). That includes an
                // exception thrown by callBack.success itself.
                if (msg.what == 1) {
                    try {
                        String v = msg.getData().getString("value");
                        String result = MyUtils.decode(v);
                        Station_Name_Bean dto = new Gson().fromJson(result, Station_Name_Bean.class);
                        // Return code 0 means success; any other code passes the server's
                        // returnmessage to fail.
                        if (dto.getReturncode() == 0) {
                            callBack.success(dto);
                        } else {
                            callBack.fail(dto.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }

    /**
     * 获取换乘信息
     */
    @SuppressLint("HandlerLeak")
    public void getProject(Context context, String start, String latStart, String lonStart, String destination,
                           String latDes, String lonDes, final BaseCallBack callBack) {
        // A real null and the literal text "null" are both sent as an empty station name, while
        // the coordinates are sent unchanged.
        if (start == null || start.equals("null")) {
            start = "";
        }
        if (destination == null || destination.equals("null")) {
            destination = "";
        }
        HashMap<String, String> parm = new HashMap<>();
        parm.put("callback", "searchBusOnWay");
        parm.put("myStrstation", start);
        parm.put("Latitude", latStart);
        parm.put("Longitude", lonStart);
        parm.put("BournStrstation", destination);
        parm.put("endLatitude", latDes);
        parm.put("endLongitude", lonDes);

        NetUtil.DoVolley(context, "https://transit-api.example:456/API/bus/buslist.aspx", MyUtils.getMap(parm), new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        String v = msg.getData().getString("value");
                        String result = MyUtils.decode(v);
                        // The body is parsed once only to read returncode, then parsed again into
                        // the type that code selects: 0 gives a NonoBean, 1 gives a ChangeBean,
                        // and any other code fails with returnmessage. Callers of success must
                        // therefore check the runtime type of the object they receive.
                        Seacher_Bean_new seacherBeanNew=  new Gson().fromJson(result, Seacher_Bean_new.class);
                        if (seacherBeanNew.getReturncode() == 0) {
                            NonoBean nonoBean = new Gson().fromJson(result, NonoBean.class);
                            callBack.success(nonoBean);
                        }else if(seacherBeanNew.getReturncode() == 1) {
                            ChangeBean changeBean = new Gson().fromJson(result, ChangeBean.class);
                            callBack.success(changeBean);
                        }else{
                            callBack.fail(seacherBeanNew.getReturnmessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.fail("服务器异常");
                    }
                } else {
                    callBack.fail("网络异常");
                }
            }
        });
    }


    /**
     * 获取所有已保存的历史查询记录
     * 按照保存时间倒序排列，也就是最后查询的记录最先返回
     */
    public List<SearchHistoryBean> getAll(Context context) {
        List<SearchHistoryBean> list = new ArrayList<>();
        // Rows are sorted by Id descending, so higher ids come first; for example, ids 3, 7 and 5
        // come back as 7, 5, 3.
        List<SearchHistoryBean> list1 = getHistoryDao(context).queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Id).build().list();
        // An empty list is returned in place of null, so callers can iterate without a check.
        if (list1 == null) {
            return list;
        }
        return list1;
    }

    public SearchHistoryBeanDao getHistoryDao(Context context) {
        // Opens xgbus.db on the first call and reuses it afterwards. DevOpenHelper drops and recreates all tables on a
        // schema upgrade, so saved history is lost when the schema version changes.
        if (historyDao == null) {
            // The application context is used so the cached helper never holds the caller's
            // Activity.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "xgbus.db");
            Database db = helper.getWritableDb();
            historyDao = new DaoMaster(db).newSession().getSearchHistoryBeanDao();
        }
        return historyDao;
    }

    /**
     * 保存换乘历史记录
     */
    public void insertInfo(Context context, SearchHistoryBean bean) {
        SearchHistoryBeanDao dao = getHistoryDao(context);
        List<SearchHistoryBean> list = getAll(context);
        // An empty history skips the duplicate scan and inserts directly.
        if (list.size() > 0) {
            boolean isExist = false;
            // The scan goes over every stored record, even after a match is found, so each insert
            // costs one full query plus a pass over the whole history.
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryBean bean1 = list.get(i);
                // A record is a duplicate only when its type matches and the fields for that type
                // match. Type 0 compares both coordinate pairs, 1 the start coordinates and end
                // name, 2 the start name and end coordinates, and 3 both names. Any other type
                // never matches and is always inserted. Type 1 compares null-safely, as a search
                // with an empty start has no start coordinates; elsewhere a null field on the new
                // bean throws NullPointerException.
                if (bean.getType() == bean1.getType()) {
                    if (bean.getType() == 0) {
                        if (bean.getLatStart().equals(bean1.getLatStart()) && bean.getLonStart().equals(bean1.getLonStart()) &&
                bean.getLatEnd().equals(bean1.getLatEnd()) && bean.getLonEnd().equals(bean1.getLonEnd())) {
                            isExist = true;
                        }
                    }else if(bean.getType()==1){
                        if(TextUtils.equals(bean.getLatStart(), bean1.getLatStart()) && TextUtils.equals(bean.getLonStart(), bean1.getLonStart()) && TextUtils.equals(bean.getEndName(), bean1.getEndName())){
                            isExist=true;
                        }
                    }else if(bean.getType()==2){
                        if(bean.getStartName().equals(bean1.getStartName()) &&bean.getLatEnd().equals(bean1.getLatEnd()) && bean.getLonEnd().equals(bean1.getLonEnd())){
                            isExist=true;
                        }
                    }else if(bean.getType()==3){
                        if(bean.getStartName().equals(bean1.getStartName()) &&bean.getEndName().equals(bean1.getEndName())){
                            isExist=true;
                        }
                    }
                }

            }
            // The bean is inserted only when no stored record matched. A duplicate search is
            // dropped rather than re-added, so its place in getAll stays the same.
            if (!isExist) {
                dao.insert(bean);
            }
        } else {
            dao.insert(bean);
        }

    }
    public void deleteAll(Context context){
        // Each record returned by getAll is removed by its own delete call, one call per row; an
        // empty history does nothing.
        List<SearchHistoryBean> list = getAll(context);
        for(int i=0;i<list.size();i++){
            SearchHistoryBean bean = list.get(i);
            getHistoryDao(context).delete(bean);
        }
    }

}
