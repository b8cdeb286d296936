package com.meltara.speech.landing;

/**
 * Marks a page of an advert's flow that the steps of the flow report back to.
 */
public interface AdCallbackMarker {
}
