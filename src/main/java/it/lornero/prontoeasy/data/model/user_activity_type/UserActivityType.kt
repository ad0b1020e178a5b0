/*
 * Abstract base type whose subclasses must each provide a string tag.
 */
package it.lornero.prontoeasy.data.model.user_activity_type

abstract class UserActivityType {
    abstract val tag: String
}
