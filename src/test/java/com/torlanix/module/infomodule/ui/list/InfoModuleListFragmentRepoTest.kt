package com.torlanix.module.infomodule.ui.list

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The info module list loads a page of the shop's articles (or albums, videos) from the web API
 * and shows each as a list item; a type it does not know fails the load.
 */
@RunWith(RobolectricTestRunner::class)
class InfoModuleListFragmentRepoTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java,
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun articleListPageBecomesListItems() = runBlocking {
        val items = InfoModuleListFragmentRepo().loadInfoModuleList(1, "article")

        val article = server.data.articles[1]
        assertEquals(listOf(article.id), items.map { it.id })
        assertEquals(article.title, items.single().title)
        assertEquals(article.subtitle, items.single().subTitle)
        assertEquals("", items.single().videoUrl)
    }

    @Test
    fun unknownTypeFailsTheLoad() = runBlocking {
        val failure = runCatching { InfoModuleListFragmentRepo().loadInfoModuleList(0, "Podcast") }

        assertTrue(failure.exceptionOrNull() is TypeCastException)
    }
}
