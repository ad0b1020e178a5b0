/*
 * Gives typed access to three child views of the fragment_website layout: a back icon, an options
 * list and a title. Both inflate methods end in bind, which looks up each view by ID under a
 * CoordinatorLayout root. If any lookup returns null, bind throws with that view's ID name.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentWebsiteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private FragmentWebsiteBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView navBack,
      @NonNull RecyclerView rvOptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.rvOptions = rvOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_website, parent, false);
    // Attaching is done by hand because the inflater was told not to attach. A true attachToParent
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order navBack, rvOptions, title. The first null breaks out with id
      // still set to that view's ID.
      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a CoordinatorLayout.
      return new FragmentWebsiteBinding((CoordinatorLayout) rootView, navBack, rvOptions, title);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
