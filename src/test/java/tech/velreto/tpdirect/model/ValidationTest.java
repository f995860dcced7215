/*
 * Passes literal card numbers, expiry parts, CVCs and return URLs to CardTypeMapper and Validation
 * and asserts the verdict on each, with inputs chosen to sit on either side of each rule.
 */
package tech.velreto.tpdirect.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.utils.CardTypeMapper;

/** The card SDK's rules for what a card form may submit. */
public class ValidationTest {

    /**
     * Every card check below is handed a StringBuffer, built here from a literal.
     */
    private static StringBuffer sb(String s) {
        return new StringBuffer(s);
    }

    @Test
    public void cardTypeFollowsTheNumbersPrefix() {
        assertEquals(TPDCard.CardType.Visa.getValue(), CardTypeMapper.getCardType(sb("4242424242424242")));
        assertEquals(TPDCard.CardType.MasterCard.getValue(), CardTypeMapper.getCardType(sb("5555555555554444")));
        assertEquals(TPDCard.CardType.JCB.getValue(), CardTypeMapper.getCardType(sb("3530111333300000")));
        assertEquals(TPDCard.CardType.AmericanExpress.getValue(), CardTypeMapper.getCardType(sb("378282246310005")));
        assertEquals(TPDCard.CardType.UnionPay.getValue(), CardTypeMapper.getCardType(sb("6200000000000005")));
        // Each number above opens with its brand's prefix; a leading 9 matches no brand and maps
        // to Unknown, not an error.
        assertEquals(TPDCard.CardType.Unknown.getValue(), CardTypeMapper.getCardType(sb("9999999999999995")));
    }

    @Test
    public void cardNumberNeedsTheLengthOfItsTypeAndAValidCheckDigit() {
        assertTrue(Validation.isValidCardNumber(sb("4242424242424242")));
        // wrong check digit
        assertFalse(Validation.isValidCardNumber(sb("4242424242424241")));
        // American Express has 15 digits, 16 are refused even with a valid check digit
        assertTrue(Validation.isValidCardNumber(sb("378282246310005")));
        assertFalse(Validation.isValidCardNumber(sb("3782822463100003")));
        // and Visa has 16, 15 are refused even with a valid check digit
        assertFalse(Validation.isValidCardNumber(sb("424242424242424")));
        // UnionPay takes 13 to 19 digits
        assertTrue(Validation.isValidCardNumber(sb("6200000000000005")));
        // Separators are refused, so formatted input must have its spaces removed before the
        // check.
        assertFalse(Validation.isValidCardNumber(sb("4242 4242 4242 4242")));
        // Null gives false rather than an exception.
        assertFalse(Validation.isValidCardNumber(null));
    }

    @Test
    public void expiryDateNeedsATwoDigitYearAndAMonthOfTheYear() {
        assertTrue(Validation.isValidExpiryDate(sb("29"), sb("12")));
        // The month may be one digit: 3 passes as well as 12.
        assertTrue(Validation.isValidExpiryDate(sb("29"), sb("3")));
        assertFalse(Validation.isValidExpiryDate(sb("29"), sb("13")));
        // Months outside 1 to 12 fail, 00 included.
        assertFalse(Validation.isValidExpiryDate(sb("29"), sb("00")));
        // A four-digit year fails even with a valid month.
        assertFalse(Validation.isValidExpiryDate(sb("2029"), sb("01")));
    }

    @Test
    public void cvcHasThreeOrFourDigits() {
        assertTrue(Validation.isValidCvc(sb("123")));
        assertTrue(Validation.isValidCvc(sb("1234")));
        // Too few digits fail, and so does a letter at a valid length.
        assertFalse(Validation.isValidCvc(sb("12")));
        assertFalse(Validation.isValidCvc(sb("12a")));
    }

    @Test
    public void returnUrlNeedsASchemeAndAHost() {
        assertTrue(Validation.isValidUrl("https://shop.example/pay/return"));
        // A custom app scheme passes as well as https, but a host and path without a scheme fails.
        assertTrue(Validation.isValidUrl("shopapp://pay-result"));
        assertFalse(Validation.isValidUrl("shop.example/pay"));
    }
}
