/*
 * Gives callers typed access to the views of the fragment_telephone_management layout, so they
 * skip repeated lookups. Both inflate methods end in bind, and callers with an existing view tree
 * can call bind directly. bind resolves every required child by ID and only then calls the private
 * constructor. The built instance keeps fixed references to the root and eleven child views and
 * does no further lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentTelephoneManagementBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is how the ViewBinding interface
   * exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView displayedTelephone;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView qualified;

  @NonNull
  public final Button saveChanges;

  @NonNull
  public final TextView telephoneNumber;

  @NonNull
  public final RecyclerView telephonesList;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentTelephoneManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView displayedTelephone, @NonNull TextView hint, @NonNull ImageView navBack,
      @NonNull TextView qualified, @NonNull Button saveChanges, @NonNull TextView telephoneNumber,
      @NonNull RecyclerView telephonesList, @NonNull TextView title, @NonNull View viewBack) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.constraintLayout = constraintLayout;
    this.displayedTelephone = displayedTelephone;
    this.hint = hint;
    this.navBack = navBack;
    this.qualified = qualified;
    this.saveChanges = saveChanges;
    this.telephoneNumber = telephoneNumber;
    this.telephonesList = telephonesList;
    this.title = title;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelephoneManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelephoneManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters, while attachToRoot stays
    // false and attaching is done separately below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_telephone_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views now held by
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTelephoneManagementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the first missing view in
    // this fixed order is the one reported. For example, if hint is absent, id equals R.id.hint
    // when control leaves the block.
    missingId: {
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

      id = R.id.displayed_telephone;
      TextView displayedTelephone = ViewBindings.findChildViewById(rootView, id);
      if (displayedTelephone == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.qualified;
      TextView qualified = ViewBindings.findChildViewById(rootView, id);
      if (qualified == null) {
        break missingId;
      }

      id = R.id.save_changes;
      Button saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.telephone_number;
      TextView telephoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (telephoneNumber == null) {
        break missingId;
      }

      id = R.id.telephones_list;
      RecyclerView telephonesList = ViewBindings.findChildViewById(rootView, id);
      if (telephonesList == null) {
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

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException even when all children were found.
      return new FragmentTelephoneManagementBinding((ConstraintLayout) rootView,
          bottomNavigationBarPlaceholder, constraintLayout, displayedTelephone, hint, navBack,
          qualified, saveChanges, telephoneNumber, telephonesList, title, viewBack);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
