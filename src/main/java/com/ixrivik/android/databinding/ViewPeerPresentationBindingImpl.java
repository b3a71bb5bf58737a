/*
 * Drives a peer's video surface and its avatar placeholder from two ObservableFields of a
 * PeerViewProps variable, videoTrack and avatar. setProps, invalidateAll and the field listeners
 * record what changed as bits in mDirtyFlags. executeBindings re-reads only the affected fields,
 * re-registers listeners on slots 0 and 1 with updateRegistration, and hands the results to
 * BindingAdapters. The placeholder ImageView is written by two adapters, one fed the video track
 * and one the avatar bitmap, so both groups of flags can touch it.
 */
package com.ixrivik.android.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.BR;
import com.ixrivik.android.conference.model.ConferenceAvatar;
import com.ixrivik.android.conference.viewmodel.PeerViewProps;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;

import org.webrtc.VideoTrack;

/**
 * Binding of the layout view_peer_presentation: renders the video track of a conference peer on
 * {@code surfaceVideo}, and shows the peer's avatar in its place while there is no video track.
 */
public class ViewPeerPresentationBindingImpl extends ViewPeerPresentationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id lookups: the root, the surface and the placeholder are all found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // the root container
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // the avatar shown while there is no video
    @NonNull
    private final android.widget.ImageView mboundView2;

    // flag 0 (0x1L): props.videoTrack
    // flag 1 (0x2L): props.avatar
    // flag 2 (0x4L): props
    // flag 3 (0x8L): null (invalidate all)
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPeerPresentationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout at 0, the surface at 1 and the placeholder ImageView
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewPeerPresentationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots, one each for videoTrack and avatar.
        super(bindingComponent, root, 2
                , (org.webrtc.SurfaceViewRenderer) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.surfaceVideo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks 0xd and 0xe, so invalidating redraws both the surface and the
            // placeholder.
            mDirtyFlags = 0x8L;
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
        if (BR.props == variableId) {
            setProps((PeerViewProps) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProps(@Nullable PeerViewProps props) {
        this.mProps = props;
        synchronized(this) {
            // A new props object (0x4) also lies in both masks, which moves both listeners to the
            // new object's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.props);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePropsVideoTrack((ObservableField<VideoTrack>) object, fieldId);
            case 1 :
                return onChangePropsAvatar((ObservableField<ConferenceAvatar>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePropsVideoTrack(ObservableField<VideoTrack> propsVideoTrack, int fieldId) {
        // ObservableField.set reports BR._all, so replacing the track marks 0x1; notifications for
        // any other property id are declined.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsAvatar(ObservableField<ConferenceAvatar> propsAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeerViewProps props = mProps;
        ObservableField<VideoTrack> propsVideoTrack = null;
        VideoTrack propsVideoTrackGet = null;
        ObservableField<ConferenceAvatar> propsAvatar = null;
        ConferenceAvatar propsAvatarGet = null;
        Bitmap propsAvatarBitmap = null;

        // 0xf is every flag, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is invalidate-all 0x8 plus new props 0x4 plus a track change 0x1.
            if ((dirtyFlags & 0xdL) != 0) {
                if (props != null) {
                    // read props.videoTrack
                    propsVideoTrack = props.getVideoTrack();
                }
                // Called even with null so that the listener on a previous props object's field is
                // dropped.
                updateRegistration(0, propsVideoTrack);

                if (propsVideoTrack != null) {
                    // read props.videoTrack.get()
                    propsVideoTrackGet = propsVideoTrack.get();
                }
            }
            // 0xe is 0x8 plus 0x4 plus an avatar change 0x2.
            if ((dirtyFlags & 0xeL) != 0) {
                if (props != null) {
                    // read props.avatar
                    propsAvatar = props.getAvatar();
                }
                updateRegistration(1, propsAvatar);

                if (propsAvatar != null) {
                    // read props.avatar.get()
                    propsAvatarGet = propsAvatar.get();
                }
                // A null at any link (props, avatar or its value) leaves the bitmap null, and that
                // null is what the avatar adapter receives.
                if (propsAvatarGet != null) {
                    // read props.avatar.get().bitmap
                    propsAvatarBitmap = propsAvatarGet.getBitmap();
                }
            }
        }
        // Example: a new track sets only 0x1. Since 0x1 & 0xd is non-zero and 0x1 & 0xe is 0, the
        // surface and the placeholder's empty-state call run, but the avatar bitmap is not
        // reapplied.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.render(this.surfaceVideo, propsVideoTrackGet);
            BindingAdapters.renderEmpty(this.mboundView2, propsVideoTrackGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs after renderEmpty when both groups are dirty, so within one pass the bitmap is
            // set last.
            BindingAdapters.avatar(this.mboundView2, propsAvatarBitmap);
        }
    }
}
