/*
 * Wraps the home_main_button_shimmer layout so callers reach its five child views through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which resolves each child by ID in a fixed order and constructs the holder. bind
 * can also be called directly on a tree inflated elsewhere. The holder only keeps final
 * references, so each field stays valid for as long as the view tree does.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class HomeMainButtonShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shimmerTitleOne;

  @NonNull
  public final View shimmerTitleTwo;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final View switchIconBackground;

  @NonNull
  public final View viewSwitch;

  private HomeMainButtonShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shimmerTitleOne, @NonNull View shimmerTitleTwo,
      @NonNull ImageView switchIcon, @NonNull View switchIconBackground,
      @NonNull View viewSwitch) {
    this.rootView = rootView;
    this.shimmerTitleOne = shimmerTitleOne;
    this.shimmerTitleTwo = shimmerTitleTwo;
    this.switchIcon = switchIcon;
    this.switchIconBackground = switchIconBackground;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainButtonShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainButtonShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens separately below, so the
    // inflated root rather than the parent is what reaches bind; passing parent still lets the
    // inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.home_main_button_shimmer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainButtonShimmerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      View shimmerTitleOne = ViewBindings.findChildViewById(rootView, R.id.shimmer_title_one);
      if (shimmerTitleOne == null) {
        id = R.id.shimmer_title_one;
        break missingId;
      }
      View shimmerTitleTwo = ViewBindings.findChildViewById(rootView, R.id.shimmer_title_two);
      if (shimmerTitleTwo == null) {
        id = R.id.shimmer_title_two;
        break missingId;
      }
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, R.id.switch_icon);
      if (switchIcon == null) {
        id = R.id.switch_icon;
        break missingId;
      }
      View switchIconBackground = ViewBindings.findChildViewById(rootView, R.id.switch_icon_background);
      if (switchIconBackground == null) {
        id = R.id.switch_icon_background;
        break missingId;
      }
      View viewSwitch = ViewBindings.findChildViewById(rootView, R.id.view_switch);
      if (viewSwitch == null) {
        id = R.id.view_switch;
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new HomeMainButtonShimmerBinding((ConstraintLayout) rootView, shimmerTitleOne,
          shimmerTitleTwo, switchIcon, switchIconBackground, viewSwitch);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null; for
    // example, a missing shimmer_title_two gives a name of the form package:id/shimmer_title_two
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
