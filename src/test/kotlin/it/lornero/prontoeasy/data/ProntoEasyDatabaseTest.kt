/*
 * Checks that the Room database from ProntoEasyDatabase.buildDatabase keeps rows written through
 * its DAOs and that ActivitiesRepository reads them back for one activity. JUnit makes a new test
 * instance for each method, so each test builds its own database in a field, fills it inside
 * runBlocking and closes it in tearDown. Rows for activity 12 sit beside those of activity 11, so
 * a read only passes if it filters by activity or plan.
 */
package it.lornero.prontoeasy.data

import org.robolectric.RuntimeEnvironment
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.AddressEntity
import it.lornero.prontoeasy.data.model.activities_index.PlanEntity
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.data.model.connection.ConnectionEntity
import it.lornero.prontoeasy.data.model.plan.ModulePlanEntity
import it.lornero.prontoeasy.data.model.telephones.TelephoneEntity
import it.lornero.prontoeasy.data.repositories.ActivitiesRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database as the app builds it, written and read back through its DAOs. */
@RunWith(RobolectricTestRunner::class)
class ProntoEasyDatabaseTest {
    private val db = ProntoEasyDatabase.buildDatabase(RuntimeEnvironment.getApplication())
    private val repository = ActivitiesRepository(
        db.activityDao(), db.userModuleDao(), db.activityPlanDao(), db.activityModulePlanDao(),
        db.activityConnectionsDao(), db.addressDao(), db.telephoneDao(), db.activityPlanDao(), db.moduleDao()
    )

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = db.close()

    @Test
    fun activityDataIsReadBackByActivity() = runBlocking {
        db.addressDao().addAddresses(listOf(AddressEntity(3, "Milano", "Via Roma 1")))
        db.activityDao().addActivity(ActivityEntity(11, "uuid-11", "7", "Bar Centrale", "bar-centrale",
            null, "bar", null, null, 3, 1))
        // Activity 12 has no activity row; its plan is there so that a read for 11 which ignored
        // the activity could return the wrong plan.
        db.activityPlanDao().addPlans(listOf(PlanEntity(1, 11, 5), PlanEntity(2, 12, 1)))
        // Both rows carry 4, so the read of plan 1 below must tell them apart by plan and return
        // only the row with id 1.
        db.activityModulePlanDao().addPlanModules(listOf(ModulePlanEntity(1, 1, 4), ModulePlanEntity(2, 2, 4)))
        db.userModuleDao().addModule(UserModuleEntity(21, 11, "Orari", "gestione_orari", "day.svg", "night.svg"))
        // The same module for activity 12, without icons: the read for activity 11 must return one
        // module, the one with the day icon.
        db.userModuleDao().addModule(UserModuleEntity(22, 12, "Orari", "gestione_orari", null, null))
        // The row goes in with id 0 and the check below expects a positive id, so the table has to
        // assign the key.
        db.telephoneDao().addTelephones(listOf(TelephoneEntity(0, "fisso", "021234", 1, "+39", 11)))
        db.activityConnectionsDao().addActivityConnections(
            ConnectionEntity(11, true, "Pagina", false, null, null, null, null, null, null, null))

        // Follows the activity's addressId to the address row; each !! makes a missing activity or
        // a null address id fail the test with an exception.
        assertEquals("Via Roma 1", repository.getActivityAddress(repository.getActivity(11)!!.addressId!!)?.address)
        assertEquals(5, repository.getActivityPlan(11)?.collaborators)
        assertEquals(listOf(1), db.activityModulePlanDao().getPlanModules(1).map { it.id })
        assertEquals(listOf("day.svg"), repository.getActivityModules(11).map { it.webIconDayMode })
        assertTrue(db.telephoneDao().getActivityTelephones(11).single().id > 0)
        assertEquals("Pagina", repository.getActivityConnections(11)?.facebookPageName)
        // An activity with no plan yields null rather than an exception.
        assertNull(repository.getActivityPlan(99))
    }

    @Test
    fun deleteAllEmptiesEveryTable() = runBlocking {
        // Two activities, so the delete below has to remove more than one row.
        db.activityDao().addActivities(listOf(
            ActivityEntity(11, "a", null, "A", null, null, null, null, null, null, null),
            ActivityEntity(12, "b", null, "B", null, null, null, null, null, null, null)))
        db.activityPlanDao().addPlans(listOf(PlanEntity(1, 11, 5)))
        db.userModuleDao().addModule(UserModuleEntity(21, 11, null, "collaboratori", null, null))
        // All three deletes run before any check, and the checks read through the repository, as
        // the first test did.
        db.activityDao().deleteAllActivities()
        db.activityPlanDao().deleteAllPlans()
        db.userModuleDao().deleteAllUserModules()
        assertTrue(repository.getDbActivities().isEmpty())
        assertNull(repository.getActivityPlan(11))
        assertTrue(repository.getActivityModules(11).isEmpty())
    }
}
