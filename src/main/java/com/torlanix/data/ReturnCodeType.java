/*
 * Closed set of API return codes with Unknown as the fallback; from maps a code string onto a
 * constant by its exact name.
 */
package com.torlanix.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ReturnCodeType {
    API0000,
    API0001,
    API0002,
    API0003,
    API0004,
    API0006,
    API0007,
    API0009,

    API2001,
    API2002,

    API5001,
    API5002,
    API5003,
    API5004,

    API5009,

    API5011,
    API5012,
    API5013,
    API5014,
    API5015,

    API5019,
    API5020,

    API5101,
    API5102,
    API5103,
    API5104,
    API5105,
    API5106,

    API5109,
    API5110,

    /**
     * 未定義錯誤狀況
     */
    Unknown;

    @NonNull
    public static ReturnCodeType from(@Nullable String returnCode) {
        // Trace: "API5001" gives API5001. Null, "api5001" (valueOf is case-sensitive) or a code
        // with no constant such as "API0005" all give Unknown.
        if (returnCode != null) {
            try {
                return valueOf(returnCode);
            } catch (IllegalArgumentException e) {
                return Unknown;
            }
        } else {
            return Unknown;
        }
    }
}
