/*
 * Binds the dialog_tiktok_privacy_settings layout: a confirm button, a cancel label, two heading
 * texts, an options RecyclerView and a header view become typed fields. Inflation always goes
 * through bind, which checks the six ids in order and throws on the first absent one. A built
 * binding therefore never holds a null view.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code dialog_tiktok_privacy_settings} layout.
 */
public final class DialogTiktokPrivacySettingsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so the layout's
     * root must be one.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button btnConfirm;
    @NonNull public final TextView cancel;
    @NonNull public final TextView privacySettings;
    @NonNull public final RecyclerView rvOptions;
    @NonNull public final View viewHeader;
    @NonNull public final TextView whoCanSeeContent;

    /**
     * Private: only bind creates instances, after confirming that all six children exist.
     */
    private DialogTiktokPrivacySettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm,
            @NonNull TextView cancel,
            @NonNull TextView privacySettings,
            @NonNull RecyclerView rvOptions,
            @NonNull View viewHeader,
            @NonNull TextView whoCanSeeContent) {

        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cancel = cancel;
        this.privacySettings = privacySettings;
        this.rvOptions = rvOptions;
        this.viewHeader = viewHeader;
        this.whoCanSeeContent = whoCanSeeContent;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static DialogTiktokPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTiktokPrivacySettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // The parent is passed only to produce LayoutParams. Attaching at this point would make
        // inflate return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.dialog_tiktok_privacy_settings, parent, false);
        // Requires a non-null parent when attachToParent is true; with a null parent, addView
        // throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogTiktokPrivacySettingsBinding bind(@NonNull View rootView) {
        // The last assigned id survives the block, so the exception can name the view that failed.
        int id;

        // Leaving this block means the view with the current id is missing
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) break missingId;

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) break missingId;

            id = R.id.privacy_settings;
            TextView privacySettings = ViewBindings.findChildViewById(rootView, id);
            if (privacySettings == null) break missingId;

            id = R.id.rv_options;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) break missingId;

            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) break missingId;

            id = R.id.who_can_see_content;
            // The local name differs from the field, but the value still lands in whoCanSeeContent
            // as the constructor's last argument.
            TextView whoCanSee = ViewBindings.findChildViewById(rootView, id);
            if (whoCanSee == null) break missingId;

            return new DialogTiktokPrivacySettingsBinding(
                    (ConstraintLayout) rootView,
                    btnConfirm, cancel, privacySettings, rvOptions, viewHeader, whoCanSee);
        }
        // Reached only through a break. For example, if rv_options is absent, the message names
        // rv_options, and view_header and who_can_see_content are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
