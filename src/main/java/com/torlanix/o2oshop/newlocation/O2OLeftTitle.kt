package com.torlanix.o2oshop.newlocation

/** Which stores the store list shows (the title left of its filter): all, a city's, an area's or those overseas. */
enum class O2OLeftTitle {
    AllLocation,
    City,
    Area,
    OverSea,
}
