// Stand-in for JEI 4 API: mezz.jei.api.IModPlugin (plain working replacement, see README).
package mezz.jei.api;

public interface IModPlugin {
    default void register(IModRegistry registry) {
    }
}
