/*
 * RecyclerView version of the reply list. onCreateViewHolder inflates a reply row and looks up its
 * four views once, and onBindViewHolder fills them from replyBeanList by position with the same
 * decoding, date and avatar rules as TuCaoCommitAdapter. addComment puts a new reply at position 0
 * and refreshes the whole list.
 */
package com.galtania.xgbus.tucao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.TuCaoDetialsBean;
import com.galtania.xgbus.util.MyUtils;

import java.util.List;

public class TuCaoCommitRecyAdapter extends RecyclerView.Adapter<TuCaoCommitRecyAdapter.ViewHolder> {
    private Context mContext;
    private List<TuCaoDetialsBean.JsondataBean.ReplyMessageBean> replyBeanList;

    public TuCaoCommitRecyAdapter(Context mContext, List<TuCaoDetialsBean.JsondataBean.ReplyMessageBean> replyBeanList) {
        this.mContext = mContext;
        this.replyBeanList = replyBeanList;
    }

    @Override
    public TuCaoCommitRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its root layout_* attributes are not applied
        // against the RecyclerView.
        View view =View.inflate(mContext,R.layout.acitvity_tucao_commit,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TuCaoCommitRecyAdapter.ViewHolder holder, int position) {
        String createuser = replyBeanList.get(position).getCreateuser();
        // decode2 runs on every bind, so a row scrolled back into view decodes its content again.
        String content = MyUtils.decode2(replyBeanList.get(position).getContent());
        String replyTime = replyBeanList.get(position).getCreatedate();
        String replyPhoto = replyBeanList.get(position).getPic();
        holder.tvTucaoUser.setText(content);
        holder.tvName.setText(createuser);
        holder.tvTime.setText(replyTime.replace("/","-"));
        // Avatar rule: empty keeps the old image, 'http' loads directly, 'default' uses
        // R.drawable.photo, anything else is appended to a fixed base path.
        if (!TextUtils.isEmpty(replyPhoto)) {
            if (replyPhoto.contains("http")) {
                Glide.with(mContext).load(replyPhoto).asBitmap().into(holder.ivUserPhoto);
            } else if (replyPhoto.contains("default")) {
                Glide.with(mContext).load(R.drawable.photo).asBitmap().into(holder.ivUserPhoto);
            } else {
                Glide.with(mContext).load("https://bus-server.example:456/" + replyPhoto).asBitmap().into(holder.ivUserPhoto);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list shared with the caller, so items the caller adds appear after a notify
        // call.
        return replyBeanList.size();
    }
    public void addComment(TuCaoDetialsBean.JsondataBean.ReplyMessageBean replyBean){
        // Notifying the whole data set, not just one insertion at 0, rebinds every visible row.
        replyBeanList.add(0,replyBean);
        notifyDataSetChanged();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter; its views are
     * found once here instead of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserPhoto;
        private TextView tvName,tvTime,tvTucaoUser;

        public ViewHolder(View view) {
            super(view);
            ivUserPhoto = (ImageView) view.findViewById(R.id.iv_user_photo);
            tvName = (TextView)view. findViewById(R.id.tv_tucao_name);
            tvTime = (TextView)view. findViewById(R.id.tv_tucao_time);
            tvTucaoUser = (TextView) view.findViewById(R.id.tv_tucao_user);
        }

    }
}
