/*
 * Binds the login layout: inflate builds the view tree and bind finds the logo, the Google sign-in
 * view and the manual login text by id, keeping them with the ConstraintLayout root in final
 * fields. bind throws when any of the three is absent, so a binding that exists holds all of them.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binding for R.layout.activity_login: the logo, the Google sign-in button and the manual login link.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View viewGoogleSignIn;

  @NonNull
  public final TextView manualLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo, @NonNull View viewGoogleSignIn, @NonNull TextView manualLogin) {
    this.rootView = rootView;
    this.logo = logo;
    this.viewGoogleSignIn = viewGoogleSignIn;
    this.manualLogin = manualLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the layout root; addView then attaches
    // it, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view: with logo
    // present and view_google_sign_in absent, the message names view_google_sign_in.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.view_google_sign_in;
      View viewGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.manual_login;
      TextView manualLogin = ViewBindings.findChildViewById(rootView, id);
      if (manualLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, logo, viewGoogleSignIn, manualLogin);
    }
    // Falls through here only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
