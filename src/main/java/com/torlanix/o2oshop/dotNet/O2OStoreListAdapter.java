/*
 * A ListView adapter for store rows. getView inflates a row once and keeps its subviews in a
 * ViewHolder tag. Recycled rows reuse that tag, and bindItem fills in the image, a "city／name"
 * title, address, phone and, when a location is known, the distance from it. items must be set
 * before the list asks for its count, and location may stay null.
 */
package com.torlanix.o2oshop.dotNet;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.ContextUtils;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.model.o2o.LocationListItem;

import java.util.ArrayList;

public class O2OStoreListAdapter extends BaseAdapter{

	public ArrayList<LocationListItem> items;

	public Context context;

	public Location location;

	public static class ViewHolder {
		public TextView titleView;
		public TextView addrView;
		public TextView telView;
		public TextView disView;
		public ImageView picView;

		public ViewHolder() {

		}

		/**
		 * 圖片
		 */
		public static void setPic(ViewHolder holder, ImageView pic) {
			holder.picView = pic;
		}

		/**
		 * 標題
		 */
		public static void setTitle(ViewHolder holder, TextView title) {
			holder.titleView= title;
		}

		/**
		 * 地址
		 */
		public static void setAddr(ViewHolder holder, TextView addr) {
			holder.addrView = addr;
		}

		/**
		 * 距離
		 */
		public static void setDis(ViewHolder holder, TextView dis) {
			holder.disView = dis;
		}

		/**
		 * 電話
		 */
		public static void setTel(ViewHolder holder, TextView tel) {
			holder.telView = tel;
		}

		/**
		 * The store image loads through ImageLoader. The title falls back to an other-countries
		 * label when the city is blank. A phone line is shown only when a number exists.
		 */
		public void bindItem(Context context, LocationListItem item, Location location) {

			ImageLoader.getInstance(context).loadImage(
					item.getImageUrl(), picView);

			String newTitle = "";
			// 到店主打title:縣市/門市名稱
			if (StringUtils.isEmptyOrBlank(item.getCityName())) {
				newTitle = context.getString(R.string.o2o_shop_other_countries) + "／" + item.getName();
				disView.setText("");
			} else {
				newTitle = item.getCityName() + "／" + item.getName();

				// A distance is worked out only when location is available to the context and a
				// current location was supplied.
				if (ContextUtils.isLocationAvailable(context) && location != null) {
					// 計算兩點距離
					String dis = formatDistance(computeDistance(item, location)[0], context);
					if (!StringUtils.isEmptyOrBlank(dis) && !StringUtils.isEmptyOrBlank(item.getCityName())) {
						disView.setText(dis);
					}
				}

			}

			String newPhone = "";
			if (StringUtils.isEmptyOrBlank(item.getTel())) {
				 telView.setVisibility(View.GONE);
			} else {
				if (!StringUtils.isEmptyOrBlank(item.getTelPrepend())) {
					// A prefix of "02" and a number of "1234" give "(02)1234".
					newPhone = "(" + item.getTelPrepend() + ")" + item.getTel();
				} else {
					newPhone = item.getTel();
				}

				telView.setText(newPhone);
				telView.setSingleLine(true);
				telView.setVisibility(View.VISIBLE);
			}

			titleView.setText(newTitle);
			titleView.setSingleLine(true);
			addrView.setText(item.getAddress());

		}

        /**
         * Distances over 1000 m are shown in km, and anything up to and including 1000 m in
         * metres: 2500 gives 2 + 0.5 = 2.5 km units, while exactly 1000 gives 1000 m units.
         */
        public final String formatDistance(float distance, Context context) {
            String disStr = "";
            float resultKm = distance / 1000f;

            if (resultKm > 1) {
                String unit = context.getString(R.string.o2o_shop_map_distance_unit_km);
                disStr = StringUtils.formatDecimal(Math.floor(resultKm) + distance % 1000f / 1000f) + unit;
            } else {
                String unit = context.getString(R.string.o2o_shop_map_distance_unit_m);
                disStr = StringUtils.formatDecimalWithPattern(distance, "#") + unit;
            }

            return disStr;
        }

        /**
         * 計算兩點的距離
         */
        public final float[] computeDistance(LocationListItem item, Location myLocation){

            // Store coordinates arrive as strings; a non-numeric value throws
            // NumberFormatException and a null one throws NullPointerException.
            double locationLat = Double.parseDouble(item.getLatitude());
            double locationLng = Double.parseDouble(item.getLongitude());

            double nowMapLat = myLocation.getLatitude();
            double nowMapLng = myLocation.getLongitude();

            float[] myDistance = new float[1];
            // Location.distanceBetween writes the distance in metres into index 0, which is the
            // element formatDistance reads.
            Location.distanceBetween(locationLat, locationLng, nowMapLat, nowMapLng, myDistance);
            return myDistance;
        }
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the item id, so ids are stable only while the list keeps its
		// order.
		return (long) position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// A null view means no row is being recycled, so a new row is inflated and its holder
		// stored as the tag; otherwise the tag holder is reused.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.o2o_store_list_item, null);

			holder = new ViewHolder();
			ViewHolder.setPic(holder,(ImageView) view.findViewById(R.id.o2o_store_list_item_pic));
			ViewHolder.setTitle(holder, (TextView)view.findViewById(R.id.o2o_store_list_item_title));
			ViewHolder.setAddr(holder, (TextView)view.findViewById(R.id.o2o_store_list_item_addr));
			ViewHolder.setTel(holder, (TextView)view.findViewById(R.id.o2o_store_list_item_tel));
			ViewHolder.setDis(holder, (TextView)view.findViewById(R.id.o2o_store_list_item_dis));

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.bindItem(
				this.context,
				(LocationListItem) getItem(position),
				this.getLocation());

		return view;
	}
}
