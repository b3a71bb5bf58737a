/*
 * Models a person as an Addressable that also holds telecom addresses. It keeps name parts, birth
 * date, gender, language, employments, its own telecom addresses and delivery addresses. The email
 * getters build new lists on each call, using TelecomHelper's email filter over the person's own
 * addresses and over each employment's addresses. The nested Gender and PersonTitle enums give
 * locale-dependent text from resource bundles and fall back to the constant name. equals and
 * hashCode cover the superclass state and every field.
 */
package com.ixrivik.restclient.model

import com.ixrivik.android.enums.AddressableType
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.util.AddressTypeFilter
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.TelecomHelper
import java.util.Locale
import java.util.ResourceBundle

class Person : Addressable, ITelecomAddressable {

    /**
     * Each field starts from a companion default instead of null, so a new Person has title BS,
     * Unknown gender and language, and empty strings.
     */
    var title: PersonTitle = DEFAULT_TITLE
    var initials: String = DEFAULT_STRING
    var givenName: String = DEFAULT_STRING
    var namePrefix: String = DEFAULT_STRING
    var familyName: String = DEFAULT_STRING
    var nameSuffix: String = DEFAULT_STRING
    var additionalName: String = DEFAULT_STRING
    var dateOfBirth: String = DEFAULT_STRING
    var gender: Gender = DEFAULT_GENDER
    var communicationLanguage: Language = DEFAULT_LANGUAGE
    var nrOfCommunicationsWithMe: String = DEFAULT_STRING
    var employments: List<Employee> = ArrayList<Employee>()
    /**
     * Kept private and mutable so addTelecomAddress can append. Outside code reaches it only
     * through telecomAddressesFromObject.
     */
    private var telecomAddresses: MutableList<TelecomAddress> = ArrayList<TelecomAddress>()
    var addresses: List<DeliveryAddress> = ArrayList<DeliveryAddress>()

    /**
     * Delegates with an empty oid, so only the common name is set.
     */
    constructor(commonName: String) : this("", commonName) {}

    constructor(oid: String, commonName: String) : super(oid, AddressableType.PERSON, commonName) {}

    /**
     * The getter returns the live list, not a copy, so a caller that changes it changes this
     * person. The setter swaps in the caller's list, and later addTelecomAddress calls append to
     * that list.
     */
    override var telecomAddressesFromObject: MutableList<TelecomAddress>
        get() = telecomAddresses
        set(value) {
            telecomAddresses = value
        }

    override fun addTelecomAddress(telecomAddress: TelecomAddress) {
        telecomAddresses.add(telecomAddress)
    }

    /**
     * Filters only this person's own telecom addresses. Employment addresses are left out, and the
     * list is rebuilt on every read.
     */
    val privateEmailAddresses: List<TelecomAddress>
        get() = TelecomHelper.filterTelecom(telecomAddresses, AddressTypeFilter.email)

    /**
     * Walks employments in order and adds the email addresses of each one. No employments gives an
     * empty list, and duplicates across employments are kept.
     */
    private val employeeEmailAddresses: List<TelecomAddress>
        get() {
            val addresses = mutableListOf<TelecomAddress>()

            for (employment in employments) {
                addresses.addAll(TelecomHelper.filterTelecom(employment.telecomAddressesFromObject, AddressTypeFilter.email))
            }

            return addresses
        }

    /**
     * The person's own emails come first, then the employment emails, with no removal of
     * duplicates. For example, one own address and two employment addresses give a list of three.
     */
    val personEmailAddresses: List<TelecomAddress>
        get() {
            val addresses = mutableListOf<TelecomAddress>()
            addresses.addAll(privateEmailAddresses)
            addresses.addAll(employeeEmailAddresses)
            return addresses
        }

    /**
     * Returns the first delivery address in list order, or null when there are none.
     */
    fun getDeliveryAddress(): DeliveryAddress? {
        return if (addresses.isNotEmpty()) {
            addresses[0]
        } else null
    }

    enum class Gender : LocalizableEnum {
        Male, Female, Unknown;


        override val resourceName: String
            get() = "Gender"

        override fun toString(): String {
            var label: String
            try {
                // Any exception from looking up the bundle or the key falls through to the catch,
                // so Female prints as "Female" when no translation is found.
                var bundle: ResourceBundle? = ResourceBundle.getBundle(resourceName)

                if (bundle == null) {
                    bundle = ResourceBundle.getBundle(resourceName, Locale.UK)
                }

                label = bundle!!.getString(this.name)
            } catch (ignored: Exception) {
                label = this.name
            }

            return label
        }

        companion object {
            /**
             * Matches the constant name exactly and with case, not the translated text. "Male"
             * returns Male, while "male" or a null label returns null.
             */
            fun fromString(label: String?): Gender? {

                if (label == null) {
                    return null
                }

                for (gender in Gender.values()) {
                    if (label.contentEquals(gender.name)) {
                        return gender
                    }
                }

                return null
            }
        }
    }

    /**
     * Each constant carries a fixed display label, for example Dipl_Ing has "Dipl. Ing.". toString
     * instead gives the bundle text for the constant name.
     */
    enum class PersonTitle private constructor(private val label: String) : LocalizableEnum {
        BS("BS"),
        BSc("BSc"),        //< Bachalor of Science
        Dipl_Ing("Dipl. Ing."),    //< Diplom Engineer
        dr("dr."),        //< Docter
        dr_ing("dr. ing."),    //< Docter Engineer
        dr_ir("dr. ir."),    //< Docter Engineer
        drs("drs."),        //< Drs.
        drs_ing("drs. ing."),    //< Drs. Engineer
        ing("ing."),        //< Ingenior
        ir("ir."),        //< Engineer
        ir_ing("ir. ing."),    //< Engineer
        LL_M("LL.M"),        //< Master of Laws
        LL_M_MA("LL.M,MA"),    //< Master of Laws
        MA("MA"),        //< Master of Arts
        MA_BS("MA,BS"),
        MA_BSc("MA,BSc"),    //< Master of Arts - Bachalor of Science
        mr("mr."),        //< Master
        mr_drs("mr. drs."),    //< Master
        MS("MS"),        //< Master of Science
        MSc("MSc"),        //< Master of Science
        MSc_BSc("MSc,BSc"),
        PhD("PhD"),
        PhD_MS("PhD,MS"),
        PhD_MSc("PhD,MSc"),
        MS_BS("MS,BS"),
        Prof("Prof."),        //< Proffesor
        Prof_MS("Prof. , MS"),
        Prof_MSc("Prof. , MSc"),
        Prof_PhD("Prof. , PhD"),
        Prof_PhD_MS("Prof. , PhD, MS"),
        Prof_PhD_MSc("Prof. , PhD, MSc"),
        Prof_dr("Prof. dr."),    //< Proffesor Doctor
        Prof_dr_ir("Prof. dr. ir."),    //< Proffesor Doctor Engineer
        Prof_ir("Prof. ir.");    //< Proffesor Engineer

        override val resourceName: String
            get() = "PersonTitle"

        override fun toString(): String {

            // This lookup is outside the try, so a missing bundle throws to the caller. Only a
            // missing key falls back to the constant name, unlike in Gender.
            var bundle: ResourceBundle? = ResourceBundle.getBundle(resourceName)

            if (bundle == null) {
                bundle = ResourceBundle.getBundle(resourceName, Locale.UK)
            }

            var label: String
            try {
                label = bundle!!.getString(this.name)
            } catch (ignored: Exception) {
                label = this.name
            }

            return label
        }

        /**
         * Gives the built-in label whatever the locale, for example "Prof. dr. ir." for
         * Prof_dr_ir.
         */
        fun label(): String {
            return label
        }

        companion object {
            /**
             * Keyed by constant name, not label, so fromString("Dipl_Ing") finds Dipl_Ing but
             * fromString("Dipl. Ing.") returns null.
             */
            private val titles = HashMap<String, PersonTitle>()

            init {
                for (title in PersonTitle.values()) {
                    titles[title.name] = title
                }
            }

            fun fromString(label: String?): PersonTitle? {
                if (label == null) {
                    return null
                }

                return titles[label]
            }
        }
    }

    /**
     * Returns false when the superclass finds the objects unequal. Otherwise every field,
     * including list contents and their order, must match.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (!super.equals(other)) {
            return false
        }

        val person = other as Person?

        return !(title != person!!.title || !Objects.equals(initials, person.initials) || !Objects.equals(givenName, person.givenName) || !Objects.equals(namePrefix, person.namePrefix) || !Objects.equals(familyName, person.familyName) || !Objects.equals(nameSuffix, person.nameSuffix) || !Objects.equals(additionalName, person.additionalName) || !Objects.equals(dateOfBirth, person.dateOfBirth) || gender != person.gender || communicationLanguage != person.communicationLanguage || !Objects.equals(nrOfCommunicationsWithMe, person.nrOfCommunicationsWithMe) || !Objects.equals(employments, person.employments) || !Objects.equals(telecomAddresses, person.telecomAddresses) || !Objects.equals(addresses, person.addresses))

    }

    /**
     * Hashes the superclass hash and the same fields that equals compares, so equal persons get
     * equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), title, initials, givenName, namePrefix, familyName, nameSuffix, additionalName, dateOfBirth, gender, communicationLanguage, nrOfCommunicationsWithMe, employments, telecomAddresses, addresses)
    }

    /**
     * Shared defaults for the fields above, so a new Person starts from these values.
     */
    companion object {
        const val DEFAULT_STRING = ""
        val DEFAULT_TITLE = PersonTitle.BS
        val DEFAULT_GENDER = Person.Gender.Unknown
        val DEFAULT_LANGUAGE = Language.Unknown
    }
}
