/*
 * Shows a fixed list of SocialConnection items in a RecyclerView, one row each with a logo, a
 * title, a connected or disconnected label and, for connected entries, an identifier.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item at the position
 * to ViewHolder.bindConnection. bindConnection sets every view it touches on each bind, so a
 * recycled row keeps nothing from the item it showed before. The list is taken at construction and
 * never changed here, and the item count follows its size.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.databinding.ViewHolderSummaryConnectionBinding

class SummaryConnectionsAdapter(
    private val connections: List<SocialConnection>
) :
    RecyclerView.Adapter<SummaryConnectionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ViewHolderSummaryConnectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = connections.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindConnection(connections[position])
    }

    class ViewHolder(private val itemBinding: ViewHolderSummaryConnectionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindConnection(connection: SocialConnection) {

            // With no MEDIUM_ICON logo the image is cleared with a null bitmap, so a recycled row
            // does not keep the previous item's logo.
            connection.getLogo(Icon.LogoType.MEDIUM_ICON)?.let { logo ->
                itemBinding.connectionIcon.setImageResource(logo)
            } ?: itemBinding.connectionIcon.setImageBitmap(null)

            // The icon is sized from the connection's logo dimensions, and a missing width or
            // height becomes 0, which collapses that side of the icon. Assigning the params back
            // makes the view request a new layout.
            itemBinding.connectionIcon.layoutParams =
                (itemBinding.connectionIcon.layoutParams as ViewGroup.LayoutParams)
                    .apply {
                        width = connection.getLogoWidth(Icon.LogoType.MEDIUM_ICON) ?: 0
                        height = connection.getLogoHeight(Icon.LogoType.MEDIUM_ICON) ?: 0
                    }

            itemBinding.connectionName.text = connection.title

            // Every status other than CONNECTED takes the else branch and is shown as
            // disconnected.
            when (connection.connectionStatus) {
                Connection.ConnectionStatus.CONNECTED -> {

                    itemBinding.status.text =
                        itemBinding.root.resources.getString(R.string.connected)
                    itemBinding.icConnected.visibility = VISIBLE

                    // A connected entry with no identifier hides the identifier view and resets
                    // the margin, so a recycled row never shows an earlier identifier.
                    connection.connectionCredentials.connectedIdentifier?.let {
                        showConnectionIdentifier(it)
                    } ?: hideConnectionIdentifier()
                }
                else -> {

                    itemBinding.status.text =
                        itemBinding.root.resources.getString(R.string.disconnected)
                    itemBinding.icConnected.visibility = GONE
                    hideConnectionIdentifier()

                }

            }


        }

        /**
         * Casting to MarginLayoutParams throws ClassCastException if the icon's parent does not
         * supply margin params. The _3sdp bottom margin leaves room between the icon and the
         * visible identifier.
         */
        private fun showConnectionIdentifier(identifier: String) {
            val resources = itemBinding.root.resources
            itemBinding.connectionIcon.layoutParams =
                (itemBinding.connectionIcon.layoutParams as MarginLayoutParams)
                    .apply {
                        bottomMargin =
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
                    }
            itemBinding.identifier.text = identifier
            itemBinding.identifier.visibility = VISIBLE
        }

        /**
         * This undoes each change made by showConnectionIdentifier: the margin goes back to 0, the
         * text is emptied and the view is gone.
         */
        private fun hideConnectionIdentifier() {
            itemBinding.connectionIcon.layoutParams =
                (itemBinding.connectionIcon.layoutParams as MarginLayoutParams)
                    .apply {
                        bottomMargin = 0
                    }
            itemBinding.identifier.text = ""
            itemBinding.identifier.visibility = GONE
        }

    }

}
