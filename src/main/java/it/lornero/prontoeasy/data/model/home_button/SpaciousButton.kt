/*
 * Home button that implements HomeButton directly and uses the spacious layout; secondaryIcon
 * defaults to null, so callers may omit it.
 */
package it.lornero.prontoeasy.data.model.home_button

import it.lornero.prontoeasy.R

class SpaciousButton(
        override val title: String,
        override val mainIcon: HomeButtonIcon,
        override val secondaryIcon: HomeButtonIcon? = null,
) : HomeButton {

    override fun getLayoutType() = R.layout.view_holder_home_spacious_button
}
