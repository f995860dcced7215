/*
 * Maps each sidebar model to a numeric view type by its runtime class, inflates a matching layout
 * and holder for that type, and binds rows by adapter position. Every holder reads the adapter's
 * rows through one live read-only view, so holders created before a later setItems still see the
 * new list. Expandable rows run their own click handler first and then toggle: they edit the
 * shared expandedPositions list and the static selectedPosition, then report the change and the
 * child items to the OnExpandListener. The three listeners are handed to holders when rows are
 * created, so they must be set before the list is first shown. Selection and the resolved black
 * color are static fields, so all instances of this adapter share them.
 */
package com.torlanix.sidebar.newsidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.badge.SidebarIconBadgeView;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.data.enumator.TargetType;
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.locale.LocaleUtils;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.module.base.R;
import com.torlanix.sidebar.Badge;
import com.torlanix.sidebar.events.SideBarViewItemClickEvnet;
import com.torlanix.sidebar.models.SideBarAddLine;
import com.torlanix.sidebar.models.SideBarCategoryChild;
import com.torlanix.sidebar.models.SideBarCategoryEmpty;
import com.torlanix.sidebar.models.SideBarCategorySection;
import com.torlanix.sidebar.models.SideBarCustomPage;
import com.torlanix.sidebar.models.SideBarCustomPageChild;
import com.torlanix.sidebar.models.SideBarCustomPageGrandChild;
import com.torlanix.sidebar.models.SideBarEInvoiceCarrier;
import com.torlanix.sidebar.models.SideBarFanPage;
import com.torlanix.sidebar.models.SideBarInfo;
import com.torlanix.sidebar.models.SideBarInterface;
import com.torlanix.sidebar.models.SideBarMemberBarCode;
import com.torlanix.sidebar.models.SideBarNormal;
import com.torlanix.sidebar.models.SideBarReferee;
import com.torlanix.sidebar.models.SideBarSection;
import com.torlanix.sidebar.models.SideBarShareApp;
import com.torlanix.sidebar.models.SideBarShopCategory;
import com.torlanix.sidebar.models.SideBarSwitchCurrency;
import com.torlanix.sidebar.models.SideBarSwitchLang;
import com.torlanix.sidebar.models.SidebarFrequentlyUsed;
import com.torlanix.theme.AppCompatTintUtil;
import com.torlanix.utils.ContentDescriptionUtils;
import com.torlanix.wallet.OnWalletPageClickListener;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are keyed by the view type numbers that getItemViewType returns and onCreateViewHolder
 * reads. Both chains must stay in step when a model class or a number is added.
 */
public class SideBarAdapter extends SimpleAdapter<SideBarInterface> {

    /**
     * Current row models. This may be null, in which case getItemCount and the live view both
     * report 0 rows. setItems replaces it and rebinds everything.
     */
    public List<SideBarInterface> items;
    /**
     * Read-only view handed to holders; it always reads the adapter's current items list.
     */
    private final List<SideBarInterface> liveItems = new AbstractList<SideBarInterface>() {
        // Looks up through the field on every call, so a holder created before setItems reads the
        // replacement list. Rows are not copied.
        @Override
        public SideBarInterface get(int index) {
            return items.get(index);
        }

        // Returns 0 while items is null. This lets holder code, such as the CategoryViewHolder
        // scan for a shop category, run against an adapter that has no list yet.
        @Override
        public int size() {
            return items != null ? items.size() : 0;
        }
    };
    /**
     * Adapter positions of expanded rows, kept ascending by expandItem and collapseItem.
     * Expandable holders receive this same list object at creation and edit it in place.
     * setExpandedPositions and reset swap in another object, which holders created earlier do not
     * see.
     */
    public List<Integer> expandedPositions = new ArrayList<>();
    /**
     * These listeners are passed into holders inside onCreateViewHolder. Setting one later reaches
     * only holders created afterwards.
     */
    public OnExpandListener expandListener;
    public OnSideBarItemClickListener itemClickListener;
    public OnWalletPageClickListener walletPageClickListener;
    /**
     * Shared by every adapter instance; -1 means no row is selected. expandItem and collapseItem
     * move it by the number of rows inserted or removed before it, so it keeps pointing at the
     * same row.
     */
    public static int selectedPosition = -1;
    /**
     * Resolved in onAttachedToRecyclerView. Holder constructors and binds read it for title and
     * icon tints, and it stays 0 until an adapter is attached.
     */
    public static int blackColor;

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static int getBlackColor() {
        return blackColor;
    }

    /**
     * expandItem and collapseItem use this to shift the selection without a rebind, whereas
     * setSelectedItemIndex also rebinds every row.
     */
    public static void setSelectedPosition(int selectedPosition) {
        SideBarAdapter.selectedPosition = selectedPosition;
    }

    /**
     * Reads the cms_color_black resource against the given context's theme, so the value follows
     * the theme of the RecyclerView's context.
     */
    public final int resolveBlackColor(Context context) {
        return context.getResources().getColor(R.color.cms_color_black, context.getTheme());
    }

    /**
     * Receives toggles from expandable rows. A click on a row with children calls exactly one of
     * onItemExpanded or onItemCollapsed, and then onExpandToggled; a leaf row calls none of them.
     */
    public interface OnExpandListener {

        /**
         * position is the tapped row and childItems is its next list. viewType is the adapter view
         * type of the tapping holder, for example 10 for a shop category or 11 for an activity
         * row.
         */
        void onItemExpanded(int position, SideBarInterface item, List<? extends SideBarInterface> childItems,
                            int viewType);

        /**
         * itemCount comes from countExpandedItems: the rows shown beneath the row, including
         * children of expanded children.
         */
        void onItemCollapsed(int position, int itemCount, int viewType);

        /**
         * Called last, after expandedPositions and selectedPosition have already been shifted.
         */
        void onExpandToggled(int position);
    }

    /**
     * Receives navigation and tracking from the clickable rows. The frequently used row uses the
     * wallet listener instead.
     */
    public interface OnSideBarItemClickListener {

        /**
         * navigateName is the model's own name, or the fixed string NonNavigation when a row only
         * toggles. bundle may be null from the language and currency rows, or a new empty Bundle
         * from activity rows.
         */
        void onItemClick(String navigateName, Bundle bundle, int position);

        /**
         * On category rows, action carries a category id and value carries a link URL. Plain rows
         * pass null for both.
         */
        void onTrackClick(String category, @Nullable String action, String label, @Nullable String value);
    }

    /**
     * Base row with an icon, title, arrow and badge. Several subclasses shadow items and position
     * with fields of the same name, so each field is read only by methods declared in its own
     * class.
     */
    public static class NormalViewHolder extends SideBarBaseViewHolder {

        public TextView titleView;
        public TextView badgeView;
        public IconTextView arrowView;
        public SidebarIconBadgeView iconView;
        public List<SideBarInterface> items;
        /**
         * setPosition writes this at the end of bindPosition, and onItemClick reads it. Subclasses
         * that override setPosition leave this field untouched.
         */
        public int position = 0;
        public final TextView selectedBarView;

        public NormalViewHolder(View itemView, final List<SideBarInterface> items, final OnSideBarItemClickListener clickListener) {
            super(itemView);
            this.items = items;
            iconView = itemView.findViewById(com.torlanix.R.id.sidebar_item_icon);
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_item_title);
            selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);
            // The tint reads the static blackColor once, when the holder is constructed, not on
            // each bind.
            AppCompatTintUtil.setTextColorStateList(titleView,
                    CmsColor.getInstance().getRegularBlackColor(),
                    SideBarAdapter.getBlackColor());
            arrowView = itemView.findViewById(com.torlanix.R.id.sidebar_item_arrow);
            badgeView = itemView.findViewById(com.torlanix.R.id.sidebar_item_badge);
            // Badge shape and text color are set once here. bindBadge changes them further only
            // for the badge text N.
            AppCompatTintUtil.setRoundedTintBackground(badgeView);
            badgeView.setTextColor(CmsColor.getInstance().getGeneralTagTextColor());
            AppCompatTintUtil.setViewTintedBackground(itemView,
                    itemView.getContext().getResources().getColor(com.torlanix.R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                    CmsColor.getInstance().getRegularWhiteColor());
            titleView.setSingleLine();
            // Subclasses that need different click behaviour replace this listener in their own
            // constructors, since a view holds a single click listener.
            itemView.setOnClickListener(view -> onItemClick(clickListener, itemView, view));

        }

        /**
         * Tracking goes out before navigation, using the nav-menu category and the item title as
         * label. Both calls read items at the stored position, not at the holder's current adapter
         * position.
         */
        private void onItemClick(OnSideBarItemClickListener clickListener, View itemView, View view) {
            clickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
            clickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
        }

        /**
         * Every view is rewritten on each bind because holders are recycled across rows. The icon
         * is hidden for a drawable id of 0. Rows with children show the arrow and a transparent
         * selection bar, while leaf rows get a black-tinted bar.
         */
        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
                AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()));
            } else {
                arrowView.setVisibility(View.GONE);
                AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                        itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()));
            }

            // setPosition runs last, so a subclass override decides which position field its click
            // handler will read.
            bindBadge(position);
            setPosition(position);
        }

        /**
         * A null badge hides the view. Text that parses as an int is shown only when above 0, so
         * "0" or "-2" hides it and "3" shows 3. Any other text, such as NEW, is shown as it is,
         * and the exact text N also gets a circle background with white text colors.
         */
        private void bindBadge(int position) {
            if (items.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {

                    if (Integer.parseInt(items.get(position).getBadge()) > 0) {

                        badgeView.setText(items.get(position).getBadge());
                        badgeView.setVisibility(View.VISIBLE);

                        if (items.get(position).getBadge().equals("N")) {
                            AppCompatTintUtil.setCircleBackground(badgeView);
                            AppCompatTintUtil.setTextColorStateList(badgeView,
                                    CmsColor.getInstance().getMainThemeColor(),
                                    CmsColor.getInstance().getRegularRedAlpha60Color());
                        }
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else {
                    badgeView.setText(items.get(position).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    if (items.get(position).getBadge().equals("N")) {
                        AppCompatTintUtil.setCircleBackground(badgeView);
                        AppCompatTintUtil.setTextColorStateList(badgeView,
                                CmsColor.getInstance().getRegularWhiteColor(),
                                CmsColor.getInstance().getRegularWhiteColor());
                    }
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }

        /**
         * True when Integer.parseInt accepts the text. That includes a leading sign such as +5,
         * but not values outside int range: 99999999999 fails, is logged, and bindBadge then shows
         * it as plain text.
         */
        private boolean isNumericBadge(int position) {
            Integer result;

            try {
                String badge = items.get(position).getBadge();
                result = Integer.parseInt(badge);
            } catch (NumberFormatException e) {
                result = null;
                Log.e("NormalViewHolder", "isNumber failed" + e, e);
            }
            return result != null;
        }

        /**
         * Selection is shown only by underlining the title; see setUnderline.
         */
        @Override
        public void setItemSelected(boolean selected) {
            applyUnderline(titleView, selected);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Base for rows that open their children in place. A click runs the subclass's clickHandler,
     * then toggles expansion when the item has a non-empty next list. Subclasses must write this
     * class's position on bind, because both the toggle and countExpandedItems read it.
     */
    public static class ExpandableViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        /**
         * This is overwritten by the constructor with the adapter's own list object, so edits here
         * are edits to the adapter's list.
         */
        public List<Integer> expandedPositions = new ArrayList<>();
        public OnExpandListener expandListener;
        public OnSideBarItemClickListener clickListener;
        /**
         * Must be set before a click arrives. CategoryViewHolder and ActivityViewHolder set it to
         * themselves, so the listener receives their adapter view type.
         */
        public RecyclerView.ViewHolder childHolder;
        /**
         * Set by subclasses through setClickHandler. It is called without a null check at the
         * start of every click.
         */
        public View.OnClickListener clickHandler;
        public int position = 0;

        public ExpandableViewHolder(View itemView,
                             final List<SideBarInterface> items,
                             final List<Integer> expandedPositions,
                             final OnExpandListener expandListener,
                             final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            this.expandedPositions = expandedPositions;
            this.expandListener = expandListener;
            this.clickListener = itemClickListener;

            // Replaces the listener that NormalViewHolder installed, so the plain
            // navigate-on-click path never runs for these rows.
            itemView.setOnClickListener(view -> onItemClick(items, view));
        }

        /**
         * Order matters. clickHandler sends tracking and navigation first, leaf rows stop there,
         * and only then does the row toggle. The direction comes from the item's own getExpend
         * flag, not from expandedPositions.
         */
        public final void onItemClick(final List items, View view) {
            clickHandler.onClick(view);
            if (this.items.get(position).getNextList() == null
                    || this.items.get(position).getNextList().size() <= 0) {
                return;
            }

            if (((SideBarInterface) items.get(position)).getExpend()) {
                // collapseItem shifts stored positions by the count of all rows beneath. The
                // listener then gets the same count, recomputed from the items list, which
                // collapseItem does not change.
                collapseItem(position, countExpandedItems());
                expandListener.onItemCollapsed(position, countExpandedItems(), childHolder.getItemViewType());
            } else {
                // Keeps a position from being recorded twice. The listener is still notified when
                // the position was already present.
                if (!expandedPositions.contains(position)) {
                    expandItem(position, this.items.get(position).getNextList().size());
                }
                expandListener.onItemExpanded(position, this.items.get(position), this.items.get(position).getNextList(), childHolder.getItemViewType());
            }

            // Reached only for rows with children, after either branch.
            expandListener.onExpandToggled(position);
        }

        /**
         * Counts rows shown under this row: its direct children plus the children of each expanded
         * row met on the way. The bound grows during the loop, so grandchildren are scanned too.
         * Example: a row at 5 with 3 children, where the child at 7 is expanded with 2 children.
         * The count starts at 3, i=2 adds 2, the bound becomes 5, and i covers rows 6 to 10,
         * giving 5. Assumes the shown descendants sit right after the row in items.
         */
        public final int countExpandedItems() {
            int returnItemNumber = items.get(position).getNextList().size();
            for (int i = 1; i <= returnItemNumber; i ++) {
                if (items.get(position + i).getExpend()) {
                    returnItemNumber += items.get(position + i).getNextList().size();
                }
            }
            return returnItemNumber;
        }

        /**
         * Inserts currentPosition while keeping the list ascending. Walking from the end, entries
         * after it move down by childItemCount, and the new entry goes right after the last entry
         * at or before it. Example: [2, 8], expand 5 with 3 children: 8 becomes 11, 2 stops the
         * walk, giving [2, 5, 11]. Expanding 1 with 2 children then shifts every entry and inserts
         * at the front at i 0: [1, 4, 7, 13].
         */
        public final void expandItem(int currentPosition, int childItemCount) {
            // Positions after the expanded item are shifted by the number of inserted children
            if (expandedPositions.size() != 0) {
                for (int i = expandedPositions.size() - 1; i >= 0; i--) {
                    if (expandedPositions.get(i) <= currentPosition) {
                        expandedPositions.add(i + 1, currentPosition);
                        break;
                    } else {
                        expandedPositions.set(i, expandedPositions.get(i) + childItemCount);
                        if (i == 0) {
                            expandedPositions.add(0, currentPosition);
                        }
                    }
                }
            } else {
                expandedPositions.add(currentPosition);
            }
            // A selection after the opened row moves with its row. For example, selectedPosition 6
            // becomes 9 when 3 children open at 5.
            if (getSelectedPosition() > currentPosition) {
                setSelectedPosition(getSelectedPosition() + childItemCount);
            }
        }

        /**
         * Removes every entry from currentPosition to currentPosition + childItemCount inclusive,
         * dropping the row and any expanded descendants, and moves later entries up by
         * childItemCount. Example: [2, 5, 7, 11], collapsing 5 with 5 rows beneath: 11 becomes 6,
         * 7 and 5 are removed, giving [2, 6].
         */
        public final void collapseItem(int currentPosition, int childItemCount) {
            for (int i = expandedPositions.size() - 1; i >= 0; i--) {
                if (expandedPositions.get(i) >= currentPosition && expandedPositions.get(i) <= currentPosition + childItemCount) {
                    expandedPositions.remove(i);
                } else if (expandedPositions.get(i) > currentPosition + childItemCount) {
                    expandedPositions.set(i, expandedPositions.get(i) - childItemCount);
                }
            }
            // A selection after the row moves up by childItemCount; in the example above, 12
            // becomes 7.
            if (getSelectedPosition() > currentPosition) {
                setSelectedPosition(getSelectedPosition() - childItemCount);
            }
        }

        /**
         * Subclasses call this from their constructors. onItemClick runs the handler before the
         * expand toggle.
         */
        public void setClickHandler(View.OnClickListener clickHandler) {
            this.clickHandler = clickHandler;
        }

        /**
         * Binding is left to the subclasses.
         */
        @Override
        public void bindPosition(int position) {}
    }

    /**
     * Shows only a title for an empty-category placeholder. It has no click handling and ignores
     * selection.
     */
    public static class CategoryEmptyViewHolder extends SideBarBaseViewHolder {

        public TextView titleView;
        public List<SideBarInterface> items;

        public CategoryEmptyViewHolder(View itemView, final List<SideBarInterface> items) {
            super(itemView);
            this.items = items;
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_category_empty_title);
        }

        @Override
        public void bindPosition(int position) {
            // The title is set only for a SideBarCategoryEmpty item. Any other item leaves the
            // recycled text as it was.
            if (items.get(position) instanceof SideBarCategoryEmpty) {
                titleView.setText(items.get(position).getSideBarTitle());
            }
        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }

    /**
     * Row for shop categories and custom pages at three depths. The constructor's viewType is that
     * depth (1 to 3) as chosen in onCreateViewHolder, not the adapter view type. isShopCategory
     * selects the tracking strings and whether a link is needed before the row navigates.
     */
    public static class CategoryViewHolder extends ExpandableViewHolder {

        public List<SideBarInterface> items;
        public int viewType;
        public int position = 0;
        /**
         * Index of the first SideBarShopCategory in items when this holder is built, or 0 if there
         * is none. Accessibility numbering of category rows counts from it, and it is not
         * recomputed on later binds.
         */
        public int shopCategoryIndex = 0;
        public final TextView selectedBarView;

        public CategoryViewHolder(View itemView,
                           final List<SideBarInterface> items,
                           final List<Integer> expandedPositions,
                           final OnExpandListener expandListener,
                           final OnSideBarItemClickListener itemClickListener,
                           final int viewType,
                           final boolean isShopCategory) {

            super(itemView, items, expandedPositions, expandListener, itemClickListener);
            this.items = items;
            this.viewType = viewType;
            // The toggle reports childHolder's adapter view type, so this holder names itself.
            this.childHolder = this;
            selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);

            // Depth 1 passes the selected background and white. Depths 2 and 3 pass one fixed
            // color for both arguments.
            switch (viewType) {
                case 1:
                    AppCompatTintUtil.setViewTintedBackground(itemView,
                            itemView.getContext().getResources().getColor(com.torlanix.R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.cms_color_white, itemView.getContext().getTheme()));
                    break;
                case 2:
                    AppCompatTintUtil.setViewTintedBackground(itemView,
                            itemView.getContext().getResources().getColor(R.color.cms_color_black_350, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.cms_color_black_350, itemView.getContext().getTheme()));
                    break;
                case 3:
                    AppCompatTintUtil.setViewTintedBackground(itemView,
                            itemView.getContext().getResources().getColor(R.color.cms_color_black_865, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.cms_color_black_865, itemView.getContext().getTheme()));
                    break;
                default:
                    break;
            }

            // This runs before the expand toggle on each click; see onCategoryClick.
            setClickHandler(view -> onCategoryClick(viewType, isShopCategory, itemView, view));

            // Scans the live list as it is at construction. An empty list, or one not yet set,
            // leaves the index at 0.
            for (int i = 0; i < this.items.size(); i ++) {
                if (this.items.get(i) instanceof SideBarShopCategory) {
                    shopCategoryIndex = i;
                    break;
                }
            }

        }

        @Override
        public void bindPosition(int position) {
            // Numbers the row relative to the first shop category. With the first shop category at
            // 4, the row at 6 is described with index 2.
            ContentDescriptionUtils.setSidebarCategoryDescription(itemView, position - shopCategoryIndex);

            titleView.setText(items.get(position).getSideBarTitle());

            // View type 18, a top-level custom page, may wrap to two lines. Every other type stays
            // on a single line.
            if (getItemViewType() == 18) {
                titleView.setMaxLines(2);
            } else {
                titleView.setSingleLine();
            }

            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
                AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()));
            } else {
                arrowView.setVisibility(View.GONE);
                AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                        itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()));
            }

            // An expanded depth-1 row passes the selected background for both colors. A collapsed
            // one goes back to selected and white, as in the constructor. Depths 2 and 3 change
            // only the chevron.
            if (items.get(position).getExpend()) {
                if (viewType == 1) {
                    AppCompatTintUtil.setViewTintedBackground(itemView,
                            itemView.getContext().getResources().getColor(com.torlanix.R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(com.torlanix.R.color.sidebar_item_selected_background, itemView.getContext().getTheme()));
                }
                arrowView.setText(R.string.ico_chevron_up);
            } else {
                if (viewType == 1) {
                    AppCompatTintUtil.setViewTintedBackground(itemView,
                            itemView.getContext().getResources().getColor(com.torlanix.R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.cms_color_white, itemView.getContext().getTheme()));
                }
                arrowView.setText(R.string.ico_chevron_down);
            }

            // setPosition is overridden below, so this call writes both position fields that the
            // click paths read.
            bindBadge(position);
            setPosition(position);
        }

        /**
         * Checks run in this order. An int above 0 is shown, and 0 or below hides the view. A
         * Badge constant name maps to a localized label, with None hiding the view. Any other text
         * is shown as it is. Example: Promotion shows the sidebar_badge_promote string, while
         * lowercase promotion is not a constant name and is shown as typed.
         */
        public final void bindBadge(int position) {
            if (items.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {
                    if (Integer.parseInt(items.get(position).getBadge()) > 0) {
                        badgeView.setText(items.get(position).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                        AppCompatTintUtil.setRoundedTintBackground(badgeView);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else if(isEnumBadge(position)) {
                    Badge badge = Badge.valueOf(items.get(position).getBadge());
                    switch (badge) {
                        case None:
                            badgeView.setVisibility(View.GONE);
                            break;
                        case Promotion:
                            badgeView.setText(TorlaNixApp.getResources2().getString(com.torlanix.R.string.sidebar_badge_promote));
                            badgeView.setVisibility(View.VISIBLE);
                            AppCompatTintUtil.setRoundedTintBackground(badgeView);
                            break;
                        case FreeGift:
                            badgeView.setText(TorlaNixApp.getResources2().getString(com.torlanix.R.string.sidebar_badge_freegift));
                            badgeView.setVisibility(View.VISIBLE);
                            AppCompatTintUtil.setRoundedTintBackground(badgeView);
                            break;
                        case PromotionAndFreeGift:
                            badgeView.setText(TorlaNixApp.getResources2().getString(com.torlanix.R.string.sidebar_badge_promote_and_freegift));
                            badgeView.setVisibility(View.VISIBLE);
                            AppCompatTintUtil.setRoundedTintBackground(badgeView);
                            break;
                    }
                } else {
                    badgeView.setText(items.get(position).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    AppCompatTintUtil.setRoundedTintBackground(badgeView);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }

        /**
         * Same rule as the private check in NormalViewHolder, which this class cannot call: any
         * text Integer.parseInt accepts counts as numeric, and failures are logged.
         */
        public final boolean isNumericBadge(int position) {
            Integer result;

            try {
                String badge = items.get(position).getBadge();
                result = Integer.parseInt(badge);
            } catch (NumberFormatException e) {
                result = null;
                Log.e("NormalViewHolder", "isNumber failed" + e, e);
            }
            return result != null;
        }

        /**
         * Enum.valueOf matches constant names exactly and throws IllegalArgumentException
         * otherwise. bindBadge calls this only for non-null badges, since valueOf throws
         * NullPointerException for a null name.
         */
        public final boolean isEnumBadge(int position) {
            try {
                String s = items.get(position).getBadge();
                Badge.valueOf(s);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        /**
         * Writes this class's position, which onCategoryClick reads, and ExpandableViewHolder's
         * position, which the toggle and countExpandedItems read. NormalViewHolder's field is left
         * as it was.
         */
        @Override
        public void setPosition(int position) {
            this.position = position;
            super.position = position;
        }

        /**
         * Runs before the expand toggle. The link URL and category id come from the item's bundle.
         * The id is sent only when the key holds a value other than -1, because getInt returns -1
         * when the key is missing. Example: a depth-2 shop category with id 42 and no children
         * tracks the sub-category string with action 42, then navigates by the item's name.
         */
        public final void onCategoryClick(int viewType, boolean isShopCategory, View itemView, View view) {

            SideBarInterface currentItem = items.get(position);

            String categoryId = null;
            String linkUrl = null;

            if (currentItem.getBundle() != null) {
                linkUrl = currentItem.getBundle().getString("com.torlanix.cms.customlinkurl");
                if (currentItem.getBundle().getInt("com.torlanix.extra.categoryId", -1) != -1) {
                    categoryId = String.valueOf(currentItem.getBundle().getInt("com.torlanix.extra.categoryId"));
                }
            }

            String faString = null;

            // Depth 3 always uses the custom-menu layer three string. For a depth outside 1 to 3,
            // faString stays null and no tracking is sent.
            switch (viewType) {
                case 1:
                    if (isShopCategory) {
                        faString = itemView.getContext().getString(R.string.fa_side_bar_category);
                    } else {
                        faString = itemView.getContext().getString(R.string.fa_side_bar_custom_menu_layer_one);
                    }
                    break;
                case 2:
                    if (isShopCategory) {
                        faString = itemView.getContext().getString(R.string.fa_side_bar_sub_category);
                    } else {
                        faString = itemView.getContext().getString(R.string.fa_side_bar_custom_menu_layer_two);
                    }
                    break;
                case 3:
                    faString = itemView.getContext().getString(R.string.fa_side_bar_custom_menu_layer_three);
                    break;
            }

            if (faString != null) {
                // The label is the custom tracking name, or the title when that name is empty.
                // getCustomTrackingName must not return null here.
                String gaLabel = currentItem.getCustomTrackingName().isEmpty()
                        ? currentItem.getSideBarTitle()
                        : currentItem.getCustomTrackingName();

                clickListener.onTrackClick(
                        faString,
                        categoryId,
                        gaLabel,
                        linkUrl);
            }

            // Rows with children report NonNavigation. Shop categories without children navigate
            // even without a link, while custom pages also need a non-blank link URL in the
            // bundle.
            if ((currentItem.getNextList() != null && currentItem.getNextList().size() > 0)
                    || (!isShopCategory && StringUtils.isEmptyOrBlank(linkUrl))) {
                clickListener.onItemClick("NonNavigation",
                        currentItem.getBundle(),
                        position);
            } else {
                clickListener.onItemClick(currentItem.getNavigateName(),
                        currentItem.getBundle(),
                        position);
            }

        }
    }

    /**
     * Expandable activity row. Every click tracks under the category string with the title as
     * label, reports NonNavigation with a new empty Bundle, and then runs the inherited toggle.
     */
    public static class ActivityViewHolder extends ExpandableViewHolder {

        public List<SideBarInterface> items;


        public ActivityViewHolder(View itemView,
                           final List<SideBarInterface> items,
                           final List<Integer> expandedPositions,
                           final OnExpandListener expandListener,
                           final OnSideBarItemClickListener itemClickListener) {

            super(itemView, items, expandedPositions, expandListener, itemClickListener);
            // Lets the toggle report this holder's adapter view type, 11.
            this.childHolder = this;

            this.items = items;
            titleView.setSingleLine();

            setClickHandler(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTrackClick(
                            itemView.getContext().getString(R.string.fa_side_bar_category),
                            null,
                            ActivityViewHolder.this.items.get(position).getSideBarTitle(),
                            null);
                    clickListener.onItemClick("NonNavigation",
                            new Bundle(),
                            position);
                }
            });

        }

        /**
         * Sets ExpandableViewHolder's position directly at the end instead of calling setPosition,
         * and binds no badge. The click handler and the toggle both read that field.
         */
        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());

            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            // Chevron direction follows the item's getExpend flag, the same flag onItemClick
            // checks.
            if (items.get(position).getExpend()) {
                arrowView.setText(R.string.ico_chevron_up);
            } else {
                arrowView.setText(R.string.ico_chevron_down);
            }

            super.position = position;
        }

    }

    /**
     * Share row with a fixed black selection bar and a badge that can navigate on its own.
     */
    public static class ShareAppViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        public OnSideBarItemClickListener clickListener;
        public TextView selectedBarView;
        /**
         * Shadows the parent's position. Only the setPosition override below writes it, and
         * onShareClick reads it.
         */
        public int position = 0;

        public ShareAppViewHolder(View itemView, @NonNull final List<SideBarInterface> items,
                                  final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            this.clickListener = itemClickListener;
            selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);
            titleView.setSingleLine();

            // Replaces NormalViewHolder's listener with the same flow, but one that reads this
            // class's fields.
            itemView.setOnClickListener(view -> onShareClick(itemView, view));
        }

        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()));
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            // bindBadge runs before setPosition. Its badge listener captures the position
            // argument, not the field.
            bindBadge(position);
            setPosition(position);
        }

        private void onShareClick(View itemView, View view) {
            clickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
            clickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Any non-null badge is shown unchanged. For a SideBarShareApp item, tapping the badge
         * reports getBadgeNavigateName with the item's bundle and this bind's position, with no
         * tracking call. The styling calls then set a rounded shape, white text and a black 20
         * tint.
         */
        private void bindBadge(int position) {

            final SideBarInterface item = items.get(position);

            if (item.getBadge() != null) {
                badgeView.setText(item.getBadge());
                badgeView.setVisibility(View.VISIBLE);
                if (item instanceof SideBarShareApp) {
                    badgeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShareAppViewHolder.this.clickListener.onItemClick(((SideBarShareApp) item).getBadgeNavigateName(), item.getBundle(), position);
                        }
                    });
                }
                AppCompatTintUtil.setRoundedBackground(badgeView);
                AppCompatTintUtil.setTextColorStateList(badgeView,
                        CmsColor.getInstance().getRegularWhiteColor(),
                        CmsColor.getInstance().getRegularWhiteColor());
                AppCompatTintUtil.setTextViewTintedBackground(badgeView,
                        CmsColor.getInstance().getRegularBlack20Color(),
                        CmsColor.getInstance().getRegularBlack20Color());

            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section header. With showTitle false, which onCreateViewHolder uses for sections without a
     * title, the title view is never written.
     */
    public static class SectionViewHolder extends SideBarBaseViewHolder {
        public TextView titleView;
        public List<SideBarInterface> items;
        public boolean showTitle;

        public SectionViewHolder(View itemView, final List<SideBarInterface> items, final boolean showTitle) {
            super(itemView);
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_section_header_title);
            this.items = items;
            this.showTitle = showTitle;

            // Background layers are a white fill, then a 1dp #e5e5e5 stroke inset by -3dp on the
            // left, right and bottom. The negative insets place those three edges of the stroke
            // beyond the row, so only the top line lands inside it.
            final DisplayMetrics dm = TorlaNixApp.getResources2().getDisplayMetrics();
            GradientDrawable fillDrawable = new GradientDrawable();
            fillDrawable.setColor(CmsColor.getInstance().getRegularWhiteColor());
            fillDrawable.setGradientType(GradientDrawable.RECTANGLE);

            GradientDrawable lineDrawable = new GradientDrawable();
            lineDrawable.setStroke(UiUtils.dpToPx(1f, dm), Color.parseColor("#e5e5e5"));

            Drawable[] layer = { fillDrawable, lineDrawable };
            LayerDrawable layerDrawable = new LayerDrawable(layer);
            layerDrawable.setLayerInset(1,
                    UiUtils.dpToPx(-3f, dm),
                    0,
                    UiUtils.dpToPx(-3f, dm),
                    UiUtils.dpToPx(-3f, dm));

            itemView.setBackground(layerDrawable);
        }

        @Override
        public void bindPosition(int position) {
            if (showTitle) {
                titleView.setText(items.get(position).getSideBarTitle());
            }
        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }

    /**
     * Category section header with the same layered background as SectionViewHolder. The title is
     * set only for SideBarCategorySection items.
     */
    public static class CategorySectionViewHolder extends SideBarBaseViewHolder {

        public TextView titleView;
        public List<SideBarInterface> items;

        public CategorySectionViewHolder(View itemView, final List<SideBarInterface> items) {
            super(itemView);
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_section_header_title);
            this.items = items;

            final DisplayMetrics dm = TorlaNixApp.getResources2().getDisplayMetrics();
            GradientDrawable fillDrawable = new GradientDrawable();
            fillDrawable.setColor(CmsColor.getInstance().getRegularWhiteColor());
            fillDrawable.setGradientType(GradientDrawable.RECTANGLE);

            GradientDrawable lineDrawable = new GradientDrawable();
            lineDrawable.setStroke(UiUtils.dpToPx(1f, dm), Color.parseColor("#e5e5e5"));

            Drawable[] layer = { fillDrawable, lineDrawable };
            LayerDrawable layerDrawable = new LayerDrawable(layer);
            layerDrawable.setLayerInset(1,
                    UiUtils.dpToPx(-3f, dm),
                    0,
                    UiUtils.dpToPx(-3f, dm),
                    UiUtils.dpToPx(-3f, dm));

            itemView.setBackground(layerDrawable);
        }

        @Override
        public void bindPosition(int position) {
            if (this.items.get(position) instanceof SideBarCategorySection) {
                SideBarCategorySection sideBarCategorySection = (SideBarCategorySection) this.items.get(position);
                titleView.setText(sideBarCategorySection.getSideBarTitle());
            }
        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }

    /**
     * Row that is shown only while shared preferences hold a non-empty online CRM code, checked
     * again on each bind.
     */
    public static class AddLineViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        public int position = 0;
        public final TextView selectedBarView;
        /**
         * The inflated layout height, captured before any bind can set it to 0, so the visible
         * branch of bindPosition can restore it.
         */
        private final int shownHeight;

        public AddLineViewHolder(View itemView,
                          final List<SideBarInterface> items,
                          final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            // Inflating with a parent and attach set to false gives the view layout params, so
            // this reads the height from the layout.
            shownHeight = itemView.getLayoutParams().height;
            selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);

            titleView.setSingleLine();
            itemView.setOnClickListener(view -> onItemClick(itemClickListener, itemView, view));
        }

        /**
         * Tracks with the fixed add-to-line label rather than the item title, then navigates. It
         * finally posts a SideBarViewItemClickEvnet carrying the view, position and false on the
         * default EventBus.
         */
        public final void onItemClick(final OnSideBarItemClickListener itemClickListener, View itemView, View view) {
            itemClickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    itemView.getContext().getString(R.string.ga_sidebar_label_add_to_line),
                    null);
            itemClickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
            EventBus.getDefault().post(new SideBarViewItemClickEvnet(view, position, false));
        }

        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    CmsColor.getInstance().getRegularWhiteColor());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                // The icon uses blackColor for both colors, where the other rows pass the sub
                // theme color first.
                iconView.setIconColors(getBlackColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // A new prefs wrapper is read on every bind, so a code stored after the list was built
            // takes effect at the next rebind.
            TorlaNixSharedPrefs prefs = new TorlaNixSharedPrefs(itemView.getContext());
            String onlineCRMCode = prefs.getString("com.torlanix.shop.onlineCRMCode", null);

            if (onlineCRMCode == null || "".equals(onlineCRMCode)) {
                // GONE alone can still leave a gap in the list, so the height is also set to 0.
                // The else branch restores the inflated height.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
            } else {
                itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = shownHeight;
                itemView.setLayoutParams(params);
            }

            setPosition(position);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Member bar code row: NormalViewHolder's flow without the badge. It shadows position and
     * overrides setPosition, so its own click reads the bound position.
     */
    public static class BarCodeViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        public int position = 0;

        public BarCodeViewHolder(View itemView,
                          final List<SideBarInterface> items,
                         final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            titleView.setSingleLine();
            itemView.setOnClickListener(view -> onItemClick(itemClickListener, itemView, view));
        }

        /**
         * Tracking with the title first, then navigation with the item's name and bundle.
         */
        private void onItemClick(final OnSideBarItemClickListener itemClickListener, View itemView, View view) {
            itemClickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
            itemClickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
        }

        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            setPosition(position);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Row for SideBarEInvoiceCarrier items (view type 26), with the same structure and click flow
     * as BarCodeViewHolder.
     */
    public static class CarrierViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        public int position = 0;

        public CarrierViewHolder(View itemView,
                          final List<SideBarInterface> items,
                          final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            titleView.setSingleLine();

            itemView.setOnClickListener(view -> onItemClick(itemClickListener, itemView, view));

        }

        private void onItemClick(final OnSideBarItemClickListener itemClickListener, View itemView, View view) {
            itemClickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
            itemClickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
        }

        @Override
        public void bindPosition(int position) {
            titleView.setText(items.get(position).getSideBarTitle());
            if (items.get(position).getDrawable() != 0) {
                iconView.setImageResource(items.get(position).getDrawable());
                iconView.setIconColors(CmsColor.getInstance().getSubThemeColor(), getBlackColor());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (items.get(position).getNextList() != null && items.get(position).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            setPosition(position);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Info row that reuses NormalViewHolder's binding and adds a content description taken from
     * the info type.
     */
    public static class InfoViewHolder extends NormalViewHolder {

        public List<SideBarInterface> items;
        public int position = 0;
        public OnSideBarItemClickListener clickListener;

        public InfoViewHolder(View itemView,
                       final List<SideBarInterface> items,
                         final OnSideBarItemClickListener itemClickListener) {
            super(itemView, items, itemClickListener);
            this.items = items;
            this.clickListener = itemClickListener;

            itemView.setOnClickListener(view -> onInfoClick(itemView, view));

        }

        private void onInfoClick(View itemView, View view) {
            clickListener.onTrackClick(itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
            clickListener.onItemClick(items.get(position).getNavigateName(),
                    items.get(position).getBundle(),
                    position);
        }

        @Override
        public void bindPosition(int position) {
            // The parent bind ends with setPosition, which dispatches to this class's override, so
            // this class's position is set before any click.
            super.bindPosition(position);
            final SideBarInterface currentItem = items.get(position);
            String contentDescription = "";
            if (currentItem instanceof SideBarInfo) {
                // Calling equals on the constant keeps a null info type from throwing. Types other
                // than article, album or video get an empty description.
                if (TargetType.Article.equals(((SideBarInfo) currentItem).getInfoType())) {
                    contentDescription = TorlaNixApp.getContext().getString(R.string.content_des_sidebar_article);
                } else if (TargetType.Album.equals(((SideBarInfo) currentItem).getInfoType())) {
                    contentDescription = TorlaNixApp.getContext().getString(R.string.content_des_sidebar_album);
                } else if (TargetType.Video.equals(((SideBarInfo) currentItem).getInfoType())) {
                    contentDescription = TorlaNixApp.getContext().getString(R.string.content_des_sidebar_video);
                }
            }
            ContentDescriptionUtils.applyContentDescription(itemView, contentDescription);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Language row that shows the current locale's display name. Its click reports navigation
     * first, with a null bundle, and tracking second.
     */
    public static class SwitchLangViewHolder extends SideBarBaseViewHolder {

        public TextView titleView;
        public TextView langView;
        public IconTextView iconView;
        public List<SideBarInterface> items;
        public View rootView;
        public OnSideBarItemClickListener clickListener;
        public int position = 0;
        public TextView selectedBarView;

        public SwitchLangViewHolder(View itemView,
                             final List<SideBarInterface> items,
                             final OnSideBarItemClickListener itemClickListener) {
            super(itemView);
            this.rootView = itemView;
            this.items = items;
            this.clickListener = itemClickListener;
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_item_title);
            selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);
            iconView = itemView.findViewById(com.torlanix.R.id.sidebar_item_icon);

            AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    CmsColor.getInstance().getRegularWhiteColor());

            AppCompatTintUtil.setTextColorStateList(titleView,
                    CmsColor.getInstance().getRegularBlackColor(),
                    getBlackColor());
            AppCompatTintUtil.setTextColorStateList(iconView,
                    CmsColor.getInstance().getRegularBlackColor(),
                    getBlackColor());
            AppCompatTintUtil.setViewTintedBackground(itemView,
                    CmsColor.getInstance().getRegularBlack945Color(),
                    CmsColor.getInstance().getRegularWhiteColor());
        }

        private void onLangClick(View view) {
            clickListener.onItemClick(items.get(position).getNavigateName(), null, position);
            clickListener.onTrackClick(
                    itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
        }

        @Override
        public void bindPosition(int position) {
            // The position is stored before bindLanguage, which reads it.
            setPosition(position);
            bindLanguage();
        }

        private void bindLanguage() {
            // The view is looked up again on each bind.
            langView = rootView.findViewById(com.torlanix.R.id.sidebar_item_selected_lang);
            titleView.setText(items.get(position).getSideBarTitle());
            // A new LocaleConfig is built from the row's context on each bind, so the label shows
            // the locale as it is at bind time.
            langView.setText(LocaleUtils.getLocaleDisplayName(new LocaleConfig(rootView.getContext())));

            // The listener is set on each bind and reads the position field when clicked.
            rootView.setOnClickListener(view -> onLangClick(view));
        }

        @Override
        public void setItemSelected(boolean selected) {
            applyUnderline(titleView, selected);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Currency row with the same shape as the language row. It shows the configured currency and
     * its symbol.
     */
    public static class SwitchCurrencyViewHolder extends SideBarBaseViewHolder {

        public TextView titleView;
        public IconTextView iconView;
        public View rootView;
        public List<SideBarInterface> items;
        public int position = 0;
        public OnSideBarItemClickListener clickListener;

        public SwitchCurrencyViewHolder(View itemView,
                                 final List<SideBarInterface> items,
                                 final OnSideBarItemClickListener itemClickListener) {
            super(itemView);
            this.rootView = itemView;
            this.items = items;
            this.clickListener = itemClickListener;
            titleView = itemView.findViewById(com.torlanix.R.id.sidebar_item_title);
            // Kept local because the bar is tinted once here and never changed on bind.
            TextView selectedBarView = itemView.findViewById(com.torlanix.R.id.sidebar_item_selected_bar);
            iconView = itemView.findViewById(com.torlanix.R.id.sidebar_item_icon);

            AppCompatTintUtil.setTextViewTintedBackground(selectedBarView,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    CmsColor.getInstance().getRegularWhiteColor());

            AppCompatTintUtil.setTextColorStateList(titleView,
                    CmsColor.getInstance().getRegularBlackColor(),
                    getBlackColor());
            AppCompatTintUtil.setTextColorStateList(iconView,
                    CmsColor.getInstance().getRegularBlackColor(),
                    getBlackColor());
            AppCompatTintUtil.setViewTintedBackground(itemView,
                    CmsColor.getInstance().getRegularBlack945Color(),
                    CmsColor.getInstance().getRegularWhiteColor());
        }

        @Override
        public void bindPosition(int position) {
            setPosition(position);
            bindCurrency();
        }

        private void bindCurrency() {
            TextView langView = rootView.findViewById(com.torlanix.R.id.sidebar_item_selected_currency);
            titleView.setText(items.get(position).getSideBarTitle());
            LocaleConfig localeConfig = new LocaleConfig(rootView.getContext());
            // Joins the configured currency and the symbol from LocaleUtils with a single space.
            langView.setText(String.format("%s %s",
                    localeConfig.getSwitchCurrency(),
                    LocaleUtils.getCurrencySymbol(localeConfig)));

            rootView.setOnClickListener(view -> onCurrencyClick(view));
        }

        @Override
        public void setItemSelected(boolean selected) {
            applyUnderline(titleView, selected);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Navigation, with a null bundle, comes before tracking, as in the language row.
         */
        public final void onCurrencyClick(View view) {
            clickListener.onItemClick(items.get(position).getNavigateName(), null, position);
            clickListener.onTrackClick(
                    itemView.getContext().getString(R.string.fa_side_bar_nav_menu),
                    null,
                    items.get(position).getSideBarTitle(),
                    null);
        }
    }

    /**
     * Wraps a FrequentlyUsedView that draws its own content. Binding is a no-op, and the wallet
     * listener is attached once at creation.
     */
    public static class FrequentlyUsedHolder extends SideBarBaseViewHolder {

        public final List<SideBarInterface> items;
        public FrequentlyUsedView frequentlyUsedView;

        public FrequentlyUsedHolder(View itemView, final List<SideBarInterface> items,
                             final OnWalletPageClickListener walletPageClickListener) {
            super(itemView);
            this.items = items;
            this.frequentlyUsedView = itemView.findViewById(com.torlanix.R.id.sidebar_frequently_used_item);
            this.frequentlyUsedView.setOnWalletItemClick(walletPageClickListener);
        }

        @Override
        public void bindPosition(int position) {

        }

        @Override
        public void setItemSelected(boolean selected) {

        }
    }

    /**
     * Returns the live list object, so a caller's edits reach the holders that share it.
     */
    @NonNull
    public List<Integer> getExpandedPositions() {
        return expandedPositions;
    }

    /**
     * Each view type picks a layout and a holder. CategoryViewHolder takes a depth (1 for 10 and
     * 18, 2 for 9 and 19, 3 for 25) and counts as a shop category only for 10 and 9. Unlisted
     * numbers fall through to the NormalViewHolder at the end.
     */
    @Override
    public SideBarBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders read through this view so they follow later setItems calls.
        List<SideBarInterface> items = liveItems;

        // Types 2 and 20 share SectionViewHolder but use different layouts, and only type 2 writes
        // the title.
        if (viewType == 2) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_section_header, parent, false);
            return new SectionViewHolder(item, items, true);
        }

        if (viewType == 20) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_section_no_content, parent, false);
            return new SectionViewHolder(item, items, false);
        }

        if (viewType == 3) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new AddLineViewHolder(item, items, itemClickListener);
        }

        if (viewType == 10 || viewType == 18) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new CategoryViewHolder(item, items, expandedPositions, expandListener, itemClickListener, 1, viewType == 10);
        }

        // category child and custom page child
        if (viewType == 9 || viewType == 19) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_categorylist_child_item, parent, false);
            return new CategoryViewHolder(item, items, expandedPositions, expandListener, itemClickListener, 2, viewType == 9);
        }

        if (viewType == 25) {
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_categorylist_grandchild_item, parent, false);
            return new CategoryViewHolder(item, items, expandedPositions, expandListener, itemClickListener, 3, false);
        }

        if (viewType == 11) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new ActivityViewHolder(item, items, expandedPositions, expandListener, itemClickListener);

        } else if (viewType == 12) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new NormalViewHolder(item, items, itemClickListener);

        } else if (viewType == 13) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new InfoViewHolder(item, items, itemClickListener);

        } else if (viewType == 14) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new BarCodeViewHolder(item, items, itemClickListener);

        } else if (viewType == 26) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new CarrierViewHolder(item, items, itemClickListener);

        } else if (viewType == 16) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_section_header, parent, false);
            return new CategorySectionViewHolder(item, items);

        } else if (viewType == 24) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_category_empty, parent, false);
            return new CategoryEmptyViewHolder(item, items);

        } else if (viewType == 17) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            return new ShareAppViewHolder(item, items, itemClickListener);

        } else if (viewType == 21) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
            // The fan page description is applied once, at inflation, not on each bind.
            ContentDescriptionUtils.setSidebarFanPageDescription(item);
            return new NormalViewHolder(item, items, itemClickListener);

        } else if (viewType == 6430) {

            // This holder gets the wallet listener rather than the item click listener.
            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.custom_ui_side_bar_frequently_used, parent, false);
            return new FrequentlyUsedHolder(item, items, walletPageClickListener);

        } else if (viewType == 22) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_switch_lang_item, parent, false);
            return new SwitchLangViewHolder(item, items, itemClickListener);

        } else if (viewType == 23) {

            View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_switch_currency_item, parent, false);
            return new SwitchCurrencyViewHolder(item, items, itemClickListener);
        }

        // default NormalViewHolder, used for view types 1 and 8
        View item = LayoutInflater.from(parent.getContext()).inflate(com.torlanix.R.layout.sidebar_normal_item, parent, false);
        return new NormalViewHolder(item, items, itemClickListener);
    }

    /**
     * Binds first and applies selection afterwards, so the selected state and underline set here
     * override whatever the bind left. The bound position is compared with the static
     * selectedPosition.
     */
    @Override
    public void onBindViewHolder(SideBarBaseViewHolder holder, int position) {

        holder.bindPosition(position);
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.setItemSelected(true);
        } else {
            holder.itemView.setSelected(false);
            holder.setItemSelected(false);
        }

        // Underlines the title while a leaf row is pressed and clears it on release or cancel.
        // Returning false lets the click listener still fire. The row's current adapter position
        // is read at touch time.
        holder.itemView.setOnTouchListener((view, motionEvent) -> {
            // Read at touch time because rows shift as children expand or collapse. NO_POSITION,
            // seen while an update is pending, skips the underline.
            int adapterPosition = holder.getAdapterPosition();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only rows whose item has no children get the press underline.
                    if (adapterPosition != RecyclerView.NO_POSITION
                            && (items.get(adapterPosition).getNextList() == null
                            || items.get(adapterPosition).getNextList().size() == 0)) {
                        holder.setItemSelected(true);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel calls setItemSelected(false) whatever selectedPosition
                    // holds, so a selected row loses its underline until its next bind.
                    holder.setItemSelected(false);
                    break;
            }
            return false;
        });

    }

    @Override
    public int getItemCount() {
        // Uses the same null rule as the live view, so holders and the adapter agree on an empty
        // list.
        return items != null ? items.size() : 0;
    }

    /**
     * The first matching instanceof wins, so a model that is an instance of more than one listed
     * class gets the earlier number. Sections split on the title: null or empty gives 20, anything
     * else gives 2. Unmatched models get 8.
     */
    @Override
    public int getItemViewType(int position) {

        SideBarInterface currentItem = items.get(position);

        if (currentItem instanceof SideBarSection) {
            if (currentItem.getSideBarTitle() != null
                    && !currentItem.getSideBarTitle().isEmpty()) {
                return 2;
            } else {
                return 20;
            }
        }
        if (currentItem instanceof SideBarNormal) {
            return 1;
        }
        if (currentItem instanceof SideBarInfo) {
            return 13;
        }
        if (currentItem instanceof SideBarAddLine) {
            return 3;
        }
        if (currentItem instanceof SideBarCategoryChild) {
            return 9;
        }
        if (currentItem instanceof SideBarShopCategory) {
            return 10;
        }
        if (currentItem instanceof SideBarActivity) {
            return 11;
        }
        if (currentItem instanceof SideBarReferee) {
            return 12;
        }
        if (currentItem instanceof SideBarMemberBarCode) {
            return 14;
        }
        if (currentItem instanceof SideBarEInvoiceCarrier) {
            return 26;
        }
        if (currentItem instanceof SideBarCategorySection) {
            return 16;
        }
        if (currentItem instanceof SideBarCategoryEmpty) {
            return 24;
        }
        if (currentItem instanceof SideBarShareApp) {
            return 17;
        }
        if (currentItem instanceof SideBarCustomPage) {
            return 18;
        }
        if (currentItem instanceof SideBarCustomPageChild) {
            return 19;
        }
        if (currentItem instanceof SideBarCustomPageGrandChild) {
            return 25;
        }
        if (currentItem instanceof SideBarFanPage) {
            return 21;
        }
        if (currentItem instanceof SidebarFrequentlyUsed) {
            return 6430;
        }
        if (currentItem instanceof SideBarSwitchLang) {
            return 22;
        }
        if (currentItem instanceof SideBarSwitchCurrency) {
            return 23;
        }

        return 8;
    }

    /**
     * Resolves the static black color from the RecyclerView's context. Because the field is
     * static, the adapter attached last sets it for every instance.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        blackColor = resolveBlackColor(recyclerView.getContext());
    }

    /**
     * Swaps the list object without rebinding. Holders created earlier keep the previous list.
     */
    public void setExpandedPositions(@NonNull List<Integer> expandedPositions) {
        this.expandedPositions = expandedPositions;
    }

    /**
     * Replaces the rows and rebinds them all. expandedPositions and selectedPosition are left as
     * they are.
     */
    public void setItems(List<SideBarInterface> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<SideBarInterface> getItems() {
        return items;
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setItemClickListener(OnSideBarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setWalletPageClickListener(OnWalletPageClickListener walletPageClickListener) {
        this.walletPageClickListener = walletPageClickListener;
    }

    /**
     * Writes the shared static and rebinds every row, so the selected state and underline move to
     * the new row.
     */
    public void setSelectedItemIndex(int selectedPosition) {
        SideBarAdapter.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedItemIndex() {
        return selectedPosition;
    }

    /**
     * Clears the selection and starts an empty expanded list without notifying. Holders created
     * earlier still hold the old list.
     */
    public void reset() {
        SideBarAdapter.selectedPosition = -1;
        this.expandedPositions = new ArrayList<>();
    }

    public static void applyUnderline(TextView titleView, boolean itemSelected) {
        setUnderline(titleView, itemSelected);
    }

    /**
     * Setting UNDERLINE_TEXT_FLAG alone, or 0, replaces every other paint flag, including
     * anti-aliasing, so the last line turns anti-aliasing back on. Example: selecting leaves the
     * flags as underline only, and clearing leaves them at 0, before anti-aliasing is restored in
     * both cases.
     */
    public static void setUnderline(TextView text, boolean value) {
        if (value) {
            text.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            text.setPaintFlags(0);
            if ((text.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG)) == (Paint.UNDERLINE_TEXT_FLAG)) {
                text.setPaintFlags(text.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
            }
        }
        text.getPaint().setAntiAlias(true);
    }

}
