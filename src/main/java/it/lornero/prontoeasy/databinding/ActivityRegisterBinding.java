/*
 * Binds the register layout: inflate builds the view tree and bind finds eleven child views by id,
 * in field order, throwing with the name of the first one absent. The twelfth field,
 * constraintLayout, is the root view itself, so it and getRoot return the same object. The private
 * constructor, called only from bind, sets every field once.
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

/**
 * Binding for activity_register. The root is also the constraintLayout field that the logo
 * animation clones and applies its ConstraintSet to.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView almostThere;

  /**
   * Same object as rootView; edits through this field change the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final TextView googleSignIn;

  /**
   * line1, line2 and the ovals are plain Views; the binding sets nothing on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View oval1;

  @NonNull
  public final View oval2;

  @NonNull
  public final View oval3;

  @NonNull
  public final TextView signupAsCollaborator;

  /**
   * Held as a plain View, so using subtype methods needs a cast.
   */
  @NonNull
  public final View viewGoogleSignIn;

  /**
   * Private so that instances come only from bind, after every lookup succeeded.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView almostThere,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView googleIcon,
      @NonNull TextView googleSignIn, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView logo, @NonNull View oval1, @NonNull View oval2, @NonNull View oval3,
      @NonNull TextView signupAsCollaborator, @NonNull View viewGoogleSignIn) {
    this.rootView = rootView;
    this.almostThere = almostThere;
    this.constraintLayout = constraintLayout;
    this.googleIcon = googleIcon;
    this.googleSignIn = googleSignIn;
    this.line1 = line1;
    this.line2 = line2;
    this.logo = logo;
    this.oval1 = oval1;
    this.oval2 = oval2;
    this.oval3 = oval3;
    this.signupAsCollaborator = signupAsCollaborator;
    this.viewGoogleSignIn = viewGoogleSignIn;
  }

  /**
   * Same object as the constraintLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params for it even when not
   * attaching.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Carries the id being looked up out of the labelled block to the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.almost_there;
      TextView almostThere = ViewBindings.findChildViewById(rootView, id);
      if (almostThere == null) {
        break missingId;
      }

      // The root itself carries this id, so it is a cast rather than a lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // constraintLayout needs no lookup, so the next search after almost_there is google_icon.
      id = R.id.google_icon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      TextView googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // findChildViewById searches only under this root, so the logo id here finds this layout's
      // own view.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.oval_1;
      View oval1 = ViewBindings.findChildViewById(rootView, id);
      if (oval1 == null) {
        break missingId;
      }

      // Example: if oval_2 is absent, almost_there through oval_1 were found, id is R.id.oval_2
      // and the message names it.
      id = R.id.oval_2;
      View oval2 = ViewBindings.findChildViewById(rootView, id);
      if (oval2 == null) {
        break missingId;
      }

      id = R.id.oval_3;
      View oval3 = ViewBindings.findChildViewById(rootView, id);
      if (oval3 == null) {
        break missingId;
      }

      id = R.id.signup_as_collaborator;
      TextView signupAsCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (signupAsCollaborator == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eleven were found.
      id = R.id.view_google_sign_in;
      View viewGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleSignIn == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as constraintLayout, so both fields name one
      // view.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, almostThere, constraintLayout,
          googleIcon, googleSignIn, line1, line2, logo, oval1, oval2, oval3, signupAsCollaborator,
          viewGoogleSignIn);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry form, so the message names the view with
    // its package and type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
