/*
 * Binds the fragment_invite_collaborator_via_google layout, whose root must be a
 * CoordinatorLayout, to twenty-three final, never-null view fields. Control runs from either
 * inflate overload through inflation to bind, which looks each id up in turn beneath the root and
 * stops at the first one it cannot find. On full success bind passes all references to the private
 * constructor. On failure it throws a NullPointerException naming the absent id, so a half-filled
 * binding never exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentInviteCollaboratorViaGoogleBinding implements ViewBinding {
  /**
   * The root that bind received; private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView available;

  @NonNull
  public final TextView availableHint;

  @NonNull
  public final ImageView availableMoreInfo;

  /**
   * Barrier is a ConstraintLayout helper, but it is a View subclass with an id, so bind requires
   * and looks it up like any visible widget; a layout without it fails binding.
   */
  @NonNull
  public final Barrier barrierAvailable;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView iconGoogle;

  @NonNull
  public final ImageView iconRefresh;

  @NonNull
  public final TextView inviteCollaborators;

  @NonNull
  public final TextView invited;

  @NonNull
  public final TextView invitedHint;

  @NonNull
  public final ImageView invitedMoreInfo;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noAvailableCollaborators;

  @NonNull
  public final TextView noCollaborators;

  @NonNull
  public final TextView noInvitedCollaborators;

  @NonNull
  public final TextView refresh;

  /**
   * rvAvailableCollaborators and rvCollaborators are distinct RecyclerViews found by different
   * ids; the binding only holds them and configures neither.
   */
  @NonNull
  public final RecyclerView rvAvailableCollaborators;

  @NonNull
  public final RecyclerView rvCollaborators;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewAvailable;

  @NonNull
  public final View viewInvited;

  @NonNull
  public final View viewRefresh;

  /**
   * Only bind calls this, after checking each argument, so the fields inherit bind's non-null
   * guarantee; parameters follow the alphabetical order of the ids, matching the order of the
   * lookups.
   */
  private FragmentInviteCollaboratorViaGoogleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView available, @NonNull TextView availableHint,
      @NonNull ImageView availableMoreInfo, @NonNull Barrier barrierAvailable,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull Button btnBack,
      @NonNull ImageView iconGoogle, @NonNull ImageView iconRefresh,
      @NonNull TextView inviteCollaborators, @NonNull TextView invited,
      @NonNull TextView invitedHint, @NonNull ImageView invitedMoreInfo, @NonNull ImageView navBack,
      @NonNull TextView noAvailableCollaborators, @NonNull TextView noCollaborators,
      @NonNull TextView noInvitedCollaborators, @NonNull TextView refresh,
      @NonNull RecyclerView rvAvailableCollaborators, @NonNull RecyclerView rvCollaborators,
      @NonNull TextView title, @NonNull View viewAvailable, @NonNull View viewInvited,
      @NonNull View viewRefresh) {
    this.rootView = rootView;
    this.available = available;
    this.availableHint = availableHint;
    this.availableMoreInfo = availableMoreInfo;
    this.barrierAvailable = barrierAvailable;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnBack = btnBack;
    this.iconGoogle = iconGoogle;
    this.iconRefresh = iconRefresh;
    this.inviteCollaborators = inviteCollaborators;
    this.invited = invited;
    this.invitedHint = invitedHint;
    this.invitedMoreInfo = invitedMoreInfo;
    this.navBack = navBack;
    this.noAvailableCollaborators = noAvailableCollaborators;
    this.noCollaborators = noCollaborators;
    this.noInvitedCollaborators = noInvitedCollaborators;
    this.refresh = refresh;
    this.rvAvailableCollaborators = rvAvailableCollaborators;
    this.rvCollaborators = rvCollaborators;
    this.title = title;
    this.viewAvailable = viewAvailable;
    this.viewInvited = viewInvited;
    this.viewRefresh = viewRefresh;
  }

  /**
   * A covariant override: returns CoordinatorLayout rather than the View declared by ViewBinding,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout parameters
   * from a container and stays detached.
   */
  @NonNull
  public static FragmentInviteCollaboratorViaGoogleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteCollaboratorViaGoogleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, which bind needs
    // as its starting point; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_invite_collaborator_via_google, parent, false);
    // Manual attachment; a true flag with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Rejects the tree as a whole on the first absent id; the cast to CoordinatorLayout at the end
   * also requires that root type.
   */
  @NonNull
  public static FragmentInviteCollaboratorViaGoogleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break leaves this block for the throw below, carrying the id of the failed lookup. If,
    // say, no_collaborators is absent, the fourteen lookups through no_available_collaborators
    // succeed, id is set to R.id.no_collaborators, the check breaks, and the eight later ids are
    // never searched.
    missingId: {
      id = R.id.available;
      // The generic lookup result is cast to TextView on assignment, so a view with this id but
      // another class throws ClassCastException, not the missing-view exception.
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.available_hint;
      TextView availableHint = ViewBindings.findChildViewById(rootView, id);
      if (availableHint == null) {
        break missingId;
      }

      id = R.id.available_more_info;
      ImageView availableMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (availableMoreInfo == null) {
        break missingId;
      }

      id = R.id.barrier_available;
      Barrier barrierAvailable = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvailable == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.icon_google;
      ImageView iconGoogle = ViewBindings.findChildViewById(rootView, id);
      if (iconGoogle == null) {
        break missingId;
      }

      id = R.id.icon_refresh;
      ImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.invite_collaborators;
      TextView inviteCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (inviteCollaborators == null) {
        break missingId;
      }

      id = R.id.invited;
      TextView invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.invited_hint;
      TextView invitedHint = ViewBindings.findChildViewById(rootView, id);
      if (invitedHint == null) {
        break missingId;
      }

      id = R.id.invited_more_info;
      ImageView invitedMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (invitedMoreInfo == null) {
        break missingId;
      }

      // R.id.nav_back and R.id.title are the same constants the other two bindings use; here they
      // resolve to this layout's views only because the search is limited to rootView's tree.
      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_available_collaborators;
      TextView noAvailableCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableCollaborators == null) {
        break missingId;
      }

      id = R.id.no_collaborators;
      TextView noCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (noCollaborators == null) {
        break missingId;
      }

      id = R.id.no_invited_collaborators;
      TextView noInvitedCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (noInvitedCollaborators == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_available_collaborators;
      RecyclerView rvAvailableCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableCollaborators == null) {
        break missingId;
      }

      id = R.id.rv_collaborators;
      RecyclerView rvCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (rvCollaborators == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_available;
      View viewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailable == null) {
        break missingId;
      }

      id = R.id.view_invited;
      View viewInvited = ViewBindings.findChildViewById(rootView, id);
      if (viewInvited == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      View viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      // Reached only when no check broke out, so all twenty-three references are non-null;
      // argument order must follow the constructor's parameters since many share a type.
      return new FragmentInviteCollaboratorViaGoogleBinding((CoordinatorLayout) rootView, available,
          availableHint, availableMoreInfo, barrierAvailable, bottomNavigationBarPlaceholder,
          btnBack, iconGoogle, iconRefresh, inviteCollaborators, invited, invitedHint,
          invitedMoreInfo, navBack, noAvailableCollaborators, noCollaborators,
          noInvitedCollaborators, refresh, rvAvailableCollaborators, rvCollaborators, title,
          viewAvailable, viewInvited, viewRefresh);
    }
    // Builds the message from the full resource name of id, for example one ending in
    // id/no_collaborators, so the failure names the view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view rather
    // than a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
