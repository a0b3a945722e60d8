/*
 * A single public flag with no value of its own, false until something sets it.
 */
package de.allevel.minitekremote.tracking;

/**
 * One entry of TrackingHelper's context data; isSet tells whether its value was collected.
 */
public class TrackingContextDataElement
{
	public boolean isSet;
}
