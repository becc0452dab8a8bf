/*
 * Base for panes whose form comes from a JGoodies DefaultFormBuilder supplied by defineLayout. The
 * pane is assembled the first time a window is prepared, with the form in the centre and an
 * optional button bar from createButtonPane at the bottom. After the window is laid out, the
 * minimum size is capped by the real size.
 */
package solvitix.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Convenience for Jgoodies-based panes.
 */
abstract public class FormsPane extends DesignerPane {

    public FormsPane(String title) {
        super(title);
    }

    abstract protected DefaultFormBuilder defineLayout();

    protected JComponent createButtonPane() {
        return null;
    }

    protected void preparePane() {
        DefaultFormBuilder builder = defineLayout();
        builder.appendUnrelatedComponentsGapRow();

        setLayout(new BorderLayout());
        add(builder.getPanel(), BorderLayout.CENTER);
        JComponent buttonPane = createButtonPane();
        if (buttonPane != null) {
            add(buttonPane, BorderLayout.SOUTH);
        }
        setBorder(Borders.DIALOG_BORDER);
    }

    protected void prepareWindow(Window window, Dimension fixedSize) {
        // Building only while the pane is empty keeps a reshown pane from being assembled twice.
        if (getComponentCount() == 0) {
            preparePane();
        }
        // The preferred size is taken before layout and each side is then clamped to the laid-out
        // size; for example, preferred 400x250 laid out at 280x300 gives a minimum of 280x250.
        Dimension minimalSize = getPreferredSize();
        super.prepareWindow(window, fixedSize);
        minimalSize.width = Math.min(minimalSize.width, getWidth());
        minimalSize.height = Math.min(minimalSize.height, getHeight());
        setMinimumSize(minimalSize);
    }

    /**
     * The fixed preferred size keeps large content from growing the packed window.
     */
    protected JScrollPane createScrollPane(Component inner, int width, int height) {
        JScrollPane scrollPane = new JScrollPane(inner);
        scrollPane.setPreferredSize(new Dimension(width, height));
        return scrollPane;
    }

}
