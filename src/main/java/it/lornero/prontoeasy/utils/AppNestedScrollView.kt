package it.lornero.prontoeasy.utils

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

/**
 * The app's NestedScrollView, as layouts name it (see DialogPickVideoThumbnailBinding).
 */
class AppNestedScrollView(context: Context, attributeSet: AttributeSet) : NestedScrollView(context, attributeSet)
