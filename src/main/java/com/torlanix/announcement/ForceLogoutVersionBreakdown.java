package com.torlanix.announcement;

import java.util.List;

/**
 * One force-logout version of the server's list, with its numbers parsed out for comparing
 * (ForceLogoutHelper.buildBreakdowns fills it).
 */
public class ForceLogoutVersionBreakdown {
    public String version;
    public String message;
    public List<Integer> versionNumbers;
}
