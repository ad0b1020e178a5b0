/*
 * Binds the dialog_emergency_telephone layout: a ConstraintLayout root and fifteen required child
 * views, one of them the library's CountryCodePicker. inflate produces the view tree and then
 * defers to bind. bind resolves all fifteen ids in field order, stops at the first that is absent,
 * and reports it by resource name. Only when every id resolves does the private constructor run,
 * storing each view in a final field that callers then read directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import it.lornero.prontoeasy.R;

public final class DialogEmergencyTelephoneBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the ConstraintLayout type, so callers can use it as
   * the dialog's content without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternativeNumber;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button changeTelephone;

  @NonNull
  public final TextView code;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextInputEditText telephoneEditText;

  @NonNull
  public final TextInputLayout telephoneInputLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewTelephone;

  /**
   * Five parameters are plain View and five are TextView, so their positions must match the call
   * in bind exactly. A swap between two of the same type compiles but binds the wrong view.
   */
  private DialogEmergencyTelephoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alternativeNumber, @NonNull ImageView arrow, @NonNull TextView cancel,
      @NonNull Button changeTelephone, @NonNull TextView code,
      @NonNull CountryCodePicker countryCodePicker, @NonNull View layout, @NonNull TextView subTitle,
      @NonNull TextInputEditText telephoneEditText,
      @NonNull TextInputLayout telephoneInputLayout, @NonNull TextView title,
      @NonNull View viewCancel, @NonNull View viewCode, @NonNull View viewHeader,
      @NonNull View viewTelephone) {
    this.rootView = rootView;
    this.alternativeNumber = alternativeNumber;
    this.arrow = arrow;
    this.cancel = cancel;
    this.changeTelephone = changeTelephone;
    this.code = code;
    this.countryCodePicker = countryCodePicker;
    this.layout = layout;
    this.subTitle = subTitle;
    this.telephoneEditText = telephoneEditText;
    this.telephoneInputLayout = telephoneInputLayout;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewCode = viewCode;
    this.viewHeader = viewHeader;
    this.viewTelephone = viewTelephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent. The root gets no layout parameters from a container and is
    // attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_emergency_telephone, parent, false);
    // A true flag requires a non-null parent. Otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyTelephoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // findChildViewById searches only beneath rootView, so an id carried by the root itself is not
    // found. A non-ViewGroup root makes the first lookup, alternative_number, fail.
    missingId: {
      id = R.id.alternative_number;
      // Fifteen checks follow in field order. If country_code_picker is the first one missing,
      // five lookups succeed before it, and the break leaves R.id.country_code_picker in id.
      TextView alternativeNumber = ViewBindings.findChildViewById(rootView, id);
      if (alternativeNumber == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_telephone;
      Button changeTelephone = ViewBindings.findChildViewById(rootView, id);
      if (changeTelephone == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_telephone;
      View viewTelephone = ViewBindings.findChildViewById(rootView, id);
      if (viewTelephone == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups returned non-null. The cast still needs a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogEmergencyTelephoneBinding((ConstraintLayout) rootView, alternativeNumber,
          arrow, cancel, changeTelephone, code, countryCodePicker, layout, subTitle, telephoneEditText,
          telephoneInputLayout, title, viewCancel, viewCode, viewHeader, viewTelephone);
    }
    // Converts the numeric id left from the failed lookup into its resource name for the message,
    // for example the entry for view_telephone when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
