/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.dalsalio.hospital.activity;

public interface Marker {
}
