/*
 * Binds the object reference list item to capability prefs, which decide which contact action
 * icons show, and to props. Props supply ten observable fields for text, visibility, avatar,
 * presence and label size. Setters and field-change callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, reads just the values whose
 * bits are set, re-registers observers on the current fields, and writes the results to the views.
 * Bits 0x1 to 0x200 stand for the ten fields in registration slots 0 to 9, 0x400 for capability
 * prefs, 0x800 for props and 0x1000 for a full invalidation.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.enums.Feature;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.IxrivikObjectReferenceProps;
import com.ixrivik.android.util.media.image.AvatarSource;
import com.ixrivik.restclient.model.AddressablePresenceInfo;

public class ListItemIxrivikObjectReferenceBindingImpl extends ListItemIxrivikObjectReferenceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps ids of views with no bound expressions to slots 14 to 17 of the bindings array. Slots 0
   * to 13 are found through the layout's binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatarWithStatusIcon, 14);
    sViewsWithIds.put(R.id.rightLayout, 15);
    sViewsWithIds.put(R.id.actions, 16);
    sViewsWithIds.put(R.id.vDivider, 17);
  }

  public ListItemIxrivikObjectReferenceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the slot count: 0 to 13 for tagged views plus the four id-mapped views. No included
    // layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ListItemIxrivikObjectReferenceBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 10 matches the observable registration slots 0 to 9. Slots map to the parent's parameters in
    // order, so slot 0, the root ConstraintLayout, becomes clParent, and slot 16 becomes actions.
    super(bindingComponent, root, 10
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[17]
        );
    // The binding tags were needed only to locate views during mapping; clearing them frees each
    // view's tag.
    this.avatarImageView.setTag(null);
    this.clLayoutNoDivider.setTag(null);
    this.clParent.setTag(null);
    this.ivMainSearchAddressBook.setTag(null);
    this.ivMainSearchCalendar.setTag(null);
    this.ivMainSearchCall.setTag(null);
    this.ivMainSearchChat.setTag(null);
    this.ivMainSearchSms.setTag(null);
    this.ivMainSearchVideoCall.setTag(null);
    this.searchKeywords.setTag(null);
    this.searchObjectExtraInfoContainer.setTag(null);
    this.statusIconView.setTag(null);
    this.tvListItemSearchObjectExtra.setTag(null);
    this.tvListItemSearchObjectLabel.setTag(null);
    // Records this binding on the root view, so a later bind on the same view can find it.
    setRootTag(root);
    // Field initializers have already run at this point, so this replaces the all-ones start value
    // with 0x1000 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1000 alone is enough, because every mask tested in executeBindings includes that bit and
      // so all values are recomputed.
      mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setCapabilityPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
    }
    else if (13 == variableId) {
      setProps((com.ixrivik.android.props.IxrivikObjectReferenceProps) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs CapabilityPrefs) {
    // There is no equality check, so setting the same prefs again still sets 0x400 and triggers a
    // pass.
    this.mCapabilityPrefs = CapabilityPrefs;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    // Listeners hear of the change at once, while the views update only when the scheduled pass
    // runs.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setProps(@Nullable com.ixrivik.android.props.IxrivikObjectReferenceProps Props) {
    this.mProps = Props;
    synchronized(this) {
      // With 0x800 set, executeBindings rereads every field of the new props and moves each
      // observer registration from the old props' fields to the new ones.
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePropsSearchKeywordsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangePropsExtraText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangePropsItemExtraVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangePropsAddressablePresenceInfoAvatar((androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo>) object, fieldId);
      case 4 :
        return onChangePropsExtraInfoContainerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangePropsPresenceVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangePropsIsPrivate((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
      case 8 :
        return onChangePropsActionsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onChangePropsLabelTextSize((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePropsSearchKeywordsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsSearchKeywordsVisible, int fieldId) {
    // fieldId 0 is the id an ObservableField reports when its value is set, so only a value change
    // sets the bit; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsExtraText(androidx.databinding.ObservableField<java.lang.String> PropsExtraText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsItemExtraVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsItemExtraVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsAddressablePresenceInfoAvatar(androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> PropsAddressablePresenceInfoAvatar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsExtraInfoContainerVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsExtraInfoContainerVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsPresenceVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsPresenceVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsIsPrivate(androidx.databinding.ObservableField<java.lang.Boolean> PropsIsPrivate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePropsActionsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsActionsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 sets 0x200, completing the pattern in which slot n sets bit 1 << n, from 0x1 for slot
   * 0.
   */
  private boolean onChangePropsLabelTextSize(androidx.databinding.ObservableField<java.lang.Float> PropsLabelTextSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes the pending bits and clears them in one locked step, so a change arriving during this
    // pass sets fresh bits and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CapabilityPrefs capabilityPrefs = mCapabilityPrefs;
    IxrivikObjectReferenceProps props = mProps;
    // Defaults for values not recomputed in this pass. Each one reaches a view only under the same
    // mask that computes it.
    int callVisibility = 0;
    int searchKeywordsVisibility = 0;
    String propsExtraText = null;
    int itemExtraVisibility = 0;
    AddressablePresenceInfo propsAddressablePresenceInfoAvatar = null;
    int extraInfoContainerVisibility = 0;
    int presenceVisibility = 0;
    int videoCallVisibility = 0;
    int calendarVisibility = 0;
    int chatVisibility = 0;
    int smsVisibility = 0;
    int addressBookVisibility = 0;
    AvatarSource propsAvatarSource = null;
    boolean propsActionsVisible = false;
    float propsLabelTextSize = 0.0F;

    if ((dirtyFlags & 0x1c40L) != 0) {
      // Call visibility depends on capability prefs alone, so it is recomputed only for 0x400 or
      // 0x1000 and not for a props change.
      if ((dirtyFlags & 0x1400L) != 0) {
        boolean callAvailable = Feature.CALL.isAvailable(capabilityPrefs);
        if ((dirtyFlags & 0x1400L) != 0) {
          dirtyFlags |= callAvailable ? 0x400000L : 0x200000L;
        }
        callVisibility = callAvailable ? View.VISIBLE : View.GONE;
      }
    }

    // 0x1fff covers every bit a setter, an observer or invalidateAll can set, so this block runs
    // whenever anything is pending.
    if ((dirtyFlags & 0x1fffL) != 0) {
      if ((dirtyFlags & 0x1801L) != 0) {
        ObservableField<Boolean> searchKeywordsVisible = null;
        if (props != null) {
          // read props.searchKeywordsVisible
          searchKeywordsVisible = props.getSearchKeywordsVisible();
        }
        // Registers slot 0 on the current field, or drops the registration when props or the field
        // is null, so a replaced field no longer triggers rebinds.
        updateRegistration(0, searchKeywordsVisible);
        // safeUnbox turns a missing field or a null value into false, so the keywords are then
        // hidden.
        boolean searchKeywordsVisibleGet = ViewDataBinding.safeUnbox(searchKeywordsVisible != null ? searchKeywordsVisible.get() : null);
        if ((dirtyFlags & 0x1801L) != 0) {
          dirtyFlags |= searchKeywordsVisibleGet ? 0x4000L : 0x2000L;
        }
        // INVISIBLE rather than GONE keeps the keywords' space in the layout, so hiding them does
        // not shift neighbouring views.
        searchKeywordsVisibility = searchKeywordsVisibleGet ? View.VISIBLE : View.INVISIBLE;
      }
      if ((dirtyFlags & 0x1802L) != 0) {
        ObservableField<String> extraText = null;
        if (props != null) {
          // read props.extraText
          extraText = props.getExtraText();
        }
        updateRegistration(1, extraText);
        // A missing field leaves the text null, and the text view then shows nothing.
        if (extraText != null) {
          propsExtraText = extraText.get();
        }
      }
      if ((dirtyFlags & 0x1804L) != 0) {
        ObservableField<Boolean> itemExtraVisible = null;
        if (props != null) {
          // read props.itemExtraVisible
          itemExtraVisible = props.getItemExtraVisible();
        }
        updateRegistration(2, itemExtraVisible);
        boolean propsItemExtraVisibleGet = ViewDataBinding.safeUnbox(itemExtraVisible != null ? itemExtraVisible.get() : null);
        if ((dirtyFlags & 0x1804L) != 0) {
          dirtyFlags |= propsItemExtraVisibleGet ? 0x40000000L : 0x20000000L;
        }
        itemExtraVisibility = propsItemExtraVisibleGet ? View.VISIBLE : View.INVISIBLE;
      }
      if ((dirtyFlags & 0x1808L) != 0) {
        ObservableField<AddressablePresenceInfo> addressablePresenceInfoAvatar = null;
        if (props != null) {
          // read props.addressablePresenceInfoAvatar
          addressablePresenceInfoAvatar = props.getAddressablePresenceInfoAvatar();
        }
        updateRegistration(3, addressablePresenceInfoAvatar);
        if (addressablePresenceInfoAvatar != null) {
          propsAddressablePresenceInfoAvatar = addressablePresenceInfoAvatar.get();
        }
      }
      if ((dirtyFlags & 0x1810L) != 0) {
        ObservableField<Boolean> extraInfoContainerVisible = null;
        if (props != null) {
          // read props.extraInfoContainerVisible
          extraInfoContainerVisible = props.getExtraInfoContainerVisible();
        }
        updateRegistration(4, extraInfoContainerVisible);
        boolean propsExtraInfoContainerVisible = ViewDataBinding.safeUnbox(extraInfoContainerVisible != null ? extraInfoContainerVisible.get() : null);
        if ((dirtyFlags & 0x1810L) != 0) {
          dirtyFlags |= propsExtraInfoContainerVisible ? 0x100000000L : 0x80000000L;
        }
        // Unlike the keywords and the extra text, the container uses GONE and takes no space when
        // hidden.
        extraInfoContainerVisibility = propsExtraInfoContainerVisible ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x1820L) != 0) {
        ObservableField<Boolean> presenceVisible = null;
        if (props != null) {
          // read props.presenceVisible
          presenceVisible = props.getPresenceVisible();
        }
        updateRegistration(5, presenceVisible);
        boolean propsPresenceVisible = ViewDataBinding.safeUnbox(presenceVisible != null ? presenceVisible.get() : null);
        if ((dirtyFlags & 0x1820L) != 0) {
          dirtyFlags |= propsPresenceVisible ? 0x100000L : 0x80000L;
        }
        presenceVisibility = propsPresenceVisible ? View.VISIBLE : View.GONE;
      }
      // The mask 0x1c40 combines props, prefs, isPrivate and full invalidation, because the four
      // feature checks below take both capability prefs and the private flag.
      if ((dirtyFlags & 0x1c40L) != 0) {
        ObservableField<Boolean> isPrivate = null;
        if (props != null) {
          // read props.isPrivate
          isPrivate = props.isPrivate();
        }
        updateRegistration(6, isPrivate);
        // A missing isPrivate field or value counts as not private.
        boolean propsIsPrivate = ViewDataBinding.safeUnbox(isPrivate != null ? isPrivate.get() : null);
        if ((dirtyFlags & 0x1840L) != 0) {
          dirtyFlags |= propsIsPrivate ? 0x40000L : 0x20000L;
        }
        // Video call, calendar, chat and SMS take the private flag while call does not, which is
        // why call is computed in the prefs-only block above.
        boolean videoCallAvailable = Feature.VIDEO_CALL.isAvailable(capabilityPrefs, propsIsPrivate);
        boolean calendarAvailable = Feature.CALENDAR.isAvailable(capabilityPrefs, propsIsPrivate);
        boolean chatAvailable = Feature.CHAT.isAvailable(capabilityPrefs, propsIsPrivate);
        boolean smsAvailable = Feature.SMS.isAvailable(capabilityPrefs, propsIsPrivate);
        if ((dirtyFlags & 0x1c40L) != 0) {
          dirtyFlags |= videoCallAvailable ? 0x10000000L : 0x8000000L;
        }
        if ((dirtyFlags & 0x1c40L) != 0) {
          dirtyFlags |= calendarAvailable ? 0x10000L : 0x8000L;
        }
        if ((dirtyFlags & 0x1c40L) != 0) {
          dirtyFlags |= chatAvailable ? 0x1000000L : 0x800000L;
        }
        if ((dirtyFlags & 0x1c40L) != 0) {
          dirtyFlags |= smsAvailable ? 0x4000000L : 0x2000000L;
        }
        videoCallVisibility = videoCallAvailable ? View.VISIBLE : View.GONE;
        calendarVisibility = calendarAvailable ? View.VISIBLE : View.GONE;
        chatVisibility = chatAvailable ? View.VISIBLE : View.GONE;
        // The address book line below tests 0x1840 itself. On a pass triggered only by 0x400 it
        // yields VISIBLE, but that value is applied only under 0x1840, so the icon keeps its
        // previous state.
        smsVisibility = smsAvailable ? View.VISIBLE : View.GONE;
        // private objects have no address book entry
        addressBookVisibility = ((dirtyFlags & 0x1840L) != 0 && propsIsPrivate) ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x1880L) != 0) {
        ObservableField<AvatarSource> avatarSource = null;
        if (props != null) {
          // read props.avatarSource
          avatarSource = props.getAvatarSource();
        }
        updateRegistration(7, avatarSource);
        if (avatarSource != null) {
          propsAvatarSource = avatarSource.get();
        }
      }
      if ((dirtyFlags & 0x1900L) != 0) {
        ObservableField<Boolean> actionsVisible = null;
        if (props != null) {
          // read props.actionsVisible
          actionsVisible = props.getActionsVisible();
        }
        updateRegistration(8, actionsVisible);
        // A missing field or value gives false.
        propsActionsVisible = ViewDataBinding.safeUnbox(actionsVisible != null ? actionsVisible.get() : null);
      }
      if ((dirtyFlags & 0x1a00L) != 0) {
        ObservableField<Float> labelTextSize = null;
        if (props != null) {
          // read props.labelTextSize
          labelTextSize = props.getLabelTextSize();
        }
        updateRegistration(9, labelTextSize);
        // safeUnbox gives 0.0F for a missing field or value.
        propsLabelTextSize = ViewDataBinding.safeUnbox(labelTextSize != null ? labelTextSize.get() : null);
      }
    }
    // Second phase: each view is written only when one of its inputs is dirty, with the same masks
    // as the compute blocks, so an uncomputed default never reaches a view.
    if ((dirtyFlags & 0x1880L) != 0) {
        com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.avatarImageView, propsAvatarSource);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
        com.ixrivik.android.dialer.viewmodel.BindingAdapters.motionLayoutExpansion(this.clLayoutNoDivider, propsActionsVisible);
    }
    // The mask leaves out 0x400 because the address book value ignores capability prefs.
    if ((dirtyFlags & 0x1840L) != 0) {
        this.ivMainSearchAddressBook.setVisibility(addressBookVisibility);
    }
    if ((dirtyFlags & 0x1c40L) != 0) {
        this.ivMainSearchCalendar.setVisibility(calendarVisibility);
        this.ivMainSearchChat.setVisibility(chatVisibility);
        this.ivMainSearchSms.setVisibility(smsVisibility);
        this.ivMainSearchVideoCall.setVisibility(videoCallVisibility);
    }
    if ((dirtyFlags & 0x1400L) != 0) {
        this.ivMainSearchCall.setVisibility(callVisibility);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        this.searchKeywords.setVisibility(searchKeywordsVisibility);
    }
    if ((dirtyFlags & 0x1810L) != 0) {
        this.searchObjectExtraInfoContainer.setVisibility(extraInfoContainerVisibility);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
        // The status icon gets its image from presence info under 0x1808 and its visibility from
        // presenceVisible under 0x1820, so the two change independently.
        com.ixrivik.android.dialer.viewmodel.BindingAdapters.statusAvatar(this.statusIconView, propsAddressablePresenceInfoAvatar);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        this.statusIconView.setVisibility(presenceVisibility);
    }
    // The extra text view likewise takes its visibility and its text from separate fields under
    // separate masks.
    if ((dirtyFlags & 0x1804L) != 0) {
        this.tvListItemSearchObjectExtra.setVisibility(itemExtraVisibility);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemSearchObjectExtra, propsExtraText);
    }
    // Only the label's size is bound here; its text is set elsewhere.
    if ((dirtyFlags & 0x1a00L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvListItemSearchObjectLabel, propsLabelTextSize);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
