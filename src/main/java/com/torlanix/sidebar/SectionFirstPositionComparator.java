package com.torlanix.sidebar;

import java.util.Comparator;

/**
 * A {@link Comparator} which compares {@link SimpleSectionedListAdapter.Section}s by their first positions.
 */
class SectionFirstPositionComparator implements Comparator<SimpleSectionedListAdapter.Section> {
    @Override
    public int compare(SimpleSectionedListAdapter.Section s1, SimpleSectionedListAdapter.Section s2) {
        int s1pos = s1.firstPosition;
        int s2pos = s2.firstPosition;
        // A three-way compare avoids the overflow that s1pos - s2pos could hit with extreme
        // values.
        return s1pos == s2pos ? 0 : (s1pos < s2pos ? -1 : 1);
    }
}
