package com.torlanix.data.model.referee;

/**
 * A store employee the member can pick as referee.
 */
public class RefereeEmployeeListInfo {
    public long Id;
    public String FullName;
}
