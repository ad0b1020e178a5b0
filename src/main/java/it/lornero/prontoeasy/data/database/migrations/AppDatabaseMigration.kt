/*
 * Migration from schema version 1 to 2 that drops the activities table, discarding its rows.
 */
package it.lornero.prontoeasy.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL("DROP TABLE 'activities'")
    }
}
