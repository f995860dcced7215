/*
 * Shows a list of fan-page posts in a RecyclerView, with one of five row layouts per post.
 * getItemViewType maps each post to a code from 0 to 4 using its type and status type, and
 * onCreateViewHolder inflates the layout for that code. onBindViewHolder then passes the post and
 * the shared FanPageHelper to the view holder. The list is kept by reference, not copied, so the
 * adapter sees whatever the list holds when it is queried.
 */
package com.torlanix.fanpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.helper.FanPageHelper;

import java.util.List;

public class FanPageBaseAdapter extends RecyclerView.Adapter<FanPageViewHolder> {

    public List<FBData> items;

    public FanPageHelper helper;


    public FanPageBaseAdapter(List<FBData> fbDataList, FanPageHelper fanPageHelper) {
        this.items = fbDataList;
        this.helper = fanPageHelper;

    }
    @Override
    public void onBindViewHolder(FanPageViewHolder holder, int position) {
        // The holder branches on the post type again, and every row receives the same
        // FanPageHelper instance.
        holder.bind(items.get(position), helper);
    }

    @Override
    public FanPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // These codes must stay in step with the numbers returned by getItemViewType.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fanpage_status_layout, parent, false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fanpage_photo_layout, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fanpage_link_layout, parent, false);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fanpage_video_full_layout, parent, false);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fanpage_video_videolink, parent, false);
                break;
            default:
                break;
        }
        return new FanPageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: the types status, photo and link give 0, 1 and 2. Only when none of
        // these matches is the status type read, so a post of any other type with status type
        // "added_video" gets 3, and every remaining post gets 4.
        if(items.get(position).getType().equals("status")) {
            return 0;
        } else if(items.get(position).getType().equals("photo")) {
            return 1;
        } else if(items.get(position).getType().equals("link")) {
            return 2;
        } else if(items.get(position).getStatusType().equals("added_video")) {
            return 3;
        } else {
            return 4;
        }
    }
}
