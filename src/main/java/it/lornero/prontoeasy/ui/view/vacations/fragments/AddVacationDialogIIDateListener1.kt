/*
 * A date callback that accepts any date and does nothing.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import java.util.Date

internal object AddVacationDialogIIDateListener1 : (Date) -> Unit {
    override fun invoke(date: Date) {
    }
}
