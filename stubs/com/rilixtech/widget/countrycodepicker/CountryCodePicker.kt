// Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker.CountryCodePicker): a
// TextView showing the selected country calling code (no picker dialog). Until one is set, the
// code is that of the default locale's region, looked up with libphonenumber (0 if unknown).
package com.rilixtech.widget.countrycodepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

open class CountryCodePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var selectedCode: Int? = null

    val selectedCountryCodeAsInt: Int
        get() = selectedCode ?: localeCountryCode().also { setCountryForPhoneCode(it) }

    fun getSelectedCountryCodeWithPlus(): String = "+$selectedCountryCodeAsInt"

    fun setCountryForPhoneCode(phoneCode: Int) {
        selectedCode = phoneCode
        text = "+$phoneCode"
    }

    private fun localeCountryCode(): Int =
        PhoneNumberUtil.createInstance(context).getCountryCodeForRegion(Locale.getDefault().country)
}
