/*
 * Stand-in for the AndroidAutoSize library (not served by any registry): the marker interface an
 * Activity implements to keep its own sizes; with no AutoSize here, nothing rescales anyway.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
