package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

/**
 * GetAppRefereeProfile / location referee setting answer: whether the member's referring store
 * employee is shown (and who it is), and whether binding a referee needs login.
 */
public class LocationRefereeSetting {

    /** The return codes this answer is compared with. */
    public static final class ReturnCode {
        public static final String API0001 = "API0001";

        private ReturnCode() {
        }
    }

    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private Data data;
    @SerializedName("Message")
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        @SerializedName("IsEmployeeColumnVisible")
        private boolean employeeColumnVisible;
        @SerializedName("IsRequireLogin")
        private boolean requireLogin;
        @SerializedName("EmployeeProfile")
        private EmployeeProfile employeeProfile;

        public boolean isEmployeeColumnVisible() {
            return employeeColumnVisible;
        }

        public boolean isRequireLogin() {
            return requireLogin;
        }

        public EmployeeProfile getEmployeeProfile() {
            return employeeProfile;
        }
    }

    /** The referring store employee: name, code and the scan code picture's URL. */
    public static class EmployeeProfile {
        @SerializedName("Name")
        private String name;
        @SerializedName("Code")
        private String code;
        @SerializedName("ScanCodeUrl")
        private String scanCodeUrl;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getScanCodeUrl() {
            return scanCodeUrl;
        }
    }
}
