// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
    String getName();

    World getWorld();

    boolean hasPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);
}
