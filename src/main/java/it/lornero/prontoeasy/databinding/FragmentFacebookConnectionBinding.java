/*
 * Gives typed access to the child views of the fragment_facebook_connection layout, so callers can
 * use each child without looking it up themselves. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up every required child by id in a fixed order and builds an instance only
 * when every lookup succeeds; otherwise it throws and names the first id it could not find. The
 * result holds final references, so it stays tied to the one view tree it was built from.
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

public final class FragmentFacebookConnectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is CoordinatorLayout because bind casts the
   * root to it, so a root of another type fails with ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Once an instance exists, none of the public fields is null, because bind constructs only after
   * each lookup has found its view; callers need no null checks.
   */
  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView backToHome;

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
  public final LottieAnimationView loading;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noPages;

  @NonNull
  public final TextView notListedPage;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView pageNotFound;

  @NonNull
  public final Barrier pagesBarrier;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final TextView selectActivity;

  @NonNull
  public final Space spaceActivityName;

  @NonNull
  public final Space spaceConfirmButton;

  @NonNull
  public final Space spaceNoPages;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryAnotherAccount;

  @NonNull
  public final View viewChangeAccount;

  @NonNull
  public final View viewNoPages;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private FragmentFacebookConnectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull TextView backToHome, @NonNull Space backToHomeSpace,
      @NonNull Barrier barrierBottom, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnConfirm, @NonNull TextView endOfResults,
      @NonNull LottieAnimationView loading, @NonNull ImageView navBack,
      @NonNull TextView noPages, @NonNull TextView notListedPage, @NonNull TextView or,
      @NonNull TextView pageNotFound, @NonNull Barrier pagesBarrier,
      @NonNull RecyclerView rvPages, @NonNull TextView selectActivity,
      @NonNull Space spaceActivityName, @NonNull Space spaceConfirmButton,
      @NonNull Space spaceNoPages, @NonNull TextView title, @NonNull TextView tryAnotherAccount,
      @NonNull View viewChangeAccount, @NonNull View viewNoPages) {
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
    this.noPages = noPages;
    this.notListedPage = notListedPage;
    this.or = or;
    this.pageNotFound = pageNotFound;
    this.pagesBarrier = pagesBarrier;
    this.rvPages = rvPages;
    this.selectActivity = selectActivity;
    this.spaceActivityName = spaceActivityName;
    this.spaceConfirmButton = spaceConfirmButton;
    this.spaceNoPages = spaceNoPages;
    this.title = title;
    this.tryAnotherAccount = tryAnotherAccount;
    this.viewChangeAccount = viewChangeAccount;
    this.viewNoPages = viewNoPages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the very root view that bind received, so callers add or attach exactly the tree
    // whose children the fields point to.
    return rootView;
  }

  @NonNull
  public static FragmentFacebookConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so LayoutInflater returns the layout's own root rather than
    // the parent, which bind needs; passing parent still lets the inflater create layout params
    // that fit it.
    View root = inflater.inflate(R.layout.fragment_facebook_connection, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it; adding
    // happens after inflation so the returned root stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the single throw below; because each
    // step assigns id before searching, id always holds the id that failed.
    missingId: {
      id = R.id.activity_address;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent; the result is cast to the declared type, so a view of another class
      // under this id would fail with ClassCastException rather than null.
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

      id = R.id.no_pages;
      TextView noPages = ViewBindings.findChildViewById(rootView, id);
      if (noPages == null) {
        break missingId;
      }

      id = R.id.not_listed_page;
      TextView notListedPage = ViewBindings.findChildViewById(rootView, id);
      if (notListedPage == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.page_not_found;
      TextView pageNotFound = ViewBindings.findChildViewById(rootView, id);
      if (pageNotFound == null) {
        break missingId;
      }

      id = R.id.pages_barrier;
      Barrier pagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pagesBarrier == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both rv_pages and title were missing, the
      // block would break here first and rv_pages would be named.
      id = R.id.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.select_activity;
      TextView selectActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectActivity == null) {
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

      id = R.id.space_no_pages;
      Space spaceNoPages = ViewBindings.findChildViewById(rootView, id);
      if (spaceNoPages == null) {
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

      id = R.id.view_no_pages;
      View viewNoPages = ViewBindings.findChildViewById(rootView, id);
      if (viewNoPages == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded.
      return new FragmentFacebookConnectionBinding((CoordinatorLayout) rootView, activityAddress,
          activityName, backToHome, backToHomeSpace, barrierBottom, bottomNavigationBarPlaceholder,
          btnConfirm, endOfResults, loading, navBack, noPages, notListedPage, or, pageNotFound,
          pagesBarrier, rvPages, selectActivity, spaceActivityName, spaceConfirmButton,
          spaceNoPages, title, tryAnotherAccount, viewChangeAccount, viewNoPages);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name; for example, if
    // rv_pages is absent, the first fifteen lookups pass, id is set to R.id.rv_pages, the null
    // result breaks here, and the message ends with a name ending in id/rv_pages.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException propagates out of inflate or bind to the caller, and only
    // the first missing view is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
