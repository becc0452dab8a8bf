/*
 * Editor action, bound to Ctrl+I, that takes the text selected in a text component and opens an
 * InternationalizationFrame as a document-modal dialog. The frame gets that text and the code
 * attribute of the edited content. Once the dialog closes, any replacement the frame returns takes
 * the place of the selection. Errors from the content lookup or from editing the document are
 * shown through Messages.
 */
package solvitix.editor.features.i18n;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.Messages;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.ResourceManager;

/**
 * Internationalization
 *
 * @see InternationalizationFrame
 */
public class InternationalizationUsingModuleLang extends AbstractAction {

    private final JTextComponent textComponent;
    private final Session session;

    public InternationalizationUsingModuleLang(JTextComponent textComponent, Session session) {
        super(Language.getText("editor.lang-i18n"));
        this.session = session;
        putValue("MenuItemIcon", ResourceManager.getIcon("small/i18n.gif"));
        putValue(Action.SMALL_ICON, ResourceManager.getIcon("small/i18n.gif"));
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));

        this.textComponent = textComponent;
        setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
        // Stays empty when nothing is selected, so the frame opens with no text; for example, a
        // selection of 10..10 gives an empty string.
        String text = "";
        final int selectionStart = textComponent.getSelectionStart();
        if (selectionStart >= 0) {
            final int selectionEnd = textComponent.getSelectionEnd();
            if (selectionEnd > selectionStart) {
                try {
                    text = textComponent.getText(selectionStart, selectionEnd - selectionStart);
                } catch (BadLocationException e1) {
                    // An invalid selection range cancels the action quietly, before any dialog is
                    // shown.
                    return;
                }
            }
        }
        try {
            // The component's "content" client property holds the id of the edited object; when it
            // is absent, the code passed to the frame is null.
            OmeaObjectId id = (OmeaObjectId) textComponent.getClientProperty("content");
            String code = (id == null) ? null : (String) session.palio().context().get(id).getAttribute("code");
            InternationalizationFrame i18nFrame = new InternationalizationFrame(session, text, code);
            // The dialog is modal, so this call blocks until the frame closes and the replacement
            // is read only afterwards.
            i18nFrame.showAsDialog(SwingUtilities.getWindowAncestor(textComponent), Dialog.ModalityType.DOCUMENT_MODAL);
            String replacement = i18nFrame.getReplacement();
            if (replacement != null) {
                Document document = textComponent.getDocument();
                // The selection end is read again after the dialog closes, while the start is
                // still the value captured before it.
                int selectionEnd = textComponent.getSelectionEnd();
                // An empty selection removes zero characters, so the replacement is simply
                // inserted at the caret.
                if (selectionStart >= 0 && selectionEnd >= selectionStart) {
                    document.remove(selectionStart, selectionEnd - selectionStart);
                }
                document.insertString(selectionStart, replacement, null);
            }
        } catch (OmeaException e1) {
            Messages.showErrorMessage(e1);
        } catch (BadLocationException e1) {
            Messages.showErrorMessage(e1);
        }
    }
}
