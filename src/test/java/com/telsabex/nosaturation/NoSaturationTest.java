/*
 * Drives the plug-in through StandInServer, which enables it with its data folder under a JUnit
 * temporary folder. The tests check the effects players keep, the files the plug-in writes and the
 * messages a Sender collects. Each start builds a new server that reads whatever files an earlier
 * start in the same test left behind, so a test can edit config.yml between starts or before a
 * reload. Console lines such as join, effect and tick set up players and advance the scheduler,
 * while dispatch runs a command as a given sender.
 */
package com.telsabex.nosaturation;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.potion.PotionEffectType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoSaturationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Keeps the messages sent to it; holds every permission when op.
    static class Sender extends ArrayList<String> implements CommandSender {
        boolean op;

        @Override
        public void sendMessage(String message) {
            add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return op;
        }
    }

    StandInServer start(String... lines) throws Exception {
        StandInServer server = new StandInServer(folder.getRoot());
        for (String line : lines) {
            // Each line goes through the console parser, so "join Sam nether" adds Sam in world
            // nether and "tick 10" runs ten ticks.
            server.console(line);
        }
        return server;
    }

    boolean saturated(StandInServer server, String name) {
        // An unknown name gives false, just as a player without saturation does.
        return server.getOnlinePlayers().stream()
                .anyMatch(p -> p.getName().equals(name) && p.hasPotionEffect(PotionEffectType.SATURATION));
    }

    Path data(String name) {
        return folder.getRoot().toPath().resolve("plugins/NoSaturation/" + name);
    }

    byte[] resource(String name) throws Exception {
        // Reads the copy bundled on the test classpath, which the plug-in's written files are
        // compared with byte for byte.
        return getClass().getResourceAsStream("/" + name).readAllBytes();
    }

    @Test
    public void firstStartCreatesConfigAndLaterStartReadsIt() throws Exception {
        start();
        assertArrayEquals(resource("config.yml"), Files.readAllBytes(data("config.yml")));
        Files.writeString(data("config.yml"), "removeAfter: 10\nworlds: [nether]\n");
        // With removeAfter at 10 and only nether listed, Sam loses saturation within ten ticks,
        // which shows this second start read the edited file.
        assertFalse(saturated(start("join Sam nether", "effect Sam", "tick 10"), "Sam"));
        assertEquals("removeAfter: 10\nworlds: [nether]\n", Files.readString(data("config.yml")));
    }

    @Test
    public void timerRemovesSaturationInListedWorldsAfterRemoveAfterTicks() throws Exception {
        // Expects the bundled config to remove saturation at tick 100 in world but not in
        // world_nether.
        StandInServer server = start("join Alex world", "join Sam world_nether", "effect Alex", "effect Sam", "tick 99");
        assertTrue(saturated(server, "Alex"));
        server.tick(1);
        assertFalse(saturated(server, "Alex"));
        assertTrue(saturated(server, "Sam"));
    }

    @Test
    public void nosatShowsHelp() throws Exception {
        Sender sender = new Sender();
        start().dispatch(sender, "nosat");
        // Index 1 is the second message sent, so this line must follow one earlier help line.
        assertEquals("SAMPLE No Saturation plugin - www.plugin-site.example", sender.get(1));
    }

    @Test
    public void debugTogglesOnlyWithPermission() throws Exception {
        StandInServer server = start();
        Sender sender = new Sender();
        // Without op, hasPermission is false and the final assertion shows no message came back;
        // the two op calls turn debug on and then off.
        server.dispatch(sender, "nosat debug");
        sender.op = true;
        server.dispatch(sender, "nosat debug");
        server.dispatch(sender, "nosat debug");
        assertEquals(List.of("Debug mode now on", "Debug mode now off"), sender);
    }

    @Test
    public void reloadAppliesEditedConfigOnlyWithPermission() throws Exception {
        StandInServer server = start("join Sam world_nether", "effect Sam");
        Files.writeString(data("config.yml"), "removeAfter: 150\nworlds: [world_nether]\n");
        Sender sender = new Sender();
        // The refused call adds no message, so the single "Config reloaded" comes from the op
        // call.
        server.dispatch(sender, "nosat reload");
        sender.op = true;
        server.dispatch(sender, "nosat reload");
        // No ticks ran before the reload, so with removeAfter 150 the effect lasts through tick
        // 149 and goes at tick 150.
        server.tick(149);
        assertTrue(saturated(server, "Sam"));
        server.tick(1);
        assertFalse(saturated(server, "Sam"));
        assertEquals(List.of("Config reloaded"), sender);
    }

    @Test
    public void saveToFileWritesYmlAndReplacesIt() throws Exception {
        new NoSatData().saveToFile(folder.getRoot(), "worlds", "first, longer");
        // The shorter second text must leave no trace of the longer first one, so the file is
        // replaced as a whole; the name gets .yml added.
        new NoSatData().saveToFile(folder.getRoot(), "worlds", "second");
        assertEquals("second", Files.readString(folder.getRoot().toPath().resolve("worlds.yml")));
    }

    @Test
    public void createLanguageFileCopiesFromJarAndKeepsExistingOne() throws Exception {
        StandInServer server = start();
        new NoSatData().createLanguageFile(server.plugin);
        assertArrayEquals(resource("language.yml"), Files.readAllBytes(data("language.yml")));
        Files.writeString(data("language.yml"), "edited");
        // A second call must leave the edited file alone.
        new NoSatData().createLanguageFile(server.plugin);
        assertEquals("edited", Files.readString(data("language.yml")));
    }
}
