/*
 * Gives typed, direct references to the views of the fragment_activity_edit layout: a
 * ConstraintLayout root and eight child views, including a RecyclerView, a NestedScrollView and a
 * BlurView. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * each required child by ID and constructs the object only when all of them exist; otherwise it
 * throws. An instance holds only the final view references, so each call yields an independent
 * object tied to the views it was given.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

import it.lornero.prontoeasy.R;

public final class FragmentActivityEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the inflated root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final, and it is non-null once bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final RecyclerView activityEditList;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final BlurView toolbarBlurView;

  @NonNull
  public final View viewBack;

  private FragmentActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityEditList, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView navBack,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull BlurView toolbarBlurView, @NonNull View viewBack) {
    this.rootView = rootView;
    this.activityEditList = activityEditList;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.constraintLayout = constraintLayout;
    this.navBack = navBack;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbarBlurView = toolbarBlurView;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself, which bind
    // needs; a parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_activity_edit, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break skips the return below and leaves id at the value set just before the failed lookup.
    // For example, if activity_edit_list is found but bottom_navigation_bar_placeholder is not,
    // the throw reports R.id.bottom_navigation_bar_placeholder.
    missingId: {
      id = R.id.activity_edit_list;
      RecyclerView activityEditList = ViewBindings.findChildViewById(rootView, id);
      if (activityEditList == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_blurView;
      BlurView toolbarBlurView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlurView == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException, even after every child
      // lookup has succeeded.
      return new FragmentActivityEditBinding((ConstraintLayout) rootView, activityEditList,
          bottomNavigationBarPlaceholder, constraintLayout, navBack, scrollView, title,
          toolbarBlurView, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
