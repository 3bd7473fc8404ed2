/*
 * Passes every texture identifier given to class_1060's bindTexture through
 * GlitchTextureOverride.redirectTexture before the method body runs.
 */
package com.garmera.bluebrine.mixin;

import com.garmera.bluebrine.client.glitch.GlitchTextureOverride;

import net.minecraft.class_1060;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1060.class)
public class TextureManagerMixin {
    /**
     * At HEAD with argsOnly, the parameter itself is replaced, so the rest of bindTexture sees
     * only the redirected value.
     */
    @ModifyVariable(
        method = "bindTexture",
        at = @At("HEAD"),
        argsOnly = true
    )
    private class_2960 bluebrine$replaceTexture(class_2960 original) {
        return GlitchTextureOverride.redirectTexture(original);
    }
}
