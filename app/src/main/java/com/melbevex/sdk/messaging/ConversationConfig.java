/*
 * Holds the settings for creating a conversation, filled through a chained builder: createBuilder
 * makes a fresh config plus an inner builder bound to it, each setter writes straight into that
 * config and returns the builder, and build returns that same instance.
 */
package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

public class ConversationConfig {

    /**
     * Private, so instances come only from createBuilder; unset fields keep Java defaults of null
     * and false.
     */
    private ConversationConfig() {
    }

    private String title;
    private boolean distinct;
    private boolean enablePublicJoin;
    private Map<Object, Object> customData;
    private List<String> moderators;
    private boolean isUberConversation;

    public static ConversationConfigBuilder createBuilder() {
        return new ConversationConfig().new ConversationConfigBuilder();
    }

    public String getTitle() {
        return title;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public boolean isEnablePublicJoin() {
        return enablePublicJoin;
    }

    public Map<Object, Object> getCustomData() {
        return customData;
    }

    public List<String> getModerators() {
        return moderators;
    }

    public boolean isUberConversation() {
        return isUberConversation;
    }

    public class ConversationConfigBuilder {

        private ConversationConfigBuilder() {
        }

        public ConversationConfigBuilder setTitle(String title) {
            ConversationConfig.this.title = title;
            return this;
        }

        public ConversationConfigBuilder setDistinct(boolean distinct) {
            ConversationConfig.this.distinct = distinct;
            return this;
        }

        public ConversationConfigBuilder setEnablePublicJoin(boolean enablePublicJoin) {
            ConversationConfig.this.enablePublicJoin = enablePublicJoin;
            return this;
        }

        public ConversationConfigBuilder setCustomData(Map<Object, Object> customData) {
            // Stores the caller's map reference, not a copy, so later edits to that map show
            // through getCustomData.
            ConversationConfig.this.customData = customData;
            return this;
        }

        public ConversationConfigBuilder setModerators(List<String> moderators) {
            ConversationConfig.this.moderators = moderators;
            return this;
        }

        public ConversationConfigBuilder setUberConversation(boolean isUberConversation) {
            ConversationConfig.this.isUberConversation = isUberConversation;
            return this;
        }

        public ConversationConfig build() {
            // No copy is made: setters called after build still change the returned config, and
            // repeated build calls yield one object.
            return ConversationConfig.this;
        }
    }
}
