/*
 * Models the error body returned by a schedule-store request and turns it into one message to
 * show. Moshi fills the top-level message and an Errors object whose properties are lists of
 * messages keyed by weekday or by a weekday slot bound. getError asks Errors.collectErrors for a
 * flat list built in a fixed order, and returns its first entry. It falls back to message when no
 * field-level entries exist.
 */
package it.lornero.prontoeasy.data.model.schedule_store

import com.squareup.moshi.Json

/**
 * Both properties are nullable, so callers of getError must cope with a body that has neither a
 * message nor an errors object.
 */
data class ScheduleStoreErrorResponse(
    val message: String?,
    val errors: Errors?
) {
    /**
     * Returns the first collected field error, otherwise message. For example, errors with error =
     * [] and monday = ["x"] gives "x", while errors = null gives message.
     */
    fun getError(): String? {
        // The safe call leaves collectErrors null when the errors object is absent.
        val collectErrors = errors?.collectErrors()
        // isNullOrEmpty treats both an absent errors object and one where every list is missing or
        // empty as "no field errors".
        return if (!collectErrors.isNullOrEmpty()) {
            collectErrors[0]
        } else {
            message
        }
    }

    data class Errors(
        val monday: List<String?>?,

        @Json(name = "monday-morning-open_at")
        val mondayMorningOpenAt: List<String?>?,

        @Json(name = "monday-morning-close_at")
        val mondayMorningCloseAt: List<String?>?,

        @Json(name = "monday-evening-open_at")
        val mondayEveningOpenAt: List<String?>?,

        @Json(name = "monday-evening-close_at")
        val mondayEveningCloseAt: List<String?>?,

        val tuesday: List<String?>?,

        @Json(name = "tuesday-morning-open_at")
        val tuesdayMorningOpenAt: List<String?>?,

        @Json(name = "tuesday-morning-close_at")
        val tuesdayMorningCloseAt: List<String?>?,

        @Json(name = "tuesday-evening-open_at")
        val tuesdayEveningOpenAt: List<String?>?,

        @Json(name = "tuesday-evening-close_at")
        val tuesdayEveningCloseAt: List<String?>?,

        val wednesday: List<String?>?,

        @Json(name = "wednesday-morning-open_at")
        val wednesdayMorningOpenAt: List<String?>?,

        @Json(name = "wednesday-morning-close_at")
        val wednesdayMorningCloseAt: List<String?>?,

        @Json(name = "wednesday-evening-open_at")
        val wednesdayEveningOpenAt: List<String?>?,

        @Json(name = "wednesday-evening-close_at")
        val wednesdayEveningCloseAt: List<String?>?,

        val thursday: List<String?>?,

        @Json(name = "thursday-morning-open_at")
        val thursdayMorningOpenAt: List<String?>?,

        @Json(name = "thursday-morning-close_at")
        val thursdayMorningCloseAt: List<String?>?,

        @Json(name = "thursday-evening-open_at")
        val thursdayEveningOpenAt: List<String?>?,

        @Json(name = "thursday-evening-close_at")
        val thursdayEveningCloseAt: List<String?>?,

        val friday: List<String?>?,

        @Json(name = "friday-morning-open_at")
        val fridayMorningOpenAt: List<String?>?,

        @Json(name = "friday-morning-close_at")
        val fridayMorningCloseAt: List<String?>?,

        @Json(name = "friday-evening-open_at")
        val fridayEveningOpenAt: List<String?>?,

        @Json(name = "friday-evening-close_at")
        val fridayEveningCloseAt: List<String?>?,

        val saturday: List<String?>?,

        @Json(name = "saturday-morning-open_at")
        val saturdayMorningOpenAt: List<String?>?,

        @Json(name = "saturday-morning-close_at")
        val saturdayMorningCloseAt: List<String?>?,

        @Json(name = "saturday-evening-open_at")
        val saturdayEveningOpenAt: List<String?>?,

        @Json(name = "saturday-evening-close_at")
        val saturdayEveningCloseAt: List<String?>?,

        val sunday: List<String?>?,

        @Json(name = "sunday-morning-open_at")
        val sundayMorningOpenAt: List<String?>?,

        @Json(name = "sunday-morning-close_at")
        val sundayMorningCloseAt: List<String?>?,

        @Json(name = "sunday-evening-open_at")
        val sundayEveningOpenAt: List<String?>?,

        @Json(name = "sunday-evening-close_at")
        val sundayEveningCloseAt: List<String?>?,

        val error: List<String?>?
    ) {
        // Generic errors first, then the per-day ones from Monday to Sunday
        fun collectErrors(): List<String?> {
            // The order of additions below decides which message getError shows, since only index
            // 0 is used.
            val allErrors = mutableListOf<String?>()

            // Adding error first lets a generic message take priority over any slot-specific one.
            error?.let { allErrors.addAll(it) }
            // Each day follows the same sequence: the bare day key, then morning open, morning
            // close, evening open and evening close.
            monday?.let { allErrors.addAll(it) }

            mondayMorningOpenAt?.let { allErrors.addAll(it) }
            mondayMorningCloseAt?.let { allErrors.addAll(it) }

            mondayEveningOpenAt?.let { allErrors.addAll(it) }
            mondayEveningCloseAt?.let { allErrors.addAll(it) }

            // A new key added to the constructor must also be appended in this chain, or it is
            // parsed but never reaches getError.
            tuesday?.let { allErrors.addAll(it) }
            tuesdayMorningOpenAt?.let { allErrors.addAll(it) }
            tuesdayMorningCloseAt?.let { allErrors.addAll(it) }

            tuesdayEveningOpenAt?.let { allErrors.addAll(it) }
            tuesdayEveningCloseAt?.let { allErrors.addAll(it) }

            wednesday?.let { allErrors.addAll(it) }
            wednesdayMorningOpenAt?.let { allErrors.addAll(it) }
            wednesdayMorningCloseAt?.let { allErrors.addAll(it) }

            wednesdayEveningOpenAt?.let { allErrors.addAll(it) }
            wednesdayEveningCloseAt?.let { allErrors.addAll(it) }

            thursday?.let { allErrors.addAll(it) }
            thursdayMorningOpenAt?.let { allErrors.addAll(it) }
            thursdayMorningCloseAt?.let { allErrors.addAll(it) }

            thursdayEveningOpenAt?.let { allErrors.addAll(it) }
            thursdayEveningCloseAt?.let { allErrors.addAll(it) }

            friday?.let { allErrors.addAll(it) }
            fridayMorningOpenAt?.let { allErrors.addAll(it) }
            fridayMorningCloseAt?.let { allErrors.addAll(it) }

            fridayEveningOpenAt?.let { allErrors.addAll(it) }
            fridayEveningCloseAt?.let { allErrors.addAll(it) }

            saturday?.let { allErrors.addAll(it) }
            saturdayMorningOpenAt?.let { allErrors.addAll(it) }
            saturdayMorningCloseAt?.let { allErrors.addAll(it) }

            saturdayEveningOpenAt?.let { allErrors.addAll(it) }
            saturdayEveningCloseAt?.let { allErrors.addAll(it) }

            sunday?.let { allErrors.addAll(it) }
            sundayMorningOpenAt?.let { allErrors.addAll(it) }
            sundayMorningCloseAt?.let { allErrors.addAll(it) }

            sundayEveningOpenAt?.let { allErrors.addAll(it) }
            sundayEveningCloseAt?.let { allErrors.addAll(it) }

            // The result is never null. It is empty when every list is null or empty, which is how
            // getError knows to fall back to message.
            return allErrors
        }
    }
}
