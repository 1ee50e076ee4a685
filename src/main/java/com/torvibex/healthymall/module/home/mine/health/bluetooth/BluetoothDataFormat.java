/*
 * Converts space-separated strings of decimal byte values received over Bluetooth into maps of
 * display values. getDataByTZC reads two bytes into a weight in kg and derives lb from it.
 * getDataByEWQ checks a fixed eight-field frame and fills a map with a message, an error text, a
 * temperature kind and a temperature, keyed by the EWQ_ constants. Both return an empty map for
 * null input, and temperatures go through getWenDu, which joins a high and a low byte into tenths
 * of a degree.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 本类负责处理各种蓝牙数据、传感器数据的格式。
 */
public class BluetoothDataFormat {
    /*体重称结果数据——kg*/
    public final static String TZC_RESULT_DATA_KG = "kg";
    /*体重称结果数据——lb*/
    public final static String TZC_RESULT_DATA_LB = "lb";
    // 额温枪返回字段
    /*额温枪结果数据——类型 一种是人体温度 一种是目标物体温度*/
    public final static String EWQ_RESULT_DATA_TYPE = "type";
    /*额温枪结果数据——温度数据*/
    public final static String EWQ_RESULT_DATA = "data";
    /*额温枪结果数据——结果错误种类*/
    public final static String EWQ_RESULT_DATA_ERROR = "error";
    /*额温枪结果数据——结果消息*/
    public final static String EWQ_RESULT_DATA_MSG = "msg";

    /**
     * 获得体重称数据 <b>kg</b> 和 <b>lb</b>
     */
    public static Map<String, String> getDataByTZC(String data) {
        // Only fields 1 and 2 are used, and field 1 must be at least 16, since only the second hex
        // digit of its value is kept; parse or index errors are not caught and reach the caller.
        Map<String, String> map = new HashMap<String, String>();
        //转码处理
        if (data != null) {
            String[] texts = data.split(" ");
            int firstHex = Integer.parseInt(texts[1]);
            int secondHex = Integer.parseInt(texts[2]);
            String firstHexCode = Integer.toHexString(firstHex);
            String secondHexCode = Integer.toHexString(secondHex);
            // A low byte under 0x10 has a single hex digit, so it is padded to two to keep its
            // place value; for example, 5 becomes "05".
            if (Integer.parseInt(secondHexCode, 16) < 0x10) {
                System.out.println("数据进行了加0处理。");
                secondHexCode = "0" + secondHexCode;
            }
            // Example: fields "17" and "244" give hex "11" and "f4"; the kept digit "1" plus "f4"
            // forms "1f4" = 500, stored as 50.0 kg.
            String hex = firstHexCode.substring(1, 2) + secondHexCode;
            map.put(BluetoothDataFormat.TZC_RESULT_DATA_KG, String.valueOf(Integer.parseInt(hex, 16) / 10.0f));
            String kgs = map.get(BluetoothDataFormat.TZC_RESULT_DATA_KG).toString();
            // The lb value comes from CodeFormat.kgTolb on the kg string and is stored as a
            // float's string form.
            map.put(BluetoothDataFormat.TZC_RESULT_DATA_LB, String.valueOf(Float.parseFloat(CodeFormat.kgTolb(kgs))));
        }
        return map;
    }

    /**
     * 输入蓝牙传过来的十进制数字串，取得额温枪数据
     */
    public static Map<String, String> getDataByEWQ(String data) {
        // Needs at least eight numeric fields; since all of them are parsed before anything is
        // stored, a short or non-numeric input ends in the catch with an empty map.
        Map<String, String> map = new HashMap<String, String>();
        try {
            //转码处理
            if (data != null) {
                String[] texts = data.split(" ");
                int comstart = Integer.parseInt(texts[0]);
                int comadr = Integer.parseInt(texts[1]);
                int commandType = Integer.parseInt(texts[2]);
                int flag = Integer.parseInt(texts[3]);
                int temp_int = Integer.parseInt(texts[4]);
                int temp_float = Integer.parseInt(texts[5]);
                int com_end_1 = Integer.parseInt(texts[6]);
                int com_end_2 = Integer.parseInt(texts[7]);
                // A frame is accepted only with start byte 0xfe, address 0xfd or 0xfb and end
                // bytes 0x0d 0x0a; any other frame gives an empty map.
                if (comstart == 0xfe) {
                    if ((comadr == 0xfd || comadr == 0xfb) && com_end_1 == 0x0d && com_end_2 == 0x0a) {
                        if (comadr == 0xfd || comadr == 0xfb) {
                            if (commandType == 0x1a || commandType == 0x15) {
                                if (commandType == 0x1a || commandType == 0x15) {//人体额温枪数据
                                    if (flag == 0xaa) {
                                        map.put(EWQ_RESULT_DATA_MSG, "连接成功");
                                    }
                                }
                                // Error codes pair a flag from 0x81 to 0x88 with the same low
                                // value in the fraction field, for example flag 0x83 with 0x03,
                                // and write their text under the error key.
                                if (flag == 0x81 && temp_float == 0x01) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "人体模式，量测温度过高");
                                }
                                if (flag == 0x82 && temp_float == 0x02) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "人体模式，量测温度过低");
                                }
                                if (flag == 0x83 && temp_float == 0x03) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "环境温度过高");
                                }
                                if (flag == 0x84 && temp_float == 0x04) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "人体模式，量测温度过高");
                                }
                                if (flag == 0x85 && temp_float == 0x05) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "硬件错误");
                                }
                                if (flag == 0x86 && temp_float == 0x06) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "硬件错误");
                                }
                                if (flag == 0x87 && temp_float == 0x07) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "物体模式，量测温度过高");
                                }
                                if (flag == 0x88 && temp_float == 0x08) {
                                    map.put(EWQ_RESULT_DATA_ERROR, "物体模式，量测温度过低");
                                }
                            }
                            // Command 0x1a also records the kind, body (flag 0x01) or target (flag
                            // 0x00); command 0x15 stores only the temperature for those flags.
                            if (commandType == 0x1a) {
                                if (flag == 0x01) {
                                    map.put(BluetoothDataFormat.EWQ_RESULT_DATA_TYPE, "人体温度");
                                    // Example: temp_int 1 and temp_float 108 become "1,108", which
                                    // getWenDu reads as 1*256+108 = 364, giving "36.4".
                                    map.put(EWQ_RESULT_DATA, getWenDu(temp_int + "," + temp_float));
                                } else if (flag == 0x00) {
                                    map.put(BluetoothDataFormat.EWQ_RESULT_DATA_TYPE, "目标温度");
                                    map.put(EWQ_RESULT_DATA, getWenDu(temp_int + "," + temp_float));
                                }
                            }
                            if (commandType == 0x15) {
                                if (flag == 0x01) {
                                    map.put(EWQ_RESULT_DATA, getWenDu(temp_int + "," + temp_float));
                                } else if (flag == 0x00) {
                                    map.put(EWQ_RESULT_DATA, getWenDu(temp_int + "," + temp_float));
                                }
                            }
                        }
                    }
                }
            }
        } catch (
                Exception e) {
            // 数据格式不符时返回已解析的部分
        }
        return map;

    }

    //计算，返回摄氏度
    private static String getWenDu(String readBuf) {
        int a;
        // 500 only marks that no token has been read yet: the first token replaces it and any
        // later token overwrites secondB, so "1,5" gives 1*256+5 = 261 and "26.1".
        int firstB = 500;
        int secondB = 0;
        StringTokenizer token = new StringTokenizer(readBuf, ",");// 对收到的信息进行分割

        while (token.hasMoreTokens()) {
            String start = token.nextToken();
            if (firstB == 500) {
                firstB = Integer.parseInt(start);
            } else {
                secondB = Integer.parseInt(start);
            }
        }
        a = firstB * 256 + secondB;
        return Double.toString((a / 10.0));
    }
}
