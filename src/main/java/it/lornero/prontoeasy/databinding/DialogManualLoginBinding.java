/*
 * Gives the manual login dialog typed access to its email and password input layouts, their edit
 * texts, an error TextView and a MaterialButton. inflate builds the dialog_manual_login tree
 * detached, optionally adds it to a parent, and hands it to bind. bind collects the six views in a
 * fixed order; the first one not found stops the search, and its resource name goes into a
 * NullPointerException. Only a complete set reaches the private constructor, so no field is ever
 * null.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binding for R.layout.dialog_manual_login: email and password fields, the error line and the login button.
 */
public final class DialogManualLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Looked up by its own id under the root, independently of emailInputLayout, so nothing in this
   * class ties the two together.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Private, so the only way to get an instance is through bind, which supplies all six views
   * non-null.
   */
  private DialogManualLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordEditText, @NonNull TextView errorText, @NonNull MaterialButton btnLogin) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordEditText = passwordEditText;
    this.errorText = errorText;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_manual_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw with id still set to the failed lookup; for
    // example, if only error_text is missing, the four earlier lookups succeed and the message
    // names error_text.
    missingId: {
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // If the view carrying this id is not a TextInputEditText, the inferred cast throws
      // ClassCastException instead of the missing-view message.
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a ConstraintLayout,
      // even though all six children were found.
      return new DialogManualLoginBinding((ConstraintLayout) rootView, emailInputLayout, emailEditText, passwordInputLayout, passwordEditText, errorText, btnLogin);
    }
    // getResourceName returns the package:id/entry form, so the message identifies the id by name
    // rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
