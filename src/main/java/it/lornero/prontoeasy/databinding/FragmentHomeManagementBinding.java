/*
 * Wraps the home-management layout in one object holding typed references to its nine child views
 * and its CoordinatorLayout root. Both inflate methods end in bind, and a caller holding an
 * already inflated root can call bind directly. bind resolves every child id in a fixed order. It
 * either returns a fully populated instance or throws, so no field of a returned binding is null.
 * After construction the instance holds no other state and does no further lookups.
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

import it.lornero.prontoeasy.R;

public final class FragmentHomeManagementBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete CoordinatorLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView discoverNewFeatures;

  @NonNull
  public final RecyclerView homeItemsList;

  @NonNull
  public final TextView howToSort;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView newFeatures;

  @NonNull
  public final TextView sortingIcons;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewNewFeatures;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the order bind passes them, because several parameters share the
   * same type and a swap would still compile.
   */
  private FragmentHomeManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView discoverNewFeatures,
      @NonNull RecyclerView homeItemsList, @NonNull TextView howToSort, @NonNull ImageView navBack,
      @NonNull TextView newFeatures, @NonNull TextView sortingIcons, @NonNull TextView title,
      @NonNull View viewNewFeatures) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.discoverNewFeatures = discoverNewFeatures;
    this.homeItemsList = homeItemsList;
    this.howToSort = howToSort;
    this.navBack = navBack;
    this.newFeatures = newFeatures;
    this.sortingIcons = sortingIcons;
    this.title = title;
    this.viewNewFeatures = viewNewFeatures;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attachment is left false here and done below by hand, so root is always the inflated view
    // itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_home_management, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. rootView itself must be a CoordinatorLayout, or
   * the cast on return throws ClassCastException even when every child is found.
   */
  @NonNull
  public static FragmentHomeManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed
    // and skips the return. The statements after the block run only in that case.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.discover_new_features;
      TextView discoverNewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (discoverNewFeatures == null) {
        break missingId;
      }

      id = R.id.home_items_list;
      RecyclerView homeItemsList = ViewBindings.findChildViewById(rootView, id);
      if (homeItemsList == null) {
        break missingId;
      }

      id = R.id.how_to_sort;
      TextView howToSort = ViewBindings.findChildViewById(rootView, id);
      if (howToSort == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.new_features;
      TextView newFeatures = ViewBindings.findChildViewById(rootView, id);
      if (newFeatures == null) {
        break missingId;
      }

      id = R.id.sorting_icons;
      TextView sortingIcons = ViewBindings.findChildViewById(rootView, id);
      if (sortingIcons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_new_features;
      View viewNewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (viewNewFeatures == null) {
        break missingId;
      }

      return new FragmentHomeManagementBinding((CoordinatorLayout) rootView,
          bottomNavigationBarPlaceholder, discoverNewFeatures, homeItemsList, howToSort, navBack,
          newFeatures, sortingIcons, title, viewNewFeatures);
    }
    // getResourceName gives the package:type/entry form. A missing title view therefore yields a
    // message ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
