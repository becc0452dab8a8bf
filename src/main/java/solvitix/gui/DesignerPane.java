/*
 * Base panel that can be shown in its own dialog or frame and tracks the one window currently
 * showing it. The show methods reuse that window when it already fits. Otherwise they dispose it
 * and build a new window whose dispose override clears the tracked window, then set this panel as
 * content, size it through prepareWindow, centre it, optionally connect it to a named global
 * configuration and make it visible. Subclasses hook in by overriding prepareWindow and
 * windowDisposed, which only frames call, and register helpers with addDisposal so dispose
 * releases them together.
 */
package solvitix.gui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

import palio.application.Home;

import torn.util.Disposable;
import torn.util.Disposables;
import torn.util.GenericActionListener;

/**
 * Pane for displaying in GUI.
 */
public class DesignerPane extends JPanel implements Disposable {

    private final Disposables disposables = new Disposables();
    /**
     * The dialog or frame showing this panel, or null; each window's dispose override sets it back
     * to null.
     */
    private Window currentWindow;
    private String title;
    private String configuration;

    public DesignerPane(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Window getCurrentWindow() {
        return currentWindow;
    }

    /**
     * Also renames the window already showing, whether it is a dialog or a frame.
     */
    public void setTitle(String title) {
        this.title = title;
        if (currentWindow instanceof Dialog) {
            ((Dialog) currentWindow).setTitle(title);
        }
        if (currentWindow instanceof Frame) {
            ((Frame) currentWindow).setTitle(title);
        }
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public JDialog showAsDialog(Window parent, Dialog.ModalityType modalityType) {
        return showAsDialog(parent, modalityType, null);
    }

    public JDialog showAsDialog(Window parent, Dialog.ModalityType modalityType, Dimension size) {
        // A dialog with the same parent is reused and only its modality changes; the size argument
        // is then ignored and setVisible is not called again.
        if (currentWindow instanceof JDialog && currentWindow.getParent() == parent) {
            ((JDialog) currentWindow).setModalityType(modalityType);
            return (JDialog) currentWindow;
        }
        // Any other window is disposed first, and its dispose override resets currentWindow, which
        // the assertion then checks.
        if (currentWindow != null) {
            currentWindow.dispose();
        }
        assert currentWindow == null : "Last window is still shown or hasn't been disposed";

        // The anonymous subclass makes every way of closing the dialog clear the tracked window.
        JDialog dialog = new JDialog(parent, title, modalityType) {
            public void dispose() {
                currentWindow = null;
                super.dispose();
            }
        };

        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setContentPane(this);
        currentWindow = dialog;
        prepareWindow(dialog, size);
        // Centred once the window has its size.
        dialog.setLocationRelativeTo(parent);
        // When a configuration name was set, the window is connected under that name, after it has
        // been sized and centred.
        if (configuration != null) {
            Home.getGlobalConfiguration().connect(currentWindow, configuration);
        }

        // For a modal dialog this call blocks until the dialog is closed.
        dialog.setVisible(true);
        return dialog;
    }

    public JFrame showAsFrame() {
        return showAsFrame(null);
    }

    public JFrame showAsFrame(Dimension size) {
        // Reuses a frame that is already showing, as a dialog is reused above.
        if (currentWindow instanceof JFrame) {
            return (JFrame) currentWindow;
        }
        if (currentWindow != null) {
            currentWindow.dispose();
        }
        assert currentWindow == null : "Last window is still shown or hasn't been disposed";

        JFrame frame = new JFrame(title) {
            public void dispose() {
                currentWindow = null;
                super.dispose();
                // Unlike the dialog, the frame calls windowDisposed after disposal so subclasses
                // can react.
                windowDisposed();
            }
        };

        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setContentPane(this);
        currentWindow = frame;
        prepareWindow(frame, size);
        // A null reference centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        if (configuration != null) {
            Home.getGlobalConfiguration().connect(currentWindow, configuration);
        }

        frame.setVisible(true);
        return frame;
    }

    protected void prepareWindow(Window window, Dimension fixedSize) {
        if (fixedSize != null) {
            window.setSize(fixedSize);
            // A window is laid out only once it is displayable, as pack() makes it.
            window.addNotify();
            window.validate();
        } else {
            // Without a fixed size, the window takes the preferred size of its content.
            window.pack();
        }

        // Escape closes the window
        ((RootPaneContainer) window).getRootPane().registerKeyboardAction(
                new GenericActionListener(window, "dispose"),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * The dispose override clears currentWindow, so the next show builds a new window.
     */
    public void disposeWindow() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    /**
     * Hook for subclasses, called only when a frame from showAsFrame is disposed.
     */
    protected void windowDisposed() {
        // intentionally empty
    }

    /**
     * Releases the registered disposables only; a showing window stays open.
     */
    public void dispose() {
        disposables.disposeAll();
    }

    protected void addDisposal(Disposable disposable) {
        disposables.add(disposable);
    }

}
