/*
 * Renders one RecyclerView row per ReservationTeam as a horizontal time axis, building each
 * interval block in code instead of declaring it in XML. The adapter holds the list and hourSpace,
 * and each ViewHolder clears the views it appended last time before drawing five interval kinds in
 * a fixed order. Every create method turns "HH:mm" start and end strings into a pixel offset from
 * midnight and a pixel width, adds a plain View to the row's ConstraintLayout and pins it with a
 * ConstraintSet. Reserved, pending and available blocks then add icons and text anchored to that
 * block.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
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
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import it.lornero.prontoeasy.data.model.reservations_team.AvailableInterval
import it.lornero.prontoeasy.data.model.reservations_team.IdleInterval
import it.lornero.prontoeasy.data.model.reservations_team.MarkedInterval
import it.lornero.prontoeasy.data.model.reservations_team.PendingInterval
import it.lornero.prontoeasy.data.model.reservations_team.ReservationTeam
import it.lornero.prontoeasy.data.model.reservations_team.ReservedInterval
import it.lornero.prontoeasy.databinding.ViewHolderReservationTeamBinding
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * hourSpace is the horizontal distance in pixels given to one hour: an interval starting at hour h
 * begins at h * hourSpace plus its minutes, so the row's start edge stands for 00:00.
 */
class ReservationsTeamAdapter(
    private val hourSpace: Int,
    private val reservations: List<ReservationTeam>
) : RecyclerView.Adapter<ReservationsTeamAdapter.ViewHolder>() {

    /**
     * Kept as a Float so that an hourSpace not divisible by 60 keeps its fraction: hourSpace 100
     * gives about 1.667 px per minute, where integer division would give 1 and shrink every block.
     */
    private val minuteWidth = (hourSpace.toFloat() / 60)

    /**
     * Declared inner so the holder can call the adapter's private create methods, which read
     * minuteWidth and hourSpace.
     */
    inner class ViewHolder(private val itemBinding: ViewHolderReservationTeamBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        // Children inflated from the layout. Interval views are appended after them.
        private val staticChildCount = itemBinding.root.childCount

        // Every call starts from only the layout's own children, so rebinding a recycled holder
        // never stacks the intervals of two teams on top of each other.
        fun bindReservations(reservationTeam: ReservationTeam) {

            // Removes everything from index staticChildCount to the end; on a freshly created
            // holder the count is 0 and nothing is removed.
            itemBinding.root.removeViews(staticChildCount, itemBinding.root.childCount - staticChildCount)

        // Intervals

            reservationTeam.markedIntervals.onEach { markedInterval ->
                createMarkedInterval(itemView.context, itemBinding.root, markedInterval)
            }

            // Kinds are added in this order, and ConstraintLayout draws later children above
            // earlier ones, so idle, reserved, pending and available blocks paint over the marked
            // background where they overlap.
            reservationTeam.idleIntervals.onEach { idleInterval ->
                createIdleInterval(itemView.context, itemBinding.root, idleInterval)
            }

            // onEach returns the list, but that result is ignored here, so it works as a plain
            // loop.
            reservationTeam.reservedIntervals.onEach { reservedInterval ->
                createReservedInterval(itemView.context, itemBinding.root, reservedInterval)
            }

            // Pending blocks are added after reserved ones and so draw above them where their time
            // ranges meet.
            reservationTeam.pendingIntervals.onEach { pendingInterval ->
                createPendingInterval(itemView.context, itemBinding.root, pendingInterval)
            }

            // Available blocks are added last and sit on top of every other kind.
            reservationTeam.availableIntervals.onEach { availableInterval ->
                createAvailableInterval(itemView.context, itemBinding.root, availableInterval)
            }

        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself; attaching here
     * as well would make the framework reject the second add.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewHolderReservationTeamBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    override fun getItemCount() = reservations.size

    /**
     * position indexes straight into reservations, so the list must not change size without a
     * matching notify call.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bindReservations removes the previous row's interval views before adding new ones.
        holder.bindReservations(reservations[position])
    }

    /**
     * Draws a full-height tinted band under the other blocks. Geometry example, with hourSpace 120
     * (2 px per minute), stroke 2 and interval "09:30" to "11:00": the duration is 90 minutes, the
     * width is 180 - 2 = 178 and the start margin is 9*120 + 60 + 2 = 1142.
     */
    private fun createMarkedInterval(context: Context, parent: ConstraintLayout, markedInterval: MarkedInterval){

        var intervalParams: ConstraintLayout.LayoutParams
        var startTime = Calendar.getInstance()
        // The text must hold a ":" with digits on both sides: "0930" makes index 1 throw
        // IndexOutOfBoundsException, and "9:3a" makes toInt throw NumberFormatException.
        var hour = markedInterval.start.split(":")[0].toInt()
        var minutes = markedInterval.start.split(":")[1].toInt()
        // Only the hour and minute are overwritten on a Calendar holding the current time, so the
        // date part is the same for start and end and cancels out in the difference.
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minutes)

        var endTime = Calendar.getInstance()
        val endHour = markedInterval.end.split(":")[0].toInt()
        val endMinutes = markedInterval.end.split(":")[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinutes)

        // The difference is in milliseconds; dividing by 1000 and then by 60 with Long math
        // truncates to whole minutes.
        val diff = endTime.timeInMillis - startTime.timeInMillis
        val min = (diff / 1000 / 60).toInt()

        // The _1sdp dimension from the sdp library, in whole pixels. getDimensionPixelSize rounds,
        // and gives at least 1 px for any non-zero size, so stroke is at least 1 here.
        val stroke = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        // Trimming one stroke from the width and adding one to the start leaves a gap of one
        // stroke before the block.
        val width = (minuteWidth * min).roundToInt() - stroke
        val marginStart = hour * hourSpace + (minutes * minuteWidth).roundToInt() + stroke

        var interval = View(context)

        // MATCH_CONSTRAINT height stretches the band between the top and bottom constraints set
        // below; with no vertical margins it fills the whole row height.
        intervalParams = ConstraintLayout.LayoutParams(
            width, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        intervalParams.setMarginStart(marginStart)

        // The id is assigned before addView and clone, because ConstraintSet.clone rejects a
        // ConstraintLayout child without an id, and the constraints below refer to the view by
        // this id.
        interval.id = View.generateViewId()

        parent.addView(interval, intervalParams)

        // clone copies the constraints of all current children, including earlier intervals, so
        // applyTo rewrites them unchanged and only adds the new block's connections.
        val set = ConstraintSet()

        set.clone(parent)
        // Only the start edge is tied to the parent, so the start margin alone sets the horizontal
        // position.
        set.connect(interval.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        set.connect(interval.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        set.connect(interval.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
        set.applyTo(parent)

        // Reads the app-wide mode set through AppCompatDelegate.setDefaultNightMode, not the
        // current configuration: only an explicit MODE_NIGHT_NO picks the lighter purple_6b_10,
        // and any other value, such as follow-system, picks purple_6b_30.
        interval.setBackgroundColor(
            ContextCompat.getColor(
                context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) it.lornero.prontoeasy.R.color.purple_6b_10 else it.lornero.prontoeasy.R.color.purple_6b_30
            )
        )

    }

    /**
     * Draws an outlined block inset inside its time slot. With stroke 2 and a 60-minute slot at 2
     * px per minute, the width is 120 - 4 = 116, the start is pushed 3 px in (2 * 1.5 = 3), the
     * top margin is 2 and the bottom margin is 4.
     */
    private fun createIdleInterval(context: Context, parent: ConstraintLayout, idleInterval: IdleInterval){

        var intervalParams: ConstraintLayout.LayoutParams
        var startTime = Calendar.getInstance()
        var hour = idleInterval.start.split(":")[0].toInt()
        var minutes = idleInterval.start.split(":")[1].toInt()
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minutes)

        var endTime = Calendar.getInstance()
        val endHour = idleInterval.end.split(":")[0].toInt()
        val endMinutes = idleInterval.end.split(":")[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinutes)

        val diff = endTime.timeInMillis - startTime.timeInMillis
        val min = (diff / 1000 / 60).toInt()

        val stroke = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        val width = (minuteWidth * min).roundToInt()
        // Despite its name, this value also trims the width below, by two strokes.
        val marginVertical = stroke * 2
        // roundToInt rounds ties up, so stroke 3 gives 4.5 and then an offset of 5.
        val marginStart = hour * hourSpace + (minutes * minuteWidth).roundToInt() + (stroke * 1.5).roundToInt()

        var interval = View(context)

        intervalParams = ConstraintLayout.LayoutParams(
            width - marginVertical, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        intervalParams.setMarginStart(marginStart)
        intervalParams.topMargin = stroke
        intervalParams.bottomMargin = marginVertical

        interval.id = View.generateViewId()

        parent.addView(interval, intervalParams)

        val set = ConstraintSet()

        set.clone(parent)
        set.connect(interval.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        set.connect(interval.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        set.connect(interval.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)

        set.applyTo(parent)

        // The drawable supplies the shape and outline; the white tint set after it recolours that
        // drawable as a whole.
        interval.setBackgroundResource(it.lornero.prontoeasy.R.drawable.rectangle_corner_6_stroke_2)
        interval.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.white))

    }

    /**
     * Uses the same geometry as idle blocks, then builds a blue block holding a status icon at its
     * top end, a one-line type label beside the icon and a name of up to two lines under the
     * label. The overlays are constrained to the block's id, so the block must be added and given
     * an id first.
     */
    private fun createReservedInterval(context: Context, parent: ConstraintLayout, reservedInterval: ReservedInterval){

        var intervalParams: ConstraintLayout.LayoutParams
        var startTime = Calendar.getInstance()
        var hour = reservedInterval.start.split(":")[0].toInt()
        var minutes = reservedInterval.start.split(":")[1].toInt()
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minutes)

        var endTime = Calendar.getInstance()
        val endHour = reservedInterval.end.split(":")[0].toInt()
        val endMinutes = reservedInterval.end.split(":")[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinutes)

        val diff = endTime.timeInMillis - startTime.timeInMillis
        val min = (diff / 1000 / 60).toInt()

        val stroke = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        val width = (minuteWidth * min).roundToInt()
        val marginVertical = stroke * 2
        val marginStart = hour * hourSpace + (minutes * minuteWidth).roundToInt() + (stroke * 1.5).roundToInt()

        var interval = View(context)

        intervalParams = ConstraintLayout.LayoutParams(
            width - marginVertical, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        intervalParams.setMarginStart(marginStart)
        intervalParams.topMargin = stroke
        intervalParams.bottomMargin = marginVertical

        interval.id = View.generateViewId()

        parent.addView(interval, intervalParams)

        val set = ConstraintSet()

        set.clone(parent)
        set.connect(interval.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        set.connect(interval.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        set.connect(interval.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)

        set.applyTo(parent)

        interval.setBackgroundResource(it.lornero.prontoeasy.R.drawable.rectangle_corner_6)
        interval.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, it.lornero.prontoeasy.R.color.blue_19
            )
        )

        // A second view sized by its own drawable; intervalParams is reused only as a variable,
        // and each added view gets a fresh LayoutParams object.
        var image = ImageView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        image.id = View.generateViewId()

        parent.addView(image, intervalParams)

        // Cloning again after applyTo reads the layout params that the previous applyTo wrote, so
        // the block's constraints survive while the icon's are added.
        set.clone(parent)
        // The icon sits 6sdp inside the block's top-end corner; because the icon is positioned
        // only against the block, it moves along with the block.
        set.connect(
            image.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        set.connect(
            image.id,
            ConstraintSet.TOP,
            interval.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        // status is used as a drawable resource id and tinted white to match the text.
        image.setImageResource(reservedInterval.status)
        image.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, it.lornero.prontoeasy.R.color.white
            )
        )

        var textView = TextView(context)

        // A width of 0 is MATCH_CONSTRAINT, so the label spans from the block's start to the
        // icon's start.
        intervalParams = ConstraintLayout.LayoutParams(
            0, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        textView.id = View.generateViewId()

        parent.addView(textView, intervalParams)

        set.clone(parent)
        set.connect(
            textView.id,
            ConstraintSet.START,
            interval.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // Tying both top and bottom to the icon centres the single-line label vertically on the
        // icon.
        set.connect(
            textView.id,
            ConstraintSet.TOP,
            image.id,
            ConstraintSet.TOP
        )
        set.connect(
            textView.id,
            ConstraintSet.BOTTOM,
            image.id,
            ConstraintSet.BOTTOM
        )
        set.connect(
            textView.id,
            ConstraintSet.END,
            image.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        textView.ellipsize = TextUtils.TruncateAt.END
        // The size is already in pixels, so COMPLEX_UNIT_PX is used; the default unit of
        // setTextSize is sp and would scale the sdp value a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._9sdp).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.white))
        textView.typeface = ResourcesCompat.getFont(context, it.lornero.prontoeasy.R.font.roboto_medium)
        // The label is shown in capitals, on one line, ellipsized at the end when the block is
        // narrow.
        textView.isAllCaps = true
        textView.maxLines = 1
        textView.text = reservedInterval.type
        textView.includeFontPadding = false

        // The label is kept in typeText so the name can be placed under it after the textView
        // variable is reused.
        val typeText = textView
        textView = TextView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            0, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        textView.id = View.generateViewId()

        parent.addView(textView, intervalParams)

        set.clone(parent)
        set.connect(
            textView.id,
            ConstraintSet.START,
            interval.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // A 1sdp gap below the label. There is no bottom constraint, so a long name in a short
        // block can run past the block's lower edge.
        set.connect(
            textView.id,
            ConstraintSet.TOP,
            typeText.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(R.dimen._1sdp)
        )
        set.connect(
            textView.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        // The name uses the larger 12sdp size and may wrap to two lines within the block's inner
        // width.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.white))
        textView.typeface = ResourcesCompat.getFont(context, it.lornero.prontoeasy.R.font.roboto)
        textView.maxLines = 2
        textView.text = reservedInterval.name
        textView.includeFontPadding = false

    }

    /**
     * Follows the reserved layout on an outlined purple drawable, but with two icons on the end
     * side, status at the top and timeStatus at the bottom, and with the icons and text tinted
     * purple_6b.
     */
    private fun createPendingInterval(context: Context, parent: ConstraintLayout, pendingInterval: PendingInterval){
        var intervalParams: ConstraintLayout.LayoutParams
        var startTime = Calendar.getInstance()
        var hour = pendingInterval.start.split(":")[0].toInt()
        var minutes = pendingInterval.start.split(":")[1].toInt()
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minutes)

        var endTime = Calendar.getInstance()
        val endHour = pendingInterval.end.split(":")[0].toInt()
        val endMinutes = pendingInterval.end.split(":")[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinutes)

        val diff = endTime.timeInMillis - startTime.timeInMillis
        val min = (diff / 1000 / 60).toInt()

        val stroke = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        val width = (minuteWidth * min).roundToInt()
        val marginVertical = stroke * 2
        val marginStart = hour * hourSpace + (minutes * minuteWidth).roundToInt() + (stroke * 1.5).roundToInt()

        var interval = View(context)

        intervalParams = ConstraintLayout.LayoutParams(
            width - marginVertical, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        intervalParams.setMarginStart(marginStart)
        intervalParams.topMargin = stroke
        intervalParams.bottomMargin = marginVertical

        interval.id = View.generateViewId()

        parent.addView(interval, intervalParams)

        val set = ConstraintSet()

        set.clone(parent)
        set.connect(interval.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        set.connect(interval.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        set.connect(interval.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
        // The bias is set together with the top and bottom connections; the block's height still
        // comes from MATCH_CONSTRAINT between them.
        set.setVerticalBias(interval.id, 0.5F)

        set.applyTo(parent)

        // This drawable carries its own colours, so no tint is set on the block.
        interval.setBackgroundResource(it.lornero.prontoeasy.R.drawable.rectangle_purple_b4_stroke_6_purple_6b)

        var image = ImageView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        image.id = View.generateViewId()

        parent.addView(image, intervalParams)

        set.clone(parent)
        set.connect(
            image.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        set.connect(
            image.id,
            ConstraintSet.TOP,
            interval.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        // Both status and timeStatus are used as drawable resource ids.
        image.setImageResource(pendingInterval.status)
        image.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, it.lornero.prontoeasy.R.color.purple_6b
            )
        )

        // The first icon is kept so the type label's end can be constrained to it after the image
        // variable is reused.
        val statusImage = image
        image = ImageView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        image.id = View.generateViewId()

        parent.addView(image, intervalParams)

        set.clone(parent)
        set.connect(
            image.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // The second icon is pinned to the block's bottom end, 6sdp inside, so it stays at the
        // lower corner whatever the row height.
        set.connect(
            image.id,
            ConstraintSet.BOTTOM,
            interval.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        image.setImageResource(pendingInterval.timeStatus)
        image.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, it.lornero.prontoeasy.R.color.purple_6b
            )
        )

        var textView = TextView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            0, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        textView.id = View.generateViewId()

        parent.addView(textView, intervalParams)

        set.clone(parent)
        set.connect(
            textView.id,
            ConstraintSet.START,
            interval.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // Unlike the reserved block, the label is anchored 6sdp below the block's top edge rather
        // than centred on the icon.
        set.connect(
            textView.id,
            ConstraintSet.TOP,
            interval.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // The label stops before the status icon, so a long type is ellipsized instead of running
        // under the icon.
        set.connect(
            textView.id,
            ConstraintSet.END,
            statusImage.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._9sdp).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.purple_6b))
        textView.typeface = ResourcesCompat.getFont(context, it.lornero.prontoeasy.R.font.roboto_medium)
        textView.isAllCaps = true
        textView.maxLines = 1
        textView.text = pendingInterval.type
        textView.includeFontPadding = false

        val typeText = textView
        textView = TextView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            0, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        textView.id = View.generateViewId()

        parent.addView(textView, intervalParams)

        set.clone(parent)
        set.connect(
            textView.id,
            ConstraintSet.START,
            interval.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // The name sits under the type label and spans the full inner width, because the bottom
        // icon lies lower than these lines.
        set.connect(
            textView.id,
            ConstraintSet.TOP,
            typeText.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(R.dimen._1sdp)
        )
        set.connect(
            textView.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.purple_6b))
        textView.typeface = ResourcesCompat.getFont(context, it.lornero.prontoeasy.R.font.roboto)
        textView.maxLines = 2
        textView.text = pendingInterval.name
        textView.includeFontPadding = false
    }

    /**
     * Draws a green block with its type text right-aligned near the bottom. It is inset more than
     * the other kinds: with stroke 2 it is 6 px narrower than its slot and starts 5 px in (2 * 2.5
     * = 5).
     */
    private fun createAvailableInterval(context: Context, parent: ConstraintLayout, availableInterval: AvailableInterval){
        var intervalParams: ConstraintLayout.LayoutParams
        var startTime = Calendar.getInstance()
        var hour = availableInterval.start.split(":")[0].toInt()
        var minutes = availableInterval.start.split(":")[1].toInt()
        startTime.set(Calendar.HOUR_OF_DAY, hour)
        startTime.set(Calendar.MINUTE, minutes)

        var endTime = Calendar.getInstance()
        val endHour = availableInterval.end.split(":")[0].toInt()
        val endMinutes = availableInterval.end.split(":")[1].toInt()
        endTime.set(Calendar.HOUR_OF_DAY, endHour)
        endTime.set(Calendar.MINUTE, endMinutes)

        val diff = endTime.timeInMillis - startTime.timeInMillis
        val min = (diff / 1000 / 60).toInt()

        val stroke = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        // The three-stroke trim combined with the 2.5-stroke start offset leaves about half a
        // stroke of gap after the block's end.
        val width = (minuteWidth * min).roundToInt() - stroke * 3
        val marginStart = hour * hourSpace + (minutes * minuteWidth).roundToInt() + (stroke * 2.5).roundToInt()

        var interval = View(context)

        intervalParams = ConstraintLayout.LayoutParams(
            width, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )

        intervalParams.setMarginStart(marginStart)
        intervalParams.topMargin = stroke
        // The bottom margin is twice the top one, so the block sits slightly above the vertical
        // centre of the row.
        intervalParams.bottomMargin = stroke * 2

        interval.id = View.generateViewId()

        parent.addView(interval, intervalParams)

        val set = ConstraintSet()

        set.clone(parent)
        set.connect(interval.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        set.connect(interval.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        set.connect(interval.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)

        set.applyTo(parent)

        // A solid colour fill with no drawable, so these blocks have square corners.
        interval.setBackgroundColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.green_b3))

        var textView = TextView(context)

        intervalParams = ConstraintLayout.LayoutParams(
            0, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        textView.id = View.generateViewId()

        parent.addView(textView, intervalParams)

        set.clone(parent)
        set.connect(
            textView.id,
            ConstraintSet.START,
            interval.id,
            ConstraintSet.START,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        // The text is anchored only to the bottom, 9sdp above the block's lower edge, with no top
        // constraint, so it grows upward from there.
        set.connect(
            textView.id,
            ConstraintSet.BOTTOM,
            interval.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(R.dimen._9sdp)
        )
        set.connect(
            textView.id,
            ConstraintSet.END,
            interval.id,
            ConstraintSet.END,
            context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )

        set.applyTo(parent)

        // END gravity pushes the single line to the block's right side within the full-width text
        // view.
        textView.gravity = Gravity.END
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._12sdp).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, it.lornero.prontoeasy.R.color.green_40b4))
        textView.typeface = ResourcesCompat.getFont(context, it.lornero.prontoeasy.R.font.roboto)
        textView.maxLines = 1
        // The available block shows its type only; no name or icon is drawn for this kind.
        textView.text = availableInterval.type
        textView.includeFontPadding = false

    }


}
