/*
 * Each method registers the listener at once and returns a Disposable that removes that same
 * listener from that same source. Callers can collect these in a Disposables and undo every
 * registration together.
 */
package solvitix.util;

import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import torn.util.Disposable;

/**
 * Adds listeners and gives back what removes them again.
 */
public class Disposal {

    public static Disposable addItemListenerAndCreateDisposal(final ItemSelectable selectable, final ItemListener listener) {
        selectable.addItemListener(listener);
        return new Disposable() {
            public void dispose() {
                selectable.removeItemListener(listener);
            }
        };
    }

    public static Disposable addDocumentListenerAndCreateDisposal(final Document document, final DocumentListener listener) {
        document.addDocumentListener(listener);
        return new Disposable() {
            public void dispose() {
                document.removeDocumentListener(listener);
            }
        };
    }

}
