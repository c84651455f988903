/*
 * Event with no fields, so its class alone identifies it.
 */
package com.lorrevex.drivers.event;

public class PhotoEvent {
}
