/*
 * Holds a text entry with either a label or a list of tags, plus a timestamp, exposed through
 * plain getters and setters. Each constructor sets only some of the fields and leaves the rest
 * null.
 */
package com.galbeto.youyue.event;

import java.util.List;

public class TaggedItem {
    private String label;
    private  String text;
    private List<String> tags;
    private Long timestamp;

    public TaggedItem(String label) {
        this.label = label;
    }

    /**
     * Sets label but not tags; note that text comes first in the argument list.
     */
    public TaggedItem(String text, String label, Long timestamp) {
        this.label = label;
        this.text = text;
        this.timestamp = timestamp;
    }

    /**
     * Sets tags and leaves label null.
     */
    public TaggedItem(String text, List<String> tags, Long timestamp) {
        this.tags = tags;
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
