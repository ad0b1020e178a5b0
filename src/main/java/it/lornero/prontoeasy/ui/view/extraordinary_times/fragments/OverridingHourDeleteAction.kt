/*
 * Deferred action that asks the fragment's view model to delete one overriding hour.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour

internal class OverridingHourDeleteAction(
    private val fragment: ExtraordinaryTimesFragment,
    private val overridingHour: OverridingHour
) : () -> Unit {

    override fun invoke() {
        // Token, activity type and id are read from the fragment when the action runs, not when it
        // is built.
        fragment.manageOverridingHoursViewModel.deleteOverridingHour(
            fragment.appAccessToken,
            fragment.activityType,
            fragment.activityId,
            overridingHour.id
        )
    }
}
