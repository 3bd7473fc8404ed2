/*
 * Makes the permission check return false when Bluebrine is active, the level asked for is 2 or
 * higher, and the source's method_9228 entity is a class_3222; in every other case the original
 * check decides.
 */
package com.garmera.bluebrine.mixin;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.state.BluebrineActivation;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2168.class)
public class ServerCommandSourceMixin {

    @Inject(method = "hasPermissionLevel(I)Z", at = @At("HEAD"), cancellable = true)
    private void bluebrine$disablePlayerCheats(int level, CallbackInfoReturnable<Boolean> cir) {
        if (Bluebrine.DISABLED_DUE_TO_OTHER_MODS) {
            return;
        }

        if (!BluebrineActivation.isActive()) {
            return;
        }

        // Игрокам запрещаем уровни прав от 2 и выше; прочие источники команд не трогаем.
        if (level < 2) {
            return;
        }

        // The double cast through Object is the usual Mixin way to reach the target instance from
        // inside the mixin class.
        class_2168 source = (class_2168) (Object) this;

        class_1297 entity;

        // If method_9228 throws, the original method decides rather than the call being denied; a
        // null entity also fails the instanceof test below.
        try {
            entity = source.method_9228();
        } catch (Exception e) {
            return;
        }

        if (entity instanceof class_3222) {
            cir.setReturnValue(false);
        }
    }
}
