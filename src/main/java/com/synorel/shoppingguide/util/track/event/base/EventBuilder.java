/*
 * Mutable holder for a click event's type, name, module and mode, filled through setters before
 * use.
 */
package com.synorel.shoppingguide.util.track.event.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击事件埋点的内容
 */
public class EventBuilder {
    private String eventType;
    private String eventName;
    private String eventModule;
    private String eventMode;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventModule() {
        return eventModule;
    }

    public void setEventModule(String eventModule) {
        this.eventModule = eventModule;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    /**
     * Builds a new map on each call with only module and name; type and mode are left out, and
     * unset fields appear as null values.
     */
    public Map<String, String> getEventProperties() {
        Map<String, String> properties = new HashMap<>();
        properties.put("module", eventModule);
        properties.put("name", eventName);
        return properties;
    }
}
