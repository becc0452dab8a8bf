/*
 * Form pane with OK and Cancel buttons. OK runs validateFields and then executeAction, and closes
 * the window only when both return true, recording success for getResult; Cancel just closes the
 * window. The OK button's enabled state follows validateFields and is checked again whenever a
 * watched item selector or text document changes. Subclasses register those through
 * updateOkButtonOnChange, and dispose removes the listeners. setOkButtonUpdaterEnabled pauses
 * these checks.
 */
package solvitix.gui;

import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

import solvitix.util.AbstractDocumentListener;
import solvitix.util.Disposal;

import palio.application.util.CommonsLanguage;

/**
 * OK and Cancel buttons.
 */
abstract public class OkCancelFormsPane extends FormsPane {

    private final JButton okButton = new JButton(CommonsLanguage.getText("generics.ok"));
    private final OkButtonEnabler okButtonEnabler = new OkButtonEnabler();
    private boolean okButtonUpdaterEnabled = true;
    /**
     * Stays false unless OK succeeded, and nothing here resets it when the pane is shown again.
     */
    private boolean[] result = new boolean[]{false};

    protected OkCancelFormsPane(String title) {
        super(title);
    }

    protected JComponent createButtonPane() {
        // Sets the initial OK state before the bar is built, since no change event has fired yet.
        okButtonEnabler.itemStateChanged(null);
        class Listener implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                // One listener serves both buttons; any source other than OK acts as Cancel.
                if (e.getSource() == okButton) {
                    onOK();
                } else {
                    disposeWindow();
                }
            }

        }
        Listener listener = new Listener();
        okButton.addActionListener(listener);
        JButton cancelButton = new JButton(CommonsLanguage.getText("generics.cancel"));
        cancelButton.addActionListener(listener);
        // Enter triggers OK; getRootPane works because the pane is already the window's content
        // when prepareWindow builds the button pane.
        getRootPane().setDefaultButton(okButton);
        return ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
    }

    /**
     * @return true when everything is valid
     */
    abstract public boolean validateFields();

    /**
     * @return true when the action succeeded and the window may be closed
     */
    abstract public boolean executeAction();

    public boolean getResult() {
        return result[0];
    }

    protected void onOK() {
        // executeAction runs only when validation passes, and a false result from either keeps the
        // window open.
        if (validateFields() && executeAction()) {
            result[0] = true;
            disposeWindow();
        }
    }

    protected void updateOkButtonOnChange(ItemSelectable selector) {
        // The returned disposal is registered so dispose removes the listener again.
        addDisposal(Disposal.addItemListenerAndCreateDisposal(selector, okButtonEnabler));
    }

    protected void updateOkButtonOnChange(JTextComponent textComponent) {
        addDisposal(Disposal.addDocumentListenerAndCreateDisposal(textComponent.getDocument(), okButtonEnabler));
    }

    class OkButtonEnabler extends AbstractDocumentListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            update();
        }

        private void update() {
            // While updates are paused, changes are ignored; enabling them again runs one catch-up
            // update.
            if (okButtonUpdaterEnabled) {
                updateOkButton();
            }
        }

        protected void documentUpdate(DocumentEvent e) {
            update();
        }

    }

    protected void setOkButtonUpdaterEnabled(boolean enabled) {
        okButtonUpdaterEnabled = enabled;
        if (enabled) {
            okButtonEnabler.update();
        }
    }

    protected void updateOkButton() {
        boolean shouldEnable = validateFields();
        // The button is touched only when its state actually differs.
        if (shouldEnable != okButton.isEnabled()) {
            okButton.setEnabled(shouldEnable);
        }
    }

}
