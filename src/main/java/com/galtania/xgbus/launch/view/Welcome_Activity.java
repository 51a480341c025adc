/*
 * Runs an intro pager that builds one centered TextView page per entry in titles, paired with the
 * entry at the same index in contents. Swiping to the last page shows btn_start, and any other
 * page hides it. Tapping the button opens HomeActivity and finishes this activity, so back does
 * not return here.
 */
package com.galtania.xgbus.launch.view;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.home.view.HomeActivity;

/**
 * 首次安装后的引导页：左右滑动几页介绍，最后一页的“立即体验”进入 HomeActivity。
 */
public class Welcome_Activity extends BaseActivity {

    /**
     * titles and contents are parallel arrays. The page count comes from titles, so contents needs
     * at least as many entries, or instantiateItem throws for the extra positions.
     */
    private final String[] titles = {"实时查询", "路线换乘", "刷码乘车"};
    private final String[] contents = {
            "线路、站点、车辆位置随时查看",
            "输入起点和终点，换乘方案一目了然",
            "领取电子码，上车扫码更方便"
    };
    private ViewPager vp_welcome;
    private Button btn_start;

    @Override
    protected int setViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        vp_welcome = (ViewPager) findViewById(R.id.vp_welcome);
        btn_start = (Button) findViewById(R.id.btn_start);
        vp_welcome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(Welcome_Activity.this);
                page.setText(titles[position] + "\n\n" + contents[position]);
                // The size is in scaled pixels (sp).
                page.setTextSize(22);
                page.setTextColor(getResources().getColor(R.color.white_bg));
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initEvent() {
        vp_welcome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, only position 2 shows the button. The listener fires only on
                // page changes, so before the first swipe the button keeps the visibility the
                // layout gives it.
                btn_start.setVisibility(position == titles.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Welcome_Activity.this, HomeActivity.class));
                // Finishing takes the guide off the back stack.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
