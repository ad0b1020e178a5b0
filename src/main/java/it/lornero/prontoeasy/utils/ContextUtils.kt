/*
 * Builds a context whose resources use a given locale: updateLocale makes the locale the process
 * default list, writes it into the resources' configuration, and returns the result wrapped in
 * ContextUtils.
 */
package it.lornero.prontoeasy.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 *  Wrapper that applies the given locale to a context
 * */
class ContextUtils(base: Context) : ContextWrapper(base) {

    companion object {
        fun updateLocale(c: Context, locale: Locale): ContextWrapper {
            var context: Context = c
            val res = context.resources
            val configuration = res.configuration
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            // From API 25 a new configuration context is created; below it, the existing resources
            // are updated in place and the same context is kept.
            context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.createConfigurationContext(configuration)
            } else {
                res.updateConfiguration(configuration, res.displayMetrics)
                context
            }
            return ContextUtils(context)
        }
    }
}
