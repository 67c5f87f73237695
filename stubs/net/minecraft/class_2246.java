// Stand-in for Minecraft's Blocks (class_2246). The real ids aren't known here: each block the mod names
// is a plain block registered under its field name; air, bedrock and the few the tests and the host need
// to build a world with are registered under their own names.
package net.minecraft;

import java.lang.reflect.Field;
import java.util.Map;

public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = new class_2248(true, false);
    public static final class_2248 field_9987 = new class_2248();
    public static final class_2248 field_10034 = new class_2248(false, true);
    public static final class_2248 field_10149 = new class_2323();
    public static final class_2248 field_10120 = new class_2244();
    public static final class_2248 field_10214 = new class_2320();
    private static final Map<String, String> NAMES = Map.of("field_10124", "air", "field_9987", "bedrock",
            "field_10034", "chest", "field_10149", "oak_door", "field_10120", "white_bed", "field_10214", "tall_grass");

    /**
     * Each of these is a plain block with one state and no block entity, unlike the game's blocks,
     * which have their own classes and settings. Only the block's identity and registry id carry
     * over.
     */
    public static final class_2248
            field_10006 = new class_2248(),
            field_10010 = new class_2248(),
            field_10011 = new class_2248(),
            field_10014 = new class_2248(),
            field_10015 = new class_2248(),
            field_10028 = new class_2248(),
            field_10030 = new class_2248(),
            field_10037 = new class_2248(),
            field_10038 = new class_2248(),
            field_10056 = new class_2248(),
            field_10058 = new class_2248(),
            field_10065 = new class_2248(),
            field_10075 = new class_2248(),
            field_10085 = new class_2248(),
            field_10095 = new class_2248(),
            field_10102 = new class_2248(),
            field_10104 = new class_2248(),
            field_10107 = new class_2248(),
            field_10113 = new class_2248(),
            field_10115 = new class_2248(),
            field_10123 = new class_2248(),
            field_10135 = new class_2248(),
            field_10143 = new class_2248(),
            field_10146 = new class_2248(),
            field_10148 = new class_2248(),
            field_10153 = new class_2248(),
            field_10161 = new class_2248(),
            field_10170 = new class_2248(),
            field_10172 = new class_2248(),
            field_10174 = new class_2248(),
            field_10184 = new class_2248(),
            field_10201 = new class_2248(),
            field_10205 = new class_2248(),
            field_10206 = new class_2248(),
            field_10210 = new class_2248(),
            field_10215 = new class_2248(),
            field_10218 = new class_2248(),
            field_10219 = new class_2248(),
            field_10222 = new class_2248(),
            field_10225 = new class_2248(),
            field_10234 = new class_2248(),
            field_10235 = new class_2248(),
            field_10242 = new class_2248(),
            field_10255 = new class_2248(),
            field_10259 = new class_2248(),
            field_10266 = new class_2248(),
            field_10286 = new class_2248(),
            field_10294 = new class_2248(),
            field_10297 = new class_2248(),
            field_10306 = new class_2248(),
            field_10308 = new class_2248(),
            field_10314 = new class_2248(),
            field_10325 = new class_2248(),
            field_10328 = new class_2248(),
            field_10334 = new class_2248(),
            field_10340 = new class_2248(),
            field_10342 = new class_2248(),
            field_10344 = new class_2248(),
            field_10349 = new class_2248(),
            field_10359 = new class_2248(),
            field_10367 = new class_2248(),
            field_10381 = new class_2248(),
            field_10384 = new class_2248(),
            field_10409 = new class_2248(),
            field_10415 = new class_2248(),
            field_10416 = new class_2248(),
            field_10421 = new class_2248(),
            field_10423 = new class_2248(),
            field_10431 = new class_2248(),
            field_10434 = new class_2248(),
            field_10439 = new class_2248(),
            field_10441 = new class_2248(),
            field_10444 = new class_2248(),
            field_10445 = new class_2248(),
            field_10446 = new class_2248(),
            field_10458 = new class_2248(),
            field_10459 = new class_2248(),
            field_10462 = new class_2248(),
            field_10471 = new class_2248(),
            field_10474 = new class_2248(),
            field_10490 = new class_2248(),
            field_10491 = new class_2248(),
            field_10504 = new class_2248(),
            field_10508 = new class_2248(),
            field_10511 = new class_2248(),
            field_10514 = new class_2248(),
            field_10515 = new class_2248(),
            field_10526 = new class_2248(),
            field_10533 = new class_2248(),
            field_10542 = new class_2248(),
            field_10566 = new class_2248(),
            field_10570 = new class_2248(),
            field_10585 = new class_2248(),
            field_10590 = new class_2248(),
            field_10611 = new class_2248(),
            field_10619 = new class_2248(),
            field_10626 = new class_2248(),
            field_21211 = new class_2248(),
            field_22111 = new class_2248(),
            field_22118 = new class_2248(),
            field_23869 = new class_2248(),
            field_23873 = new class_2248(),
            field_23874 = new class_2248(),
            field_23880 = new class_2248(),
            field_27116 = new class_2248(),
            field_27117 = new class_2248(),
            field_27118 = new class_2248(),
            field_27119 = new class_2248(),
            field_27124 = new class_2248(),
            field_37545 = new class_2248(),
            field_37577 = new class_2248(),
            field_40294 = new class_2248(),
            field_42729 = new class_2248(),
            field_42751 = new class_2248(),
            field_9975 = new class_2248(),
            field_9978 = new class_2248(),
            field_9979 = new class_2248(),
            field_9986 = new class_2248();

    static {
        // Registers each public field under minecraft: plus the name NAMES gives it, or else under
        // the field's own name. So most ids here are field names, not the ids the game registers
        // for the same blocks.
        for (Field field : class_2246.class.getFields()) {
            try {
                String path = NAMES.getOrDefault(field.getName(), field.getName());
                class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), (class_2248) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
