/*
 * Declares the binding for the address_click_view layout, which exposes one AddressClickView as
 * addressView and has no bound variables. The static inflate and bind methods create the binding
 * or attach it to an existing view. The overloads without a component use the default binding
 * component, while those that take a component object are deprecated.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AddressClickViewBinding extends ViewDataBinding {
    @NonNull
    public final com.ixrivik.android.view.AddressClickView addressView;

    /**
     * The subclass passes in addressView after mapping the layout; this class only stores it.
     */
    protected AddressClickViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixrivik.android.view.AddressClickView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
    }

    @NonNull
    public static AddressClickViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressClickViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddressClickViewBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.address_click_view, root, attachToRoot, component);
    }
    @NonNull
    public static AddressClickViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressClickViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root view is detached.
        return ViewDataBinding.<AddressClickViewBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.address_click_view, null, false, component);
    }
    @NonNull
    public static AddressClickViewBinding bind(@NonNull android.view.View view) {
        // Expects a view inflated from address_click_view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddressClickViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (AddressClickViewBinding)bind(component, view, com.ixrivik.android.R.layout.address_click_view);
    }
}
