/*
 * Converts between the server's JSON models (AddressableObject, AddressableCalendarAppointment,
 * presence and contact responses) and the REST client's domain models (Person, Organisation,
 * X1Object, XCCAppointment, Presence, Contact). Appointments convert in both directions.
 * convertToXccAppointment parses date strings through getCalendar, picking a parse mode from the
 * all-day flags. convertToAddressableCalendarAppointment formats Calendars back into strings with
 * IxrivikApiDateConverter. Addressables are dispatched on objectType to private builders, which
 * share mapTelecomAddresses, mapDeliveryAddresses and the same presence, icon, permission and
 * comment handling. The object keeps no state apart from TAG, and most missing strings and lists
 * are replaced by empty values rather than passed on as null.
 */
package com.ixrivik.android.server.util

import com.bosphere.filelogger.FL
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.model.CalendarAppointment
import com.ixrivik.android.server.model.AddressableCalendarAppointment
import com.ixrivik.android.server.model.AddressableObject
import com.ixrivik.android.server.model.AppointmentComment
import com.ixrivik.android.server.model.AppointmentParticipant
import com.ixrivik.android.server.model.AppointmentPerson
import com.ixrivik.android.server.model.ContactsModel
import com.ixrivik.android.server.model.ContactsObj
import com.ixrivik.android.server.model.GetPresenceResponse
import com.ixrivik.android.server.model.PresenceObject
import com.ixrivik.android.util.VersionUtil
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.HATEOASRelation
import com.ixrivik.restclient.core.HTTPMethod
import com.ixrivik.restclient.core.Paging
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.AddressableSearchReference
import com.ixrivik.restclient.model.Comment
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.Country
import com.ixrivik.restclient.model.DeliveryAddress
import com.ixrivik.restclient.model.Employee
import com.ixrivik.restclient.model.Entity
import com.ixrivik.restclient.model.HadContactWith
import com.ixrivik.restclient.model.Language
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.Presence
import com.ixrivik.restclient.model.PresenceStatus
import com.ixrivik.restclient.model.Recurrence
import com.ixrivik.restclient.model.RecurrenceType
import com.ixrivik.restclient.model.TelecomAddress
import com.ixrivik.restclient.model.TerminationType
import com.ixrivik.restclient.model.UnknownAddressable
import com.ixrivik.restclient.model.WeekDay
import com.ixrivik.restclient.model.WeekRecurrences
import com.ixrivik.restclient.model.X1Object
import com.ixrivik.restclient.model.XCCAppointment
import com.ixrivik.restclient.model.IxrivikObjectType
import com.ixrivik.restclient.model.response.FullResponse
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AddressableApiUtils {
    /**
     * Log tag used when getCalendar reports a parse failure; it is a var, so callers can reassign
     * it.
     */
    var TAG = AddressableApiUtils::class.java.simpleName

    /**
     * Builds the client appointment from the server model. Start and end use START_DATE or
     * END_DATE parsing when allStartDay or allEndDay is set, so date-only strings are accepted;
     * otherwise they go through the API date-time parser. A null argument makes require throw
     * IllegalArgumentException.
     */
    fun convertToXccAppointment(appointment: AddressableCalendarAppointment?): XCCAppointment {
        require(appointment != null)
        val xccRecurrence: Recurrence
        // A recurrence is built only when isRecurrence is exactly true; both false and null select
        // Recurrence.noRecurrence.
        xccRecurrence = if (appointment!!.isRecurrence == true) {
            val weekRecurrence = WeekRecurrences()
            // A null weekday flag counts as not recurring on that day, so all seven days are
            // always set explicitly.
            weekRecurrence.setRecurrentOnDay(WeekDay.MONDAY, appointment.weekRecurrenceMonday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.TUESDAY, appointment.weekRecurrenceTuesday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.WEDNESDAY, appointment.weekRecurrenceWednesday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.THURSDAY, appointment.weekRecurrenceThursday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.FRIDAY, appointment.weekRecurrenceFriday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.SATURDAY, appointment.weekRecurrenceSaturday ?: false)
            weekRecurrence.setRecurrentOnDay(WeekDay.SUNDAY, appointment.weekRecurrenceSunday ?: false)
            // The first recurrence date falls back to startTime when firstRecurrenceDate is null.
            // Its parse mode follows allStartDay, while the last and termination dates follow
            // allEndDay. getCalendar returns null for a null or empty string, so those two builder
            // values can be null. A missing recurrenceType becomes NoRecurrence.
            val builder = Recurrence.Builder(
                getCalendar(
                    appointment.firstRecurrenceDate ?: appointment.startTime,
                    if (appointment.allStartDay) DateType.START_DATE else DateType.DEFAULT,
                ),
            )
                .withRecurrenceType(appointment.recurrenceType ?: RecurrenceType.NoRecurrence)
                .withLastDate(
                    getCalendar(
                        appointment.lastRecurrenceDate,
                        if (appointment.allEndDay) DateType.END_DATE else DateType.DEFAULT,
                    ),
                )
                .withTerminationDate(
                    getCalendar(
                        appointment.recurrenceTerminationDate,
                        if (appointment.allEndDay) DateType.END_DATE else DateType.DEFAULT,
                    ),
                )
                .withCount(appointment.recurrenceCount)
                .withInterval(appointment.interval)
                .withWeekRecurrences(weekRecurrence)
            val recurrence = builder.build()

            // Termination type and month recurrence type are assigned after build(), and only when
            // present, so otherwise whatever the built Recurrence already holds is kept.
            appointment.recurrenceTerminationType?.let {
                recurrence.terminationType = it
            }

            appointment.monthRecurrenceType?.let {
                recurrence.monthRecurrenceType = it
            }
            recurrence
        } else {
            Recurrence.noRecurrence
        }

        // Each participant's person becomes a PERSON reference with an empty name when commonName
        // is missing; a null participant list gives an empty list.
        val participants =
            appointment.participants?.map {
                com.ixrivik.restclient.model.AppointmentParticipant(
                    it.oid,
                    AddressableReference(it.person?.oid, AddressableType.PERSON, it.person?.commonName ?: ""),
                )
            } ?: emptyList()

        // The oid goes through Conversions.blankToInvalid, while the reverse conversion below
        // applies invalidToNull to the same field. setHasReccurence uses the same isRecurrence ?:
        // false test that chose the recurrence above, so the flag and the recurrence object agree.
        return XCCAppointment
            .Builder(
                getCalendar(
                    appointment.startTime,
                    if (appointment.allStartDay) DateType.START_DATE else DateType.DEFAULT,
                ),
                getCalendar(
                    appointment.endTime,
                    if (appointment.allEndDay) DateType.END_DATE else DateType.DEFAULT,
                ),
            ).setOid(Conversions.blankToInvalid(appointment.oid))
            .setCommonName(appointment.commonName)
            .setSubject(appointment.subject)
            .setAllStartDay(appointment.allStartDay)
            .setAllEndDay(appointment.allEndDay)
            .setLocation(appointment.location ?: "")
            .setInternal(appointment.isInternal)
            .setUserStatus(appointment.userStatus)
            .setParticipants(participants)
            .setCalendars(appointment.calendars ?: emptyList())
            .setRecurrence(xccRecurrence)
            .setHasReccurence(appointment.isRecurrence ?: false)
            .build()
    }

    /**
     * True only when VersionUtil reports support for the new all-day implementation and the
     * appointment is all day. A new VersionUtil is created on each call. The result is passed as
     * the second argument to every date formatting call in
     * convertToAddressableCalendarAppointment.
     */
    private fun sendDateWithoutTimeAndNoTimeZoneCorrections(calendarAppointment: CalendarAppointment): Boolean =
        VersionUtil().supportsNewAllDayImplementation() && calendarAppointment.isAllDay

    /**
     * Reverse of convertToXccAppointment. Participants are sent with a null participant oid, and
     * each person oid passes through invalidToNull.
     */
    fun convertToAddressableCalendarAppointment(calendarAppointment: CalendarAppointment): AddressableCalendarAppointment {
        val participants =
            calendarAppointment.participants.map {
                AppointmentParticipant(
                    null,
                    AppointmentPerson(
                        Conversions.invalidToNull(it.addressableReference.oid),
                        it.addressableReference.commonName,
                    ),
                )
            }
        // Computed once so that start, end and every recurrence date are formatted the same way.
        val sendDateWithoutTimeAndNoTimeZoneCorrections = sendDateWithoutTimeAndNoTimeZoneCorrections(calendarAppointment)
        val startTime = IxrivikApiDateConverter.getIxrivikApiDateTimeString(
            calendarAppointment.startTime,
            sendDateWithoutTimeAndNoTimeZoneCorrections,
        )
        val endTime = IxrivikApiDateConverter.getIxrivikApiDateTimeString(
            calendarAppointment.endTime,
            sendDateWithoutTimeAndNoTimeZoneCorrections,
        )

        val xccRecurrence = calendarAppointment.recurrence

        // First and last recurrence dates are sent only when the termination type is EndDate or
        // the recurrence is Weekly. For example, a non-weekly recurrence that does not terminate
        // by EndDate sends null for both, even if the dates are set.
        val firstRecDate =
            if (xccRecurrence.terminationType == TerminationType.EndDate || xccRecurrence.recurrenceType === RecurrenceType.Weekly) {
                xccRecurrence.firstDate?.let {
                    IxrivikApiDateConverter.getIxrivikApiDateTimeString(
                        it,
                        sendDateWithoutTimeAndNoTimeZoneCorrections,
                    )
                }
            } else {
                null
            }
        val lastRecDate =
            if (xccRecurrence.terminationType == TerminationType.EndDate || xccRecurrence.recurrenceType === RecurrenceType.Weekly) {
                xccRecurrence.lastDate?.let {
                    IxrivikApiDateConverter.getIxrivikApiDateTimeString(
                        it,
                        sendDateWithoutTimeAndNoTimeZoneCorrections,
                    )
                }
            } else {
                null
            }

        // Unlike the first and last dates, the termination date is sent whenever the recurrence
        // has one.
        val termin = xccRecurrence.terminationDate?.let {
            IxrivikApiDateConverter.getIxrivikApiDateTimeString(
                it,
                sendDateWithoutTimeAndNoTimeZoneCorrections,
            )
        }

        // The comment oid passes through invalidToNull, the same as the appointment and
        // participant oids.
        val comment = AppointmentComment(
            Conversions.invalidToNull(calendarAppointment.xccAppointment.comment.oid),
            calendarAppointment.xccAppointment.comment.content,
        )

        // The all-day flags, internal flag, calendars, reminders and comment come from the wrapped
        // xccAppointment, while the oid, subject, location, status and permissions come from the
        // CalendarAppointment itself. The seven weekday flags are read from the recurrence's
        // weekRecurrences map by WeekDay key.
        val addressableCalendarAppointment =
            AddressableCalendarAppointment(
                oid = Conversions.invalidToNull(calendarAppointment.oid),
                commonName = calendarAppointment.commonName ?: "",
                subject = calendarAppointment.subject,
                startTime = startTime,
                endTime = endTime,
                allStartDay = calendarAppointment.xccAppointment.isAllStartDay,
                allEndDay = calendarAppointment.xccAppointment.isAllEndDay,
                location = calendarAppointment.location,
                isInternal = calendarAppointment.xccAppointment.isInternal,
                userStatus = calendarAppointment.status,
                participants = participants,
                calendars = calendarAppointment.xccAppointment.calendars,
                reminders = calendarAppointment.xccAppointment.reminders,
                permissions = calendarAppointment.permissions,
                isRecurrence = xccRecurrence.isRecurrence,
                recurrenceType = xccRecurrence.recurrenceType,
                firstRecurrenceDate = firstRecDate,
                lastRecurrenceDate = lastRecDate,
                recurrenceTerminationType = xccRecurrence.terminationType,
                recurrenceTerminationDate = termin,
                recurrenceCount = xccRecurrence.count,
                interval = xccRecurrence.interval,
                monthRecurrenceType = xccRecurrence.monthRecurrenceType,
                weekRecurrenceMonday = xccRecurrence.weekRecurrences[WeekDay.MONDAY],
                weekRecurrenceTuesday = xccRecurrence.weekRecurrences[WeekDay.TUESDAY],
                weekRecurrenceWednesday = xccRecurrence.weekRecurrences[WeekDay.WEDNESDAY],
                weekRecurrenceThursday = xccRecurrence.weekRecurrences[WeekDay.THURSDAY],
                weekRecurrenceFriday = xccRecurrence.weekRecurrences[WeekDay.FRIDAY],
                weekRecurrenceSaturday = xccRecurrence.weekRecurrences[WeekDay.SATURDAY],
                weekRecurrenceSunday = xccRecurrence.weekRecurrences[WeekDay.SUNDAY],
                comment = comment,
            )

        return addressableCalendarAppointment
    }

    /**
     * Chooses a builder by objectType. Person, Organisation, X1Object and UnknownAddressable are
     * handled, and any other type returns null. A null argument makes require throw
     * IllegalArgumentException.
     */
    fun convertToAddressable(addressableObj: AddressableObject?): Addressable? {
        require(addressableObj != null)

        return when (addressableObj!!.objectType) {
            IxrivikObjectType.Person -> getPersonAddressable(addressableObj)
            IxrivikObjectType.Organisation -> getOrganization(addressableObj)
            IxrivikObjectType.X1Object -> getX1Object(addressableObj)
            IxrivikObjectType.UnknownAddressable -> getUnknownAddressable(addressableObj)
            else -> null
        }
    }

    /**
     * Runs the Person builder directly, without checking objectType.
     */
    fun convertToPerson(addressableObj: AddressableObject): Person = getPersonAddressable(addressableObj)

    /**
     * Lightweight reference with icon and presence only. The type comes from
     * AddressableReference.getAddressableType, the status string is parsed by
     * PresenceStatus.fromString, and a missing name or message becomes empty.
     */
    fun convertToAddressableReference(addressableObj: AddressableObject): AddressableReference {
        val addressableReference =
            AddressableReference(
                addressableObj.oid,
                AddressableReference.getAddressableType(addressableObj.objectType),
                addressableObj.commonName ?: "",
            )
        addressableReference.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        addressableReference.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        return addressableReference
    }

    /**
     * Unlike convertToAddressableReference, commonName is passed to the search reference without
     * an empty-string default.
     */
    fun convertToAddressableSearchReference(addressableObj: AddressableObject): AddressableSearchReference {
        val addressableReference =
            AddressableSearchReference(
                addressableObj.oid,
                AddressableReference.getAddressableType(addressableObj.objectType),
                addressableObj.commonName,
            )
        addressableReference.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        addressableReference.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        // Keywords are copied into a new ArrayList; a null or empty list gives a fresh empty
        // ArrayList, so the reference never shares the source list.
        addressableReference.keywords =
            addressableObj.keywords?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) } ?: ArrayList()
        // Only the first employment is used. Its name falls back from the organisation's
        // commonName to the employment's own commonName, then to an empty string, and the icon id
        // is taken from the organisation alone.
        addressableObj.employments?.let {
            if (it.isNotEmpty()) {
                val org = it[0].organisation
                addressableReference.primaryOrganisationName =
                    org?.commonName ?: it[0].commonName ?: ""
                addressableReference.primaryOrganisationIconId = org?.iconId
            }
        }

        return addressableReference
    }

    /**
     * Wraps a presence page in a FullResponse. A null response still produces empty links, a
     * Paging with null previous and next ids, and an empty data list.
     */
    fun convertToFullResponsePresence(response: GetPresenceResponse?): FullResponse<List<Presence>> {
        val fullResponse = FullResponse<List<Presence>>()
        fullResponse.meta.links =
            response?.meta?.links?.map {
                // Each link's rel and method strings are parsed by their fromString functions, and
                // the last HATEOASLink argument is always null.
                val hateoasRelation = HATEOASRelation.fromString(it.rel)
                val method = HTTPMethod.fromString(it.method)
                HATEOASLink(hateoasRelation, it.href, method, null)
            }?.toTypedArray() ?: emptyArray()

        fullResponse.meta.paging = Paging(response?.meta?.paging?.previousId, response?.meta?.paging?.nextId)

        // Each entry's presenceObject is converted; a null presenceObject makes convertToPresence
        // throw through require.
        fullResponse.data = response?.data?.map { convertToPresence(it.presenceObject) } ?: emptyList()

        return fullResponse
    }

    /**
     * The addressable is used twice: its commonName becomes the presence name, and it is also
     * converted into a full reference. busy defaults to false here, whereas the
     * AddressablePresenceInfo inside the reference receives busy unchanged.
     */
    private fun convertToPresence(presenceObj: PresenceObject?): Presence {
        require(presenceObj != null)
        val presence =
            Presence(
                presenceObj!!.id,
                presenceObj.addressable.commonName ?: "",
                PresenceStatus.fromString(presenceObj.status),
                presenceObj.message ?: "",
                convertToAddressableReference(presenceObj.addressable),
                presenceObj.location ?: "",
                presenceObj.busy ?: false,
            )
        return presence
    }

    /**
     * Organisation builder. It fills presence, icon, telecom and delivery addresses, and the
     * business fields with empty-string defaults. A comment is attached only when the source has
     * one.
     */
    private fun getOrganization(addressableObj: AddressableObject): Organisation {
        val organisation = Organisation(addressableObj.oid, addressableObj.commonName ?: "")
        organisation.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        organisation.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        organisation.telecomAddressesFromObject = mapTelecomAddresses(addressableObj.telecomAddresses)
        organisation.addresses = mapDeliveryAddresses(addressableObj.addresses)
        organisation.fieldOfBusiness = addressableObj.fieldOfBusiness ?: ""
        organisation.btwNumber = addressableObj.btwNumber ?: ""
        organisation.kvkNumber = addressableObj.kvkNumber ?: ""
        organisation.permissions = Entity.AccessPermissions.fromString(addressableObj.permissions)
        addressableObj.comment?.let {
            organisation.comment = Comment(it.oid, it.content, it.contentType)
        }
        return organisation
    }

    /**
     * Same pattern as getOrganization, but only telecom addresses are mapped; no delivery
     * addresses or business fields are set.
     */
    private fun getX1Object(addressableObj: AddressableObject): X1Object {
        val x1Object = X1Object(addressableObj.oid, addressableObj.commonName)
        x1Object.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        x1Object.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        x1Object.telecomAddressesFromObject = mapTelecomAddresses(addressableObj.telecomAddresses)
        x1Object.permissions = Entity.AccessPermissions.fromString(addressableObj.permissions)
        addressableObj.comment?.let {
            x1Object.comment = Comment(it.oid, it.content, it.contentType)
        }
        return x1Object
    }

    /**
     * Uses the telecomAddresses setter rather than telecomAddressesFromObject, which the other
     * builders use.
     */
    private fun getUnknownAddressable(addressableObj: AddressableObject): UnknownAddressable {
        val unknownAddressable = UnknownAddressable(addressableObj.oid, addressableObj.commonName)
        unknownAddressable.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        unknownAddressable.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        // A non-null address list is mapped directly; otherwise the single telecomAddress field is
        // wrapped in a one-element list and mapped.
        if (addressableObj.telecomAddresses != null) {
            unknownAddressable.telecomAddresses = mapTelecomAddresses(addressableObj.telecomAddresses)
        } else {
            unknownAddressable.telecomAddresses =
                mapTelecomAddresses(listOf(addressableObj.telecomAddress))
        }
        unknownAddressable.permissions = Entity.AccessPermissions.fromString(addressableObj.permissions)
        addressableObj.comment?.let {
            unknownAddressable.comment = Comment(it.oid, it.content, it.contentType)
        }
        return unknownAddressable
    }

    /**
     * Person builder. It defaults the oid and names to empty strings, and replaces unparsable
     * language, title and gender values with Language.Unknown, Person.DEFAULT_TITLE and
     * Person.DEFAULT_GENDER.
     */
    private fun getPersonAddressable(addressableObj: AddressableObject): Person {
        val person = Person(addressableObj.oid ?: "", addressableObj.commonName ?: "")
        person.additionalName = addressableObj.additionalNames ?: ""
        person.addresses = mapDeliveryAddresses(addressableObj.addresses)
        person.telecomAddressesFromObject = mapTelecomAddresses(addressableObj.telecomAddresses)
        // Each employment becomes an Employee. Its nested organisation gets telecom, delivery
        // addresses and business fields, but no presence, icon, permissions or comment. The
        // employment's own telecom addresses are mapped separately in apply.
        val employments: List<Employee> =
            addressableObj.employments?.map {
                Employee(
                    it.oid,
                    it.organisation?.let {
                            org ->
                        Organisation(org.oid, org.commonName ?: "").apply {
                            telecomAddressesFromObject = mapTelecomAddresses(org.telecomAddresses)
                            addresses = mapDeliveryAddresses(org.addresses)
                            btwNumber = org.btwNumber ?: ""
                            kvkNumber = org.kvkNumber ?: ""
                            fieldOfBusiness = org.fieldOfBusiness ?: ""
                        }
                    },
                    it.commonName,
                    it.jobTitle,
                    it.startDate,
                    it.endDate,
                ).apply {
                    telecomAddressesFromObject = mapTelecomAddresses(it.telecomAddresses)
                    departmentName = it.departmentName
                    orderNumber = it.orderNumber
                }
            } ?: emptyList()
        // Copied into a new ArrayList so the person holds its own mutable list.
        person.employments = ArrayList(employments)
        person.iconId = Conversions.nullToEmpty(addressableObj.iconId)
        person.communicationLanguage =
            Language.fromString(addressableObj.communicationLanguage) ?: Language.Unknown
        person.dateOfBirth = addressableObj.dateOfBirth ?: ""
        person.title = Person.PersonTitle.fromString(addressableObj.title) ?: Person.DEFAULT_TITLE
        person.initials = addressableObj.initials ?: ""
        person.givenName = addressableObj.givenName ?: ""
        person.namePrefix = addressableObj.namePrefix ?: ""
        person.familyName = addressableObj.familyName ?: ""
        person.nameSuffix = addressableObj.nameSuffix ?: ""
        person.gender = Person.Gender.fromString(addressableObj.gender) ?: Person.DEFAULT_GENDER
        person.nrOfCommunicationsWithMe = addressableObj.nrCommunications ?: ""
        person.presenceInfo =
            AddressablePresenceInfo(
                PresenceStatus.fromString(addressableObj.status),
                addressableObj.message ?: "",
                addressableObj.busy,
            )
        addressableObj.comment?.let {
            person.comment = Comment(it.oid, it.content, it.contentType)
        }
        person.permissions = Entity.AccessPermissions.fromString(addressableObj.permissions)
        return person
    }

    /**
     * A null list gives an empty mutable list. Optional strings become empty, and an unknown
     * country becomes Country.Unknown. Street, number, zip code and city are passed through
     * unchanged.
     */
    private fun mapDeliveryAddresses(
        addresses: List<com.ixrivik.android.server.model.DeliveryAddress>?,
    ): MutableList<DeliveryAddress> =
        addresses?.map {
            DeliveryAddress(
                it.oid,
                it.commonName ?: "",
                it.street,
                it.streetNumber,
                it.additionalInformation ?: "",
                it.zipCode,
                it.city,
                it.state ?: "",
                Country.fromString(it.country) ?: Country.Unknown,
                it.comments ?: "",
                DeliveryAddress.AddressType.fromString(it.addressType),
            )
        }?.toMutableList() ?: mutableListOf()

    /**
     * A null list gives an empty mutable list. Each address type is parsed by
     * TelecomType.fromString and a missing address becomes an empty string.
     */
    private fun mapTelecomAddresses(
        addresses: List<com.ixrivik.android.server.model.TelecomAddress>?,
    ): MutableList<TelecomAddress> =
        addresses?.map {
            TelecomAddress(
                it.oid,
                TelecomAddress.TelecomType.fromString(it.addressType),
                it.address ?: "",
                it.label,
                if (it.lastUsedOn == null) {
                    null
                } else {
                    try {
                        // A lastUsedOn value that cannot be parsed becomes null, so one bad date
                        // does not fail the whole address list.
                        IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString(it.lastUsedOn)
                    } catch (e: ParseException) {
                        null
                    }
                },
                it.orderNumber,
            )
        }?.toMutableList() ?: mutableListOf()

    /**
     * The contact reference starts as an incomplete placeholder and is replaced only when the
     * source has an addressable. The organisation reference stays null when absent. A
     * ParseException from lastCommunicationDate reaches the caller, as declared.
     */
    @Throws(ParseException::class)
    fun convertHadContactWith(addressableObj: ContactsObj): HadContactWith {
        var addressableReference = AddressableReference.createIncompleteAddressableReference()
        addressableObj.addressable?.let {
            val addressableReference2 =
                AddressableReference(
                    it.oid,
                    AddressableReference.getAddressableType(it.objectType),
                    it.commonName ?: "",
                )
            addressableReference2.iconId = Conversions.nullToEmpty(it.iconId)
            addressableReference = addressableReference2
        }

        var organisationReference: AddressableReference? = null
        addressableObj.organisation?.let {
            val addressableReference2 =
                AddressableReference(
                    it.oid,
                    AddressableReference.getAddressableType(it.objectType),
                    it.commonName ?: "",
                )
            addressableReference2.iconId = Conversions.nullToEmpty(it.iconId)
            organisationReference = addressableReference2
        }
        return HadContactWith(
            addressableReference,
            addressableObj.notificationsCount,
            IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString(addressableObj.lastCommunicationDate),
            organisationReference,
        )
    }

    /**
     * Follows the same reference pattern as convertHadContactWith, reading from the nested
     * contact. The last communication is converted by CommunicationApiUtil, the address defaults
     * to an empty string, and ParseException is declared for the caller.
     */
    @Throws(ParseException::class)
    fun convertContactWith(addressableModel: ContactsModel): Contact {
        val contact = addressableModel.contact

        var addressableReference = AddressableReference.createIncompleteAddressableReference()
        contact.addressable?.let {
            val addressableReference2 =
                AddressableReference(
                    it.oid,
                    AddressableReference.getAddressableType(it.objectType),
                    it.commonName ?: "",
                )
            addressableReference2.iconId = Conversions.nullToEmpty(it.iconId)
            addressableReference = addressableReference2
        }

        var organisationReference: AddressableReference? = null
        contact.organisation?.let {
            val addressableReference2 =
                AddressableReference(
                    it.oid,
                    AddressableReference.getAddressableType(it.objectType),
                    it.commonName ?: "",
                )
            addressableReference2.iconId = Conversions.nullToEmpty(it.iconId)
            organisationReference = addressableReference2
        }

        val communication: Communication = CommunicationApiUtil.convertToCommunication(contact.lastCommunication)
        val contactData = Contact(
            addressableReference ?: Contact.DEFAULT_ADDRESSABLE_REFERENCE,
            communication,
            organisationReference,
        )
        contactData.address = contact.address ?: ""
        contactData.notificationsCount = contact.notificationsCount
        return contactData
    }

    /**
     * Selects how getCalendar parses a string. START_DATE and END_DATE accept date-only values,
     * and DEFAULT uses the API date-time converter.
     */
    enum class DateType {
        DEFAULT,
        START_DATE,
        END_DATE,
    }

    /**
     * Returns null for a null or empty string. Only ParseException is caught at this level, where
     * it is logged and turned into null.
     */
    private fun getCalendar(
        date: String?,
        dateType: DateType,
    ): Calendar? {
        try {
            if (date.isNullOrEmpty()) {
                return null
            }

            return when (dateType) {
                DateType.START_DATE -> {
                    val calendar = Calendar.getInstance()
                    // The full "yyyy-MM-dd HH:mm:ss" pattern is tried first. A value holding only
                    // year-month-day fails it and is parsed by the second pattern, which gives
                    // midnight in the device's default time zone.
                    try {
                        // try full format
                        calendar.time =
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.US,
                            ).parse(date)
                    } catch (e: Exception) {
                        try {
                            calendar.time =
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.US,
                                ).parse(date)
                        } catch (e: Exception) {
                            // parsing failed
                        }
                    }

                    calendar
                }

                // A full date-time is kept exactly as parsed. Only a date-only value gets its time
                // fields moved toward the end of that day.
                DateType.END_DATE -> {
                    val calendar = Calendar.getInstance()
                    try {
                        // try full format
                        calendar.time =
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.US,
                            ).parse(date)
                    } catch (e: Exception) {
                        // The time fields are changed only after the date-only parse succeeds, so
                        // a full date-time string keeps its own time.
                        try {
                            calendar.time =
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.US,
                                ).parse(date)
                            calendar.set(Calendar.HOUR, 23)
                            calendar.set(Calendar.MINUTE, 59)
                            calendar.set(Calendar.SECOND, 59)
                        } catch (e: Exception) {
                            // parsing failed
                        }
                    }
                    calendar
                }

                DateType.DEFAULT -> {
                    // A ParseException thrown by this converter is caught below, logged, and
                    // results in null.
                    IxrivikApiDateConverter.getCalendarFromIxrivikApiDateTimeString(date)
                }
            }
        } catch (e: ParseException) {
            // Logs the parse message through FL under TAG.
            FL.e(TAG, "Error fetching the calendar: " + e.message)
        }

        // Reached only after a caught ParseException, since every other branch returns earlier.
        return null
    }
}
