/*
 * Renders one page per day for a paged day view. Each page is a 24-hour timeline built by adding
 * views to a ConstraintLayout at runtime. The adapter builds one shared reservation list at
 * construction. Each bind of a page does four things in order: it clears the children added by the
 * previous bind, draws hour separators, attaches an hours list, and positions one coloured block
 * per reservation and per opening interval. Every vertical offset comes from hourSpace pixels per
 * hour. Only page 0 shows a current-time marker, which a main-thread coroutine keeps current; that
 * Job lives on the holder and is cancelled on recycle or rebind. Taps on reserved and pending
 * blocks are forwarded to OnIntervalClickListener.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Reservation
import it.lornero.prontoeasy.databinding.ViewHolderDayReservationsBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * hourSpace is the pixel height of one hour on the timeline. Every top margin and block height
 * below is derived from it, so hour h starts at h × hourSpace.
 */
class DaysPagerAdapter(
    private val hourSpace : Int,
    private val onIntervalClickListener : OnIntervalClickListener
) :
    RecyclerView.Adapter<DaysPagerAdapter.ViewHolder>() {

    /**
     * Shared by every page and filled once in init, so all pages draw the same entries. Blocks are
     * added in this list's order.
     */
    private val reservations: MutableList<Reservation> = mutableListOf()
    /**
     * Pixels per minute, kept as a Float so the fraction survives. With hourSpace 100 it is about
     * 1.667, so 30 minutes rounds to 50 px, where integer division (100 / 60 = 1) would give only
     * 30 px.
     */
    private val minuteSpace : Float = hourSpace.toFloat() / 60
    /**
     * Receives each opening-interval view at the moment it is added, on every page bind, across
     * all holders.
     */
    private val openingViews: MutableList<View> = mutableListOf()

    /**
     * Placed after the property initializers, so reservations already exists when
     * fetchReservations appends to it.
     */
    init {
        fetchReservations()
    }

    /**
     * Appends seven fixed entries in time order from 09:00 to 19:30: idle, reserved, reserved,
     * available, pending, reserved, pending. Entries with contact details get a name, a phone and
     * an email, each picked independently with random(), so they vary per adapter instance and
     * need not belong together. Their date is the moment the entry is built.
     */
    private fun fetchReservations(){
        val today = Calendar.getInstance()

        val types = listOf(Reservation.Type.RESERVED, Reservation.Type.IDLE, Reservation.Type.AVAILABLE, Reservation.Type.PENDING)
        val names = listOf("Giulia Ferri", "Paolo Conti", "Elena Galli", "Franco Serra", "Nora Vance", "Lea Moretti", "Tom Harlow", "Ivo Brandt")
        val phones = listOf("+39 111 111 1111", "+39 222 222 2222", "+39 333 333 3333", "+39 444 444 4444", "+39 555 555 5555", "+39 666 666 6666", "+39 777 777 7777", "+39 888 888 8888")
        val emails = listOf("giulia.ferri@mail.example", "paolo.conti@mail.example", "elena.galli@mail.example", "franco.serra@mail.example")

        // Times are HH:mm strings. The create*Interval methods split them on ':' and parse both
        // parts as Int, so any other format throws while binding.
        reservations.add(
            Reservation(
                Reservation.Type.IDLE,
                "09:00",
                "13:00"
            )
        )
        // Reserved entries carry only a start icon; createReservedInterval draws it bottom-left
        // and never reads an end icon.
        reservations.add(
            Reservation(
                Reservation.Type.RESERVED,
                "09:30",
                "11:00",
                names.random(),phones.random(),emails.random(),
                Calendar.getInstance().time ,
                "Lorem ipsum dolor sit amet consectetur. Semper tempor non aliquam neque convallis aenean. Tortor lacus massa arcu tincidunt arcu diam rutrum.",
                R.drawable.ic_store_10_dp
            )
        )
        reservations.add(
            Reservation(
                Reservation.Type.RESERVED,
                "11:00",
                "12:30",
                names.random(),phones.random(),emails.random(),
                Calendar.getInstance().time ,
                "Lorem ipsum dolor sit amet consectetur. Semper tempor non aliquam neque convallis aenean. Tortor lacus massa arcu tincidunt arcu diam rutrum.",
                R.drawable.ic_globe
            )
        )
        // Available entries carry only a type and times; their block shows a fixed label instead
        // of a name.
        reservations.add(
            Reservation(
                Reservation.Type.AVAILABLE,
                "12:30",
                "14:00"
            )
        )
        // Pending entries pass both a start and an end icon, drawn at the bottom-left and
        // bottom-right of the block.
        reservations.add(
            Reservation(
                Reservation.Type.PENDING,
                "15:00",
                "17:00",
                names.random(),phones.random(),emails.random(),
                Calendar.getInstance().time ,
                "Lorem ipsum dolor sit amet consectetur. Semper tempor non aliquam neque convallis aenean. Tortor lacus massa arcu tincidunt arcu diam rutrum.",
                R.drawable.ic_globe_purple,
                R.drawable.ic_hourglass_clock_purple
            )
        )
        reservations.add(
            Reservation(
                Reservation.Type.RESERVED,
                "17:00",
                "18:30",
                names.random(),phones.random(),emails.random(),
                Calendar.getInstance().time ,
                "Lorem ipsum dolor sit amet consectetur. Semper tempor non aliquam neque convallis aenean. Tortor lacus massa arcu tincidunt arcu diam rutrum.",
                R.drawable.ic_globe
            )
        )
        reservations.add(
            Reservation(
                Reservation.Type.PENDING,
                "18:30",
                "19:30",
                names.random(),phones.random(),emails.random(),
                Calendar.getInstance().time ,
                "Lorem ipsum dolor sit amet consectetur. Semper tempor non aliquam neque convallis aenean. Tortor lacus massa arcu tincidunt arcu diam rutrum.",
                R.drawable.ic_globe_purple,
                R.drawable.ic_hourglass_clock_purple
            )
        )
    }


    /**
     * Inflated with attachToParent false because RecyclerView attaches the item itself. The holder
     * receives the adapter's click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderDayReservationsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding,onIntervalClickListener)
    }

    /**
     * Order matters. createLines first strips children left by a previous bind, so the later
     * steps, which insert at fixed child indices 7 to 11, always start from the seven layout
     * children plus 24 fresh lines. Position only decides the hours adapter flag and whether the
     * time indicator runs.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.createLines()
        // Sets a new hours adapter on every bind, which also discards the previous adapter's rows.
        holder.setReservationsHours()
        holder.bindReservations()
        // Opening intervals go in last, each at index 7. That places them before the lines and
        // reservation blocks in child order, so without elevation they draw beneath anything they
        // overlap.
        holder.bindOpeningIntervals()
        // Runs after all blocks are placed. On page 0 it starts the coroutine that reads the hours
        // list's first row.
        holder.setTimeIndicator()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Cancelled before super so the holder enters the pool with no refresh loop still writing
        // to its views.
        holder.timeIndicatorJob?.cancel()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        // Fixed page count; nothing in the bind reads a date from the position.
        return 365
    }


    /**
     * Inner class so it can read the adapter's reservations, hourSpace and minuteSpace and append
     * to openingViews.
     */
    inner class ViewHolder(
        private val itemBinding : ViewHolderDayReservationsBinding,
        private val onIntervalClickListener : OnIntervalClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Handle to the page-0 refresh coroutine. It is null until this holder first shows page 0,
         * and it still points at the cancelled job afterwards.
         */
        var timeIndicatorJob: Job? = null

        /**
         * Hard-coded opening hours, the same on every page. With hourSpace 120, the first band is
         * 4 × 120 = 480 px tall and starts 9 × 120 = 1080 px down.
         */
        fun bindOpeningIntervals() {
            createOpeningInterval("09:00","13:00")
            createOpeningInterval("15:00","19:30")
        }

        /**
         * Dispatches each shared reservation to the drawing method for its type. The else branch
         * covers only Type values beyond these four, which draw nothing.
         */
        fun bindReservations() {

            for (reservation in reservations) {
                when(reservation.type){
                    Reservation.Type.RESERVED -> {
                        createReservedInterval(reservation, onIntervalClickListener)
                    }
                    Reservation.Type.PENDING -> {
                        createPendingInterval(reservation)
                    }
                    Reservation.Type.AVAILABLE -> {
                        createAvailableInterval(reservation)
                    }
                    Reservation.Type.IDLE -> {
                        createIdleInterval(reservation)
                    }
                    else -> {}
                }
            }
        }

        /**
         * The flag tells the hours adapter whether this holder currently shows page 0.
         */
        fun setReservationsHours(){
            val adapter = ReservationsHoursAdapter(absoluteAdapterPosition == 0)
            itemBinding.hours.layoutManager = LinearLayoutManager(itemBinding.root.context)
            itemBinding.hours.adapter = adapter
            // Declares that adapter changes do not alter the list's own size, so RecyclerView can
            // skip re-measuring itself for them.
            itemBinding.hours.setHasFixedSize(true)
        }

        /**
         * A recycled holder that once showed page 0 would keep the indicator visible and its job
         * running. Hence both branches act, one showing and starting, the other hiding and
         * stopping.
         */
        fun setTimeIndicator(){
            if (absoluteAdapterPosition == 0){

                // The indicator line, its oval marker and the clock text are switched as a group.
                itemBinding.currentTimeIndicator.visibility = View.VISIBLE
                itemBinding.ovalView.visibility = View.VISIBLE
                itemBinding.currentTime.visibility = View.VISIBLE

                // This coroutine is cancelled when the holder is recycled or bound again, so only
                // one runs per holder.
                timeIndicatorJob?.cancel()
                // Runs on the main thread because it moves views. The scope is not tied to a
                // lifecycle, so timeIndicatorJob is its only stop handle.
                timeIndicatorJob = CoroutineScope(Dispatchers.Main).launch {
                    updateTimeIndicator()
                    // The scroll happens once per launch, after the first position update. The
                    // minute loop below only moves the indicator and leaves the user's scroll
                    // position alone.
                    scrollToTimeIndicator()

                    // Wait for the next full minute, then refresh once per minute
                    val now = Calendar.getInstance().time
                    // Seconds of the current minute, 0 to 59, read through a one-field date
                    // pattern and parsed.
                    val second = SimpleDateFormat("s", Locale("en")).format(now).toLong()
                    // Aligns refreshes to minute boundaries. At 14:30:42 this waits 18 s, updates
                    // at 14:31:00, then every 60 s. Milliseconds are ignored, so each update lands
                    // up to a second after the boundary.
                    delay((60 - second) * 1000)

                    // isActive becomes false once the job is cancelled. delay also throws
                    // CancellationException on cancel, so the loop ends either way.
                    while (isActive) {
                        updateTimeIndicator()
                        delay(60000)
                    }
                }
            }
            else {
                // Stops any job left over from when this holder showed page 0.
                timeIndicatorJob?.cancel()
                // GONE rather than INVISIBLE, so the hidden indicator takes no space in the
                // layout.
                itemBinding.currentTimeIndicator.visibility = View.GONE
                itemBinding.ovalView.visibility = View.GONE
                itemBinding.currentTime.visibility = View.GONE
            }
        }

        /**
         * Sets the clock text and moves the indicator's top margin to the current time. The row
         * height comes from the measured ConstraintLayout inside the hours list's first child, not
         * from hourSpace, so the indicator follows the rows as actually laid out.
         */
        private fun updateTimeIndicator(){
            val today = Calendar.getInstance()
            // 24-hour text with zero padding, e.g. 09:05.
            val formatter = SimpleDateFormat("HH:mm", Locale("it"))
            val time = formatter.format(today.time)
            itemBinding.currentTime.text = time
            val reservationsHoursAdapter = itemBinding.hours
            // Requires the hours list to have at least one attached child, since get(0) throws
            // otherwise. It is the first attached child, not necessarily adapter item 0.
            val viewHolder = reservationsHoursAdapter[0]
            val constraintLayout =
                viewHolder.findViewById<ConstraintLayout>(R.id.constraint_layout)
            // measuredHeight is 0 until the row has been measured, which would pin the indicator
            // to the top.
            val hourSpace = constraintLayout.measuredHeight

            val layoutParams = itemBinding.currentTimeIndicator.layoutParams as ViewGroup.MarginLayoutParams
            // Hour (0–23, unpadded) and minute are formatted from the same Calendar snapshot, so
            // they cannot straddle a minute change between the two reads.
            val intervalHoursFormatter = SimpleDateFormat("H", Locale("it"))
            val intervalMinutesFormatter = SimpleDateFormat("m", Locale("it"))
            val intervalHours = intervalHoursFormatter.format(today.time)
            val intervalMinutes = intervalMinutesFormatter.format(today.time)
            // Minutes are scaled by the row height before dividing by 60. With 100 px rows,
            // 14:30 lands at 100 × 14 + 100 × 30 / 60 = 1450 px.
            val topMargin =
                hourSpace * intervalHours.toInt() + (hourSpace * intervalMinutes.toInt() / 60f).roundToInt()
            layoutParams.topMargin = topMargin
            // Reassigning layoutParams requests a new layout; mutating the margin object alone
            // would not move the view.
            itemBinding.currentTimeIndicator.layoutParams = layoutParams
        }

        /**
         * Scrolls the page so the current hour sits near the middle of the viewport, using the
         * same measured row height as updateTimeIndicator. Both the row and the scroll view must
         * already be measured: a row height of 0 makes the integer division throw.
         */
        private fun scrollToTimeIndicator(){
            val today = Calendar.getInstance()
            val reservationsHoursAdapter = itemBinding.hours
            val viewHolder = reservationsHoursAdapter[0]
            val constraintLayout =
                viewHolder.findViewById<ConstraintLayout>(R.id.constraint_layout)
            val hourSpace = constraintLayout.measuredHeight

            val nestedScrollView = itemBinding.nestedScrollView
            // Counts whole rows that fit, minus one. A 1000 px viewport with 120 px rows gives
            // 1000 / 120 = 8, then 8 − 1 = 7.
            val visibleHoursCount = (nestedScrollView.measuredHeight/hourSpace)-1

            val intervalHoursFormatter = SimpleDateFormat("H", Locale("it"))
            val intervalHours = intervalHoursFormatter.format(today.time)

            // Center the current hour in the visible area
            val actualHourOffset = intervalHours.toInt() - (visibleHoursCount / 2)
            // Continuing the example at 14:xx, 14 − 7 / 2 gives 11 rows, so the view scrolls to 11
            // × 120 = 1320 px. At 01:00 the row count is −2; NestedScrollView clamps the resulting
            // negative offset to 0.
            val viewOffset = hourSpace * actualHourOffset
            nestedScrollView.scrollTo(0, viewOffset)
        }

        /**
         * Draws 24 horizontal separators, one ending at the bottom of each hour row, spanning from
         * guideline16 to the parent's end.
         */
        fun createLines(){

            // Keep the layout's first 7 children, drop views added by a previous bind
            if (itemBinding.constraintLayout.childCount > 7 )
                // removeViews takes a start index and a count, so every child from index 7 to the
                // end is dropped.
                itemBinding.constraintLayout.removeViews(7, itemBinding.constraintLayout.childCount - 7)

            // Line thickness, reused as the bottom offset of each line.
            val height =
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            for (i in 1..24) {
                val view = View(itemBinding.root.context)
                val layoutParam = ConstraintLayout.LayoutParams(
                    0,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )
                layoutParam.topMargin = hourSpace * i - height

                view.id = View.generateViewId()
                itemBinding.constraintLayout.addView(view, 7, layoutParam)
                // Cloned after addView so the set contains the new view. applyTo replaces every
                // child's constraints with the set's, so cloning right before each change keeps
                // the earlier connections.
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemBinding.constraintLayout)
                constraintSet.connect(
                    view.id,
                    ConstraintSet.START,
                    itemBinding.guideline16.id,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    view.id,
                    ConstraintSet.TOP,
                    itemBinding.constraintLayout.id,
                    ConstraintSet.TOP
                )
                // Width 0 means match constraints: the line stretches from guideline16's end to
                // 1sdp short of the parent's end.
                constraintSet.connect(
                    view.id,
                    ConstraintSet.END,
                    itemBinding.constraintLayout.id,
                    ConstraintSet.END,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )
                constraintSet.applyTo(itemBinding.constraintLayout)
                // Only an explicit MODE_NIGHT_NO selects grey_da. Follow-system and every other
                // default mode get grey_40, whatever theme the device is currently showing.
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_da else R.color.grey_40
                    )
                )
            }
        }

        /**
         * Draws an idle block. Every create*Interval method follows the same steps: parse HH:mm,
         * measure the minutes between start and end, convert them to pixels with minuteSpace and
         * hourSpace, insert a view at a fixed child index, then constrain it with a freshly cloned
         * ConstraintSet.
         */
        private fun createIdleInterval(reservation: Reservation){
            // Both calendars keep today's date with hour and minute replaced. Their seconds and
            // milliseconds differ only by the moments between the two getInstance calls, which the
            // minute rounding below absorbs.
            val calendarStartTime = Calendar.getInstance()
            val reservationStartHour = reservation.startTime.split(":")[0].toInt()
            val reservationStartMinute = reservation.startTime.split(":")[1].toInt()
            calendarStartTime.set(Calendar.HOUR_OF_DAY, reservationStartHour)
            calendarStartTime.set(Calendar.MINUTE, reservationStartMinute)

            val calendarEndTime = Calendar.getInstance()
            val reservationEndHour = reservation.endTime.split(":")[0].toInt()
            val reservationEndMinute = reservation.endTime.split(":")[1].toInt()
            calendarEndTime.set(Calendar.HOUR_OF_DAY, reservationEndHour)
            calendarEndTime.set(Calendar.MINUTE, reservationEndMinute)

            val intervalMillis = calendarEndTime.timeInMillis - calendarStartTime.timeInMillis
            // Converts milliseconds to whole minutes: 09:00 to 13:00 is 14,400,000 ms, which gives
            // 240 min.
            val intervalMinutes = ((intervalMillis/1000f)/60f).roundToInt()
            // With hourSpace 120, 240 min × 2.0 = 480 px.
            var viewHeight = (minuteSpace * intervalMinutes).roundToInt()

            val height =
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

            // Trims two line thicknesses from the slot; with a 2 px 1sdp, 480 becomes 476.
            viewHeight -= height * 2

            // Starts one line thickness below the slot top. For 09:00 at 120 px per hour that is
            // 1080 + 0 + 2 = 1082 px, just clear of the separator occupying 1078–1080.
            val yOffset = (reservationStartHour*hourSpace + reservationStartMinute*minuteSpace).roundToInt() + height

            val view = View(itemBinding.root.context)
            val layoutParam = ConstraintLayout.LayoutParams(
                0,
                viewHeight
            )
            layoutParam.topMargin = yOffset

            view.id = View.generateViewId()
            // Fixed index 8 assumes createLines has already filled positions 7 onward. The index
            // sets only stacking order, not on-screen position.
            itemBinding.constraintLayout.addView(view, 8, layoutParam)
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemBinding.constraintLayout)
            // Inset by two line thicknesses plus 8sdp from guideline16, the same left edge used by
            // reserved, pending and available blocks, so all blocks align.
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                itemBinding.guideline16.id,
                ConstraintSet.END,
                height * 2 + itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp))

            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                itemBinding.constraintLayout.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                itemBinding.constraintLayout.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            view.setBackgroundResource(R.drawable.rectangle_corner_6)
            // Tinting the rounded drawable keeps its corner shape while forcing a white fill.
            view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.white))
        }

        /**
         * Draws a reserved block with blue fill and white labels: an APPOINTMENT-style type label
         * top-right, the name top-left, and an optional start icon bottom-left. Only this and the
         * pending block forward taps.
         */
        private fun createReservedInterval(reservation: Reservation, onIntervalClickListener: OnIntervalClickListener){
            val calendarStartTime = Calendar.getInstance()
            val reservationStartHour = reservation.startTime.split(":")[0].toInt()
            val reservationStartMinute = reservation.startTime.split(":")[1].toInt()
            calendarStartTime.set(Calendar.HOUR_OF_DAY, reservationStartHour)
            calendarStartTime.set(Calendar.MINUTE, reservationStartMinute)

            val calendarEndTime = Calendar.getInstance()
            val reservationEndHour = reservation.endTime.split(":")[0].toInt()
            val reservationEndMinute = reservation.endTime.split(":")[1].toInt()
            calendarEndTime.set(Calendar.HOUR_OF_DAY, reservationEndHour)
            calendarEndTime.set(Calendar.MINUTE, reservationEndMinute)

            val intervalMillis = calendarEndTime.timeInMillis - calendarStartTime.timeInMillis
            val intervalMinutes = ((intervalMillis/1000f)/60f).roundToInt()
            var viewHeight = (minuteSpace * intervalMinutes).roundToInt()

            val height =
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

            // Trims three line thicknesses. 09:30–11:00 at hourSpace 120 is 90 × 2.0 = 180 px,
            // which becomes 174 px with a 2 px 1sdp.
            viewHeight -= height * 3

            // For 09:30, 9 × 120 + 30 × 2.0 = 1140, plus 2 gives 1142 px.
            val yOffset = (reservationStartHour*hourSpace + reservationStartMinute*minuteSpace).roundToInt() + height

            val view = View(itemBinding.root.context)
            val layoutParam = ConstraintLayout.LayoutParams(
                0,
                viewHeight
            )
            layoutParam.topMargin = yOffset

            view.id = View.generateViewId()
            // Index 10 for the block and 11 for its labels. Each later insert at 11 pushes the
            // previous one a place up, so these indices fix only stacking order among the added
            // children.
            itemBinding.constraintLayout.addView(view, 10, layoutParam)
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                itemBinding.guideline16.id,
                ConstraintSet.END,
                height * 2 + itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp))

            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                itemBinding.constraintLayout.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                itemBinding.constraintLayout.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            view.setBackgroundResource(R.drawable.rectangle_corner_6)
            view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.blue_19))

            val typeTextView = TextView(itemBinding.root.context)
            // Type label wraps its content and is pinned 6sdp in from the block's top-end corner.
            val typeViewLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            typeTextView.id = View.generateViewId()
            itemBinding.constraintLayout.addView(typeTextView, 11, typeViewLayoutParams)
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                typeTextView.id,
                ConstraintSet.END,
                view.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                typeTextView.id,
                ConstraintSet.TOP,
                view.id,
                ConstraintSet.TOP,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            // Applied before the name view is added, because the name's end constraint refers to
            // this label.
            constraintSet.applyTo(itemBinding.constraintLayout)
            typeTextView.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                        .toFloat()
                )
                setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.white
                    )
                )
                typeface =
                    ResourcesCompat.getFont(itemBinding.root.context, R.font.roboto_bold)
                text = itemBinding.root.resources.getString(R.string.appointment_all_caps)
                includeFontPadding = false
            }

            val nameTextView = TextView(itemBinding.root.context)
            // Width 0, with start tied to the block and end tied to the type label's start, so the
            // name fills only the gap left of the label. maxLines 1 with END ellipsis trims longer
            // names.
            val nameViewLayoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            nameTextView.id = View.generateViewId()
            itemBinding.constraintLayout.addView(nameTextView, 11, nameViewLayoutParams)
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.START,
                view.id,
                ConstraintSet.START,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.TOP,
                view.id,
                ConstraintSet.TOP,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.END,
                typeTextView.id,
                ConstraintSet.START,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            nameTextView.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                        .toFloat()
                )
                setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.white))
                typeface =
                    ResourcesCompat.getFont(itemBinding.root.context, R.font.roboto)
                maxLines = 1
                text = reservation.name
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
            }

            // startIcon is a nullable drawable id; when it is null no image view is added.
            if (reservation.startIcon != null){
                val startImageView = ImageView(itemBinding.root.context)
                val startImageViewLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                startImageView.id = View.generateViewId()
                itemBinding.constraintLayout.addView(
                    startImageView,
                    11,
                    startImageViewLayoutParams
                )
                constraintSet.clone(itemBinding.constraintLayout)
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.START,
                    view.id,
                    ConstraintSet.START,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                // Anchored to the block's bottom-start corner, 6sdp in on both edges.
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.BOTTOM,
                    view.id,
                    ConstraintSet.BOTTOM,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                constraintSet.applyTo(itemBinding.constraintLayout)
                startImageView.setImageResource(reservation.startIcon)
                // Tinted white like the labels on the blue_19 fill.
                startImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.white))
            }

            // The tap forwards the same Reservation the block was drawn from, to the listener the
            // adapter passed through the holder.
            view.setOnClickListener {
                onIntervalClickListener.onIntervalClicked(reservation)
            }
        }

        /**
         * Draws an available slot. Unlike reserved, idle and pending blocks, it trims only one
         * line thickness and has no top offset. So 12:30–14:00 at 120 px per hour starts exactly
         * at 1440 + 60 = 1500 px and is 180 − 2 = 178 px tall. It carries a fixed label
         * bottom-right and has no click listener.
         */
        private fun createAvailableInterval(reservation: Reservation){
            val calendarStartTime = Calendar.getInstance()
            val reservationStartHour = reservation.startTime.split(":")[0].toInt()
            val reservationStartMinute = reservation.startTime.split(":")[1].toInt()
            calendarStartTime.set(Calendar.HOUR_OF_DAY, reservationStartHour)
            calendarStartTime.set(Calendar.MINUTE, reservationStartMinute)

            val calendarEndTime = Calendar.getInstance()
            val reservationEndHour = reservation.endTime.split(":")[0].toInt()
            val reservationEndMinute = reservation.endTime.split(":")[1].toInt()
            calendarEndTime.set(Calendar.HOUR_OF_DAY, reservationEndHour)
            calendarEndTime.set(Calendar.MINUTE, reservationEndMinute)

            val intervalMillis = calendarEndTime.timeInMillis - calendarStartTime.timeInMillis
            val intervalMinutes = ((intervalMillis/1000f)/60f).roundToInt()
            var viewHeight = (minuteSpace * intervalMinutes).roundToInt()

            val height =
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

            viewHeight -= height

            val yOffset = (reservationStartHour*hourSpace + reservationStartMinute*minuteSpace).roundToInt()

            val view = View(itemBinding.root.context)
            val layoutParam = ConstraintLayout.LayoutParams(
                0,
                viewHeight
            )
            layoutParam.topMargin = yOffset

            view.id = View.generateViewId()
            // Index 9 for the block and 10 for its label.
            itemBinding.constraintLayout.addView(view, 9, layoutParam)
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                itemBinding.guideline16.id,
                ConstraintSet.END,
                height * 2 + itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp))

            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                itemBinding.constraintLayout.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                itemBinding.constraintLayout.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            // Uses its own background drawable instead of a tinted rounded rectangle.
            view.setBackgroundResource(R.drawable.bg_green_white)

            val nameTextView = TextView(itemBinding.root.context)
            val nameViewLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            nameTextView.id = View.generateViewId()
            // Label wraps its content and is anchored to the block's bottom-end corner.
            itemBinding.constraintLayout.addView(nameTextView, 10, nameViewLayoutParams)
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.END,
                view.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.BOTTOM,
                view.id,
                ConstraintSet.BOTTOM,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            nameTextView.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                        .toFloat()
                )
                setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.green_40b4
                    )
                )
                typeface = ResourcesCompat.getFont(itemBinding.root.context, R.font.roboto)
                // getText keeps any styling spans from the string resource, which getString would
                // drop.
                text = itemBinding.root.resources.getText(R.string.reservable)
                includeFontPadding = false
            }
        }

        /**
         * Draws a pending block with the same geometry as a reserved one but a purple stroked
         * background, purple labels and icons, and an optional end icon. 15:00–17:00 at 120 px per
         * hour starts at 1800 + 2 = 1802 px and is 240 − 6 = 234 px tall.
         */
        private fun createPendingInterval(reservation: Reservation){
            val calendarStartTime = Calendar.getInstance()
            val reservationStartHour = reservation.startTime.split(":")[0].toInt()
            val reservationStartMinute = reservation.startTime.split(":")[1].toInt()
            calendarStartTime.set(Calendar.HOUR_OF_DAY, reservationStartHour)
            calendarStartTime.set(Calendar.MINUTE, reservationStartMinute)

            val calendarEndTime = Calendar.getInstance()
            val reservationEndHour = reservation.endTime.split(":")[0].toInt()
            val reservationEndMinute = reservation.endTime.split(":")[1].toInt()
            calendarEndTime.set(Calendar.HOUR_OF_DAY, reservationEndHour)
            calendarEndTime.set(Calendar.MINUTE, reservationEndMinute)

            val intervalMillis = calendarEndTime.timeInMillis - calendarStartTime.timeInMillis
            val intervalMinutes = ((intervalMillis/1000f)/60f).roundToInt()
            var viewHeight = (minuteSpace * intervalMinutes).roundToInt()

            val height =
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

            viewHeight -= height * 3

            val yOffset = (reservationStartHour*hourSpace + reservationStartMinute*minuteSpace).roundToInt() + height

            val view = View(itemBinding.root.context)
            val layoutParam = ConstraintLayout.LayoutParams(
                0,
                viewHeight
            )
            layoutParam.topMargin = yOffset

            view.id = View.generateViewId()
            itemBinding.constraintLayout.addView(view, 10, layoutParam)
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                itemBinding.guideline16.id,
                ConstraintSet.END,
                height * 2 + itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp))

            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                itemBinding.constraintLayout.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                itemBinding.constraintLayout.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            // The stroked drawable is used as is, with no tint, unlike the reserved block's fill.
            view.setBackgroundResource(R.drawable.bg_purple_6b_stroke)

            val typeTextView = TextView(itemBinding.root.context)
            val typeViewLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            typeTextView.id = View.generateViewId()
            itemBinding.constraintLayout.addView(typeTextView, 11, typeViewLayoutParams)
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                typeTextView.id,
                ConstraintSet.END,
                view.id,
                ConstraintSet.END,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                typeTextView.id,
                ConstraintSet.TOP,
                view.id,
                ConstraintSet.TOP,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            typeTextView.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                        .toFloat()
                )
                setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.purple_6b
                    )
                )
                typeface =
                    ResourcesCompat.getFont(itemBinding.root.context, R.font.roboto_bold)
                text = itemBinding.root.resources.getString(R.string.appointment_all_caps)
                includeFontPadding = false
            }

            val nameTextView = TextView(itemBinding.root.context)
            val nameViewLayoutParams = ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            nameTextView.id = View.generateViewId()
            itemBinding.constraintLayout.addView(nameTextView, 11, nameViewLayoutParams)
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.START,
                view.id,
                ConstraintSet.START,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.TOP,
                view.id,
                ConstraintSet.TOP,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.connect(
                nameTextView.id,
                ConstraintSet.END,
                typeTextView.id,
                ConstraintSet.START,
                itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            nameTextView.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                        .toFloat()
                )
                // Name uses the same purple as the type label, matching the block's stroke
                // drawable name.
                setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.purple_6b))
                typeface =
                    ResourcesCompat.getFont(itemBinding.root.context, R.font.roboto)
                maxLines = 1
                text = reservation.name
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
            }

            if (reservation.startIcon != null){
                val startImageView = ImageView(itemBinding.root.context)
                val startImageViewLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                startImageView.id = View.generateViewId()
                itemBinding.constraintLayout.addView(
                    startImageView,
                    11,
                    startImageViewLayoutParams
                )
                constraintSet.clone(itemBinding.constraintLayout)
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.START,
                    view.id,
                    ConstraintSet.START,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.BOTTOM,
                    view.id,
                    ConstraintSet.BOTTOM,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                constraintSet.applyTo(itemBinding.constraintLayout)
                startImageView.setImageResource(reservation.startIcon)
                startImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.purple_6b))
            }

            // Mirrors the start icon at the bottom-end corner; both icons can appear together.
            if (reservation.endIcon != null){
                val startImageView = ImageView(itemBinding.root.context)
                val startImageViewLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                startImageView.id = View.generateViewId()
                itemBinding.constraintLayout.addView(
                    startImageView,
                    11,
                    startImageViewLayoutParams
                )
                constraintSet.clone(itemBinding.constraintLayout)
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.END,
                    view.id,
                    ConstraintSet.END,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                constraintSet.connect(
                    startImageView.id,
                    ConstraintSet.BOTTOM,
                    view.id,
                    ConstraintSet.BOTTOM,
                    itemBinding.root.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                )
                constraintSet.applyTo(itemBinding.constraintLayout)
                startImageView.setImageResource(reservation.endIcon)
                startImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.purple_6b))
            }

            view.setOnClickListener {
                onIntervalClickListener.onIntervalClicked(reservation)
            }
        }

        /**
         * Paints an opening-hours band in the column from the parent's start to guideline's start.
         * Unlike the reservation blocks it is neither trimmed nor offset, so it covers its hours
         * exactly. 15:00–19:30 at 120 px per hour starts at 1800 px and is 270 min × 2.0 = 540 px
         * tall.
         */
        private fun createOpeningInterval(startTime: String, endTime: String) {

            val calendarStartTime = Calendar.getInstance()
            val reservationStartHour = startTime.split(":")[0].toInt()
            val reservationStartMinute = startTime.split(":")[1].toInt()
            calendarStartTime.set(Calendar.HOUR_OF_DAY, reservationStartHour)
            calendarStartTime.set(Calendar.MINUTE, reservationStartMinute)

            val calendarEndTime = Calendar.getInstance()
            val reservationEndHour = endTime.split(":")[0].toInt()
            val reservationEndMinute = endTime.split(":")[1].toInt()
            calendarEndTime.set(Calendar.HOUR_OF_DAY, reservationEndHour)
            calendarEndTime.set(Calendar.MINUTE, reservationEndMinute)

            val intervalMillis = calendarEndTime.timeInMillis - calendarStartTime.timeInMillis
            val intervalMinutes = ((intervalMillis/1000f)/60f).roundToInt()
            val viewHeight = (minuteSpace * intervalMinutes).roundToInt()

            val yOffset = (reservationStartHour*hourSpace + reservationStartMinute*minuteSpace).roundToInt()

            val view = View(itemBinding.root.context)
            val layoutParam = ConstraintLayout.LayoutParams(
                0,
                viewHeight
            )
            layoutParam.topMargin = yOffset

            view.id = View.generateViewId()
            // Index 7 puts it ahead of every line and block already added in this bind.
            itemBinding.constraintLayout.addView(view, 7, layoutParam)
            // Recorded in the adapter-wide list, which all pages share.
            openingViews.add(view)
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemBinding.constraintLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                itemBinding.constraintLayout.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                itemBinding.constraintLayout.id,
                ConstraintSet.TOP
            )
            // End tied to guideline's start keeps the band in the column left of that guideline,
            // apart from the blocks that start after guideline16.
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                itemBinding.guideline.id,
                ConstraintSet.START
            )
            constraintSet.applyTo(itemBinding.constraintLayout)
            // Plain colour fill with no drawable, so the band has square corners.
            view.setBackgroundColor(
                ContextCompat.getColor(
                    itemBinding.root.context,
                    R.color.purple_4d
                )
            )

        }
    }

    interface OnIntervalClickListener {
        fun onIntervalClicked(reservation: Reservation)
    }
}
