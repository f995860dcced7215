/*
 * fromJson is the only way to fill an instance: it reads eight keys of the card_info object into
 * the fields, and the getters return them unchanged. A non-null object lacking a key yields "" for
 * strings and 0 for numbers, as optString and optInt do.
 */
package tech.velreto.tpdirect.callback.dto;

import org.json.JSONObject;

/** What the card server tells about the card behind a prime (its "card_info" object). */
public class TPDCardInfoDto {
    /**
     * Read from "bincode"; the JSON keys are lowercase without separators, unlike the field names.
     */
    private String binCode;
    private String lastFour;
    private String issuer;
    /**
     * Read with optInt, so a value that isn't a number reads as 0, the same as a missing one.
     */
    private int funding;
    private int cardType;
    private String level;
    private String country;
    private String countryCode;

    /** Reads the card_info object; a missing field stays empty (or 0). */
    public static TPDCardInfoDto fromJson(JSONObject json) {
        TPDCardInfoDto dto = new TPDCardInfoDto();
        // A null object returns the bare instance: its strings stay null rather than "", so
        // callers see null when no card_info came at all.
        if (json == null) {
            return dto;
        }
        dto.binCode = json.optString("bincode");
        dto.lastFour = json.optString("lastfour");
        dto.issuer = json.optString("issuer");
        dto.funding = json.optInt("funding");
        // The JSON key is "type"; the field is named cardType.
        dto.cardType = json.optInt("type");
        dto.level = json.optString("level");
        dto.country = json.optString("country");
        dto.countryCode = json.optString("countrycode");
        return dto;
    }

    public String getBinCode() {
        return binCode;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getIssuer() {
        return issuer;
    }

    public int getFunding() {
        return funding;
    }

    public int getCardType() {
        return cardType;
    }

    public String getLevel() {
        return level;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
