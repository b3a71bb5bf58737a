package com.ixrivik.android.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the props and views of the view_peer layout. setProps is left to the subclass, which flags
 * a rebind and pushes props into vPeerPresentation.
 */
public abstract class ViewPeerBinding extends ViewDataBinding {

    /**
     * The bound props and the views of the peer layout.
     *
     * @property ivActiveSpeaker  The active speaker icon.
     * @property ivMutedStatus    The mute status icon.
     * @property ivVideoStatus    The video status icon.
     * @property tvDisplayName    The displayName text.
     * @property vPeerPresentation The presentation viewdatabinding.
     */
    @Bindable
    @Nullable
    protected com.ixrivik.android.conference.viewmodel.PeerViewProps mProps;

    public final android.widget.ImageView ivActiveSpeaker;

    public final android.widget.ImageView ivMutedStatus;

    public final android.widget.ImageView ivVideoStatus;

    public final android.widget.TextView tvDisplayName;

    /**
     * Included presentation binding. It receives the same props object as this binding when props
     * are replaced or everything is invalidated.
     */
    public final com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerPresentation;

    /**
     * Creates the binding with its views.
     *
     * @param localFieldCount The int localFieldCount.
     * @param root            The View.
     * @param localFields     The binding component.
    */
    protected ViewPeerBinding(
            final Object localFields,
            final android.view.View root,
            final int localFieldCount,
            final android.widget.ImageView ivActiveSpeaker,
            final android.widget.ImageView ivMutedStatus,
            final android.widget.ImageView ivVideoStatus,
            final android.widget.TextView tvDisplayName,
            final com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerPresentation
    ) {
        // localFieldCount sizes the observed slots; ViewPeerBindingImpl passes 5.
        super(localFields, root, localFieldCount);
        this.ivActiveSpeaker = ivActiveSpeaker;
        this.ivMutedStatus = ivMutedStatus;
        this.ivVideoStatus = ivVideoStatus;
        this.tvDisplayName = tvDisplayName;
        this.vPeerPresentation = vPeerPresentation;
    }

    /**
     * This function sets the PeerViewProps value.
     *
     * @param props The PeerViewProps to set.
     */
    public abstract void setProps(@Nullable final com.ixrivik.android.conference.viewmodel.PeerViewProps props);

    /**
     * This function gets the PeerViewProps.
     *
     * @return The PeerViewProps.
     */
    @Nullable
    public com.ixrivik.android.conference.viewmodel.PeerViewProps getProps() {
        // Returns the stored props without triggering a rebind. It is null until setProps is
        // called with a value.
        return mProps;
    }

    /**
     * This function inflates the layout with the default component.
     *
     * @param root       The parent of the inflated layout.
     * @param attachToRoot A bool to check if it is attached to the root.
     * @return The inflated binding.
     */
    public static ViewPeerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates the layout with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated()
    public static ViewPeerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object component) {
        // The layout id must stay view_peer for the returned binding to be a ViewPeerBinding.
        return androidx.databinding.ViewDataBinding.<ViewPeerBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_peer, root, attachToRoot, component);
    }

    /**
     * This function inflates the layout without a parent.
     *
     * @param inflater The LayoutInflater.
     * @return The inflated binding.
     */
    public static ViewPeerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates the layout without a parent with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated()
    public static ViewPeerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final Object component) {
        // Inflates detached: no parent and not attached, so the caller adds the root to a
        // container.
        return androidx.databinding.ViewDataBinding.<ViewPeerBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_peer, null, false, component);
    }

    /**
     * This function binds to a view with the default component.
     *
     * @param view The View to bind to.
     * @return The binding for the view.
     */
    public static ViewPeerBinding bind(@androidx.annotation.NonNull final android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function binds to a view with the given component.
     *
     * @param component The Object component to bind with.
     * @return The binding for the view.
     */
    @Deprecated()
    public static ViewPeerBinding bind(@androidx.annotation.NonNull final android.view.View view, @androidx.annotation.Nullable final Object component) {
        // The cast holds only for the root view of an inflated view_peer layout.
        return (ViewPeerBinding)bind(component, view, com.ixrivik.android.R.layout.view_peer);
    }

}
