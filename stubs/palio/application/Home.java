package palio.application;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

/**
 * Stand-in for the maker's application home: only its global configuration, which keeps the
 * bounds of windows in the user's preferences.
 */
public class Home {

    private static final Configuration globalConfiguration = new Configuration();

    public static Configuration getGlobalConfiguration() {
        return globalConfiguration;
    }

    public static class Configuration {

        private final Preferences preferences = Preferences.userNodeForPackage(Home.class);

        /**
         * Gives the window the bounds saved under the name, if there are any, and saves its
         * bounds under that name when it closes.
         */
        public void connect(final Window window, final String name) {
            String[] bounds = preferences.get(name, "").split(",");
            if (bounds.length == 4) {
                window.setBounds(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]),
                        Integer.parseInt(bounds[2]), Integer.parseInt(bounds[3]));
            }
            window.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    Rectangle r = window.getBounds();
                    preferences.put(name, r.x + "," + r.y + "," + r.width + "," + r.height);
                }
            });
        }

    }

}
