/*
 * Draws a player's cape each frame from the texture location the player reports, positioned on the
 * model's body and tilted by clamped swing values derived from the player's movement. The render
 * method first returns early for players it skips. It then applies a body transform, a small
 * offset and three rotations to poseStack, and hands the pose, buffer and light to the parent
 * model to draw with the cape texture.
 */
package ixmebex.capesclient;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;

/**
 * Renders a custom cape texture on the player model.
 */
public class CustomCapeRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * The parent is the player renderer that ClientOnly passes in, so the layer draws with that
     * renderer's model.
     */
    public CustomCapeRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack,
                        MultiBufferSource buffer,
                        int packedLight,
                        AbstractClientPlayer player,
                        float limbSwing,
                        float limbSwingAmount,
                        float partialTick,
                        float ageInTicks,
                        float netHeadYaw,
                        float headPitch) {

        // These exits happen before poseStack is touched, so they need no matching closing call on
        // the stack.
        if (player.m_20145_() || !player.m_36170_(PlayerModelPart.CAPE)) return;

        ResourceLocation capeTexture = player.m_108561_();

        // A null location leaves nothing to bind, so drawing stops here.
        if (capeTexture == null) return;

        // Skip if wearing elytra (like vanilla behavior)
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() instanceof ElytraItem) return;

        // This call and the one on poseStack at the method's end bracket every transform below; a
        // return placed between them would skip the closing call.
        poseStack.m_85836_();

        // === Position cape on the player back ===
        this.m_117386_().f_102810_.m_104299_(poseStack);
        poseStack.m_85837_(0.0D, 0.0D, 0.125D);

        // Movement interpolation for dynamic cape motion
        double xDelta = Mth.m_14139_(partialTick, player.f_36102_, player.f_36105_)
                - Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_());
        double yDelta = Mth.m_14139_(partialTick, player.f_36103_, player.f_36106_)
                - Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_());
        double zDelta = Mth.m_14139_(partialTick, player.f_36104_, player.f_36075_)
                - Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_());

        // bodyYaw moves from f_20884_ toward f_20883_ by the fraction partialTick; for example, 10
        // and 30 with partialTick 0.5 give 20.
        float bodyYaw = player.f_20884_ + partialTick * (player.f_20883_ - player.f_20884_);
        // Degrees to radians: a bodyYaw of 90 gives about 1.571.
        double sin = Mth.m_14031_(bodyYaw * (float) Math.PI / 180.0F);
        double cos = -Mth.m_14089_(bodyYaw * (float) Math.PI / 180.0F);

        // yDelta is scaled by 10 before the bounds on the next line, so a yDelta of 0.5 gives 5,
        // which is inside -6..32.
        float verticalSwing = (float) yDelta * 10.0F;
        verticalSwing = Mth.m_14036_(verticalSwing, -6.0F, 32.0F);

        // The deltas are turned into the body's frame by plain arithmetic: when sin is 0 and cos
        // is -1, forwardSwing becomes -100 * zDelta and sidewaysSwing becomes -100 * xDelta.
        float forwardSwing = (float) (xDelta * sin + zDelta * cos) * 100.0F;
        float sidewaysSwing = (float) (xDelta * cos - zDelta * sin) * 100.0F;

        // forwardSwing is kept in 0..165 and sidewaysSwing in -20..20.
        if (forwardSwing < 0.0F) forwardSwing = 0.0F;
        // For example, a raw forwardSwing of 200 becomes 165, and a sidewaysSwing of -30 becomes
        // -20.
        if (forwardSwing > 165.0F) forwardSwing = 165.0F;
        if (sidewaysSwing < -20.0F) sidewaysSwing = -20.0F;
        if (sidewaysSwing > 20.0F) sidewaysSwing = 20.0F;

        // bob multiplies the stride term on the next line, so when bob is 0 that term adds
        // nothing.
        float bob = Mth.m_14179_(partialTick,
                player.f_36099_, player.f_36100_);
        // The stride sway is added after the clamp, so verticalSwing can end up outside -6..32.
        verticalSwing += Mth.m_14031_(Mth.m_14179_(partialTick, player.f_19867_, player.f_19787_) * 6.0F) * 32.0F * bob;

        // Apply cape rotation
        poseStack.m_252781_(Axis.f_252529_.m_252977_(6.0F + forwardSwing / 2.0F + verticalSwing));
        // The second and third rotations both use half of sidewaysSwing, negated and offset by 180
        // in the third, so a sidewaysSwing of 20 gives 10 and 170.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(sidewaysSwing / 2.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - sidewaysSwing / 2.0F));

        // === Render the cape mesh ===
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(capeTexture));
        this.m_117386_().m_103411_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_);

        poseStack.m_85849_();
    }
}
