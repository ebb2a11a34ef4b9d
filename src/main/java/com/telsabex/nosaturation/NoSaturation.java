/*
 * Removes the saturation potion effect from online players who stand in configured worlds.
 * onEnable makes sure the data folder and config.yml exist, reads removeAfter and worlds, then
 * schedules a repeating sync task whose first delay and repeat interval are both removeAfter
 * ticks. On each run the task checks every online player. The /nosat command toggles the debug
 * flag the task reads for per-player logging, or reloads the config and reschedules the stored
 * task with the new values.
 */
package com.telsabex.nosaturation;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

/*
 * Removes the saturation effect from players in the configured worlds every removeAfter ticks
 */
public class NoSaturation extends JavaPlugin implements Listener {

    NoSatData data = new NoSatData();
    /**
     * The data folder path as text; folder and configFile are built from it when the plugin object
     * is constructed.
     */
    String folderDir = getDataFolder() + "";

    File folder = new File(folderDir);
    File configFile = new File(folderDir + File.separator + "config.yml");
    YamlConfiguration languageFile;
    FileConfiguration config;
    /**
     * Names are compared by exact equality with the player's world name, so case must match.
     */
    List<String> worlds;
    /**
     * Server ticks, used both as the first delay and as the repeat interval; e.g. 20 runs the
     * check about once a second on a server at 20 ticks per second.
     */
    int removeAfter;
    /**
     * Kept so reload can schedule this same Runnable again after cancelling it.
     */
    Runnable timer;
    /**
     * Starts off on every enable and is flipped only by /nosat debug.
     */
    boolean debug;

    @Override
    public void onEnable() {

        //create folder if first time run
        if (!folder.exists()) {
            getLogger().info("First time run - Creating files");
            int folderStatus = data.createFolders(folder);
            if (folderStatus == 1) {
                getLogger().info("No Saturation Folder created");
            }
            getLogger().info("Plugin Loading");
        } else {
            getLogger().info("Plugin Loading");
        }
        // saveDefaultConfig copies the config.yml bundled in the jar, and getConfig then reads
        // values from it.
        if (!configFile.exists()) {
            saveDefaultConfig();
            getLogger().info("Creating new config file");
        } else {
            getLogger().info("Loading configuration file");
        }

        //load config
        removeAfter = getConfig().getInt("removeAfter");
        getLogger().info(ChatColor.GREEN + "Saturation will be removed after: " + removeAfter);
        debug = false;

        worlds = getConfig().getStringList("worlds");

        for (String world : worlds) {
            getLogger().info(ChatColor.GREEN + "Adding allowed world: " + world);
        }

        //register the events class
        this.getServer().getPluginManager().registerEvents(this, this);
        //let user know plugin enabled
        getLogger().info(ChatColor.RED + "Thanks for using the SAMPLE no saturation plugin - www.plugin-site.example!");

        // no event to test for saturation - using scheduler instead
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, timer = new Runnable() {
            @Override
            public void run() {
                // Players outside the listed worlds keep their effect untouched.
                for (Player p : getServer().getOnlinePlayers()) {

                    if (debug) {
                        getLogger().info("checking player " + p.getName());
                    }

                    //Check in correct world
                    if (worlds.contains(p.getWorld().getName())) {
                        if (debug) {
                            getLogger().info("in world");
                        }

                        //Check if has buff
                        if (p.hasPotionEffect(PotionEffectType.SATURATION)) {
                            if (debug) {
                                getLogger().info("saturation removed for " + p.getName());
                            }
                            // An effect gained between runs lasts up to removeAfter ticks before
                            // the next run strips it.
                            p.removePotionEffect(PotionEffectType.SATURATION);
                        }
                    }
                }

            }
        }, removeAfter, removeAfter);
        getLogger().info("timer at " + removeAfter);

    } // end onEnable

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equals("nosat")) {
            if (args.length > 0) {
                // Two or more arguments produce no reply at all.
                if (args.length == 1) {
                    //debug
                    if (args[0].equalsIgnoreCase("debug")) {
                        // A sender without the permission gets no message, yet the command still
                        // counts as handled.
                        if (sender.hasPermission("nosat.debug")) {
                            if (debug == false) {
                                debug = true;
                                sender.sendMessage("Debug mode now on");
                            } else {
                                debug = false;
                                sender.sendMessage("Debug mode now off");
                            }
                        }
                        return true;
                    }

                    //reload
                    if (args[0].equalsIgnoreCase("reload")) {
                        if (sender.hasPermission("nosat.reload")) {
                            this.reloadConfig();
                            worlds = getConfig().getStringList("worlds");
                            removeAfter = getConfig().getInt("removeAfter");
                            // cancelTasks stops every task of this plugin, so the old timer ends
                            // before the same Runnable is scheduled with the new period; without
                            // it both schedules would run.
                            getServer().getScheduler().cancelTasks(this);
                            getServer().getScheduler().scheduleSyncRepeatingTask(this, timer, removeAfter, removeAfter);
                            sender.sendMessage("Config reloaded");
                        }
                    }

                }
            } else {
                // empty args - present help
                sender.sendMessage(ChatColor.BLUE + "<>---------- NoSat ----------<>");
                sender.sendMessage("SAMPLE No Saturation plugin - www.plugin-site.example");
                sender.sendMessage(ChatColor.BLUE + "<>---------- ----- ----------<>");
            }//end if
        }
        // Returning true in every path means Bukkit never shows the command's usage text.
        return true;
    }
   
}
