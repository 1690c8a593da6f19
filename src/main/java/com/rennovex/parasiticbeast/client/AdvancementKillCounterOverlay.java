/*
 * Draws a completed/total criteria count beside the survival_of_the_fittest advancement, after the
 * advancements screen has drawn. The handler walks from the client's advancement list to the open
 * tab and then to that advancement's widget. It reads the widget position, the tab scroll and the
 * progress through reflection. Each field and method is found by type rather than by name and is
 * cached in static fields on first use, so the searches run once and are shared by all instances.
 * Any exception sets reflectionFailed, which turns the overlay off for as long as the class stays
 * loaded.
 */
package com.rennovex.parasiticbeast.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AdvancementKillCounterOverlay {

    private static final ResourceLocation TARGET = new ResourceLocation("parasiticbeast", "survival_of_the_fittest");

    /**
     * Reflection handles filled by the lookups below; each stays null until its first successful
     * search.
     */
    private static Field currentTabField;
    private static Field widgetsField;
    private static Field widgetXField;
    private static Field widgetYField;
    private static Field scrollXField;
    private static Field scrollYField;

    /**
     * Set by any exception in the draw handler. Once it is true, every later draw returns at once,
     * so a failing lookup is neither retried nor logged again.
     */
    private static boolean reflectionFailed = false;
    private static Field widgetProgressField;
    private static Field progressCriteriaMapField;
    private static Method isObtainedMethod;

    @SubscribeEvent
    public void onDrawScreenPost(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (reflectionFailed) return;
        if (!(event.getGui() instanceof GuiScreenAdvancements)) return;

        GuiScreenAdvancements gui = (GuiScreenAdvancements) event.getGui();
        try {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;

            ClientAdvancementManager manager = mc.field_71439_g.field_71174_a.func_191982_f();
            if (manager == null) return;

            AdvancementList list = manager.func_194229_a();
            if (list == null) return;

            Advancement advancement = list.func_192084_a(TARGET);
            if (advancement == null) return;

            Object currentTab = getCurrentTab(gui);
            if (currentTab == null) return;

            Object widget = getWidget(currentTab, advancement);
            if (widget == null) return;

            // The widget position is relative to the tab's content area; the scroll offsets are
            // doubles, truncated to ints below.
            int widgetX = widgetXField.getInt(widget);
            int widgetY = widgetYField.getInt(widget);
            double scrollX = scrollXField.getDouble(currentTab);
            double scrollY = scrollYField.getDouble(currentTab);

            // the advancements window is 252x140
            int pageX = (gui.field_146294_l - 252) / 2;
            // Centres the window by integer division. With a screen width of 427, pageX is (427 -
            // 252) / 2 = 87 and contentX is 87 + 9 = 96.
            int pageY = (gui.field_146295_m - 140) / 2;
            int contentX = pageX + 9;
            int contentY = pageY + 18;

            // Example: contentX 96, widget x 30 and scroll -12.7, which the cast truncates to -12,
            // give screenX 96 + 30 - 12 = 114.
            int screenX = contentX + widgetX + (int) scrollX;
            int screenY = contentY + widgetY + (int) scrollY;

            // The count is skipped when the widget's corner lies outside the window, so no text
            // lands outside it.
            if (screenX < pageX || screenX > pageX + 252) return;
            if (screenY < pageY || screenY > pageY + 140) return;

            int completed = countCompletedCriteria(widget);
            // The total is the size of what func_192073_f returns, while completed counts only
            // criteria whose progress reports true, giving text such as 3/5.
            int total = advancement.func_192073_f().size();

            String text = completed + "/" + total;
            FontRenderer font = mc.field_71466_p;
            // The text starts 27 pixels right of the widget's corner and 5 pixels down, in white.
            int textX = screenX + 24 + 3;
            int textY = screenY + 5;
            font.func_175063_a(text, (float) textX, (float) textY, 0xFFFFFF);
        } catch (Exception e) {
            reflectionFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Reads the widget's progress object, then its first Map field, and asks isObtained about each
     * value. A null progress object or a null map counts as 0. A missing field throws, which the
     * draw handler turns into reflectionFailed.
     */
    private static int countCompletedCriteria(Object widget) throws Exception {
        if (widgetProgressField == null) {
            // field names differ between environments, so match by type name instead
            for (Field f : widget.getClass().getDeclaredFields()) {
                if (f.getType().getSimpleName().equals("AdvancementProgress")) {
                    f.setAccessible(true);
                    widgetProgressField = f;
                    break;
                }
            }
            if (widgetProgressField == null) {
                throw new NoSuchFieldException("widget AdvancementProgress field not found");
            }
        }

        Object progress = widgetProgressField.get(widget);
        if (progress == null) return 0;

        if (progressCriteriaMapField == null) {
            // take the first Map field: criterion name -> CriterionProgress
            for (Field f : progress.getClass().getDeclaredFields()) {
                if (Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    progressCriteriaMapField = f;
                    break;
                }
            }
            if (progressCriteriaMapField == null) {
                throw new NoSuchFieldException("progress criteria map field not found");
            }
        }

        Map<String, Object> criteria = (Map<String, Object>) progressCriteriaMapField.get(progress);
        if (criteria == null) return 0;

        int count = 0;
        for (Object criterionProgress : criteria.values()) {
            if (criterionProgress == null) continue;
            if (isObtained(criterionProgress)) count++;
        }
        return count;
    }

    private static boolean isObtainedMethodMissing = false;

    /**
     * The first call searches for a public no-argument method returning boolean, and the method
     * found on the first object is invoked for all later objects. If there is none,
     * isObtainedMethodMissing makes every call return false, so the count shows 0 without
     * disabling the overlay.
     */
    private static boolean isObtained(Object criterionProgress) throws Exception {
        if (isObtainedMethodMissing) return false;

        if (isObtainedMethod == null) {
            // find by "no-arg + boolean return" rather than by name, since method names differ
            // between the dev and obfuscated runtimes; the first match is taken
            for (Method m : criterionProgress.getClass().getMethods()) {
                // Only the argument count and the return type are checked; whichever matching
                // method getMethods lists first is the one used.
                if (m.getParameterTypes().length == 0 && m.getReturnType() == boolean.class) {
                    isObtainedMethod = m;
                    break;
                }
            }
            if (isObtainedMethod == null) {
                isObtainedMethodMissing = true;
                return false;
            }
        }

        return (boolean) isObtainedMethod.invoke(criterionProgress);
    }

    /**
     * Reads the open tab from the first declared field whose type's simple name is
     * GuiAdvancementTab; a null tab makes the draw handler skip this frame.
     */
    private static Object getCurrentTab(GuiScreenAdvancements gui) throws Exception {
        if (currentTabField == null) {
            // look up by simple type name rather than field name -- the dev
            // environment (deobfuscated names) and the real runtime (obfuscated names)
            // use different field names, so matching by type works in both
            for (Field f : GuiScreenAdvancements.class.getDeclaredFields()) {
                if (f.getType().getSimpleName().equals("GuiAdvancementTab")) {
                    f.setAccessible(true);
                    currentTabField = f;
                    break;
                }
            }
            if (currentTabField == null) {
                throw new NoSuchFieldException("GuiAdvancementTab field not found");
            }
        }
        return currentTabField.get(gui);
    }

    /**
     * Looks the advancement up in the tab's first Map field. On first use it also finds the
     * widget's x/y ints and the tab's two scroll doubles, so the draw handler can read all four
     * once a widget is returned. It returns null when the map or the entry is missing and throws
     * when a field cannot be found.
     */
    private static Object getWidget(Object tab, Advancement advancement) throws Exception {
        if (widgetsField == null) {
            // take the first Map field on the tab as the Advancement -> widget map
            for (Field f : tab.getClass().getDeclaredFields()) {
                if (Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    widgetsField = f;
                    break;
                }
            }
            if (widgetsField == null) {
                throw new NoSuchFieldException("widgets map field not found");
            }
        }

        Map<Advancement, Object> widgets = (Map<Advancement, Object>) widgetsField.get(tab);
        if (widgets == null) return null;

        Object widget = widgets.get(advancement);
        if (widget == null) return null;

        if (widgetXField == null || widgetYField == null) {
            // find by type rather than name -- names differ between dev and the real runtime;
            // the last two int fields are taken as x and y (the first one is the title's width)
            for (Field f : widget.getClass().getDeclaredFields()) {
                // Slides a two-slot window across the int fields. For ints a, b, c in declaration
                // order, X/Y go null/a, then a/b, then b/c, which keeps the last two. With only
                // one int field, X stays null and the throw below fires.
                if (f.getType() == int.class) {
                    widgetXField = widgetYField;
                    widgetYField = f;
                }
            }
            if (widgetXField != null) widgetXField.setAccessible(true);
            if (widgetYField != null) widgetYField.setAccessible(true);
            if (widgetXField == null || widgetYField == null) {
                throw new NoSuchFieldException("widget x/y fields not found");
            }
        }

        if (scrollXField == null || scrollYField == null) {
            // find by type for the same reason as above -- names differ between dev and the real runtime
            for (Field f : tab.getClass().getDeclaredFields()) {
                // Unlike the widget ints, this keeps the first two double fields in declaration
                // order as scroll x and y and ignores any further doubles.
                if (f.getType() == double.class) {
                    if (scrollXField == null) {
                        scrollXField = f;
                    } else if (scrollYField == null) {
                        scrollYField = f;
                    }
                }
            }
            if (scrollXField != null) scrollXField.setAccessible(true);
            if (scrollYField != null) scrollYField.setAccessible(true);
            if (scrollXField == null || scrollYField == null) {
                throw new NoSuchFieldException("tab scrollX/scrollY fields not found");
            }
        }

        return widget;
    }
}
