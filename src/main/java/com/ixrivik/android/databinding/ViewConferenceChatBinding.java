package com.ixrivik.android.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the view_conference_chat layout. It declares no bindable variable, so the
 * views are driven directly through these fields.
 */
public abstract class ViewConferenceChatBinding extends ViewDataBinding {

    /**
     * The views of the conference chat layout.
     *
     * @property btnDismiss     The dismiss button.
     * @property btnSendMessage The send message button.
     * @property etMessage      The message edittext.
     * @property rvChatMessages The recyclerview of chat messages.
     */
    public final android.widget.ImageView btnDismiss;

    public final android.widget.ImageView btnSendMessage;

    public final com.ixrivik.android.view.IxrivikEditText etMessage;

    public final androidx.recyclerview.widget.RecyclerView rvChatMessages;

    /**
     * Creates the binding with its views.
     *
     * @param localFieldCount The int localFieldCount.
     * @param root            The View.
     * @param localFields     The binding component.
    */
    protected ViewConferenceChatBinding(
            final Object localFields,
            final android.view.View root,
            final int localFieldCount,
            final android.widget.ImageView btnDismiss,
            final android.widget.ImageView btnSendMessage,
            final com.ixrivik.android.view.IxrivikEditText etMessage,
            final androidx.recyclerview.widget.RecyclerView rvChatMessages
    ) {
        // The views are captured once here and stay final for the life of the binding.
        super(localFields, root, localFieldCount);
        this.btnDismiss = btnDismiss;
        this.btnSendMessage = btnSendMessage;
        this.etMessage = etMessage;
        this.rvChatMessages = rvChatMessages;
    }

    /**
     * This function inflates the layout with the default component.
     *
     * @param root        The parent of the inflated layout.
     * @param attachToRoot A bool to check if it is attached to the root.
     * @return The inflated binding.
     */
    public static ViewConferenceChatBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        // Uses the component set through DataBindingUtil as the default, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates the layout with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated()
    public static ViewConferenceChatBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final android.view.ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object component) {
        // The layout id picks which binding comes back. It must stay view_conference_chat for the
        // result to be this type.
        return androidx.databinding.ViewDataBinding.<ViewConferenceChatBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_conference_chat, root, attachToRoot, component);
    }

    /**
     * This function inflates the layout without a parent.
     *
     * @param inflater The LayoutInflater.
     * @return The inflated binding.
     */
    public static ViewConferenceChatBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function inflates the layout without a parent with the given component.
     *
     * @param component The Object component.
     * @return The inflated binding.
     */
    @Deprecated()
    public static ViewConferenceChatBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater, @androidx.annotation.Nullable final Object component) {
        // No parent and not attached, so the returned root is detached and must be added to a
        // container by the caller.
        return androidx.databinding.ViewDataBinding.<ViewConferenceChatBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.view_conference_chat, null, false, component);
    }

    /**
     * This function binds to a view with the default component.
     *
     * @param view The View to bind to.
     * @return The binding for the view.
     */
    public static ViewConferenceChatBinding bind(@androidx.annotation.NonNull final android.view.View view) {
        // Binds an already inflated view rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This function binds to a view with the given component.
     *
     * @param component The Object component to bind with.
     * @return The binding for the view.
     */
    @Deprecated()
    public static ViewConferenceChatBinding bind(@androidx.annotation.NonNull final android.view.View view, @androidx.annotation.Nullable final Object component) {
        // The cast holds only when view is the root of an inflated view_conference_chat layout.
        return (ViewConferenceChatBinding)bind(component, view, com.ixrivik.android.R.layout.view_conference_chat);
    }

}
