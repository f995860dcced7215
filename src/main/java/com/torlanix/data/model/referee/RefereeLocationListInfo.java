package com.torlanix.data.model.referee;

/**
 * A store the member can pick a referee from; its position as the server sends it (text).
 */
public class RefereeLocationListInfo {
    public String Latitude;
    public String Longitude;
}
