/*
 * Shows the program development page. init sets the title. loadData asks the server once for a
 * picture and an introduction and puts them into the image and text views. A failed request leaves
 * both views as the layout defines them, and back closes the activity.
 */
package com.galtania.xgbus.about.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.DevelopmentBean;

import java.util.List;

/**
 * @describe: 程序开发
 */

public class ProgramActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_content1)
    TextView tv_content1;

    @Override
    protected int setViewId() {
        return R.layout.activity_program;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        titleText.setText("程序开发");
    }

    @Override
    protected void loadData() {
        //获取程序开发信息
        AboutDao.getInstance().getDevelopment(this, new BaseCallBack<DevelopmentBean>() {
            @Override
            public void success(DevelopmentBean developmentBean) {
                // Only the first entry is used; an empty list would throw here inside the
                // callback.
                List<DevelopmentBean.JsondataBean> jsondata = developmentBean.getJsondata();
                DevelopmentBean.JsondataBean developmentBean1 = jsondata.get(0);
                String platform_development_pic = developmentBean1.getPlatform_development_pic();
                String platform_development_introduce = developmentBean1.getPlatform_development_introduce();

                // The bundled program icon shows while the picture loads and stays if loading
                // fails.
                Glide.with(ProgramActivity.this)
                        .load(platform_development_pic)
                        .placeholder(R.drawable.program_icon)
                        .error(R.drawable.program_icon)
                        .into(iv_img);
                // "@" in the text marks a line break
                String c = platform_development_introduce.replace("@", "\n");
                // Every "@" is replaced, so "a@b@c" shows as three lines.
                tv_content1.setText(c);
            }

            @Override
            public void fail(Object developmentBean) {
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initEvent() {

    }
}
