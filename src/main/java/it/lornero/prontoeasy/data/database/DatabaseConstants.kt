/*
 * Holds the SQL table names that the DAO queries interpolate into their query strings, so renaming
 * a value here changes the table every such query reads or deletes from.
 */
package it.lornero.prontoeasy.data.database

// Database tables names
object DatabaseConstants {
    const val ACTIVITIES_TABLE_NAME = "activities"
    const val ADDRESSES_TABLE_NAME = "addresses"
    const val CONNECTIONS_TABLE_NAME = "connections"
    const val COLLABORATORS_TABLE_NAME = "collaborators"
    const val EMERGENCY_NUMBERS_TABLE_NAME = "emergency_numbers"
    const val HOLIDAYS_TABLE_NAME = "holidays"
    const val INVITATIONS_TABLE_NAME = "invitations"
    const val MODULES_TABLE_NAME = "modules"
    const val OVERRIDING_HOURS_TABLE_NAME = "overriding_hours"
    const val PERMISSIONS_TABLE_NAME = "permissions"
    const val PLANS_TABLE_NAME = "plans"
    const val MODULE_PLAN_TABLE_NAME = "module_plan"
    const val ROLES_TABLE_NAME = "roles"
    const val SCHEDULE_EVENING_SHIFTS_TABLE_NAME = "schedule_evening_shifts"
    const val SCHEDULE_MORNING_SHIFTS_TABLE_NAME = "schedule_morning_shifts"
    const val SPECIAL_SHIFTS_TABLE_NAME = "special_shifts"
    const val TELEPHONES_TABLE_NAME = "telephones"
    const val USER_MODULES_TABLE_NAME = "user_modules"
    const val VACATIONS_TABLE_NAME = "vacations"
}
