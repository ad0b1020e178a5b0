/*
 * Keeps the state of a three-item bottom navigation bar in one process-wide object and paints each
 * item's icon, tint, text colour and typeface from that state. createBottomNavigationBarItems
 * fills the shared item list and wires the tap handlers. initialize and changeTheme repaint every
 * item through drawIcons. A back stack listener maps the tag of the fragment in the main container
 * to a selection change. selectItem and deselectItem keep selectedItemPosition and each item's
 * status in step, so through these paths at most one item is marked selected.
 */
package it.lornero.prontoeasy.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.BottomNavigationBarItem
import it.lornero.prontoeasy.databinding.BottomNavigationBarBinding

/**
 * Singleton object that manages the bottom navigation bar items and their states.
 * Handles item selection and appearance based on theme.
 */
object BottomNavigationBarItems {
    // List to store all navigation items configuration
    val bottomNavigationBarItems: MutableList<BottomNavigationBarItem> = mutableListOf()

    // Currently selected item position
    private var selectedItemPosition: Int? = null

    // Fragment manager passed at initialization
    private lateinit var fragmentsManager: FragmentManager

    // Tags of the fragments known to the bottom navigation bar
    val fragments = mutableListOf(
        "activity_categories_fragment", "activity_edit_fragment", "add_easy_closing_fragment",
        "add_easy_opening_fragment", "add_extraordinary_hours_fragment", "login_fragment",
        "business_location_fragment", "day_management_fragment", "easy_closing_fragment",
        "edit_easy_closing_fragment", "easy_opening_fragment", "edit_easy_opening_fragment",
        "extraordinary_hours_fragment", "facebook_connection_fragment", "google_connection_fragment",
        "instagram_connection_fragment", "holidays_fragment", "holidays_with_special_hours_fragment",
        "home_fragment", "home_management_fragment", "activity_connections_fragment",
        "manage_holidays_fragment", "mange_vacations_fragment", "new_features_fragment",
        "profile_fragment", "settings_fragment", "telephone_management_fragment", "time_management_fragment",
        "website_safety_fragment", "collaborators_fragment", "invite_collaborator_via_email_fragment",
        "add_new_collaborators_fragment", "chat_fragment", "chat_room_fragment", "images_preview_fragment",
        "send_files_with_caption_fragment", "reservations_list_fragment", "reservation_fragment",
        "new_reservation_fragment", "reservation_settings_fragment", "reservation_services_fragment",
        "reservations_team_fragment", "new_reservation_team_fragment", "connections_process_fragment",
        "post_on_social_media_fragment", "upload_files_on_social_media_fragment", "pick_platforms_fragment",
        "platform_options_fragment", "post_summary_fragment", "post_preview_fragment", "publish_fragment",
        "publish_result_fragment", "reviews_manage_fragment", "reviews_details_fragment",
        "website_services_fragment", "price_list_fragment", "new_price_list_fragment", "picture_capture_fragment",
    )

    /**
     * Initializes the bottom navigation bar and sets up back stack listener
     * @param context Application context for resolving resources
     * @param fragmentManager Fragment manager whose back stack is observed
     */
    fun initialize(context: Context, fragmentManager: FragmentManager) {
        // Repaints whatever items the shared list holds right now. If
        // createBottomNavigationBarItems has not run yet, the list is empty and nothing is drawn,
        // so titles and colours only appear once the items exist and this or changeTheme runs
        // afterwards.
        drawIcons(context)
        fragmentsManager = fragmentManager
        // Appends on every call, and the tag is already in the initial list, so after one call it
        // appears twice.
        fragments.add("home_fragment")

        // Each call registers another listener on the manager, so calling initialize twice with
        // the same manager runs this selection logic twice per back stack change.
        fragmentManager.addOnBackStackChangedListener {
            // The tag comes from the fragment now shown in the main container. With no fragment,
            // the ?. call yields null and toString gives "null", which matches no branch; any
            // unlisted tag also leaves the bar unchanged. Home selects index 0, the four
            // chat-related tags select index 1, and every other listed tag clears the selection.
            // No tag selects index 2, which only a tap on view3 selects.
            when (fragmentManager.findFragmentById(R.id.fragment_container_view)?.tag.toString()) {
                "home_fragment" -> selectItem(context, 0)
                "chat_fragment", "chat_room_fragment", "images_preview_fragment",
                "send_files_with_caption_fragment" -> selectItem(context, 1)
                "activity_categories_fragment", "activity_edit_fragment", "add_easy_closing_fragment",
                "add_easy_opening_fragment", "add_extraordinary_hours_fragment", "login_fragment",
                "business_location_fragment", "day_management_fragment", "easy_closing_fragment",
                "edit_easy_closing_fragment", "easy_opening_fragment", "edit_easy_opening_fragment",
                "extraordinary_hours_fragment", "facebook_connection_fragment", "google_connection_fragment",
                "instagram_connection_fragment", "holidays_fragment", "holidays_with_special_hours_fragment",
                "home_management_fragment", "activity_connections_fragment",
                "manage_holidays_fragment", "mange_vacations_fragment", "new_features_fragment",
                "profile_fragment", "settings_fragment", "telephone_management_fragment", "time_management_fragment",
                "website_safety_fragment", "collaborators_fragment", "invite_collaborator_via_email_fragment",
                "add_new_collaborators_fragment", "reservations_list_fragment", "reservation_fragment",
                "new_reservation_fragment", "reservation_settings_fragment", "reservation_services_fragment",
                "reservations_team_fragment", "new_reservation_team_fragment", "connections_process_fragment",
                "post_on_social_media_fragment", "upload_files_on_social_media_fragment", "pick_platforms_fragment",
                "platform_options_fragment", "post_summary_fragment", "post_preview_fragment", "publish_fragment",
                "publish_result_fragment", "reviews_manage_fragment", "reviews_details_fragment",
                "website_services_fragment", "price_list_fragment", "new_price_list_fragment",
                "picture_capture_fragment" -> deselectItem(context, selectedItemPosition)
            }
        }
    }

    /**
     * Creates and initializes bottom navigation items with proper styling and behavior
     * @param context Application context
     * @param bottomNavigationBarBinding Binding containing the UI elements
     */
    fun createBottomNavigationBarItems(context: Context, bottomNavigationBarBinding: BottomNavigationBarBinding) {
        // Clearing first lets the bar be rebuilt, for example with a new binding, without the list
        // growing past three items, which the fixed indices 0 to 2 below rely on.
        bottomNavigationBarItems.clear()
        // Home starts with status 1, matching selectedItemPosition = 0 below, so it is the only
        // item marked selected before any tap or back stack change.
        bottomNavigationBarItems.add(
            BottomNavigationBarItem(
                bottomNavigationBarBinding.icon0,
                bottomNavigationBarBinding.text0,
                R.drawable.ic_home_selected,
                R.drawable.ic_home,
                context.resources.getString(R.string.home),
                null, null,
                1,
                R.color.grey_40,
                R.color.grey_8c,
                R.color.white,
                R.color.black_21,
                R.color.white, {}
            )
        )

        // Support starts unselected and uses the filled chat icon as its selected look.
        bottomNavigationBarItems.add(
            BottomNavigationBarItem(
                bottomNavigationBarBinding.icon1,
                bottomNavigationBarBinding.text1,
                R.drawable.ic_chat,
                R.drawable.ic_chat_outlined,
                context.resources.getString(R.string.support),
                null, null,
                0,
                R.color.grey_40,
                R.color.grey_8c,
                R.color.white,
                R.color.black_21,
                R.color.white, {}
            )
        )

        // Activities sits at list index 2 but is bound to the icon3 and text3 views, so list
        // indices and binding suffixes differ from here on.
        bottomNavigationBarItems.add(
            BottomNavigationBarItem(
                bottomNavigationBarBinding.icon3,
                bottomNavigationBarBinding.text3,
                R.drawable.ic_rotate_selected,
                R.drawable.ic_rotate_unselected,
                context.resources.getString(R.string.activities),
                null, null,
                0,
                R.color.grey_40,
                R.color.grey_8c,
                R.color.white,
                R.color.black_21,
                R.color.white, {}
            )
        )

        // Records the starting selection so the first tap or back stack change resets home before
        // marking another item.
        selectedItemPosition = 0
        // Each tap runs the item's navigation action first and then updates the look; every item
        // above was built with an empty lambda as its last argument.
        bottomNavigationBarBinding.view0.setOnClickListener {
            bottomNavigationBarItems[0].navTo()
            selectItem(context, 0)
        }
        bottomNavigationBarBinding.view1.setOnClickListener {
            bottomNavigationBarItems[1].navTo()
            selectItem(context, 1)
        }
        // view3 maps to list index 2, matching the activities item built with icon3 and text3.
        bottomNavigationBarBinding.view3.setOnClickListener {
            bottomNavigationBarItems[2].navTo()
            selectItem(context, 2)
        }
    }

    /**
     * Updates icons appearance when theme changes
     * @param context Application context
     */
    fun changeTheme(context: Context) {
        // Repaints from the stored status only, so after a theme switch the same item stays
        // highlighted.
        drawIcons(context)
    }

    /**
     * Selects a navigation item at given position
     * @param context Application context
     * @param position Position of item to select
     */
    fun selectItem(context: Context, position: Int) {
        // Clears the old item first so two items never stay highlighted. When position equals the
        // current one, the item is deselected and then selected again, ending in the same state.
        // An index outside 0 to 2 throws at the list access below, after the old item has already
        // been cleared.
        deselectItem(context, selectedItemPosition)
        // Dark only when the app-wide default is MODE_NIGHT_YES; a follow-system or unspecified
        // mode counts as light here even if the system is dark.
        val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        bottomNavigationBarItems[position].status = 1
        bottomNavigationBarItems[position].iconView.setImageResource(bottomNavigationBarItems[position].iconSelected)
        // In dark mode one tint serves both states, so only the drawable and typeface show the
        // selection; in light mode the selected tint differs from the unselected one.
        bottomNavigationBarItems[position].iconView.setColorFilter(
            ContextCompat.getColor(context, if (isDarkMode) bottomNavigationBarItems[position].darkIconTint else bottomNavigationBarItems[position].lightIconTintSelected)
        )
        bottomNavigationBarItems[position].textView.typeface = bottomNavigationBarItems[position].typefaceSelected
        // Stored last so the next selectItem or back stack deselect knows which item to reset.
        selectedItemPosition = position
    }

    /**
     * Deselects a navigation item at given position
     * @param context Application context
     * @param position Position of item to deselect
     */
    private fun deselectItem(context: Context, position: Int?) {
        // A null position means nothing is selected, for example after the back stack listener
        // already cleared it, so the call does nothing.
        if (position != null) {
            val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            bottomNavigationBarItems[position].status = 0
            bottomNavigationBarItems[position].iconView.setImageResource(bottomNavigationBarItems[position].iconUnselected)
            bottomNavigationBarItems[position].iconView.setColorFilter(
                ContextCompat.getColor(context, if (isDarkMode) bottomNavigationBarItems[position].darkIconTint else bottomNavigationBarItems[position].lightIconTintUnselected)
            )
            bottomNavigationBarItems[position].textView.typeface = bottomNavigationBarItems[position].typefaceUnselected
            // Leaves no item recorded, so the deselect call at the start of the next selectItem
            // does nothing.
            selectedItemPosition = null
        }
    }

    /**
     * Updates icons appearance based on current theme and selection status
     * @param context Application context
     */
    private fun drawIcons(context: Context) {
        // Same theme rule as selectItem: only MODE_NIGHT_YES as the default mode counts as dark.
        val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        // Iterates whatever the list holds, so an empty list leaves every view as it was.
        bottomNavigationBarItems.forEach { item ->
            item.textView.text = item.title
            // Text colour depends only on the theme; selectItem and deselectItem never set it, so
            // it is refreshed only here.
            item.textView.setTextColor(
                ContextCompat.getColor(context, if (isDarkMode) item.darkTextColor else item.lightTextColor)
            )

            // Only status 1 counts as selected; any other value gets the unselected look, matching
            // the 0 that deselectItem writes.
            if (item.status == 1) {
                item.iconView.setImageResource(item.iconSelected)
                item.iconView.setColorFilter(
                    ContextCompat.getColor(context, if (isDarkMode) item.darkIconTint else item.lightIconTintSelected)
                )
                item.textView.typeface = item.typefaceSelected
            } else {
                item.iconView.setImageResource(item.iconUnselected)
                item.iconView.setColorFilter(
                    ContextCompat.getColor(context, if (isDarkMode) item.darkIconTint else item.lightIconTintUnselected)
                )
                item.textView.typeface = item.typefaceUnselected
            }
        }
    }
}
