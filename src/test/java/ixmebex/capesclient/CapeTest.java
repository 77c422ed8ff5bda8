/*
 * Builds players with random ids, renders each through the game's Main.renderPlayer and checks the
 * draws the cape layer makes. It checks the texture id the layer picks, that one textured draw
 * comes out, how far the cape tilts back as the player moves or turns, and that nothing is drawn
 * for an invisible player, a hidden cape or an elytra. The game is started once, before all tests.
 */
package ixmebex.capesclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import ixmebex.TestGame;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CapeTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    private static AbstractClientPlayer player(String name) {
        return new AbstractClientPlayer(new GameProfile(UUID.randomUUID(), name));
    }

    /** The cape's tilt back from hanging straight down, in degrees. */
    private static double tilt(AbstractClientPlayer player, float partialTick) {
        // Also asserts exactly one draw, so any extra layer fails every tilt check. The angle is
        // atan2(z, y) of the vector from the first corner to the fourth, in degrees, so a vector
        // along +y gives 0 and one with equal y and z gives 45.
        List<Main.Draw> draws = Main.renderPlayer(player, partialTick);
        assertEquals(1, draws.size());
        List<Vector3f> corners = draws.get(0).points();
        Vector3f down = corners.get(3).sub(corners.get(0), new Vector3f());
        return Math.toDegrees(Math.atan2(down.z, down.y));
    }

    @Test
    void capeIdIsTheLowercaseNameWithoutNumberSuffix() {
        // The expected id drops the _12 and lowercases the rest, so Alex_12 becomes alex.png under
        // the ixmebex namespace.
        assertEquals("ixmebex:alex.png", player("Alex_12").m_108561_().toString());
    }

    @Test
    void oneCapeIsDrawnWithItsTexture() {
        List<Main.Draw> draws = Main.renderPlayer(player("Steve"), 1);
        assertEquals(1, draws.size());
        assertEquals("CustomCapeRenderLayer", draws.get(0).layer());
        assertEquals(RenderType.m_110473_(ResourceLocation.m_135820_("ixmebex:steve.png")), draws.get(0).type());
    }

    @Test
    void movingForwardSwingsTheCapeBack() {
        // The still player sets the base of 6 degrees. The moving cases below expect 6 plus half
        // of 100 for one block, which is 56 degrees, and 6 plus half of 165 for five blocks, which
        // is 88.5 degrees.
        assertEquals(6, tilt(player("Still"), 1), 0.01);
        AbstractClientPlayer walker = player("Walker");
        // Facing +z, one block on, with the cloak still trailing at 0.
        walker.z = walker.f_19856_ = 1;
        assertEquals(6 + 100 / 2.0, tilt(walker, 1), 0.01);
        walker.z = walker.f_19856_ = 5;
        assertEquals(6 + 165 / 2.0, tilt(walker, 1), 0.01);
    }

    @Test
    void capeFollowsTheBodyTurningBetweenTicks() {
        AbstractClientPlayer turning = player("Turning");
        // The body turns from facing +z to facing -z; half-way through it faces -x, where the cloak trails.
        turning.f_20883_ = 180;
        turning.f_36102_ = turning.f_36105_ = 1;
        // Half-way between ticks, the expected tilt is the same 56 degrees as for one block of
        // forward movement.
        assertEquals(6 + 100 / 2.0, tilt(turning, 0.5F), 0.01);
    }

    @Test
    void noCapeWhenInvisibleCapeHiddenOrWearingElytra() {
        AbstractClientPlayer invisible = player("Ghost"), hidden = player("Plain"), flying = player("Flyer");
        invisible.invisible = true;
        hidden.hiddenParts.add(PlayerModelPart.CAPE);
        flying.items.put(EquipmentSlot.CHEST, new ItemStack(new ElytraItem()));
        // An empty list means no draw at all, not just no cape.
        for (AbstractClientPlayer player : List.of(invisible, hidden, flying)) assertTrue(Main.renderPlayer(player, 1).isEmpty());
    }
}
