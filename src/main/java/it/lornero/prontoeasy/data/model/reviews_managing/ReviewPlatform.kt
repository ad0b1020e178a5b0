/*
 * Review platform with an optional icon and mutable selected flag.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import it.lornero.prontoeasy.data.model.Icon

data class ReviewPlatform(val tag: String, val name: String, val icon: Icon?, var selected: Boolean)
