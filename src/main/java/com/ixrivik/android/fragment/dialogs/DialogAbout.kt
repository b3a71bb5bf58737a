/*
 * About dialog that extends DialogOk and fills its content with the app, API and server versions
 * from VersionPrefs plus the installed version code. Development builds show the full API version.
 * The version code row is hidden when it cannot be read.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogContentAboutBinding
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.util.MyBuildConfig
import org.koin.core.component.inject

class DialogAbout: DialogOk() {
    // ============================================================================================
    // AutoWired

    private val versionPrefs: VersionPrefs by inject()

    // ============================================================================================
    // Override DialogOk


    private lateinit var binding: DialogContentAboutBinding

    override fun initContent(container: ViewGroup): View? {
        // Attaches the inflated layout to the container before super.initContent runs.
        binding = DialogContentAboutBinding.inflate(layoutInflater, container, true)
        super.initContent(container)



        // app version
        binding.dialogAboutAppVersion.text = versionPrefs.appVersion

        // api_rest version
        var apiVersionTemp = versionPrefs.apiVersion
        // Development builds show apiVersionFull in place of the short apiVersion.
        if (MyBuildConfig.isDevelop()) {
            apiVersionTemp = versionPrefs.apiVersionFull
        }
        binding.dialogAboutApiVersion.text = apiVersionTemp


        // server version
        binding.dialogAboutServerVersion.text = versionPrefs.serverVersionFull
        // app version code
        val packageName = context?.packageName
        if (packageName != null) {
            var info: PackageInfo? = null
            try {

                info = context?.packageManager?.getPackageInfo(packageName, 0)
                // From API 28 (P) the long version code is read; older releases use the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    binding.dialogAboutAppVersionCode.text = info?.longVersionCode.toString()
                } else {
                    binding.dialogAboutAppVersionCode.text = info?.versionCode.toString()
                }

            } catch (e: PackageManager.NameNotFoundException) {
                // Retries the same lookup once, reading versionCode. Any further failure hides the
                // row.
                try {
                    info = context?.packageManager?.getPackageInfo(packageName, 0)
                    binding.dialogAboutAppVersionCode.text = info?.versionCode.toString()
                } catch (e: Exception) {
                    binding.dialogAboutAppVersionCode.visibility = View.GONE
                }
            }
        } else {
            // Without a context there is no package to look up, so the row is hidden.
            binding.dialogAboutAppVersionCode.visibility = View.GONE
        }
        return binding.root
    }

    companion object {
        // ========================================================================================
        // Factory

        fun newInstance(context: Context): DialogAbout {
            val dialog = DialogAbout()
            dialog.setTitle(context.getString(R.string.about))

            return dialog
        }
    }

}
