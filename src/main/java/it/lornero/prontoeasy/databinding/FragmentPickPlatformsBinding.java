/*
 * Wraps the fragment_pick_platforms layout: inflating it, or receiving an already inflated root in
 * bind, yields one object whose final fields point at 16 of its child views. bind resolves those
 * children one by one in a fixed order. The first ID it cannot find ends the search and becomes
 * the subject of a NullPointerException. When all are found, the private constructor stores them
 * next to the CoordinatorLayout root that getRoot returns.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentPickPlatformsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from a cast in bind, so the layout's top element must be a
   * CoordinatorLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below refers to a descendant of the root that bind confirmed to exist, so
   * none can be null once the object is built.
   */
  @NonNull
  public final View activitiesView;

  @NonNull
  public final Space activitiesViewSpace;

  @NonNull
  public final View blockedView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView icStore;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Barrier platformsBarrier;

  @NonNull
  public final TextView publishOnActivities;

  @NonNull
  public final RecyclerView rvActivitiesPlatforms;

  @NonNull
  public final TextView selectSocialNetwork;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView whereToPublish;

  /**
   * Only bind calls this constructor, after every lookup has succeeded; it copies the references
   * and performs no checks of its own.
   */
  private FragmentPickPlatformsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View activitiesView, @NonNull Space activitiesViewSpace, @NonNull View blockedView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull Button btnConfirm,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView icStore,
      @NonNull ImageView navBack, @NonNull NestedScrollView nestedScrollView,
      @NonNull Barrier platformsBarrier, @NonNull TextView publishOnActivities,
      @NonNull RecyclerView rvActivitiesPlatforms, @NonNull TextView selectSocialNetwork,
      @NonNull TextView title, @NonNull View toolbarDivider, @NonNull TextView whereToPublish) {
    this.rootView = rootView;
    this.activitiesView = activitiesView;
    this.activitiesViewSpace = activitiesViewSpace;
    this.blockedView = blockedView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnConfirm = btnConfirm;
    this.fragmentContainerView = fragmentContainerView;
    this.icStore = icStore;
    this.navBack = navBack;
    this.nestedScrollView = nestedScrollView;
    this.platformsBarrier = platformsBarrier;
    this.publishOnActivities = publishOnActivities;
    this.rvActivitiesPlatforms = rvActivitiesPlatforms;
    this.selectSocialNetwork = selectSocialNetwork;
    this.title = title;
    this.toolbarDivider = toolbarDivider;
    this.whereToPublish = whereToPublish;
  }

  /**
   * Gives back the root view as bind received it, with its concrete type preserved.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent; the resulting root is neither attached to nor
   * sized by any container.
   */
  @NonNull
  public static FragmentPickPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout's own root, which
    // bind needs; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_pick_platforms, parent, false);
    // Attachment is done by hand after inflation; a null parent combined with attachToParent true
    // makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPlatformsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from anywhere inside this block skips the construction and falls through to the code
    // that reports the missing view; id is written just before each search so it always identifies
    // the one that failed.
    missingId: {
      // Searched first, so if both activities_view and a later view are absent, only
      // activities_view appears in the error.
      id = R.id.activities_view;
      View activitiesView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesView == null) {
        break missingId;
      }

      id = R.id.activities_view_space;
      Space activitiesViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (activitiesViewSpace == null) {
        break missingId;
      }

      id = R.id.blocked_view;
      View blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      // The cast implied by the local's type means a view with this ID of another class throws a
      // ClassCastException here instead of being treated as missing.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ic_store;
      ImageView icStore = ViewBindings.findChildViewById(rootView, id);
      if (icStore == null) {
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

      id = R.id.platforms_barrier;
      Barrier platformsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (platformsBarrier == null) {
        break missingId;
      }

      id = R.id.publish_on_activities;
      TextView publishOnActivities = ViewBindings.findChildViewById(rootView, id);
      if (publishOnActivities == null) {
        break missingId;
      }

      id = R.id.rv_activities_platforms;
      RecyclerView rvActivitiesPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvActivitiesPlatforms == null) {
        break missingId;
      }

      id = R.id.select_social_network;
      TextView selectSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (selectSocialNetwork == null) {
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

      id = R.id.where_to_publish;
      TextView whereToPublish = ViewBindings.findChildViewById(rootView, id);
      if (whereToPublish == null) {
        break missingId;
      }

      // Reached only after all 16 searches returned a view; arguments are passed positionally, so
      // their order has to track the constructor's parameters.
      return new FragmentPickPlatformsBinding((CoordinatorLayout) rootView, activitiesView,
          activitiesViewSpace, blockedView, bottomNavigationBarPlaceholder, btnConfirm,
          fragmentContainerView, icStore, navBack, nestedScrollView, platformsBarrier,
          publishOnActivities, rvActivitiesPlatforms, selectSocialNetwork, title, toolbarDivider,
          whereToPublish);
    }
    // Resolves the remaining id to a name like package:id/where_to_publish, so the message tells
    // which element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
