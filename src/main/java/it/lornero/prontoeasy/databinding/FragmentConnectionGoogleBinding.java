/*
 * Gives typed access to the views of the fragment_connection_google layout, whose root must be a
 * CoordinatorLayout. The inflate overloads create the hierarchy and delegate to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up twenty-three ids in a fixed order and
 * builds the binding only if every one resolves; otherwise it throws a NullPointerException naming
 * the first missing id. The resulting object is immutable and carries no state of its own beyond
 * the view references.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Unlike the collaborators binding, no field duplicates the root: it is reachable only through
 * getRoot.
 */
public final class FragmentConnectionGoogleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView backToHome;

  /**
   * All four Space fields use androidx.legacy.widget.Space, so the layout must declare that class
   * rather than android.widget.Space for the assignments in bind to pass.
   */
  @NonNull
  public final Space backToHomeSpace;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView endOfResults;

  @NonNull
  public final Barrier locationsBarrier;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noLocations;

  @NonNull
  public final TextView notListedProfile;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView profileNotFound;

  /**
   * This class gives the list no adapter or layout manager; anything the layout does not set has
   * to come from the caller.
   */
  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView selectLocation;

  @NonNull
  public final Space spaceActivityName;

  @NonNull
  public final Space spaceConfirmButton;

  @NonNull
  public final Space spaceNoLocations;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryAnotherAccount;

  @NonNull
  public final View viewChangeAccount;

  @NonNull
  public final View viewNoLocations;

  /**
   * Only bind calls this, passing values already checked for null and type; the constructor itself
   * performs no checks.
   */
  private FragmentConnectionGoogleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull TextView backToHome, @NonNull Space backToHomeSpace,
      @NonNull Barrier barrierBottom, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnConfirm, @NonNull TextView endOfResults,
      @NonNull Barrier locationsBarrier, @NonNull ImageView navBack, @NonNull TextView noLocations,
      @NonNull TextView notListedProfile, @NonNull TextView or, @NonNull TextView profileNotFound,
      @NonNull RecyclerView rvLocations, @NonNull TextView selectLocation,
      @NonNull Space spaceActivityName, @NonNull Space spaceConfirmButton,
      @NonNull Space spaceNoLocations, @NonNull TextView title,
      @NonNull TextView tryAnotherAccount, @NonNull View viewChangeAccount,
      @NonNull View viewNoLocations) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.backToHome = backToHome;
    this.backToHomeSpace = backToHomeSpace;
    this.barrierBottom = barrierBottom;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnConfirm = btnConfirm;
    this.endOfResults = endOfResults;
    this.locationsBarrier = locationsBarrier;
    this.navBack = navBack;
    this.noLocations = noLocations;
    this.notListedProfile = notListedProfile;
    this.or = or;
    this.profileNotFound = profileNotFound;
    this.rvLocations = rvLocations;
    this.selectLocation = selectLocation;
    this.spaceActivityName = spaceActivityName;
    this.spaceConfirmButton = spaceConfirmButton;
    this.spaceNoLocations = spaceNoLocations;
    this.title = title;
    this.tryAnotherAccount = tryAnotherAccount;
    this.viewChangeAccount = viewChangeAccount;
    this.viewNoLocations = viewNoLocations;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that bind received, narrowed to CoordinatorLayout by the cast at
    // construction.
    return rootView;
  }

  @NonNull
  public static FragmentConnectionGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.fragment_connection_google, parent, false);
    // parent must be non-null here: inflate(inflater, null, true) throws NullPointerException from
    // addView after inflation. Attachment also precedes bind, so a bind failure leaves the view
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionGoogleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this fixed order; if both nav_back and title are missing, the message names
    // nav_back because it is looked up first.
    missingId: {
      id = R.id.activity_address;
      // The generic return is cast to the declared type, so a view with this id but another class
      // throws ClassCastException here instead of hitting the null check.
      TextView activityAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityAddress == null) {
        break missingId;
      }

      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.back_to_home;
      TextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.back_to_home_space;
      Space backToHomeSpace = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeSpace == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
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

      id = R.id.end_of_results;
      TextView endOfResults = ViewBindings.findChildViewById(rootView, id);
      if (endOfResults == null) {
        break missingId;
      }

      id = R.id.locations_barrier;
      Barrier locationsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (locationsBarrier == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_locations;
      TextView noLocations = ViewBindings.findChildViewById(rootView, id);
      if (noLocations == null) {
        break missingId;
      }

      id = R.id.not_listed_profile;
      TextView notListedProfile = ViewBindings.findChildViewById(rootView, id);
      if (notListedProfile == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.profile_not_found;
      TextView profileNotFound = ViewBindings.findChildViewById(rootView, id);
      if (profileNotFound == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.select_location;
      TextView selectLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectLocation == null) {
        break missingId;
      }

      id = R.id.space_activity_name;
      Space spaceActivityName = ViewBindings.findChildViewById(rootView, id);
      if (spaceActivityName == null) {
        break missingId;
      }

      id = R.id.space_confirm_button;
      Space spaceConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceConfirmButton == null) {
        break missingId;
      }

      id = R.id.space_no_locations;
      Space spaceNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (spaceNoLocations == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_another_account;
      TextView tryAnotherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tryAnotherAccount == null) {
        break missingId;
      }

      id = R.id.view_change_account;
      View viewChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeAccount == null) {
        break missingId;
      }

      id = R.id.view_no_locations;
      View viewNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLocations == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup, so a root of another type throws
      // ClassCastException only when all twenty-three ids resolve.
      return new FragmentConnectionGoogleBinding((CoordinatorLayout) rootView, activityAddress,
          activityName, backToHome, backToHomeSpace, barrierBottom, bottomNavigationBarPlaceholder,
          btnConfirm, endOfResults, locationsBarrier, navBack, noLocations, notListedProfile, or,
          profileNotFound, rvLocations, selectLocation, spaceActivityName, spaceConfirmButton,
          spaceNoLocations, title, tryAnotherAccount, viewChangeAccount, viewNoLocations);
    }
    // id holds the failed lookup; for a missing rv_locations the message ends with the name from
    // getResourceName in the form package:id/rv_locations.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through both inflate overloads without forcing callers to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
