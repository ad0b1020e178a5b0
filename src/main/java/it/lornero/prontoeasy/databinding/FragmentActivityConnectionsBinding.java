/*
 * Binds the fragment_activity_connections layout, whose root is a CoordinatorLayout. It exposes
 * the activity name and title texts, a connect button, the connections RecyclerView, a
 * NestedScrollView, a FragmentContainerView, a back icon and two plain views. bind checks nine
 * child ids in order and throws on the first absent one. The root is cast once and stored both as
 * rootView and as coordinatorLayout. Both inflate overloads inflate the layout and hand the tree
 * to bind.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code fragment_activity_connections} layout.
 * Views accessed through this class:
 *   • {@code activity_name}, {@code title}
 *   • {@code btn_connect}
 *   • {@code rv_connections} RecyclerView
 *   • {@code nested_scroll_view}, {@code fragment_container_view}
 *   • {@code nav_back}, {@code divider}, {@code bottom_navigation_bar_placeholder}
 * The root CoordinatorLayout is also exposed as {@code coordinatorLayout}.
 */
public final class FragmentActivityConnectionsBinding implements ViewBinding {
    /**
     * The same instance as coordinatorLayout; both come from one cast in bind.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final TextView activityName;
    @NonNull public final View bottomNavigationBarPlaceholder;
    @NonNull public final Button btnConnect;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final View divider;
    /**
     * Only the FragmentContainerView reference is held here; the binding does not touch any
     * fragment inside it.
     */
    @NonNull public final FragmentContainerView fragmentContainerView;
    @NonNull public final ImageView navBack;
    @NonNull public final NestedScrollView nestedScrollView;
    @NonNull public final RecyclerView rvConnections;
    @NonNull public final TextView title;

    /**
     * Private. bind passes the cast root for both rootView and coordinatorLayout.
     */
    private FragmentActivityConnectionsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TextView activityName,
            @NonNull View bottomNavigationBarPlaceholder,
            @NonNull Button btnConnect,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View divider,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull ImageView navBack,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView rvConnections,
            @NonNull TextView title) {

        this.rootView = rootView;
        this.activityName = activityName;
        this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
        this.btnConnect = btnConnect;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.fragmentContainerView = fragmentContainerView;
        this.navBack = navBack;
        this.nestedScrollView = nestedScrollView;
        this.rvConnections = rvConnections;
        this.title = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentActivityConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with a null parent, the root's XML layout_* attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityConnectionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // The parent is used only for LayoutParams. Attaching during inflate would return the
        // parent, and bind would then receive the wrong root.
        View root = inflater.inflate(R.layout.fragment_activity_connections, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentActivityConnectionsBinding bind(@NonNull View rootView) {
        // The last assigned id is what the error path reports when a lookup fails.
        int id;

        // Leaving this block means the view with the current id is missing
        missingId: {
            id = R.id.activity_name;
            TextView activityName = ViewBindings.findChildViewById(rootView, id);
            if (activityName == null) break missingId;

            id = R.id.bottom_navigation_bar_placeholder;
            View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarPlaceholder == null) break missingId;

            id = R.id.btn_connect;
            Button btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) break missingId;

            // The root itself is the coordinator layout
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // The cast above sits between btn_connect and divider. With a root that is not a
            // CoordinatorLayout, the first three lookups can still end in the missing-view
            // exception, but a missing divider or any later view is never reported: the
            // ClassCastException comes first.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.fragment_container_view;
            // If fragment_container_view resolves to a view of another class, the implicit generic
            // cast throws a ClassCastException rather than taking the break.
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) break missingId;

            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) break missingId;

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) break missingId;

            id = R.id.rv_connections;
            RecyclerView rvConnections = ViewBindings.findChildViewById(rootView, id);
            if (rvConnections == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            // coordinatorLayout is passed twice, filling both rootView and the public
            // coordinatorLayout field.
            return new FragmentActivityConnectionsBinding(
                    coordinatorLayout,
                    activityName,
                    bottomNavigationBarPlaceholder,
                    btnConnect,
                    coordinatorLayout,
                    divider,
                    fragmentContainerView,
                    navBack,
                    nestedScrollView,
                    rvConnections,
                    title
            );
        }
        // For example, if rv_connections is absent, the message ends in id/rv_connections and
        // title is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
