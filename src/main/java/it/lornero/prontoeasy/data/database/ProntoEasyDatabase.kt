/*
 * Declares the Room database: it lists the entity classes whose tables Room creates, exposes one
 * DAO accessor per group of queries, and builds the on-disk database file. Callers get an instance
 * from buildDatabase and then query tables through the DAO getters.
 */
package it.lornero.prontoeasy.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import it.lornero.prontoeasy.data.database.dao.ActivityConnectionsDao
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.database.dao.ActivityModulePlanDao
import it.lornero.prontoeasy.data.database.dao.ActivityPlanDao
import it.lornero.prontoeasy.data.database.dao.AddressDao
import it.lornero.prontoeasy.data.database.dao.ModuleDao
import it.lornero.prontoeasy.data.database.dao.TelephoneDao
import it.lornero.prontoeasy.data.database.dao.UserModuleDao
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.AddressEntity
import it.lornero.prontoeasy.data.model.activities_index.ModuleEntity
import it.lornero.prontoeasy.data.model.activities_index.PlanEntity
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.data.model.connection.ConnectionEntity
import it.lornero.prontoeasy.data.model.plan.ModulePlanEntity
import it.lornero.prontoeasy.data.model.telephones.TelephoneEntity

/**
 * Room compares this number with the version stored in the file; raising it without a matching
 * migration makes the builder below drop and recreate the tables, so locally stored rows are lost.
 */
const val DATABASE_VERSION = 46

/**
 * Only the eight classes listed here get tables; exportSchema set to false stops Room from writing
 * schema JSON files at build time.
 */
@Database(
    entities = [ActivityEntity::class,
        AddressEntity::class,
        ConnectionEntity::class,
        ModuleEntity::class,
        ModulePlanEntity::class,
        PlanEntity::class,
        TelephoneEntity::class,
        UserModuleEntity::class],
    version = DATABASE_VERSION,
    exportSchema = false
)

/**
 * Room uses the converter methods in Converters for entity fields whose types SQLite cannot store
 * directly.
 */
@TypeConverters(Converters::class)
abstract class ProntoEasyDatabase: RoomDatabase() {

    abstract fun activityConnectionsDao(): ActivityConnectionsDao
    abstract fun activityDao(): ActivityDao
    abstract fun activityModulePlanDao(): ActivityModulePlanDao
    abstract fun activityPlanDao(): ActivityPlanDao
    abstract fun addressDao(): AddressDao
    abstract fun moduleDao(): ModuleDao
    abstract fun telephoneDao(): TelephoneDao
    abstract fun userModuleDao(): UserModuleDao

    companion object {
        private const val DATABASE_NAME = "ProntoEasyDB"

        /**
         * Each call builds a new database object, so callers need to keep one instance instead of
         * calling this repeatedly.
         */
        fun buildDatabase(context: Context): ProntoEasyDatabase {
            return Room.databaseBuilder(
                context,
                ProntoEasyDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
        }
    }
}
