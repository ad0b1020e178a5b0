/*
 * Wraps one row of the telephone management list. Its ConstraintLayout root holds arrow, edit and
 * code views, a country code picker, a switch card, a text input layout with its edit text, a
 * number text, a divider and four plain views. inflate creates the layout and passes it to bind,
 * which resolves each child by ID and throws a NullPointerException naming the first one missing.
 * The root is exposed twice, through getRoot and through the constraintLayout field, and both give
 * the same object.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import it.lornero.prontoeasy.R;

public final class ViewHolderTelephoneManagementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView code;

  /**
   * Unlike the other fields, this one is the root view itself, not a child, so changing its params
   * or children affects the whole row.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The picker class comes from the com.hbb20 library, so the view with this ID must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final CardView switchButton;

  @NonNull
  public final TextInputEditText telephoneEditText;

  @NonNull
  public final TextInputLayout telephoneInputLayout;

  @NonNull
  public final TextView telephoneNumber;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View viewActivationSwitch;

  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewTelephone;

  private ViewHolderTelephoneManagementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView code,
      @NonNull ConstraintLayout constraintLayout, @NonNull CountryCodePicker countryCodePicker,
      @NonNull ImageView edit, @NonNull CardView switchButton,
      @NonNull TextInputEditText telephoneEditText,
      @NonNull TextInputLayout telephoneInputLayout, @NonNull TextView telephoneNumber,
      @NonNull View topDivider, @NonNull View viewActivationSwitch, @NonNull View viewCode,
      @NonNull View viewEdit, @NonNull View viewTelephone) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.code = code;
    this.constraintLayout = constraintLayout;
    this.countryCodePicker = countryCodePicker;
    this.edit = edit;
    this.switchButton = switchButton;
    this.telephoneEditText = telephoneEditText;
    this.telephoneInputLayout = telephoneInputLayout;
    this.telephoneNumber = telephoneNumber;
    this.topDivider = topDivider;
    this.viewActivationSwitch = viewActivationSwitch;
    this.viewCode = viewCode;
    this.viewEdit = viewEdit;
    this.viewTelephone = viewTelephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTelephoneManagementListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTelephoneManagementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the row that parent's layout params
    // without adding it; addView attaches only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.view_holder_telephone_management_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTelephoneManagementListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id on the view not found; with edit
    // missing, arrow, code and country_code_picker pass, the exception names edit, and
    // switch_button and the later IDs are never tried.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a direct cast; a
      // root of another type throws ClassCastException here, before country_code_picker is looked
      // up.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // This field is typed as a CardView, so the layout must put a CardView or a subclass under
      // this ID.
      CardView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.telephone_edit_text;
      TextInputEditText telephoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (telephoneEditText == null) {
        break missingId;
      }

      id = R.id.telephone_input_layout;
      TextInputLayout telephoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneInputLayout == null) {
        break missingId;
      }

      id = R.id.telephone_number;
      TextView telephoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (telephoneNumber == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.view_activation_switch;
      View viewActivationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewActivationSwitch == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.view_telephone;
      View viewTelephone = ViewBindings.findChildViewById(rootView, id);
      if (viewTelephone == null) {
        break missingId;
      }

      // The cast repeats the one made for constraintLayout on the same object, so rootView and
      // constraintLayout are identical references.
      return new ViewHolderTelephoneManagementListBinding((ConstraintLayout) rootView, arrow, code,
          constraintLayout, countryCodePicker, edit, switchButton, telephoneEditText,
          telephoneInputLayout, telephoneNumber, topDivider, viewActivationSwitch, viewCode,
          viewEdit, viewTelephone);
    }
    // getResourceName turns the stored numeric id into its resource name; the lookup order above
    // decides which view is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
