package com.ixrivik.restclient.model

/**
 * IxrivikRelation is a special IxrivikObject describing relationships
 * between two ixrivik objects of different types.
 */
abstract class IxrivikRelation<T : IxrivikObject>(oid: String, objectType: IxrivikObjectType) : IxrivikObject(oid, objectType) {
    /**
     * Gets the ixrivik object that is referenced
     *
     * @return ixrivik object that is referenced
     */
    abstract fun forward(): T
}
