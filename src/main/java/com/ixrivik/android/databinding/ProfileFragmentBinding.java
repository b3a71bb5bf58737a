/*
 * Holds typed handles to the views of the profile_fragment layout, plus the factory methods that
 * produce them. Every handle is a public final field set once by the protected constructor, which
 * a concrete subclass calls with the views it has resolved from the inflated layout. The inflate
 * overloads reach inflateInternal and the bind overloads reach the base bind, each with the
 * profile_fragment layout id, and the shorter forms supply the default component from
 * DataBindingUtil. Besides plain widgets, the layout carries four spinner views of the app's own
 * types and one included layout binding. The class declares no variables or bound expressions, so
 * it only stores references.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.SpinnerCallStrategy;
import com.ixrivik.android.view.spinner.SpinnerCallerId;
import com.ixrivik.android.view.spinner.SpinnerMissedCallTarget;
import com.ixrivik.android.view.spinner.SpinnerUserStatus;

@SuppressWarnings("deprecation")
public abstract class ProfileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnRetrySipLogin;
    /**
     * Two CheckBox handles; this class holds no listener or observer for their checked state.
     */
    @NonNull
    public final android.widget.CheckBox callConfirmationToggle;
    @NonNull
    public final android.widget.CheckBox cbRedirectActive;
    /**
     * Seven ConstraintLayout handles run from clCache to containerVoipStatus; like every field
     * here they are final, so the references cannot be replaced after construction.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCache;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCallFlow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clConfiguration;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContactDetails;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clForwardNumber;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStatus;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerVoipStatus;
    @NonNull
    public final android.widget.TextView dndTitle;
    @NonNull
    public final android.widget.ImageView dndToggle;
    /**
     * The only EditText among the handles; typed text lives in the widget, not in this binding.
     */
    @NonNull
    public final android.widget.EditText etForwardNr;
    /**
     * Five ImageView handles, ivCache to ivStatus; btnRetrySipLogin and dndToggle above are also
     * typed as ImageView.
     */
    @NonNull
    public final android.widget.ImageView ivCache;
    @NonNull
    public final android.widget.ImageView ivCallFlow;
    @NonNull
    public final android.widget.ImageView ivConf;
    @NonNull
    public final android.widget.ImageView ivContactDetails;
    @NonNull
    public final android.widget.ImageView ivStatus;
    @NonNull
    public final android.widget.LinearLayout llConfigurations;
    /**
     * A ProgressBar, then separatorStatus, which is typed only as View.
     */
    @NonNull
    public final android.widget.ProgressBar pbSipLogin;
    @NonNull
    public final android.view.View separatorStatus;
    /**
     * Five CardView handles, spaceManageCache to spaceManageStatus, typed as CardView so that
     * card-specific setters need no cast.
     */
    @NonNull
    public final androidx.cardview.widget.CardView spaceManageCache;
    @NonNull
    public final androidx.cardview.widget.CardView spaceManageCallFlow;
    @NonNull
    public final androidx.cardview.widget.CardView spaceManageConf;
    @NonNull
    public final androidx.cardview.widget.CardView spaceManageContactDetails;
    @NonNull
    public final androidx.cardview.widget.CardView spaceManageStatus;
    /**
     * These four spinner types come from the app's view.spinner package rather than the platform;
     * the binding only stores them.
     */
    @NonNull
    public final SpinnerCallStrategy spinnerCallStrategy;
    @NonNull
    public final SpinnerCallerId spinnerCallerId;
    @NonNull
    public final SpinnerMissedCallTarget spinnerMissedCallTarget;
    @NonNull
    public final SpinnerUserStatus spinnerUserStatus;
    /**
     * Typed as ScrollView, so calls such as smoothScrollTo or fullScroll need no cast.
     */
    @NonNull
    public final android.widget.ScrollView svContainer;
    /**
     * A long run of TextView handles follows, tvAttachmentsCache through tvVoipStatusTitle; each
     * is a plain reference with no bound text, since this class declares no variables.
     */
    @NonNull
    public final android.widget.TextView tvAttachmentsCache;
    @NonNull
    public final android.widget.TextView tvCacheTitle;
    @NonNull
    public final android.widget.TextView tvCallFlowDesc;
    @NonNull
    public final android.widget.TextView tvCallFlowTitle;
    @NonNull
    public final android.widget.TextView tvCallStrategyTitle;
    @NonNull
    public final android.widget.TextView tvConfDesc;
    @NonNull
    public final android.widget.TextView tvConfTitle;
    @NonNull
    public final android.widget.TextView tvContact;
    @NonNull
    public final android.widget.TextView tvContactDetailsDesc;
    @NonNull
    public final android.widget.TextView tvContactDetailsTitle;
    @NonNull
    public final android.widget.TextView tvFeedbackLogCache;
    @NonNull
    public final android.widget.TextView tvForwardOk;
    @NonNull
    public final android.widget.TextView tvLogOut;
    @NonNull
    public final android.widget.TextView tvRedirectDesc;
    @NonNull
    public final android.widget.TextView tvRedirectTitle;
    @NonNull
    public final android.widget.TextView tvSipStatus;
    @NonNull
    public final android.widget.TextView tvStatusTitle;
    @NonNull
    public final android.widget.TextView tvVoipStatusTitle;
    /**
     * The binding of an included layout, not a view; the views inside that include are reached
     * through its fields.
     */
    @NonNull
    public final IncBusySpinnerBinding vBusySpinner;
    /**
     * Despite their prefix, these three handles are declared as TextView.
     */
    @NonNull
    public final android.widget.TextView xetMessage;
    @NonNull
    public final android.widget.TextView xetOwnMobile;
    @NonNull
    public final android.widget.TextView xetOwnMobileTitle;
    /**
     * Parameters come in the same order as the field declarations; because most are TextView,
     * ImageView or ConstraintLayout, a subclass that swaps two views of the same type still
     * compiles but wires the wrong widgets.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnRetrySipLogin
        , android.widget.CheckBox callConfirmationToggle
        , android.widget.CheckBox cbRedirectActive
        , androidx.constraintlayout.widget.ConstraintLayout clCache
        , androidx.constraintlayout.widget.ConstraintLayout clCallFlow
        , androidx.constraintlayout.widget.ConstraintLayout clConfiguration
        , androidx.constraintlayout.widget.ConstraintLayout clContactDetails
        , androidx.constraintlayout.widget.ConstraintLayout clForwardNumber
        , androidx.constraintlayout.widget.ConstraintLayout clStatus
        , androidx.constraintlayout.widget.ConstraintLayout containerVoipStatus
        , android.widget.TextView dndTitle
        , android.widget.ImageView dndToggle
        , android.widget.EditText etForwardNr
        , android.widget.ImageView ivCache
        , android.widget.ImageView ivCallFlow
        , android.widget.ImageView ivConf
        , android.widget.ImageView ivContactDetails
        , android.widget.ImageView ivStatus
        , android.widget.LinearLayout llConfigurations
        , android.widget.ProgressBar pbSipLogin
        , android.view.View separatorStatus
        , androidx.cardview.widget.CardView spaceManageCache
        , androidx.cardview.widget.CardView spaceManageCallFlow
        , androidx.cardview.widget.CardView spaceManageConf
        , androidx.cardview.widget.CardView spaceManageContactDetails
        , androidx.cardview.widget.CardView spaceManageStatus
        , SpinnerCallStrategy spinnerCallStrategy
        , SpinnerCallerId spinnerCallerId
        , SpinnerMissedCallTarget spinnerMissedCallTarget
        , SpinnerUserStatus spinnerUserStatus
        , android.widget.ScrollView svContainer
        , android.widget.TextView tvAttachmentsCache
        , android.widget.TextView tvCacheTitle
        , android.widget.TextView tvCallFlowDesc
        , android.widget.TextView tvCallFlowTitle
        , android.widget.TextView tvCallStrategyTitle
        , android.widget.TextView tvConfDesc
        , android.widget.TextView tvConfTitle
        , android.widget.TextView tvContact
        , android.widget.TextView tvContactDetailsDesc
        , android.widget.TextView tvContactDetailsTitle
        , android.widget.TextView tvFeedbackLogCache
        , android.widget.TextView tvForwardOk
        , android.widget.TextView tvLogOut
        , android.widget.TextView tvRedirectDesc
        , android.widget.TextView tvRedirectTitle
        , android.widget.TextView tvSipStatus
        , android.widget.TextView tvStatusTitle
        , android.widget.TextView tvVoipStatusTitle
        , IncBusySpinnerBinding vBusySpinner
        , android.widget.TextView xetMessage
        , android.widget.TextView xetOwnMobile
        , android.widget.TextView xetOwnMobileTitle
    ) {
        // The local field count is passed to ViewDataBinding before any field is assigned, because
        // the super call must come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetrySipLogin = btnRetrySipLogin;
        this.callConfirmationToggle = callConfirmationToggle;
        this.cbRedirectActive = cbRedirectActive;
        this.clCache = clCache;
        this.clCallFlow = clCallFlow;
        this.clConfiguration = clConfiguration;
        this.clContactDetails = clContactDetails;
        this.clForwardNumber = clForwardNumber;
        this.clStatus = clStatus;
        this.containerVoipStatus = containerVoipStatus;
        this.dndTitle = dndTitle;
        this.dndToggle = dndToggle;
        this.etForwardNr = etForwardNr;
        this.ivCache = ivCache;
        this.ivCallFlow = ivCallFlow;
        this.ivConf = ivConf;
        this.ivContactDetails = ivContactDetails;
        this.ivStatus = ivStatus;
        this.llConfigurations = llConfigurations;
        this.pbSipLogin = pbSipLogin;
        this.separatorStatus = separatorStatus;
        this.spaceManageCache = spaceManageCache;
        this.spaceManageCallFlow = spaceManageCallFlow;
        this.spaceManageConf = spaceManageConf;
        this.spaceManageContactDetails = spaceManageContactDetails;
        this.spaceManageStatus = spaceManageStatus;
        this.spinnerCallStrategy = spinnerCallStrategy;
        this.spinnerCallerId = spinnerCallerId;
        this.spinnerMissedCallTarget = spinnerMissedCallTarget;
        this.spinnerUserStatus = spinnerUserStatus;
        this.svContainer = svContainer;
        this.tvAttachmentsCache = tvAttachmentsCache;
        this.tvCacheTitle = tvCacheTitle;
        this.tvCallFlowDesc = tvCallFlowDesc;
        this.tvCallFlowTitle = tvCallFlowTitle;
        this.tvCallStrategyTitle = tvCallStrategyTitle;
        this.tvConfDesc = tvConfDesc;
        this.tvConfTitle = tvConfTitle;
        this.tvContact = tvContact;
        this.tvContactDetailsDesc = tvContactDetailsDesc;
        this.tvContactDetailsTitle = tvContactDetailsTitle;
        this.tvFeedbackLogCache = tvFeedbackLogCache;
        this.tvForwardOk = tvForwardOk;
        this.tvLogOut = tvLogOut;
        this.tvRedirectDesc = tvRedirectDesc;
        this.tvRedirectTitle = tvRedirectTitle;
        this.tvSipStatus = tvSipStatus;
        this.tvStatusTitle = tvStatusTitle;
        this.tvVoipStatusTitle = tvVoipStatusTitle;
        this.vBusySpinner = vBusySpinner;
        this.xetMessage = xetMessage;
        this.xetOwnMobile = xetOwnMobile;
        this.xetOwnMobileTitle = xetOwnMobileTitle;
    }
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument form: the view is attached to root only when attachToRoot is true, and
        // the default component is used.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.profile_fragment and returns the binding made for it,
        // typed by the explicit generic argument.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent and the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the view detached, so no parent's layout
        // parameters are applied to its root.
        return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
    }
    /**
     * Wraps an existing view of the profile_fragment layout, using the default component.
     */
    public static ProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, and the cast narrows it to this type.
        return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
    }
}
