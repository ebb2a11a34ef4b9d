// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {
    File getDataFolder();

    InputStream getResource(String filename);
}
