/*
 * Sends insertions, removals and attribute changes alike to documentUpdate, so a subclass that
 * only needs to know that the document changed implements one method.
 */
package solvitix.util;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Handles every kind of document change in one place.
 */
public abstract class AbstractDocumentListener implements DocumentListener {

    public void insertUpdate(DocumentEvent e) {
        documentUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        documentUpdate(e);
    }

    public void changedUpdate(DocumentEvent e) {
        documentUpdate(e);
    }

    protected abstract void documentUpdate(DocumentEvent e);

}
