// Stand-in for Mixin 0.8: org.spongepowered.asm.mixin.injection.At (plain working replacement, see README).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();
    String target() default "";
}
