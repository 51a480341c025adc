/*
 * Shows the coupons of one activity, given as the activity_id extra. loadData fetches them and
 * installs a fresh adapter whose click either claims an unclaimed coupon or opens CouponActivity.
 * A successful claim calls loadData again, so the list is rebuilt with the new state.
 */
package com.galtania.xgbus.coupon.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.CouponActivityBean;
import com.galtania.xgbus.coupon.adapter.CouponGetAdapter;
import com.galtania.xgbus.coupon.dao.CouponDao;

/**
 * 领取优惠券：旅游首页活动横幅进入，列出活动 activity_id 的优惠券，未领取的可立即领取，已领取的去查看。
 */
public class GetCouponActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in BaseActivity.onCreate, which runs before init, so init can
     * already use these views.
     */
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private String activity_id;

    @Override
    protected int setViewId() {
        return R.layout.activity_get_coupon;
    }

    @Override
    protected void init() {
        title_text.setText("领取优惠券");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The launch intent must carry extras with activity_id. Without any extras, getExtras
        // returns null and this line throws.
        activity_id = getIntent().getExtras().getString("activity_id");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        CouponDao.getInstance().getTravelCouponInformation(this, activity_id, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                // Each load creates a new adapter that replaces the old one, so every refresh
                // redraws the whole list.
                CouponGetAdapter adapter = new CouponGetAdapter(GetCouponActivity.this, (CouponActivityBean) obj);
                adapter.setmOnItemClickListener(new CouponGetAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, CouponActivityBean.JsondataBean.CouponListBean coupon) {
                        // An istake of "0" means not yet claimed. Any other value, null included,
                        // opens CouponActivity instead.
                        if ("0".equals(coupon.getIstake())) {
                            getCoupon(coupon.getCoupon_Id());
                        } else {
                            startActivity(new Intent(GetCouponActivity.this, CouponActivity.class));
                        }
                    }
                });
                rv_list.setAdapter(adapter);
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(GetCouponActivity.this, (String) obj, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 领取一张优惠券，成功后刷新列表
     */
    private void getCoupon(String couponId) {
        // Sends both the activity id and the coupon id. On failure the returned message is shown
        // and the list is left as it was.
        CouponDao.getInstance().getTravelCoupon(this, activity_id, couponId, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                Toast.makeText(GetCouponActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                loadData();
            }

            @Override
            public void fail(Object obj) {
                Toast.makeText(GetCouponActivity.this, (String) obj, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
