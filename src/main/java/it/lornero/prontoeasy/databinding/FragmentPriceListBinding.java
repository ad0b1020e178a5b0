/*
 * Wraps the fragment_price_list layout so its five required child views are reached through typed
 * final fields. Callers use one of the two inflate methods or pass an existing view tree to bind,
 * and both routes end in bind. bind looks up each child in a fixed order and builds the object
 * only when all of them exist. Otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

/**
 * The constructor is private, so instances come only from bind and every field is non-null once an
 * object exists.
 */
public final class FragmentPriceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addPriceList;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noPriceList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usage;

  private FragmentPriceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addPriceList, @NonNull ImageView navBack,
      @NonNull TextView noPriceList, @NonNull TextView title, @NonNull TextView usage) {
    this.rootView = rootView;
    this.addPriceList = addPriceList;
    this.navBack = navBack;
    this.noPriceList = noPriceList;
    this.title = title;
    this.usage = usage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.add_price_list;
      MaterialButton addPriceList = ViewBindings.findChildViewById(rootView, id);
      if (addPriceList == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_price_list;
      TextView noPriceList = ViewBindings.findChildViewById(rootView, id);
      if (noPriceList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentPriceListBinding((CoordinatorLayout) rootView, addPriceList, navBack,
          noPriceList, title, usage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if add_price_list is found but nav_back is not, the second break leaves id as
    // R.id.nav_back, and the message ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
