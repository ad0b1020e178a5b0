/*
 * Binds the views of the fragment_manage_vacations layout to typed final fields, so callers can
 * reach them without repeated id lookups. A caller gets an instance from an inflate overload,
 * which inflates the layout and hands its root to bind, or calls bind directly on a view that is
 * already inflated. bind resolves each required child by id, then either returns a binding with
 * every field set or throws. Because the constructor is private and only bind calls it, a returned
 * binding never holds a null view. The root must be a CoordinatorLayout, reachable both through
 * getRoot and through the coordinatorLayout field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentManageVacationsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same object in coordinatorLayout, so the two
   * references always match.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addNewVacation;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView backgroundVacations;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView icAddVacation;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noVacations;

  @NonNull
  public final RecyclerView rvVacations;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView vacations;

  @NonNull
  public final View viewAddVacation;

  /**
   * Reachable only from bind, which has already rejected any null view before this runs.
   */
  private FragmentManageVacationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addNewVacation, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView backgroundVacations, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView icAddVacation,
      @NonNull ImageView navBack, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noVacations, @NonNull RecyclerView rvVacations, @NonNull TextView title,
      @NonNull View toolbarDivider, @NonNull TextView vacations, @NonNull View viewAddVacation) {
    this.rootView = rootView;
    this.addNewVacation = addNewVacation;
    this.appbarLayout = appbarLayout;
    this.backgroundVacations = backgroundVacations;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.coordinatorLayout = coordinatorLayout;
    this.icAddVacation = icAddVacation;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.noVacations = noVacations;
    this.rvVacations = rvVacations;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.vacations = vacations;
    this.viewAddVacation = viewAddVacation;
  }

  /**
   * Returns the view passed to bind, typed as CoordinatorLayout instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageVacationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no LayoutParams from a container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams that suit that
    // parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_manage_vacations, parent, false);
    // When true, addView appends the root as the last child of parent before bind looks up its
    // views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageVacationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from inside this block, so control reaches the code after it only
    // through a break.
    missingId: {
      id = R.id.add_new_vacation;
      TextView addNewVacation = ViewBindings.findChildViewById(rootView, id);
      if (addNewVacation == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.background_vacations;
      ImageView backgroundVacations = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVacations == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here,
      // and only if the four lookups above found their views.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ic_add_vacation;
      ImageView icAddVacation = ViewBindings.findChildViewById(rootView, id);
      if (icAddVacation == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_vacations;
      TextView noVacations = ViewBindings.findChildViewById(rootView, id);
      if (noVacations == null) {
        break missingId;
      }

      id = R.id.rv_vacations;
      RecyclerView rvVacations = ViewBindings.findChildViewById(rootView, id);
      if (rvVacations == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.vacations;
      TextView vacations = ViewBindings.findChildViewById(rootView, id);
      if (vacations == null) {
        break missingId;
      }

      id = R.id.view_add_vacation;
      View viewAddVacation = ViewBindings.findChildViewById(rootView, id);
      if (viewAddVacation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root goes in twice, once as
      // rootView and once as coordinatorLayout.
      return new FragmentManageVacationsBinding((CoordinatorLayout) rootView, addNewVacation,
          appbarLayout, backgroundVacations, bottomNavigationBarPlaceholder, coordinatorLayout,
          icAddVacation, navBack, nestedScrollView, noVacations, rvVacations, title, toolbarDivider,
          vacations, viewAddVacation);
    }
    // id still holds the lookup that failed; getResourceName turns it into a "package:type/name"
    // string, so a missing nav_back gives a message ending in "id/nav_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
