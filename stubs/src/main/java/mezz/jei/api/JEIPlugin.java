// Stand-in for JEI 4 API: mezz.jei.api.JEIPlugin (plain working replacement, see README).
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class JEI instantiates and calls as a plugin. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JEIPlugin {
}
