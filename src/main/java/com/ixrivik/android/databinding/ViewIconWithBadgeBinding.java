package com.ixrivik.android.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the icon and badge counter of view_icon_with_badge. No bindable variable is declared, so
 * the icon and counter text are set directly through the fields.
 */
public abstract class ViewIconWithBadgeBinding extends ViewDataBinding {

    /**
     * The views of the icon with badge layout.
     *
     * @param ivIcon           The ImageView icon.
     * @param tvBadgeCounter   The badge counter view.
     */
    public final android.widget.ImageView ivIcon;

    public final android.widget.TextView tvBadgeCounter;

    /**
     * This function acts as a constructor.
     *
     * @param localFieldCount 'localFieldCount'.
     * @param root            'root'.
     * @param localFields     The binding component.
     */
    protected ViewIconWithBadgeBinding(
            final Object localFields,
            final android.view.View root,
            final int localFieldCount,
            final android.widget.ImageView ivIcon,
            final android.widget.TextView tvBadgeCounter
    ) {
        // Both views are fixed at construction and cannot be swapped later.
        super(localFields, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvBadgeCounter = tvBadgeCounter;
    }

    /**
     * This function inflates a ViewIconWithBadgeBinding with the default component.
     *
     * @param root       The parent of the ViewIconWithBadgeBinding.
     * @param attachToRoot Whether to attach to the root.
     * @return The inflated binding.
     */
    public static ViewIconWithBadgeBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component; parent handling follows root and attachToRoot.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates a ViewIconWithBadgeBinding with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated
    public static ViewIconWithBadgeBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object component) {
        // The layout id decides the returned type. Changing it breaks the cast to
        // ViewIconWithBadgeBinding.
        return androidx.databinding.ViewDataBinding.<ViewIconWithBadgeBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_icon_with_badge, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, using the default component from DataBindingUtil.
     */
    public static ViewIconWithBadgeBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates a ViewIconWithBadgeBinding without a parent with the given component.
     *
     * @param inflater  The LayoutInflater.
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated
    public static ViewIconWithBadgeBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final Object component) {
        // Null parent and attachToRoot false: the root comes back detached for the caller to add.
        return androidx.databinding.ViewDataBinding.<ViewIconWithBadgeBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_icon_with_badge, null, false, component);
    }

    /**
     * This function will bind a View with the default component.
     *
     * @param view  The View to bind.
     * @return The binding for the view.
     */
    public static ViewIconWithBadgeBinding bind(@androidx.annotation.NonNull final android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function will bind a View with the given component.
     *
     * @param component The Object component.
     * @return The binding for the view.
     */
    @Deprecated
    public static ViewIconWithBadgeBinding bind(@androidx.annotation.NonNull final android.view.View view, @androidx.annotation.Nullable final Object component) {
        // Valid only for a view that is the root of an inflated view_icon_with_badge layout.
        return (ViewIconWithBadgeBinding)bind(component, view, com.ixrivik.android.R.layout.view_icon_with_badge);
    }

}
