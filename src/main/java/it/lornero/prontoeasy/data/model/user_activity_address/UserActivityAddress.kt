/*
 * Declares an abstract address made of a street address and a city.
 */
package it.lornero.prontoeasy.data.model.user_activity_address

abstract class UserActivityAddress
{
    abstract val address: String
    abstract val city: String
}
