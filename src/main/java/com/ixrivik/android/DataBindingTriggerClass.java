/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixrivik.android;

public class DataBindingTriggerClass {
}
