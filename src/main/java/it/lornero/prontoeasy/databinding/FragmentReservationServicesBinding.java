/*
 * Wraps the reservation-services layout in an object holding typed references to its
 * CoordinatorLayout root and eight named views. A caller either calls inflate, which builds the
 * view tree and passes it to bind, or calls bind on a tree it already has. bind resolves each id
 * in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * Every field is final, so a returned object keeps the same view instances for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentReservationServicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addService;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewAddService;

  /**
   * Private, so instances come only from bind, and bind has already checked that none of these
   * arguments is null.
   */
  private FragmentReservationServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addService, @NonNull AppBarLayout appbarLayout,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull ImageView icAdd,
      @NonNull ImageView navBack, @NonNull RecyclerView rvServices, @NonNull TextView title,
      @NonNull View viewAddService) {
    this.rootView = rootView;
    this.addService = addService;
    this.appbarLayout = appbarLayout;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.icAdd = icAdd;
    this.navBack = navBack;
    this.rvServices = rvServices;
    this.title = title;
    this.viewAddService = viewAddService;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_reservation_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationServicesBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break out of the labeled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.add_service;
      // The first null breaks out at once. If add_service is present but appbar_layout is not, id
      // stays R.id.appbar_layout and the remaining six ids are never checked.
      TextView addService = ViewBindings.findChildViewById(rootView, id);
      if (addService == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_add_service;
      View viewAddService = ViewBindings.findChildViewById(rootView, id);
      if (viewAddService == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentReservationServicesBinding((CoordinatorLayout) rootView, addService,
          appbarLayout, bottomNavigationBarPlaceholder, icAdd, navBack, rvServices, title,
          viewAddService);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
