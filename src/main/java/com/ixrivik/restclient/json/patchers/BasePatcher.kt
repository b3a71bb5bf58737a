/*
 * Derives JSON patch operations by comparing a modified object with its original.
 * getPatchOperationsForObject resets the shared patchOperations list, lets the subclass's
 * addPatchOperationsForSingleObject call the protected replace, add and remove helpers, which all
 * append into that list, and then returns it. Nested objects are handled by running another
 * patcher and copying its operations in. The helpers dereference patchOperations with !!, so they
 * only work during or after a getPatchOperationsForObject call.
 */
package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.json.GsonIxrivik
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.IxrivikObject
import com.ixrivik.restclient.model.IxrivikRelation
import com.ixrivik.restclient.util.Objects
import com.ixrivik.restclient.util.IxrivikApiDateConverter
import java.io.Serializable
import java.util.Calendar

/**
 * Compares a modified object with its original and collects the patch operations for the
 * differences.
 */
abstract class BasePatcher<T : Serializable?> {

    /**
     * Null until the first getPatchOperationsForObject call; each call points it at a fresh list,
     * so a list returned earlier is not changed by later calls.
     */
    protected var patchOperations: MutableList<PatchDocument.PatchOperation>? = null

    /**
     * take the modified object and the original as input and create a list of operations to patch
     *
     * @param objectToPatch     the object with changed attributes that should be represented in the
     * final patch document.
     *
     * @param originalObject    the original object that should not have processed changes.
     *
     */
    fun getPatchOperationsForObject(objectToPatch: T, originalObject: T): List<PatchDocument.PatchOperation> {

        // A new list per call keeps operations from an earlier comparison out of this result.
        patchOperations = ArrayList()

        // equal objects need no patch operations
        if (objectToPatch != originalObject) {
            addPatchOperationsForSingleObject(objectToPatch, originalObject)
        }

        return patchOperations!!
    }

    /**
     * Implementations compare the fields and call the helpers below; every operation they append
     * ends up in patchOperations in call order.
     */
    protected abstract fun addPatchOperationsForSingleObject(objectToPatch: T, originalObject: T)


    protected fun replaceIfDifferent(path: String, newValue: Any?, originalValue: Any?) {

        // Strings are compared by value and other values by reference, as decided in isDifferent.
        appendOperationIfDifferent(PatchDocument.PatchOperator.REPLACE, path, newValue, originalValue)
    }


    protected fun replaceIfDifferent(path: String, newCalendar: Calendar?, originalCalendar: Calendar?, dateWithoutTimeAndNoTimeZoneCorrection: Boolean = false) {

        // Both calendars are turned into API date-time strings before comparing, so two distinct
        // Calendar objects with the same formatted text give no operation, while a calendar
        // cleared to null yields a replace with a null value.
        var newCalendarAsDateTimeString: String? = null
        var originalCalendarAsDateTimeString: String? = null

        if (newCalendar != null) {
            newCalendarAsDateTimeString = IxrivikApiDateConverter.getIxrivikApiDateTimeString(newCalendar, dateWithoutTimeAndNoTimeZoneCorrection)
        }
        if (originalCalendar != null) {
            originalCalendarAsDateTimeString = IxrivikApiDateConverter.getIxrivikApiDateTimeString(originalCalendar, dateWithoutTimeAndNoTimeZoneCorrection)
        }

        appendOperationIfDifferent(PatchDocument.PatchOperator.REPLACE, path,
                newCalendarAsDateTimeString, originalCalendarAsDateTimeString)

    }

    /**
     * Util method suitable for both Java and Kotlin.
     */
    protected fun <E : Enum<E>> replaceIfDifferent(path: String, enumValue: E?, originalEnumValue: E?) {

        // Enums become their unquoted JSON text and null becomes an empty string, so null versus
        // null gives no operation, while a value cleared to null is sent as an empty string.
        val newValueJson = GsonIxrivik.toJson(enumValue)
        val originalValueJson = GsonIxrivik.toJson(originalEnumValue)

        appendOperationIfDifferent(PatchDocument.PatchOperator.REPLACE, path, newValueJson,
                originalValueJson)
    }

    protected fun <O : Serializable?> addPatchOperationsForObject(objectToPatch: O, originalObject:
    O, patcher: BasePatcher<O>) {

        // The nested patcher fills its own list, which is copied here with its paths unchanged and
        // no prefix added.
        val patchOperations = patcher.getPatchOperationsForObject(objectToPatch, originalObject)

        this.patchOperations!!.addAll(patchOperations)
    }

    protected fun <XO : IxrivikObject> removeAndAddObjectsWithOid(path: String, values: List<XO>, originalValues: List<XO>) {

        // Removals come before additions. Example: original oids A, B and new oids B, C give a
        // remove at path/A, then an add at path carrying C as its value.
        appendOperationsForUniqueEntriesInFirstList(PatchDocument.PatchOperator.REMOVE, path, originalValues, values)

        appendOperationsForUniqueEntriesInFirstList(PatchDocument.PatchOperator.ADD, path, values, originalValues)

    }

    private fun <XO : IxrivikObject> appendOperationsForUniqueEntriesInFirstList(op: PatchDocument.PatchOperator, path: String,
                                                                                valuesOfFirstList: List<XO?>, valuesOfOtherList: List<XO?>) {
        // Counts only relations added in an ADD pass, so within one call the first gets index 1,
        // the next 2, and so on.
        var virtualOidCounter = 1

        for (ixrivikObject in valuesOfFirstList) {
            var oid = ixrivikObject?.oid
            // objects without a real oid (null or "-1") are always handled; others only when
            // their oid is missing in the other list
            val needForVirtualOidMagic = oid == null || oid.contentEquals("-1")
            if (needForVirtualOidMagic || !hasValueWithOid(valuesOfOtherList, oid)) {

                // A relation being added goes under path/index with the oid of its forward()
                // result; any other object becomes a plain operation carrying its own oid.
                if (ixrivikObject is IxrivikRelation<*> && op === PatchDocument.PatchOperator.ADD) {
                    appendOperationForNewRelation(op, path, virtualOidCounter++, ixrivikObject)
                } else {
                    appendOperation(op, path, oid)
                }

            }

        }

    }

    private fun <XO : IxrivikObject> hasValueWithOid(values: List<XO?>, oid: String?): Boolean {
        for (ixrivikObject in values) {
            if (Objects.equals(oid, ixrivikObject!!.oid)) {
                return true
            }
        }
        return false
    }

    private fun appendOperationIfDifferent(operator: PatchDocument.PatchOperator, path: String, newValue: Any?, originalValue: Any?) {
        if (isDifferent(newValue, originalValue)) {

            appendOperation(operator, path, newValue)
        }
    }

    private fun isDifferent(newValue: Any?, originalValue: Any?): Boolean {
        // Example: "x" against "x" gives false; null against "x" takes the reference branch and
        // gives true, so the field is replaced with null; two equal but distinct non-String
        // objects also count as different.
        return if (newValue is String ) !Objects.equals(newValue, originalValue) else newValue !== originalValue
    }

    private fun appendOperation(operator: PatchDocument.PatchOperator, path: String, value: Any?) {
        // A removal carries the oid as the last path element and no value, so path /x with value
        // 42 becomes /x/42.
        if (operator == PatchDocument.PatchOperator.REMOVE) {

            patchOperations!!.add(PatchDocument.PatchOperation(operator, path + "/"
                    + value))

        } else {
            patchOperations!!.add(PatchDocument.PatchOperation(operator, path, value))
        }
    }

    private fun <XR : IxrivikRelation<*>> appendOperationForNewRelation(op: PatchDocument.PatchOperator, path: String, virtualOid: Int, value: XR?) {
        val pathWithRelationIndex = (path + "/"
                + virtualOid)
        appendOperation(op, pathWithRelationIndex, value!!.forward().oid)
    }

}
