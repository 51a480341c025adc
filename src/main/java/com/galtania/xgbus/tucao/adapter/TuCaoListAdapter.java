/*
 * Binds a caller-owned list of posts into ListView rows. Recycled row views are reused through a
 * ViewHolder kept in each view's tag, so the view lookups run once per inflated row.
 */
package com.galtania.xgbus.tucao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.TuCaoNewBean;

import java.util.List;

/**
 * 吐槽列表：每行显示吐槽人、时间、内容和头像。列表由调用方持有，改动后调用 notifyDataSetChanged。
 */
public class TuCaoListAdapter extends BaseAdapter {
    private List<TuCaoNewBean.JsondataBean> list;
    private Context context;

    public TuCaoListAdapter(List<TuCaoNewBean.JsondataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Row ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and tagged with its holder only when the ListView has no recycled view
        // to offer.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.acitvity_tucao_commit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TuCaoNewBean.JsondataBean bean = list.get(position);
        holder.tvName.setText(bean.getCreateuser());
        // Slashes in the date become dashes before display.
        holder.tvTime.setText(bean.getCreatedate().replace("/", "-"));
        holder.tvContent.setText(bean.getContent());
        String userPic = bean.getUser_pic();
        // Only non-empty values containing http are loaded as URLs; any other value gets the
        // default photo, which also overwrites an avatar left in a recycled row.
        if (!TextUtils.isEmpty(userPic) && userPic.contains("http")) {
            Glide.with(context).load(userPic).asBitmap().into(holder.ivUserPhoto);
        } else {
            Glide.with(context).load(R.drawable.photo).asBitmap().into(holder.ivUserPhoto);
        }
        return convertView;
    }

    /**
     * Holds the four row views, found once per inflated row.
     */
    static class ViewHolder {
        ImageView ivUserPhoto;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            ivUserPhoto = (ImageView) view.findViewById(R.id.iv_user_photo);
            tvName = (TextView) view.findViewById(R.id.tv_tucao_name);
            tvTime = (TextView) view.findViewById(R.id.tv_tucao_time);
            tvContent = (TextView) view.findViewById(R.id.tv_tucao_user);
        }
    }
}
