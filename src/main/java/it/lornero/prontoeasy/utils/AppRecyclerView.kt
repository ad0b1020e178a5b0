package it.lornero.prontoeasy.utils

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView, as layouts name it (see DialogPickVideoThumbnailBinding).
 */
class AppRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet)
