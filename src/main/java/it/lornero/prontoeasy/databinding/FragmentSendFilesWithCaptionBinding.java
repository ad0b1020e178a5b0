/*
 * Gives typed references to a caption text field, its input layout, a close icon and a ViewPager,
 * all under a ConstraintLayout root. inflate builds R.layout.fragment_send_files_with_caption and
 * passes the root to bind. bind looks up the four ids in order and either builds the binding or
 * throws a NullPointerException naming the first one not found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

public final class FragmentSendFilesWithCaptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * captionEditText and captionInputLayout are found by separate ids; bind does not check that
     * the edit text sits inside the input layout.
     */
    @NonNull
    public final TextInputEditText captionEditText;

    @NonNull
    public final TextInputLayout captionInputLayout;

    @NonNull
    public final ImageView close;

    /**
     * Typed as androidx.viewpager's ViewPager, so the view under files_pager must be that class or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ViewPager filesPager;

    private FragmentSendFilesWithCaptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText captionEditText,
            @NonNull TextInputLayout captionInputLayout, @NonNull ImageView close,
            @NonNull ViewPager filesPager) {
        this.rootView = rootView;
        this.captionEditText = captionEditText;
        this.captionInputLayout = captionInputLayout;
        this.close = close;
        this.filesPager = filesPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendFilesWithCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendFilesWithCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so when asked, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_send_files_with_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendFilesWithCaptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.caption_edit_text;
            TextInputEditText captionEditText = ViewBindings.findChildViewById(rootView, id);
            if (captionEditText == null) {
                break missingId;
            }

            id = R.id.caption_input_layout;
            TextInputLayout captionInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (captionInputLayout == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.files_pager;
            ViewPager filesPager = ViewBindings.findChildViewById(rootView, id);
            if (filesPager == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast requires the root to be a
            // ConstraintLayout.
            return new FragmentSendFilesWithCaptionBinding((ConstraintLayout) rootView,
                    captionEditText, captionInputLayout, close, filesPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
