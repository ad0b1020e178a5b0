/*
 * Home button of the FullButton kind whose title and icons are stored as passed, rendered with the
 * full well rounded view-holder layout.
 */
package it.lornero.prontoeasy.data.model.home_button

import it.lornero.prontoeasy.R

class FullWellRoundedButton(
        override val title: String,
        override val mainIcon: HomeButtonIcon,
        override val secondaryIcon: HomeButtonIcon?,
) : FullButton {

    override fun getLayoutType() = R.layout.view_holder_home_full_well_rounded_button
}
