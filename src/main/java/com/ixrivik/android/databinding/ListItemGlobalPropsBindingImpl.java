/*
 * Keeps the list_item_global_props views in step with a GlobalCommunicationProps whose parts are
 * observable fields: hasFooter, backgroundRes, footerText and avatarSource. A change can be a new
 * props object through setProps or a set on one of those fields, which arrives through
 * onFieldChange. Either way it ORs a bit into dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears the bits and updates only the views whose masks match. The nested
 * contactData binding gets the same props object and is invalidated, checked and executed together
 * with this one.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.props.GlobalCommunicationProps;
import com.ixrivik.android.util.media.image.AvatarSource;

public class ListItemGlobalPropsBindingImpl extends ListItemGlobalPropsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // Binding index 1, the clInboxItem view, contains an include of
    // communication_inc_recent_middle. Its binding goes into index 4 of the 8-slot array that
    // mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"communication_inc_recent_middle"},
            new int[] {4},
            new int[] {R.layout.communication_inc_recent_middle});
    // These views have ids but no bound expressions. mapBindings puts them at indexes 5, 6 and 7
    // so the base class fields can hold them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardRecentItem, 5);
    sViewsWithIds.put(R.id.cvAvatar, 6);
    sViewsWithIds.put(R.id.vDivider, 7);
  }

  @NonNull
  private final ConstraintLayout boundRoot;

  /**
   * Pending-work bits: 0x1 hasFooter, 0x2 contactData, 0x4 backgroundRes, 0x8 footerText, 0x10
   * avatarSource, 0x20 a new props object, 0x40 a full refresh. The value -1 sets every bit, and
   * every read and write happens under this object's lock.
   */
  private long dirtyFlags = -1;

  public ListItemGlobalPropsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ListItemGlobalPropsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of local observable slots, matching ids 0 to 4 in onFieldChange. Index 0 is
    // the root, 1 to 3 are bound views, 4 is the included binding, and 5 to 7 are the id-only
    // views.
    super(bindingComponent, root, 5
        , (ImageView) bindings[2]
        , (CardView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (CommunicationIncRecentMiddleBinding) bindings[4]
        , (CardView) bindings[6]
        , (TextView) bindings[3]
        , (View) bindings[7]
        );
    // The layout tags that mapBindings used to find these views are cleared once each view is held
    // in a field.
    this.avatarImageView.setTag(null);
    this.clInboxItem.setTag(null);
    // Links the included binding to this one so that its changes arrive here as local field 1.
    setContainedBinding(this.contactData);
    this.boundRoot = (ConstraintLayout) bindings[0];
    this.boundRoot.setTag(null);
    this.tvRecentItemFooter.setTag(null);
    setRootTag(root);
    // Schedules a first pass so the views show a state before setProps is called. With mProps
    // still null they get the defaults described in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of ORing is enough, because 0x40 is in every mask executeBindings
        // tests, so this one bit makes every branch run.
        dirtyFlags = 0x40L;
    }
    contactData.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts too, because executeBindings ends by running it.
    if (contactData.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the id of the "props" variable
    if (13 == variableId) {
      setProps((GlobalCommunicationProps) variable);
    }
    else {
      // Any id other than the props variable is reported back as not handled, and nothing is
      // stored.
      variableSet = false;
    }
      return variableSet;
  }

  public void setProps(@Nullable GlobalCommunicationProps Props) {
    this.mProps = Props;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    // Property callbacks for id 13 are told before the rebind is scheduled, so they can already
    // read the new value through getProps.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding follows the same lifecycle.
    contactData.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each id matches an updateRegistration slot in executeBindings, except id 1, which is the
    // included binding. Returning false for an unknown id means no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangePropsHasFooter((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeContactData((CommunicationIncRecentMiddleBinding) object, fieldId);
      case 2 :
        return onChangePropsBackgroundRes((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onChangePropsFooterText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangePropsAvatarSource((ObservableField<AvatarSource>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole object changed
  private boolean onChangePropsHasFooter(ObservableField<Boolean> PropsHasFooter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContactData(CommunicationIncRecentMiddleBinding ContactData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // No branch in executeBindings tests 0x2. A change in the included binding therefore only
        // leads to the executeBindingsOn(contactData) call at the end.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsBackgroundRes(ObservableField<Integer> PropsBackgroundRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsFooterText(ObservableField<String> PropsFooterText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsAvatarSource(ObservableField<AvatarSource> PropsAvatarSource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults apply when props or an observable is null. safeUnbox(null) gives false, so the
    // footer is GONE. The background resource is 0, and the footer text and avatar source are
    // null.
    int androidxDatabindingViewDataBindingSafeUnboxPropsHasFooterViewVISIBLEViewGONE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundRes = 0;
    ObservableField<Integer> PropsBackgroundRes = null;
    Integer PropsBackgroundResGet = null;
    GlobalCommunicationProps props = mProps;
    boolean androidxDatabindingViewDataBindingSafeUnboxPropsHasFooter = false;
    Boolean PropsHasFooterGet = null;
    com.ixrivik.android.util.media.image.AvatarSource PropsAvatarSourceGet = null;
    String PropsFooterTextGet = null;
    ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource = null;
    ObservableField<String> PropsFooterText = null;
    ObservableField<Boolean> PropsHasFooter = null;

    // 0x7d is every bit except 0x2, so nothing from props is read when only the included binding
    // changed.
    if ((dirtyFlags & 0x7dL) != 0) {


      // 0x61 is 0x40 | 0x20 | 0x1: a full refresh, a new props object or a hasFooter change. For
      // example, a hasFooter holding null gives safeUnbox false, and the footer is set to
      // View.GONE.
      if ((dirtyFlags & 0x61L) != 0) {

          if (props != null) {
            // read props.hasFooter
            PropsHasFooter = props.getHasFooter();
          }
          // Called even when PropsHasFooter is null, so slot 0 follows the observable of the
          // current props object rather than one from an earlier object.
          updateRegistration(0, PropsHasFooter);


          if (PropsHasFooter != null) {
            // read props.hasFooter.get()
            PropsHasFooterGet = PropsHasFooter.get();
          }


          // read ViewDataBinding.safeUnbox(props.hasFooter.get())
          androidxDatabindingViewDataBindingSafeUnboxPropsHasFooter = ViewDataBinding.safeUnbox(PropsHasFooterGet);
        if((dirtyFlags & 0x61L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxPropsHasFooter) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }


          // read ViewDataBinding.safeUnbox(props.hasFooter.get()) ? View.VISIBLE : View.GONE
          androidxDatabindingViewDataBindingSafeUnboxPropsHasFooterViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsHasFooter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x64 combines the refresh and new-props bits with the backgroundRes bit 0x4. The next two
      // blocks use the same pattern with 0x8 for footerText and 0x10 for avatarSource.
      if ((dirtyFlags & 0x64L) != 0) {


          if (props != null) {
            // read props.backgroundRes
            PropsBackgroundRes = props.getBackgroundRes();
          }
          updateRegistration(2, PropsBackgroundRes);


          if (PropsBackgroundRes != null) {
            // read props.backgroundRes.get()
            PropsBackgroundResGet = PropsBackgroundRes.get();
          }


          // read ViewDataBinding.safeUnbox(props.backgroundRes.get())
          androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundRes = ViewDataBinding.safeUnbox(PropsBackgroundResGet);
      }
      if ((dirtyFlags & 0x68L) != 0) {


          if (props != null) {
            // read props.footerText
            PropsFooterText = props.getFooterText();
          }
          updateRegistration(3, PropsFooterText);


          if (PropsFooterText != null) {
            // read props.footerText.get()
            PropsFooterTextGet = PropsFooterText.get();
          }
      }
      if ((dirtyFlags & 0x70L) != 0) {


          if (props != null) {
            // read props.avatarSource
            PropsAvatarSource = props.getAvatarSource();
          }
          updateRegistration(4, PropsAvatarSource);


          if (PropsAvatarSource != null) {
            // read props.avatarSource.get()
            PropsAvatarSourceGet = PropsAvatarSource.get();
          }
      }
    }
    // All view writes come after all reads, and each uses the same mask as its read, so a view is
    // touched only when a value it shows may have changed.
    if ((dirtyFlags & 0x70L) != 0) {

      BindingAdapters.callInboxAvatarAddr(this.avatarImageView, PropsAvatarSourceGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      BindingAdapters.setBackground(this.clInboxItem, androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundRes);
    }
    // 0x60 means the props object is passed on only for a full refresh or a new object. A change
    // to a single field inside props does not pass it again.
    if ((dirtyFlags & 0x60L) != 0) {

      this.contactData.setProps(props);
    }
    // Footer text and footer visibility use different masks. A footerText change (0x8) updates the
    // text without recomputing visibility.
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.tvRecentItemFooter, PropsFooterTextGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      this.tvRecentItemFooter.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsHasFooterViewVISIBLEViewGONE);
    }
    // The included binding runs last, after it has received props, so it draws from the current
    // object.
    executeBindingsOn(contactData);
  }

}
