/*
 * Lists the user's own posts in a ListView, recycling row views through a ViewHolder. Each row
 * shows content, the date with slashes turned into dashes, the author and an avatar. Tapping the
 * content opens TucaoListDetailActivity with the row's bean. Tapping delete only posts the row
 * position to the Handler given by the caller, leaving the deletion to whoever handles that
 * message.
 */
package com.galtania.xgbus.tucao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.MyTuCaoBean;
import com.galtania.xgbus.tucao.view.TucaoListDetailActivity;
import com.galtania.xgbus.util.SystemUtil;

import java.util.List;

public class MyTuCaoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private List<MyTuCaoBean.JsondataBean> list;
    /**
     * Receives delete requests as messages whose what field is the row position.
     */
    private Handler mHandler;

    public MyTuCaoAdapter(Context context, List<MyTuCaoBean.JsondataBean> mySuggestBeanList, Handler mHandler) {
        this.context = context;
        this.list = mySuggestBeanList;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored as the tag; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_tucao_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyTuCaoBean.JsondataBean bean = list.get(position);
        holder.tvContent.setText(bean.getContent());
        String createdate = bean.getCreatedate();
        // Every slash becomes a dash, e.g. 'x/y/z' shows as 'x-y-z'.
        String replace = createdate.replace("/", "-");
        holder.tvDate.setText(replace);
        holder.tv_name.setText(bean.getCreateuser());

        String memberID = SystemUtil.getSharedString("memberID");
        if(memberID!=null) {
            String photo = SystemUtil.getSharedString("icon");
            if (!TextUtils.isEmpty(photo)) {
                // The photo source is chosen in order: a value containing 'http' loads as a full
                // URL, one containing 'default' loads the bundled R.drawable.photo, and anything
                // else is appended to a fixed base path. An empty value leaves the image view
                // unchanged.
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).asBitmap().into(holder.iv_user_photo);
                } else if (photo.contains("default")) {
                    Glide.with(context).load(R.drawable.photo).asBitmap().into(holder.iv_user_photo);
                } else {
                    Glide.with(context).load("https://bus-server.example:456/" + photo).asBitmap().into(holder.iv_user_photo);//匹配服务器真实地址
                }
            }
        }

        // Reads the bean again by position at click time and passes it as the Serializable extra
        // 'bean'.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {        //跳转全部回复界面
            @Override
            public void onClick(View view) {
                MyTuCaoBean.JsondataBean jsondataBean = list.get(position);
                Intent intent = new Intent(context, TucaoListDetailActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("bean",jsondataBean);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // message.what carries the row position, e.g. tapping delete on the third row
                // sends what = 2.
                Message message = new Message();
                message.what = position;
                mHandler.sendMessage(message);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's views so recycled rows skip lookups; ButterKnife.bind in the constructor
     * fills the fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_delete)
        TextView tv_delete;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;

        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
