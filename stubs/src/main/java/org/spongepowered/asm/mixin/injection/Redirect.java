// Stand-in for Mixin 0.8: org.spongepowered.asm.mixin.injection.Redirect (plain working replacement, see README).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Redirect {
    String[] method();
    At at();
    int require() default -1;
}
