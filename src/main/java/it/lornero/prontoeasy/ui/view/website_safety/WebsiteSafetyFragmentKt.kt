package it.lornero.prontoeasy.ui.view.website_safety
