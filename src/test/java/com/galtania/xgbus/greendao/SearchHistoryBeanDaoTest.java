/*
 * Tests StationDao's trip search history: adding the same trip twice keeps one row, rows come back
 * newest first, and deleteAll empties the table.
 */
package com.galtania.xgbus.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.galtania.xgbus.AppTest;
import com.galtania.xgbus.bean.SearchHistoryBean;
import com.galtania.xgbus.station.dao.StationDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The trip search history table as StationDao keeps it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryBeanDaoTest extends AppTest {

    @Test
    public void historyKeepsOneRowPerTripNewestFirstUntilCleared() {
        Context c = RuntimeEnvironment.getApplication();
        StationDao dao = StationDao.getInstance();
        // The same station-to-station trip (type 3) is added twice; only one row for it remains.
        dao.insertInfo(c, new SearchHistoryBean(null, 3, null, null, "孝感站", null, null, "火车站", "孝感站", "火车站"));
        dao.insertInfo(c, new SearchHistoryBean(null, 3, null, null, "孝感站", null, null, "火车站", "孝感站", "火车站"));
        // A map-picked trip (type 0) with start and end coordinates is added last, so it is
        // expected first.
        dao.insertInfo(c, new SearchHistoryBean(null, 0, "30.92", "113.92", "我的位置", "30.93", "113.95", "地图选点", "我的位置", "地图选点"));

        List<SearchHistoryBean> all = dao.getAll(c);
        assertEquals(2, all.size());
        assertEquals(0, all.get(0).getType());
        assertEquals("30.93", all.get(0).getLatEnd());
        assertEquals("113.95", all.get(0).getLonEnd());
        assertEquals("孝感站", all.get(1).getStartName());
        assertEquals("火车站", all.get(1).getEndName());
        // A row inserted with a null id has been given one by the database.
        assertNotNull(all.get(1).getId());

        dao.deleteAll(c);
        assertEquals(0, dao.getAll(c).size());
    }
}
