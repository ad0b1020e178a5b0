/*
 * A Hilt module installed in the singleton component that supplies the app database and its DAOs.
 * provideAppDatabase creates the database through buildDatabase with the application context.
 * Every DAO provider takes that database as a parameter, so Hilt resolves the database first and
 * all DAOs come from the same instance. Each binding is scoped @Singleton, so each provider runs
 * at most once per component.
 */
package it.lornero.prontoeasy.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.data.database.dao.ActivityConnectionsDao
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.database.dao.ActivityModulePlanDao
import it.lornero.prontoeasy.data.database.dao.ActivityPlanDao
import it.lornero.prontoeasy.data.database.dao.AddressDao
import it.lornero.prontoeasy.data.database.dao.ModuleDao
import it.lornero.prontoeasy.data.database.dao.TelephoneDao
import it.lornero.prontoeasy.data.database.dao.UserModuleDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext appContext: Context): ProntoEasyDatabase {
        return ProntoEasyDatabase.buildDatabase(appContext)
    }

    @Provides
    @Singleton
    fun provideActivityDao(database: ProntoEasyDatabase): ActivityDao {
        return database.activityDao()
    }

    @Provides
    @Singleton
    fun provideUserModuleDao(database: ProntoEasyDatabase): UserModuleDao {
        return database.userModuleDao()
    }

    @Provides
    @Singleton
    fun provideActivityPlanDao(database: ProntoEasyDatabase): ActivityPlanDao {
        return database.activityPlanDao()
    }

    @Provides
    @Singleton
    fun provideActivityPlanModulesDao(database: ProntoEasyDatabase): ActivityModulePlanDao {
        return database.activityModulePlanDao()
    }

    @Provides
    @Singleton
    fun provideActivityConnectionsDao(database: ProntoEasyDatabase): ActivityConnectionsDao {
        return database.activityConnectionsDao()
    }

    @Provides
    @Singleton
    fun provideAddressDao(database: ProntoEasyDatabase): AddressDao {
        return database.addressDao()
    }

    @Provides
    @Singleton
    fun provideTelephoneDao(database: ProntoEasyDatabase): TelephoneDao {
        return database.telephoneDao()
    }

    @Provides
    @Singleton
    fun provideModuleDao(database: ProntoEasyDatabase): ModuleDao {
        return database.moduleDao()
    }
}
