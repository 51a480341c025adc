/*
 * Shows the comments on a bus in a RecyclerView, one row per element of commentList. Each bind
 * writes the commenter's name, the date part of the creation time and the comment text. It picks
 * an avatar source by the shape of user_pic. It also fills a nested grid with the comment's
 * resource URLs through an EvalutaePicAdapter, and hides the grid when there are none.
 */
package com.galtania.xgbus.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.IntroduceBusDetailsBean;
import com.galtania.xgbus.evaluate.adapter.EvalutaePicAdapter;
import com.galtania.xgbus.weight.MyGridView;
import com.galtania.xgbus.weight.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class IntrodeceDeatilEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IntroduceBusDetailsBean.JsondataBean.OrderCommentBean> commentList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Replaced with a new list on every bind and handed to that row's grid adapter, so each row's
     * grid keeps its own list.
     */
    private List<String> urlList;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public IntrodeceDeatilEvaluateAdapter(Context mContext, List<IntroduceBusDetailsBean.JsondataBean.OrderCommentBean> commentList) {
        this.mContext = mContext;
        this.commentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByViewType(viewType);
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        View leftView = View.inflate(mContext, R.layout.item_introduce_evaluate, null);
        return new ViewHolder(leftView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String user_name = commentList.get(position).getUser_name();
        // A name that contains the text null anywhere, not only as an exact match, is replaced by
        // a fixed placeholder name.
        if (user_name.contains("null")){
            user_name="匿名";
        }
        ViewHolder holder1 = ((ViewHolder) holder);
        ((ViewHolder) holder).tv_name.setText(user_name);
        // createdate must have a date part before its first space. That part has its slashes
        // turned into hyphens, so "X/Y/Z T" shows as "X-Y-Z".
        String createdate = commentList.get(position).getCreatedate();
        String[] split = createdate.split(" ");
        String replace = split[0].replace("/", "-");
        String[] split1 = replace.split(" ");
        holder1.tv_time.setText(split1[0]);
        holder1.tv_content.setText(commentList.get(position).getComment_word());
        String user_pic = commentList.get(position).getUser_pic();
        // An empty or null user_pic, or one containing default, uses the bundled default_icon. A
        // value containing http is loaded as it is, and anything else is treated as a path and
        // prefixed with a fixed image host. http is checked first, so a value containing both http
        // and default loads as a URL.
        if (!TextUtils.isEmpty(user_pic)){
            if (user_pic.contains("http")){
                Glide.with(mContext)
                        .load(user_pic)
                        .asBitmap()
                        .into(holder1.iv_user);
            }else if (user_pic.contains("default")){
                Glide.with(mContext)
                        .load(R.drawable.default_icon)
                        .asBitmap()
                        .into(holder1.iv_user);
            }else {
                Glide.with(mContext)
                        .load("https://bus-images.example:456/"+user_pic)
                        .asBitmap()
                        .into(holder1.iv_user);
            }
        }else {
            Glide.with(mContext)
                    .load(R.drawable.default_icon)
                    .asBitmap()
                    .into(holder1.iv_user);
        }



        urlList = new ArrayList<>();
        urlList.clear();
        // Visibility is set on both branches because rows are recycled. A row that showed pictures
        // must be hidden again when it is rebound to a comment without any.
        if (commentList != null && commentList.size()>0){
            List<IntroduceBusDetailsBean.JsondataBean.OrderCommentBean.CommentResourcesBean> comment_resources = commentList.get(position).getComment_resources();
            if (comment_resources != null && comment_resources.size()>0){
                for (int i = 0; i < comment_resources.size(); i++) {
                    String resourcesURL = comment_resources.get(i).getResourcesURL();
                    urlList.add(resourcesURL);
                }
                //有图片的情况
                EvalutaePicAdapter adapter = new EvalutaePicAdapter(mContext, urlList);
                holder1.gw.setAdapter(adapter);
                holder1.gw.setVisibility(View.VISIBLE);

            }else {
                //无图片的情况
                holder1.gw.setVisibility(View.GONE);
            }
        }

    }



    @Override
    public int getItemCount() {
        return commentList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_content;
        public XCRoundImageView iv_user;
        public MyGridView gw;

        public View view;

        public ViewHolder(View arg0) {
            super(arg0);
            view = arg0;
            tv_name = ((TextView) arg0.findViewById(R.id.tv_name));
            tv_time = ((TextView) arg0.findViewById(R.id.tv_time));
            tv_content = ((TextView) arg0.findViewById(R.id.tv_content));
            iv_user = ((XCRoundImageView) arg0.findViewById(R.id.iv_user));
            gw = ((MyGridView) arg0.findViewById(R.id.gw));
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


}
