/*
 * Runs saveChanges before updateSchedule, so the sent request includes the edited day.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

internal class SaveChangesAction(private val fragment: DayManagementFragment) : () -> Unit {
    override fun invoke() {
        fragment.saveChanges()
        fragment.updateSchedule()
    }
}
