/*
 * Holds the fixed public-key pins and host names that NyOkHttpClientFactory combines into an
 * OkHttp CertificatePinner when pinning is enabled. Both lists are private and are reached only
 * through the two getters. The factory pairs every pin with every host, so a new host is pinned to
 * all listed keys, and a new pin is accepted for every host.
 */
package com.torlanix.base.okhttp

object Certificate {

    // Public key pins applied to every host in HOSTS
    private val SHA256_PINS: List<String> = listOf(
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/s5SRPmhQ/9M4pBTJFJbNff5De6KuZpZr6r1/ZkgUbbE=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="
    )

    /**
     * Hosts the pins are bound to; OkHttp's pinner checks only hosts it was given, so connections
     * to any other host are not pin-checked.
     */
    private val HOSTS: List<String> = listOf(
        "server01.example", "server02.example",
        "server03.example", "server04.example", "server05.example", "server06.example", "server07.example",
        "server08.example", "server09.example", "server10.example", "server11.example",
        "server12.example", "server13.example", "server14.example", "server15.example", "server16.example",
        "server17.example", "server18.example", "server19.example", "server20.example", "server21.example",
        "server22.example", "server23.example", "server24.example", "server25.example"
    )

    /**
     * Returns the same read-only list instance on each call, not a copy.
     */
    fun getPins(): List<String> {
        return SHA256_PINS
    }

    /**
     * Returns the same read-only list instance on each call; the factory iterates it as the outer
     * loop.
     */
    fun getHosts(): List<String> {
        return HOSTS
    }
}
