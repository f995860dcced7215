package com.torlanix.data.model.referee;

/**
 * The member's referee: whether there is one, its name and its store's name.
 */
public class HasRefereeInfo {
    public boolean IsHasRefereeMan;
    public String Name;
    public String LocationName;

    public boolean isHasRefereeMan() {
        return IsHasRefereeMan;
    }

    public String getName() {
        return Name;
    }

    public String getLocationName() {
        return LocationName;
    }
}
