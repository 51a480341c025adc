package com.galtania.xgbus.tourism;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.TestSupport;
import com.galtania.xgbus.tourism.view.TourismActivity;
import com.galtania.xgbus.util.CacheUtils;
import com.galtania.xgbus.util.Constants;

import org.robolectric.Robolectric;

/** Driving the tourism screens: start the module, show a sub-tab, wait for a list's rows. */
public final class Tourism {

    private Tourism() {
    }

    /** starts the module and waits for its cached init data */
    static TourismActivity start() throws InterruptedException {
        TourismActivity t = Robolectric.buildActivity(TourismActivity.class).setup().get();
        TestSupport.idleUntil(() -> CacheUtils.getString(t, Constants.TOURISMSELECTEDDATA) != null
                && CacheUtils.getString(t, Constants.TOURISMCUSTOMLINEDATA) != null
                && CacheUtils.getString(t, Constants.TOURISMCOUPONDATA) != null, 10_000);
        return t;
    }

    static Fragment shown(TourismActivity t, int container) {
        return t.getSupportFragmentManager().findFragmentById(container);
    }

    /** shows the sub-tab of that button and waits until its fragment is in fragment_home */
    static <T extends Fragment> T tab(TourismActivity t, int button, Class<T> type) throws InterruptedException {
        TestSupport.idle(100);
        t.findViewById(button).performClick();
        TestSupport.idleUntil(() -> type.isInstance(shown(t, R.id.fragment_home)) && shown(t, R.id.fragment_home).getView() != null, 5_000);
        return type.cast(shown(t, R.id.fragment_home));
    }

    /** waits for the list to show n rows */
    public static void rows(RecyclerView rv, int n) throws InterruptedException {
        TestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n, 10_000);
    }
}
