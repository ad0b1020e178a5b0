/*
 * Holds a single activated flag, declared var so it changes in place.
 */
package it.lornero.prontoeasy.data.model

data class Indicator(var activated: Boolean)
