package it.lornero.prontoeasy.ui.view.vacations.fragments

/**
 * Confirm action of the add-vacation flow: runs [onConfirm], closes the add-vacation dialog and
 * stops observing the next-opening-time result, which only that dialog needs.
 */
internal class VacationConfirmAction(
    private val onConfirm: () -> Unit,
    private val fragment: ManageVacationsFragment
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        fragment.addVacationDialog.dismiss()
        // Only observers bound to this view's lifecycle owner are removed; observers with other
        // owners stay attached.
        fragment.manageVacationsViewModel.nextOpeningTimeLiveData.removeObservers(
            fragment.viewLifecycleOwner
        )
    }
}
