/*
 * Inflates or wraps the dialog_activities layout, whose root is a NestedScrollView, and exposes a
 * RecyclerView, two TextViews and two plain View fields, all found by id. Both inflate overloads
 * pass the inflated root to bind, the only path to the private constructor. bind returns only when
 * all five views exist, and otherwise throws naming the first one missing. The binding holds no
 * other state, and its fields stay fixed for its lifetime.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView activitiesList;

  /**
   * Typed as plain View, like viewHeader, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  private DialogActivitiesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView activitiesList, @NonNull View layout, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.activitiesList = activitiesList;
    this.layout = layout;
    this.subTitle = subTitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout params on the root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the layout root; parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run activities_list, layout, sub_title, title, view_header, and the exception names
    // the first one absent.
    missingId: {
      id = R.id.activities_list;
      RecyclerView activitiesList = ViewBindings.findChildViewById(rootView, id);
      if (activitiesList == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new DialogActivitiesBinding((NestedScrollView) rootView, activitiesList, layout,
          subTitle, title, viewHeader);
    }
    // Converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
