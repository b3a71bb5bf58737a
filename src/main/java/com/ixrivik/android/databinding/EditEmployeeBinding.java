/*
 * Gives typed access to the four views of the edit_employee layout: an editable function field, a
 * delete TextView, an organisation TextView and an EditorTelecomAddresses view. It has no bindable
 * variables, so callers work with these views directly. All the inflate and bind methods target
 * R.layout.edit_employee. The ViewDataBinding base creates the concrete class, which passes the
 * located views to the protected constructor.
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
import com.ixrivik.android.view.EditorTelecomAddresses;

public abstract class EditEmployeeBinding extends ViewDataBinding {

    @NonNull
    public final EditText etEmployeeFunction;

    @NonNull
    public final TextView tvDeleteEmployee;

    @NonNull
    public final TextView tvEmployeeOrganisation;

    @NonNull
    public final com.ixrivik.android.view.EditorTelecomAddresses vEditTelecom;

    /**
     * Stores the already located views as final fields; the base receives whatever observable
     * field count the subclass passes.
     */
    protected EditEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etEmployeeFunction, TextView tvDeleteEmployee, TextView tvEmployeeOrganisation,
        EditorTelecomAddresses vEditTelecom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmployeeFunction = etEmployeeFunction;
        this.tvDeleteEmployee = tvDeleteEmployee;
        this.tvEmployeeOrganisation = tvEmployeeOrganisation;
        this.vEditTelecom = vEditTelecom;
    }

    /**
     * With attachToRoot false, the caller must add getRoot() to root itself; root only lends
     * layout parameters.
     */
    @NonNull
    public static EditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindings) {
        return ViewDataBinding.<EditEmployeeBinding>inflateInternal(inflater, R.layout.edit_employee, root, attachToRoot, bindings);
    }

    @NonNull
    public static EditEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull Object bindings) {
        return ViewDataBinding.<EditEmployeeBinding>inflateInternal(inflater, R.layout.edit_employee, null, false, bindings);
    }

    /**
     * The view must have been inflated from R.layout.edit_employee for the cast in the overload
     * below to hold.
     */
    @NonNull
    public static EditEmployeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditEmployeeBinding bind(@NonNull View view, @NonNull Object bindings) {
        return (EditEmployeeBinding)bind(bindings, view, R.layout.edit_employee);
    }
}
