/*
 * Shows pages of OverridingHour items in a RecyclerView, one row per item, with a full Italian
 * date, up to two shift time ranges, or an all-day-closed marker when there are no shifts. The
 * paging base class uses the diff callback to compare item lists. Each ViewHolder sends delete and
 * edit taps back through the listeners given to the constructor, passing the row's current
 * position and item. The shared date formatter is set up once in init, with month and weekday
 * names taken from app resources.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.databinding.ViewHolderExtraordinaryTimeBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class OverridingHoursPagingDataAdapter(
    private val context: Context,
    private val onItemDeleteListener: OnItemDeleteListener,
    private val onItemEditListener: OnItemEditListener,
) : PagingDataAdapter<OverridingHour, OverridingHoursPagingDataAdapter.ViewHolder>(
    OVERRIDING_HOUR_DIFF_CALLBACK
) {

    companion object {
        private const val TAG = "OverridingHoursPagingDataAdapter"

        /**
         * Items match when their ids are equal, so a row is kept and moved rather than recreated.
         * Contents are compared with equals, so any change that equals detects makes the row bind
         * again.
         */
        private val OVERRIDING_HOUR_DIFF_CALLBACK = object: DiffUtil.ItemCallback<OverridingHour>() {
            override fun areItemsTheSame(
                oldItem: OverridingHour,
                newItem: OverridingHour
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: OverridingHour,
                newItem: OverridingHour
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    interface OnItemDeleteListener {
        /**
         * The item is nullable because the paging getItem can return null for a position whose
         * data is not loaded.
         */
        fun onItemDeleted(position: Int, overridingHour: OverridingHour?)
    }

    interface OnItemEditListener {
        fun onItemEditClicked(position: Int, overridingHour: OverridingHour?)
    }

    /**
     * Declared inner so the click handlers can call the adapter's getItem for the tapped position.
     */
    inner class ViewHolder(
        private val itemBinding: ViewHolderExtraordinaryTimeBinding,
        onItemDeleteListener: OnItemDeleteListener,
        onItemEditListener: OnItemEditListener,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.delete.setOnClickListener {
                // The position can be NO_POSITION while the row is being removed or a layout is
                // pending. Calling getItem with it would index out of range, so the tap is
                // ignored.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemDeleteListener.onItemDeleted(
                        absoluteAdapterPosition, getItem(
                            absoluteAdapterPosition
                        )
                    )
                }
            }

            itemBinding.viewEdit.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemEditListener.onItemEditClicked(
                        absoluteAdapterPosition, getItem(
                            absoluteAdapterPosition
                        )
                    )
                }

            }
        }

        fun bindOverridingHour(overridingHour: OverridingHour) {
            // If parsing returns null, the date text is cleared so a reused row does not keep its
            // old date.
            val date = ProntoEasyApp.dateFormat.parse(overridingHour.startDate)
            if (date != null) {
                itemBinding.date.text = weekDayDateFormat.format(date)
            } else {
                itemBinding.date.text = ""
            }

            // With 0 shifts, only closeAllDay shows. With 1 shift, only startShift shows. With 2
            // or more, both ranges and the divider show, and any shifts after the second are not
            // shown. INVISIBLE keeps the space in the layout, but GONE on closeAllDay removes it.
            itemBinding.startShift.visibility =
                if (overridingHour.shifts.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            itemBinding.endShift.visibility =
                if (overridingHour.shifts.size > 1) View.VISIBLE else View.INVISIBLE
            itemBinding.shiftsDivider.visibility =
                if (overridingHour.shifts.size > 1) View.VISIBLE else View.INVISIBLE

            itemBinding.closeAllDay.visibility =
                if (overridingHour.shifts.isEmpty()) View.VISIBLE else View.GONE

            // Each time is parsed and then formatted with the same timeFormat, so the text follows
            // that pattern. If either end of a shift fails to parse, that whole range is left
            // blank.
            itemBinding.startShift.text =
                if (overridingHour.shifts.isNotEmpty()) {
                    val shift1Start =
                        ProntoEasyApp.timeFormat.parse(overridingHour.shifts[0].startHour)
                    val shift1End = ProntoEasyApp.timeFormat.parse(overridingHour.shifts[0].endHour)
                    if (shift1Start != null && shift1End != null) String.format(
                        "%s - %s",
                        ProntoEasyApp.timeFormat.format(shift1Start),
                        ProntoEasyApp.timeFormat.format(shift1End)
                    ) else ""
                } else {
                    ""
                }
            itemBinding.endShift.text =
                if (overridingHour.shifts.size > 1) {
                    val shift2Start =
                        ProntoEasyApp.timeFormat.parse(overridingHour.shifts[1].startHour)
                    val shift2End = ProntoEasyApp.timeFormat.parse(overridingHour.shifts[1].endHour)
                    if (shift2Start != null && shift2End != null) String.format(
                        "%s - %s",
                        ProntoEasyApp.timeFormat.format(shift2Start),
                        ProntoEasyApp.timeFormat.format(shift2End)
                    ) else ""
                } else {
                    ""
                }
        }

    }

    /**
     * The pattern gives the full weekday name, the day without padding, the full month name and a
     * four-digit year. This property must stay above init, because Kotlin runs initializers in
     * declaration order.
     */
    private val weekDayDateFormat: SimpleDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    init {
        val dateFormatSymbols = DateFormatSymbols(Locale("it"))
        // DateFormatSymbols indexes weekdays by Calendar day constants starting at 1, so the
        // calendar_weekdays array must follow that layout.
        dateFormatSymbols.months = context.resources.getStringArray(R.array.months)
        dateFormatSymbols.weekdays = context.resources.getStringArray(R.array.calendar_weekdays)
        weekDayDateFormat.dateFormatSymbols = dateFormatSymbols

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewHolderExtraordinaryTimeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
            onItemDeleteListener,
            onItemEditListener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val overridingHour = getItem(position)
        // For a null placeholder the holder is not bound and keeps whatever it showed before.
        if (overridingHour != null) {
            holder.bindOverridingHour(overridingHour)
        }
    }

}
