/*
 * Wraps the views of the fragment_website_safety layout so callers reach fourteen named children
 * through typed final fields instead of repeated id lookups. Callers either use an inflate
 * overload, which inflates the layout and hands the new root to bind, or call bind directly on a
 * root they already hold. bind resolves every child by id in a fixed order before the private
 * constructor runs. An instance therefore exists only when all fourteen children were found and
 * the root is a ConstraintLayout, and getRoot returns that same root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import it.lornero.prontoeasy.R;

public final class FragmentWebsiteSafetyBinding implements ViewBinding {
  /**
   * Root handed to bind, kept private and exposed only through getRoot; every public child field
   * below was found by searching beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final View endSpace;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noWebsitesConnected;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final View startSpace;

  @NonNull
  public final TextView status;

  /**
   * Typed as LottieAnimationView rather than View, so callers can drive the animation without
   * casting.
   */
  @NonNull
  public final LottieAnimationView statusAnimationView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewWebsite;

  @NonNull
  public final TextView website;

  private FragmentWebsiteSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView contactSupport,
      @NonNull View endSpace, @NonNull ImageView indicator, @NonNull ImageView navBack,
      @NonNull TextView noWebsitesConnected, @NonNull ImageView securityIcon,
      @NonNull View startSpace, @NonNull TextView status,
      @NonNull LottieAnimationView statusAnimationView, @NonNull TextView title,
      @NonNull View viewBack, @NonNull View viewWebsite, @NonNull TextView website) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.contactSupport = contactSupport;
    this.endSpace = endSpace;
    this.indicator = indicator;
    this.navBack = navBack;
    this.noWebsitesConnected = noWebsitesConnected;
    this.securityIcon = securityIcon;
    this.startSpace = startSpace;
    this.status = status;
    this.statusAnimationView = statusAnimationView;
    this.title = title;
    this.viewBack = viewBack;
    this.viewWebsite = viewWebsite;
    this.website = website;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentWebsiteSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentWebsiteSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root, and bind needs the root. Passing parent still lets the
    // root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_website_safety, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, but bind only searches beneath root, so its result is the
      // same attached or not.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. For example, if both title and
   * website are absent, the message names title, because its lookup comes earlier.
   */
  @NonNull
  public static FragmentWebsiteSafetyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out so its id
    // can be reported.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.end_space;
      View endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_websites_connected;
      TextView noWebsitesConnected = ViewBindings.findChildViewById(rootView, id);
      if (noWebsitesConnected == null) {
        break missingId;
      }

      id = R.id.security_icon;
      ImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.start_space;
      View startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_animation_view;
      // findChildViewById is generic, so a view with this id that is not a LottieAnimationView
      // fails here with ClassCastException instead of being reported as missing.
      LottieAnimationView statusAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (statusAnimationView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_website;
      View viewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (viewWebsite == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, never as a missing-view error.
      return new FragmentWebsiteSafetyBinding((ConstraintLayout) rootView,
          bottomNavigationBarPlaceholder, contactSupport, endSpace, indicator, navBack,
          noWebsitesConnected, securityIcon, startSpace, status, statusAnimationView, title,
          viewBack, viewWebsite, website);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a string of the form package:type/name, e.g. one ending in id/website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
