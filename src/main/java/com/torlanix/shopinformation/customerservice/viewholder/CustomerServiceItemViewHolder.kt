/*
 * Renders one customer-service contact row and sets the tap action on its title content according
 * to the contact type. bind first runs bindCommon, which clears the previous click listener and
 * fills the time and note. It then dispatches on the type to a per-type binder, which sets the
 * title label, icon, title content and subtitle visibility and installs the click action. Custom
 * entries are sorted by their link into email, http(s) URL or plain text. For any other type, only
 * the common fields are refreshed.
 */
package com.torlanix.shopinformation.customerservice.viewholder

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.PhoneCallNavigator
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.router.RedirectApp
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.shopinformation.customerservice.CustomerServiceWrapper
import com.torlanix.targetutils.AddLineFriend

/**
 * Holder for a single contact entry; the same instance is rebound as rows are recycled, so every
 * bind path must reset whatever it shows.
 */
class CustomerServiceItemViewHolder : CustomerServiceViewHolder {

    val icon by itemView.bindView<ImageView>(R.id.customer_icon)

    private val title by itemView.bindView<TextView>(R.id.item_title)
    private val titleContent by itemView.bindView<TextView>(R.id.item_title_content)
    val subTitleContent by itemView.bindView<TextView>(R.id.item_sub_title_content)

    private val messageContent by itemView.bindView<TextView>(R.id.item_message_content)
    private val description by itemView.bindView<TextView>(R.id.item_description)
    /**
     * Taken from itemView once at construction and used for strings, colors and launching intents.
     */
    val context = itemView.context

    constructor(view: View) : super(view)

    private fun isEmailAddress(link: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(link).matches()
    }

    private fun isHttpLink(link: String): Boolean {
        // A parse exception is treated as having no scheme, giving false.
        val maybeUri = try {
            Uri.parse(link)
        } catch (ex: Exception) {
            null
        }
        return when (maybeUri?.scheme) {
            "http", "https" -> return true
            else -> false
        }
    }

    /**
     * Common fields are bound before the type-specific ones so that a type binder can install its
     * own listener after bindCommon clears the old one.
     */
    fun bind(wrapper: CustomerServiceWrapper.Service) {
        bindCommon(wrapper)
        when (wrapper.data.type) {
            CustomServiceType.Phone -> {
                bindPhone(wrapper)
            }
            CustomServiceType.Line -> {
                bindLine(wrapper)
            }
            CustomServiceType.WhatsApp -> {
                bindWhatsApp(wrapper)
            }
            CustomServiceType.Custom -> {
                bindOther(wrapper)
            }
            else -> { /* no op */
            }
        }
    }

    /**
     * Resets the parts shared by all types.
     */
    fun bindCommon(service: CustomerServiceWrapper.Service) {
        // remove listener
        titleContent.setOnClickListener(null)
        // bind common
        messageContent.text = service.data.displayTime ?: ""
        // bind note
        service.data.note?.let {
            if (it.isNotEmpty()) {
                description.visibility = View.VISIBLE
                description.text = it
            } else {
                description.visibility = View.GONE
            }
        } ?: run {
            description.visibility = View.GONE
        }
    }

    /**
     * Shows the name as the title content; a non-empty link becomes a subtitle made of the
     * extension label followed by the link, e.g. name "02-1234", link "56" gives the label then
     * "56". An empty link hides the subtitle.
     */
    fun bindPhone(service: CustomerServiceWrapper.Service) {
        val name = service.data.name ?: ""
        val link = service.data.link ?: ""
        // bind data
        title.text = context.getString(R.string.shop_customer_phone)
        icon.setImageResource(R.drawable.icon_phone)
        titleContent.text = name
        if (link.isNotEmpty()) {
            subTitleContent.visibility = View.VISIBLE
            subTitleContent.text = SpannableStringBuilder(context.getString(R.string.shop_customer_phone_ext))
                    .appendWithSpans(link, ForegroundColorSpan(context.resources.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue, null)))
        } else {
            subTitleContent.visibility = View.GONE
        }

        // The call is placed with name, the displayed number; link is only shown.
        titleContent.setOnClickListener {
            val intent = PhoneCallNavigator(name)
            intent.navigate(this.context)
        }
    }

    /**
     * Shows the name colored blue and hides the subtitle.
     */
    fun bindLine(service: CustomerServiceWrapper.Service) {
        val name = service.data.name ?: ""
        val link = service.data.link ?: ""
        // bind data
        title.text = context.getString(R.string.shop_customer_line)
        icon.setImageResource(R.drawable.icon_line)
        titleContent.text = SpannableStringBuilder()
                .appendWithSpans(name, ForegroundColorSpan(context.resources.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue, null)))
        subTitleContent.visibility = View.GONE

        titleContent.setOnClickListener {
            // The link is appended to the configured Line URL prefix without encoding; an empty
            // link yields the prefix alone.
            val url = TorlaNixWSConfig.getLineTiUrl() + link
            AddLineFriend(url).navigate(this.context)
        }
    }

    /**
     * Same layout as Line: blue name, no subtitle, and a tap opens the link through openWhatsApp.
     */
    fun bindWhatsApp(service: CustomerServiceWrapper.Service) {
        // source data
        val titleContentText = service.data.name ?: ""
        val link = service.data.link ?: ""

        // bind data
        title.text = context.getString(R.string.shop_customer_whatsapp)
        icon.setImageResource(R.drawable.icon_whatsapp)
        titleContent.text = SpannableStringBuilder()
                .appendWithSpans(titleContentText, ForegroundColorSpan(context.resources.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue, null)))
        subTitleContent.visibility = View.GONE

        titleContent.setOnClickListener {
            openWhatsApp(link)
        }
    }

    /**
     * If the WhatsApp package is installed, the link itself is opened; otherwise a market details
     * URI for that package is opened, so a store app can offer the install. NEW_TASK lets the view
     * be started from the item view's context.
     */
    private fun openWhatsApp(link: String) {
        val whatsAppPackage = RedirectApp.WhatsApp.packageName
        val openUrl = if (ThirdPartyUtils.isAppInstalled(this.context, whatsAppPackage)) {
            link
        } else {
            "market://details?id=$whatsAppPackage"
        }
        NyRouteDestinations.externalDestinationRoute(
            dataUrl = openUrl,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
            .navigate(context)
    }

    /**
     * The link decides the color and tap action: email gives blue and a mail composer, http(s)
     * gives blue and a browser, and anything else gives black text "name" + colon string + link
     * with no listener. For example, name "Hours" and link "9-18" show "Hours", the colon string
     * and "9-18" in black.
     */
    fun bindOther(service: CustomerServiceWrapper.Service) {
        // source data
        val processedTitle =
                SpannableStringBuilder()
        // Assigned exactly once in each branch of the when below.
        val color: Int
        var titleBuilder = service.data.name ?: ""
        val titleUrl = service.data.link ?: ""

        // bind data
        title.text = context.getString(R.string.shop_customer_other)
        icon.setImageResource(R.drawable.icon_other_customer_service)
        // Email is tested first; an email address never has an http scheme, so the order only
        // decides which check runs first.
        when {
            isEmailAddress(titleUrl) -> {
                color = context.resources.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue, null)
                titleContent.setOnClickListener { sendEmail(titleUrl) }
            }
            isHttpLink(titleUrl) -> {
                color = context.resources.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue, null)
                titleContent.setOnClickListener { openLink(titleUrl) }
            }
            else -> {
                color = context.resources.getColor(com.torlanix.module.base.R.color.cms_color_black, null)
                titleBuilder += context.getString(R.string.colon) + titleUrl
            }
        }
        processedTitle.appendWithSpans(titleBuilder, ForegroundColorSpan(color))
        titleContent.text = processedTitle
        subTitleContent.visibility = View.GONE
    }

    /**
     * SENDTO with a mailto URI built from the address as its scheme-specific part opens a mail
     * composer addressed to it.
     */
    private fun sendEmail(titleUrl: String) {
        context.startActivity(
                Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", titleUrl, null)
                )
        )
    }

    /**
     * The link has already passed isHttpLink, so the view intent carries an http or https URI.
     */
    private fun openLink(titleUrl: String) {
        context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(titleUrl))
        )
    }
}
