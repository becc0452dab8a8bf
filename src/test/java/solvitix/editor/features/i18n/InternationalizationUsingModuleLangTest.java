/*
 * Tests the action against an in-memory server. perform starts each run on the event thread, while
 * the test thread polls for the dialog, presses a button there and waits on the latch until
 * actionPerformed returns. One test cancels and then confirms with a key, expecting the selection
 * to become a lang lookup prefixed by the module code. The other points the text area at an
 * unregistered id and expects an error naming it, with the text left alone.
 */
package solvitix.editor.features.i18n;

import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import solvitix.project.Session;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaServer;

import static org.junit.jupiter.api.Assertions.*;

class InternationalizationUsingModuleLangTest {

    private final OmeaServer server = new OmeaServer();
    private final JTextArea textArea = new JTextArea("say Hello now");
    private final InternationalizationUsingModuleLang action = new InternationalizationUsingModuleLang(textArea, new Session(server));

    @Test
    void replacesSelectionByLookupOfStoredText() throws Exception {
        OmeaObject module = new OmeaObject();
        module.setAttribute("code", "shop");
        server.context().add(new OmeaObjectId("shop.txt"), module);
        textArea.putClientProperty("content", new OmeaObjectId("shop.txt"));
        // Offsets 4 to 9 select "Hello" in "say Hello now".
        textArea.select(4, 9);

        CountDownLatch done = perform();
        Container form = (Container) showingDialog().getContentPane();
        // The second button of the pane's second component is Cancel, so the text must stay
        // unchanged.
        SwingUtilities.invokeAndWait(() -> ((JButton) ((Container) form.getComponent(1)).getComponent(1)).doClick());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("say Hello now", textArea.getText());

        done = perform();
        InternationalizationFrame frame = (InternationalizationFrame) showingDialog().getContentPane();
        SwingUtilities.invokeAndWait(() -> {
            JButton ok = frame.getRootPane().getDefaultButton();
            // OK starts disabled because the key field is still empty.
            assertFalse(ok.isEnabled());
            ((JTextField) ((Container) frame.getComponent(0)).getComponent(3)).setText("greeting");
            ok.doClick();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Key "greeting" is prefixed with the module code "shop", giving the lookup of
        // "shop.greeting" in place of "Hello".
        assertEquals("say $lang.get(\"shop.greeting\") now", textArea.getText());
        assertEquals("Hello", server.lang().get("shop.greeting"));
    }

    @Test
    void unknownContentShowsErrorAndLeavesText() throws Exception {
        textArea.putClientProperty("content", new OmeaObjectId("missing.txt"));
        CountDownLatch done = perform();
        JDialog dialog = showingDialog();
        assertTrue(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString().contains("missing.txt"));
        SwingUtilities.invokeAndWait(dialog::dispose);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("say Hello now", textArea.getText());
    }

    /**
     * Runs the action on the event thread, where the document-modal dialog blocks it.
     */
    private CountDownLatch perform() {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            // The modal dialog blocks this call, so the latch opens only after the dialog is
            // closed.
            action.actionPerformed(null);
            done.countDown();
        });
        return done;
    }

    private static JDialog showingDialog() throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, about five seconds in all.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog is showing");
    }

}
