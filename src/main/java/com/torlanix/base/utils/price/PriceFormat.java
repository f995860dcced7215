/*
 * Builds one currency DecimalFormat from a CurrencyConfig. It starts from the default locale's
 * currency format and overrides the fraction digits, symbols, negative prefix and rounding. The
 * constructor then reads the fraction count and symbol back from that format, so the fields and
 * getters report what the format will print. Callers get copies through getDecimalFormat, and
 * getSmallestUnit derives the value of one last digit from the same fraction count.
 */
package com.torlanix.base.utils.price;

import androidx.annotation.NonNull;

import com.torlanix.base.config.data.CurrencyConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class PriceFormat {

    public final int fractionDigits;
    public final String currencySymbol;
    public final DecimalFormat decimalFormat;
    /**
     * Read only while a PriceFormat is built, and only when the config has no separator, so a
     * change here affects only formats built afterwards.
     */
    public static char defaultDecimalSeparator = '.';
    public static char defaultGroupingSeparator = ',';

    /**
     * Builds a currency format from the given currency config.
     */
    public PriceFormat(@NonNull CurrencyConfig currencyConfig) {

        // get format instance.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();

        // we always show decimal digits.
        int decimalDigits = currencyConfig.getDecimalDigits();
        // Equal minimum and maximum fix the digit count: with 2 digits, 5 prints as 5.00 and 5.678
        // as 5.68.
        decimalFormat.setMinimumFractionDigits(decimalDigits);
        decimalFormat.setMaximumFractionDigits(decimalDigits);

        // set the format symbols.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();

        // set the currency symbol.
        String symbol = currencyConfig.getSymbol();

        // set the decimal separator character.
        String decimalSeparator = currencyConfig.getDecimalSeparator();

        // set the grouping separator character.
        String groupSeparator = currencyConfig.getGroupSeparator();

        decimalFormatSymbols.setCurrencySymbol(symbol);
        decimalFormatSymbols.setInternationalCurrencySymbol(symbol);
        // Only the first character of a configured separator is used.
        decimalFormatSymbols.setDecimalSeparator(decimalSeparator == null ? defaultDecimalSeparator : decimalSeparator.charAt(0));
        decimalFormatSymbols.setGroupingSeparator(groupSeparator == null ? defaultGroupingSeparator : groupSeparator.charAt(0));

        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // The minus sign comes before the symbol, so -5 with symbol "$" prints as "-$5.00".
        // Clearing the suffix drops any negative suffix the locale pattern carried.
        decimalFormat.setNegativePrefix(String.format("%s%s", minusSign, symbol));
        decimalFormat.setNegativeSuffix("");
        // With 2 digits, 0.125, which is exact in binary, rounds to 0.13.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        this.fractionDigits = decimalFormat.getMinimumFractionDigits();
        this.currencySymbol = decimalFormat.getDecimalFormatSymbols().getCurrencySymbol();
        this.decimalFormat = decimalFormat;
    }

    public DecimalFormat getDecimalFormat() {
        // Returns a clone, so a caller that changes the pattern or symbols does not alter the
        // shared format.
        return (DecimalFormat) this.decimalFormat.clone();
    }

    /**
     * For example 5.99 returns 2 digits.
     *
     * @return the number of fraction digits.
     */
    public int getFractionDigits() {
        return this.fractionDigits;
    }

    /**
     * 12.34 will be 0.01
     */
    public BigDecimal getSmallestUnit() {
        // Ten to the power of minus the fraction digits: 2 digits gives 0.01 and 0 digits gives
        // 1.0.
        return BigDecimal.valueOf(Math.pow(10, -1 * getFractionDigits()));
    }

    /**
     * @return the currency symbol.
     */
    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public static String minusSign = "-";
}
