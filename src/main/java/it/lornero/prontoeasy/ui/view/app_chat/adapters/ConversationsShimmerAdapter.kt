/*
 * Supplies ten fixed placeholder rows of conversation_shimmer_list_item. There is no data to bind,
 * so onBindViewHolder does nothing and every row is the same inflated layout.
 */
package it.lornero.prontoeasy.ui.view.app_chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R

class ConversationsShimmerAdapter : RecyclerView.Adapter<ConversationsShimmerAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.conversation_shimmer_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is constant and does not depend on any data.
        return 10
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
