/*
 * StandardButton variant bound to the typical-button layout; unlike in SpaciousButton,
 * secondaryIcon has no default and must be passed.
 */
package it.lornero.prontoeasy.data.model.home_button

import it.lornero.prontoeasy.R

class TypicalButton(
        override val title: String,
        override val mainIcon: HomeButtonIcon,
        override val secondaryIcon: HomeButtonIcon?,
) : StandardButton() {

    override fun getLayoutType() = R.layout.view_holder_home_typical_button
}
