package it.lornero.prontoeasy.ui.view.app_chat.fragments
