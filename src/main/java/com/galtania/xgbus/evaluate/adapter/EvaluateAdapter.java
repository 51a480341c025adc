/*
 * Shows a list of image paths in a grid followed by one extra upload cell, and lets each image be
 * removed. getCount adds one to the list size, so getView treats positions below the size as
 * images and the last position as the placeholder. Cells are recycled through a ViewHolder stored
 * as the view's tag, whose two views ButterKnife binds. The constructor keeps the caller's list
 * reference rather than a copy, so the delete button removes paths from the caller's list directly
 * before refreshing the grid.
 */
package com.galtania.xgbus.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.weight.XCRoundRectImageView;

import java.io.File;
import java.util.List;

/**
 * Grid adapter for the images picked for an evaluation; the last cell is the upload placeholder.
 */
public class EvaluateAdapter extends BaseAdapter {


    LayoutInflater layoutInflater;
    List<String> images3;
    private Context context;

    public EvaluateAdapter(Context activity, List<String> files) {
        context = activity;
        this.images3 = files;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The extra cell is the upload placeholder: with no list only that cell is shown, and two
     * paths give a count of 3.
     */
    public int getCount() {
        if (images3 == null) {
            return 1;
        } else {
            return images3.size() + 1;
        }
    }

    public Object getItem(int arg0) {
        return images3.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }


    /**
     * A new cell is inflated and its holder attached as the tag only when there is no view to
     * recycle; a recycled view reuses the holder from its tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_grideview_evaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With two paths, positions 0 and 1 load images here, while position 2 fails the test and
        // becomes the upload cell.
        if (images3 != null && position < images3.size()) {
            final File file = new File(images3.get(position).toString());

            Glide.with(context)
                    .load(images3.get(position).toString())
                    .asBitmap()
                    .into(holder.iv_imge);

            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.iv_imge.setClickable(false);

            // The listener captures this call's position and file. A click deletes the file on
            // disk if it exists, removes the path from the shared list and calls
            // notifyDataSetChanged, so the cells after it shift down one place.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (file.exists()) {
                        file.delete();
                    }
                    images3.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {

            Glide.with(context)
                    .load(R.drawable.upload_tag)
                    .asBitmap()
                    .into(holder.iv_imge);

            // The placeholder hides the delete button, so it can never remove anything.
            holder.iv_imge.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv_delete.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_imge)
        XCRoundRectImageView iv_imge;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
