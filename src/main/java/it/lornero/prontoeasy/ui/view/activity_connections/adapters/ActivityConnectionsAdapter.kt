/*
 * Renders a fixed list of app connections as expandable rows, each with a title, logo, description
 * and connected state. Each AppConnectionUiStatus carries its own layoutUiStatus, and binding
 * reads it. The transitional states EXPANDING and COLLAPSING are finished by the holder itself: it
 * waits 444 ms in a coroutine on the adapter's scope, then writes the settled state back into the
 * same object. Taps on the expand handle and on the disconnect button go out as adapter positions
 * through two separate listeners. List changes and redraws are left to the caller.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.lornero.prontoeasy.data.model.Icon.LogoType.MEDIUM_ICON
import it.lornero.prontoeasy.data.model.connection.AppConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Connection.ConnectionStatus
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus.UiStatus
import it.lornero.prontoeasy.databinding.ViewHolderActivityConnectionBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityConnectionsAdapter(
    private val coroutineScope: CoroutineScope,
    private val connections: List<AppConnectionUiStatus>,
    private val onConnectionClickListener: OnConnectionClickListener,
    private val onDisconnectClickListener: OnDisconnectClickListener
) : RecyclerView.Adapter<ActivityConnectionsAdapter.ViewHolder>() {

    /**
     * Reports the position whose expand handle was tapped.
     */
    interface OnConnectionClickListener {
        fun onConnectionClicked(position: Int)
    }
    /**
     * Reports the position whose disconnect button was tapped; the button is visible only on
     * CONNECTED rows.
     */
    interface OnDisconnectClickListener{
        fun onDisconnectClicked(position: Int)
    }

    /**
     * Every holder gets the adapter's shared scope and both listeners; there is a single view
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(coroutineScope, ViewHolderActivityConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false), onConnectionClickListener, onDisconnectClickListener)
    }

    override fun getItemCount(): Int {
        return connections.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindConnection(connections[position])

    class ViewHolder(
        private val coroutineScope: CoroutineScope,
        internal val itemBinding: ViewHolderActivityConnectionBinding,
        onConnectionClickListener: OnConnectionClickListener,
        onDisconnectClickListener: OnDisconnectClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.expandHandler.setOnClickListener {
                // Clicks on a holder with no bound position, where absoluteAdapterPosition is
                // NO_POSITION, are ignored; the disconnect button uses the same guard.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onConnectionClickListener.onConnectionClicked(absoluteAdapterPosition)
            }
            itemBinding.btnDisconnect.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onDisconnectClickListener.onDisconnectClicked(absoluteAdapterPosition)
            }
        }


        fun bindConnection(connection: AppConnectionUiStatus){
            // Sets the arrow rotation, description visibility and handle enablement from
            // layoutUiStatus before the row content is filled.
            changingConnectionView(connection)
                //main item init
                itemBinding.connection.text = connection.connection.title
                // A null description becomes empty text, so a recycled row does not keep the
                // previous item's description.
                itemBinding.description.text = connection.connection.description ?: ""
                (connection.connection.platformLogo[MEDIUM_ICON])?.let {
                    itemBinding.icConnection.setImageResource(it.icon)
                }?: run {
                    itemBinding.icConnection.setImageDrawable(null)
                }

                // Only CONNECTED shows the connected label, icon, disconnect button and
                // identifier; every other status shows just the disconnected label.
                when(connection.connection.connectionStatus) {
                    ConnectionStatus.CONNECTED -> {
                        itemBinding.connected.visibility = View.VISIBLE
                        itemBinding.icConnected.visibility = View.VISIBLE
                        itemBinding.btnDisconnect.visibility = View.VISIBLE
                        itemBinding.disconnected.visibility = View.GONE
                        itemBinding.identifier.visibility = View.VISIBLE
                    }
                    else -> {
                        itemBinding.connected.visibility = View.GONE
                        itemBinding.icConnected.visibility = View.GONE
                        itemBinding.btnDisconnect.visibility = View.GONE
                        itemBinding.disconnected.visibility = View.VISIBLE
                        itemBinding.identifier.visibility = View.GONE
                    }
                }
                // Set for every status; for rows that are not connected the identifier view is
                // GONE, so the text stays hidden.
                itemBinding.identifier.text = connection.connection.connectionCredentials.connectedIdentifier
        }

        private fun changingConnectionView(connection: AppConnectionUiStatus) {
            when(connection.layoutUiStatus) {
                    UiStatus.EXPANDED -> {
                        // ViewPropertyAnimator starts on the next frame, so the duration set here
                        // still applies; 0 snaps the arrow to -180 degrees with no visible turn.
                        itemBinding.connectionExpandArrow.animate().rotation(-180f).duration = 0L
                        itemBinding.description.visibility = View.VISIBLE
                    }
                    UiStatus.EXPANDING -> {
                        // Turns the arrow over 444 ms, the same span the coroutine below waits
                        // before settling the state.
                        itemBinding.connectionExpandArrow.animate().rotation(-180f).duration = 444L
                        itemBinding.description.visibility = View.VISIBLE
                        // The handle stays disabled during the transition, so a second tap cannot
                        // start another one midway.
                        itemBinding.expandHandler.isEnabled = false

                        // Runs on the main thread in the adapter's scope; after 444 ms it marks
                        // the captured item EXPANDED and re-enables this holder's handle. If the
                        // scope is cancelled first, the item stays EXPANDING, and the next bind
                        // starts the transition again.
                        coroutineScope.launch(Dispatchers.Main) {
                            delay(444L)
                            connection.layoutUiStatus = UiStatus.EXPANDED
                            itemBinding.expandHandler.isEnabled = true
                        }
                    }
                    UiStatus.COLLAPSED -> {
                        itemBinding.connectionExpandArrow.animate().rotation(0f).duration = 0L
                        // GONE removes the description from layout, so the collapsed row shrinks.
                        itemBinding.description.visibility = View.GONE
                    }
                    UiStatus.COLLAPSING -> {
                        itemBinding.connectionExpandArrow.animate().rotation(0f).duration = 444L
                        itemBinding.description.visibility = View.GONE
                        itemBinding.expandHandler.isEnabled = false

                        // Mirrors the expanding path: after 444 ms it settles the item to
                        // COLLAPSED and re-enables the handle.
                        coroutineScope.launch(Dispatchers.Main) {
                            delay(444L)
                            connection.layoutUiStatus = UiStatus.COLLAPSED
                            itemBinding.expandHandler.isEnabled = true
                        }
                    }
                    else -> {}
            }
        }


    }
}
