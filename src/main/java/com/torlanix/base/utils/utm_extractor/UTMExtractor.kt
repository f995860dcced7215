/*
 * Parses a Uri's query into an ordered key/value map, then copies known UTMKey names into a
 * UTMInfo or checks whether any are present. parseUtmParams is the shared step, and its null
 * result means nothing parseable was found. buildQueryString goes the other way, turning a map
 * into a query string.
 */
@file:JvmName("UTMExtractor")

package com.torlanix.base.utils.utm_extractor

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

fun parseUtmParams(uri: Uri): Map<String, String>? {
    val uriString = uri.toString()

    if (uriString.isEmpty()) {
        return null
    }

    var urlString = uriString
    // Keeps the text between the first and second '?'. With no '?', the whole Uri string is
    // parsed.
    if (urlString.contains("?") && urlString.split("?").size > 1) {
        urlString = urlString.split("?")[1]
    }

    // An encoded '=' is taken to mean the whole query was encoded, so it is decoded once:
    // "utm_source%3Dx" becomes "utm_source=x". Without any '=', there are no pairs, so the result
    // is null.
    if (urlString.contains("%3D")) {
        urlString = try {
            URLDecoder.decode(urlString, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
    } else if (!urlString.contains("=")) {
        return null
    }

    // Both '&' and ';' separate pairs.
    val elements = urlString.split("[&;]".toRegex())
    val params: MutableMap<String, String> = LinkedHashMap()

    for (element in elements) {
        val queryParam = element.split("=")
        // Pairs without exactly one '=' (such as "a" or "a=b=c") are dropped; a repeated key keeps
        // its last value. Each value is decoded once split off.
        if (queryParam.size == 2) {
            params[queryParam[0]] = Uri.decode(queryParam[1])
        }
    }
    return params
}

fun buildQueryString(cbd: Map<String, String?>?): String? {
    val builder: Uri.Builder = Uri.Builder()
    cbd?.let { params ->
        for ((key, rawValue) in params) {
            // Null values are skipped instead of producing an empty parameter.
            if (rawValue != null) {
                try {
                    val value: String = Uri.encode(rawValue)
                    builder.appendQueryParameter(key, value)
                } catch (ignore: java.lang.Exception) {
                    // ignore encoding failure
                }
            }
        }
    }

    // An empty or null map, or one whose values are all null, yields null rather than an empty
    // string.
    return builder.build().query?.takeIf(String::isNotEmpty)
}

fun extractUtmInfo(uri: Uri): UTMInfo? {
    val info = UTMInfo()
    // Keys not in UTMKey are ignored, and fields whose keys are absent keep their "" default.
    val params = parseUtmParams(uri) ?: return null

    params.forEach { (key, value) ->
        when (key) {
            UTMKey.UTM_CAMPAIGN.key -> info.utmCampaign = value
            UTMKey.UTM_SOURCE.key -> info.utmSource = value
            UTMKey.UTM_MEDIUM.key -> info.utmMedium = value
            UTMKey.UTM_CONTENT.key -> info.utmContent = value
            UTMKey.UTM_TERM.key -> info.utmTerm = value
            UTMKey.ACLID.key -> info.utmACLID = value
            UTMKey.CP1.key -> info.utmCP1 = value
            UTMKey.GCLID.key -> info.utmGCLID = value
            UTMKey.FBCLID.key -> info.utmFBCLID = value
            UTMKey.N1_DID.key -> info.n1DID = value
            UTMKey.N1_CLID.key -> info.n1CLID = value
        }
    }

    return info
}

fun containsUtmKeys(uri: Uri): Boolean {
    val params = parseUtmParams(uri)
    if (params != null) {
        for (key in params.keys) {
            // Any UTMKey counts, including click ids such as gclid and fbclid, not only utm_
            // names.
            for (utmKey in UTMKey.values()) {
                if (utmKey.key == key) {
                    return true
                }
            }
        }
    }

    return false
}
