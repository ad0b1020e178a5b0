package it.lornero.prontoeasy.ui.view.app_chat.fragments

/**
 * Argument keys for the chat room fragment's bundle.
 */
private const val ARG_PARAM2: String = "param2"

private const val ARG_PARAM1: String = "param1"
