/*
 * Singleton observer for lists of activity entities that ignores every list it receives.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity

internal object DbActivitiesObserver : (List<ActivityEntity>) -> Unit {
    override fun invoke(activities: List<ActivityEntity>) {
        // No-op observer
    }
}
