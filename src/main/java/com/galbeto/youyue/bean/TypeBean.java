/*
 * Holds only the tab's display name, read through getName.
 */
package com.galbeto.youyue.bean;

/**
 * One tab of a catalogue (show themes, expected partners).
 */
public class TypeBean {

    private String name;

    public String getName() {
        return name;
    }
}
