package tech.velreto.tpdirect.api;

/**
 * The result of a payment confirmed by the payment app: its status (0 is success), the trade id
 * the card server gave it, the bank's transaction id and the merchant's order number.
 */
public class TPDEasyWalletResult {
    private final int status;
    private final String recTradeId;
    private final String bankTransactionId;
    private final String orderNumber;

    public TPDEasyWalletResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    public static TPDEasyWalletResult create(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        return new TPDEasyWalletResult(status, recTradeId, bankTransactionId, orderNumber);
    }

    public int getStatus() {
        return status;
    }

    public String getRecTradeId() {
        return recTradeId;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    @Override
    public String toString() {
        return "TPDEasyWalletResult{status=" + status + ", recTradeId='" + recTradeId + "', bankTransactionId='"
                + bankTransactionId + "', orderNumber='" + orderNumber + "'}";
    }
}
