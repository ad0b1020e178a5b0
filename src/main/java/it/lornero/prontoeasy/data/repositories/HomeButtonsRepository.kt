/*
 * Builds the ordered list of HomeButton models for the home screen. The fixed keys in
 * defaultButtons come first, then one button for each UserModule whose key has an entry in
 * buttonsFactory, kept in the modules' own order. Each button comes from a private factory method
 * that reads strings and sdp dimensions through the application context and copies colours from
 * one of two lazily built ButtonTheme objects. The theme is picked again on every call from
 * AppCompatDelegate's default night mode, so a mode change appears the next time the list is
 * rebuilt. Module buttons then have their web icons overwritten from the module itself.
 */
package it.lornero.prontoeasy.data.repositories

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.ButtonData
import it.lornero.prontoeasy.data.model.ButtonTheme
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.data.model.activities_index.UserModule
import javax.inject.Inject
import javax.inject.Singleton

//INIZIO PARTE EASY
const val EASY_OPENING_BUTTON = "apri_adesso"
/**
 * These key strings repeat the literals used in buttonsFactory and in each factory's key field.
 * The map does not reference the constants, so changing a value here alone leaves lookup
 * unchanged; all three places must stay equal.
 */
const val EASY_CLOSING_BUTTON = "chiudi_adesso"
const val EMERGENCY_TELEPHONE_BUTTON = "telefono_emergenza"
const val TELEPHONE_MANAGEMENT_BUTTON = "gestione_telefono"
const val TIME_MANAGEMENT_BUTTON = "gestione_orari"
const val POST_ON_SOCIAL_BUTTON = "sincro_post_social"
const val CHAT_ASSISTANCE_BUTTON = "chat_assistance_item"
//FINE PARTE EASY
const val ACTIVITY_EDIT_BUTTON = "modifica_attivita"
/**
 * Keys outside the EASY block follow the same rule. The map also holds a TEST_BUTTON key that has
 * no constant here.
 */
const val ADD_NEW_BUTTON = "add_new_button"
const val RESERVATIONS_BUTTON = "reservations_item"
const val RESERVATIONS_TEAM_BUTTON = "reservations_team_button"
const val COLLABORATORS_BUTTON = "collaboratori"
const val WEBSITE_SERVICES_BUTTON = "website_services"
const val REVIEWS_MANAGE_BUTTON = "reviews_manage"
const val WEBSITE_SAFETY_BUTTON = "sicurezza_sito"
const val SETTINGS_BUTTON = "settings_item"
const val THEME_BUTTON = "dark_mode_item"
const val NOTIFICATIONS_BUTTON = "notification_items"

/**
 * One instance per application component, so the two lazy themes below are resolved once and
 * shared by every list built afterwards. Only the application context is held, never an activity.
 */
@Singleton
class HomeButtonsRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Dispatch table from a module key to the bound factory method that builds its button. Lookup
     * is exact and case-sensitive. A key with no entry yields null, and both builders drop it
     * through mapNotNull instead of failing. Each factory writes the same literal into
     * HomeButton.key, so a button's key equals the key that selected it. Example: a module keyed
     * "collaboratori" resolves to createCollaboratorsButton, while "Collaboratori" matches nothing
     * and is skipped.
     */
    private val buttonsFactory: Map<String, (ButtonData) -> HomeButton> = mapOf(
        "gestione_orari" to this::createTimeManagementButton,
        "dark_mode_item" to this::createThemeButton,
        "apri_adesso" to this::createEasyOpeningButton,
        "chiudi_adesso" to this::createEasyClosingButton,
        "gestione_telefono" to this::createTelephonesManagementButton,
        "telefono_emergenza" to this::createEmergencyTelephoneButton,
        "sincro_post_social" to this::createPostOnSocialButton,
        "notification_items" to this::createNotificationsButton,
        "modifica_attivita" to this::createActivityEditButton,
        "settings_item" to this::createSettingsButton,
        "chat_assistance_item" to this::createChatAssistanceButton,
        "sicurezza_sito" to this::createWebsiteSafetyButton,
        "reservations_item" to this::createReservationsButton,
        "reservations_team_button" to this::createReservationsTeamButton,
        "collaboratori" to this::createCollaboratorsButton,
        "reviews_manage" to this::createReviewsManageButton,
        "website_services" to this::createWebsiteButton,
        "TEST_BUTTON" to this::createTestButton,
        "add_new_button" to this::createAddNewButton,
    )

    /**
     * These keys are always built before any module buttons, in this order, with no UserModule
     * attached. They are not removed from the module list, so a module that also carries
     * "settings_item" adds a second settings button after the defaults.
     */
    private val defaultButtons: List<String> = listOf(
        "dark_mode_item",
        "settings_item"
    )

    /**
     * Returns the defaults followed by the module buttons. The list is only appended to, with no
     * sorting or de-duplication. Worked example: modules keyed reviews_manage, unknown_key and
     * gestione_orari give four buttons in the order theme, settings, reviews, time management,
     * because unknown_key has no factory. An empty module list still yields the two default
     * buttons.
     */
    fun createHomeButtons(userModules: List<UserModule> ): List<HomeButton> {
        val homeButtons = mutableListOf<HomeButton>()

        // Only MODE_NIGHT_YES selects the dark theme. Follow-system, auto-battery, unspecified and
        // MODE_NIGHT_NO all fall back to the day theme, even when the device itself is dark.
        // createDefaultButtons and createNewButton repeat this test, so any change to the rule has
        // to be made in all three places.
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        // The same ButtonTheme instance goes to every module button built in this call, so all of
        // them share one palette.
        val buttonTheme = if (currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) darkModeTheme else dayModeTheme

        // Restore default buttons
        homeButtons.addAll(createDefaultButtons(defaultButtons))

        // Restore custom buttons (non-default buttons)
        homeButtons.addAll(userModules.mapNotNull { userModule ->
            buttonsFactory[userModule.key]?.invoke(ButtonData(userModule, buttonTheme))?.apply {
                // This runs only when a factory matched. The module's web icons replace the
                // webIconDayMode drawable the factory chose and fill the night icon, which no
                // factory sets. Default buttons skip this step and keep the factory's own web
                // icon.
                webIconDayMode = userModule.webIconDayMode
                webIconNightMode = userModule.webIconNightMode
            }
        })

        // The mutable list built above is handed back through the read-only List type.
        return homeButtons
    }

    /**
     * Builds each named key through buttonsFactory with a null module, so nothing is taken from
     * user data. Names without a factory are dropped silently.
     */
    private fun createDefaultButtons(defaultButtons: List<String>) : List<HomeButton> {
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        // Repeats the night-mode test from createHomeButtons: MODE_NIGHT_YES gives darkModeTheme,
        // any other mode gives dayModeTheme.
        val buttonTheme = if (currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) darkModeTheme else dayModeTheme
        val homeButtons = defaultButtons.mapNotNull { buttonName ->
            buttonsFactory[buttonName]?.invoke(ButtonData(null,buttonTheme))
        }.toList()
        return homeButtons
    }

    /**
     * Always returns the reviews-management button. It is built directly rather than through
     * buttonsFactory and has no module, so its web icons stay the factory's own. It follows the
     * same night-mode rule as createHomeButtons, and the add_new_button factory is not involved.
     */
    fun createNewButton() : HomeButton {
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        val buttonTheme = if (currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) darkModeTheme else dayModeTheme
        // ButtonData carries no module here, so only the theme shapes the result.
        val button = createReviewsManageButton(ButtonData(null,buttonTheme))
        return button
    }

    /**
     * Time-management button: ic_clock in both modes, 25sdp square, tinted with the theme icon
     * colour. Every factory has this shape. Each call resolves the sdp dimensions to whole pixels
     * through getDimensionPixelSize, which rounds and keeps any non-zero size at least one pixel.
     * The values named ligatureHeight and expectedDefaultButtonHeight feed textSize and
     * textHeightExpected. Elevation is the 4sdp pixel size as a Float in every factory, and the
     * key literal must match its buttonsFactory entry.
     */
    private fun createTimeManagementButton(buttonData: ButtonData): HomeButton {

        // String and dimension lookups go through the resources of the injected application
        // context, not through any activity.
        val text = context.resources.getString(R.string.hours_holidays)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        // Every colour field comes straight from buttonData.buttonTheme, so swapping the theme
        // object is the only thing that changes this button between day and night.
        return HomeButton(
            key = "gestione_orari",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_clock,
            defaultIconNightMode = R.drawable.ic_clock,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_thumbnail_clock,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Time Management Button Clicked!") }
        )
    }

    /**
     * Easy-opening button: a wide 42 by 15sdp ic_open, with iconTint null so the drawable keeps
     * its own colours. thumbnailBackground is the fixed R.color.green_40b4 instead of the theme
     * value, so it looks the same in day and night mode. The other colours still come from the
     * theme.
     */
    private fun createEasyOpeningButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.will_open_now)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "apri_adesso",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_open,
            defaultIconNightMode = R.drawable.ic_open,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp),

            webIconDayMode = R.drawable.ic_a,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = R.color.green_40b4,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Easy Opening Button Clicked!") }
        )
    }

    /**
     * Mirrors the opening button with the same text metrics and padding (10sdp text, 15sdp
     * expected height, 14sdp above and 4sdp below). Only the text, the ic_close and ic_c
     * drawables, a 41sdp width and the fixed R.color.red_ff3b thumbnail differ.
     */
    private fun createEasyClosingButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.will_close_now)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "chiudi_adesso",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_close,
            defaultIconNightMode = R.drawable.ic_close,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._41sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp),

            webIconDayMode = R.drawable.ic_c,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = R.color.red_ff3b,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Easy Closing Button Clicked!") }
        )
    }

    /**
     * Telephone-management button: a 25 by 26sdp ic_phone_ii with theme icon tint, 11sdp text and
     * a 12sdp expected text height, padded 11sdp above and 10sdp below.
     */
    private fun createTelephonesManagementButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.phone)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "gestione_telefono",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_phone_ii,
            defaultIconNightMode = R.drawable.ic_phone_ii,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp),

            webIconDayMode = R.drawable.ic_thumbnail_phone,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Telephones Management Button Clicked!") }
        )
    }

    /**
     * Emergency-telephone button: a 28sdp square ic_emergency drawn untinted because iconTint is
     * null, with small 6sdp text, a 7sdp expected height and padding of 6sdp above and 4sdp below.
     */
    private fun createEmergencyTelephoneButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.emergency_telephone)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "telefono_emergenza",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_emergency,
            defaultIconNightMode = R.drawable.ic_emergency,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp),

            webIconDayMode = R.drawable.ic_thumbnail_emergency,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Emergency Telephone Button Clicked!") }
        )
    }

    /**
     * Social-post button: a 30 by 29sdp ic_sync_social, untinted, with the same drawable as its
     * web icon. Its 3sdp text size is the smallest of any factory here.
     */
    private fun createPostOnSocialButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.post_on_social_media)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "sincro_post_social",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_sync_social,
            defaultIconNightMode = R.drawable.ic_sync_social,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._29sdp),

            webIconDayMode = R.drawable.ic_sync_social,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Post on Social Button Clicked!") }
        )
    }

    /**
     * Notifications button: a 23 by 25sdp ic_bell_ii with theme icon tint. It is one of the
     * factories that set noAccountOwnershipButton to true, and it passes a webReviewsSize of 5sdp
     * and a webReviewsHeight of 11sdp. Factories that omit these arguments leave HomeButton's own
     * defaults in place.
     */
    private fun createNotificationsButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.notifications)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "notification_items",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_bell_ii,
            defaultIconNightMode = R.drawable.ic_bell_ii,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._23sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_thumbnail_bell,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            noAccountOwnershipButton = true,
            webReviewsSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp),
            webReviewsHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Notifications Button Clicked!") }
        )
    }

    /**
     * Activity-edit button: a 28sdp square ic_activity_edit with theme icon tint and a separate
     * thumbnail drawable as its web icon. Text is 5sdp with a 12sdp expected height, padded 11sdp
     * above and 4sdp below.
     */
    private fun createActivityEditButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.edit_activity)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "modifica_attivita",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_activity_edit,
            defaultIconNightMode = R.drawable.ic_activity_edit,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp),

            webIconDayMode = R.drawable.ic_thumbnail_activity_edit,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Activity Edit Button Clicked!") }
        )
    }

    /**
     * Settings button, one of the two defaults, so createHomeButtons always builds it with a null
     * module. Even so it passes isDefaultButton false, since only the theme button marks itself as
     * default. It is a 25sdp square ic_cog with theme icon tint and 11sdp text, padded 3sdp above
     * and 10sdp below.
     */
    private fun createSettingsButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.settings)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "settings_item",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_cog,
            defaultIconNightMode = R.drawable.ic_cog,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_thumbnail_gear,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Settings Button Clicked!") }
        )
    }

    /**
     * Chat-support button: a 25sdp square using ic_exclamation_triangle_night for both day and
     * night. iconTint is null, so that drawable's own colours show in either theme.
     */
    private fun createChatAssistanceButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.chat_support)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "chat_assistance_item",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_exclamation_triangle_night,
            defaultIconNightMode = R.drawable.ic_exclamation_triangle_night,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_thumbnail_exclamation_triangle,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Chat Assistance Button Clicked!") }
        )
    }

    /**
     * Website-safety button: a 23 by 25sdp ic_lock_shield, untinted, with 6sdp text, a 10sdp
     * expected height and padding of 10sdp above and 4sdp below.
     */
    private fun createWebsiteSafetyButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.website_safety)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "sicurezza_sito",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_lock_shield,
            defaultIconNightMode = R.drawable.ic_lock_shield,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._23sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_thumbnail_lock_shield,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Website Safety Button Clicked!") }
        )
    }

    /**
     * Reservations button: a 22 by 25sdp ic_calendar_days with theme icon tint, reused as its web
     * icon. Text is 11sdp with a 4sdp expected height, 4sdp top padding and 9sdp bottom padding.
     */
    private fun createReservationsButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.reservations)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)

        return HomeButton(
            key = "reservations_item",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_calendar_days,
            defaultIconNightMode = R.drawable.ic_calendar_days,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._22sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_calendar_days,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Reservations Button Clicked!") }
        )
    }

    /**
     * Reservations-team button: a 24 by 26sdp ic_reservations_team with theme icon tint, reused as
     * its web icon. It uses 5sdp text and 4sdp for the expected height and both paddings.
     */
    private fun createReservationsTeamButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.reservations_teams)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

        return HomeButton(
            key = "reservations_team_button",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_reservations_team,
            defaultIconNightMode = R.drawable.ic_reservations_team,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._24sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp),

            webIconDayMode = R.drawable.ic_reservations_team,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" ReservationsTeam Button Clicked!") }
        )
    }

    /**
     * Collaborators button: 31 by 25sdp with theme icon tint and the same text metrics as the
     * settings button (11sdp size, 3sdp expected height, 3sdp above and 10sdp below).
     */
    private fun createCollaboratorsButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.collaborators)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "collaboratori",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_user_friends_31w_25h,
            defaultIconNightMode = R.drawable.ic_user_friends_31w_25h,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._31sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_user_friends_31w_25h,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Collaborators Button Clicked!") }
        )
    }

    /**
     * Reviews-management button, also returned by createNewButton: a 39 by 29sdp ic_reviews,
     * untinted. Like the notifications button it sets noAccountOwnershipButton to true, here with
     * 10sdp for both webReviewsSize and webReviewsHeight.
     */
    private fun createReviewsManageButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.reviews)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "reviews_manage",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_reviews,
            defaultIconNightMode = R.drawable.ic_reviews,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._39sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._29sdp),

            webIconDayMode = R.drawable.ic_reviews,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            noAccountOwnershipButton = true,
            webReviewsSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            webReviewsHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Reviews Manage Button Clicked!") }
        )
    }

    /**
     * Website button: the only factory whose day and night default icons differ, ic_social_stream
     * by day and ic_social_stream_ii by night. At 50 by 28sdp it is also the widest. iconTint is
     * null, so the drawables keep their own colours.
     */
    private fun createWebsiteButton(buttonData: ButtonData): HomeButton {

        val text = context.resources.getString(R.string.website)
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)

        return HomeButton(
            key = "website_services",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_social_stream,
            defaultIconNightMode = R.drawable.ic_social_stream_ii,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp),

            webIconDayMode = R.drawable.ic_social_stream,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Website Button Clicked!") }
        )
    }

    /**
     * Dark-mode toggle button, the first default. Unlike the other factories it supplies only a
     * web icon, with no default icon or default size. themeButtonStatus comes from the theme: 0
     * from the day palette and 1 from the night palette.
     */
    private fun createThemeButton(buttonData: ButtonData): HomeButton {

        // The width, the height and both default icon ids are all 0 for this button.
        val defaultButtonWidth = 0
        val descriptionVisibility = false
        val elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
        val drawable = R.drawable.ic_circle_half_stroke_14

        // Colors and styles
        val backgroundTint = buttonData.buttonTheme.backgroundTint
        val iconTint = buttonData.buttonTheme.iconTint
        val viewSwitchTint = buttonData.buttonTheme.viewSwitchTint
        val switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint
        val textColor = buttonData.buttonTheme.textColor
        val thumbnailBackground = buttonData.buttonTheme.thumbnailBackground

        // Text metrics follow the other factories' pattern: 6sdp text, an 18sdp expected height,
        // and padding of 12sdp above and 4sdp below.
        val text = context.resources.getString(R.string.dark_mode)
        val textSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)
        val disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint
        // Only this factory passes isImageThumbnail, here false; the others leave HomeButton's
        // default.
        val isImageThumbnail = false
        // The only factory that passes true here, although settings is built from the same default
        // list.
        val isDefaultButton = true
        val themeButtonStatus = buttonData.buttonTheme.themeButtonStatus
        // An empty lambda, so a tap does nothing through this field, unlike the other factories
        // whose actions print a message.
        val action: () -> Unit = {}

        return HomeButton(
            key = "dark_mode_item",
            enabled = true,
            elevation = elevation,

            defaultIconDayMode = 0,
            defaultIconNightMode = 0,
            defaultButtonWidth = defaultButtonWidth,
            defaultButtonHeight = 0,

            webIconDayMode = drawable,

            backgroundTint = backgroundTint,
            iconTint = iconTint,
            viewSwitchTint = viewSwitchTint,
            switchBackgroundTint = switchBackgroundTint,
            textColor = textColor,
            thumbnailBackground = thumbnailBackground,
            text = text,
            textSize = textSize,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility = descriptionVisibility,
            disabledViewBackgroundTint = disabledViewBackgroundTint,

            isImageThumbnail = isImageThumbnail,

            isDefaultButton = isDefaultButton,

            themeButtonStatus = themeButtonStatus,

            action = action
        )
    }


    /**
     * Day palette, built on first access and then kept for the singleton's lifetime. Tints are
     * wrapped as single-colour ColorStateLists and textColor is a resolved colour int, but
     * thumbnailBackground stays a colour resource id that the consumer must resolve itself.
     * themeButtonStatus is 0 here and 1 in the dark palette.
     */
    private val dayModeTheme: ButtonTheme by lazy {
        // Each ContextCompat.getColor call resolves a colour resource to an int through the
        // application context.
        ButtonTheme(
            backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)),
            iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_8c)),
            viewSwitchTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_80)),
            switchBackgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)),
            textColor = ContextCompat.getColor(context, R.color.black_21),
            thumbnailBackground = R.color.white,
            disabledViewBackgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_50)),
            themeButtonStatus = 0
        )
    }

    /**
     * Night palette with the same shape as the day one. It is chosen only when the default night
     * mode is MODE_NIGHT_YES.
     */
    private val darkModeTheme: ButtonTheme by lazy {
        ButtonTheme(
            backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_40)),
            iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)),
            viewSwitchTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_f6)),
            switchBackgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_21)),
            textColor = ContextCompat.getColor(context, R.color.white),
            thumbnailBackground = R.color.grey_40,
            disabledViewBackgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_40_80)),
            themeButtonStatus = 1
        )
    }

    /**
     * Reachable only through the TEST_BUTTON key, which has no constant. It is the only factory
     * that builds its button with enabled false. It reuses the reviews button's icon, size, text
     * metrics and webReviews values.
     */
    private fun createTestButton(buttonData: ButtonData): HomeButton {
        return HomeButton(
            key = "TEST_BUTTON",
            enabled = false,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_reviews,
            defaultIconNightMode = R.drawable.ic_reviews,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._39sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._29sdp),

            webIconDayMode = R.drawable.ic_reviews,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = null,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = "",
            textSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            textHeightExpected = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),

            paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
            paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            noAccountOwnershipButton = true,
            webReviewsSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            webReviewsHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            isDefaultButton = false,

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Test Button Clicked!") }
        )
    }


    /**
     * Add button: a 25sdp square ic_striped_add with theme icon tint. Its label is the literal
     * "ADD" rather than a string resource, so it is not localized with the rest. It passes 10sdp
     * for webReviewsSize and webReviewsHeight but, unlike the reviews and notifications buttons,
     * leaves noAccountOwnershipButton at its default.
     */
    private fun createAddNewButton(buttonData: ButtonData): HomeButton {

        val text = "ADD"
        val ligatureHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        val expectedDefaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp)
        val paddingTop = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
        val paddingDown = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        return HomeButton(
            key = "add_new_button",
            enabled = true,
            elevation = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat(),

            defaultIconDayMode = R.drawable.ic_striped_add,
            defaultIconNightMode = R.drawable.ic_striped_add,
            defaultButtonWidth = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),
            defaultButtonHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp),

            webIconDayMode = R.drawable.ic_striped_add,

            backgroundTint = buttonData.buttonTheme.backgroundTint,
            iconTint = buttonData.buttonTheme.iconTint,
            viewSwitchTint = buttonData.buttonTheme.viewSwitchTint,
            switchBackgroundTint = buttonData.buttonTheme.switchBackgroundTint,
            textColor = buttonData.buttonTheme.textColor,
            thumbnailBackground = buttonData.buttonTheme.thumbnailBackground,
            text = text,
            textSize = ligatureHeight,
            textHeightExpected = expectedDefaultButtonHeight,

            paddingTop = paddingTop,
            paddingDown = paddingDown,
            descriptionVisibility =false,
            disabledViewBackgroundTint = buttonData.buttonTheme.disabledViewBackgroundTint,

            isDefaultButton = false,
            webReviewsSize = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),
            webReviewsHeight = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp),

            themeButtonStatus = buttonData.buttonTheme.themeButtonStatus,

            action = { println(" Add New Button Clicked!") }
        )
    }


}
