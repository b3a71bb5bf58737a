/*
 * Models a person's employment as a relation whose forward side is the employing Organisation,
 * with JSON names taken from JsonKey. It keeps its own telecom addresses and filters them through
 * TelecomHelper and AddressTypeFilter into phone and email lists, and businessEmailAddresses
 * appends the organisation's email addresses after the employee's. Equality and hashing combine
 * the superclass result with name, title, dates, organisation and telecom addresses.
 */
package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.util.AddressTypeFilter
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.TelecomHelper

/**
 * A null oid throws NullPointerException in the superclass call; nulls in the other parameters are
 * handled in init.
 */
class Employee @JvmOverloads constructor(
    oid: String?,
    organisation: Organisation?,
    commonName: String?,
    jobTitle: String? = DEFAULT_JOB_TITLE,
    startDate: String? = DEFAULT_START_DATE,
    endDate: String? = DEFAULT_END_DATE
) : IxrivikRelation<Organisation>(oid!!, IxrivikObjectType.Employee), ITelecomAddressable {

    @SerializedName(JsonKey.DEPARTMENT_NAME)
    var departmentName: String? = null

    @SerializedName(JsonKey.ORDER_NUMBER)
    var orderNumber = 0

    @SerializedName(JsonKey.COMMON_NAME)
    var commonName = DEFAULT_COMMON_NAME

    @SerializedName(JsonKey.JOB_TITLE)
    var jobTitle = DEFAULT_JOB_TITLE

    @SerializedName(JsonKey.START_DATE)
    var startDate: String? = DEFAULT_START_DATE

    @SerializedName(JsonKey.END_DATE)
    var endDate: String? = DEFAULT_END_DATE

    @SerializedName(JsonKey.ORGANISATION)
    var organisation = DEFAULT_ORGANISATION

    @SerializedName(JsonKey.TELECOM_ADDRESSES)
    var telecomAddresses: MutableList<TelecomAddress> = mutableListOf()

    init {
        // Null name and job title fall back to the defaults; a null organisation keeps the default one
        this.commonName = commonName ?: DEFAULT_COMMON_NAME
        this.jobTitle = jobTitle ?: DEFAULT_JOB_TITLE
        this.startDate = startDate
        this.endDate = endDate
        if (organisation != null) {
            this.organisation = organisation
        }
    }

    @JvmOverloads
    constructor(organisation: Organisation = DEFAULT_ORGANISATION) : this("", organisation, "")

    /**
     * Resolves the relation to the employing Organisation.
     */
    override fun forward(): Organisation = organisation

    override fun label(): String = commonName

    /**
     * The setter replaces the list reference held in telecomAddresses.
     */
    override var telecomAddressesFromObject: MutableList<TelecomAddress>
        get() = telecomAddresses
        set(value) {
            telecomAddresses = value
        }

    /**
     * True only for a non-null, non-empty endDate; the text is not parsed as a date.
     */
    fun hasEmploymentEnded(): Boolean = endDate?.isNotEmpty() ?: false

    /**
     * First entry of the organisation's addresses, or null when that list is empty.
     */
    fun getOrganisationAddress(): DeliveryAddress? = organisation.addresses.firstOrNull()

    fun getEmploymentPhoneNumbers(): List<TelecomAddress> =
        TelecomHelper.filterTelecom(telecomAddresses, AddressTypeFilter.phone)

    /**
     * Recomputed on each read; an address present in both lists appears twice.
     */
    val businessEmailAddresses: List<TelecomAddress>
        @JvmName("getBusinessEmailAddresses")
        get() = listOf(getEmploymentEmailAddresses(), getOrganisationEmailAddresses()).flatten()

    fun getEmploymentEmailAddresses(): List<TelecomAddress> =
        TelecomHelper.filterTelecom(telecomAddresses, AddressTypeFilter.email)

    /**
     * Appends without checking for duplicates.
     */
    override fun addTelecomAddress(telecomAddress: TelecomAddress) {
        telecomAddresses.add(telecomAddress)
    }

    private fun getOrganisationEmailAddresses(): List<TelecomAddress> =
        getOrganisationAddressesOfType(AddressTypeFilter.email)

    private fun getOrganisationAddressesOfType(addressType: AddressTypeFilter): List<TelecomAddress> =
        TelecomHelper.filterTelecom(organisation.telecomAddressesFromObject, addressType)

    fun getOrganisationName(): String = organisation.commonName

    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) return true
        if (!super.equals(otherObject)) return false
        // The cast relies on super.equals having rejected other classes; departmentName and
        // orderNumber are not compared.
        val employee = otherObject as Employee
        return Objects.equals(commonName, employee.commonName) &&
                Objects.equals(jobTitle, employee.jobTitle) &&
                Objects.equals(startDate, employee.startDate) &&
                Objects.equals(endDate, employee.endDate) &&
                Objects.equals(organisation, employee.organisation) &&
                Objects.equals(telecomAddresses, employee.telecomAddresses)
    }

    /**
     * Hashes the same fields equals compares, so changes to one belong in both.
     */
    override fun hashCode(): Int =
        Objects.hash(super.hashCode(), commonName, jobTitle, startDate, endDate, organisation, telecomAddresses)

    object JsonKey {
        const val DEPARTMENT_NAME = "departmentName"
        const val ORDER_NUMBER = "orderNumber"
        const val COMMON_NAME = "commonName"
        const val JOB_TITLE = "jobTitle"
        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
        const val ORGANISATION = "organisation"
        const val TELECOM_ADDRESSES = "telecomAddresses"
    }

    companion object {
        const val DEFAULT_COMMON_NAME = ""
        const val DEFAULT_JOB_TITLE = ""
        val DEFAULT_START_DATE: String? = null
        val DEFAULT_END_DATE: String? = null
        val DEFAULT_ORGANISATION = Organisation.default
    }
}
