/*
 * Holds one shared, flat list for a city and area picker. loadData clears the list and rebuilds
 * it: a type 0 current-location header with id 0 goes first, each city is marked type 1 and each
 * of its areas type 2, and a type 3 overseas footer is added last when the data reports overseas
 * stores. findPosition and containsItem match id and type together across cities and their nested
 * areas. getInstance creates the shared object on first use, and resetInstance drops it so that
 * the next call starts empty.
 */
package com.torlanix.o2oshop.newlocation.storetree;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListData;
import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

public class ShopStoreTreeHelper {
    public static ShopStoreTreeHelper instance;
    public ArrayList<CityAreaListDataList> storeTree;

    public interface ShowStoreTree {
        void show();
    }

    public static ShopStoreTreeHelper getInstance() {
        if (instance == null) {
            instance = new ShopStoreTreeHelper();
        }
        return instance;
    }

    public ShopStoreTreeHelper() {
        storeTree = new ArrayList<>();
    }

    public void loadData(CityAreaListData data) {
        // clearTree empties the current list object, so a list obtained earlier from getTree ends
        // up empty; buildTree then puts a new list in its place.
        this.clearTree();
        this.buildTree(data.getLists());
        if (data.isOverseaLocationExist() ) {
            addOverseaFooter();
        }
    }

    public final void buildTree(ArrayList<CityAreaListDataList> lists) {
        storeTree = new ArrayList<>();
        for (CityAreaListDataList list : lists) {
            // Sets the type on the caller's objects in place instead of on copies.
            list.setType(1);
            if (list.getCityAreaDataAreaLists() != null) {
                for (CityAreaDataAreaList areaList : list.getCityAreaDataAreaLists()) {
                    areaList.setType(2);
                }
            }
            storeTree.add(list);
        }
        CityAreaListDataList currentLocation = new CityAreaListDataList();
        // The header and the footer both use id 0, so lookups must also match on type to tell them
        // apart.
        currentLocation.setId(0);
        currentLocation.setTitle(TorlaNixApp.getContext().getResources().getString(R.string.o2o_newlocation_header_left));
        currentLocation.setType(0);
        // Added at index 0 after the loop, so every city's position in the tree is one higher than
        // in the input.
        storeTree.add(0, currentLocation);
    }

    public final void addOverseaFooter() {
        CityAreaListDataList footer = new CityAreaListDataList();
        footer.setId(0);
        footer.setTitle(TorlaNixApp.getContext().getResources().getString(R.string.o2o_newlocation_footer_oversea));
        footer.setType(3);
        storeTree.add(storeTree.size(), footer);
    }

    public void clearTree() {
        storeTree.clear();
    }

    /**
     * Clears only the static reference; an object already fetched keeps its tree and stays usable.
     */
    public void resetInstance() {
        ShopStoreTreeHelper.instance = null;
    }

    /**
     * Returns the city index and the area index, with -1 when the match is the city itself; for
     * example the second area of the city at index 3 gives {3, 1}. A failed search returns {0,
     * -1}, which is also the header's position.
     */
    public int[] findPosition(int id, int type) {
        int positionId = 0;
        for (CityAreaListDataList list : storeTree) {
            if (list.getId() == id && list.getType() == type) {
                return new int[]{positionId, -1};
            }
            if (list.getCityAreaDataAreaLists() != null) {
                int positionArea = 0;
                for (CityAreaDataAreaList areaList : list.getCityAreaDataAreaLists()) {
                    if (areaList.getId() == id && areaList.getType() == type) {
                        return new int[]{positionId, positionArea};
                    }
                    positionArea++;
                }
            }
            positionId++;
        }
        return new int[]{0, -1};
    }

    public ArrayList<CityAreaListDataList> getTree() {
        return storeTree;
    }

    public boolean containsItem(int id, int type) {
        for (CityAreaListDataList list : storeTree) {
            if (list.getId() == id && list.getType() == type) {
                return true;
            }
            if (list.getCityAreaDataAreaLists() != null) {
                for (CityAreaDataAreaList areaList : list.getCityAreaDataAreaLists()) {
                    if (areaList.getId() == id && areaList.getType() == type) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
