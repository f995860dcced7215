package com.torlanix.data.model.referee;

/**
 * The member's referee: whether there is one, its name and its store's name.
 */
public class HasRefereeInfo {
    public boolean IsHasRefereeMan;
    public String Name;
    public String LocationName;
    public boolean IsRefereeManBindFromGuid;

    /** True when the referee was bound through the shared link (the device GUID) rather than picked by the member. */
    public boolean isRefereeManBindFromGuid() {
        return IsRefereeManBindFromGuid;
    }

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
