/*
 * Builds the rows of the store list. The abstract holder sets the bind contract, the store row
 * fills in the title, address, phone link, distance, picture, tags and click handler, and the
 * bottom-text row binds nothing. A phone number becomes an underlined clickable span; tapping it
 * starts PhoneCallNavigator with the TextView's current text. Distance comes from the entry's own
 * distance string when there is one, and otherwise from the device location passed in by the
 * adapter.
 */
package com.torlanix.o2oshop.newlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.helper.NyLocation;
import com.torlanix.base.utils.ContextUtils;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.PhoneCallNavigator;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.o2oshop.dotNet.O2OTagGenerator;
import com.torlanix.ui.StackLayout;

public abstract class O2OLocationListViewHolder<T extends LocationListDataList> extends RecyclerView.ViewHolder {

    public O2OLocationListViewHolder(View v) {
        super(v);
    }

    public abstract void bind(Context context, LocationListDataList data, O2OLocationListAdapter.OnItemClickListener itemClickListener, NyLocation location, boolean showDistance);

    public static SpannableString createPhoneLink(String phoneNumber) {
        return buildPhoneSpan(phoneNumber);
    }

    private static SpannableString buildPhoneSpan(String phoneNumber) {
        SpannableString phoneSpan = new SpannableString(phoneNumber);
        // The underline and the click target both cover the whole string, so any tap on the number
        // triggers the call.
        phoneSpan.setSpan(new UnderlineSpan(), 0, phoneSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // Reads the TextView's text when it is tapped, not the captured argument, so
                    // the dialled text includes any "(prefix)" added in bind.
                    PhoneCallNavigator navigator = new PhoneCallNavigator(textView.getText());
                    navigator.navigate(view.getContext());
                }
            }
        }, 0, phoneSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return phoneSpan;
    }

    public static class O2OListViewHolder extends O2OLocationListViewHolder<LocationListDataList> {
        public TextView titleView;
        public TextView addressView;
        public TextView telView;
        public TextView distanceView;
        public ImageView pictureView;
        public final StackLayout tagLayout;

        public O2OListViewHolder(View v) {
            super(v);
            pictureView = v.findViewById(R.id.o2o_newstore_list_item_pic);
            titleView = v.findViewById(R.id.o2o_newstore_list_item_title);
            addressView = v.findViewById(R.id.o2o_newstore_list_item_addr);
            telView = v.findViewById(R.id.o2o_newstore_list_item_tel);
            distanceView = v.findViewById(R.id.o2o_newstore_list_item_dis);
            tagLayout = v.findViewById(R.id.o2o_newstore_list_tag);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(Context context, LocationListDataList data, O2OLocationListAdapter.OnItemClickListener itemClickListener, NyLocation location, boolean showDistance) {
            // Holders are recycled, so the old tags must be removed or they would pile up across
            // binds.
            tagLayout.removeAllViews();
            new O2OTagGenerator(context).createTagViews(data).forEach(tagLayout::addView);
            // A domestic flag of 0 puts the other-countries label before the name; otherwise the
            // city name is used as a prefix when there is one.
            if (data.getDomestic() == 0) {
                titleView.setText(context.getString(R.string.o2o_shop_other_countries) + "/" + data.getName());
            } else {
                if (TextUtils.isEmpty(data.getCityName())) {
                    titleView.setText(data.getName());
                } else {
                    titleView.setText(data.getCityName() + "/" + data.getName());
                }
            }
            addressView.setText(data.getAddress());

            if (StringUtils.isEmptyOrBlank(data.getTel()) && StringUtils.isEmptyOrBlank(data.getMobile())) {
                // INVISIBLE rather than GONE keeps the row's layout the same height whether or not
                // it shows a phone.
                telView.setVisibility(View.INVISIBLE);
            } else {
                String strPhoneLink;
                if (!StringUtils.isEmptyOrBlank(data.getTel())) {
                    if (!StringUtils.isEmptyOrBlank(data.getTelPrepend())) {
                        // For example, prepend "02" and tel "12345678" give "(02)12345678"; the
                        // landline is preferred over the mobile number.
                        strPhoneLink = "(" + data.getTelPrepend() + ")" + data.getTel();
                    } else {
                        strPhoneLink = data.getTel();
                    }
                } else if (!StringUtils.isEmptyOrBlank(data.getMobile())) {
                    strPhoneLink = data.getMobile();
                } else {
                    strPhoneLink = "";
                }
                telView.setText(createPhoneLink(strPhoneLink));
                telView.setSingleLine(true);
                telView.setVisibility(View.VISIBLE);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                telView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (StringUtils.isEmptyOrBlank(data.getCityName())) {
                distanceView.setText("");
            } else {
                // A distance is shown only when the app holds location permission and the adapter
                // has been given a location.
                if (ContextUtils.hasLocationPermission(itemView.getContext())) {
                    if (null != location) {
                        double distanceM;
                        if (data.getDistance() == null) {
                            distanceM = distanceInMeters(data, location)[0];
                        } else {
                            // The supplied distance string is multiplied by 100000; for example
                            // "0.0123" becomes 1230.0, which formatDistance then treats as metres.
                            distanceM = Double.parseDouble(data.getDistance()) * 100000.0;
                        }
                        String strDistance = formatDistance(distanceM, context);

                        if (!(
                                StringUtils.isEmptyOrBlank(strDistance)
                                        || StringUtils.isEmptyOrBlank(data.getCityName())
                        )) {
                            distanceView.setText(strDistance);
                        }
                    }
                }
            }

            // Checked last, so a false flag clears any distance set above.
            if (!showDistance) {
                distanceView.setText("");
            }

            ImageLoader.getInstance(context).loadImageOrBlur(data.getImageUrl(), pictureView);

            // A new listener is set on each bind so that it captures this row's current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data);
                    }
                }
            });
        }

        /**
         * Measures from the entry to the given location; a one-element array is enough because
         * only the distance at index 0 is read.
         */
        public final float[] distanceInMeters(LocationListDataList data, NyLocation location) {
            double lat = Double.parseDouble(data.getLatitude());
            double lng = Double.parseDouble(data.getLongitude());
            double dLatitude = location.getLatitude();
            double dLongitude = location.getLongitude();
            float[] fs = new float[1];
            Location.distanceBetween(lat, lng, dLatitude, dLongitude, fs);
            return fs;
        }

        /**
         * Above 1 km, floor(km) plus the leftover fraction adds back up to the km value; for
         * example 2345 m gives 2 + 0.345, which is 2.345 before the km unit is added. Exactly 1000
         * m is not above 1 km, so it is passed with the "#" pattern and the metre unit, giving
         * "1000".
         */
        public final String formatDistance(double distanceM, Context context) {
            double KM = 1000;
            double distanceKM = distanceM / KM;
            String distance;
            if (distanceKM > 1) {
                double remainM = distanceM % KM / KM;
                distance = StringUtils.formatDecimal(Math.floor(distanceKM) + remainM)
                        + context.getString(R.string.o2o_shop_map_distance_unit_km);
            } else {
                distance = StringUtils.formatDecimal(distanceM, "#")
                        + context.getString(R.string.o2o_shop_map_distance_unit_m);
            }
            return distance;
        }
    }

    /**
     * Used for view type 1; its layout needs no data, so bind leaves it unchanged.
     */
    public static class O2OLocationBottomTextViewHolder extends O2OLocationListViewHolder<LocationListDataList> {

        public O2OLocationBottomTextViewHolder(View v) {
            super(v);
        }

        @Override
        public void bind(Context context, LocationListDataList data, O2OLocationListAdapter.OnItemClickListener itemClickListener, NyLocation location, boolean showDistance) {

        }
    }
}
