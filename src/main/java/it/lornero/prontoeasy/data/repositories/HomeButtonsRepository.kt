package it.lornero.prontoeasy.data.repositories

//INIZIO PARTE EASY
const val EASY_OPENING_BUTTON = "apri_adesso"
/**
 * These const values are inlined where used, so changing one means recompiling every module that
 * reads it.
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
 * All button keys in this file are distinct; keep any new key distinct so buttons never share an
 * identifier.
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
