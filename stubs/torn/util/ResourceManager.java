package torn.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stand-in for the maker's torn.util library: icons from the class path, under icons/.
 */
public class ResourceManager {

    public static Icon getIcon(String name) {
        return new ImageIcon(ResourceManager.class.getClassLoader().getResource("icons/" + name));
    }

}
