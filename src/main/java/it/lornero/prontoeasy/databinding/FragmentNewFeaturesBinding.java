/*
 * Binds the eighteen views of the fragment_new_features layout to typed final fields, with a
 * ConstraintLayout as the root. The two inflate overloads inflate the layout and pass the root to
 * bind; bind can also be used on a view inflated elsewhere. bind looks up seventeen children by id
 * in a fixed order and casts the root for the eighteenth field. It returns a binding only when
 * every view is found, and otherwise throws with the resource name of the failing id. Callers
 * therefore read the four RecyclerViews, the Guideline and the other views straight from the
 * fields, with no null checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentNewFeaturesBinding implements ViewBinding {
  /**
   * Holds the layout root; bind stores the same instance in constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView available;

  @NonNull
  public final RecyclerView availableModulesList;

  @NonNull
  public final RecyclerView availableModulesShimmerList;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final TextView comingSoon;

  @NonNull
  public final View comingSoonIndicator;

  @NonNull
  public final RecyclerView comingSoonModulesList;

  @NonNull
  public final RecyclerView comingSoonModulesShimmerList;

  /**
   * Set by casting the root in bind, not by an id lookup, so it always refers to the same object
   * as getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Guideline is a View subclass, so bind finds it by id like the other children.
   */
  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView noAvailableModules;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewAvailable;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewChoice;

  @NonNull
  public final View viewComingSoon;

  @NonNull
  public final View viewSelected;

  /**
   * Private so that every instance comes from bind after all the null checks have passed.
   */
  private FragmentNewFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView available, @NonNull RecyclerView availableModulesList,
      @NonNull RecyclerView availableModulesShimmerList,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull TextView comingSoon,
      @NonNull View comingSoonIndicator, @NonNull RecyclerView comingSoonModulesList,
      @NonNull RecyclerView comingSoonModulesShimmerList,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline50,
      @NonNull ImageView navBack, @NonNull TextView noAvailableModules, @NonNull TextView title,
      @NonNull View viewAvailable, @NonNull View viewBack, @NonNull View viewChoice,
      @NonNull View viewComingSoon, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.available = available;
    this.availableModulesList = availableModulesList;
    this.availableModulesShimmerList = availableModulesShimmerList;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.comingSoon = comingSoon;
    this.comingSoonIndicator = comingSoonIndicator;
    this.comingSoonModulesList = comingSoonModulesList;
    this.comingSoonModulesShimmerList = comingSoonModulesShimmerList;
    this.constraintLayout = constraintLayout;
    this.guideline50 = guideline50;
    this.navBack = navBack;
    this.noAvailableModules = noAvailableModules;
    this.title = title;
    this.viewAvailable = viewAvailable;
    this.viewBack = viewBack;
    this.viewChoice = viewChoice;
    this.viewComingSoon = viewComingSoon;
    this.viewSelected = viewSelected;
  }

  /**
   * Exposes the root as a ConstraintLayout, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can size LayoutParams; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_new_features, parent, false);
    // Appends the root to parent only when asked, and before bind runs, so bind sees the attached
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block means a break was taken; a successful run always returns from
    // inside it.
    missingId: {
      id = R.id.available;
      // findChildViewById is generic and takes its type from the variable; a view of another class
      // under this id fails with ClassCastException instead of the missing-view exception.
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.available_modules_list;
      RecyclerView availableModulesList = ViewBindings.findChildViewById(rootView, id);
      if (availableModulesList == null) {
        break missingId;
      }

      id = R.id.available_modules_shimmer_list;
      RecyclerView availableModulesShimmerList = ViewBindings.findChildViewById(rootView, id);
      if (availableModulesShimmerList == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.coming_soon;
      TextView comingSoon = ViewBindings.findChildViewById(rootView, id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.coming_soon_indicator;
      View comingSoonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonIndicator == null) {
        break missingId;
      }

      id = R.id.coming_soon_modules_list;
      RecyclerView comingSoonModulesList = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonModulesList == null) {
        break missingId;
      }

      id = R.id.coming_soon_modules_shimmer_list;
      RecyclerView comingSoonModulesShimmerList = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonModulesShimmerList == null) {
        break missingId;
      }

      // The cast runs after the first eight lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.no_available_modules;
      TextView noAvailableModules = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableModules == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_available;
      View viewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailable == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_choice;
      View viewChoice = ViewBindings.findChildViewById(rootView, id);
      if (viewChoice == null) {
        break missingId;
      }

      id = R.id.view_coming_soon;
      View viewComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewComingSoon == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded; the root is passed as both
      // rootView and constraintLayout.
      return new FragmentNewFeaturesBinding((ConstraintLayout) rootView, available,
          availableModulesList, availableModulesShimmerList, bottomNavigationBarPlaceholder,
          comingSoon, comingSoonIndicator, comingSoonModulesList, comingSoonModulesShimmerList,
          constraintLayout, guideline50, navBack, noAvailableModules, title, viewAvailable,
          viewBack, viewChoice, viewComingSoon, viewSelected);
    }
    // id is left at the lookup that broke out, so the message names that view, for example one
    // ending in "id/guideline_50" if the Guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
