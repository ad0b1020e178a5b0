/*
 * Wraps a confirm callback so that running it first calls onConfirm, then dismisses the
 * add-vacation dialog and removes the view-lifecycle observers of the next-opening-time data.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

internal class ConfirmAndDismissAction(
    private val onConfirm: () -> Unit,
    private val fragment: ManageVacationsFragment
) : (() -> Unit) {
    override fun invoke() {
        onConfirm()
        fragment.addVacationDialog.dismiss()

        // Rimuovi gli osservatori quando il dialog viene chiuso
        fragment.manageVacationsViewModel.nextOpeningTimeLiveData.removeObservers(
            fragment.viewLifecycleOwner
        )
    }
}
