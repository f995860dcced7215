package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * GetRefereeEmployeeList answer: the employees of one store that the member can pick as referee.
 */
public class RefereeEmployeeList {
    public String ReturnCode;
    public ArrayList<RefereeEmployeeListInfo> Data;
    public String Message;
}
