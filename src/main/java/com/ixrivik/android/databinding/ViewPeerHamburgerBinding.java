package com.ixrivik.android.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of view_peer_hamburger and its props. The variable is named peerProps, with
 * setPeerProps and getPeerProps, unlike the props of ViewPeerBinding.
 */
public abstract class ViewPeerHamburgerBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    @Nullable
    protected com.ixrivik.android.conference.viewmodel.PeerViewProps mPeerProps;

    public final android.widget.ImageView camStateHam;

    /**
     * The views of the hamburger peer layout.
     *
     * @property camStateHam  The camStateHam.
     * @property clContainer  The clContainer.
     * @property micStateHam  The micStateHam.
     * @property name         The name textview.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

    public final android.widget.ImageView micStateHam;

    public final android.widget.TextView name;

    /**
     * ViewPeerHamburgerBinding
     * <p>
     * This data binding class denotes the Hamburger peer state UI view.
     *
     * @param localFieldCount  local field count.
     * @param root             root viewable.
     * @param localFields      The binding component.
     * @param camStateHam      The imageview for the camera state.
     * @param clContainer      The constraintlayout container.
     * @param micStateHam      The imageview for the microphone state.
     * @param name             The TextView for the name.
     */
    protected ViewPeerHamburgerBinding(
            final Object localFields,
            final android.view.View root,
            final int localFieldCount,
            final android.widget.ImageView camStateHam,
            final androidx.constraintlayout.widget.ConstraintLayout clContainer,
            final android.widget.ImageView micStateHam,
            final android.widget.TextView name
    ) {
        // All four views are fixed at construction; localFieldCount sizes the observed slots of
        // the subclass.
        super(localFields, root, localFieldCount);
        this.camStateHam = camStateHam;
        this.clContainer = clContainer;
        this.micStateHam = micStateHam;
        this.name = name;
    }

    /**
     * This function sets the peer properties of the current ViewDataBinding.
     *
     * @param peerProps A PeerViewProps object.
     */
    public abstract void setPeerProps(@Nullable final com.ixrivik.android.conference.viewmodel.PeerViewProps peerProps);

    /**
     * This function gets the peer properties of the current ViewDataBinding.
     *
     * @return A PeerViewProps object.
     */
    @Nullable
    public com.ixrivik.android.conference.viewmodel.PeerViewProps getPeerProps() {
        // Returns mPeerProps as stored. Reading it triggers no rebind, and it is null until
        // assigned.
        return mPeerProps;
    }

    /**
     * This function inflates the layout with the default component.
     *
     * @param root       The parent of the inflated layout.
     * @param attachToRoot A bool to check if it is attached to the root.
     * @return The inflated binding.
     */
    public static ViewPeerHamburgerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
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
    public static ViewPeerHamburgerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object component) {
        // The layout id must stay view_peer_hamburger for the result to be a
        // ViewPeerHamburgerBinding.
        return androidx.databinding.ViewDataBinding.<ViewPeerHamburgerBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_peer_hamburger, root, attachToRoot, component);
    }

    /**
     * This function inflates the layout without a parent.
     *
     * @param inflater The LayoutInflater.
     * @return The inflated binding.
     */
    public static ViewPeerHamburgerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates the layout without a parent with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated()
    public static ViewPeerHamburgerBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final Object component) {
        // Null parent and attachToRoot false: the root comes back detached for the caller to
        // place.
        return androidx.databinding.ViewDataBinding.<ViewPeerHamburgerBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_peer_hamburger, null, false, component);
    }

    /**
     * This function binds to a view with the default component.
     *
     * @param view The View to bind to.
     * @return The binding for the view.
     */
    public static ViewPeerHamburgerBinding bind(@androidx.annotation.NonNull final android.view.View view) {
        // Binds an existing view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function binds to a view with the given component.
     *
     * @param component The Object component to bind with.
     * @return The binding for the view.
     */
    @Deprecated()
    public static ViewPeerHamburgerBinding bind(@androidx.annotation.NonNull final android.view.View view, @androidx.annotation.Nullable final Object component) {
        // The cast holds only when view is the root of an inflated view_peer_hamburger layout.
        return (ViewPeerHamburgerBinding)bind(component, view, com.ixrivik.android.R.layout.view_peer_hamburger);
    }

}
