/*
 * Binds the fragment_profile layout, whose root is a ConstraintLayout, to ten typed fields so
 * callers reach its child views without looking up ids. Both inflate overloads create the view
 * tree and delegate to bind. bind resolves the ten ids one after another and either returns a
 * fully populated binding or throws naming the first id it could not find. The fields are final
 * and set only once, in the constructor, so a binding stays tied to the single view tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

/**
 * All references point into the view tree passed to bind; the object holds no state beyond them.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final MaterialButton handleProfileData;

  @NonNull
  public final Button logOut;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final RecyclerView profileDataList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView cancel,
      @NonNull TextView deleteAccount, @NonNull MaterialButton handleProfileData,
      @NonNull Button logOut, @NonNull ImageView navBack, @NonNull RecyclerView profileDataList,
      @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull View viewBack) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.cancel = cancel;
    this.deleteAccount = deleteAccount;
    this.handleProfileData = handleProfileData;
    this.logOut = logOut;
    this.navBack = navBack;
    this.profileDataList = profileDataList;
    this.scrollView = scrollView;
    this.title = title;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the explicit addView does the
    // attaching, so both paths still return through bind.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves the failing id in
    // id for the message below.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.handle_profile_data;
      // The lookup result is assigned to a MaterialButton, so a view with this id of a different
      // class fails with ClassCastException, not with the missing-view error.
      MaterialButton handleProfileData = ViewBindings.findChildViewById(rootView, id);
      if (handleProfileData == null) {
        break missingId;
      }

      id = R.id.log_out;
      Button logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.profile_data_list;
      RecyclerView profileDataList = ViewBindings.findChildViewById(rootView, id);
      if (profileDataList == null) {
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

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the root is the
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView,
          bottomNavigationBarPlaceholder, cancel, deleteAccount, handleProfileData, logOut, navBack,
          profileDataList, scrollView, title, viewBack);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first nine views exist but view_back does not, id is R.id.view_back, and
    // that name is reported; when several views are missing, only the earliest in this order is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
