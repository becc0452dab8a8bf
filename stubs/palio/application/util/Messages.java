package palio.application.util;

import javax.swing.JOptionPane;

/**
 * Stand-in for the maker's message dialogs.
 */
public class Messages {

    public static void showErrorMessage(Exception e) {
        JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

}
