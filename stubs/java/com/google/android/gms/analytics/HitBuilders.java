/*
 * Stand-in for Google Analytics' HitBuilders (the analytics service is not rebuilt here): the four
 * builders the app uses, each building its hit as a map of fields.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each analytics hit as a string map under plain field names such as type, category and
 * value, where the Google Analytics library keys the same map with short ampersand-prefixed
 * parameter names like &t and &ec.
 */
public class HitBuilders {

    public static class HitBuilder {
        protected final Map<String, String> fields = new HashMap<String, String>();

        protected HitBuilder(String type) {
            fields.put("type", type);
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("value", String.valueOf(value));
            return this;
        }
    }

    public static class ExceptionBuilder extends HitBuilder {
        public ExceptionBuilder() {
            super("exception");
        }

        public ExceptionBuilder setDescription(String description) {
            fields.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            fields.put("fatal", String.valueOf(fatal));
            return this;
        }
    }

    public static class SocialBuilder extends HitBuilder {
        public SocialBuilder() {
            super("social");
        }

        public SocialBuilder setNetwork(String network) {
            fields.put("network", network);
            return this;
        }

        public SocialBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public SocialBuilder setTarget(String target) {
            fields.put("target", target);
            return this;
        }
    }
}
