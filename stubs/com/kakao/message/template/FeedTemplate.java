/*
 * Stand-in for the Kakao feed message template (Kakao SDK not served): content plus buttons.
 */
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the content and the buttons in the order they were added; getButtons hands out the
 * builder's own list.
 */
public class FeedTemplate {
    private final ContentObject content;
    private final List<ButtonObject> buttons;

    private FeedTemplate(Builder builder) {
        this.content = builder.content;
        this.buttons = builder.buttons;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    public ContentObject getContent() {
        return content;
    }

    public List<ButtonObject> getButtons() {
        return buttons;
    }

    public static class Builder {
        private final ContentObject content;
        private final List<ButtonObject> buttons = new ArrayList<>();

        Builder(ContentObject content) {
            this.content = content;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
