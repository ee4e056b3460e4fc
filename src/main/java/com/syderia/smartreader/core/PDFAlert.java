package com.syderia.smartreader.core;

/**
 * An alert raised by a document: its text, the buttons it asks for and the one pressed.
 */
public class PDFAlert {
    /**
     * All fields are public and mutable, and nothing here checks their values.
     */
    public String title;
    public String message;
    public int buttonGroupType;
    public int buttonPressed;
}
