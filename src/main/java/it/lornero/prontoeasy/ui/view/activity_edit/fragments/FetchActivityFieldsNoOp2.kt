/*
 * Private function object that takes no arguments and does nothing when invoked.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

private object FetchActivityFieldsNoOp2 : () -> Unit {
    override fun invoke() {}
}
