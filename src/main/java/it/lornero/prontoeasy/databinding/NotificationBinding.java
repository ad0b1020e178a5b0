/*
 * Binds the notification layout, a RelativeLayout holding title, description, app name and
 * separator texts alongside three image views, and exposes each as a public final field. inflate
 * builds the tree and delegates to bind, which resolves the seven children in a fixed order and
 * either returns a complete holder or throws naming the first ID it could not find. A holder is
 * built only after every lookup succeeds, so no field is ever null.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dotSeparator;

  @NonNull
  public final ImageView icGoogleBusiness;

  @NonNull
  public final ImageView smallLogo;

  @NonNull
  public final TextView title;

  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appName, @NonNull TextView description, @NonNull TextView dotSeparator,
      @NonNull ImageView icGoogleBusiness, @NonNull ImageView smallLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.description = description;
    this.dotSeparator = dotSeparator;
    this.icGoogleBusiness = icGoogleBusiness;
    this.smallLogo = smallLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag is handled below so root remains the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.notification, parent, false);
    // If attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks begin with app_logo, app_name, description and dot_separator, then the remaining
      // image views and title; when several are missing, the first one in this order is reported.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, R.id.app_logo);
      if (appLogo == null) {
        id = R.id.app_logo;
        break missingId;
      }
      TextView appName = ViewBindings.findChildViewById(rootView, R.id.app_name);
      if (appName == null) {
        id = R.id.app_name;
        break missingId;
      }
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }
      TextView dotSeparator = ViewBindings.findChildViewById(rootView, R.id.dot_separator);
      if (dotSeparator == null) {
        id = R.id.dot_separator;
        break missingId;
      }
      ImageView icGoogleBusiness = ViewBindings.findChildViewById(rootView, R.id.ic_google_business);
      if (icGoogleBusiness == null) {
        id = R.id.ic_google_business;
        break missingId;
      }
      ImageView smallLogo = ViewBindings.findChildViewById(rootView, R.id.small_logo);
      if (smallLogo == null) {
        id = R.id.small_logo;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Succeeds only with a RelativeLayout root; any other root type fails in this cast.
      return new NotificationBinding((RelativeLayout) rootView, appLogo, appName, description,
          dotSeparator, icGoogleBusiness, smallLogo, title);
    }
    // id is assigned only right before each break, so on this path it always holds the ID of the
    // failed lookup; for example, a missing small_logo yields a message ending in its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
