package solvitix.editor.features.i18n;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JTextField;

import solvitix.gui.OkCancelFormsPane;
import solvitix.project.Session;
import solvitix.util.Language;

/**
 * Stores a text under a key in the lang module and gives the lookup that replaces the text.
 */
public class InternationalizationFrame extends OkCancelFormsPane {

    private final Session session;
    private final String code;
    private final JTextField keyField = new JTextField(20);
    private final JTextField textField;
    private String replacement;

    /**
     * @param code the module code that prefixes the key, or null
     */
    public InternationalizationFrame(Session session, String text, String code) {
        super(Language.getText("editor.lang-i18n"));
        this.session = session;
        this.code = code;
        textField = new JTextField(text, 20);
        // OK is re-checked through validateFields whenever either field changes.
        updateOkButtonOnChange(keyField);
        updateOkButtonOnChange(textField);
    }

    protected DefaultFormBuilder defineLayout() {
        DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:pref, 4dlu, pref:grow"));
        // With a code the form gains a read-only row first, which moves the key and text fields
        // two places down.
        if (code != null) {
            JTextField codeField = new JTextField(code);
            codeField.setEditable(false);
            builder.append(Language.getText("editor.lang-i18n.code"), codeField);
        }
        builder.append(Language.getText("editor.lang-i18n.key"), keyField);
        builder.append(Language.getText("editor.lang-i18n.text"), textField);
        return builder;
    }

    public boolean validateFields() {
        // Both fields must hold more than blanks.
        return keyField.getText().trim().length() > 0 && textField.getText().trim().length() > 0;
    }

    public boolean executeAction() {
        // Only the key is trimmed; the text is stored as typed.
        String key = keyField.getText().trim();
        if (code != null) {
            // Code "shop" and key "greeting" give "shop.greeting".
            key = code + "." + key;
        }
        session.palio().lang().put(key, textField.getText());
        // For that key the text area gets $lang.get("shop.greeting").
        replacement = "$lang.get(\"" + key + "\")";
        return true;
    }

    /**
     * @return the lookup of the stored text, or null until OK succeeds
     */
    public String getReplacement() {
        return replacement;
    }

}
