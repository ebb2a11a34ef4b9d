// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    // the server's logger
    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
