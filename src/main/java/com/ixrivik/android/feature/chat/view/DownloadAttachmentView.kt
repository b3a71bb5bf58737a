package com.ixrivik.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixrivik.android.databinding.LayoutDownloadAttachmentBinding

/**
 * Shows an attachment's thumbnail with its size and a button to download it (layout_download_attachment).
 */
class DownloadAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutDownloadAttachmentBinding =
        LayoutDownloadAttachmentBinding.inflate(LayoutInflater.from(context), this, true)
}
