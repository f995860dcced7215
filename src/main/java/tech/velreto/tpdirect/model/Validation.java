/*
 * Static format checks for card input held in StringBuffers: CVC, card number, expiry and URL. The
 * card number check asks CardTypeMapper for a type number, picks the required digit count from it,
 * and then applies the Luhn checksum.
 */
package tech.velreto.tpdirect.model;

import java.util.regex.Pattern;

import tech.velreto.tpdirect.utils.CardTypeMapper;

public class Validation {

    public Validation () { }

    public static boolean isValidCvc(StringBuffer CVC) {
        // The CVC must be exactly 3 or 4 digits: "123" passes, "12a" fails.
        String pattern = "^\\d{3,4}$";
        return Pattern.compile(pattern).matcher(CVC).matches();
    }

    public static boolean isValidCardNumber(StringBuffer cardNumber) {
        if (cardNumber == null)
            return false;

        String pattern = "^\\d{16}$";
        int cardType = CardTypeMapper.getCardType(cardNumber);
        // Types 0–3 need 16 digits, type 4 needs 15, and type 5 accepts 13–19. A 15-digit number
        // typed as 1 therefore fails here even if its Luhn sum is valid.
        switch (cardType) {
            case 0:
            case 1:
            case 2:
            case 3:
                pattern = "^\\d{16}$";
                break;
            case 4:
                pattern = "^\\d{15}$";
                break;
            case 5:
                pattern = "^\\d{13,19}$";
                break;
            default:
                break;
        }
        if (Pattern.compile(pattern).matcher(cardNumber).matches() &&
                isValidLuhn(cardNumber))
            return true;

        return false;
    }

    public static boolean isValidExpiryDate(StringBuffer YY, StringBuffer MM) {
        StringBuffer expiryDate = new StringBuffer();
        expiryDate.append("20");
        // The expiry is built as "20"+YY+MM. Months 1–9 are accepted with or without a leading
        // zero, so YY "25" with MM "3" gives "20253" and matches, while MM "13" fails. Only the
        // format is checked, not whether the date has passed.
        expiryDate.append(YY);
        expiryDate.append(MM);
        String pattern = "^20\\d{2}(([1-9])|([0][1-9])|([1][0-2]))$";
        boolean res = Pattern.compile(pattern).matcher(expiryDate).matches();
        expiryDate.delete(0, expiryDate.length());
        return res;
    }

    public static boolean isValidUrl(String merchantReferenceInfo) {
        String pattern = "[\\w-]+:\\/\\/\\w*[^\\s]+";
        return Pattern.compile(pattern).matcher(merchantReferenceInfo).matches();
    }

    public static boolean isValidLuhn(StringBuffer cardNumber) {
        if (cardNumber == null)
            return false;
        int sum = 0;
        // alternate starts true and flips before use, so the rightmost digit is not doubled and
        // every second digit going left is. For "79927398713" the sum is 70, so the number is
        // valid.
        boolean alternate = true;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            char c = cardNumber.charAt(i);
            if (Character.isDigit(c)) {
                int n = Character.getNumericValue(c);
                alternate = !alternate;
                if (alternate) {
                    n *= 2;
                }
                if (n > 9) {
                    // For a doubled value from 10 to 18, n%10+1 equals the sum of its digits; for
                    // example 16 becomes 7.
                    n = (n % 10) + 1;
                }
                sum += n;
            } else {
                // Any non-digit rejects the number. An empty buffer gives a sum of 0 and would
                // pass, but the length pattern in isValidCardNumber rejects it first.
                return false;
            }
        }
        return (sum % 10 == 0);
    }
}
