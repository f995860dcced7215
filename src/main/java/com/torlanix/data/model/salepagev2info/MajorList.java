package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;
import java.util.List;

/**
 * A major group of a sale page's SKUs: its option lists, shipping and product type.
 */
public class MajorList implements Serializable {
    public List<SKUList> SKUList;
    public int ShippingTypeDef;
    public String ProductTypeDef;

    /**
     * One option list (e.g. colour), with its options.
     */
    public static class SKUList implements Serializable {
        public String Title;
        public List<PropertyList> PropertyList;
    }

    /**
     * One option of an option list.
     */
    public static class PropertyList implements Serializable {
        public String Name;
        public String PropertyNameSet;
    }
}
