package torn.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Stand-in for the maker's torn.util library: calls the target's public method of the given name,
 * which takes no arguments.
 */
public class GenericActionListener implements ActionListener {

    private final Object target;
    private final String methodName;

    public GenericActionListener(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            Method method = target.getClass().getMethod(methodName);
            // The target may be an instance of an anonymous class, whose methods are not
            // accessible from here.
            method.setAccessible(true);
            method.invoke(target);
        } catch (ReflectiveOperationException e1) {
            throw new IllegalStateException(e1);
        }
    }

}
