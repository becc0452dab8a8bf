package solvitix;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvitix.editor.features.i18n.InternationalizationUsingModuleLang;

import static org.junit.jupiter.api.Assertions.*;

class DesignerTest {

    @Test
    void editsFileWithCtrlIBoundToInternationalization(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("shop.txt");
        Files.write(file, "say Hello now".getBytes(StandardCharsets.UTF_8));
        Designer.main(new String[]{file.toString()});
        // This task is queued after the one main scheduled with invokeLater, so the frame already
        // exists when it runs.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JFrame && window.isShowing()) {
                    // Index 1 is the scroll pane, because Designer adds the toolbar to the pane
                    // before it.
                    JScrollPane scrollPane = (JScrollPane) ((JFrame) window).getContentPane().getComponent(1);
                    JTextArea textArea = (JTextArea) scrollPane.getViewport().getView();
                    assertEquals("say Hello now", textArea.getText());
                    Object name = textArea.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
                    assertInstanceOf(InternationalizationUsingModuleLang.class, textArea.getActionMap().get(name));
                    // Disposing the frame stops it from showing during later tests.
                    window.dispose();
                    return;
                }
            }
            fail("no frame is showing");
        });
    }

}
