/*
 * Wraps the Instagram-connection layout in one object holding typed references to its twenty-four
 * child views and its CoordinatorLayout root. Besides visible widgets, it exposes layout helpers
 * such as Space and Barrier views, a Lottie loading animation and a RecyclerView of profiles. Both
 * inflate methods end in bind, which looks up every id in alphabetical order of its name. bind
 * either returns an instance with all fields set or throws on the first id it cannot find. The
 * binding holds no other state, and callers show, hide or fill the referenced views themselves.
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

import com.airbnb.lottie.LottieAnimationView;

import it.lornero.prontoeasy.R;

public final class FragmentInstagramConnectionBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it as its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView backToHome;

  /**
   * Space and Barrier fields are placement helpers within the layout rather than content. They are
   * still required, so removing one from the XML makes bind throw.
   */
  @NonNull
  public final Space backToHomeSpace;

  /**
   * A Barrier takes its position from the views it references, so changing those views' visibility
   * can move whatever is constrained to it.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView endOfResults;

  /**
   * Typed as LottieAnimationView, so callers can start and stop the animation directly through
   * this field.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noProfiles;

  @NonNull
  public final TextView notListedProfile;

  /**
   * This field and the layout id both use the plain name "or", matching its resource entry.
   */
  @NonNull
  public final TextView or;

  @NonNull
  public final TextView profileNotFound;

  @NonNull
  public final Barrier profilesBarrier;

  /**
   * The list starts without an adapter or layout manager from this class; callers must supply both
   * before items appear.
   */
  @NonNull
  public final RecyclerView rvProfiles;

  @NonNull
  public final TextView selectProfile;

  @NonNull
  public final Space spaceActivityName;

  @NonNull
  public final Space spaceConfirmButton;

  @NonNull
  public final Space spaceNoProfiles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryAnotherAccount;

  @NonNull
  public final View viewChangeAccount;

  @NonNull
  public final View viewNoProfiles;

  /**
   * Called only from bind after all twenty-four lookups succeed, so no argument is null. Many
   * parameters share a type (TextView, Space, View), so adding or reordering a view requires
   * updating the fields, this signature and the call in bind together, or references end up
   * swapped without a compile error.
   */
  private FragmentInstagramConnectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull TextView backToHome, @NonNull Space backToHomeSpace,
      @NonNull Barrier barrierBottom, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnConfirm, @NonNull TextView endOfResults,
      @NonNull LottieAnimationView loading, @NonNull ImageView navBack,
      @NonNull TextView noProfiles, @NonNull TextView notListedProfile, @NonNull TextView or,
      @NonNull TextView profileNotFound, @NonNull Barrier profilesBarrier,
      @NonNull RecyclerView rvProfiles, @NonNull TextView selectProfile,
      @NonNull Space spaceActivityName, @NonNull Space spaceConfirmButton,
      @NonNull Space spaceNoProfiles, @NonNull TextView title, @NonNull TextView tryAnotherAccount,
      @NonNull View viewChangeAccount, @NonNull View viewNoProfiles) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.backToHome = backToHome;
    this.backToHomeSpace = backToHomeSpace;
    this.barrierBottom = barrierBottom;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnConfirm = btnConfirm;
    this.endOfResults = endOfResults;
    this.loading = loading;
    this.navBack = navBack;
    this.noProfiles = noProfiles;
    this.notListedProfile = notListedProfile;
    this.or = or;
    this.profileNotFound = profileNotFound;
    this.profilesBarrier = profilesBarrier;
    this.rvProfiles = rvProfiles;
    this.selectProfile = selectProfile;
    this.spaceActivityName = spaceActivityName;
    this.spaceConfirmButton = spaceConfirmButton;
    this.spaceNoProfiles = spaceNoProfiles;
    this.title = title;
    this.tryAnotherAccount = tryAnotherAccount;
    this.viewChangeAccount = viewChangeAccount;
    this.viewNoProfiles = viewNoProfiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not resolved, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attachment is done by hand below, so the returned
    // binding always wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_instagram_connection, parent, false);
    // addView is called on parent directly, so true here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere, as long as it came from this layout. rootView must be a
   * CoordinatorLayout, or the cast on return throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentInstagramConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the failed view's id, which
    // skips the return. The lines after the block run only on such a failure.
    missingId: {
      // Lookups go in alphabetical order of id name, and only the first failure is reported. If
      // both nav_back and title are missing, the message names nav_back and says nothing about
      // title.
      id = R.id.activity_address;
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

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_profiles;
      TextView noProfiles = ViewBindings.findChildViewById(rootView, id);
      if (noProfiles == null) {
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

      id = R.id.profiles_barrier;
      Barrier profilesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profilesBarrier == null) {
        break missingId;
      }

      id = R.id.rv_profiles;
      RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      id = R.id.select_profile;
      TextView selectProfile = ViewBindings.findChildViewById(rootView, id);
      if (selectProfile == null) {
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

      id = R.id.space_no_profiles;
      Space spaceNoProfiles = ViewBindings.findChildViewById(rootView, id);
      if (spaceNoProfiles == null) {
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

      id = R.id.view_no_profiles;
      View viewNoProfiles = ViewBindings.findChildViewById(rootView, id);
      if (viewNoProfiles == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so each argument is non-null at this
      // point.
      return new FragmentInstagramConnectionBinding((CoordinatorLayout) rootView, activityAddress,
          activityName, backToHome, backToHomeSpace, barrierBottom, bottomNavigationBarPlaceholder,
          btnConfirm, endOfResults, loading, navBack, noProfiles, notListedProfile, or,
          profileNotFound, profilesBarrier, rvProfiles, selectProfile, spaceActivityName,
          spaceConfirmButton, spaceNoProfiles, title, tryAnotherAccount, viewChangeAccount,
          viewNoProfiles);
    }
    // getResourceName returns the package:type/entry form. A missing rv_profiles view thus gives a
    // message ending in ":id/rv_profiles".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
