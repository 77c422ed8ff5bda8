/* Stand-in for Minecraft's VertexConsumer: takes the points a model draws. */
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}
