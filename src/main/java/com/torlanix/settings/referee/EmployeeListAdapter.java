package com.torlanix.settings.referee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

/**
 * Backs a ListView of referee employees; each row shows the employee's FullName.
 */
public class EmployeeListAdapter extends BaseAdapter {

	public LayoutInflater minflate;
	public ArrayList<RefereeEmployeeListInfo> mitems;
	
    
    
    public EmployeeListAdapter(Context context, ArrayList<RefereeEmployeeListInfo> args) {
        // Cache the LayoutInflater to avoid asking for a new one each time.
    	minflate = LayoutInflater.from(context);
    	mitems = new ArrayList<RefereeEmployeeListInfo>();
    	// The list passed in is kept by reference, so later changes to it show up here once the
    	// adapter is notified.
    	mitems = args;
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
     */
    public String getFullName(int index) {
    	return  mitems.get(index).FullName;
    }

    /**
     * The number of items in the list is the number of employees in the list.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return mitems.size();
    }

    /**
     * Returns the employee at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return mitems.get(position);
    }

    /**
     * Uses the employee's Id as the item id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        // Ids come from the data, so two employees with the same Id report the same item id.
        return mitems.get(position).Id;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        
        // getItemViewType always returns 1, so only the plain-row branches below run and the title
        // layout is never inflated.
        int key = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolderTitle holderTitle = null;
        
        
        // A null convertView means nothing can be recycled; the new row keeps its holder in the
        // view tag so later calls skip findViewById.
        if (convertView == null) {
        	if (key == 0) {
        		holderTitle = new ViewHolderTitle();
                convertView = minflate.inflate(R.layout.referee_location_list_item_title, parent, false);
                holderTitle.titleView = (TextView) convertView.findViewById(R.id.referee_location_list_item_title);
                convertView.setTag(holderTitle);
        	} else if (key == 1) {
                holder = new ViewHolder();
                convertView = minflate.inflate(R.layout.referee_location_list_item, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.referee_location_list_item_text);
                convertView.setTag(holder);
        	}
        } else {
        	// Reuse the holder stored on the recycled view.
        	if (key == 0) {
        		// The cast is valid only if recycled views carry the holder type of their own view
        		// type, which holds because each view type has its own holder.
        		holderTitle = (ViewHolderTitle) convertView.getTag();
        	} else if (key == 1) {
        		holder = (ViewHolder) convertView.getTag();
        	}
        }
        
        // With key 0 or 1 a holder was set above; any other key would leave both holders null.
        if (key == 0) {
        	holderTitle.titleView.setText(mitems.get(position).FullName);
        } else if (key == 1) {
        	holder.textView.setText(mitems.get(position).FullName);        	
        }
        
        rowView = convertView;
        
        return rowView;
    }
    
    @Override
    public int getItemViewType(int position) {
    	return 1;
    }
    
    @Override
    public int getViewTypeCount() {
    	return 1;
    }
    
    
    public static class ViewHolder {
        public TextView textView;
    }
    
    public static class ViewHolderTitle {
    	public TextView titleView;
    }

}
