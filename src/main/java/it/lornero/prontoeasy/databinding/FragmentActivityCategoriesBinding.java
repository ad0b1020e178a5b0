/*
 * Binds the fragment_activity_categories layout: a title, a search field with its TextInputLayout,
 * a current-type block with a label and a check icon, the categories RecyclerView and a
 * placeholder view. bind looks up the nine children in alphabetical id order and throws for the
 * first absent one; both inflate overloads end there. The root is cast to ConstraintLayout only
 * after all lookups succeed. The binding's fields are final and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code fragment_activity_categories} layout.
 * Child views accessed through this class are:
 *   • {@code title}, {@code search_layout}, {@code search_edit_text}
 *   • {@code current_type_label}, {@code current_type}, {@code view_current_type}, {@code icon_check}
 *   • {@code activity_categories} RecyclerView
 *   • {@code bottom_navigation_bar_placeholder}
 */
public final class FragmentActivityCategoriesBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's root must be a ConstraintLayout for bind's cast.
     */
    @NonNull private final ConstraintLayout rootView;

    /** The RecyclerView listing activity categories. */
    @NonNull public final RecyclerView activityCategories;

    /**
     * A plain View, but still required: if its id is absent, bind throws just as for any other
     * child.
     */
    @NonNull public final View bottomNavigationBarPlaceholder;
    @NonNull public final TextView currentType;
    @NonNull public final TextView currentTypeLabel;
    @NonNull public final ImageView iconCheck;
    /**
     * searchEditText and searchLayout are separate required lookups. The edit text is found by its
     * own id, not through the TextInputLayout.
     */
    @NonNull public final TextInputEditText searchEditText;
    @NonNull public final TextInputLayout searchLayout;
    @NonNull public final TextView title;
    @NonNull public final View viewCurrentType;

    /**
     * Private. Only bind calls it, once all nine children are non-null.
     */
    private FragmentActivityCategoriesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView activityCategories,
            @NonNull View bottomNavigationBarPlaceholder,
            @NonNull TextView currentType,
            @NonNull TextView currentTypeLabel,
            @NonNull ImageView iconCheck,
            @NonNull TextInputEditText searchEditText,
            @NonNull TextInputLayout searchLayout,
            @NonNull TextView title,
            @NonNull View viewCurrentType) {

        this.rootView = rootView;
        this.activityCategories = activityCategories;
        this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
        this.currentType = currentType;
        this.currentTypeLabel = currentTypeLabel;
        this.iconCheck = iconCheck;
        this.searchEditText = searchEditText;
        this.searchLayout = searchLayout;
        this.title = title;
        this.viewCurrentType = viewCurrentType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with a null parent, the root's XML layout_* attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityCategoriesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflates without attaching, so bind always receives the layout's own root rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_activity_categories, parent, false);
        // A true attachToParent requires a non-null parent; otherwise addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentActivityCategoriesBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so the exception after the block names the first view not
        // found.
        int id;

        // Leaving this block means the view with the current id is missing
        missingId: {
            // Lookups stop at the first null. If search_layout and title are both absent, the
            // message names search_layout and title is never tried.
            id = R.id.activity_categories;
            RecyclerView activityCategories = ViewBindings.findChildViewById(rootView, id);
            if (activityCategories == null) break missingId;

            id = R.id.bottom_navigation_bar_placeholder;
            View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarPlaceholder == null) break missingId;

            id = R.id.current_type;
            TextView currentType = ViewBindings.findChildViewById(rootView, id);
            if (currentType == null) break missingId;

            id = R.id.current_type_label;
            TextView currentTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (currentTypeLabel == null) break missingId;

            id = R.id.icon_check;
            ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
            if (iconCheck == null) break missingId;

            id = R.id.search_edit_text;
            // findChildViewById is generic, so a view with this id but of another class makes the
            // implicit cast here throw a ClassCastException instead of taking the break.
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) break missingId;

            id = R.id.search_layout;
            TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = R.id.view_current_type;
            View viewCurrentType = ViewBindings.findChildViewById(rootView, id);
            if (viewCurrentType == null) break missingId;

            // The root is cast here, after every lookup has passed.
            return new FragmentActivityCategoriesBinding(
                    (ConstraintLayout) rootView,
                    activityCategories,
                    bottomNavigationBarPlaceholder,
                    currentType,
                    currentTypeLabel,
                    iconCheck,
                    searchEditText,
                    searchLayout,
                    title,
                    viewCurrentType
            );
        }
        // getResourceName gives the package:type/entry form, so a missing icon_check yields a
        // message ending in id/icon_check.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
