/*
 * Builds the ordered list of debug menu entries that the debug dialog shows: executable actions,
 * on/off switches, text inputs and nested option menus. The locale ("alien mode") submenu and the
 * CPDL message entry are always present; the rest are added only when NyConfigV2.isTestingOrAbove
 * is true. Most handlers just write a flag into a preference or config object. The DC host and DC
 * debug switches also call restartApp, which relaunches the welcome screen in a fresh task and
 * ends the process. Titles that embed current settings are formatted once, when the factory is
 * built.
 */
package com.torlanix.settings.debug

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.QuasaTraDebugPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.config.locale.DebugLocaleConfig
import com.torlanix.base.hibernation.HibernationRemindHelper
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.quasatra.QuasaTraInitializer
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.ProductCardDebugSwitch
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.routeargs.argsgen.buildMainRoute
import com.torlanix.settings.QaEnvSettingDialogFragment
import com.torlanix.wallet.WalletDebugSwitch

@StabilityInferred(parameters = 0)
class DebugDialogItemFactory(context: Context) {

    private val items = mutableListOf<DebugItem>()

    /**
     * Exposes the same mutable list as a read-only List, so entries added later through addItem
     * show up here too.
     */
    val debugItemsView: List<DebugItem> = items

    init {
        val localeConfig = DebugLocaleConfig(context)
        val imLocaleItems = listOf(
            ExecutionDebugItem("火星人掰掰") {
                // Only turns alien mode off; the language and region set by the other entries are
                // left as they are.
                localeConfig.setAlienModeEnabled(false)
            },
            ExecutionDebugItem("我要看 KEY 值") {
                // Each of these entries turns alien mode on with its own fixed language and region
                // pair, replacing whichever pair was set before.
                localeConfig.setAlienModeEnabled(true)
                localeConfig.setAlienLanguage("kok")
                localeConfig.setAlienRegion("IN")
            },
            ExecutionDebugItem("字串抽了沒") {
                localeConfig.setAlienModeEnabled(true)
                localeConfig.setAlienLanguage("xh")
                localeConfig.setAlienRegion("ZA")
            },
            ExecutionDebugItem("哪裡有破版") {
                localeConfig.setAlienModeEnabled(true)
                localeConfig.setAlienLanguage("zu")
                localeConfig.setAlienRegion("ZA")
            }
        )

        // Selecting this entry opens a nested option dialog that lists the four locale actions.
        addItem(OptionDebugItem("我要成為火星人", imLocaleItems))

        addItem(
            ExecutionDebugItem("CPDL測試訊息開關") {
                // Shows the stored referrer message in a dialog; this entry is added outside the
                // testing-build check.
                showCpdlMessageDialog(context)
            }
        )

        // region --- 測試版以上可開啟的項目 -----------------------------------------------------------
        if (NyConfigV2.isTestingOrAbove) {
            // cms 顏色鎖定/解鎖
            addItem(
                SwitchDebugItem(context.getString(R.string.debug_cms_color_lock)) {
                    // The switch state is passed straight to the link-color trigger on the shared
                    // CmsColor singleton.
                    CmsColor.getInstance().setLinkColorTrigger(it)
                }
            )

            // 開關：購物車 P0
            addItem(
                SwitchDebugItem("購物車 P0 開關") {
                    ShoppingCartPrefs.getInstance(context)
                        .setPreviewPageEnable(it)
                }
            )

            // 快速切換QA環境
            addItem(
                ExecutionDebugItem("qa環境切換開關") { showQaEnvSettingDialog(context) }
            )

            // 顯示冬眠提醒 Delay
            addItem(
                ExecutionDebugItem("冬眠提醒測試開關") { showHibernationRemindDelay(context) }
            )

            addItem(
                OptionDebugItem(
                    "新版商品卡相關",
                    listOf(
                        SwitchDebugItem("新版購物車加價購開關") {
                            // Stores the extra-buy flag through a new ProductCardDebugSwitch on
                            // each toggle.
                            setProductCardDebugEnabled(context, it)
                        },
                        SwitchDebugItem("強制改變讓新版商品卡片價格在上，或者關起來強制在下，重開 App 失效") {
                            // Sets the force-price-on-top config; the title states that the
                            // override is lost after the app restarts.
                            setProductCardPriceOverride(context, it)
                        }
                    )
                )
            )

            // WebView 設定項目
            val shoppingCartWebViewPrefs = ShoppingCartWebViewPrefs(context)
            // All four entries share one ShoppingCartWebViewPrefs. The input fields show the link
            // and cookie domain as read when this factory was built, and they store edits through
            // the bound setter references.
            addItem(
                OptionDebugItem(
                    "WebView測試設定",
                    listOf(
                        SwitchDebugItem("購物車WebView開關") {
                            shoppingCartWebViewPrefs.setShoppingCartWebViewEnable(it)
                        },
                        InputDebugItem(
                            "自訂WebView連結",
                            shoppingCartWebViewPrefs.customWebViewLink2,
                            shoppingCartWebViewPrefs::setCustomWebViewLink
                        ),
                        InputDebugItem(
                            "自訂 Cookie Domain",
                            shoppingCartWebViewPrefs.cookieDomain2,
                            shoppingCartWebViewPrefs::setCookieDomain
                        ),
                        ExecutionDebugItem(
                            "重設新車所有設定"
                        ) {
                            // Calls clearPrefs on the shared prefs; the input entries above keep
                            // their captured initial text until the list is rebuilt.
                            shoppingCartWebViewPrefs.clearPrefs()
                        }
                    )
                )
            )

            addItem(
                SwitchDebugItem("錢包測試開關") {
                    // Persists the wallet flag, shows a toast and then navigates back to the main
                    // screen.
                    setWalletDebugEnabled(context, it)
                }
            )

            addItem(
                SwitchDebugItem("DC 測試開關") {
                    // Passes this factory so that the handler can call restartApp after changing
                    // the DC state.
                    setQuasaTraDebugEnabled(context, this, it)
                }
            )

            // The open mode in the title is read once here, so it does not change after an entry
            // is picked until a new factory is built.
            addItem(
                OptionDebugItem(
                    "DC 開啟方式(Now:${NyConfigV2.getQuasaTraOpenMode()})",
                    listOf(
                        ExecutionDebugItem("DEFAULT(如 Production 運作)") {
                            // The three mode entries only store a mode string; unlike the host
                            // entries, they do not restart the app.
                            setQuasaTraDefault(context)
                        },
                        ExecutionDebugItem("NATIVE(全部都走 DC Native)") {
                            setQuasaTraNative(context)
                        },
                        ExecutionDebugItem("WEBVIEW(全部都走 DC WebView)") {
                            setQuasaTraWebView(context)
                        }
                    )
                )
            )

            // Each host entry stores a cloud server environment string and then restarts the app
            // through this factory.
            addItem(
                OptionDebugItem(
                    "DC Host切換" + "(Now:${NyConfigV2.getQuasaTraHost()})",
                    listOf(
                        ExecutionDebugItem("AWS") {
                            setQuasaTraAws(context, this)
                        },
                        ExecutionDebugItem("GCP") {
                            setQuasaTraGcp(context, this)
                        },
                        ExecutionDebugItem("KERNEL_DEFAULT") {
                            setQuasaTraKernelDefault(context, this)
                        }
                    )
                )
            )

            // 官網 pay+buy 總開關
            addItem(
                SwitchDebugItem("官網pay+buy總開關") { isOn ->
                    setCmsPayBuyEnabled(isOn)
                }
            )

            // 新券中心
            addItem(
                SwitchDebugItem("新券中心") { isOn ->
                    setCouponCenterEnabled(context, isOn)
                }
            )
        }
        // endregion --- 測試版以上可開啟的項目 -----------------------------------------------------------
    }

    /**
     * Appends to the end of the list, so entries appear in the order they were added.
     */
    fun addItem(item: DebugItem) {
        items.add(item)
    }

    /**
     * Starts WelcomePageActivity in a new, cleared task and then exits the process with status 0.
     * The start request is issued before exit, because nothing after exit runs. NEW_TASK is needed
     * since the context may not be an Activity.
     */
    fun restartApp(context: Context) {
        val startActivity = Intent(context, WelcomePageActivity::class.java)
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ContextCompat.startActivity(context, startActivity, null)
        Runtime.getRuntime().exit(0)
    }

    companion object {

        private fun setProductCardDebugEnabled(context: Context, isOn: Boolean) {
            val productCardDebugSwitch = ProductCardDebugSwitch(context)
            productCardDebugSwitch.setNewVersionShoppingCartExtraBuyEnable(isOn)
        }

        private fun setProductCardPriceOverride(context: Context, isOn: Boolean) {
            val productCardConfig = ProductCardConfig(context)
            productCardConfig.setForcePriceOnTop(isOn)
        }

        private fun setWalletDebugEnabled(context: Context, isOn: Boolean) {
            val walletDebugSwitch = WalletDebugSwitch(context)
            walletDebugSwitch.isEnabled = isOn
            Toast.makeText(context, if (isOn) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()
            // CLEAR_TOP, set by addClearTopFlag below, finishes the activities above an existing
            // main activity instance.
            NyRouteDestinations.buildMainRoute(MainActivityArgs())
                .withInfo { addClearTopFlag() }
                .navigate(context)
        }

        /**
         * Saves the DC flag and shows a toast. When isOn is true, takeIf returns true, apply runs
         * updateDomain with the configured domain and yields a non-null value, so initialize is
         * skipped. When isOn is false, takeIf yields null and the elvis branch calls initialize.
         * Both paths end in restartApp.
         */
        private fun setQuasaTraDebugEnabled(
            context: Context,
            dialogItemFactory: DebugDialogItemFactory,
            isOn: Boolean
        ) {
            QuasaTraDebugPrefs(context).setEnable(isOn)
            Toast.makeText(context, if (isOn) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()
            isOn.takeIf { it }?.apply {
                QuasaTraInitializer.updateDomain(
                    QuasaTraAppProvider.app,
                    NyConfigV2.getQuasaTraDomain()
                )
            } ?: QuasaTraAppProvider.initialize()
            dialogItemFactory.restartApp(context)
        }

        private fun setQuasaTraDefault(context: Context) {
            QuasaTraDebugPrefs(context).setOpenMode("DEFAULT")
        }

        private fun setQuasaTraNative(context: Context) {
            QuasaTraDebugPrefs(context).setOpenMode("NATIVE")
        }

        private fun setQuasaTraWebView(context: Context) {
            QuasaTraDebugPrefs(context).setOpenMode("WEBVIEW")
        }

        private fun setQuasaTraAws(context: Context, dialogItemFactory: DebugDialogItemFactory) {
            QuasaTraDebugPrefs(context).setCloudServerEnv("AWS")
            dialogItemFactory.restartApp(context)
        }

        private fun setQuasaTraGcp(context: Context, dialogItemFactory: DebugDialogItemFactory) {
            QuasaTraDebugPrefs(context).setCloudServerEnv("GCP")
            dialogItemFactory.restartApp(context)
        }

        private fun setQuasaTraKernelDefault(
            context: Context,
            dialogItemFactory: DebugDialogItemFactory
        ) {
            QuasaTraDebugPrefs(context).setCloudServerEnv("KERNEL_DEFAULT")
            dialogItemFactory.restartApp(context)
        }

        /**
         * 官網 pay+buy 總開關
         */
        fun setCmsPayBuyEnabled(isOn: Boolean) {
            // Writes to the CmsConfig singleton, so unlike the other setters it needs no context.
            CmsConfig.getInstance().payPayBuyToggle = isOn
        }

        /**
         * 新券中心
         */
        fun setCouponCenterEnabled(context: Context, isOn: Boolean) {
            CouponCenterSwitch(context).setNewCouponCenterEnable(isOn)
        }

        /**
         * QA環境開關
         */
        private fun showQaEnvSettingDialog(context: Context) {
            // Shows the QA environment dialog only when the context is a FragmentActivity, since
            // the dialog needs its supportFragmentManager; any other context does nothing.
            if (context is FragmentActivity) {
                QaEnvSettingDialogFragment().show(context.supportFragmentManager, "qa_env")
            }
        }

        private fun showCpdlMessageDialog(context: Context) {
            // The click listener ignores both of its arguments and does nothing itself.
            DialogUtils.createMessageDialog(
                context,
                "CPDL 測試訊息",
                TorlaNixSharedPrefs(context).referrerMessage,
                { di, i -> }).show()
        }

        private fun showHibernationRemindDelay(
            context: Context
        ) {
            // scheduleRemind returns the number of days, which the toast then reports.
            val scheduleDays = HibernationRemindHelper().scheduleRemind(context)
            Toast.makeText(context, "冬眠推播延遲設定為：$scheduleDays 天", Toast.LENGTH_LONG).show()
        }

        /**
         * Adds FLAG_ACTIVITY_CLEAR_TOP to the activity intent options of a route; only the wallet
         * switch uses it.
         */
        private fun RouteInfo.addClearTopFlag() {
            activity {
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

}
