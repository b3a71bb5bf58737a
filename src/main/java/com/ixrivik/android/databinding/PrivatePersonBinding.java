/*
 * Declares the typed handles for the private_person layout and the factory methods that create
 * them. Every inflate overload ends in inflateInternal with that layout id, and the bind overloads
 * wrap a view that is already inflated; the shorter forms fill in the default component from
 * DataBindingUtil. A concrete subclass passes the resolved views and child bindings to the
 * protected constructor, which stores each in a public final field.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

@SuppressWarnings("deprecation")
public abstract class PrivatePersonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cvPrivate;
    /**
     * The five v-prefixed fields hold bindings of included layouts, not views; the views inside
     * each include are reached through that binding.
     */
    @NonNull
    public final AddressClickViewBinding vAddressClick;
    @NonNull
    public final IncEmailAddressesBinding vEmailAddresses;
    @NonNull
    public final IncFaxNumbersBinding vFaxNumbers;
    @NonNull
    public final IncPhoneNumbersBinding vPhoneNumbers;
    @NonNull
    public final IncUrlAddressesBinding vUrlAddresses;
    protected PrivatePersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvPrivate
        , AddressClickViewBinding vAddressClick
        , IncEmailAddressesBinding vEmailAddresses
        , IncFaxNumbersBinding vFaxNumbers
        , IncPhoneNumbersBinding vPhoneNumbers
        , IncUrlAddressesBinding vUrlAddresses
    ) {
        // The local field count goes to ViewDataBinding unchanged, and each argument is stored as
        // given, so the argument order must match the order of the caller's casts.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvPrivate = cvPrivate;
        this.vAddressClick = vAddressClick;
        this.vEmailAddresses = vEmailAddresses;
        this.vFaxNumbers = vFaxNumbers;
        this.vPhoneNumbers = vPhoneNumbers;
        this.vUrlAddresses = vUrlAddresses;
    }
    @NonNull
    public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument form: the inflated view is attached to root only when attachToRoot is
        // true, and the default component is used.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrivatePersonBinding>inflateInternal(inflater, R.layout.private_person, root, attachToRoot, component);
    }
    @NonNull
    public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view comes back detached
        // from any parent.
        return ViewDataBinding.<PrivatePersonBinding>inflateInternal(inflater, R.layout.private_person, null, false, component);
    }
    public static PrivatePersonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrivatePersonBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view under the private_person layout id and casts it to
        // this type.
        return (PrivatePersonBinding)bind(component, view, R.layout.private_person);
    }
}
