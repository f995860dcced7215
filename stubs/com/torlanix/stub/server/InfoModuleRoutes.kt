// Part of the stand-in shop server (see ShopServer): the info module's detail calls
// (WebApiServiceKt.getArticleDetail, getVideoDetail, getAlbumDetail), answered from ShopData.articles,
// videos (each a YouTube clip) and albums in the shapes of data/model/infomodule/*detailv2. An unknown id is API0002 with a message.
package com.torlanix.stub.server

class InfoModuleRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetArticleDetail") { request ->
            detail(data.articles, request.query["articleId"], "article") { mapOf("ImageUrl" to image(request, "article", it.id), "Introduction" to "<p>${it.subtitle}</p>") }
        },
        Route("GET", "/webapi/WebApi/GetVideoDetail") { request ->
            detail(data.videos, request.query["videoId"], "video") { mapOf("ClipLink" to clipLink(it), "Introduction" to "<p>${it.subtitle}</p>") }
        },
        Route("GET", "/webapi/WebApi/GetAlbumDetail") { request ->
            detail(data.albums, request.query["albumId"], "album") { mapOf("ImageList" to listOf(image(request, "album", it.id))) }
        },
    )

    private fun image(request: Request, kind: String, id: Int) = "https://${request.header("host") ?: "127.0.0.1"}/images/$kind/$id.png"

    private fun detail(items: List<Article>, id: String?, kind: String, more: (Article) -> Map<String, Any?>): Reply {
        val item = items.firstOrNull { it.id.toString() == id }
            ?: return ok(mapOf("ReturnCode" to "API0002", "Message" to "no such $kind $id"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "Id" to item.id, "Title" to item.title, "Subtitle" to item.subtitle, "PublishedDate" to item.publishedDate,
            "ItemList" to emptyList<Any>(),
        ) + more(item)))
    }

    companion object {
        const val OK = "API0001"

        /** A video's YouTube link: its clip id is "clip" and the video's id. */
        fun clipLink(video: Article) = "https://www.youtube.com/watch?v=clip${video.id}"
    }
}
