// Part of the stand-in shop server (see ShopServer): the shop's staff board, as ShopGraphQL's boardModule
// answers it (android_getStaffBoardList: the product page's related works, SalePageRepo.querySalePageBoardModule).
// One board holds WORKS below, staff members wearing the shop's products; its works are those showing the sale
// pages asked for (workFilters' key salePageId; all without one), paged by workPaging; a work's picture is its
// first product's picture.
package com.torlanix.stub.server

object StaffBoardRoutes {

    /** A staff member's work: its id, who wears it, the brand, the member's height and the sale pages it shows. */
    data class Work(val id: String, val staffName: String, val brandName: String, val height: String, val salePageIds: List<Long>)

    val WORKS = listOf(
        Work("W101", "Mika", "Torlanix Basics", "160cm", listOf(1001, 1002)),
        Work("W102", "Ken", "Torlanix Basics", "178cm", listOf(1001)),
    )

    /** The board module: one board whose work content is filtered and paged as asked. */
    fun boardModule(host: String): Map<String, Any?> = mapOf(
        "boardContent" to Resolver { mapOf("boards" to listOf(mapOf("workContent" to Resolver { args -> workContent(args, host) }))) },
    )

    private fun workContent(args: Map<String, Any?>, host: String): Map<String, Any?> {
        val salePageIds = (args["workFilters"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .filter { it["key"] == "salePageId" }.flatMap { (it["value"] as? List<*>).orEmpty() }.map { it.toString() }
        val works = WORKS.filter { work -> salePageIds.isEmpty() || work.salePageIds.any { it.toString() in salePageIds } }
        val paging = args["workPaging"] as? Map<*, *>
        val offset = (paging?.get("offset") as? Number)?.toInt() ?: 0
        val page = works.drop(offset).take((paging?.get("pageSize") as? Number)?.toInt() ?: works.size)
        return mapOf(
            "works" to page.map { work ->
                val picture = "https://$host/images/salepage/${work.salePageIds.first()}.png"
                mapOf("workId" to work.id, "primaryId" to work.id, "primaryTitle" to work.staffName, "secondaryId" to work.brandName,
                    "secondaryTitle" to work.brandName, "information" to work.height, "hasVideoContent" to false, "videoContentIndex" to null,
                    "contents" to listOf(mapOf("resizeImage" to mapOf("s" to picture, "m" to picture, "l" to picture, "origin" to picture), "video" to null)))
            },
            "paging" to mapOf("next" to ((offset + page.size).takeIf { it < works.size } ?: -1), "length" to page.size, "totalLength" to works.size),
        )
    }
}
