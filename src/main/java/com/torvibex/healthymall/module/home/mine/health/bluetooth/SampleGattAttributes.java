/*
 * Holds Bluetooth GATT UUID constants and a static table that maps device MAC address strings to
 * maps of UUID to an integer index, and answers lookups against that table. dev_uuid reports
 * whether any device's map holds a UUID. The attr_uuid overloads return the stored index for a
 * UUID, searching one device by address or all devices when no address is given, and return -1
 * when nothing matches. The table is filled once in the static initializer and only read
 * afterwards.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SampleGattAttributes {

   public static final UUID CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Many constants below share a value: fff1 is UUID_EWQ_READ, UUID_LF_TZC_WRITE,
     * UUID_TZTZC_NOTIFY and UUID_LF_COMMON_1, and fff0, fff2 and fff4 repeat the same way, so the
     * map lookups can't tell such constants apart.
     */
    public static final UUID UUID_TZC_READ = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_EWQ_READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_EWQ_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_LF_TZC_SERVICE_WRITE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_TZC_WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_TZC_READ = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_TZTZC_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");// service
    public static final UUID UUID_TZTZC_NOTIFY  = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_TZTZC_WRITE   = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_LF_COMMON_4 = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_COMMON_0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_COMMON_1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_COMMON_2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_COMMON_3 = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_COMMON_5 = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_LF_TEST = UUID.fromString("0000ffb5-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_TEST1 = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_LF_TEST2 = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // 设备MAC地址 -> (特征UUID -> 管理序号)
    private static HashMap<String, HashMap<UUID, Integer>>  devs = new HashMap<>();
    static {
        devs.put("20:CD:39:86:FB:CA", new HashMap<UUID, Integer>() {{
            put(UUID_TZC_READ, 0);
        }});

        devs.put("D0:49:00:04:9D:5F", new HashMap<UUID, Integer>() {{
            put(UUID_TZTZC_SERVICE, 0);// service
            put(UUID_TZTZC_NOTIFY,0);
            put(UUID_TZTZC_WRITE,1);
        }});

         devs.put("18:7A:93:02:A4:6B", new HashMap<UUID, Integer>() {{
             put(UUID_EWQ_READ, 0);
             put(UUID_EWQ_WRITE, 1);
         }});
        // This address gets an empty map, so a lookup by it returns -1 and no UUID search finds
        // anything through it.
        devs.put("8C:DE:52:E3:8E:23", new HashMap<UUID, Integer>() {{
        }});


       devs.put("20:91:48:2A:69:63", new HashMap<UUID, Integer>() {{
            put(UUID_EWQ_READ, 0);
            put(UUID_EWQ_WRITE, 1);
        }});
        // Same key as the put above, so this map replaces it: for that address fff4 maps to 0 and
        // fff1 to 1, and the fff2 entry is gone.
        devs.put("20:91:48:2A:69:63", new HashMap<UUID, Integer>() {{
         put(UUID_LF_TZC_READ, 0);
         put(UUID_LF_TZC_WRITE, 1);
         }});
        devs.put("B4:99:4C:87:98:3C", new HashMap<UUID, Integer>() {{
            put(UUID_LF_TEST, 0);
            put(UUID_LF_TEST1, 1);
        }});

    }

    /**
     * 返回项目是否属于当前接定义的设备
     */
    @SuppressLint("DefaultLocale")
    public static boolean dev_uuid(UUID srv) {
        // Checks service and characteristic entries alike, so a characteristic UUID such as fff2
        // also returns true.
        for (HashMap<UUID, Integer> vals : devs.values()) {
            if (vals.containsKey(srv)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回指定UUID对应的管理序号
     */
    public static int attr_uuid(UUID srv, UUID chr) {
        // Returns the index from the first map holding both UUIDs; (fff0, fff2), for example,
        // matches only the map with the UUID_TZTZC entries and gives 1.
        for (HashMap<UUID, Integer> vals : devs.values()) {
            if (vals.containsKey(srv) && vals.containsKey(chr)) {
                return vals.get(chr);
            }
        }
        return -1;
    }

    /**
     * 只给UUID的时候, 遍历一遍获取到的UUID序号
     */
    public static int attr_uuid(UUID chr) {
        int chr_uuid = -1;
        // Stops at the first map holding chr, and HashMap iteration order decides which map that
        // is: fff1 maps to 0 in two maps and to 1 in another, so its result depends on that order.
        for (Map.Entry<String, HashMap<UUID, Integer>> vals : devs.entrySet()) {
            if (vals.getValue().containsKey(chr)) {
                // 找到了!
                chr_uuid = vals.getValue().get(chr);
                break;
            }
        }
        return chr_uuid;
    }

    /**
     * 按MAC地址获取UUID序号, mac为空时遍历所有设备
     */
    public static int attr_uuid(String mac, UUID chr) {
        if (mac == null) {
            return attr_uuid(chr);
        }

        // An unknown address, or a UUID missing from that address's map, gives -1.
        return !devs.containsKey(mac) ? -1 : (devs.get(mac).containsKey(chr) ? devs.get(mac).get(chr) : -1);
    }

}
