/*
 * Binds the bottom_navigation_bar layout, whose views are placed straight into a parent the caller
 * supplies rather than under a root of their own. inflate adds the layout's views into that parent
 * and then binds the parent itself, so getRoot returns the caller's view, not one made here. bind
 * looks up ten children (three icons, three labels, three plain views and a MaterialCardView) in a
 * fixed order and throws on the first one not found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import it.lornero.prontoeasy.R;

public final class BottomNavigationBarBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, with no cast, so any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon0;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  private BottomNavigationBarBinding(@NonNull View rootView, @NonNull ImageView icon0,
      @NonNull ImageView icon1, @NonNull ImageView icon3,
      @NonNull MaterialCardView materialCardView, @NonNull TextView text0, @NonNull TextView text1,
      @NonNull TextView text3, @NonNull View view0, @NonNull View view1, @NonNull View view3) {
    this.rootView = rootView;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon3 = icon3;
    this.materialCardView = materialCardView;
    this.text0 = text0;
    this.text1 = text1;
    this.text3 = text3;
    this.view0 = view0;
    this.view1 = view1;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and a parent is required because the layout is attached into
   * it.
   */
  @NonNull
  public static BottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time, so a null parent is caught here
    // with the message "parent" before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is
    // discarded, and parent is passed to bind, so the ids are searched for under parent.
    inflater.inflate(R.layout.bottom_navigation_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomNavigationBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and only the first failure is reported. If
      // icon_1 and text_0 are both absent, the two lookups before icon_1 pass, the icon_1 lookup
      // breaks, and the message names icon_1 only.
      id = R.id.icon_0;
      ImageView icon0 = ViewBindings.findChildViewById(rootView, id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.material_card_view;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.text_0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.view_0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // All ten views were found. When called from inflate, rootView here is the caller's parent.
      return new BottomNavigationBarBinding(rootView, icon0, icon1, icon3, materialCardView, text0,
          text1, text3, view0, view1, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
