// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType SATURATION = new PotionEffectType();
}
