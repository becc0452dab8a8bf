/*
 * Checks the pane behaviour that the designer relies on. A pane reuses its one dialog or frame
 * while it lives, passes its title on to it, closes on Escape or window closing, and gets frame
 * bounds back from its named configuration. The form tests use InternationalizationFrame and an
 * anonymous OkCancelFormsPane. They check that the form is laid out only once, that OK follows
 * validateFields while updating is on, that OK stores the text and closes, and that Cancel closes
 * with no result.
 */
package solvitix.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import solvitix.editor.features.i18n.InternationalizationFrame;
import solvitix.project.Session;

import torn.omea.framework.core.OmeaServer;

import static org.junit.jupiter.api.Assertions.*;

class DesignerPaneTest {

    private static final Dialog.ModalityType MODELESS = Dialog.ModalityType.MODELESS;

    @Test
    void dialogIsReusedRetitledAndClosedByEscape() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DesignerPane pane = new DesignerPane("first");
            JDialog dialog = pane.showAsDialog(null, MODELESS);
            // A second call while the dialog is still open returns the same dialog rather than a
            // new one.
            assertSame(dialog, pane.showAsDialog(null, MODELESS));
            pane.setTitle("second");
            assertEquals("second", dialog.getTitle());
            // The Escape binding on the root pane closes the dialog, and the pane then forgets it.
            dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
            assertFalse(dialog.isDisplayable());
            assertNull(pane.getCurrentWindow());
        });
    }

    @Test
    void frameClosesAndComesBackWhereItWas() throws Exception {
        boolean[] disposed = {false};
        DesignerPane pane = new DesignerPane("frame") {
            protected void windowDisposed() {
                disposed[0] = true;
            }
        };
        // A name unique to each run keeps bounds saved by earlier runs from being restored here.
        pane.setConfiguration("test-" + System.nanoTime());
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = pane.showAsFrame();
            assertSame(frame, pane.showAsFrame());
            frame.setBounds(30, 40, 300, 200);
            // Dispatching the closing event synchronously means the windowDisposed hook has
            // already run when the next line checks it.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            assertTrue(disposed[0]);
        });
        // A new frame is built after the close, and it should come back at 30,40 with size 300 by
        // 200.
        SwingUtilities.invokeAndWait(pane::showAsFrame);
        // The window system may report the packed bounds for a moment.
        Rectangle bounds = new Rectangle(30, 40, 300, 200);
        // Waits at most 40 times 50 ms, about two seconds, for the saved bounds to show.
        for (int i = 0; i < 40 && !bounds.equals(pane.getCurrentWindow().getBounds()); i++) {
            Thread.sleep(50);
        }
        assertEquals(bounds, pane.getCurrentWindow().getBounds());
        SwingUtilities.invokeAndWait(pane::disposeWindow);
    }

    @Test
    void formIsBuiltOnceWithMinimumWithinFixedSize() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InternationalizationFrame pane = new InternationalizationFrame(new Session(new OmeaServer()), "Hello", "shop");
            // With the fixed size of 120 by 60, the minimum size must equal the size.
            pane.showAsDialog(null, MODELESS, new Dimension(120, 60));
            assertEquals(pane.getSize(), pane.getMinimumSize());
            pane.disposeWindow();
            pane.showAsDialog(null, MODELESS);
            // Only the form and its button bar are present after reopening, so the rows were not
            // appended a second time.
            assertEquals(2, pane.getComponentCount());
            assertSame(Borders.DIALOG_BORDER, pane.getBorder());
            pane.disposeWindow();
        });
    }

    @Test
    void okFollowsFieldsThenStoresAndCloses() throws Exception {
        OmeaServer server = new OmeaServer();
        SwingUtilities.invokeAndWait(() -> {
            // With no module code the form has only the key and text rows, which field(pane, 0)
            // and field(pane, 1) reach.
            InternationalizationFrame pane = new InternationalizationFrame(new Session(server), "", null);
            JButton ok = pane.showAsDialog(null, MODELESS).getRootPane().getDefaultButton();
            assertFalse(ok.isEnabled());
            field(pane, 0).setText("greeting");
            assertFalse(ok.isEnabled());
            // While updating is off, changing a field leaves OK as it was; switching it back on
            // reevaluates OK at once.
            pane.setOkButtonUpdaterEnabled(false);
            field(pane, 1).setText("Hello");
            assertFalse(ok.isEnabled());
            pane.setOkButtonUpdaterEnabled(true);
            assertTrue(ok.isEnabled());
            ok.doClick();
            assertTrue(pane.getResult());
            assertNull(pane.getCurrentWindow());
            assertEquals("Hello", server.lang().get("greeting"));
            // Without a module code the key is used as typed, with no prefix.
            assertEquals("$lang.get(\"greeting\")", pane.getReplacement());
        });
    }

    @Test
    void cancelClosesWithoutResultAndDisposedPaneStopsFollowing() throws Exception {
        JCheckBox box = new JCheckBox();
        OkCancelFormsPane pane = new OkCancelFormsPane("items") {
            {
                // The instance initializer registers the box before the pane is shown.
                updateOkButtonOnChange(box);
            }

            protected DefaultFormBuilder defineLayout() {
                DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref"));
                builder.append(box);
                return builder;
            }

            public boolean validateFields() {
                return box.isSelected();
            }

            public boolean executeAction() {
                return true;
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            JButton ok = pane.showAsDialog(null, MODELESS).getRootPane().getDefaultButton();
            box.setSelected(true);
            assertTrue(ok.isEnabled());
            ((JButton) ((Container) pane.getComponent(1)).getComponent(1)).doClick();
            assertFalse(pane.getResult());
            assertNull(pane.getCurrentWindow());
            // After dispose, unticking the box leaves OK enabled, which shows the pane stopped
            // listening to the box.
            pane.dispose();
            box.setSelected(false);
            assertTrue(ok.isEnabled());
        });
    }

    /**
     * The index-th text field of an internationalization form without a module code.
     */
    private static JTextField field(InternationalizationFrame pane, int index) {
        // Each row adds a label and then its field, so index 0 maps to component 1 and index 1
        // maps to component 3.
        return (JTextField) ((Container) pane.getComponent(0)).getComponent(2 * index + 1);
    }

}
