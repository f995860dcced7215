package com.torlanix.memberzone

/**
 * Column data types of the member data form's fields (VipMemberItemCommon.columnType), compared by
 * name.
 */
enum class MemberInfoColumnDataTypeEnum {
    Text,
    DropDownList,
    DateTime,
}
