// Stand-in for a Minecraft server, which can't be had here: runs the plug-in from a console.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final Map<String, Someone> players = new LinkedHashMap<>();
    private final Someone console = new Someone("Console", null, true, new HashSet<>());
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands;
    public final JavaPlugin plugin;
    private long now;

    // Enables the plug-in with its data folder in <folder>/plugins.
    @SuppressWarnings("unchecked")
    public StandInServer(File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        File plugins = new File(folder, "plugins");
        plugins.mkdir();
        JavaPlugin.nextServer = this;
        JavaPlugin.nextDataFolder = new File(plugins, (String) description.get("name"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        StandInServer server = new StandInServer(new File("."));
        new BufferedReader(new InputStreamReader(System.in)).lines().takeWhile(line -> !line.equals("stop"))
                .forEach(server::console);
    }

    public void console(String line) {
        String[] words = line.trim().split(" +", 3);
        switch (words[0]) {
            case "join" -> players.put(words[1], new Someone(words[1], words[2], false, new HashSet<>()));
            case "effect" -> players.get(words[1]).effects.add(PotionEffectType.SATURATION);
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "list" -> players.values().forEach(p -> System.out.println(p.name + " in " + p.world + ": "
                    + (p.hasPotionEffect(PotionEffectType.SATURATION) ? "saturation" : "no saturation")));
            case "as" -> dispatch(players.get(words[1]), words[2]);
            default -> dispatch(console, line);
        }
    }

    // The plug-in handles the commands that its plugin.yml lists; false from it shows their usage.
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Map<String, Object> command = commands.get(words[0]);
        // Aliases and the permission that plugin.yml lists are not checked here, unlike Bukkit.
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(((String) command.get("usage")).replace("<command>", words[0]));
        }
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            now++;
            for (Task task : tasks) {
                if (now >= task.first && (now - task.first) % task.period == 0) {
                    task.run.run();
                }
            }
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        tasks.add(new Task(task, now + Math.max(delay, 1), Math.max(period, 1)));
        // Bukkit gives each task a distinct id; this count repeats once cancelTasks clears the
        // list.
        return tasks.size();
    }

    @Override
    public void cancelTasks(Plugin owner) {
        // The owner is ignored and every task goes, whereas Bukkit cancels only that plug-in's
        // tasks.
        tasks.clear();
    }

    // No events are fired here, so a listener has nothing to be hooked up to.
    @Override
    public void registerEvents(Listener listener, Plugin owner) {
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    // runs first at tick first, then every period ticks
    private record Task(Runnable run, long first, long period) {
    }

    // A player, or the console, which holds every permission.
    private record Someone(String name, String world, boolean op, Set<PotionEffectType> effects) implements Player {
        @Override
        public void sendMessage(String message) {
            System.out.println("to " + name + ": " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Non-op players hold no permission here, while Bukkit grants those whose default is
            // true.
            return op;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public World getWorld() {
            return () -> world;
        }

        @Override
        public boolean hasPotionEffect(PotionEffectType type) {
            return effects.contains(type);
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            effects.remove(type);
        }
    }
}
