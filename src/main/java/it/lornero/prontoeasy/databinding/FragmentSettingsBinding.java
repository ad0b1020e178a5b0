/*
 * Gives typed references to a back icon, a NestedScrollView, a RecyclerView and a title from the
 * settings layout, under a CoordinatorLayout root. inflate builds R.layout.fragment_settings and
 * passes it to bind. bind checks the four ids in order and returns a binding only if all are
 * found; otherwise it throws, naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView navBack;

    /**
     * A NestedScrollView from androidx, unlike the android.widget.ScrollView field of the same
     * name in FragmentReviewDetailsBinding, and it is looked up under the id scrollView rather
     * than scroll_view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * bind stores this RecyclerView as found and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView settingsList;

    @NonNull
    public final TextView title;

    private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView navBack,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView settingsList,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.navBack = navBack;
        this.scrollView = scrollView;
        this.settingsList = settingsList;
        this.title = title;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With both nav_back and title missing, the exception names nav_back, the first id
        // checked; title is reported only when the other three were found.
        missingId: {
            id = R.id.nav_back;
            ImageView navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.settings_list;
            RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
            if (settingsList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((CoordinatorLayout) rootView, navBack, scrollView,
                    settingsList, title);
        }
        // Only a break reaches here, so id is the failing id, and the thrown message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
