/* Stand-in for Minecraft's PlayerModel: the body and the cloak. */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T> {
    public final ModelPart f_102810_ = new ModelPart(-4, 0, -2, 4, 12);
    private final ModelPart cloak = new ModelPart(-5, 0, -1, 5, 16);

    /**
     * Light and overlay go unused here, unlike the game's cloak drawing.
     */
    public void m_103411_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        cloak.render(poseStack, consumer);
    }
}
