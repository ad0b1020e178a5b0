/*
 * Inflates or wraps the dialog_activities_publish layout on a CoordinatorLayout root and exposes
 * eight views found by id: a Button, three TextViews, a RecyclerView and three plain View fields.
 * Both inflate overloads funnel into bind, which checks all eight ids in a fixed order. bind
 * either builds the binding through the private constructor or throws, naming the first missing
 * id. The instance keeps only these final references, so every field is non-null and unchanging
 * once it exists.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogActivitiesPublishBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only Button in the binding; close is a TextView, so any click handling on it is set
   * through View methods.
   */
  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final TextView close;

  @NonNull
  public final View layout;

  /**
   * Typed as RecyclerView so callers can set an adapter directly; rvMinHeight is a separate plain
   * View with its own id.
   */
  @NonNull
  public final RecyclerView rvActivitiesPlatforms;

  @NonNull
  public final View rvMinHeight;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  /**
   * Private; reached only from bind, after every lookup has returned a view.
   */
  private DialogActivitiesPublishBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonAdd, @NonNull TextView close, @NonNull View layout,
      @NonNull RecyclerView rvActivitiesPlatforms, @NonNull View rvMinHeight,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.close = close;
    this.layout = layout;
    this.rvActivitiesPlatforms = rvActivitiesPlatforms;
    this.rvMinHeight = rvMinHeight;
    this.subTitle = subTitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout params on the root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_activities_publish, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesPublishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Checked from button_add through view_header; for example, if both close and title are
    // missing, close is reported because it comes first.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv_activities_platforms;
      RecyclerView rvActivitiesPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvActivitiesPlatforms == null) {
        break missingId;
      }

      id = R.id.rv_min_height;
      View rvMinHeight = ViewBindings.findChildViewById(rootView, id);
      if (rvMinHeight == null) {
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when all
      // eight children were found.
      return new DialogActivitiesPublishBinding((CoordinatorLayout) rootView, buttonAdd, close,
          layout, rvActivitiesPlatforms, rvMinHeight, subTitle, title, viewHeader);
    }
    // getResourceName turns the numeric id into package:id/entry form, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
