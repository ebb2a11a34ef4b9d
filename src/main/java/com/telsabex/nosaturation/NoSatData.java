/*
 * Helpers for plugin files. createFolders makes a missing directory and reports by code whether it
 * had to. saveToFile writes a string as a .yml file. createLanguageFile copies the bundled
 * language.yml out of the jar into the plugin's data folder when no copy exists there. The methods
 * share no state; each takes the directory or plugin it works on.
 */
package com.telsabex.nosaturation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class NoSatData   {

    /**
     * NoSaturation.onEnable only logs a message when this returns 1.
     */
    int createFolders(File dataDir){
            //creates the folder if it doesn't exist yet - returns 1 if created, 2 if already there
        if (!dataDir.exists()) {
            dataDir.mkdir();
            return 1;
        }
        return 2;
    }

    boolean saveToFile(File path, String fileName, String data) {
        BufferedWriter writer = null;
        try {
            // The ".yml" suffix is always appended, so fileName should carry no extension; e.g.
            // path "plugins/NoSat" and fileName "worlds" give "plugins/NoSat/worlds.yml" on a
            // system whose separator is "/".
            String saveFile = path + File.separator + fileName + ".yml";
            File file = new File(saveFile);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter truncates an existing file, so afterwards it holds only data.
            writer = new BufferedWriter(new FileWriter(saveFile));
            writer.write(data);
            writer.close();

        } catch (IOException ex) {
            Logger.getLogger(NoSatData.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            // The finally block covers the case where write threw before the close above; closing
            // an already closed BufferedWriter has no effect.
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(NoSatData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return true;
    }

    void createLanguageFile(Plugin plugin) {
        File dataDir = plugin.getDataFolder();
        // The path is resolved before the folder check, and it is only used once the folder is
        // known to exist.
        File newLanguageFile = new File(dataDir + File.separator + "language.yml");
        // check plugin folder
        if (!dataDir.exists()) {
            Bukkit.getLogger().info("Trying to create plugin folder.");
            try {
                boolean success = dataDir.mkdir();
                if (success) {
                    Bukkit.getLogger().info("Sucessfully created plugin folder.");
                }
            } catch (Exception e) {
                Bukkit.getLogger().info("Failed to create plugin folder.");
                Bukkit.getLogger().info(e.getMessage());
            }
        }

        // check language file
        if (dataDir.exists()) {
            // if language.yml doesnt exist
            if (!newLanguageFile.exists()) {
                try {
                    // copy the language file from the jar
                    InputStream templateIn = plugin.getResource("language.yml");

                    OutputStream outStream = new FileOutputStream(newLanguageFile);
                    int read = 0;
                    byte[] bytes = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at end of stream, writing
                    // only the read bytes of each chunk.
                    while ((read = templateIn.read(bytes)) != -1) {
                        outStream.write(bytes, 0, read);
                    }
                    templateIn.close();
                    outStream.flush();
                    outStream.close();

                } catch (Exception e) {
                    // Any exception is logged and the method still returns normally.
                    Bukkit.getLogger().log(Level.SEVERE, "Failed to create language file", e);
                }
            }
        }
    }
}
