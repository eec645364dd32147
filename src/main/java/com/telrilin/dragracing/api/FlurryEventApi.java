package com.telrilin.dragracing.api;

import java.util.Map;

import lorvario.util.lang.event.EventHelper;

/**
 * Simple Flurry API wrapper.
 */
@Deprecated
public interface FlurryEventApi {

  String eventPrefix = EventHelper.getEventPrefix(FlurryEventApi.class);
  /**
   * The event prefix of this interface plus "FLURRY_EVENT".
   */
  String flurryEvent = eventPrefix + "FLURRY_EVENT";

  /**
   * Logs an event that has no associated parameters.
   *
   * @param event
   */
  void logEvent(String event);

  /**
   * Logs an event with parameters.
   *
   * @param event
   * @param parameters
   */
  void logEvent(String event, Map parameters);

}
