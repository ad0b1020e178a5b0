/*
 * Wraps the home screen layout in typed, final references to its child views, so callers work with
 * fields instead of repeated id lookups. Creation always goes inflate, then bind, then the private
 * constructor. bind looks up each required view by id in a fixed sequence, stops at the first one
 * that is absent, and throws with that id's resource name. Otherwise it passes every view to the
 * constructor, which only stores them. The result holds no other state, and the root is the
 * SwipeRefreshLayout at the top of the layout.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;
import it.lornero.prontoeasy.utils.HomeNestedScrollView;
import it.lornero.prontoeasy.utils.HomeRecyclerView;

/**
 * Instances can only come from bind, because the constructor is private, so every field below
 * refers to a view that was actually found. A binding is tied to one inflated hierarchy; inflating
 * again produces new views and needs a new binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout, because bind passes its rootLayout value to the
   * constructor in both positions.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Found under R.id.activity_address. Like every public field here, it cannot be null, since bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView activityTelephone;

  @NonNull
  public final TextView allConnected;

  @NonNull
  public final View allConnectedView;

  /**
   * A ConstraintLayout helper that other views are positioned against rather than a view that
   * shows content. It still has to be present, because bind checks it like any other entry.
   */
  @NonNull
  public final Barrier barrierDashboard;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView connectNow;

  @NonNull
  public final View connectNowView;

  @NonNull
  public final TextView connectionsStatus;

  @NonNull
  public final ImageView connectionsStatusArrow;

  @NonNull
  public final TextView dashboardTimes;

  @NonNull
  public final ShimmerFrameLayout dashboardTimesShimmer;

  @NonNull
  public final View dividerDashboard;

  @NonNull
  public final TextView error;

  @NonNull
  public final View errorView;

  @NonNull
  public final View fadingBackground;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Also a ConstraintLayout positioning helper, found under R.id.guideline_44. Code that moves the
   * line at run time does so through this reference.
   */
  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final View hidingBackground;

  /**
   * Declared as the app's own HomeRecyclerView type. If the layout uses any other class under this
   * id, bind fails with a ClassCastException at the typed assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public final HomeRecyclerView homeNavItemsList;

  @NonNull
  public final ImageView icAllConnected;

  @NonNull
  public final ImageView icConnectNow;

  @NonNull
  public final ImageView icError;

  @NonNull
  public final ImageView icIlPostoGiusto;

  @NonNull
  public final ImageView icIlPostoGiustoIi;

  @NonNull
  public final ImageView iconTelephone;

  @NonNull
  public final RecyclerView indicators;

  @NonNull
  public final ConstraintLayout innerConstraintLayout;

  @NonNull
  public final TextView item0Counter;

  @NonNull
  public final View item0CounterView;

  @NonNull
  public final View item0DisabledView;

  @NonNull
  public final ImageView item0Icon;

  @NonNull
  public final View item0Indicator;

  @NonNull
  public final TextView item0Title;

  @NonNull
  public final CardView item0View;

  @NonNull
  public final ShimmerFrameLayout mainButtonShimmer;

  /**
   * Typed as the app's HomeNestedScrollView, so the same exact-class rule as homeNavItemsList
   * applies to the layout entry with this id.
   */
  @NonNull
  public final HomeNestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final ImageView prontoEasy;

  /**
   * Holds the ViewStub itself, not the layout it later inflates. Once inflated, a ViewStub removes
   * itself from its parent, so this reference no longer points at anything on screen, and it can
   * be inflated only once.
   */
  @NonNull
  public final ViewStub shimmerActivityName;

  @NonNull
  public final ViewStub shimmerAddress;

  @NonNull
  public final ViewStub shimmerTelephoneNumber;

  /**
   * Identical to rootView. No separate lookup exists for it, because the root of the layout is
   * this SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final View switchIconBackground;

  @NonNull
  public final TextView tempDashboardTimes;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final View viewConnectionStatusEnd;

  @NonNull
  public final View viewConnectionStatusStart;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final CardView viewProfile;

  @NonNull
  public final View viewSwitch;

  /**
   * bind passes arguments in exactly this parameter order. Many neighbouring parameters share a
   * type such as View or TextView, so swapping two of them would still compile but would wire each
   * field to the wrong view.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull TextView activityTelephone, @NonNull TextView allConnected,
      @NonNull View allConnectedView, @NonNull Barrier barrierDashboard,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView connectNow,
      @NonNull View connectNowView, @NonNull TextView connectionsStatus,
      @NonNull ImageView connectionsStatusArrow, @NonNull TextView dashboardTimes,
      @NonNull ShimmerFrameLayout dashboardTimesShimmer, @NonNull View dividerDashboard,
      @NonNull TextView error, @NonNull View errorView, @NonNull View fadingBackground,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull Guideline guideline44,
      @NonNull View headerBackground, @NonNull View hidingBackground,
      @NonNull HomeRecyclerView homeNavItemsList, @NonNull ImageView icAllConnected,
      @NonNull ImageView icConnectNow, @NonNull ImageView icError,
      @NonNull ImageView icIlPostoGiusto, @NonNull ImageView icIlPostoGiustoIi,
      @NonNull ImageView iconTelephone, @NonNull RecyclerView indicators,
      @NonNull ConstraintLayout innerConstraintLayout, @NonNull TextView item0Counter,
      @NonNull View item0CounterView, @NonNull View item0DisabledView, @NonNull ImageView item0Icon,
      @NonNull View item0Indicator, @NonNull TextView item0Title, @NonNull CardView item0View,
      @NonNull ShimmerFrameLayout mainButtonShimmer, @NonNull HomeNestedScrollView nestedScrollView,
      @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull ShapeableImageView profilePicture, @NonNull ImageView prontoEasy,
      @NonNull ViewStub shimmerActivityName, @NonNull ViewStub shimmerAddress,
      @NonNull ViewStub shimmerTelephoneNumber, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView switchIcon, @NonNull View switchIconBackground,
      @NonNull TextView tempDashboardTimes, @NonNull TextView userFullName,
      @NonNull TextView versionNumber, @NonNull View viewConnectionStatusEnd,
      @NonNull View viewConnectionStatusStart, @NonNull View viewHeader,
      @NonNull CardView viewProfile, @NonNull View viewSwitch) {
    // Stored separately from the public fields so that getRoot can return it.
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.activityTelephone = activityTelephone;
    this.allConnected = allConnected;
    this.allConnectedView = allConnectedView;
    this.barrierDashboard = barrierDashboard;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.connectNow = connectNow;
    this.connectNowView = connectNowView;
    this.connectionsStatus = connectionsStatus;
    this.connectionsStatusArrow = connectionsStatusArrow;
    this.dashboardTimes = dashboardTimes;
    this.dashboardTimesShimmer = dashboardTimesShimmer;
    this.dividerDashboard = dividerDashboard;
    this.error = error;
    this.errorView = errorView;
    this.fadingBackground = fadingBackground;
    this.fragmentContainerView = fragmentContainerView;
    this.guideline44 = guideline44;
    this.headerBackground = headerBackground;
    this.hidingBackground = hidingBackground;
    this.homeNavItemsList = homeNavItemsList;
    this.icAllConnected = icAllConnected;
    this.icConnectNow = icConnectNow;
    this.icError = icError;
    this.icIlPostoGiusto = icIlPostoGiusto;
    this.icIlPostoGiustoIi = icIlPostoGiustoIi;
    this.iconTelephone = iconTelephone;
    this.indicators = indicators;
    this.innerConstraintLayout = innerConstraintLayout;
    this.item0Counter = item0Counter;
    this.item0CounterView = item0CounterView;
    this.item0DisabledView = item0DisabledView;
    this.item0Icon = item0Icon;
    this.item0Indicator = item0Indicator;
    this.item0Title = item0Title;
    this.item0View = item0View;
    this.mainButtonShimmer = mainButtonShimmer;
    this.nestedScrollView = nestedScrollView;
    this.parentConstraintLayout = parentConstraintLayout;
    this.profilePicture = profilePicture;
    this.prontoEasy = prontoEasy;
    this.shimmerActivityName = shimmerActivityName;
    this.shimmerAddress = shimmerAddress;
    this.shimmerTelephoneNumber = shimmerTelephoneNumber;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchIcon = switchIcon;
    this.switchIconBackground = switchIconBackground;
    this.tempDashboardTimes = tempDashboardTimes;
    this.userFullName = userFullName;
    this.versionNumber = versionNumber;
    this.viewConnectionStatusEnd = viewConnectionStatusEnd;
    this.viewConnectionStatusStart = viewConnectionStatusStart;
    this.viewHeader = viewHeader;
    this.viewProfile = viewProfile;
    this.viewSwitch = viewSwitch;
  }

  /**
   * Narrows the View return type of ViewBinding to SwipeRefreshLayout, so callers can use refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the root's layout_ attributes have
   * no container to produce LayoutParams from; the caller sets them when adding the view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, yet still passes parent so the inflater can build
    // LayoutParams that match it. The attachment, when requested, happens on the next line
    // instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing view, the inflated root has already
      // been added to parent.
      parent.addView(root);
    }
    // Lookups run on the returned root in both cases, because the view was inflated with
    // attachment off and root is the layout's own top view, never parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout. The lookups search below rootView,
   * and rootView itself is later cast to SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Labeled block: the success path always leaves through the return at its end, so only a break
    // can reach the code that throws after the block.
    missingId: {
      // id is updated before each lookup, so when a break happens it still holds the id that
      // failed. For example, if R.id.error is absent, the fifteen lookups before it succeed, id
      // becomes R.id.error, the null check breaks, and the message names that entry.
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

      id = R.id.activity_telephone;
      TextView activityTelephone = ViewBindings.findChildViewById(rootView, id);
      if (activityTelephone == null) {
        break missingId;
      }

      id = R.id.all_connected;
      TextView allConnected = ViewBindings.findChildViewById(rootView, id);
      if (allConnected == null) {
        break missingId;
      }

      id = R.id.all_connected_view;
      View allConnectedView = ViewBindings.findChildViewById(rootView, id);
      if (allConnectedView == null) {
        break missingId;
      }

      id = R.id.barrier_dashboard;
      // findChildViewById is generic, and its result is checked against the type of the receiving
      // local. A Barrier lookup that finds some other kind of view therefore throws
      // ClassCastException here.
      Barrier barrierDashboard = ViewBindings.findChildViewById(rootView, id);
      if (barrierDashboard == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.connect_now;
      TextView connectNow = ViewBindings.findChildViewById(rootView, id);
      if (connectNow == null) {
        break missingId;
      }

      id = R.id.connect_now_view;
      View connectNowView = ViewBindings.findChildViewById(rootView, id);
      if (connectNowView == null) {
        break missingId;
      }

      id = R.id.connections_status;
      TextView connectionsStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionsStatus == null) {
        break missingId;
      }

      id = R.id.connections_status_arrow;
      ImageView connectionsStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (connectionsStatusArrow == null) {
        break missingId;
      }

      id = R.id.dashboard_times;
      TextView dashboardTimes = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTimes == null) {
        break missingId;
      }

      id = R.id.dashboard_times_shimmer;
      ShimmerFrameLayout dashboardTimesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTimesShimmer == null) {
        break missingId;
      }

      id = R.id.divider_dashboard;
      View dividerDashboard = ViewBindings.findChildViewById(rootView, id);
      if (dividerDashboard == null) {
        break missingId;
      }

      // The field is named error but holds a TextView. It has nothing to do with the exception
      // thrown when a lookup fails.
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fading_background;
      View fadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadingBackground == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.guideline_44;
      Guideline guideline44 = ViewBindings.findChildViewById(rootView, id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.hiding_background;
      View hidingBackground = ViewBindings.findChildViewById(rootView, id);
      if (hidingBackground == null) {
        break missingId;
      }

      id = R.id.home_nav_items_list;
      HomeRecyclerView homeNavItemsList = ViewBindings.findChildViewById(rootView, id);
      if (homeNavItemsList == null) {
        break missingId;
      }

      id = R.id.ic_all_connected;
      ImageView icAllConnected = ViewBindings.findChildViewById(rootView, id);
      if (icAllConnected == null) {
        break missingId;
      }

      id = R.id.ic_connect_now;
      ImageView icConnectNow = ViewBindings.findChildViewById(rootView, id);
      if (icConnectNow == null) {
        break missingId;
      }

      id = R.id.ic_error;
      ImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.ic_il_posto_giusto;
      ImageView icIlPostoGiusto = ViewBindings.findChildViewById(rootView, id);
      if (icIlPostoGiusto == null) {
        break missingId;
      }

      id = R.id.ic_il_posto_giusto_ii;
      ImageView icIlPostoGiustoIi = ViewBindings.findChildViewById(rootView, id);
      if (icIlPostoGiustoIi == null) {
        break missingId;
      }

      id = R.id.icon_telephone;
      ImageView iconTelephone = ViewBindings.findChildViewById(rootView, id);
      if (iconTelephone == null) {
        break missingId;
      }

      id = R.id.indicators;
      RecyclerView indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.inner_constraint_layout;
      ConstraintLayout innerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraintLayout == null) {
        break missingId;
      }

      // The item_0 ids make up one card's parts (counter, disabled overlay, icon, indicator, title
      // and the CardView itself). Each part is required separately, so removing any one of them
      // makes bind fail.
      id = R.id.item_0_counter;
      TextView item0Counter = ViewBindings.findChildViewById(rootView, id);
      if (item0Counter == null) {
        break missingId;
      }

      id = R.id.item_0_counter_view;
      View item0CounterView = ViewBindings.findChildViewById(rootView, id);
      if (item0CounterView == null) {
        break missingId;
      }

      id = R.id.item_0_disabled_view;
      View item0DisabledView = ViewBindings.findChildViewById(rootView, id);
      if (item0DisabledView == null) {
        break missingId;
      }

      id = R.id.item_0_icon;
      ImageView item0Icon = ViewBindings.findChildViewById(rootView, id);
      if (item0Icon == null) {
        break missingId;
      }

      id = R.id.item_0_indicator;
      View item0Indicator = ViewBindings.findChildViewById(rootView, id);
      if (item0Indicator == null) {
        break missingId;
      }

      id = R.id.item_0_title;
      TextView item0Title = ViewBindings.findChildViewById(rootView, id);
      if (item0Title == null) {
        break missingId;
      }

      id = R.id.item_0_view;
      CardView item0View = ViewBindings.findChildViewById(rootView, id);
      if (item0View == null) {
        break missingId;
      }

      id = R.id.main_button_shimmer;
      ShimmerFrameLayout mainButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonShimmer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      HomeNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.parent_constraint_layout;
      ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ShapeableImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.pronto_easy;
      ImageView prontoEasy = ViewBindings.findChildViewById(rootView, id);
      if (prontoEasy == null) {
        break missingId;
      }

      // These three lookups expect the ViewStubs still to be in place. Run bind on a freshly
      // inflated hierarchy, because stubs that were already inflated have been removed from their
      // parent.
      id = R.id.shimmer_activity_name;
      ViewStub shimmerActivityName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerActivityName == null) {
        break missingId;
      }

      id = R.id.shimmer_address;
      ViewStub shimmerAddress = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAddress == null) {
        break missingId;
      }

      id = R.id.shimmer_telephone_number;
      ViewStub shimmerTelephoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTelephoneNumber == null) {
        break missingId;
      }

      // The cast sits among the lookups and is not checked like them. If the root is not a
      // SwipeRefreshLayout, a ClassCastException is thrown at this point, after the earlier
      // lookups have passed, and no missing-id message is produced.
      SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) rootView;

      // Lookups continue after the cast, so the order of checks, and therefore which id is
      // reported first, follows this sequence rather than the sequence of the fields.
      id = R.id.switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.switch_icon_background;
      View switchIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchIconBackground == null) {
        break missingId;
      }

      id = R.id.temp_dashboard_times;
      TextView tempDashboardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tempDashboardTimes == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      id = R.id.view_connection_status_end;
      View viewConnectionStatusEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectionStatusEnd == null) {
        break missingId;
      }

      id = R.id.view_connection_status_start;
      View viewConnectionStatusStart = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectionStatusStart == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_profile;
      CardView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // The final check. Reaching the return below means every required view was found and had the
      // expected type.
      id = R.id.view_switch;
      View viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      // rootLayout appears twice, once as rootView and once as swipeRefreshLayout. Every other
      // argument is a local found above, given in the constructor's parameter order.
      return new FragmentHomeBinding(rootLayout, activityAddress, activityName, activityTelephone,
          allConnected, allConnectedView, barrierDashboard, bottomNavigationBarPlaceholder,
          connectNow, connectNowView, connectionsStatus, connectionsStatusArrow, dashboardTimes,
          dashboardTimesShimmer, dividerDashboard, error, errorView, fadingBackground,
          fragmentContainerView, guideline44, headerBackground, hidingBackground, homeNavItemsList,
          icAllConnected, icConnectNow, icError, icIlPostoGiusto, icIlPostoGiustoIi, iconTelephone,
          indicators, innerConstraintLayout, item0Counter, item0CounterView, item0DisabledView,
          item0Icon, item0Indicator, item0Title, item0View, mainButtonShimmer, nestedScrollView,
          parentConstraintLayout, profilePicture, prontoEasy, shimmerActivityName, shimmerAddress,
          shimmerTelephoneNumber, rootLayout, switchIcon, switchIconBackground, tempDashboardTimes,
          userFullName, versionNumber, viewConnectionStatusEnd, viewConnectionStatusStart,
          viewHeader, viewProfile, viewSwitch);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives the
    // full package:type/entry form, for example the package name followed by :id/error, instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing layout element as a NullPointerException carrying the resource name, so a
    // mismatch between the layout and this binding surfaces at bind time rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
