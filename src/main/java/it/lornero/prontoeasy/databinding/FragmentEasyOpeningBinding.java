/*
 * Inflates the fragment_easy_opening layout and holds typed, non-null references to fourteen of
 * its views plus the CoordinatorLayout root. Callers get an instance from one of the inflate
 * overloads or from bind on a view that is already inflated. Both inflate overloads end in bind,
 * which looks up every required id once and only then calls the private constructor. Each field is
 * final and set once, so every view is resolved a single time rather than on each access.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentEasyOpeningBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a CoordinatorLayout rather than
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewTime;

  @NonNull
  public final TextView youAlreadySetOpening;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded; the
   * arguments are stored as given, with no further checks.
   */
  private FragmentEasyOpeningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnEdit, @NonNull Button btnRemove, @NonNull TextView end,
      @NonNull TextView endTime, @NonNull ImageView navBack, @NonNull TextView start,
      @NonNull TextView startTime, @NonNull TextView title, @NonNull View viewEnd,
      @NonNull View viewStart, @NonNull View viewTime, @NonNull TextView youAlreadySetOpening) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.end = end;
    this.endTime = endTime;
    this.navBack = navBack;
    this.start = start;
    this.startTime = startTime;
    this.title = title;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
    this.viewTime = viewTime;
    this.youAlreadySetOpening = youAlreadySetOpening;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentEasyOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when a parent is given: the parent only supplies layout
    // params. Attaching by hand below keeps root pointing at the inflated layout, since the
    // inflater would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.fragment_easy_opening, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasyOpeningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id still holds
    // the id that failed. For example, if btn_remove is absent, the first three lookups succeed,
    // id becomes R.id.btn_remove, and the break carries that value to getResourceName.
    missingId: {
      id = R.id.appbar_layout;
      // The result is assigned to the declared type, so a view that has this id but a different
      // class fails with a ClassCastException rather than a null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.you_already_set_opening;
      TextView youAlreadySetOpening = ViewBindings.findChildViewById(rootView, id);
      if (youAlreadySetOpening == null) {
        break missingId;
      }

      // Casting the root means bind works only on a hierarchy whose root is a CoordinatorLayout;
      // any other root type throws ClassCastException here.
      return new FragmentEasyOpeningBinding((CoordinatorLayout) rootView, appbarLayout,
          bottomNavigationBarPlaceholder, btnEdit, btnRemove, end, endTime, navBack, start,
          startTime, title, viewEnd, viewStart, viewTime, youAlreadySetOpening);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in id/btn_remove instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets either all fourteen views or this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
