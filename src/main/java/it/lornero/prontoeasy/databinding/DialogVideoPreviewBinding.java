/*
 * Binds the dialog_video_preview layout, giving typed access to a close button, play and volume
 * icons, a thumbnail image, a VideoView and two plain views. bind resolves each child under the
 * root and throws for the first absent id. The root is exposed twice: through getRoot and as the
 * constraintLayout field. Both inflate overloads end in bind.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * View binding for the {@code dialog_video_preview} layout.
 */
public final class DialogVideoPreviewBinding implements ViewBinding {
    /**
     * The same object as constraintLayout; both come from the single cast in bind.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button buttonClose;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final ImageView iconPlay;
    @NonNull public final ImageView iconVolume;
    @NonNull public final View layout;
    @NonNull public final ImageView videoThumbnail;
    @NonNull public final VideoView videoView;
    @NonNull public final View volumeView;

    /**
     * Private. bind passes the root for both rootView and constraintLayout.
     */
    private DialogVideoPreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonClose,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView iconPlay,
            @NonNull ImageView iconVolume,
            @NonNull View layout,
            @NonNull ImageView videoThumbnail,
            @NonNull VideoView videoView,
            @NonNull View volumeView) {

        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.constraintLayout = constraintLayout;
        this.iconPlay = iconPlay;
        this.iconVolume = iconVolume;
        this.layout = layout;
        this.videoThumbnail = videoThumbnail;
        this.videoView = videoView;
        this.volumeView = volumeView;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static DialogVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoPreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflates without attaching, so the parent only supplies LayoutParams and bind gets the
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_video_preview, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogVideoPreviewBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so the exception after the block names the missing view.
        int id;

        // Leaving this block means the view with the current id is missing
        missingId: {
            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) break missingId;

            // The root itself is the constraint layout
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            // The root cast runs after button_close is found but before these lookups. A root that
            // is not a ConstraintLayout therefore fails with a ClassCastException even if later
            // children such as icon_play are absent.
            id = R.id.icon_play;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) break missingId;

            id = R.id.icon_volume;
            ImageView iconVolume = ViewBindings.findChildViewById(rootView, id);
            if (iconVolume == null) break missingId;

            id = R.id.layout;
            View layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;

            id = R.id.video_thumbnail;
            ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbnail == null) break missingId;

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;

            id = R.id.volume_view;
            View volumeView = ViewBindings.findChildViewById(rootView, id);
            if (volumeView == null) break missingId;

            // constraint is passed twice, filling both rootView and constraintLayout with the same
            // object.
            return new DialogVideoPreviewBinding(
                    constraint,
                    buttonClose,
                    constraint,
                    iconPlay,
                    iconVolume,
                    layout,
                    videoThumbnail,
                    videoView,
                    volumeView);
        }
        // For example, if video_view is absent, the message names video_view and volume_view is
        // never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
