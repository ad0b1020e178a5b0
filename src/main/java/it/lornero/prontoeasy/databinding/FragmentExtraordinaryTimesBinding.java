/*
 * Binds the views of the fragment_extraordinary_times layout to typed final fields. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind looks up 14 required
 * children by id, one after another, and builds the binding only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id. The root must be a CoordinatorLayout,
 * and a binding has no state beyond the references it was given.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentExtraordinaryTimesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addDate;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView backgroundExtraordinaryTimes;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  /**
   * A container view for a nested fragment and a RecyclerView for a list; this binding only holds
   * them, and any adapter or fragment has to be supplied by the caller.
   */
  @NonNull
  public final FragmentContainerView childFragmentContainerView;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final TextView modifiedDates;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noTimeChanges;

  @NonNull
  public final RecyclerView rvExtraordinaryTimes;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final View viewAddDate;

  /**
   * Private, so instances come only from bind once every reference has been checked as non-null.
   */
  private FragmentExtraordinaryTimesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addDate, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView backgroundExtraordinaryTimes, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull FragmentContainerView childFragmentContainerView, @NonNull ImageView icAdd,
      @NonNull TextView modifiedDates, @NonNull ImageView navBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView noTimeChanges,
      @NonNull RecyclerView rvExtraordinaryTimes, @NonNull TextView title,
      @NonNull View toolbarDivider, @NonNull View viewAddDate) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.appbarLayout = appbarLayout;
    this.backgroundExtraordinaryTimes = backgroundExtraordinaryTimes;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.childFragmentContainerView = childFragmentContainerView;
    this.icAdd = icAdd;
    this.modifiedDates = modifiedDates;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.noTimeChanges = noTimeChanges;
    this.rvExtraordinaryTimes = rvExtraordinaryTimes;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.viewAddDate = viewAddDate;
  }

  /**
   * Returns the root with its concrete CoordinatorLayout type instead of the plain View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraordinaryTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraordinaryTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; a true attachToParent then
    // adds it to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extraordinary_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraordinaryTimesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id first, so breaking out of this block carries the failing
    // id to the error code below; the listed order decides which missing view gets reported.
    missingId: {
      id = R.id.add_date;
      TextView addDate = ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.background_extraordinary_times;
      ImageView backgroundExtraordinaryTimes = ViewBindings.findChildViewById(rootView, id);
      if (backgroundExtraordinaryTimes == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.child_fragment_container_view;
      FragmentContainerView childFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.modified_dates;
      TextView modifiedDates = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDates == null) {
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

      id = R.id.no_time_changes;
      TextView noTimeChanges = ViewBindings.findChildViewById(rootView, id);
      if (noTimeChanges == null) {
        break missingId;
      }

      id = R.id.rv_extraordinary_times;
      RecyclerView rvExtraordinaryTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraordinaryTimes == null) {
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

      id = R.id.view_add_date;
      View viewAddDate = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDate == null) {
        break missingId;
      }

      // All 14 lookups succeeded; the root cast fails with a ClassCastException if the layout root
      // is not a CoordinatorLayout.
      return new FragmentExtraordinaryTimesBinding((CoordinatorLayout) rootView, addDate,
          appbarLayout, backgroundExtraordinaryTimes, bottomNavigationBarPlaceholder,
          childFragmentContainerView, icAdd, modifiedDates, navBack, nestedScrollView,
          noTimeChanges, rvExtraordinaryTimes, title, toolbarDivider, viewAddDate);
    }
    // Resolves the failing numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
