package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * GetRefereeLocationList answer: the stores the member can pick a referee from.
 */
public class RefereeLocationList {
    public String ReturnCode;
    public ArrayList<RefereeLocationListInfo> Data;
    public String Message;
}
