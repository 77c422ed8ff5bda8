/* Stand-in for Minecraft's own cape layer: draws the player's cape texture on the cloak. */
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.PlayerModelPart;

public class CapeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public CapeLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ResourceLocation cape = player.m_108561_();
        // Unlike the game's cape layer, a chest elytra does not hide the cape, and no swing from
        // the cloak's motion is applied.
        if (cape == null || player.m_20145_() || !player.m_36170_(PlayerModelPart.CAPE)) return;
        m_117386_().m_103411_(poseStack, buffer.m_6299_(RenderType.m_110473_(cape)), packedLight, OverlayTexture.f_118083_);
    }
}
