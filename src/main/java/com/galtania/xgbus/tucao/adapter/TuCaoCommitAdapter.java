/*
 * Shows replies to a post in a ListView using recycled ViewHolder rows. Each row passes the reply
 * content through MyUtils.decode2 before display, turns slashes in the date into dashes, and picks
 * the avatar source by the same three-way rule as MyTuCaoAdapter. addComment pushes a new reply to
 * the top and refreshes the list.
 */
package com.galtania.xgbus.tucao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.TuCaoDetialsBean;
import com.galtania.xgbus.util.MyUtils;

import java.util.List;

public class TuCaoCommitAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so addComment inserts into that same list and the
     * caller sees the new reply too.
     */
    private List<TuCaoDetialsBean.JsondataBean.ReplyMessageBean> replyBeanList;

    public TuCaoCommitAdapter(Context context, List<TuCaoDetialsBean.JsondataBean.ReplyMessageBean> replyBean) {
        this.context = context;
        this.replyBeanList = replyBean;
    }

    @Override
    public int getCount() {
        return replyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return replyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.acitvity_tucao_commit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String createuser = replyBeanList.get(position).getCreateuser();
        // Only the content passes through MyUtils.decode2; the name, time and photo are used as
        // received.
        String content = MyUtils.decode2(replyBeanList.get(position).getContent());
        String replyTime = replyBeanList.get(position).getCreatedate();
        String replyPhoto = replyBeanList.get(position).getPic();
        holder.tvTucaoUser.setText(content);
        holder.tvName.setText(createuser);
        holder.tvTime.setText(replyTime.replace("/","-"));
        // An empty photo leaves a recycled row's previous image. A value containing 'http' loads
        // as a full URL, one containing 'default' loads R.drawable.photo, and anything else loads
        // relative to a fixed base path.
        if (!TextUtils.isEmpty(replyPhoto)) {
            if (replyPhoto.contains("http")) {
                Glide.with(context).load(replyPhoto).asBitmap().into(holder.ivUserPhoto);
            } else if (replyPhoto.contains("default")) {
                Glide.with(context).load(R.drawable.photo).asBitmap().into(holder.ivUserPhoto);
            } else {
                Glide.with(context).load("https://bus-server.example:456/" + replyPhoto).asBitmap().into(holder.ivUserPhoto);
            }
        }
        return convertView;
    }

    /**
     * Inserts at index 0 so the newest reply appears first, then notifyDataSetChanged redraws all
     * rows.
     */
    public void addComment(TuCaoDetialsBean.JsondataBean.ReplyMessageBean replyBean){
        replyBeanList.add(0,replyBean);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        ImageView ivUserPhoto;

        @BindView(R.id.tv_tucao_name)
        TextView tvName;

        @BindView(R.id.tv_tucao_time)
        TextView tvTime;

        @BindView(R.id.tv_tucao_user)
        TextView tvTucaoUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
