/*
 * Wraps an inflated fragment_chat layout in an object that holds typed references to its eight
 * required child views, so each is found by id once and callers need no further lookups. Both
 * inflate overloads end in bind. bind checks the views in a fixed order and builds the binding
 * only when every one exists; otherwise it throws, naming the first missing id. The root must be a
 * ConstraintLayout, and no field changes after construction.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; the cast in bind ensures it is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final RecyclerView conversationsList;

  @NonNull
  public final SearchView conversationsSearch;

  @NonNull
  public final RecyclerView conversationsShimmerList;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarSearchIcon;

  /**
   * Private, and bind is its only caller, so every instance holds a non-null root and eight
   * non-null child references.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull RecyclerView conversationsList, @NonNull SearchView conversationsSearch,
      @NonNull RecyclerView conversationsShimmerList, @NonNull ShimmerFrameLayout shimmer,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarSearchIcon) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.conversationsList = conversationsList;
    this.conversationsSearch = conversationsSearch;
    this.conversationsShimmerList = conversationsShimmerList;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.toolbarSearchIcon = toolbarSearchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches views below rootView at any depth but not rootView itself, and
      // returns null when rootView is not a ViewGroup. In that case this first lookup already
      // fails and the message names appbar_layout. Each result is cast to the declared type on
      // assignment, so a view with the right id but another class throws ClassCastException.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.conversations_list;
      RecyclerView conversationsList = ViewBindings.findChildViewById(rootView, id);
      if (conversationsList == null) {
        break missingId;
      }

      id = R.id.conversations_search;
      SearchView conversationsSearch = ViewBindings.findChildViewById(rootView, id);
      if (conversationsSearch == null) {
        break missingId;
      }

      id = R.id.conversations_shimmer_list;
      RecyclerView conversationsShimmerList = ViewBindings.findChildViewById(rootView, id);
      if (conversationsShimmerList == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_search_icon;
      ImageView toolbarSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound hierarchy's root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentChatBinding((ConstraintLayout) rootView, appbarLayout,
          bottomNavigationBarPlaceholder, conversationsList, conversationsSearch,
          conversationsShimmerList, shimmer, toolbar, toolbarSearchIcon);
    }
    // Reached only through a break, so id still holds the failed lookup. If conversations_list and
    // toolbar are both absent, only conversations_list is reported, because it is checked first.
    // getResourceName gives the package:type/entry form, here ending in :id/conversations_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
