/*
 * Lists services with their title and a readable duration, and sends delete and edit taps back by
 * adapter position so the owner can change its list. The services list is only read, on each bind.
 * The listeners are handed to each view holder once, when it is created.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Service
import it.lornero.prontoeasy.databinding.ViewHolderServiceBinding

class ServicesAdapter(
    private val services: List<Service>,
    private val onDeleteListener: OnDeleteListener,
    private val onEditListener: OnEditListener
) : RecyclerView.Adapter<ServicesAdapter.ViewHolder>() {

    /**
     * Declared as fun interfaces so that callers can pass lambdas.
     */
    fun interface OnDeleteListener {
        fun onServiceDeleted(position: Int)
    }

    fun interface OnEditListener {
        fun onServiceEdit(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderServiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding, onDeleteListener, onEditListener)
    }

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bindService(services[position])

    class ViewHolder(
        private val itemBinding: ViewHolderServiceBinding,
        onDeleteListener: OnDeleteListener,
        onEditListener: OnEditListener
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.delete.setOnClickListener {
                // NO_POSITION is skipped because a tap can arrive while the row is being removed
                // or before it has a position.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onDeleteListener.onServiceDeleted(absoluteAdapterPosition)
                }
            }

            itemBinding.edit.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onEditListener.onServiceEdit(absoluteAdapterPosition)
                }
            }
        }

        fun bindService(service: Service) {
            itemBinding.title.text = service.title

            // The duration is split by 60. Values up to 60 use the min string, so 60 takes the
            // minute form. A value of 95 gives 1 and 35 for the hours-and-minutes string, and 120
            // gives 2 for the hours-only string.
            itemBinding.duration.text = if (service.duration <= 60) {
                String.format(itemBinding.root.resources.getString(R.string.min), service.duration)
            } else {
                if (service.duration % 60 > 0) {
                    val h = service.duration / 60
                    val m = service.duration % 60
                    String.format(
                        itemBinding.root.resources.getString(R.string.hrAndMin),
                        h,
                        m
                    )
                } else {
                    val h = service.duration / 60
                    String.format(itemBinding.root.resources.getString(R.string.hr), h)
                }
            }
        }
    }
}
