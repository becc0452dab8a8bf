/*
 * Reads the file named by the first argument as UTF-8 text and registers a module object under an
 * id made of the full file name, with its "code" attribute set to that name minus its last
 * extension. main builds the server and session on the calling thread. It then queues the building
 * of the editor window on the Swing event thread and returns. There the text area holds the module
 * id under the client property "content", and one internationalization action is reached both
 * through its accelerator and through a toolbar button.
 */
package solvitix;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import solvitix.editor.features.i18n.InternationalizationUsingModuleLang;
import solvitix.gui.DesignerPane;
import solvitix.project.Session;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaServer;

/**
 * Starts the editor on one text file, as a module whose code is the file's name.
 */
public class Designer {

    public static void main(String[] args) throws IOException {
        // With no argument the program exits with status 2 before any file is read.
        if (args.length == 0) {
            System.err.println("usage: Designer <file>");
            System.exit(2);
        }
        final File file = new File(args[0]);
        final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        final String name = file.getName();
        OmeaObject module = new OmeaObject();
        // The code drops only the last extension: "shop.txt" gives "shop", "a.b.txt" gives "a.b",
        // "README" stays "README", and ".profile" gives an empty code.
        module.setAttribute("code", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // The id keeps the full name, so "shop.txt" is registered as "shop.txt" while its code is
        // "shop".
        final OmeaObjectId id = new OmeaObjectId(name);
        OmeaServer server = new OmeaServer();
        server.context().add(id, module);
        final Session session = new Session(server);

        // The components are created on the event thread, after main has returned.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JTextArea textArea = new JTextArea(text, 25, 80);
                textArea.putClientProperty("content", id);
                Action i18n = new InternationalizationUsingModuleLang(textArea, session);
                // The key stroke comes from the action itself, so the binding follows whatever
                // accelerator the action declares.
                textArea.getInputMap().put((KeyStroke) i18n.getValue(Action.ACCELERATOR_KEY), "i18n");
                textArea.getActionMap().put("i18n", i18n);
                JToolBar toolBar = new JToolBar();
                toolBar.add(i18n);

                DesignerPane pane = new DesignerPane(name);
                pane.setLayout(new BorderLayout());
                pane.add(toolBar, BorderLayout.NORTH);
                pane.add(new JScrollPane(textArea), BorderLayout.CENTER);
                pane.setConfiguration("editor");
                pane.showAsFrame();
            }
        });
    }

}
