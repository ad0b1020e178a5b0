/*
 * Builds a lazy producer returning the given extras if non-null, otherwise the hosting activity's
 * default creation extras.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
fun ActivityViewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?,
    fragment: Fragment
): () -> CreationExtras = { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras }
