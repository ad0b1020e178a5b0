/*
 * Shows a list of connections in a RecyclerView, choosing for each row either a status layout or
 * an error layout from the item's layoutType, which also serves as the view type. Status rows show
 * a title, a description and a state: disconnected, connecting with a progress bar, or connected
 * with an icon. They report taps by adapter position to the supplied listener. Expanding and
 * collapsing follow each item's layoutUiStatus: the transitional EXPANDING and COLLAPSING states
 * animate the arrow and description, and a coroutine on the given scope later writes the settled
 * EXPANDED or COLLAPSED state back into the item. The owner therefore starts an animation by
 * setting the transitional status and rebinding the row.
 */
package it.lornero.prontoeasy.ui.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus
import it.lornero.prontoeasy.databinding.ViewHolderConnectionErrorListBinding
import it.lornero.prontoeasy.databinding.ViewHolderConnectionStatusListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The connections list is stored as given and read on every call, so whoever changes it must send
 * the matching RecyclerView notify call.
 */
class ConnectionsAdapter(
    private val coroutineScope: CoroutineScope,
    private val connections: List<AppConnectionUiStatus>,
    private val onConnectionClickListener: OnConnectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the absolute adapter position of a tapped status row; error rows get no click
     * handling here.
     */
    interface OnConnectionClickListener {
        fun onConnectionClicked(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // The item's layout resource id is the view type, so creation and binding both compare it
        // against R.layout ids.
        return connections[position].layoutType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val statusBinding = ViewHolderConnectionStatusListBinding.inflate(inflater, parent, false)
        val errorBinding = ViewHolderConnectionErrorListBinding.inflate(inflater, parent, false)

        // Only the status layout id gets a ConnectionStatusViewHolder; any other view type,
        // including the error layout, gets a ConnectionErrorViewHolder.
        return if(viewType == R.layout.view_holder_connection_status_list)
            ConnectionStatusViewHolder(
            coroutineScope, statusBinding, onConnectionClickListener
        ) else
                ConnectionErrorViewHolder(
                    errorBinding
                )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (connections[position].layoutType) {
            R.layout.view_holder_connection_status_list ->
                (holder as ConnectionStatusViewHolder).bindConnection(connections[position])
            R.layout.view_holder_connection_error_list -> {
                (holder as ConnectionErrorViewHolder).bindConnection(connections[position])
                // The margin depends on the next item, so it is set at bind time, when the
                // position is known.
                setErrorLayoutMargin(holder, position)
            }
        }
    }

    override fun getItemCount() = connections.size

    private fun setErrorLayoutMargin(holder: RecyclerView.ViewHolder, position: Int) {
        // Adds the bottom margin only when a following item exists and has no error. For example,
        // with three items where item 2 has no error, binding the error row at position 1 checks 2
        // < 3 and item 2's error, then sets the margin; the last row never gets one.
        if (position + 1 < connections.size && connections[position + 1].connection.connectionError == null) {
            val lp = holder.itemView.layoutParams
            (lp as RecyclerView.LayoutParams).bottomMargin = holder.itemView.resources.getDimensionPixelSize(
                com.intuit.sdp.R.dimen._11sdp
            )
        }
    }

    class ConnectionStatusViewHolder(
        private val coroutineScope: CoroutineScope,
        private val itemBinding: ViewHolderConnectionStatusListBinding,
        onConnectionClickListener: OnConnectionClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                if(absoluteAdapterPosition != -1) { // ignore clicks while the item has no adapter position
                    onConnectionClickListener.onConnectionClicked(absoluteAdapterPosition)
                }
            }
        }

        companion object {
            private val TAG = ConnectionStatusViewHolder::class.java.simpleName
        }

        /**
         * A null description shows as empty text; each connection state toggles the progress bar,
         * the status text and the connected icon, and the expand state is applied last.
         */
        fun bindConnection(appConnectionUiStatus: AppConnectionUiStatus) {
            itemBinding.title.text = appConnectionUiStatus.connection.title
            itemBinding.description.text = appConnectionUiStatus.connection.description ?: ""
            when (appConnectionUiStatus.connection.connectionStatus) {
                Connection.ConnectionStatus.DISCONNECTED -> {
                    itemBinding.progress.visibility = View.GONE
                    itemBinding.status.visibility = View.VISIBLE
                    itemBinding.icConnected.visibility = View.GONE
                    itemBinding.status.text = itemView.resources.getString(R.string.disconnected)
                }
                Connection.ConnectionStatus.CONNECTING -> {
                    itemBinding.progress.visibility = View.VISIBLE
                    itemBinding.status.visibility = View.GONE
                    itemBinding.icConnected.visibility = View.GONE
                }
                Connection.ConnectionStatus.CONNECTED -> {
                    itemBinding.progress.visibility = View.GONE
                    itemBinding.status.visibility = View.VISIBLE
                    itemBinding.icConnected.visibility = View.VISIBLE
                    itemBinding.status.text = itemView.resources.getString(R.string.connected)
                }
            }

            changingConnectionView(appConnectionUiStatus)
        }

        private fun changingConnectionView(appConnectionUiStatus: AppConnectionUiStatus) {
            // Settled states jump straight to their end look through zero-length animations, while
            // transitional states animate and then record the settled state.
            when (appConnectionUiStatus.layoutUiStatus) {
                ConnectionUiStatus.UiStatus.EXPANDED -> {
                    itemBinding.connectionExpandArrow.animate().rotation(-180f).setDuration(0)
                    itemBinding.description.visibility = View.VISIBLE
                    itemBinding.description.animate().alpha(1f).setDuration(0)
                }
                ConnectionUiStatus.UiStatus.EXPANDING -> {
                    itemBinding.connectionExpandArrow.animate().rotation(-180f).setDuration(444)
                    itemBinding.description.visibility = View.VISIBLE
                    // Timeline: the arrow rotates over 0–444 ms, the description fades in over
                    // 111–333 ms, and the item is marked EXPANDED after 111 + 444 = 555 ms. Any
                    // rebind after that shows the expanded look without animating again.
                    coroutineScope.launch(Dispatchers.Main) {
                        delay(111)
                        itemBinding.description.animate().alpha(1f).setDuration(222)
                        delay(444)
                        appConnectionUiStatus.layoutUiStatus = ConnectionUiStatus.UiStatus.EXPANDED
                    }
                }
                ConnectionUiStatus.UiStatus.COLLAPSED -> {
                    itemBinding.connectionExpandArrow.animate().rotation(0f).setDuration(0)
                    itemBinding.description.visibility = View.GONE
                    itemBinding.description.animate().alpha(0f).setDuration(0)
                }
                ConnectionUiStatus.UiStatus.COLLAPSING -> {
                    itemBinding.connectionExpandArrow.animate().rotation(0f).setDuration(444)
                    // The description is hidden at once; only the arrow animates while collapsing.
                    itemBinding.description.visibility = View.GONE
                    itemBinding.description.animate().alpha(0f).setDuration(0)
                    // Once the 444 ms arrow rotation is done the item is marked COLLAPSED, so
                    // later binds skip the animation.
                    coroutineScope.launch(Dispatchers.Main) {
                        delay(444)
                        appConnectionUiStatus.layoutUiStatus = ConnectionUiStatus.UiStatus.COLLAPSED
                    }
                }
            }
        }
    }

    class ConnectionErrorViewHolder(
        private val itemBinding: ViewHolderConnectionErrorListBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Shows the error's description, or empty text when connectionError is null.
         */
        fun bindConnection(appConnectionUiStatus: AppConnectionUiStatus) {
            itemBinding.title.text = appConnectionUiStatus.connection.title
            itemBinding.description.text = appConnectionUiStatus.connection.connectionError?.description ?: ""
        }
    }
}
