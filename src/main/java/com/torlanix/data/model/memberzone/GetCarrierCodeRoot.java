/*
 * Getters return the answer's code, message and Data block unchanged; the carrier code sits one
 * level down, inside Data.
 */
package com.torlanix.data.model.memberzone;

/**
 * GetCarrierCode answer: the member's e-invoice carrier code.
 */
public class GetCarrierCodeRoot {
    public String ReturnCode;
    /**
     * In getData, Java reads the bare name Data as this field, not as the nested type of the same
     * name.
     */
    public Data Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public Data getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public static class Data {
        public String CarrierCode;

        public String getCarrierCode() {
            return CarrierCode;
        }
    }
}
