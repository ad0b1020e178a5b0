/*
 * Shows team members in a list, each with a count and a percentage, or an empty placeholder when
 * either value is missing. Clicks are reported to the listener passed in as a row position, and
 * the caller looks that position up in teamMembers.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.reservations_team.TeamMember
import it.lornero.prontoeasy.databinding.ViewHolderReservationTeamMemberBinding

class ReservationMembersAdapter(val teamMembers: List<TeamMember>, private val onMemberClickListener: OnMemberClickListener) : RecyclerView.Adapter<ReservationMembersAdapter.ViewHolder>() {

    class ViewHolder(private val itemBinding: ViewHolderReservationTeamMemberBinding, onMemberClickListener: OnMemberClickListener) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // The listener is attached once per holder and the position is read at click time.
            // NO_POSITION, as when the item was removed while a layout is pending, is ignored.
            itemBinding.root.setOnClickListener { view: View? ->
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onMemberClickListener.onMemberClicked(absoluteAdapterPosition)
            }
        }

        fun bindTeamMember(teamMember: TeamMember) {
            itemBinding.member.text = teamMember.member
            // Both values are required. With count 5 and percentage 40 the row shows "5" and
            // "40%"; otherwise both views are hidden and the empty view is shown. Each branch sets
            // all three visibilities because holders are recycled across rows.
            if (teamMember.count != null && teamMember.percentage != null) {
                itemBinding.count.visibility = View.VISIBLE
                itemBinding.percentage.visibility = View.VISIBLE
                itemBinding.empty.visibility = View.GONE
                itemBinding.count.text = String.format("%d", teamMember.count)
                itemBinding.percentage.text = String.format("%d%%", teamMember.percentage)
            } else {
                itemBinding.count.visibility = View.GONE
                itemBinding.percentage.visibility = View.GONE
                itemBinding.empty.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderReservationTeamMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onMemberClickListener)
    }

    override fun getItemCount(): Int {
        return teamMembers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTeamMember(teamMembers[position])
    }

    /**
     * Implemented by the owner to receive the clicked row's index into teamMembers.
     */
    interface OnMemberClickListener {
        fun onMemberClicked(position: Int)
    }
}
