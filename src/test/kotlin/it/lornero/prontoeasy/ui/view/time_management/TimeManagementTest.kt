/*
 * Drives the Orari e ferie screens through AppHost and checks both what they show and what the
 * backend then stores, read back as JSON with the app's own token. Each test builds a new AppHost,
 * which resets the backend's data, so every assertion rests on that starting data: Monday and
 * Sunday closed, a Tuesday that can be copied, one vacation, one extraordinary-hours entry,
 * holiday 11 with one shift. The screen steps are chained, and each tap settles the app before the
 * stored data is read.
 */
package it.lornero.prontoeasy.ui.view.time_management

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.shawnlin.numberpicker.NumberPicker
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.click
import it.lornero.prontoeasy.ui.view.row
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.stored
import it.lornero.prontoeasy.ui.view.toHome
import it.lornero.prontoeasy.ui.viewmodel.ScheduleViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost

/** From "Orari e ferie": weekly schedule, vacations, holidays, extraordinary hours. */
@RunWith(RobolectricTestRunner::class)
class TimeManagementTest {
    /**
     * Launches the app, goes home and opens Orari e ferie.
     */
    private fun timeManagement() = AppHost().launch().toHome().tapText("Orari e ferie")

    /** What the stand-in holds for the current activity, read with the app's own token. */
    private fun stored(host: AppHost, path: String) = JSONObject(host.stored(path))

    /**
     * week_days is keyed by the strings 1 to 7; they map in that order to a list whose index 0 is
     * Monday.
     */
    private fun weekDays(host: AppHost) = stored(host, "orari").getJSONObject("week_days").let { w -> (1..7).map { w.getString("$it") } }

    @Test
    fun closingADayStoresItOffAndTheWeekListShowsItClosed() {
        // Opens Tuesday, clears its times and confirms.
        val host = timeManagement().tapText("Martedì").tap("reset_time").tap("confirm")
        // Only Tuesday changes: Monday and Sunday were already off.
        assertEquals(listOf("off", "off", "on", "on", "on", "on", "off"), weekDays(host))
        host.tap("confirm") // the "pending" notice
        val texts = host.texts()
        // Relies on the texts' screen order, in which a day's status follows its name; the full
        // list is printed if the assertion fails.
        assertEquals(texts.toString(), "Chiuso", texts[texts.indexOf("Martedì") + 1])
    }

    @Test
    fun copyTimesToEveryDayAndAShiftWithoutTimesIsRefused() {
        // Monday gets a shift with no times, then a save is tried.
        val host = timeManagement().tapText("Lunedì").tap("add_time_shift").tap("save_changes").tap("confirm")
        // The refusal toast names the day in lower case.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("lunedì"))
        // Nothing was stored, so Monday stays off.
        assertEquals("off", weekDays(host)[0])

        // Back on the week list, Tuesday's shifts are copied to every selected day, and all days
        // are selected.
        host.back().tapText("Martedì").tap("copy_time_shifts").tap("checkbox_select_all").tap("btn_confirm")
        assertEquals(List(7) { "on" }, weekDays(host))
        val evening = stored(host, "orari").getJSONArray("evening_shifts")
        // Every day's evening shift now has Tuesday's closing time.
        for (i in 0 until 7) assertEquals("19:30", evening.getJSONObject(i).getString("close_at"))
    }

    @Test
    fun aShiftEndingPastMidnightIsStored() {
        val host = timeManagement().tapText("Venerdì")
        // Row 1 of Friday's shift list is its second shift, the evening one.
        val row = host.row("time_shifts_list", 1)
        host.click(row.findViewById(R.id.end_view))
        // Dragging the hour wheel up, as a finger would, from 19 past midnight to 01.
        val hour = row.findViewById<NumberPicker>(R.id.end_hour_picker)
        // Scrolls one pixel at a time and stops once the hour reads 1; the 2000-step cap ends the
        // loop if it never does, and the assertion then fails.
        repeat(2000) { if (hour.value != 1) hour.scrollBy(0, -1) }
        host.settle().tap("save_changes").tap("confirm")
        // Index 4 is Friday; the minutes are left at 30.
        assertEquals("01:30", stored(host, "orari").getJSONArray("evening_shifts").getJSONObject(4).getString("close_at"))
    }

    @Test
    fun editingTheVacationToALongerPeriodIsStoredWithItsReopening() {
        // Edits the first vacation, picks the 24th as its end and confirms.
        val host = timeManagement().tap("view_manage_vacations").tap("view_edit").tap("date_end").tapText("24").tap("view_confirm")
        // The reopening is the day after the end, at 09:00; the edit view writes it capitalised
        // and the list in lower case.
        host.shows("Mer 25 Ago 2027 alle 09:00")
        host.tap("confirm")
        assertEquals("2027-08-24", stored(host, "vocations").getJSONArray("vocations").getJSONObject(0).getString("end_date"))
        host.shows("mer 25 ago 2027 alle 09:00")
    }

    @Test
    fun vacationsListShowsReopeningAndAddThenDelete() {
        val host = timeManagement().tap("view_manage_vacations")
        assertTrue(host.texts().toString(), "mar 24 ago 2027 alle 09:00" in host.texts())
        // A vacation added with its default dates is the second one stored.
        host.tap("view_add_vacation").tap("view_confirm").tap("confirm")
        assertEquals(2, stored(host, "vocations").getJSONArray("vocations").length())
        // The entry left must be id 1, the one there before the add.
        host.tap("delete").tap("confirm")
        val left = stored(host, "vocations").getJSONArray("vocations")
        assertEquals(1, left.length())
        assertEquals(1, left.getJSONObject(0).getInt("id"))
    }

    @Test
    fun tappingAHolidayTogglesItsClosure() {
        val host = timeManagement().tap("view_holiday_calendar").tap("view_closure")
        // activity_holidays is an array of arrays; the holiday_id of the first object in each
        // inner array counts as closed.
        fun closed() = stored(host, "holidays").getJSONArray("activity_holidays").let { a -> (0 until a.length()).map { a.getJSONArray(it).getJSONObject(0).getInt("holiday_id") } }
        val names = stored(host, "holidays").getJSONArray("holidays").let { a -> (0 until a.length()).associate { a.getJSONObject(it).getString("name") to a.getJSONObject(it).getInt("id") } }
        val row = (host.find("holidays_list") as RecyclerView).getChildAt(0) as ViewGroup
        // getValue throws if the row's name is not among the stored holidays.
        val id = names.getValue(row.findViewById<TextView>(R.id.holiday).text.toString())
        // The check compares against the holiday's state before the tap, so it holds whether the
        // holiday started open or closed.
        val before = id in closed()
        row.performClick()
        host.settle()
        assertEquals(!before, id in closed())
    }

    @Test
    fun aHolidayWithoutShiftsOpensItsSheetOnceThoughTheScheduleComesAgain() {
        // Special-time mode: tapping a holiday opens its sheet.
        val host = timeManagement().tap("view_holiday_calendar").tap("view_special_time")
        fun sheets() = ShadowDialog.getShownDialogs().count { it.isShowing }
        // The first holiday with no stored time shifts, in the list's order.
        val stored = stored(host, "holidays")
        val withShifts = stored.getJSONArray("activity_holidays").let { a -> (0 until a.length()).map { a.getJSONArray(it).getJSONObject(0).getInt("holiday_id") } }
        val holidays = stored.getJSONArray("holidays")
        // first throws if every holiday already has shifts.
        val pos = (0 until holidays.length()).first { holidays.getJSONObject(it).getInt("id") !in withShifts }
        (host.find("holidays_list") as RecyclerView).scrollToPosition(pos)
        host.settle().click(host.row("holidays_list", pos))
        assertEquals(1, sheets())
        ShadowDialog.getLatestDialog().dismiss()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0)
        // Loads the schedule again with the values the app saved, so the screen receives the
        // schedule a second time.
        ViewModelProvider(host.activity as ViewModelStoreOwner)[ScheduleViewModel::class.java]
            .fetchSchedule(prefs.getString("access_token", "")!!, prefs.getString("ACTIVITY_TYPE", "")!!, prefs.getInt("ACTIVITY_ID", 0))
        host.settle()
        // The repeated schedule must not open the dismissed sheet again.
        assertEquals(0, sheets())
    }

    @Test
    fun cancellingAnEditedHolidaySheetKeepsItsSavedTimes() {
        val host = timeManagement().tap("view_holiday_calendar").tap("view_special_time")
        // Holiday 11 is stored with one shift, 10:00 - 13:00.
        val holidays = stored(host, "holidays").getJSONArray("holidays")
        // The list position of holiday 11, which may not be on screen until the list is scrolled.
        val pos = (0 until holidays.length()).first { holidays.getJSONObject(it).getInt("id") == 11 }
        (host.find("holidays_list") as RecyclerView).scrollToPosition(pos)
        host.settle().click(host.row("holidays_list", pos)).tap("view_start")
        val hour = host.find("hour_picker_start") as NumberPicker
        // Moves the start hour one pixel at a time until it leaves 10.
        repeat(2000) { if (hour.value == 10) hour.scrollBy(0, -1) }
        host.settle().tap("cancel")
        // After the cancel, the row shows the saved times and not the edit.
        assertEquals("10:00 - 13:00", host.row("holidays_list", pos).findViewById<TextView>(R.id.special_hours).text.toString())
    }

    @Test
    fun extraordinaryHoursListAndDelete() {
        val host = timeManagement().tap("view_change_times")
        // One entry stored at the start; the delete below has to remove it.
        assertEquals(1, stored(host, "overriding-hours").getJSONArray("overriding_hours").length())
        host.tap("delete").tap("confirm")
        assertEquals(0, stored(host, "overriding-hours").getJSONArray("overriding_hours").length())
    }
}
