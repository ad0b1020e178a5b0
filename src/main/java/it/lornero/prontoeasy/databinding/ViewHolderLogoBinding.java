package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

/**
 * Binding for view_holder_logo, whose root is the logo ImageView itself and has no child views.
 */
public final class ViewHolderLogoBinding implements ViewBinding {
  /**
   * Typed as ImageView, so getRoot hands back the logo view with no further cast.
   */
  @NonNull
  private final ImageView rootView;

  /**
   * Private: instances come only from bind(), directly or through inflate().
   */
  private ViewHolderLogoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static ViewHolderLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLogoBinding bind(@NonNull View rootView) {
    // There are no child lookups, so null is the only failure checked here. A root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderLogoBinding((ImageView) rootView);
  }
}
