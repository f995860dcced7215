package tech.velreto.tpdirect.callback.dto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The merchant's reference info of a prime (its optional "merchant_reference_info" object). */
public class TPDMerchantReferenceInfoDto {
    private final List<String> affiliateCodes = new ArrayList<>();

    /** Null when the answer has no merchant_reference_info. */
    public static TPDMerchantReferenceInfoDto fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TPDMerchantReferenceInfoDto dto = new TPDMerchantReferenceInfoDto();
        JSONArray codes = json.optJSONArray("affiliate_codes");
        if (codes != null) {
            for (int i = 0; i < codes.length(); i++) {
                dto.affiliateCodes.add(codes.optString(i));
            }
        }
        return dto;
    }

    public List<String> getAffiliateCodes() {
        return affiliateCodes;
    }
}
