/*
 * Holds a labelled, iconed option together with its click action.
 */
package it.lornero.prontoeasy.data.model.website_services

import it.lornero.prontoeasy.data.model.Icon

data class WebsiteOption(
    val option: String,
    val icon: Icon,
    val onClick: () -> Unit
)
