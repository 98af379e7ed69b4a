/*
 * Reads a Java-serialized object from the file of the given name in the app's files folder and
 * returns it as a list of strings. Every failure to find or read it falls back to a fresh empty
 * list.
 */
package com.galbeto.youyue.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as serialized objects in the app's files folder, one file per name.
 */
public class ObjectFileHelper {

    /**
     * Reads the List<String> stored under name; an empty list when nothing is stored or the file
     * cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static List<String> loadStringList(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            // A new list on each call, so the caller may change it freely.
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast checks only that the object is a List. A list holding non-strings fails
            // later, when an element is used as a String, and a stored non-List throws
            // ClassCastException here, which the catch does not cover.
            return (List<String>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
