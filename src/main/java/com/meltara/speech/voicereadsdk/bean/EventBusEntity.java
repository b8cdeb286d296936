package com.meltara.speech.voicereadsdk.bean;

/**
 * A message between the SDK's pages on the event bus: {@link #SHOW_WEB_UI} tells the web page
 * of the link task, already open, to show its page UI instead of a new landing opening.
 */
public class EventBusEntity {
    public static final String SHOW_WEB_UI = "show_web_ui";

    public final String type;

    private EventBusEntity(String type) {
        this.type = type;
    }

    public static EventBusEntity createShowWebUi() {
        return new EventBusEntity(SHOW_WEB_UI);
    }
}
