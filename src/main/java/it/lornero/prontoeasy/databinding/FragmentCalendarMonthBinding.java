/*
 * Wraps the fragment_calendar_month layout, whose root is itself a RecyclerView, so the binding
 * does no id lookups and bind only casts the root.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class FragmentCalendarMonthBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView; days and getRoot return the same list view.
     */
    @NonNull
    public final RecyclerView days;

    private FragmentCalendarMonthBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView days) {
        this.rootView = rootView;
        this.days = days;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calendar_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarMonthBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts, which accept null, and yield a
        // binding whose @NonNull fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView days = (RecyclerView) rootView;

        return new FragmentCalendarMonthBinding((RecyclerView) rootView, days);
    }
}
