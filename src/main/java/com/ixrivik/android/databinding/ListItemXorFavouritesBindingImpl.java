/*
 * Binds the favourites list-item views to two variables: capability preferences and a favourites
 * props object that exposes seven observable fields. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of the bits,
 * re-reads only the values whose bits are set, and writes them into the matching views. Bits 0x1
 * to 0x40 belong to the seven observable fields, 0x80 to capabilityPrefs, 0x100 to favProps and
 * 0x200 to a full refresh. Because each field re-registers its observer when its bits match, a
 * replaced props object moves the listeners to the new fields.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.FavouritesProps;

public class ListItemXorFavouritesBindingImpl extends ListItemXorFavouritesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // The layout has no included sub-layouts to bind, so mapBindings is given no include table.
    sIncludes = null;
    // Views located by id get the fixed slots 11 to 15 of the bindings array; mapBindings fills
    // slots 0 to 10 from the layout's own tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actions, 11);
    sViewsWithIds.put(R.id.ivMainSearchAddressBook, 12);
    sViewsWithIds.put(R.id.avatarWithStatusIcon, 13);
    sViewsWithIds.put(R.id.rightLayout, 14);
    sViewsWithIds.put(R.id.searchKeywords, 15);
  }

  public ListItemXorFavouritesBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the length of the bindings array, one slot for each index 0 to 15 used by the private
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ListItemXorFavouritesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 7 is the number of observable registration slots, matching localFieldIds 0 to 6 in
    // onFieldChange and updateRegistration. Slot 0 holds the root, so clParent is the root
    // MotionLayout.
    super(bindingComponent, root, 7
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the binding tags on the eleven views that came from slots 0 to 10; the five views
    // found by id are not touched.
    this.avatarImageView.setTag(null);
    this.clParent.setTag(null);
    this.ivMainSearchCalendar.setTag(null);
    this.ivMainSearchCall.setTag(null);
    this.ivMainSearchChat.setTag(null);
    this.ivMainSearchSms.setTag(null);
    this.ivMainSearchVideoCall.setTag(null);
    this.searchObjectExtraInfoContainer.setTag(null);
    this.statusIconView.setTag(null);
    this.tvListItemSearchObjectExtra.setTag(null);
    this.tvListItemSearchObjectLabel.setTag(null);
    // Marks the root with this binding so later lookups on the root view can return this instance.
    setRootTag(root);
    // Schedules the first full bind, so views show values as soon as the variables are set or the
    // frame is drawn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: any earlier bits are replaced by 0x200. Every mask tested in
        // executeBindings includes 0x200, so the next pass recomputes and rewrites every bound
        // view.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed; this binding has no child bindings to ask as well.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids other than 4 and 8 are rejected with false, so a caller can tell that this layout does
    // not declare the variable. Example: setVariable(8, props) routes to setFavProps and returns
    // true.
    boolean variableSet = true;
    if (4 == variableId) {
      setCapabilityPrefs((CapabilityPrefs) variable);
    }
    else if (8 == variableId) {
      setFavProps((FavouritesProps) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCapabilityPrefs(@Nullable CapabilityPrefs CapabilityPrefs) {
    // Setting the field before raising the flag means any pass that sees 0x80 also sees the new
    // value. Passing the same object again still forces the capability icons to refresh.
    this.mCapabilityPrefs = CapabilityPrefs;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    // Tells observers of this binding's property 4 about the change; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setFavProps(@Nullable FavouritesProps FavProps) {
    // Sets 0x100, which is part of every favProps mask (0x301 to 0x340). The next pass therefore
    // re-reads all six observable getters and re-registers observers on the new object's fields.
    this.mFavProps = FavProps;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 presence avatar,
    // 1 extra, 2 extraVisible, 3 commonName, 4 actionsVisible, 5 presence resource, 6
    // avatarSource. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeFavPropsAddressablePresenceInfoAvatar((androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo>) object, fieldId);
      case 1 :
        return onChangeFavPropsExtra((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeFavPropsExtraVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeFavPropsCommonName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeFavPropsActionsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeFavPropsAddressablePresenceInfoRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeFavPropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFavPropsAddressablePresenceInfoAvatar(androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> FavPropsAddressablePresenceInfoAvatar, int fieldId
      ) {
    // Only a fieldId of 0, the whole-value change an ObservableField reports, sets a bit; any
    // other id returns false and leaves the flags alone. The same rule holds in the six handlers
    // below.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsExtra(androidx.databinding.ObservableField<java.lang.String> FavPropsExtra, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsExtraVisible(androidx.databinding.ObservableField<java.lang.Boolean> FavPropsExtraVisible, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsCommonName(androidx.databinding.ObservableField<java.lang.String> FavPropsCommonName, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsActionsVisible(androidx.databinding.ObservableField<java.lang.Boolean> FavPropsActionsVisible, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsAddressablePresenceInfoRes(androidx.databinding.ObservableField<java.lang.Integer> FavPropsAddressablePresenceInfoRes, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavPropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> FavPropsAvatarSource, int fieldId
      ) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a change that arrives during the pass
    // sets fresh bits for the next pass instead of being wiped. Only the local copy is read from
    // here on.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> favPropsExtra = null;
    int favPropsAddressablePresenceInfoResGet = 0;
    java.lang.String favPropsExtraGet = null;
    com.ixrivik.android.util.media.image.AvatarSource favPropsAvatarSourceGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> favPropsExtraVisible = null;
    androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> favPropsAddressablePresenceInfoAvatar = null;
    com.ixrivik.restclient.model.AddressablePresenceInfo favPropsAddressablePresenceInfoAvatarGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> favPropsActionsVisible = null;
    int favPropsExtraVisibleViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> favPropsCommonName = null;
    androidx.databinding.ObservableField<java.lang.Integer> favPropsAddressablePresenceInfoRes = null;
    java.lang.String favPropsCommonNameGet = null;
    boolean favPropsActionsVisibleGet = false;
    androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> favPropsAvatarSource = null;
    int callManagerCanVideoCallViewVISIBLEViewGONE = 0;
    // Both variables are read once into locals, so the whole pass uses one consistent pair of
    // values even if a setter runs in the meantime.
    com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs = mCapabilityPrefs;
    int capabilityPrefsCanCallAvailableViewVISIBLEViewGONE = 0;
    com.ixrivik.android.props.FavouritesProps favProps = mFavProps;
    int capabilityPrefsCanChatAvailableViewVISIBLEViewGONE = 0;
    int capabilityPrefsCanSmsAvailableViewVISIBLEViewGONE = 0;
    int capabilityPrefsCanCalendarAvailableViewVISIBLEViewGONE = 0;


    // 0x280 is capabilityPrefs (0x80) or full refresh (0x200). Example: setCapabilityPrefs sets
    // 0x80, this block runs, and the favProps block below is skipped because 0x37f does not
    // include 0x80.
    if ((dirtyFlags & 0x280L) != 0) {



        // isAvailable receives capabilityPrefs as stored, which may be null; a true result maps to
        // View.VISIBLE and false to View.GONE.
        if ((dirtyFlags & 0x280L) != 0) {
            // read Feature.VIDEO_CALL.isAvailable(capabilityPrefs)
            callManagerCanVideoCallViewVISIBLEViewGONE = (com.ixrivik.android.enums.Feature.VIDEO_CALL.isAvailable(capabilityPrefs)) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x280L) != 0) {
                if(callManagerCanVideoCallViewVISIBLEViewGONE == View.VISIBLE) {
                        // These branch bits are written only into the local copy, never back to
                        // mDirtyFlags. The same pattern repeats for chat, call, calendar and SMS.
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        else {
            callManagerCanVideoCallViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // read Feature.CHAT.isAvailable(capabilityPrefs)
            capabilityPrefsCanChatAvailableViewVISIBLEViewGONE = (com.ixrivik.android.enums.Feature.CHAT.isAvailable(capabilityPrefs)) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x280L) != 0) {
                if(capabilityPrefsCanChatAvailableViewVISIBLEViewGONE == View.VISIBLE) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            capabilityPrefsCanChatAvailableViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // read Feature.CALL.isAvailable(capabilityPrefs)
            capabilityPrefsCanCallAvailableViewVISIBLEViewGONE = (com.ixrivik.android.enums.Feature.CALL.isAvailable(capabilityPrefs)) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x280L) != 0) {
                if(capabilityPrefsCanCallAvailableViewVISIBLEViewGONE == View.VISIBLE) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            capabilityPrefsCanCallAvailableViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // read Feature.CALENDAR.isAvailable(capabilityPrefs)
            capabilityPrefsCanCalendarAvailableViewVISIBLEViewGONE = (com.ixrivik.android.enums.Feature.CALENDAR.isAvailable(capabilityPrefs)) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x280L) != 0) {
                if(capabilityPrefsCanCalendarAvailableViewVISIBLEViewGONE == View.VISIBLE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            capabilityPrefsCanCalendarAvailableViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // read Feature.SMS.isAvailable(capabilityPrefs)
            capabilityPrefsCanSmsAvailableViewVISIBLEViewGONE = (com.ixrivik.android.enums.Feature.SMS.isAvailable(capabilityPrefs)) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x280L) != 0) {
                if(capabilityPrefsCanSmsAvailableViewVISIBLEViewGONE == View.VISIBLE) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            capabilityPrefsCanSmsAvailableViewVISIBLEViewGONE = 0;
        }
    }

    // 0x37f covers full refresh, favProps and all seven field bits. Each sub-block below re-reads
    // one observable only when its own bit, 0x100 or 0x200 is set.
    if ((dirtyFlags & 0x37fL) != 0) {


        if ((dirtyFlags & 0x301L) != 0) {

            // With a null favProps the observable stays null, so the value read later keeps its
            // default (null, false or 0).
            if (favProps != null) {
                // read FavProps.addressablePresenceInfoAvatar
                favPropsAddressablePresenceInfoAvatar = favProps.getAddressablePresenceInfoAvatar();
            }
            // Passing a null observable drops any listener held in slot 0, and a new observable
            // gets a listener. Without this, a replaced props object would keep reporting changes
            // from its old fields. Each sub-block re-registers its own slot the same way.
            updateRegistration(0, favPropsAddressablePresenceInfoAvatar);


            if (favPropsAddressablePresenceInfoAvatar != null) {
                // read FavProps.addressablePresenceInfoAvatar.get()
                favPropsAddressablePresenceInfoAvatarGet = favPropsAddressablePresenceInfoAvatar.get();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {

            if (favProps != null) {
                // read FavProps.extra
                favPropsExtra = favProps.getExtra();
            }
            updateRegistration(1, favPropsExtra);


            if (favPropsExtra != null) {
                // read FavProps.extra.get()
                favPropsExtraGet = favPropsExtra.get();
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            if (favProps != null) {
                // read FavProps.extraVisible
                favPropsExtraVisible = favProps.getExtraVisible();
            }
            updateRegistration(2, favPropsExtraVisible);


            // safeUnbox turns a null Boolean into false, so a missing or unset extraVisible hides
            // both extra views.
            boolean extraGet = false;
            if (favPropsExtraVisible != null) {
                // read FavProps.extraVisible.get()
                extraGet = ViewDataBinding.safeUnbox(favPropsExtraVisible.get());
            }
            if((dirtyFlags & 0x304L) != 0) {
                if(extraGet) {
                        // Again only the local copy is marked, recording which visibility was
                        // chosen.
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


            // read FavProps.extraVisible.get() ? View.VISIBLE : View.GONE
            favPropsExtraVisibleViewVISIBLEViewGONE = (extraGet) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            if (favProps != null) {
                // read FavProps.commonName
                favPropsCommonName = favProps.getCommonName();
            }
            updateRegistration(3, favPropsCommonName);


            if (favPropsCommonName != null) {
                // read FavProps.commonName.get()
                favPropsCommonNameGet = favPropsCommonName.get();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            if (favProps != null) {
                // read FavProps.actionsVisible
                favPropsActionsVisible = favProps.getActionsVisible();
            }
            updateRegistration(4, favPropsActionsVisible);


            // A null or unset actionsVisible unboxes to false before it reaches
            // motionLayoutExpansion.
            if (favPropsActionsVisible != null) {
                // read FavProps.actionsVisible.get()
                favPropsActionsVisibleGet = ViewDataBinding.safeUnbox(favPropsActionsVisible.get());
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {

            if (favProps != null) {
                // read FavProps.addressablePresenceInfoRes
                favPropsAddressablePresenceInfoRes = favProps.getAddressablePresenceInfoRes();
            }
            updateRegistration(5, favPropsAddressablePresenceInfoRes);


            // safeUnbox turns a null Integer into 0, so callInboxAvatarRes gets 0 when no resource
            // has been set.
            if (favPropsAddressablePresenceInfoRes != null) {
                // read FavProps.addressablePresenceInfoRes.get()
                favPropsAddressablePresenceInfoResGet = ViewDataBinding.safeUnbox(favPropsAddressablePresenceInfoRes.get());
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {

            if (favProps != null) {
                // read FavProps.avatarSource
                favPropsAvatarSource = favProps.getAvatarSource();
            }
            updateRegistration(6, favPropsAvatarSource);


            if (favPropsAvatarSource != null) {
                // read FavProps.avatarSource.get()
                favPropsAvatarSourceGet = favPropsAvatarSource.get();
            }
        }
    }
    // The view writes below run only for bits set in the snapshot. Example: commonName.set reaches
    // onFieldChange slot 3 and sets 0x8, so only the label text is rewritten.
    if ((dirtyFlags & 0x340L) != 0) {
        {
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.avatarImageView, favPropsAvatarSourceGet);
        }
    }
    if ((dirtyFlags & 0x310L) != 0) {

        {
            // Receives the unboxed actionsVisible value; the root MotionLayout is the view passed.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.motionLayoutExpansion(this.clParent, favPropsActionsVisibleGet);
        }
    }
    // Only five action icons depend on capabilities; ivMainSearchAddressBook and the actions
    // container are never written by this binding.
    if ((dirtyFlags & 0x280L) != 0) {

        this.ivMainSearchCalendar.setVisibility(capabilityPrefsCanCalendarAvailableViewVISIBLEViewGONE);
        this.ivMainSearchCall.setVisibility(capabilityPrefsCanCallAvailableViewVISIBLEViewGONE);
        this.ivMainSearchChat.setVisibility(capabilityPrefsCanChatAvailableViewVISIBLEViewGONE);
        this.ivMainSearchSms.setVisibility(capabilityPrefsCanSmsAvailableViewVISIBLEViewGONE);
        this.ivMainSearchVideoCall.setVisibility(callManagerCanVideoCallViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x304L) != 0) {

        // One computed value drives both the container and the text view, so they are always shown
        // or hidden together.
        this.searchObjectExtraInfoContainer.setVisibility(favPropsExtraVisibleViewVISIBLEViewGONE);
        this.tvListItemSearchObjectExtra.setVisibility(favPropsExtraVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        {
            // statusIconView is also written by statusAvatar below. When bits 0x1 and 0x20 are
            // both set, or after a full refresh, callInboxAvatarRes runs first and statusAvatar
            // runs last on the same view.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.statusIconView, favPropsAddressablePresenceInfoResGet);
        }
    }
    if ((dirtyFlags & 0x301L) != 0) {
        {
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.statusAvatar(this.statusIconView, favPropsAddressablePresenceInfoAvatarGet);
        }
    }
    if ((dirtyFlags & 0x302L) != 0) {

        // A null extra string is passed through to the text adapter unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemSearchObjectExtra, favPropsExtraGet);
    }
    if ((dirtyFlags & 0x308L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemSearchObjectLabel, favPropsCommonNameGet);
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
