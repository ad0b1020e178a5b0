/*
 * Receives the next-opening-time result and passes it to the fragment's confirmation step. When
 * the response carries a date, that date is parsed with the fragment's short day format and its
 * time is kept; otherwise any server error is shown as a toast. Both paths then pass the sheet's
 * displayed start and end times to confirmAddingVacation.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.data.model.vacation.NextOpeningTimeModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.utils.ViewHelper
import java.util.Date

class VacationDialogResponseHandler(
    private val fragment: ManageVacationsFragment,
    private val dialogBinding: DialogAddVacationBinding,
    private val onConfirm: () -> Unit
) : (Resource<NextOpeningTimeModelResponse>) -> Unit {
    override fun invoke(resource: Resource<NextOpeningTimeModelResponse>) {
        val date: String?
        var actualNextTime: Date? = null
        val time: String?
        if (resource.data?.date != null) {
            date = resource.data.date
            // Parse the string into a Date object
            actualNextTime = fragment.smallDayDateFormat.parse(date)
            // Time is read only when a date is present, so a response with a time but no date
            // gives a null time.
            time = resource.data.time
        } else {
            time = null
            ViewHelper.fetchServerError(resource, null)?.let { error ->
                fragment.showToastMessage(error)
            }
        }
        // Runs after failures too, with a null date and time.
        fragment.confirmAddingVacation(
            formattedStartTime = dialogBinding.timeStart.text.toString(),
            formattedEndTime = dialogBinding.timeEnd.text.toString(),
            actualNextDate = actualNextTime,
            actualNextTime = time,
            action = VacationConfirmAction(onConfirm, fragment)
        )
    }
}
