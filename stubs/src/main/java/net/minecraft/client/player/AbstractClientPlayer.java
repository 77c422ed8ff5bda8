/* Stand-in for Minecraft's client-side player: its profile, position, motion, model parts and items. */
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer {
    private final GameProfile profile;
    public boolean invisible;
    public final Set<PlayerModelPart> hiddenParts = EnumSet.noneOf(PlayerModelPart.class);
    public final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    /** Position now and a tick ago, and the cloak's trailing position now and a tick ago. */
    public double x, y, z, f_19854_, f_19855_, f_19856_;
    public double f_36105_, f_36106_, f_36075_, f_36102_, f_36103_, f_36104_;
    /** Body rotation, bob and walked distance, now and a tick ago. */
    public float f_20883_, f_20884_, f_36100_, f_36099_, f_19787_, f_19867_;

    public AbstractClientPlayer(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /** The game's own cape: none is known here. */
    public ResourceLocation m_108561_() {
        return null;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_36170_(PlayerModelPart part) {
        return !hiddenParts.contains(part);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.EMPTY);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }
}
