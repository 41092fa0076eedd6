/*
 * Immutable SDK settings built through Builder, which needs only a Context. Each setter returns
 * the builder for chaining, and build copies the current values. Booleans default to false and
 * everything else to null, except tabs, which starts empty.
 */
package ru.rambler.popcorn.sdk

import android.content.Context
import ru.rambler.kassa.Kassa
import ru.rambler.kassa.sdk.domain.vo.City
import ru.rambler.popcorn.sdk.presentation.screens.ScreenProvider
import ru.rambler.popcorn.sdk.presentation.screens.TabItem

class PopcornConfig private constructor(builder: Builder) {
    val context = builder.context
    val isRelease = builder.release
    val environment = builder.environment
    val kassaApiKey = builder.kassaApiKey
    val kassaDebugApiKey = builder.kassaDebugApiKey
    val yandexApiKey = builder.yandexApiKey
    val appName = builder.appName
    val isBrandMode = builder.brandMode
    /**
     * toList takes a copy, so tabs added to the builder after build do not reach this config.
     */
    val tabs: List<TabItem> = builder.tabs.toList()
    val screenProvider = builder.screenProvider
    val defaultCity = builder.defaultCity

    /**
     * The Context is the only required value, taken up front.
     */
    class Builder(internal val context: Context) {
        internal var release = false
        internal var environment: Kassa.Environment? = null
        internal var kassaApiKey: String? = null
        internal var kassaDebugApiKey: String? = null
        internal var yandexApiKey: String? = null
        internal var appName: String? = null
        internal var brandMode = false
        internal val tabs = mutableListOf<TabItem>()
        internal var screenProvider: ScreenProvider? = null
        internal var defaultCity: City? = null

        fun release(value: Boolean) = apply { release = value }
        fun environment(value: Kassa.Environment) = apply { environment = value }
        fun kassaApiKey(value: String) = apply { kassaApiKey = value }
        fun kassaDebugApiKey(value: String) = apply { kassaDebugApiKey = value }
        fun yandexApiKey(value: String) = apply { yandexApiKey = value }
        fun appName(value: String) = apply { appName = value }
        fun brandMode(value: Boolean) = apply { brandMode = value }
        /**
         * Tabs keep the order in which they were added, and the same tab can be added twice.
         */
        fun addTab(tab: TabItem) = apply { tabs.add(tab) }
        fun screenProvider(value: ScreenProvider) = apply { screenProvider = value }
        fun defaultCity(value: City) = apply { defaultCity = value }
        fun build() = PopcornConfig(this)
    }
}
