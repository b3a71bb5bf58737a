/*
 * Orders items, cast to XCCConnectedUser, by ascending orderNumber using compareValues, which
 * places nulls first.
 */
package com.ixrivik.android.recycler

import com.ixrivik.restclient.model.XCCConnectedUser

class IdentitiesAdapterUpdateDataInlinedCompareByClosure<T> : Comparator<T>{
   override fun compare(t: T, t1: T): Int {

      return compareValues((t as XCCConnectedUser).orderNumber, (t1 as XCCConnectedUser).orderNumber)

   }

}
