/* Stand-in for Minecraft's ModelPart: a box (in pixels) at a pose; drawing it gives its back face's corners. */
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final float minX, minY, minZ, maxX, maxY;

    public ModelPart(float minX, float minY, float minZ, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    /**
     * Here only the back face's corners are drawn, with no visibility check and no light or
     * overlay, unlike the game's ModelPart.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer) {
        poseStack.m_85836_();
        m_104299_(poseStack);
        float[][] corners = {{minX, minY}, {maxX, minY}, {maxX, maxY}, {minX, maxY}};
        for (float[] c : corners) {
            Vector3f p = poseStack.last().transformPosition(c[0] / 16.0F, c[1] / 16.0F, minZ / 16.0F, new Vector3f());
            consumer.vertex(p.x, p.y, p.z);
        }
        poseStack.m_85849_();
    }
}
