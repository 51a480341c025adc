package com.galtania.xgbus.line;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.Screens;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.line.view.NewLineDetailActivity3;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Shared line-test steps: the home line tab, its list, the detail screen a row opens. */
public final class Lines {

    private Lines() {
    }

    /** the app's home screen, once the line tab has loaded its list */
    public static HomeActivity home() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rv = home.findViewById(R.id.rv_list);
        TestSupport.idleUntil(() -> rv.getChildCount() > 0, 10_000);
        TestSupport.idle(300);
        return home;
    }

    /** types text into the home search field */
    public static void search(HomeActivity home, String text) {
        EditText et = home.findViewById(R.id.et_num);
        et.setText(text);
    }

    /** the home line list's rows as "N路 | start-end | (共N站) | first | last" once they read so */
    public static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            StringBuilder sb = new StringBuilder();
            for (int id : new int[]{R.id.tv_num, R.id.tv_station1, R.id.tv_total1, R.id.tv_first1, R.id.tv_end1}) {
                TextView tv = row.findViewById(id);
                if (tv != null) {
                    sb.append(sb.length() > 0 ? " | " : "").append(tv.getText());
                }
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    /** home → type the line number → tap its first row (direction S) → the detail screen */
    public static NewLineDetailActivity3 detail(String lineNo) throws InterruptedException {
        HomeActivity home = home();
        search(home, lineNo);
        RecyclerView rv = home.findViewById(R.id.rv_list);
        int matching = 0;
        for (com.google.gson.JsonElement e : TestSupport.server().arr("lines")) {
            matching += e.getAsJsonObject().get("name").getAsString().contains(lineNo) ? 2 : 0;
        }
        int count = matching;
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == count, 10_000);
        TestSupport.idle(200);
        Screens.tap(rv, 0);
        NewLineDetailActivity3 detail = Screens.next(home, NewLineDetailActivity3.class);
        TestSupport.idleUntil(() -> Screens.text(detail, R.id.title_text).equals(lineNo + "路公交详情")
                && ((RecyclerView) detail.findViewById(R.id.rv)).getChildCount() > 0, 10_000);
        Screens.settle(); // the line's details and its stops answer in either order; the later one redraws the strip
        return detail;
    }
}
