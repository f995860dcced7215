package com.torlanix.memberzone;

/**
 * Kind of a row of the member's consumption info (MemberConsumeInfo.type): a shop-defined VIP rule
 * (title and value), or the footer row that says when the trade data was last updated.
 */
public enum ConsumeTypeEnum {
    CUSTOM("custom"),
    FOOTER("footer");

    private final String name;

    ConsumeTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
