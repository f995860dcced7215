package tech.velreto.tpdirect.constant;

/**
 * Constants of the card SDK. The card type prefixes are the issuer identification number ranges of
 * each card type, by TPDCard.CardType code: 1 JCB, 2 Visa, 3 MasterCard, 4 American Express,
 * 5 UnionPay (CardTypeMapper checks them in that order).
 */
public final class TPDConstants {
    public static final String[] CARD_TYPE_1_PREFIXES = {"35"};
    public static final String[] CARD_TYPE_2_PREFIXES = {"4"};
    public static final String[] CARD_TYPE_3_PREFIXES = {"51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"};
    public static final String[] CARD_TYPE_4_PREFIXES = {"34", "37"};
    public static final String[] CARD_TYPE_5_PREFIXES = {"62"};

    private TPDConstants() {
    }
}
