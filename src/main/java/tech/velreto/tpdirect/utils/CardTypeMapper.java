/*
 * Classifies a card number by its leading characters, using the prefix lists in TPDConstants. The
 * groups are tried in a fixed order from 1 to 5 and the first group with a match wins, so if
 * groups overlap the lower number takes the card. If no group matches, or the input is null, the
 * result is 0.
 */
package tech.velreto.tpdirect.utils;

import java.util.Arrays;

import tech.velreto.tpdirect.constant.TPDConstants;

public class CardTypeMapper {

    public CardTypeMapper() {
    }

    public static boolean startsWith(StringBuffer input, String expectedPrefix) {
        int expectedOffset, expectedLen, offset, length;
        char[] expectedArray;
        char[] value;
        // The buffer is copied to a local char array and compared character by character.
        value = new char[input.length()];
        input.getChars(0, input.length(), value, 0);
        expectedOffset = 0;
        offset = 0;
        expectedArray = expectedPrefix.toCharArray();
        expectedLen = expectedPrefix.length();
        length = value.length;

        // Input shorter than the prefix cannot match; for example "4" against "45" gives false.
        if (length - expectedLen < 0) {
            return false;
        }

        // Only the first expectedLen characters are compared, so an empty prefix matches any
        // input.
        while (--expectedLen >= 0) {
            if (value[offset++] != expectedArray[expectedOffset++]) {
                // The copied digits are overwritten with '0' before returning.
                Arrays.fill(value, '0');
                return false;
            }
        }
        Arrays.fill(value, '0');
        return true;
    }

    public static boolean startsWithAny(StringBuffer input, String... prefixes) {
        // A null input or null prefix array gives false, which makes getCardType(null) return 0.
        if (input == null || prefixes == null) {
            return false;
        }

        for (String expectedPrefix : prefixes) {
            if (startsWith(input, expectedPrefix)) {
                return true;
            }
        }
        return false;
    }

    public static int getCardType(StringBuffer input) {
        if (startsWithAny(input, TPDConstants.CARD_TYPE_1_PREFIXES)) {
            return 1;
        }
        else if (startsWithAny(input, TPDConstants.CARD_TYPE_2_PREFIXES)) {
            return 2;
        }
        else if (startsWithAny(input, TPDConstants.CARD_TYPE_3_PREFIXES)) {
            return 3;
        }
        else if (startsWithAny(input, TPDConstants.CARD_TYPE_4_PREFIXES)) {
            return 4;
        }
        else if (startsWithAny(input, TPDConstants.CARD_TYPE_5_PREFIXES)) {
            return 5;
        }

        return 0;
    }
}
