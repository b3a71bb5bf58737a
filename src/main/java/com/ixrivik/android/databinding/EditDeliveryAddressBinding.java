/*
 * Gives typed access to the views of the edit_delivery_address layout. These are text fields for
 * street, street number, zip code, city and state, spinners for country and address type, and a
 * delete TextView. The binding declares no variables, so it only finds these views and callers
 * read and write them directly. All the static inflate and bind methods target
 * R.layout.edit_delivery_address. The ViewDataBinding base picks the concrete class, which fills
 * the fields through the protected constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.SpinnerCountry;
import com.ixrivik.android.view.spinner.SpinnerDeliveryAddressType;

public abstract class EditDeliveryAddressBinding extends ViewDataBinding {

    @NonNull
    public final EditText etEditDeliveryCity;

    @NonNull
    public final EditText etEditDeliveryState;

    @NonNull
    public final EditText etEditDeliveryStreet;

    @NonNull
    public final EditText etEditDeliveryStreetNumber;

    @NonNull
    public final EditText etEditDeliveryZipCode;

    @NonNull
    public final SpinnerDeliveryAddressType spAddressType;

    @NonNull
    public final SpinnerCountry spCountry;

    @NonNull
    public final TextView tvDeleteDeliveryAddress;

    /**
     * Views arrive already located and are kept as final fields, so they remain the same instances
     * for the life of the binding. The delivery address implementation passes 0 observable fields.
     */
    protected EditDeliveryAddressBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etEditDeliveryCity, EditText etEditDeliveryState,
        EditText etEditDeliveryStreet, EditText etEditDeliveryStreetNumber,
        EditText etEditDeliveryZipCode, SpinnerDeliveryAddressType spAddressType,
        SpinnerCountry spCountry, TextView tvDeleteDeliveryAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEditDeliveryCity = etEditDeliveryCity;
        this.etEditDeliveryState = etEditDeliveryState;
        this.etEditDeliveryStreet = etEditDeliveryStreet;
        this.etEditDeliveryStreetNumber = etEditDeliveryStreetNumber;
        this.etEditDeliveryZipCode = etEditDeliveryZipCode;
        this.spAddressType = spAddressType;
        this.spCountry = spCountry;
        this.tvDeleteDeliveryAddress = tvDeleteDeliveryAddress;
    }

    /**
     * With attachToRoot false, the caller must add getRoot() to root itself; root still supplies
     * layout parameters.
     */
    @NonNull
    public static EditDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindings) {
        return ViewDataBinding.<EditDeliveryAddressBinding>inflateInternal(inflater, R.layout.edit_delivery_address, root, attachToRoot, bindings);
    }

    /**
     * No parent is given, so the returned root is detached until the caller places it.
     */
    @NonNull
    public static EditDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull Object bindings) {
        return ViewDataBinding.<EditDeliveryAddressBinding>inflateInternal(inflater, R.layout.edit_delivery_address, null, false, bindings);
    }

    /**
     * The view must have been inflated from R.layout.edit_delivery_address for the cast in the
     * overload below to hold.
     */
    @NonNull
    public static EditDeliveryAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditDeliveryAddressBinding bind(@NonNull View view, @NonNull Object bindings) {
        return (EditDeliveryAddressBinding)bind(bindings, view, R.layout.edit_delivery_address);
    }
}
