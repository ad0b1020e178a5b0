/*
 * Describes a post kind by tag and type, with an optional icon.
 */
package it.lornero.prontoeasy.data.model.connection_status

import it.lornero.prontoeasy.data.model.Icon

data class PostType (

    val tag: String,

    val type: String,

    val icon: Icon?


)
