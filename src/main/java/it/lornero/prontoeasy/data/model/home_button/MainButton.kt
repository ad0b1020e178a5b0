/*
 * StandardButton variant that stores its constructor values and maps to the main-button
 * view-holder layout.
 */
package it.lornero.prontoeasy.data.model.home_button

import it.lornero.prontoeasy.R

class MainButton(
        override val title: String,
        override val mainIcon: HomeButtonIcon,
        override val secondaryIcon: HomeButtonIcon?
) : StandardButton() {

    override fun getLayoutType() = R.layout.view_holder_home_main_button
}
