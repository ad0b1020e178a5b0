/*
 * Shows a list of activities, where each row holds a nested list of publishing platforms the user
 * can pick, and keeps all selection state in the shared ActivitySocialPublish objects. Each row
 * holder builds a PlatformsPickAdapter over its activity's publishPlatforms. Clicks move a
 * platform through the SELECTED, SELECTING, UNSELECTING and UNSELECTED states, then recompute the
 * activity's picked flag and notify the nested adapter. An observer on that adapter reacts to item
 * changes: it calls onDataChangeListener, adds or removes the Facebook blog and Instagram gallery
 * feed entries when their connection changes, and refreshes the select-all checkbox. A TikTok
 * connection cannot be turned on while another activity has one on, and turning on a feed entry
 * turns off the other feeds.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.PublishEntity
import it.lornero.prontoeasy.data.model.activities_index.ActivitySocialPublish
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.FeedPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.databinding.ViewHolderActivitySocialPublishBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.decorations.ActivityPlatformsPickDecoration

/**
 * The holders change publishActivities in place: each platform's selection, the picked flag and
 * the contents of each publishPlatforms list. Callers therefore see every pick through the same
 * objects they passed in.
 */
class ActivityPlatformsPickAdapter(val publishActivities: List<ActivitySocialPublish>, private val onToggleListener: OnToggleListener, private val onDataChangeListener: OnDataChangeListener?) : RecyclerView.Adapter<ActivityPlatformsPickAdapter.ActivityPlatformsPickViewHolder>() {

    /**
     * Holds the last toast shown, so showToastMessage can cancel it before showing the next one
     * and repeated warnings replace each other instead of queuing.
     */
    private var toast: Toast? = null

    companion object {
        private const val TAG = "ActivityPlatformsPickAdapter"
    }

    /**
     * Row holder. It stores no bound item and looks up its activity as
     * publishActivities[absoluteAdapterPosition] on every call, so every method assumes the holder
     * currently has a valid adapter position.
     */
    inner class ActivityPlatformsPickViewHolder(val itemBinding: ViewHolderActivitySocialPublishBinding, onToggleListener: OnToggleListener, private val onDataChangeListener: OnDataChangeListener?) : RecyclerView.ViewHolder(itemBinding.root){


        init {
            itemBinding.toggleView.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the row is being removed or a
                // layout is pending, and in that case the tap is ignored rather than passed on
                // with -1.
                if(absoluteAdapterPosition!=RecyclerView.NO_POSITION) {
                    onToggleListener.onToggle(absoluteAdapterPosition)
                }
            }
            // The select-all listener is set once per holder here rather than on each bind, and it
            // reads the current position each time it is clicked.
            handleSelectAllClicked()
        }

        /**
         * Order matters: handleToggleState may move EXPANDING to EXPANDED, so the arrow animates
         * on this bind only. The header's click listener is set in init, but the header reacts
         * only when the activity is collapsible.
         */
        fun bindActivityPlatforms(activitySocialPublish: ActivitySocialPublish){
            itemBinding.activityName.text = activitySocialPublish.activity.name
            setActivityPlatforms()
            handleToggleState(activitySocialPublish)
            handleSelectAllChecked()
            handleSelectAllUi(activitySocialPublish.enableSelectAll)
            handleToggleArrowUi(activitySocialPublish.collapsible)
            itemBinding.toggleView.isClickable = activitySocialPublish.collapsible
        }

        /**
         * Runs on every bind: it makes a new layout manager, a new nested adapter and a new
         * observer for the row's platform list.
         */
        private fun setActivityPlatforms() {
            itemBinding.rvPlatforms.layoutManager = LinearLayoutManager(itemBinding.root.context)
            // Only MODE_NIGHT_NO gets the light drawables. Any other default mode, including
            // follow-system, gets the dark ones.
            val listViewRoundedRectangleBackground: Int =
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    R.drawable.rectangle_stroke_2_corner_9_grey_da
                } else {
                    R.drawable.rectangle_black_30_corner_9
                }
            val selectedRectangleRoundedRectangleBackground: Int =
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    R.drawable.rectangle_white_stroke_9_purple_6b
                } else {
                    R.drawable.rectangle_black_30_stroke_9_purple_6b
                }
            // The click callback and the observer both index into this list by the nested
            // adapter's position.
            val publishPlatforms = publishActivities[absoluteAdapterPosition].publishPlatforms
            val adapter = PlatformsPickAdapter(
                publishPlatforms,
                selectedRectangleRoundedRectangleBackground,
                listViewRoundedRectangleBackground,
                object : PlatformsPickAdapter.OnConnectionClickListener {
                    override fun onConnectionClicked(position: Int) {
                        val publishPlatform = publishPlatforms[position]
                        //Modificare il selected
                        when (publishPlatform.selection) {
                            // Either on state, whether settled or in transition, becomes
                            // UNSELECTING.
                            PlatformPublish.Selection.SELECTED -> {
                                publishPlatform.selection = PlatformPublish.Selection.UNSELECTING
                            }
                            PlatformPublish.Selection.SELECTING -> {
                                publishPlatform.selection = PlatformPublish.Selection.UNSELECTING
                            }
                            // An off state tries to turn on. The TikTok connection is refused when
                            // another activity already has TikTok on: for example, with TikTok
                            // SELECTED in activity A, clicking TikTok in activity B shows the
                            // warning and leaves B's entry UNSELECTED.
                            PlatformPublish.Selection.UNSELECTING -> {
                                var notTiktokYet = false
                                if (publishPlatform is AppConnectionPublish) {
                                    if (publishPlatform.platform.id == "connessione_tiktok") {
                                        if (isThereTikTokSelected(publishActivities[absoluteAdapterPosition])) {
                                            // We found a TikTok account already selected in another activity
                                            showToastMessage(itemBinding.root.context, itemBinding.root.context.resources.getString(R.string.select_only_one_tiktok_account))
                                        }
                                        else{
                                            notTiktokYet = true
                                        }
                                    }
                                }
                                // This is true for every non-TikTok platform, and for TikTok only
                                // when no other activity has it on.
                                if(publishPlatform !is AppConnectionPublish || publishPlatform.platform.id != "connessione_tiktok" || notTiktokYet){
                                    // Feed entries are single choice, so the other feeds in this
                                    // activity are turned off before this one turns on.
                                    if(publishPlatform is FeedPublish){
                                        setSingleSelection(publishActivities[absoluteAdapterPosition], publishPlatform)
                                    }
                                    publishPlatform.selection = PlatformPublish.Selection.SELECTING
                                } else {
                                    publishPlatform.selection = PlatformPublish.Selection.UNSELECTED
                                }
                            }
                            // Handled the same way as UNSELECTING.
                            PlatformPublish.Selection.UNSELECTED -> {
                                var notTiktokYet = false
                                if (publishPlatform is AppConnectionPublish) {
                                    if (publishPlatform.platform.id == "connessione_tiktok") {
                                        if (isThereTikTokSelected(publishActivities[absoluteAdapterPosition])) {
                                            // We found a TikTok account already selected in another activity
                                            showToastMessage(itemBinding.root.context, itemBinding.root.context.resources.getString(R.string.select_only_one_tiktok_account))
                                        }
                                        else{
                                            notTiktokYet = true
                                        }
                                    }
                                }
                                if(publishPlatform !is AppConnectionPublish || publishPlatform.platform.id != "connessione_tiktok" || notTiktokYet){
                                    if(publishPlatform is FeedPublish){
                                        setSingleSelection(publishActivities[absoluteAdapterPosition], publishPlatform)
                                    }
                                    publishPlatform.selection = PlatformPublish.Selection.SELECTING
                                } else {
                                    publishPlatform.selection = PlatformPublish.Selection.UNSELECTED
                                }
                            }
                        }
                        // Count selected connections
                        val connectionsCount = countSelectedConnections()
                        // The picked flag follows only the app connections. For example, if only a
                        // feed entry is on, the count is 0 and the activity is marked not picked.
                        if (connectionsCount > 0) {
                            setActivityPick(true)
                            // At least a connection is selected
                        } else {
                            setActivityPick(false)
                            // Zero or less connections are selected
                        }
                        val platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                        // notifyItemChanged reaches the observer below as onItemRangeChanged with
                        // positionStart = position, which is how the Facebook and Instagram side
                        // entries follow this click. notifyDataSetChanged goes to onChanged, which
                        // the observer does not handle.
                        platformsRecycler.notifyItemChanged(position)
                        val platformsRecycler2 = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                        platformsRecycler2.notifyDataSetChanged()
                    }
                })
            itemBinding.rvPlatforms.adapter = adapter
            // Holder views are reused across binds, so without this check every rebind would stack
            // another decoration on the nested list.
            if (itemBinding.rvPlatforms.itemDecorationCount < 1) {
                itemBinding.rvPlatforms.addItemDecoration(
                    ActivityPlatformsPickDecoration(
                        true
                    )
                )
            }
            (itemBinding.rvPlatforms.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
            // The observer is registered on the adapter just created above, so each new adapter
            // gets exactly one.
            var platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
            platformsRecycler.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only positionStart is examined, so for a range of several items only the first
                // is checked for Facebook or Instagram.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    onDataChangeListener?.onDateChanged()
                    // The bounds check protects against the list having shrunk since the
                    // notification was queued. When this position holds the Facebook connection,
                    // its new selection decides whether the blog feed entry is added or removed.
                    if (positionStart in publishPlatforms.indices && publishPlatforms[positionStart].platform.id == "connessione_facebook") {
                        // Aggiunta faceboock blog collegato a facebook
                        handleFacebookBlog(
                            publishPlatforms[positionStart].selection,
                            publishActivities[absoluteAdapterPosition]
                        )
                    }
                    // Same as above, for the Instagram connection and its gallery feed entry.
                    if (positionStart in publishPlatforms.indices && publishPlatforms[positionStart].platform.id == "connessione_instagram") {
                        // Aggiunta galleria instagram collegata a instagram
                        handleInstagramGallery(
                            publishPlatforms[positionStart].selection,
                            publishActivities[absoluteAdapterPosition]
                        )
                    }
                    // Run after every nested change, so the checkbox follows single clicks as well
                    // as select-all.
                    handleSelectAllChecked()
                }
            })
    }

        /**
         * The arrow sits at 0 degrees when expanded and at 180 degrees when collapsed. The two
         * transitional states animate the arrow for 400 ms and then store the settled state, so a
         * later rebind, such as after scrolling, sets the rotation directly without replaying the
         * animation. Any other state leaves the views as they are.
         */
        private fun handleToggleState(activitySocialPublish: ActivitySocialPublish){
            when(activitySocialPublish.state){
                PublishEntity.UiState.EXPANDED -> {
                    handlePlatformsVisibility(View.VISIBLE)
                    itemBinding.toggleArrow.rotation = 0f
                }
                PublishEntity.UiState.EXPANDING -> {
                    handlePlatformsVisibility(View.VISIBLE)
                    ObjectAnimator.ofFloat(itemBinding.toggleArrow, "rotation", 180f, 0f)
                        .setDuration(400L).start()
                    // Written back during the bind, so this animation runs only once.
                    activitySocialPublish.state = PublishEntity.UiState.EXPANDED
                }
                PublishEntity.UiState.COLLAPSING -> {
                    handlePlatformsVisibility(View.GONE)
                    ObjectAnimator.ofFloat(itemBinding.toggleArrow, "rotation", 0f, 180f)
                        .setDuration(400L).start()
                    activitySocialPublish.state = PublishEntity.UiState.COLLAPSED
                }
                PublishEntity.UiState.COLLAPSED -> {
                    handlePlatformsVisibility(View.GONE)
                    itemBinding.toggleArrow.rotation = 180f
                }
                else -> {}
            }
        }

        /**
         * The nested list and its divider are always shown or hidden together.
         */
        private fun handlePlatformsVisibility(visibility: Int){
            itemBinding.rvPlatforms.visibility = visibility
            itemBinding.divider.visibility = visibility
        }

        /**
         * isChecked already holds the new value when the click listener runs. The code assumes
         * publishPlatforms lists all app connections first and the feeds after them, so a feed at
         * filtered index i sits at adapter position connections + i. For example, with 3
         * connections and 2 feeds, the second feed is at position 4.
         */
        private fun handleSelectAllClicked(){
            itemBinding.selectAll.setOnClickListener{
                val publishPlatforms = publishActivities[absoluteAdapterPosition].publishPlatforms
                val appConnectionPublishes = publishPlatforms.filterIsInstance<AppConnectionPublish>()
                val feedPublishes = publishPlatforms.filterIsInstance<FeedPublish>()
                if(itemBinding.selectAll.isChecked){
                    // Checking is refused only when this activity has a TikTok connection and
                    // another activity already has TikTok on. The checkbox is then reverted so it
                    // matches the unchanged model.
                    if(appConnectionPublishes.any { it.platform.id == "connessione_tiktok" } && isThereTikTokSelected(publishActivities[absoluteAdapterPosition])){
                        // There is already a selected TikTok account
                        showToastMessage(itemBinding.root.context, itemBinding.root.context.resources.getString(R.string.select_only_one_tiktok_account))
                        itemBinding.selectAll.isChecked = false
                        return@setOnClickListener
                    }
                    for((index, item) in appConnectionPublishes.withIndex()){
                        if(item.selection != PlatformPublish.Selection.SELECTED){
                            // The transitional SELECTING is used only while the list is visible. A
                            // collapsed list goes straight to SELECTED.
                            item.selection = if(itemBinding.rvPlatforms.visibility==View.VISIBLE){
                                PlatformPublish.Selection.SELECTING
                            } else {
                                PlatformPublish.Selection.SELECTED
                            }
                            val platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                            platformsRecycler.notifyItemChanged(index)
                        }
                    }

                    // Because feeds are single choice, select-all leaves a feed that is already on
                    // alone, and turns on only the first feed when none is on.
                    if(feedPublishes.isNotEmpty()) {
                        // If there is at least one element selected
                        val feedPublishSelected = feedPublishes.firstOrNull{(it.selection == PlatformPublish.Selection.SELECTED || it.selection == PlatformPublish.Selection.SELECTING)}
                        if(feedPublishSelected == null) {
                            // If there is no element selected then select the first
                            feedPublishes.first().selection = PlatformPublish.Selection.SELECTED
                            val platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                            platformsRecycler.notifyItemChanged(appConnectionPublishes.size)
                        }
                    }
                    // The activity is marked picked directly, without recounting connections.
                    setActivityPick(true)
                } else {
                    // Unchecking turns every connection off, using UNSELECTING only when the list
                    // is visible.
                    for((index, item) in appConnectionPublishes.withIndex()){
                        if(item.selection != PlatformPublish.Selection.UNSELECTED){
                            item.selection = if(itemBinding.rvPlatforms.visibility==View.VISIBLE){
                                PlatformPublish.Selection.UNSELECTING
                            } else {
                                PlatformPublish.Selection.UNSELECTED
                            }
                            val platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                            platformsRecycler.notifyItemChanged(index)
                        }
                    }
                    // Feeds always go straight to UNSELECTED, whether or not the list is visible.
                    for((index, item) in feedPublishes.withIndex()){
                        if(item.selection == PlatformPublish.Selection.SELECTED || item.selection == PlatformPublish.Selection.SELECTING){
                            item.selection = PlatformPublish.Selection.UNSELECTED
                            val platformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                            platformsRecycler.notifyItemChanged(appConnectionPublishes.size + index)
                        }
                    }
                    setActivityPick(false)
                }
            }
        }

        /**
         * The checkbox is checked only when every app connection is on and at least one feed is
         * on, or there are no feeds. For example, with 2 connections on and all feeds off it is
         * unchecked. With no connections and no feeds it is checked.
         */
        internal fun handleSelectAllChecked(){
            val publishPlatforms = publishActivities[absoluteAdapterPosition].publishPlatforms
            val appConnectionPublishes = publishPlatforms.filterIsInstance<AppConnectionPublish>()
            for(item in appConnectionPublishes) {
                if (item.selection == PlatformPublish.Selection.UNSELECTING || item.selection == PlatformPublish.Selection.UNSELECTED) {
                    itemBinding.selectAll.isChecked = false
                    return
                }
            }
            val publishPlatforms2 = publishActivities[absoluteAdapterPosition].publishPlatforms
            val feedPublishes = publishPlatforms2.filterIsInstance<FeedPublish>()
            var minimumOneFeedPublishChecked = false
            if(feedPublishes.isEmpty()){
                minimumOneFeedPublishChecked = true
            }
            for(item in feedPublishes) {
                if (item.selection == PlatformPublish.Selection.SELECTING || item.selection == PlatformPublish.Selection.SELECTED) {
                    minimumOneFeedPublishChecked = true
                }
            }
            itemBinding.selectAll.isChecked = minimumOneFeedPublishChecked
        }

        /**
         * Counts app connections in either on state. Feed entries are never counted.
         */
        internal fun countSelectedConnections(): Int{
            return publishActivities[absoluteAdapterPosition].publishPlatforms
                .filterIsInstance<AppConnectionPublish>().count{it.selection == PlatformPublish.Selection.SELECTED || it.selection == PlatformPublish.Selection.SELECTING }
        }

        private fun setActivitySelection(selected: Boolean){
            publishActivities[absoluteAdapterPosition].selected = selected
        }

        /**
         * Writes the picked flag of this row's activity in the shared list.
         */
        internal fun setActivityPick(picked: Boolean){
            publishActivities[absoluteAdapterPosition].picked = picked
        }

        /**
         * GONE rather than INVISIBLE, so the hidden checkbox takes no space in the row.
         */
        private fun handleSelectAllUi(visible: Boolean){
            if(visible){
                itemBinding.selectAll.visibility = View.VISIBLE
            } else if(!visible){
                itemBinding.selectAll.visibility = View.GONE
            }
        }

        /**
         * As with select-all, the arrow is removed from the layout when the activity is not
         * collapsible.
         */
        private fun handleToggleArrowUi(visible: Boolean){
            if(visible){
                itemBinding.toggleArrow.visibility = View.VISIBLE
            } else if (!visible){
                itemBinding.toggleArrow.visibility = View.GONE
            }
        }

        /**
         * Scans every activity except those equal to the one given and returns true at the first
         * TikTok connection that is SELECTED or SELECTING. With no other activities the result is
         * false.
         */
        internal fun isThereTikTokSelected(publishActivity: ActivitySocialPublish): Boolean {
            // Get the other activities except this one
            val otherActivities = publishActivities.filter{publishActivity != it}
            // Check if there is already a selected TikTok account
            var found = false
            for (item in otherActivities) {
                val platforms = item.publishPlatforms
                val appConnectionPublishes = platforms.filterIsInstance<AppConnectionPublish>()
                for (connection in appConnectionPublishes) {
                    if (connection.platform.id == "connessione_tiktok" && (connection.selection == PlatformPublish.Selection.SELECTED || connection.selection == PlatformPublish.Selection.SELECTING)) {
                        found = true
                        break
                    }
                }
                if (found) {
                    break // Exit the loop early if an app publish is found in an activity.
                }
            }
            return found
        }

        /**
         * Both on states add the blog and both off states remove it. The nested adapter is then
         * fully refreshed because the list size may have changed. That refresh goes to onChanged,
         * so the observer is not entered again.
         */
        internal fun handleFacebookBlog(selection: PlatformPublish.Selection, publishActivity: ActivitySocialPublish){
            val feedPublishes = publishActivity.publishPlatforms.filterIsInstance<FeedPublish>()
            val allActivityPlatformsIndex = publishActivity.publishPlatforms.size
            val feedPublishLastIndex = feedPublishes.size
            when(selection){
                PlatformPublish.Selection.SELECTED -> {
                    addFacebookBlog(publishActivity)
                }
                PlatformPublish.Selection.SELECTING -> {
                    addFacebookBlog(publishActivity)
                }
                PlatformPublish.Selection.UNSELECTING -> {
                    removeFacebookBlog(publishActivity.publishPlatforms)
                }
                PlatformPublish.Selection.UNSELECTED -> {
                    removeFacebookBlog( publishActivity.publishPlatforms)
                }
            }
            val publishPlatformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
            publishPlatformsRecycler.notifyDataSetChanged()
        }

        /**
         * Same flow as handleFacebookBlog, for the Instagram gallery entry.
         */
        internal fun handleInstagramGallery(selection: PlatformPublish.Selection, publishActivity: ActivitySocialPublish){
            when(selection){
                PlatformPublish.Selection.SELECTED -> {
                    addInstagramGallery(publishActivity)
                }
                PlatformPublish.Selection.SELECTING -> {
                    addInstagramGallery(publishActivity)
                }
                PlatformPublish.Selection.UNSELECTING -> {
                    removeInstagramGallery(publishActivity.publishPlatforms)
                }
                PlatformPublish.Selection.UNSELECTED -> {
                    removeInstagramGallery(publishActivity.publishPlatforms)
                }
            }
            val publishPlatformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
            publishPlatformsRecycler.notifyDataSetChanged()
        }

        /**
         * The blog is taken from feedPublishPlatforms, the pool of available feeds, and the method
         * returns false when it is not there. If it is already in publishPlatforms, nothing
         * changes. It starts UNSELECTED when another feed is already SELECTED, which keeps single
         * choice; a feed that is only SELECTING does not count. The feeds are then rebuilt so the
         * blog comes first, for example [connA, connFB, feedX] becomes [connA, connFB, blog,
         * feedX].
         */
        private fun addFacebookBlog(publishActivity: ActivitySocialPublish): Boolean {
            // Look for the facebook blog among the available feed platforms
            val facebookBlogFound = publishActivity.feedPublishPlatforms.firstOrNull{it.platform.id == "facebook_social_blog"}
            if(facebookBlogFound != null) {
                if (publishActivity.publishPlatforms.any { it.platform.id == "facebook_social_blog" }) return true
                val tempPlatformsList = publishActivity.publishPlatforms.filterIsInstance<FeedPublish>()
                val alreadySelected = tempPlatformsList.firstOrNull{it.selection == PlatformPublish.Selection.SELECTED}
                if(alreadySelected != null){
                    facebookBlogFound.selection = PlatformPublish.Selection.UNSELECTED
                } else {
                    facebookBlogFound.selection = PlatformPublish.Selection.SELECTED
                }
                publishActivity.publishPlatforms.removeAll { it is FeedPublish }
                publishActivity.publishPlatforms.add(facebookBlogFound)
                publishActivity.publishPlatforms.addAll(tempPlatformsList)
                return true
            }
            return false
        }

        /**
         * Removes the first entry with the blog id if there is one, and does nothing otherwise.
         */
        private fun removeFacebookBlog(publishPlatforms: MutableList<PlatformPublish>){
            val foundPlatform = publishPlatforms.firstOrNull{it.platform.id=="facebook_social_blog"}
            val foundPlatformIndex = publishPlatforms.indexOf(foundPlatform)
            if(foundPlatform != null){
                publishPlatforms.remove(foundPlatform)
            }
        }

        /**
         * Same rules as addFacebookBlog, except that the gallery is appended at the end instead of
         * heading the feeds. For example, [connIG, feedX] becomes [connIG, feedX, gallery].
         */
        private fun addInstagramGallery(publishActivity: ActivitySocialPublish): Boolean {
            // Look for the instagram gallery among the available feed platforms
            val instagramGalleryFound = publishActivity.feedPublishPlatforms.firstOrNull{it.platform.id == "instagram_social_gallery"}
            if(instagramGalleryFound != null) {
                if (publishActivity.publishPlatforms.any { it.platform.id == "instagram_social_gallery" }) return true
                val tempPlatformsList = publishActivity.publishPlatforms.filterIsInstance<FeedPublish>()
                val alreadySelected = tempPlatformsList.firstOrNull{it.selection == PlatformPublish.Selection.SELECTED}
                if(alreadySelected != null){
                    instagramGalleryFound.selection = PlatformPublish.Selection.UNSELECTED
                } else {
                    instagramGalleryFound.selection = PlatformPublish.Selection.SELECTED
                }
                publishActivity.publishPlatforms.add(instagramGalleryFound)
                return true
            }
            return false
        }

        /**
         * Removes the first entry with the gallery id if there is one, and does nothing otherwise.
         */
        private fun removeInstagramGallery(publishPlatforms: MutableList<PlatformPublish>){
            val foundPlatform = publishPlatforms.firstOrNull{it.platform.id=="instagram_social_gallery"}
            val foundPlatformIndex = publishPlatforms.indexOf(foundPlatform)
            if(foundPlatform != null){
                publishPlatforms.remove(foundPlatform)
            }
        }

        /**
         * Every other feed, matched by platform id, is set to UNSELECTED whatever its state and
         * notified at its index in the full list. Each notification also reaches the observer. The
         * given feed itself is left for the caller to turn on.
         */
        internal fun setSingleSelection(publishActivity: ActivitySocialPublish, feedPublish: FeedPublish){
            // Check if in the collection there is already a selected publish
            for((index, item) in publishActivity.publishPlatforms.withIndex()){
                if(item is FeedPublish){
                    // In that case, uncheck it
                    if(item.platform.id != feedPublish.platform.id) {
                        item.selection = PlatformPublish.Selection.UNSELECTED
                        val publishPlatformsRecycler = itemBinding.rvPlatforms.adapter as PlatformsPickAdapter
                        publishPlatformsRecycler.notifyItemChanged(index)
                    }
                }
            }
        }

    }

    /**
     * Interfaces
     */

    interface OnToggleListener {
        /**
         * Receives the absolute adapter position of the tapped row header.
         */
        fun onToggle(position: Int)
    }

    interface OnDataChangeListener {
        /**
         * Called on every item change in any row's nested list, before the Facebook and Instagram
         * handling.
         */
        fun onDateChanged()
    }

    /**
     * Each holder gets the adapter's listeners, and its click handlers are wired once in the
     * holder's init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityPlatformsPickViewHolder {
        val itemBinding = ViewHolderActivitySocialPublishBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ActivityPlatformsPickViewHolder(itemBinding, onToggleListener, onDataChangeListener)
    }

    /**
     * One row per activity in the shared list.
     */
    override fun getItemCount(): Int {
        return publishActivities.size
    }

    /**
     * Binding rebuilds the row's nested platform adapter each time.
     */
    override fun onBindViewHolder(holder: ActivityPlatformsPickViewHolder, position: Int) {
        holder.bindActivityPlatforms(publishActivities[position])
    }

    /**
     * Cancels any toast still showing before creating the new one, so only the latest message
     * stays on screen.
     */
    internal fun showToastMessage(context: Context, message: String) {
        if (toast != null) toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }


}
