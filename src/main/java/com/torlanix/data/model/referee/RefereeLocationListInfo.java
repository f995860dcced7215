package com.torlanix.data.model.referee;

/**
 * A store the member can pick a referee from: its id, its name and its position as the server
 * sends it (text).
 */
public class RefereeLocationListInfo {
    public int Id;
    public String Name;
    public String Latitude;
    public String Longitude;
}
