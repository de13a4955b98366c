/*
 * Holds the settings for a secure input keypad and opens it in one of two ways. The first builds
 * an NFilterViewTO and hands it, with a keypad view, to an in-layout NFilterView or
 * NFilterDynamicView (onViewNFilter, handleWebUrl). The second packs the same fields into Intent
 * extras and starts NFilterChar, NFilterNum or NFilterSerialNum for a result (startKeypadActivity,
 * handleWebUrlForResult). Callers configure through the setters first, because every launch path
 * reads the fields at call time, and web pages drive the keypad through a URL whose last path
 * segment carries query parameters. Log texts, Intent keys, resource names and URL tokens are
 * rebuilt at run time by DEQ1 from the static short table, and encryptLocal wraps local data
 * encryption through NFilterIP.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.melvivio.nfilter.command.view.NFilterDynamicView;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Configures and launches the nFilter secure keypads.
 */
public class NFilter {
    public static final int ALPHA_ALL = 0;
    public static final int ALPHA_LOWER = 1;
    public static final int ALPHA_UPPER = 2;
    public static final int CANCELED = 110;
    public static final long CLOSEFOCUS = 203009789166367937l;
    public static final String COWORKER_CODE = "COWORKER_CODE_PLACEHOLDER";
    protected static final String CUSTOMLOGO = "customlogo";
    protected static final String CUSTOMLOGOLAYOUT = "customlogoLayout";
    protected static final String DESC = "desc";
    protected static final String DESCCOLOR = "descColor";
    protected static final String DESCSECOND = "descSecond";
    public static final long DONEFOCUS = -5743565934200411539l;
    protected static final String DROIDX = "DroidX";
    protected static final String DUMMYDATA = "dummydata";
    protected static final String ENCDATA = "encdata";
    /**
     * The default of the functionBar field is this same number, so an instance that never calls
     * setFunctionBar sends FUNCTIONBAR_A both to the keypad view and to the keypad activity.
     */
    public static final long FUNCTIONBAR_A = 2986451623921606016l;
    public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331l;
    protected static final String HONEYCOMBFULLSCREEN = "honeycombFullscreen";
    protected static final String IS_MASKING = "masking";
    protected static final String KEYMODE = "keymode";
    /**
     * KEYPADCHAR, KEYPADNUM and KEYPADSERIALNUM are the keypad kinds that onViewNFilter and
     * startKeypadActivity compare with ==. A long that equals none of them selects no layout in
     * the first method, and in the second it makes the method log and return without starting
     * anything.
     */
    public static final long KEYPADCHAR = 6868156910171058480l;
    public static final long KEYPADNUM = -2516352365369848050l;
    public static final long KEYPADSERIALNUM = -2515736638855147762l;
    protected static final String LEN = "len";
    /**
     * The masking field starts at 1, the value of MASKING_DEFAULT. startKeypadActivity overwrites
     * it only when its maskingPattern argument is zero or more, so passing -1 keeps the last
     * setting.
     */
    public static final int MASKING_ALL = 2;
    public static final int MASKING_DEFAULT = 1;
    public static final int MASKING_ID = 4;
    public static final int MASKING_NON = 0;
    public static final int MASKING_ONE_FIELD_ID = 5;
    protected static final String NAME = "name";
    public static final long NEXTFOCUS = 660169175562888022l;
    public static final String NFILTER_ACTIVITY_RUN_FAILED_INFO = "nFilterActRunFailed";
    public static final int PAD_OPTION_1 = 1;
    public static final int PAD_OPTION_2 = 2;
    protected static final String PLAINTXT = "plaintxt";
    protected static final String PLAINTXTLENGTH = "plaintxtlength";
    public static final long PREFOCUS = 7265331176354107495l;
    public static final int PUBLIC_KEY_IS_INVALID = 990;
    protected static final String SKIN_BIGFONT = "bigfont";
    protected static final String XMLURL = "xmlurl";

    // Encoded string table read by DEQ1
    private static final short[] encodedShorts = {67, -10, 58, -91, -1123, -1133, -1143, -1131, -1128, -1132, -1145, -1134, -1089,
            -1133, -1119, -1118, -1152, -1141, -1127, -1132, -1151, -1129, -1137, -1098, -1153, -1146, -1126, -1128,
            -1139, -1129, -1138, -1140, -1123, -1135, -1131, -1148, -1096, -1173, -1126, -1123, -1137, -1147, -1129,
            -1208, -1134, -1046, 9594, -1166, -11830, -1211, -1126, -1149, -1122, -1141, -1123, -1066, -1218, -1127,
            -1137, -1097, -1160, -1154, -1093, -1151, -1137, -1066, -1164, -1134, -1104, -1126, -1137, -1137, -1142,
            -1119, -1147, -1115, -1149, -1141, -1126, -1120, -1146, -1128, -1154, -1108, -1157, -1121, -1130, -1152,
            -1131, -1128, -1058, -1164, -1134, -1134, -1134, -1126, -1127, -1149, -1141, -1126, -1120, -1154, -1120,
            -1147, -1125, -1126, -1145, -1121, -1157, -1121, -1130, -1152, -1120, -1147, -1138, -1117, -1147, -1100,
            -1171, -1115, -1144, -1131, -1128, -1142, -1102, -1160, -1154, -1152, -1132, -1135, -1129, -1132, -1132,
            -1128, -1154, -1125, -1119, -1137, -1137, -1145, -1117, -1155, -1121, -1145, -1139, -1120, -1149, -1085,
            -1184, -1132, -1135, -1129, -1132, -1094, -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155,
            -1158, -1124, -1140, -1133, -1050, -1160, -1108, -1186, -1161, -1055, -1219, -1132, -1120, -1065, -1217,
            -1120, -1149, -1085, -1184, -1132, -1135, -1129, -1132, -1094, -1165, -1139, -1145, -1104, -1153, -1130,
            -1152, -1091, -1155, -1158, -1124, -1140, -1133, -1062, -1122, -1217, -1120, -1149, -1095, -1154, -1157,
            -1090, -1159, -1143, -1127, -1147, -1122, -1062, -1211, -1142, -1132, -1135, -1050, -1200, -1137, -1065,
            -1217, -1120, -1149, -1050, -1218, -1129, -1055, -1207, -1139, -1136, -1139, -1133, -1050, -1169, -1178,
            -1140, -1127, -1140, -1130, -1123, -1142, -1139, -1092, -1163, -1153, -1115, -1127, -1143, -1123, -1145,
            -1126, -1127, -1094, -1129, -1122, -1151, -1123, -1136, -1139, -1096, -1163, -1138, -1132, -1135, -1146,
            -1132, -1125, -1128, -1142, -1102, -1160, -1154, -1074, -1136, -1129, -1134, -1133, -1137, -1136, -1133,
            -1102, -1150, -1149, -1121, -1134, -1143, -1100, -1155, -1151, -1123, -1132, -1116, -1150, -1149, -1121,
            -1134, -1143, -1139, -1126, -1127, -1141, -1149, -1127, -1119, -1137, -1147, -1139, -1134, -1129, -1132,
            -1120, -1154, -1120, -1147, -1125, -1126, -1145, -1121, -1139, -1145, -1133, -1125, -1147, -1131, -1130,
            -1149, -1054, -1199, -1145, -1134, -1137, -1122, -1132, -1153, -1119, -1133, -1066, -1217, -1124, -1151,
            -1113, -1126, -1073, -1135, -1103, -1151, -1137, -1134, -1139, -1139, -1127, -1120, -1147, -1125, -1126,
            -1145, -1104, -1173, -1126, -1135, -1148, -1118, -1118, -1152, -1132, -1146, -1133, -1124, -1130, -1123,
            -1142, -1139, -1140, -1138, -1130, -1126, -1127, -1143, -1127, -1147, -1122, -1121, -1146, -1126, -1094,
            -1094, -1169, -1137, -1142, -1119, -1147, -1052, -1220, -1117, -1147, -1066, -1120, -1143, -1122, -1152,
            -1132, -1116, -1135, -1144, -1127, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160, -1154, -1045,
            -1207, -1144, -1051, -1171, -1174, -1137, -1138, -1139, -1045, -1188, -1145, -1145, -1143, -1118, -1079,
            -1139, -1140, -1119, -1143, -1140, -1050, -1212, -1141, -1125, -1134, -1058, -1164, -1134, -1104, 20402,
            -6447, -5201, 3906, 938, -20402, -1210, -1123, -1158, -1124, -1140, -1133, -1050, 20373, -9477, 3786,
            -19218, 12148, -496, -15054, 16631, -7963, -12084, -1120, -1199, -1136, -1151, -1123, -1147, -1121, -1145,
            -1139, -1045, -1213, -1137, -1052, -1220, -1121, -1130, -1152, -1047, 16265, -2850, -2313, -1718, -15054,
            9565, 2671, -15638, 9838, 2626, -15880, -1154, -1131, -1065, -1199, -1151, -1123, -1148, -1126, -1126,
            -1143, -1140, -1050, -1207, -1144, -1051, -1151, -1117, -1200, -1137, -1149, -1137, -1116, -1134, -1143,
            -1056, -1151, -1133, -1134, -1123, -1135, -1131, -1148, -1086, -1177, -1140, -1115, -1144, -1127, -1117,
            -1147, -1149, -1120, -1131, -1137, -1098, -1175, -1121, -1135, -1144, -1127, -1133, -1126, -1127, -1149,
            -1141, -1126, -1120, -1157, -1121, -1130, -1152, -1130, -1123, -1142, -1139, -1140, -1138, -1130, -1130,
            -1093, -1185, -1133, -1134, -1129, -1133, -1104, -1151, -1151, -1117, -1146, -1133, -1110, -1153, -1130,
            -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169, -1137, -1142, -1119,
            -1147, -1081, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1152, -1132, -1135, -1129,
            -1132, -1112, -1152, -1129, -1150, -1122, -1137, -1122, -1132, -1145, -1127, -1102, -1175, -1121, -1135,
            -1144, -1127, -1141, -1133, -1125, -1154, -1112, -1146, -1132, -1123, -1106, -1181, -1125, -1134, -1141,
            -1118, -1149, -1121, -1134, -1143, -1120, -1149, -1085, -1184, -1132, -1135, -1129, -1132, -1094, -1165,
            -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155, -1158, -1124, -1140, -1133, -1050, -1160, -1108,
            -1175, -1171, -1142, -1113, -1145, -1131, -1129, -1066, -1210, -1123, -1158, -1124, -1140, -1133, -1050,
            -1212, -1121, -1146, -1126, -1065, -1213, -1137, -1052, -1210, -1123, -1158, -1124, -1140, -1133, -1050,
            -1212, -1121, -1146, -1126, -1065, -1212, -1135, -1139, -1050, -1202, -1135, -1135, -1137, -1139, -1125,
            -1133, -1080, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1180, -1126, -1169, -1137, -1142, -1119,
            -1147, -1129, -1154, -1125, -1142, -1091, -1171, -1126, -1143, -1152, -1132, -1135, -1129, -1132, -1133,
            -1137, -1126, -1142, -1152, -1132, -1135, -1129, -1132, -1093, -1171, -1144, -1131, -1130, -1123, -1158,
            -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1213, -1133, -1089, -1168, -1151, -1123, -1147, -1121,
            -1145, -1139, -1091, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1127, -1135, -1148, -1088, -1169,
            -1130, -1141, -1126, -1141, -1126, -1105, -1151, -1137, -1100, -1165, -1136, -1142, -1130, -1145, -1131,
            -1140, -1127, -1124, -1135, -1148, -1118, -1067, -1164, -1134, -1134, -1134, -1122, -1157, -1089, -1160,
            -1154, -1093, -1151, -1137, -1106, -1163, -1138, -1132, -1135, -1146, -1122, -1152, -1126, -1132, -1139,
            -1127, -1130, -1133, -1132, -1140, -1180, -1089, -1178, -1088, -1133, -1178, -1135, -1090, -1178, -1088,
            -1129, -1139, -1132, -1133, -1183, -1088, -1137, -1128, -1184, -1082, -1143, -1132, -1177, -1086, -1135,
            -1181, -1091, -1141, -1132, -1133, -1143, -1133, -1140, -1136, -1151, -1123, -1147, -1121, -1145, -1139,
            -1045, -1164, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1104, -1144, -1125,
            -1095, -1138, -1130, -1141, -1126, -1100, -1160, -1154, -1093, -1151, -1137, -1100, -1185, -1133, -1134,
            -1129, -1133, -1096, -1163, -1138, -1132, -1135, -1146, -1139, -1127, -1151, -1135, -1148, -1118, -1096,
            -1135, -1148, -1118, -1102, -1178, -1131, -1137, -1137, -1119, -1209, -1128, -1154, -1125, -1119, -1137,
            -1066, -1164, -1134, -1104, -1147, -1124, -1148, -1131, -1128, -1129, -1080, -1193, -1139, -1140, -1119,
            -1143, -1140, -1064, -1185, -1136, -1151, -1123, -1140, -1133, -1070, -1160, -1131, -1130, -1137, -1149,
            -1120, -1149, -1145, -1119, -1130, -1143, -1120, -1141, -1126, -1152, -1132, -1135, -1129, -1132, -1097,
            -1163, -1138, -1132, -1135, -1146, -1119, -1137, -1113, -1167, -1138, -1123, -1140, -1133, -1152, -1132,
            -1135, -1129, -1132, -1133, -1137, -1126, -1142, -1099, -1155, -1158, -1124, -1140, -1133, -1135, -1148,
            -1118, -1118, -1152, -1132, -1146, -1133, -1124, -1101, -1178, -1131, -1137, -1137, -1152, -1118, -1140,
            -1134, -1130, -1094, -1164, -1147, -1123, -1136, -1141, -1093, -1171, -1127, -1147, -1127, -1132, -1152,
            -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119, -1137, -1153, -1120, -1129, -1150, -1122,
            -1126, -1137, -1137, -1142, -1119, -1147, -1115, -1149, -1141, -1126, -1120, -1154, -1120, -1147, -1125,
            -1126, -1145, -1121, -1146, -1128, -1154, -1108, -1157, -1121, -1130, -1152, -1147, -1131, -1130, -1149,
            -1054, -1204, -1146, -1121, -1134, -1126, -1073, -1135, -1148, -1118, -1118, -1156, -1151, -1113, -1136,
            -1123, -1135, -1139, -1127, -1151, -1095, -1160, -1154, -1093, -1151, -1137, -1100, -1185, -1133, -1134,
            -1129, -1133, -1096, -1163, -1138, -1132, -1135, -1146, -1081, -1189, -1126, -1137, -1137, -1142, -1119,
            -1147, -1115, -1138, -1139, -1127, -1151, -1115, -1146, -1128, -1154, -1108, -1157, -1121, -1130, -1152,
            -1120, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1123, -1137, -1147, -1089, -1165, -1139, -1145,
            -1104, -1153, -1130, -1152, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1213, -1133, -1089, -1168,
            -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169, -1137, -1142, -1119, -1147, -1131, -1123,
            -1132, -1140, -1126, -1145, -1106, -1151, -1137, -1095, -1139, -1106, -1160, -1154, -1093, -1151, -1137,
            -1101, -1178, -1131, -1137, -1137, -1133, -1139, -1145, -1102, -1151, -1153, -1130, -1098, -1151, -1151,
            -1117, -1146, -1135, -1148, -1118, -1118, -1152, -1132, -1146, -1133, -1124, -1117, -1156, -1151, -1113,
            -1136, -1129, -1134, -1133, -1137, -1136, -1133, -1102, -1150, -1149, -1121, -1134, -1143, -1107, -1160,
            -1122, -1145, -1134, -1109, -1150, -1149, -1121, -1134, -1143, -1139, -1133, -1120, -1109, -1145, -1152,
            -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119, -1137, -1148, -1125, -1132, -1135, -1146,
            -1127, -1122, -1151, -1123, -1136, -1139, -1143, -1123, -1135, -1131, -1153, -1115, -1134, -1134, -1168,
            -1147, -1136, -1093, -1160, -1154, -1125, -1119, -1137, -1128, -1154, -1125, -1119, -1137, -1066, -1163,
            -1134, -1105, -1177, -1128, -1154, -1125, -1119, -1137, -1133, -1139, -1127, -1151, -1120, -1149, -1085,
            -1184, -1132, -1135, -1129, -1132, -1094, -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155,
            -1158, -1124, -1140, -1133, -1050, -1160, -1108, -1207, -1139, -1136, -1139, -1133, -1050, -1178, -1155,
            -1158, -1124, -1140, -1133, -1050, -1212, -1135, -1139, -1050, -1171, -1185, -1119, -1144, -1135, -1064,
            -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1087, -1163, -1138, -1132, -1135, -1146, -1120, -1149,
            -1101, -1152, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1123, -1137, -1147, -1076, -1147, -1165,
            -1139, -1145, -1104, -1153, -1130, -1152, -1047, -1160, -1108, -1214, -1119, -1151, -1117, -1146, -1140,
            -1051, -1211, -1142, -1132, -1135, -1050, -1200, -1137, -1065, -1151, -1117, -1162, -1135, -1105, -1203,
            -1133, -1139, -1145, -1136, -1121, -1130, -1152, -1063, -1135, -1117, -1162, -1106, -1203, -1133, -1139,
            -1145, -1136, -1121, -1130, -1152, -1063, -1136, -1116, -1162, -1106, -1203, -1133, -1139, -1145, -1136,
            -1121, -1130, -1152, -1063, -1137, -1115, -1162, -1135, -1105, -1158, -1123, -1141, -1142, -1127, -1133,
            -1135, -1139, -1129, -1133, -1110, -1153, -1130, -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145,
            -1139, -1091, -1126, -1169, -1137, -1142, -1119, -1147, -1121, -1146, -1126, -1152, -1132, -1135, -1129,
            -1132, -1132, -1128, -1154, -1125, -1119, -1137, -1142, -1127, -1135, -1148, -1127, -1122, -1151, -1123,
            -1136, -1139, -1135, -1148, -1118, -1123, -1141, -1142, -1122, -1128, -1154, -1125, -1119, -1137, -1120,
            -1149, -1101, -1152, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1123, -1137, -1147, -1076, -1147,
            -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1047, -1160, -1108, -1186, -1161, -1055, -1219, -1132,
            -1120, -1065, -1217, -1120, -1149, -1101, -1152, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1123,
            -1137, -1147, -1076, -1147, -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1059, -1122, -1217, -1120,
            -1149, -1095, -1154, -1157, -1090, -1159, -1143, -1127, -1147, -1122, -1062, -1211, -1142, -1132, -1135,
            -1050, -1200, -1137, -1065, -1217, -1120, -1149, -1050, -1218, -1129, -1055, -1153, -1129, -1120, -1147,
            -1125, -1126, -1145, -1136, -1141, -1126, -1137, -1125, -1132, -1136, -1139, -1121, -1145, -1101, -1160,
            -1154, -1093, -1151, -1137, -1152, -1132, -1135, -1129, -1132, -1093, -1171, -1144, -1131, -1130, -1123,
            -1158, -1096, -1156, -1151, -1113, -1187, -1123, -1121, -1146, -1130, -1128, -1102, -1184, -1132, -1135,
            -1129, -1132, -1101, -1169, -1126, -1142, -1099, -1155, -1158, -1124, -1140, -1133, -1136, -1123, -1135,
            -1094, -1119, -1151, -1121, -1143, -1140, -1098, -1151, -1136, -1142, -1124, -1140, -1132, -1111, -1153,
            -1146, -1126, -1135, -1148, -1118, -1137, -1143, -1133, -1140, -1123, -1145, -1126, -1127, -1137, -1122,
            -1132, -1145, -1127, -1143, -1122, -1152, -1132, -1051, -1207, -1144, -1051, -1160, -1108, -1120, -1147,
            -1138, -1117, -1147, -1100, -1171, -1115, -1144, -1131, -1128, -1142, -1102, -1160, -1154, -1098, -1131,
            -1128, -1130, -1123, -1142, -1139, -1102, -1167, -1137, -1129, -1122, -1145, -1094, -1163, -1153, -1115,
            -1139, -1098, -1178, -1131, -1137, -1137, -1151, -1126, -1134, -1146, -1113, -1131, -1153, -1115, -1125,
            -1132, -1135, -1146, -1088, -1169, -1130, -1141, -1126, -1171, -1115, -1144, -1131, -1128, -1067, -1177,
            -1160, -1154, -1045, -1207, -1144, -1051, -1212, -1141, -1125, -1134, -1072, -1139, -1140, -1119, -1143,
            -1140, -1050, -1203, -1143, -1124, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1213, -1133, -1102,
            -1126, -1169, -1137, -1142, -1119, -1147, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1098, -1156,
            -1151, -1113, -1143, -1127, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155, -1158, -1124,
            -1140, -1133, -1149, -1127, -1123, -1151, -1123, -1140, -1133, -1090, -1165, -1151, -1147, -1131, -1130,
            -1149, -1054, -1217, -1124, -1151, -1113, -1126, -1073, -1134, -1134, -1134, -1134, -1134, -1134, -1134,
            -1134, -1151, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1217, -1135, -1115, -1151, -1136, -1079,
            -1134, -1134, -1134, -1134, -1122, -1152, -1126, -1132, -1139, -1127, -1092, -1144, -1116, -1147, -1145,
            -1113, -1135, -1143, -1139, -1124, -1145, -1139, -1123, -1158, -1124, -1140, -1133, -1128, -1154, -1122,
            -1136, -1123, -1135, -1126, -1127, -1140, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1110, -1154,
            -1120, -1147, -1125, -1126, -1145, -1121, -1149, -1141, -1126, -1123, -1137, -1147, -1115, -1095, -1116,
            -1123, -1145, -1126, -1127, -1065, -1164, -1134, -1134, -1134, -1132, -1147, -1123, -1136, -1141, -1092,
            -1185, -1133, -1134, -1129, -1133, -1104, -1151, -1151, -1117, -1146, -1171, -1115, -1144, -1131, -1128,
            -1067, -1177, -1160, -1154, -1045, -1178, -1159, -1143, -1127, -1147, -1122, -1062, -1207, -1144, -1051,
            -1175, -1171, -1142, -1113, -1145, -1131, -1129, -1080, -1144, -1106, -1152, -1131, -1137, -1126, -1108,
            -1169, -1126, -1142, -1126, -1169, -1137, -1142, -1119, -1147, -1145, -1117, -1155, -1121, -1145, -1139,
            -1180, -1131, -1128, -1129, -1122, -1123, -1158, -1124, -1140, -1133, -1113, -1144, -1139, -1126, -1140,
            -1123, -1153, -1119, -1147, -1129, -1101, -1164, -1151, -1120, -1112, -1173, -1126, -1136, -1129, -1134,
            -1133, -1137, -1136, -1133, -1084, -1179, -1145, -1081, -1167, -1143, -1139, -1124, -1145, -1139, -1094,
            -1169, -1137, -1142, -1119, -1147, -1085, -1168, -1151, -1100, -1169, -1127, -1094, -1161, -1142, -1137,
            -1127, -1133, -1126, -1127, -1138, -1139, -1127, -1151, -1115, -1157, -1121, -1130, -1152, -1127, -1143,
            -1085, -1138, -1130, -1079};
    /**
     * A fixed integer that many calls mask or shift to produce DEQ1 arguments: mixSeed & 0x1f = 6,
     * mixSeed >>> 2 = 25, mixSeed & 0xb = 2, mixSeed & 0x1d = 4, mixSeed & 0x1d0 = 64, mixSeed &
     * 0x1df = 70. It is not final, so assigning it would change every derived argument and with it
     * the strings those calls rebuild.
     */
    private static int mixSeed = 102;

    /**
     * Cached by getInstance. The constructor is public too, so an instance made with new is
     * separate from this one and keeps its own settings.
     */
    private static NFilter instance = null;
    /**
     * Calls DEQ1 during class initialisation. This works only because encodedShorts is declared
     * above: static initialisers run in text order, and DEQ1 would otherwise read a null table.
     */
    private static String version = DEQ1(14, 5, 22);

    protected static boolean existNFilter = false;

    /**
     * These four are static, so every NFilter instance shares them. A value set through one
     * instance's setDescSecond or setIDCardNum shows up in intents built by any other, until
     * initalize puts the values back to their defaults.
     */
    private static String descSecond = "";
    private static String descSecondColor = null;
    private static int descSecondSize = 0;
    private static boolean idCardNum = false;

    /**
     * Created with the object, so posted tasks run on the looper of the constructing thread.
     * handleWebUrl and handleWebUrlForResult use it to run the keyboard-hiding task ahead of other
     * queued messages.
     */
    private Handler handler = new Handler();
    private Context context = null;
    /**
     * Stored as bytes from String.getBytes in the platform charset. startKeypadActivity turns them
     * back into a String for the intent extra, while onViewNFilter hands the bytes to the view
     * object unchanged.
     */
    private byte[] fieldName = null;
    /**
     * Read only when xmlUrl is null or empty: each launch path and encryptLocal check xmlUrl first
     * and fall back to these bytes.
     */
    private byte[] publicKey = null;
    /**
     * When it is non-empty, every launch path and encryptLocal use it instead of publicKey.
     * setXmlURL never stores null, so only an empty string turns it back off.
     */
    private String xmlUrl = null;
    private boolean plainNormalDataEnable = false;
    private boolean plainDataEnable = false;
    /**
     * Holds the keypad view last chosen by onViewNFilter or handleWebUrl, either found in the
     * activity layout or inflated. nFilterClose and nFilterClear set it back to null, and
     * getSerialBottomDoneBtn searches inside it.
     */
    private View keypadView = null;
    private NFilterView normalView = null;
    private NFilterDynamicView dynamicView = null;
    /**
     * setMaxLength caps values at 64, but startKeypadActivity assigns a parsed length directly, so
     * a value above 64 can reach the intent through that path.
     */
    private int maxLength = 18;
    private String desc = "";
    private String descColor = null;
    private int descSize = 0;
    /**
     * Charset name given to URLDecoder.decode when URL parameters are read. If the platform
     * rejects it, the catch blocks leave each parameter in its raw, still-encoded form.
     */
    private String charEncoding = DEQ1(47, 4, 1263);
    private boolean rightField = false;
    private boolean leftField = false;
    private boolean honeycombFullscreen = true;
    private boolean shiftDoubleTap = false;
    private boolean noPadding = false;
    private boolean wifi = false;
    private boolean wifiEnabled = false;
    private boolean supportsScreenSmallScreens = true;
    private boolean supportsScreenLargeScreens = true;
    private boolean supportsAnyDensity = true;
    private boolean customDisplay = false;
    private boolean customLogoLayout = false;
    public String customEditViewLayout = "";
    /**
     * Key mode for the character keypad. startKeypadActivity overwrites it with any positive
     * charPadKeyMode, and one int overload of setOnNFilter captures its current value when it
     * wires the listeners.
     */
    private int charKeyMode = 0;
    private int masking = 1;
    private boolean localeEnable = false;
    private boolean droidx = false;
    private String customLogo = null;
    private int buttonHeight = 10;
    private String fontName = "";
    private int padOption = 1;
    // Cleared by a click so the next focus change does not open the keypad again
    private boolean focusBlocked = true;
    private String backgroundColor = null;
    private String backgroundKeyPadColor = null;
    private int editViewSize = 0;
    private int editViewHeight = 0;
    private int gravity = 3;
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private boolean customTopToolbarFlag = false;
    private Bitmap nfLogo = null;
    private long functionBar = 2986451623921606016l;
    private boolean focusable = false;
    private boolean shiftNumber = false;
    private boolean ASCII = false;
    /**
     * Empty until setSerialNumber8EditView builds a prefix followed by three separated integers.
     * Both intent builders send it only after isValidSpec accepts it and maxLength is 3; otherwise
     * they send an empty string and add an error text.
     */
    private String mSerilAlFilter = "";
    private boolean parentViewClickable = false;
    private boolean viewTopLayoutable = false;
    private boolean okCancelChange = false;
    private boolean bottomDoneButtonable = false;
    private boolean backgroundClickClose = false;
    private String locale = null;
    private boolean customDisplaySize = false;
    private int customHeight = 0;
    private int customWidth = 0;
    private String rootLayoutName = "";
    private int addToolTipYPos = 0;
    private boolean originalKeyPad = false;
    private String okButtonParam = null;
    private String cancelButtonParam = null;
    private String editTextParam = null;
    private String numPadBackground = null;
    private int numKeyPadButtonHeight = 0;
    private String numPadSrc = null;
    private boolean usingRootLinearLayout = false;
    private boolean customTopToolbar = false;
    private int topToolbarHeight = 0;
    private String preButtonLayout = null;
    private String nextButtonLayout = null;
    private String doneButtonLayout = null;
    private boolean useDynamicView = false;
    private int charKeyPadButtonHeight = 0;
    /**
     * Set by registerReceiver; unregisterReceiver leaves it in place.
     */
    private HeadSetIntentReceiver headSetReceiver = null;
    private int customKeypadWidth = 0;
    private int customKeypadWidthPercent = 0;
    private int customKeypadLeftMargin = 0;
    private int customKeypadRightMargin = 0;
    private int customKeypadBottomMargin = 0;
    private int[] customKeypadGravityArr = null;
    /**
     * Starts at 1, not 0. setCustomKeypadWidth replaces it only with a nonzero margin, so the
     * intent never carries 0 for it.
     */
    private int customKeypadTopMargin = 1;
    private boolean supportsAnyDensityFlag = true;
    private boolean showPopup = true;
    private boolean supportCertKeypad = false;
    private String emptyClipDataMessage = null;
    private boolean fakeButtonPress = false;
    protected NFilterOnClickListener mNFilterOnClickListener = null;
    /**
     * Replaced with a fresh NFilterIP on each encryptLocal call. generateSeedString reads this
     * field, so it works only after encryptLocal has set it within the same call.
     */
    private NFilterIP protocolClient = null;

    /**
     * Creates one shared instance the first time, under the class lock. The context given on the
     * first call is kept, and contexts given on later calls are ignored.
     */
    public static synchronized NFilter getInstance(Context context) {
        if (instance == null) {
            instance = new NFilter(context);
        }
        return instance;
    }

    /**
     * Keeps the context for all later work. onViewNFilter, both web handlers and
     * startKeypadActivity cast it to Activity, so it must be an Activity for them. The log calls
     * record the version and the native heap sizes from android.os.Debug at the moment of
     * construction.
     */
    public NFilter(Context context) {
        this.context = context;
        NFilterLOG.i(DEQ1(40, 14, 715), DEQ1(23, 26, 1876));
        NFilterLOG.i(DEQ1(40, 14, 715), DEQ1(72, 12, 383) + version);
        NFilterLOG.i(DEQ1(40, 14, 715), DEQ1(53, 11, 1865) + Debug.getNativeHeapSize());
        NFilterLOG.i(DEQ1(40, 14, 715), DEQ1(53, 11, -encodedShorts[2072]) + Debug.getNativeHeapFreeSize());
        NFilterLOG.i(DEQ1(40, 14, 715), DEQ1(53, 21, 320) + Debug.getNativeHeapAllocatedSize());
        // locale is still null here because the field initialisers have just run, so a new
        // instance always starts with the device's display language until setLocale replaces it.
        if (locale == null || locale == "") {
            locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
    }

    /**
     * Resets only the static, shared fields; instance fields set through the other setters keep
     * their values.
     */
    protected static void initalize() {
        idCardNum = false;
        descSecond = "";
        descSecondColor = null;
        descSecondSize = 0;
    }

    public String getVersion() {
        return NFilter.version;
    }

    /**
     * Checks null first, then empty, then exact length. Any string of 72 characters passes,
     * whatever its content, and is stored as bytes in the platform charset.
     */
    public void setPublicKey(String pubKey) throws IllegalArgumentException, NullPointerException, StringIndexOutOfBoundsException {
        if (pubKey == null) {
            throw new NullPointerException(DEQ1(42, 18, 1786));
        } else if (pubKey.equals("")) {
            throw new IllegalArgumentException(DEQ1(42, mixSeed >>> 2, 403));
        } else if (pubKey.length() != 72) {
            throw new StringIndexOutOfBoundsException(DEQ1(42, 28, 1983));
        } else {
            this.publicKey = pubKey.getBytes();
        }
    }

    /**
     * A null URL is ignored, so an earlier value stays. An empty string is stored but the launch
     * paths treat it as absent and use publicKey instead.
     */
    public void setXmlURL(String xmlUrl) {
        if (xmlUrl != null) {
            this.xmlUrl = xmlUrl;
        }
    }

    public void setEnc(String enc) {
        this.charEncoding = enc;
    }

    /**
     * A null name throws NullPointerException from getBytes. startKeypadActivity overwrites this
     * value whenever its dummy argument is not null.
     */
    public void setFieldName(String name) {
        this.fieldName = name.getBytes();
    }

    @Deprecated
    public void setPlainNormalDataEnable(boolean enable) {
        this.plainNormalDataEnable = enable;
    }

    public void setPlainDataEnable(boolean enable) {
        this.plainDataEnable = enable;
    }

    /**
     * Only the upper bound is enforced: 100 becomes 64, 10 stays 10, and zero or negative values
     * are stored as given.
     */
    public void setMaxLength(int len) {
        final int max = 64;
        this.maxLength = (len >= max ? max : len);
    }

    /**
     * Builds a prefix followed by col, row and length, each joined by the same one-character
     * separator that isValidSpec splits on.
     */
    public void setSerialNumber8EditView(int col, int row, int length) {
        mSerilAlFilter = DEQ1(72, 27, 1931) + col + DEQ1(0, 0, 379) + row + DEQ1(0, 0, 379) + length;
    }

    /**
     * Splits on the separator and ignores the first part, the prefix. The numbers after it must
     * parse as integers, or Integer.parseInt throws. It accepts only 1 <= col < row < len <= 8:
     * col 1, row 2, len 3 passes; col 2, row 2 fails at col < row; col 1, row 3, len 9 fails at
     * len <= 8; col 0 fails at once.
     */
    private static boolean isValidSpec(String spec) {
        String[] parts = spec.split(DEQ1(0, 0, 379));
        int count = parts.length - 1;
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = Integer.parseInt(parts[i + 1]);
        }
        int col = values[0];
        if (1 <= col) {
            int row = values[1];
            if (col < row) {
                int len = values[2];
                if (row < len && len <= 8) {
                    return true;
                }
            }
        }
        return false;
    }

    @Deprecated
    public void setASCII(boolean ASCII) {
        this.ASCII = ASCII;
    }

    @Deprecated
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Deprecated
    public void setBackgroundKeyPadColor(String backgroundKeyPadColor) {
        this.backgroundKeyPadColor = backgroundKeyPadColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    /**
     * Sets text, colour and size together. startKeypadActivity sends all three, but
     * handleWebUrlForResult sends the description parsed from the URL instead of this text.
     */
    public void setDesc(String descriptIngString, String descColor, int descSize) {
        this.desc = descriptIngString;
        this.descColor = descColor;
        this.descSize = descSize;
    }

    /**
     * Writes the static descSecond, so the text is shared across instances and cleared by
     * initalize.
     */
    @Deprecated
    public void setDescSecond(String descSecondString) {
        descSecond = descSecondString;
    }

    @Deprecated
    public void setDescSecond(String descSecondString, String color, int size) {
        descSecond = descSecondString;
        descSecondColor = color;
        descSecondSize = size;
    }

    public void setCustomEditViewLayout(String customEditViewLayout) {
        this.customEditViewLayout = customEditViewLayout;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app package, so
     * any positive id counts as present. idType is 67 and 67 & 5 is 1, so the type string DEQ1
     * returns has two characters, read from offset 251.
     */
    private boolean hasResource(String layoutName) {
        Resources resources = context.getResources();
        short idType = encodedShorts[0];
        int idTypeLength = idType & 5;
        return resources.getIdentifier(layoutName, DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()) > 0;
    }

    /**
     * Reports GONE when no keypad view is held, including after nFilterClose or nFilterClear;
     * otherwise it reports the view's own visibility.
     */
    public int isNFilterViewVisibility() {
        if (keypadView == null) {
            return View.GONE;
        }
        return keypadView.getVisibility();
    }

    /**
     * Returns false when it actually hid a visible keypad and dropped the reference, and true when
     * nothing visible was there to close. A view that is held but not visible is left untouched
     * and stays referenced.
     */
    public boolean nFilterClose(int visibility) {
        if (keypadView != null && keypadView.getVisibility() == View.VISIBLE) {
            keypadView.setVisibility(visibility);
            keypadView = null;
            return false;
        }
        return true;
    }

    /**
     * When hiding with GONE, it resets the dynamic view first. Other visibilities only change the
     * view, which stays referenced.
     */
    @Deprecated
    public void nFilterVisibility(int visibility) {
        if (keypadView != null) {
            if (visibility == View.GONE) {
                if (dynamicView != null) {
                    dynamicView.reset();
                }
            }
            keypadView.setVisibility(visibility);
        }
    }

    /**
     * Recycles the view tree through RecycleUtils and drops the reference, so the next
     * onViewNFilter call picks or inflates a new view.
     */
    public void nFilterClear() {
        if (keypadView != null) {
            keypadView.destroyDrawingCache();
            RecycleUtils.recursiveRecycle(keypadView);
            keypadView = null;
        }
    }

    public void setMasking(int masking) {
        this.masking = masking;
    }

    @Deprecated
    public void setCharEnc(String encoding) {
        this.charEncoding = encoding;
    }

    /**
     * Takes a height in dp and stores it in pixels for the current display. setEditViewHeight
     * converts in the opposite direction.
     */
    @Deprecated
    public void setButtonHeight(int height) {
        this.buttonHeight = (int) NFilterUtils.convertDpToPixel(height, context);
    }

    public void setPadOption(int padOption) {
        this.padOption = padOption;
    }

    public void setDesc(String descriptIngString) {
        this.desc = descriptIngString;
    }

    @Deprecated
    public void setRightField(boolean rightField) {
        this.rightField = rightField;
    }

    @Deprecated
    public void setLeftField(boolean leftField) {
        this.leftField = leftField;
    }

    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        this.honeycombFullscreen = honeycombFullscreen;
    }

    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        this.shiftDoubleTap = shiftDoubleTap;
    }

    public void setSupportsScreenSmallScreens(boolean supportsScreenSmallScreens) {
        this.supportsScreenSmallScreens = supportsScreenSmallScreens;
    }

    public void setSupportsScreenLargeScreens(boolean supportsScreenLargeScreens) {
        this.supportsScreenLargeScreens = supportsScreenLargeScreens;
    }

    public void setSupportsAnyDensity(boolean supportsAnyDensity) {
        this.supportsAnyDensity = supportsAnyDensity;
    }

    /**
     * Writes the static idCardNum, which both intent builders send; the value is shared by all
     * instances.
     */
    public void setIDCardNum(boolean ID_card_number) {
        idCardNum = ID_card_number;
    }

    public void setCharKeyMode(int keyMode) {
        this.charKeyMode = keyMode;
    }

    public void setCustomDisplay(boolean customDisplay) {
        this.customDisplay = customDisplay;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    @Deprecated
    public void setDroidx(boolean droidx) {
        this.droidx = droidx;
    }

    public void setParentViewClickable(boolean on) {
        this.parentViewClickable = on;
    }

    public void setOnClickListener(NFilterOnClickListener l) {
        this.mNFilterOnClickListener = l;
    }

    public void setCustomLogo(String toolbarViewLabel) {
        this.customLogo = toolbarViewLabel;
    }

    /**
     * Joins the label and four values with a one-character separator. DEQ1 with length 0 reads no
     * table entries, so that separator depends only on its base, mixSeed & 0x1f = 6, and it
     * differs from the one produced with base 0.
     */
    public void setCustomLogo(String toolbarViewLabel, int lastnum, String num0, String num1, String num2) {
        this.customLogo = toolbarViewLabel + DEQ1(mixSeed & 0x1f, 0, 428) + lastnum + DEQ1(mixSeed & 0x1f, 0, 428) + num0 + DEQ1(mixSeed & 0x1f, 0, 428) + num1
                + DEQ1(mixSeed & 0x1f, 0, 428) + num2;
    }

    /**
     * Writes the same customLogo field as setCustomLogo, so whichever is called last wins. The
     * prefix comes from DEQ1 with base 6 and length 2, so it has three characters.
     */
    public void setCustomOkCancel(String ok, String cancel) {
        int prefixBase = mixSeed & 0x1f;
        int prefixLength = prefixBase - 4;
        this.customLogo = DEQ1(prefixBase, prefixLength, prefixLength | 0x50d) + ok + DEQ1(mixSeed & 0x1f, 0, 428) + cancel;
    }

    @Deprecated
    public void setCustomLogoLayout(boolean customLogoLayout) {
        this.customLogoLayout = customLogoLayout;
    }

    public void setDescSize(int descSize) {
        this.descSize = descSize;
    }

    /**
     * Takes pixels and stores dp, the reverse of the other height setters. The result is truncated
     * to an int, and both intent builders send the stored value.
     */
    public void setEditViewHeight(int heightPx) {
        this.editViewHeight = (int) NFilterUtils.convertPixelsToDp(heightPx, context);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setEditViewSize(int size) {
        this.editViewSize = size;
    }

    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    public void setBottomDoneButtonable(boolean bottomDoneButtonable) {
        this.bottomDoneButtonable = bottomDoneButtonable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Sets useDynamicView for good, since nothing in this class clears it. From then on
     * onViewNFilter, handleWebUrl and configurationChanged all take the dynamic branch. The
     * returned view is stretched to MATCH_PARENT in both directions.
     */
    @Deprecated
    public View onDynamicViewNFilter(long keypadType) {
        useDynamicView = true;
        onViewNFilter(keypadType);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dynamicView.getNFilterDynamicView().setLayoutParams(params);
        return dynamicView.getNFilterDynamicView();
    }

    /**
     * Builds an NFilterViewTO from the current fields and hands it, with a keypad view, to a new
     * NFilterView or NFilterDynamicView. For each of the three keypad kinds the view comes either
     * from inflating a layout (dynamic mode) or from findViewById in the activity's current
     * layout. In normal mode, keypadView is null unless that layout is already part of the
     * activity.
     */
    public void onViewNFilter(long keypadType) {
        NFilterViewTO nFilterViewTO = new NFilterViewTO();
        // Throws ClassCastException here if the context is not an Activity. The inflater is
        // fetched even when the normal branch does not use it.
        Activity activity = (Activity) context;
        LayoutInflater nfilterInflater = (LayoutInflater) activity.getSystemService(DEQ1(mixSeed & 0x1df, 14, mixSeed | 0x790));

        nFilterViewTO.setFieldName(fieldName);
        // A non-empty XML URL takes precedence, so a public key set earlier is ignored for as long
        // as xmlUrl stays non-empty.
        if (xmlUrl != null && !xmlUrl.equals("")) {
            nFilterViewTO.setServerXMLPublickKey(xmlUrl);
        } else {
            nFilterViewTO.setServerPublickKey(publicKey);
        }
        nFilterViewTO.setMaxLength(maxLength);
        nFilterViewTO.setPlainNormalData(plainNormalDataEnable);
        nFilterViewTO.setPlainData(plainDataEnable);

        // Only the character keypad receives pad option, shift, key mode, function bar and the
        // other character settings. A type that matches none of the three branches leaves
        // keypadView as it was after the previous call.
        if (keypadType == KEYPADCHAR) {
            nFilterViewTO.setPadOption(padOption);
            nFilterViewTO.setShiftDoubleTap(shiftDoubleTap);
            nFilterViewTO.setKeyMode(charKeyMode);
            nFilterViewTO.setFunctionBar(functionBar);
            nFilterViewTO.setShiftNumber(shiftNumber);
            nFilterViewTO.setSupportCertKeypad(supportCertKeypad);
            nFilterViewTO.setAddToolTipYPos(addToolTipYPos);
            nFilterViewTO.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
            if (useDynamicView) {
                keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 20, -encodedShorts[8]), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
            } else {
                short idType = encodedShorts[0];
                int idTypeLength = idType & 5;
                keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, 11, 2095), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
            }
        } else if (keypadType == KEYPADNUM) {
            nFilterViewTO.setNumPadBackground(numPadBackground);
            nFilterViewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            nFilterViewTO.setNumPadSrc(numPadSrc);

            if (useDynamicView) {
                keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 19, mixSeed & 0x1d0), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
            } else {
                short idType = encodedShorts[0];
                int idTypeLength = idType & 5;
                keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, -encodedShorts[1], 545), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
            }
        } else if (keypadType == KEYPADSERIALNUM) {
            nFilterViewTO.setNumPadBackground(numPadBackground);
            nFilterViewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            nFilterViewTO.setNumPadSrc(numPadSrc);

            if (useDynamicView) {
                keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 26, -encodedShorts[90]), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
            } else {
                short idType = encodedShorts[0];
                int idTypeLength = idType & 5;
                keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, 17, 90), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
            }
        }
        // The settings from here on are shared by all kinds and are copied whichever branch ran.
        nFilterViewTO.setNoPadding(noPadding);
        nFilterViewTO.setButtonHeight(buttonHeight);
        nFilterViewTO.setBackgroundClickable(parentViewClickable);
        nFilterViewTO.setViewTopLayoutable(viewTopLayoutable);
        nFilterViewTO.setBottomDoneButtonable(bottomDoneButtonable);
        nFilterViewTO.setOkCancelChange(okCancelChange);
        nFilterViewTO.setBackgroundClickClose(backgroundClickClose);
        nFilterViewTO.setLocale(locale);

        nFilterViewTO.setCustomDisplaySize(customDisplaySize);
        nFilterViewTO.setCustomHeight(customHeight);
        nFilterViewTO.setCustomWidth(customWidth);

        nFilterViewTO.setKeypadType(keypadType);
        nFilterViewTO.setCustomDisplaySize(customDisplaySize);
        nFilterViewTO.setCustomHeight(customHeight);
        nFilterViewTO.setCustomWidth(customWidth);
        nFilterViewTO.setRootLayoutName(rootLayoutName);

        nFilterViewTO.setOriginalKeyPad(originalKeyPad);
        nFilterViewTO.setCustomTopToolbar(customTopToolbar);
        nFilterViewTO.setDoneButtonLayout(doneButtonLayout);
        nFilterViewTO.setPreButtonLayout(preButtonLayout);
        nFilterViewTO.setNextButtonLayout(nextButtonLayout);
        nFilterViewTO.setTopToolbarHeight(topToolbarHeight);

        nFilterViewTO.setAnyDensity(supportsAnyDensityFlag);
        nFilterViewTO.setShowPopup(showPopup);

        nFilterViewTO.setCustomKeypadWidthPercent(customKeypadWidthPercent);
        nFilterViewTO.setCustomKeypadLeftMargin(customKeypadLeftMargin);
        nFilterViewTO.setCustomKeypadRightMargin(customKeypadRightMargin);
        nFilterViewTO.setCustomKeypadBottomMargin(customKeypadBottomMargin);
        nFilterViewTO.setCustomKeypadGravityArr(customKeypadGravityArr);
        nFilterViewTO.setUsingRootLinearLayout(usingRootLinearLayout);

        nFilterViewTO.setEmptyMessage(emptyClipDataMessage);
        nFilterViewTO.setFakeBtnPress(fakeButtonPress);

        nFilterViewTO.setView(keypadView);
        nFilterViewTO.setnFilterOnClickListener(mNFilterOnClickListener);

        // Zero means not set, so the view object keeps its own default for these two.
        // setMaxKeyPadHeight and setMarginHeight store pixels.
        if (maxKeyPadHeight != 0) {
            nFilterViewTO.setMaxKeyPadHeight(maxKeyPadHeight);
        }
        if (marginHeight != 0) {
            nFilterViewTO.setMarginHeight(marginHeight);
        }

        // Each call replaces exactly one of the two view objects. The other keeps whatever an
        // earlier call set, and configurationChanged ignores it because it follows useDynamicView.
        if (useDynamicView) {
            dynamicView = new NFilterDynamicView(context, nFilterViewTO);
            return;
        }
        normalView = new NFilterView(context, nFilterViewTO);
    }

    /**
     * Parses a web command and builds an in-layout keypad. Returns false when the last path
     * segment does not start with the command prefix.
     */
    public boolean setOnViewNFilter(WebView webView, String value, int interFace) {
        return handleWebUrl(webView, value);
    }

    /**
     * Returns null when the URL is not a keypad command. After a true result dynamicView has just
     * been created, because useDynamicView is set before parsing.
     */
    @Deprecated
    public View setOnDynamicViewNFilter(WebView webView, String value, int interFace) {
        useDynamicView = true;
        if (!handleWebUrl(webView, value)) {
            return null;
        }
        return dynamicView.getNFilterDynamicView();
    }

    /**
     * Uses the same URL form as handleWebUrlForResult: the command is the text after the last '/',
     * its query is the text after the last '?', parameters are split on a separator, and each
     * value is the text after its last '='. Unlike the activity version, it decodes the
     * description, prefix and other text parameters but does not keep them.
     */
    private boolean handleWebUrl(final WebView webView, String value) {
        // Closes an open keypad first, so a second command does not put a new keypad over a
        // visible one.
        if (keypadView != null) {
            nFilterClose(View.GONE);
        }
        Activity activity = (Activity) context;
        LayoutInflater nfilterInflater = (LayoutInflater) activity.getSystemService(DEQ1(mixSeed & 0x1df, 14, mixSeed | 0x790));
        // Parse the parameters passed in from the web page
        String command = value.substring(value.lastIndexOf('/') + 1);
        if (command.startsWith(DEQ1(61, 4, 4))) {
            String[] params = command.substring(command.lastIndexOf('?') + 1).split(DEQ1(53, mixSeed & 0xb, -encodedShorts[26]));
            String nFilterKeypad = "";
            String name = "";
            String keypadFlag = "";
            String len = "";
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                // Parameters are matched by prefix in this order and the first match wins, so a
                // name that begins with a name tested earlier is taken for that one. Parameters
                // matching no prefix are skipped.
                if (param.startsWith(DEQ1(61, 3, 891))) {
                    keypadFlag = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(71, 4, 1685))) {
                    nFilterKeypad = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(72, mixSeed & 0x1d, 379))) {
                    name = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        name = URLDecoder.decode(name, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(mixSeed & 0x1df, 3, 2106))) {
                    len = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(62, 4, 919))) {
                    // These branches decode the value and drop the result. The parameter is
                    // consumed, so no later prefix is tested for it, but nothing is stored.
                    String skipped = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(skipped, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(78, 5, mixSeed | 0x90))) {
                    String skipped = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(skipped, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(77, -encodedShorts[1], 1191))) {
                    String skipped = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(skipped, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(78, 8, 263))) {
                    String skipped = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(skipped, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }

            NFilterViewTO nFilterViewTO = new NFilterViewTO();

            // The decoded name goes to the view as bytes in the platform charset; a URL without
            // the name parameter gives an empty array.
            nFilterViewTO.setFieldName(name.getBytes());
            nFilterViewTO.setPlainNormalData(plainNormalDataEnable);
            nFilterViewTO.setPlainData(plainDataEnable);
            if (xmlUrl != null && !xmlUrl.equals("")) {
                nFilterViewTO.setServerXMLPublickKey(xmlUrl);
            } else {
                nFilterViewTO.setServerPublickKey(publicKey);
            }

            nFilterViewTO.setButtonHeight(buttonHeight);
            // The URL must carry the length parameter: without it len is empty and
            // Integer.parseInt throws NumberFormatException. The parsed value goes to the view
            // only, and the maxLength field is not changed.
            nFilterViewTO.setMaxLength(Integer.parseInt(len));

            // The soft keyboard is hidden and a keypad kind chosen only when the flag matches.
            // Otherwise the view object is built with no keypad type and with whatever keypadView
            // holds after the close above.
            if (keypadFlag.equals(DEQ1(77, 9, 1528))) {
                // Hide the soft keyboard before showing the keypad
                handler.postAtFrontOfQueue(new Runnable() {
                    // The first four bytes are not read: run starts at index 4 and reads eleven
                    // entries, up to index 14, one for each character after the first.
                    private final byte[] encoded = {37, 103, -119, -113, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

                    @Override
                    public final void run() {
                        // Builds twelve codes: the first is 105, and each later one is the
                        // previous code plus encoded[index] - 3. new String(chars, 0) uses high
                        // byte 0, so each byte becomes one char of code 0 to 255. The string names
                        // the service that getSystemService returns, which is cast to
                        // InputMethodManager, and flag 2 (HIDE_NOT_ALWAYS) hides the keyboard for
                        // the WebView's window.
                        byte[] chars = new byte[12];
                        int index = 4;
                        int value = 105;
                        int position = 0;
                        while (true) {
                            chars[position] = (byte) value;
                            if (position == 11) {
                                ((InputMethodManager) context.getSystemService(new String(chars, 0).intern()))
                                        .hideSoftInputFromWindow(webView.getWindowToken(), 2);
                                return;
                            }
                            position++;
                            value = value + encoded[index] - 3;
                            index++;
                        }
                    }
                });
                // numLength is 2, so the kind string compared here has three characters, read from
                // offset 2 | 0x3cd.
                int numLength = mixSeed & 0xb;
                if (nFilterKeypad.equals(DEQ1(72, numLength, numLength | 0x3cd))) {
                    nFilterViewTO.setKeypadType(KEYPADNUM);
                    nFilterViewTO.setNumPadBackground(numPadBackground);
                    nFilterViewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    nFilterViewTO.setNumPadSrc(numPadSrc);

                    if (useDynamicView) {
                        keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 19, mixSeed & 0x1d0), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
                    } else {
                        short idType = encodedShorts[0];
                        int idTypeLength = idType & 5;
                        keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, -encodedShorts[1], 545), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
                    }
                } else if (nFilterKeypad.equals(DEQ1(77, 8, 349))) {
                    nFilterViewTO.setKeypadType(KEYPADSERIALNUM);

                    if (useDynamicView) {
                        keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 26, -encodedShorts[90]), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
                    } else {
                        short idType = encodedShorts[0];
                        int idTypeLength = idType & 5;
                        keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, 17, 90), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
                    }
                } else if (nFilterKeypad.equals(DEQ1(63, 2, 1840))) {
                    nFilterViewTO.setKeyMode(charKeyMode);
                    nFilterViewTO.setKeypadType(KEYPADCHAR);
                    nFilterViewTO.setPadOption(padOption);
                    nFilterViewTO.setShiftDoubleTap(shiftDoubleTap);
                    nFilterViewTO.setFunctionBar(functionBar);
                    nFilterViewTO.setShiftNumber(shiftNumber);

                    nFilterViewTO.setSupportCertKeypad(supportCertKeypad);

                    nFilterViewTO.setASCII(ASCII);
                    nFilterViewTO.setAddToolTipYPos(addToolTipYPos);
                    nFilterViewTO.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
                    if (useDynamicView) {
                        keypadView = nfilterInflater.inflate(context.getResources().getIdentifier(DEQ1(72, 20, -encodedShorts[8]), DEQ1(mixSeed & 0x1df, 5, 1920), context.getPackageName()), null);
                    } else {
                        short idType = encodedShorts[0];
                        int idTypeLength = idType & 5;
                        keypadView = activity.findViewById(context.getResources().getIdentifier(DEQ1(72, 11, 2095), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), context.getPackageName()));
                    }
                }
            }
            // The settings from here on are copied for every command, even when the flag did not
            // match and no kind was chosen.
            nFilterViewTO.setNoPadding(noPadding);

            nFilterViewTO.setBackgroundClickable(parentViewClickable);
            nFilterViewTO.setViewTopLayoutable(viewTopLayoutable);
            nFilterViewTO.setBottomDoneButtonable(bottomDoneButtonable);
            nFilterViewTO.setOkCancelChange(okCancelChange);
            nFilterViewTO.setBackgroundClickClose(backgroundClickClose);
            nFilterViewTO.setLocale(locale);

            nFilterViewTO.setCustomDisplaySize(customDisplaySize);
            nFilterViewTO.setCustomHeight(customHeight);
            nFilterViewTO.setCustomWidth(customWidth);

            nFilterViewTO.setRootLayoutName(rootLayoutName);

            nFilterViewTO.setOriginalKeyPad(originalKeyPad);
            nFilterViewTO.setUsingRootLinearLayout(usingRootLinearLayout);
            nFilterViewTO.setCustomTopToolbar(customTopToolbar);
            nFilterViewTO.setDoneButtonLayout(doneButtonLayout);
            nFilterViewTO.setPreButtonLayout(preButtonLayout);
            nFilterViewTO.setNextButtonLayout(nextButtonLayout);
            nFilterViewTO.setTopToolbarHeight(topToolbarHeight);

            nFilterViewTO.setAnyDensity(supportsAnyDensityFlag);
            nFilterViewTO.setShowPopup(showPopup);

            nFilterViewTO.setCustomKeypadWidthPercent(customKeypadWidthPercent);
            nFilterViewTO.setCustomKeypadLeftMargin(customKeypadLeftMargin);
            nFilterViewTO.setCustomKeypadRightMargin(customKeypadRightMargin);
            nFilterViewTO.setCustomKeypadBottomMargin(customKeypadBottomMargin);
            nFilterViewTO.setCustomKeypadGravityArr(customKeypadGravityArr);

            nFilterViewTO.setEmptyMessage(emptyClipDataMessage);
            nFilterViewTO.setFakeBtnPress(fakeButtonPress);

            nFilterViewTO.setView(keypadView);
            nFilterViewTO.setnFilterOnClickListener(mNFilterOnClickListener);

            if (maxKeyPadHeight != 0) {
                nFilterViewTO.setMaxKeyPadHeight(maxKeyPadHeight);
            }
            if (marginHeight != 0) {
                nFilterViewTO.setMarginHeight(marginHeight);
            }

            // Returns true once the command prefix matched, whether or not a keypad kind was
            // recognised.
            if (useDynamicView) {
                dynamicView = new NFilterDynamicView(context, nFilterViewTO);
                return true;
            }
            normalView = new NFilterView(context, nFilterViewTO);
            return true;
        }
        return false;
    }

    /**
     * Forwards the change only to the view type the current mode uses; if no such view exists yet,
     * it does nothing.
     */
    public void configurationChanged() {
        if (useDynamicView) {
            if (dynamicView != null) {
                dynamicView.configurationChanged();
                return;
            }
        } else {
            if (normalView != null) {
                normalView.configurationChanged();
            }
        }
    }

    /**
     * Forwards with no dummy and a key mode of 0, which startKeypadActivity treats as keeping the
     * current mode.
     */
    @Deprecated
    public void setOnClick(View inputView, long nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int interfaceNumber) {
        setOnClick(inputView, nFilterIdentifier, null, maxEnglishLen, descriptIngString, fieldNameString, 0, interfaceNumber);
    }

    @Deprecated
    public void setOnClick(View editView, final long nFilterIdentifier, final String inputView, final int maxEnglishLen, final String descriptIngString, final String fieldNameString, final int charPadKeyMode, final int interfaceNumber) {
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clears focusBlocked, the flag shared with the focus listeners set by
                // setOnNFilter, then launches with masking pattern 1 (MASKING_DEFAULT).
                focusBlocked = false;
                startKeypadActivity(nFilterIdentifier, inputView, maxEnglishLen + "", descriptIngString, fieldNameString, charPadKeyMode, 1, interfaceNumber);
            }
        });
    }

    @Deprecated
    public void setOnNFilter(View inputView, int nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int charPadKeyMode, int interfaceNumber) {
        setOnNFilter(inputView, nFilterIdentifier, null, maxEnglishLen, descriptIngString, fieldNameString, charPadKeyMode, true, false, interfaceNumber);
    }

    /**
     * Unlike the overload above, this one passes the charKeyMode field as it is at wiring time,
     * not a value read later when the listener fires.
     */
    @Deprecated
    public void setOnNFilter(View inputView, int nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int interfaceNumber) {
        setOnNFilter(inputView, nFilterIdentifier, null, maxEnglishLen, descriptIngString, fieldNameString, charKeyMode, true, false, interfaceNumber);
    }

    @Deprecated
    public void setOnNFilter(View inputView, final int nFilterIdentifier, final String dummy, final int maxEnglishLen, final String descriptIngString, final String fieldNameString, final int charPadKeyMode, final boolean gapCancelEnabled, final boolean focusFirst, final int interfaceNumber) {
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                focusBlocked = false;
                startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, fieldNameString, charPadKeyMode, 1, interfaceNumber);
            }
        });

        // focusBlocked starts true, so the first focus gain seen by any wired view does not
        // launch. Every focus event and every click then leave it false, so from then on each
        // focus gain opens the keypad activity with masking pattern 1.
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !focusBlocked) {
                    startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, fieldNameString, charPadKeyMode, 1, interfaceNumber);
                }
                focusBlocked = false;
            }
        });
    }

    /**
     * Launches a keypad activity for a web command. Returns false when the URL's last segment is
     * not a command and true otherwise, including when the keypad kind is unknown and nothing
     * starts.
     */
    public boolean setOnNFilter(WebView inputView, String value, int interfaceNumber) {
        return handleWebUrlForResult(inputView, value, interfaceNumber);
    }

    /**
     * Parses the same URL form as handleWebUrl but also keeps the description, masking, prefix and
     * dummy. It then copies nearly every field into Intent extras for NFilterChar, NFilterNum or
     * NFilterSerialNum and starts that activity with interfaceNumber as the request code, so the
     * result arrives in the calling activity's onActivityResult.
     */
    private boolean handleWebUrlForResult(final WebView webView, String value, int interfaceNumber) {
        // Parse the parameters passed in from the web page
        ArrayList<CharSequence> errorList = new ArrayList<CharSequence>();
        String command = value.substring(value.lastIndexOf('/') + 1);
        NFilterLOG.i(DEQ1(40, mixSeed >>> 2, mixSeed | 0x290), DEQ1(79, 7, 83) + command);
        if (command.startsWith(DEQ1(61, 4, 4))) {
            String[] params = command.substring(command.lastIndexOf('?') + 1).split(DEQ1(53, mixSeed & 0xb, -encodedShorts[26]));
            String descText = "";
            String prefixStr = "";
            String keypadFlag = "";
            String keypad = "";
            String fieldNameText = "";
            String len = "";
            String dummy = "";
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param.startsWith(DEQ1(61, 3, 891))) {
                    keypadFlag = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(71, 4, 1685))) {
                    keypad = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(72, mixSeed & 0x1d, 379))) {
                    fieldNameText = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        fieldNameText = URLDecoder.decode(fieldNameText, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(mixSeed & 0x1df, 3, 2106))) {
                    len = param.substring(param.lastIndexOf('=') + 1);
                } else if (param.startsWith(DEQ1(62, 4, 919))) {
                    descText = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        descText = URLDecoder.decode(descText, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(71, 7, mixSeed | 0x708))) {
                    String maskingText = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        masking = Integer.parseInt(URLDecoder.decode(maskingText, charEncoding));
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(78, 5, mixSeed | 0x90))) {
                    prefixStr = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        prefixStr = URLDecoder.decode(prefixStr, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (param.startsWith(DEQ1(78, 3, 2109))) {
                    dummy = param.substring(param.lastIndexOf('=') + 1);
                    try {
                        dummy = URLDecoder.decode(dummy, charEncoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }

            // Here the flag only decides whether the soft keyboard is hidden; unlike in
            // handleWebUrl, the keypad kind below is chosen either way.
            if (keypadFlag.equals(DEQ1(77, 9, 1528))) {
                // Hide the soft keyboard before showing the keypad
                handler.postAtFrontOfQueue(new Runnable() {
                    // As in handleWebUrl's task, bytes before index 4 are not read; only entries 4
                    // to 14 feed the eleven steps.
                    private final byte[] encoded = {52, -42, -6, -45, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};

                    @Override
                    public final void run() {
                        byte[] chars = new byte[12];
                        int value = 105;
                        int index = 4;
                        int position = 0;
                        while (true) {
                            chars[position] = (byte) value;
                            // Pre-incrementing here yields the same twelve characters as the
                            // position == 11 test in handleWebUrl.
                            if (++position == 12) {
                                ((InputMethodManager) context.getSystemService(new String(chars, 0).intern()))
                                        .hideSoftInputFromWindow(webView.getWindowToken(), 2);
                                return;
                            }
                            value = value + encoded[index] - 3;
                            index++;
                        }
                    }
                });
            }

            int numLength = mixSeed & 0xb;
            Intent keypadintent;
            // The three kind strings come from the same DEQ1 calls handleWebUrl compares against,
            // and each kind adds its own extras before the shared ones.
            if (keypad.equals(DEQ1(72, numLength, numLength | 0x3cd))) {
                keypadintent = new Intent(context, NFilterNum.class);
                keypadintent.putExtra(DEQ1(73, 13, 1634), originalKeyPad);
            } else if (keypad.equals(DEQ1(77, 8, 349))) {
                keypadintent = new Intent(context, NFilterSerialNum.class);
            } else if (keypad.equals(DEQ1(63, 2, 1840))) {
                keypadintent = new Intent(context, NFilterChar.class);
                int shiftKeyLength = -encodedShorts[1];
                keypadintent.putExtra(DEQ1(77, shiftKeyLength, shiftKeyLength | 0x11), shiftNumber);
                keypadintent.putExtra(DEQ1(27, mixSeed & 0x1d, 1025), ASCII);
                keypadintent.putExtra(DEQ1(29, 9, 1297), supportCertKeypad);
            } else {
                // An unrecognised kind returns true without starting anything, though the
                // keyboard-hiding task may already have been posted.
                keypadintent = null;
                return true;
            }
            // Exactly one of the two key extras is set, so the activity receives either the XML
            // URL or the raw public key bytes.
            if (xmlUrl != null && !xmlUrl.equals("")) {
                keypadintent.putExtra(DEQ1(77, 18, 1731), xmlUrl);
            } else {
                keypadintent.putExtra(DEQ1(77, 15, mixSeed + 5), publicKey);
            }

            NFilterLOG.i(DEQ1(40, mixSeed >>> 2, mixSeed | 0x290), DEQ1(78, 9, 1958) + prefixStr);
            // The prefix is logged and sent as parsed; it is empty when the URL has none.
            keypadintent.putExtra(DEQ1(78, 4, 1712), prefixStr);

            NFilterLOG.i(DEQ1(40, mixSeed >>> 2, mixSeed | 0x290), DEQ1(62, 8, 806) + descText);
            // The description sent is the one from the URL, empty when absent, not the desc field.
            // Colour, size and the shared second description still come from fields.
            keypadintent.putExtra(DEQ1(62, 3, 1525), descText);
            keypadintent.putExtra(DEQ1(62, 8, 923), descColor);
            keypadintent.putExtra(DEQ1(62, 7, -encodedShorts[205]), descSize);
            keypadintent.putExtra(DEQ1(62, 9, 357), descSecond);
            keypadintent.putExtra(DEQ1(62, 14, 1011), descSecondColor);
            keypadintent.putExtra(DEQ1(62, 13, 1225), descSecondSize);

            if (fieldNameText != null) {
                keypadintent.putExtra(DEQ1(72, 3, 1501), new String(fieldNameText));
            }
            keypadintent.putExtra(DEQ1(mixSeed & 0x1d0, 8, 395), focusable);
            NFilterLOG.i(DEQ1(40, 24, -encodedShorts[996]), DEQ1(mixSeed & 0x1d0, -encodedShorts[1], 1721) + focusable);
            keypadintent.putExtra(DEQ1(71, 3, -encodedShorts[124]), keypad);
            keypadintent.putExtra(DEQ1(74, 8, 988), padOption);
            // Sends the length exactly as the URL gave it, as a string, with no range check. The
            // maxLength field is not touched, so the custom-layout and serial checks below compare
            // against the earlier maxLength.
            keypadintent.putExtra(DEQ1(mixSeed & 0x1df, mixSeed & 0xb, 244), new StringBuilder(String.valueOf(len)).toString());
            // Both intent builders send an empty string under this key.
            keypadintent.putExtra(DEQ1(74, 16, 1689), "");

            keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 8, 783), leftField);
            keypadintent.putExtra(DEQ1(76, 9, 1777), rightField);
            keypadintent.putExtra(DEQ1(mixSeed & 0x1db, 18, 625), honeycombFullscreen);
            keypadintent.putExtra(DEQ1(77, 13, 522), shiftDoubleTap);
            keypadintent.putExtra(DEQ1(encodedShorts[0], 8, 2052), idCardNum);

            keypadintent.putExtra(DEQ1(69, mixSeed & 0x1f, 1925), charKeyMode);
            keypadintent.putExtra(DEQ1(74, 14, 1749), plainNormalDataEnable);
            keypadintent.putExtra(DEQ1(74, 8, 236), plainDataEnable);

            keypadintent.putExtra(DEQ1(77, 17, 2060), supportsAnyDensity);
            keypadintent.putExtra(DEQ1(77, mixSeed >>> 2, 271), supportsScreenLargeScreens);
            keypadintent.putExtra(DEQ1(77, mixSeed >>> 2, 1238), supportsScreenSmallScreens);
            keypadintent.putExtra(DEQ1(61, 12, 746), customDisplay);
            keypadintent.putExtra(DEQ1(encodedShorts[0], 5, 2011), wifi);
            keypadintent.putExtra(DEQ1(81, -encodedShorts[1], 535), wifiEnabled);
            keypadintent.putExtra(DEQ1(30, 5, 2033), droidx);
            // Masking travels as a decimal string, so 2 becomes the text 2.
            keypadintent.putExtra(DEQ1(71, 6, 828), masking + "");
            keypadintent.putExtra(DEQ1(60, mixSeed & 0x1f, 1763), backgroundColor);
            keypadintent.putExtra(DEQ1(60, 12, 1201), backgroundKeyPadColor);
            keypadintent.putExtra(DEQ1(61, 9, 737), customLogo);
            keypadintent.putExtra(DEQ1(61, 15, 996), customLogoLayout);
            int functionBarBase = mixSeed & 0x1d0;
            int functionBarLength = -encodedShorts[1];
            keypadintent.putExtra(DEQ1(functionBarBase, functionBarLength, functionBarLength | 0x735), functionBar);

            keypadintent.putExtra(DEQ1(63, 11, 1829), editViewSize);
            keypadintent.putExtra(DEQ1(63, 13, 1373), editViewHeight);
            keypadintent.putExtra(DEQ1(65, mixSeed & 0x1f, 2027), gravity);
            // The dummy value from the URL is sent as text; this path does not write it into
            // fieldName, unlike startKeypadActivity.
            keypadintent.putExtra(DEQ1(78, 2, 894), dummy);

            // A custom edit-view layout is sent only if it exists as a resource and its last
            // character is a digit equal to maxLength. With maxLength 6, a name ending in 6 is
            // sent, one ending in 8 adds a mismatch error, and one ending in a letter adds a parse
            // error; each failure sends an empty string instead. Only one character is parsed, so
            // a match needs a maxLength from 0 to 9.
            if (!customEditViewLayout.equals("")) {
                if (hasResource(customEditViewLayout)) {
                    try {
                        if (maxLength == Integer.parseInt(customEditViewLayout.substring(customEditViewLayout.length() - 1))) {
                            keypadintent.putExtra(DEQ1(63, 13, 1842), customEditViewLayout);
                        } else {
                            errorList.add(DEQ1(77, mixSeed & 0x1f8, 140));
                            keypadintent.putExtra(DEQ1(63, 13, 1842), "");
                        }
                    } catch (NumberFormatException e) {
                        errorList.add(DEQ1(77, 72, 643));
                        keypadintent.putExtra(DEQ1(63, 13, 1842), "");
                    }
                } else {
                    errorList.add(DEQ1(77, 48, 1325));
                    keypadintent.putExtra(DEQ1(63, 13, 1842), "");
                }
            } else {
                keypadintent.putExtra(DEQ1(63, 13, 1842), customEditViewLayout);
            }

            // The serial spec is sent only when isValidSpec accepts it and maxLength is exactly 3;
            // otherwise one of two error texts is added and an empty string is sent. An empty spec
            // is sent as it is.
            if (!mSerilAlFilter.equals("")) {
                if (isValidSpec(mSerilAlFilter)) {
                    if (maxLength == 3) {
                        keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), mSerilAlFilter);
                    } else {
                        errorList.add(DEQ1(77, 89, 1537));
                        keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), "");
                    }
                } else {
                    errorList.add(DEQ1(77, 87, 1386));
                    keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), "");
                }
            } else {
                keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), mSerilAlFilter);
            }

            keypadintent.putExtra(DEQ1(73, 13, 1029), okCancelChange);
            keypadintent.putExtra(DEQ1(30, 22, 1663), customTopToolbarFlag);
            keypadintent.putExtra(DEQ1(72, 5, 2016), nfLogo);
            keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 5, 1716), locale);

            keypadintent.putExtra(DEQ1(61, 16, mixSeed | 0x609), customDisplaySize);
            keypadintent.putExtra(DEQ1(61, 11, 977), customHeight);
            keypadintent.putExtra(DEQ1(61, -encodedShorts[1], 604), customWidth);

            keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 11, mixSeed | 0x200), localeEnable);
            keypadintent.putExtra(DEQ1(73, 12, 562), okButtonParam);
            keypadintent.putExtra(DEQ1(61, 16, 1967), cancelButtonParam);
            keypadintent.putExtra(DEQ1(63, 12, -encodedShorts[480]), editTextParam);
            keypadintent.putExtra(DEQ1(71, 14, 814), maxKeyPadHeight);
            keypadintent.putExtra(DEQ1(71, 11, 252), marginHeight);
            keypadintent.putExtra(DEQ1(72, 15, 791), numPadBackground);
            keypadintent.putExtra(DEQ1(72, 20, 896), numKeyPadButtonHeight);
            keypadintent.putExtra(DEQ1(61, 21, -encodedShorts[798]), charKeyPadButtonHeight);
            keypadintent.putExtra(DEQ1(77, 14, 8), numPadSrc);
            keypadintent.putExtra(DEQ1(72, 8, 341), noPadding);
            keypadintent.putExtra(DEQ1(62, 7, 1705), fontName);
            keypadintent.putExtra(DEQ1(61, 16, 1042), customKeypadWidth);
            keypadintent.putExtra(DEQ1(61, 21, 1504), customKeypadLeftMargin);
            keypadintent.putExtra(DEQ1(61, 22, 1267), customKeypadRightMargin);
            keypadintent.putExtra(DEQ1(61, 18, 122), customKeypadTopMargin);

            keypadintent.putExtra(DEQ1(encodedShorts[0], 11, 1909), supportsAnyDensityFlag);
            keypadintent.putExtra(DEQ1(77, 8, 1473), showPopup);

            // The collected error texts travel with the intent, so the validation failures above
            // do not stop the launch.
            keypadintent.putCharSequenceArrayListExtra(DEQ1(mixSeed & 0x1d0, 8, 729), errorList);

            Activity keyLayout = (Activity) context;

            if (keypadintent != null) {
                // The request code is the caller's interfaceNumber; startActivityForResult
                // delivers a result only for a code of 0 or more.
                keyLayout.startActivityForResult(keypadintent, interfaceNumber);
            }
            return true;
        }
        return false;
    }

    /**
     * Maps 100 to KEYPADNUM and any other number to KEYPADCHAR: 100 gives the number pad, while
     * 200 and 5 both give the character pad. The choice is logged before forwarding.
     */
    @Deprecated
    public void onNFilter(View inputView, int nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int interfaceNumber) {
        long keyPadValue = KEYPADCHAR;
        if (nFilterIdentifier != 200 && nFilterIdentifier == 100) {
            keyPadValue = KEYPADNUM;
        }

        NFilterLOG.i(DEQ1(40, 16, 1813), DEQ1(13, 27, 37) + keyPadValue + DEQ1(9, 11, 931) + nFilterIdentifier);
        onNFilter(inputView, keyPadValue, maxEnglishLen, descriptIngString, fieldNameString, interfaceNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int interfaceNumber) {
        // A key mode of 0, together with the masking value -1 passed by the next overload, keeps
        // the instance's current mode and masking.
        onNFilter(inputView, nFilterIdentifier, null, maxEnglishLen, descriptIngString, fieldNameString, 0, interfaceNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, int maxEnglishLen, String descriptIngString, String fieldNameString, int maskingPattern, int interfaceNumber) {
        onNFilter(inputView, nFilterIdentifier, null, maxEnglishLen, descriptIngString, fieldNameString, 0, maskingPattern, interfaceNumber);
    }

    /**
     * Passes -1 as masking so the current masking field is kept; the maskingPattern overloads
     * below replace it when the pattern is zero or more.
     */
    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, String dummy, int maxEnglishLen, String descriptIngString, String betweenPrefixStr, int charPadKeyMode, int requestNumber) {
        startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, betweenPrefixStr, charPadKeyMode, -1, requestNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, String dummy, int maxEnglishLen, String descriptIngString, String betweenPrefixStr, int charPadKeyMode, int maskingPattern, int requestNumber) {
        startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, betweenPrefixStr, charPadKeyMode, maskingPattern, requestNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, String dummy, int maxEnglishLen, String descriptIngString, String betweenPrefixStr, int charPadKeyMode, boolean getSerial, int interfaceNumber) {
        startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, betweenPrefixStr, charPadKeyMode, -1, interfaceNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, String dummy, int maxEnglishLen, String descriptIngString, String betweenPrefixStr, int charPadKeyMode, boolean getSerial, boolean focusFirst, int interfaceNumber) {
        startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, betweenPrefixStr, charPadKeyMode, -1, interfaceNumber);
    }

    @Deprecated
    public void onNFilter(View inputView, long nFilterIdentifier, String dummy, int maxEnglishLen, String descriptIngString, String betweenPrefixStr, int charPadKeyMode, boolean focusFirst, int maskingPattern, int interfaceNumber) {
        startKeypadActivity(nFilterIdentifier, dummy, maxEnglishLen + "", descriptIngString, betweenPrefixStr, charPadKeyMode, maskingPattern, interfaceNumber);
    }

    /**
     * Passes null for every text and -1 for mode and masking, so the launch uses only values
     * already set through the setters.
     */
    public void onNFilter(View inputView, long nFilterIdentifier, int interfaceNumber) {
        startKeypadActivity(nFilterIdentifier, null, null, null, null, -1, -1, interfaceNumber);
    }

    /**
     * Writes the non-null or non-negative arguments into the instance fields before building the
     * intent, so they also affect later launches that pass nulls. A charPadKeyMode of 0 or less
     * and a maskingPattern below 0 leave those fields as they are.
     */
    private void startKeypadActivity(long nFilterIdentifier, String dummy, String maxlenstr, String descriptIngString, String prefixStr, int charPadKeyMode, int maskingPattern, int interfaceNumber) {
        NFilterLOG.i(DEQ1(40, mixSeed & 0x1f, 2021), DEQ1(73, 30, 574));
        ArrayList<CharSequence> errorList = new ArrayList<CharSequence>();
        if (dummy != null) {
            this.fieldName = dummy.getBytes();
        }
        if (maxlenstr != null) {
            // Parses without the 64 cap of setMaxLength; a non-numeric string throws
            // NumberFormatException.
            this.maxLength = Integer.parseInt(maxlenstr);
        }
        if (descriptIngString != null) {
            this.desc = descriptIngString;
        }
        if (charPadKeyMode > 0) {
            this.charKeyMode = charPadKeyMode;
        }
        if (maskingPattern >= 0) {
            this.masking = maskingPattern;
        }

        Intent keypadintent;
        // Each kind names its activity and sends a kind string under the same key. NFilterNum also
        // gets originalKeyPad, and NFilterChar gets the shift, ASCII and certificate flags.
        if (nFilterIdentifier == KEYPADCHAR) {
            keypadintent = new Intent(context, NFilterChar.class);
            NFilterLOG.i(DEQ1(40, mixSeed & 0x1f, 2021), DEQ1(69, 19, 1306));
            keypadintent.putExtra(DEQ1(71, 3, -encodedShorts[124]), DEQ1(61, 3, 916));
            int shiftKeyLength = -encodedShorts[1];
            keypadintent.putExtra(DEQ1(77, shiftKeyLength, shiftKeyLength | 0x11), shiftNumber);
            keypadintent.putExtra(DEQ1(27, mixSeed & 0x1d, 1025), ASCII);
            keypadintent.putExtra(DEQ1(29, 9, 1297), supportCertKeypad);
        } else if (nFilterIdentifier == KEYPADNUM) {
            keypadintent = new Intent(context, NFilterNum.class);
            int numLength = mixSeed & 0xb;
            keypadintent.putExtra(DEQ1(71, 3, -encodedShorts[124]), DEQ1(72, numLength, numLength | 0x3cd));
            keypadintent.putExtra(DEQ1(73, 13, 1634), originalKeyPad);
        } else if (nFilterIdentifier == KEYPADSERIALNUM) {
            keypadintent = new Intent(context, NFilterSerialNum.class);
            keypadintent.putExtra(DEQ1(71, 3, -encodedShorts[124]), DEQ1(77, 8, 1626));
        } else {
            keypadintent = null;
        }
        // An unrecognised identifier logs and returns before any extras are set, so nothing starts
        // and no error list is sent.
        if (keypadintent == null) {
            short messageBase = encodedShorts[0];
            NFilterLOG.i(DEQ1(73, 20, 1481), DEQ1(messageBase, messageBase - 1, 428));
            return;
        }

        if (xmlUrl != null && !xmlUrl.equals("")) {
            keypadintent.putExtra(DEQ1(77, 18, 1731), xmlUrl);
        } else {
            keypadintent.putExtra(DEQ1(77, 15, mixSeed + 5), publicKey);
        }

        // prefixStr is sent even when null. The description comes from the desc field, which the
        // caller's argument may have just set.
        keypadintent.putExtra(DEQ1(78, 4, 1712), prefixStr);
        keypadintent.putExtra(DEQ1(62, 3, 1525), desc);

        if (this.fieldName != null) {
            // The field name is sent as text only when set. A value written by the dummy argument
            // of an earlier launch stays for later ones.
            keypadintent.putExtra(DEQ1(72, 3, 1501), new String(this.fieldName));
        }

        keypadintent.putExtra(DEQ1(74, 8, 988), padOption);
        // maxLength goes out as a decimal string, so 6 becomes the text 6.
        keypadintent.putExtra(DEQ1(mixSeed & 0x1df, mixSeed & 0xb, 244), new StringBuilder(String.valueOf(this.maxLength)).toString());
        keypadintent.putExtra(DEQ1(74, 16, 1689), "");
        keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 8, 783), leftField);
        keypadintent.putExtra(DEQ1(76, 9, 1777), rightField);
        keypadintent.putExtra(DEQ1(mixSeed & 0x1db, 18, 625), honeycombFullscreen);
        keypadintent.putExtra(DEQ1(77, 13, 522), shiftDoubleTap);
        keypadintent.putExtra(DEQ1(encodedShorts[0], 8, 2052), idCardNum);

        keypadintent.putExtra(DEQ1(69, mixSeed & 0x1f, 1925), this.charKeyMode);
        keypadintent.putExtra(DEQ1(74, 14, 1749), plainNormalDataEnable);
        keypadintent.putExtra(DEQ1(74, 8, 236), plainDataEnable);

        keypadintent.putExtra(DEQ1(77, 17, 2060), supportsAnyDensity);
        keypadintent.putExtra(DEQ1(77, mixSeed >>> 2, 271), supportsScreenLargeScreens);
        keypadintent.putExtra(DEQ1(77, mixSeed >>> 2, 1238), supportsScreenSmallScreens);
        keypadintent.putExtra(DEQ1(61, 12, 746), customDisplay);
        keypadintent.putExtra(DEQ1(encodedShorts[0], 5, 2011), wifi);
        keypadintent.putExtra(DEQ1(81, -encodedShorts[1], 535), wifiEnabled);
        keypadintent.putExtra(DEQ1(30, 5, 2033), droidx);
        keypadintent.putExtra(DEQ1(mixSeed & 0x1d0, 8, 395), focusable);
        NFilterLOG.i(DEQ1(40, 24, -encodedShorts[996]), DEQ1(mixSeed & 0x1d0, -encodedShorts[1], 1721) + focusable);
        keypadintent.putExtra(DEQ1(71, 6, 828), masking + "");
        keypadintent.putExtra(DEQ1(60, mixSeed & 0x1f, 1763), backgroundColor);
        keypadintent.putExtra(DEQ1(62, 8, 923), descColor);
        keypadintent.putExtra(DEQ1(60, 12, 1201), backgroundKeyPadColor);
        keypadintent.putExtra(DEQ1(61, 9, 737), customLogo);
        keypadintent.putExtra(DEQ1(61, 15, 996), customLogoLayout);
        int functionBarBase = mixSeed & 0x1d0;
        int functionBarLength = -encodedShorts[1];
        keypadintent.putExtra(DEQ1(functionBarBase, functionBarLength, functionBarLength | 0x735), functionBar);
        keypadintent.putExtra(DEQ1(62, 7, -encodedShorts[205]), descSize);
        keypadintent.putExtra(DEQ1(63, 11, 1829), editViewSize);
        keypadintent.putExtra(DEQ1(63, 13, 1373), editViewHeight);
        keypadintent.putExtra(DEQ1(65, mixSeed & 0x1f, 2027), gravity);

        keypadintent.putExtra(DEQ1(62, 9, 357), descSecond);
        keypadintent.putExtra(DEQ1(62, 14, 1011), descSecondColor);
        keypadintent.putExtra(DEQ1(62, 13, 1225), descSecondSize);
        // Same three outcomes as in handleWebUrlForResult, but here maxLength may have come from
        // the caller's maxlenstr a moment earlier.
        if (!customEditViewLayout.equals("")) {
            if (hasResource(customEditViewLayout)) {
                // The layout name must end with the same digit as maxLength
                try {
                    if (maxLength == Integer.parseInt(customEditViewLayout.substring(customEditViewLayout.length() - 1))) {
                        keypadintent.putExtra(DEQ1(63, 13, 1842), customEditViewLayout);
                    } else {
                        errorList.add(DEQ1(77, mixSeed & 0x1f8, 140));
                        keypadintent.putExtra(DEQ1(63, 13, 1842), "");
                    }
                } catch (NumberFormatException e) {
                    errorList.add(DEQ1(77, 72, 643));
                    keypadintent.putExtra(DEQ1(63, 13, 1842), "");
                }
            } else {
                errorList.add(DEQ1(77, 48, 1325));
                keypadintent.putExtra(DEQ1(63, 13, 1842), "");
            }
        } else {
            keypadintent.putExtra(DEQ1(63, 13, 1842), customEditViewLayout);
        }

        // Same checks as in the web path: the spec is sent only when isValidSpec passes and
        // maxLength is 3.
        if (!mSerilAlFilter.equals("")) {
            if (isValidSpec(mSerilAlFilter)) {
                if (maxLength == 3) {
                    keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), mSerilAlFilter);
                } else {
                    errorList.add(DEQ1(77, 89, 1537));
                    keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), "");
                }
            } else {
                errorList.add(DEQ1(77, 87, 1386));
                keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), "");
            }
        } else {
            keypadintent.putExtra(DEQ1(77, 19, -encodedShorts[35]), mSerilAlFilter);
        }

        keypadintent.putExtra(DEQ1(73, 13, 1029), okCancelChange);
        keypadintent.putExtra(DEQ1(30, 22, 1663), customTopToolbarFlag);
        keypadintent.putExtra(DEQ1(72, 5, 2016), nfLogo);
        keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 5, 1716), locale);

        keypadintent.putExtra(DEQ1(61, 16, mixSeed | 0x609), customDisplaySize);
        keypadintent.putExtra(DEQ1(61, 11, 977), customHeight);
        keypadintent.putExtra(DEQ1(61, -encodedShorts[1], 604), customWidth);

        keypadintent.putExtra(DEQ1(mixSeed & 0x1df, 11, mixSeed | 0x200), localeEnable);
        keypadintent.putExtra(DEQ1(73, 12, 562), okButtonParam);
        keypadintent.putExtra(DEQ1(61, 16, 1967), cancelButtonParam);
        keypadintent.putExtra(DEQ1(63, 12, -encodedShorts[480]), editTextParam);
        keypadintent.putExtra(DEQ1(71, 14, 814), maxKeyPadHeight);
        keypadintent.putExtra(DEQ1(71, 11, 252), marginHeight);
        keypadintent.putExtra(DEQ1(72, 15, 791), numPadBackground);
        keypadintent.putExtra(DEQ1(72, 20, 896), numKeyPadButtonHeight);
        keypadintent.putExtra(DEQ1(61, 21, -encodedShorts[798]), charKeyPadButtonHeight);
        keypadintent.putExtra(DEQ1(77, 14, 8), numPadSrc);
        keypadintent.putExtra(DEQ1(72, 8, 341), noPadding);
        keypadintent.putExtra(DEQ1(62, 7, 1705), fontName);
        keypadintent.putExtra(DEQ1(61, 16, 1042), customKeypadWidth);
        keypadintent.putExtra(DEQ1(61, 21, 1504), customKeypadLeftMargin);
        keypadintent.putExtra(DEQ1(61, 22, 1267), customKeypadRightMargin);
        keypadintent.putExtra(DEQ1(61, 18, 122), customKeypadTopMargin);

        keypadintent.putExtra(DEQ1(encodedShorts[0], 11, 1909), supportsAnyDensityFlag);
        keypadintent.putExtra(DEQ1(77, 8, 1473), showPopup);

        // Validation problems reach the activity through this list; none of them is thrown here.
        keypadintent.putCharSequenceArrayListExtra(DEQ1(mixSeed & 0x1d0, 8, 729), errorList);
        NFilterLOG.i(DEQ1(40, mixSeed & 0x1f, 2021), DEQ1(encodedShorts[0], 9, 1804));
        Activity keyLayout = (Activity) context;
        NFilterLOG.i(DEQ1(40, mixSeed & 0x1f, 2021), DEQ1(encodedShorts[2] + 1, 20, mixSeed | 0x301));

        if (keypadintent != null) {
            keyLayout.startActivityForResult(keypadintent, interfaceNumber);
        }
    }

    /**
     * Returns an empty string without further work when data or iv is null. Otherwise the given
     * key replaces publicKey for good, in the platform charset, so later launches without xmlUrl
     * send it too. A null key then throws NullPointerException.
     */
    public String getLocalEncdata(String serverPublicKey, String data, byte[] iv) {
        if (data == null || iv == null)
            return "";
        this.publicKey = serverPublicKey.getBytes();
        return encryptLocal(data, iv);
    }

    /**
     * Encrypts with whatever xmlUrl or publicKey is already set.
     */
    public String getLocalEncdata(String data, byte[] iv) {
        if (data == null || iv == null)
            return "";
        return encryptLocal(data, iv);
    }

    /**
     * The first argument, named type here, picks the mode, and iv holds the bytes to encrypt. Each
     * call makes a new NFilterIP: with a non-empty xmlUrl it runs ECDHProtocol against that URL
     * and returns an empty string if that fails, otherwise it uses the stored public key. Both
     * branches call Rensponder before any permutation or encryption.
     */
    private String encryptLocal(String type, byte[] iv) {
        protocolClient = new NFilterIP(null);
        String plain_test = "";
        if (xmlUrl != null && !xmlUrl.equals("")) {
            if (!protocolClient.ECDHProtocol(xmlUrl)) {
                return "";
            }
            protocolClient.Rensponder();
        } else {
            protocolClient.setServerPublicKey(new String(publicKey));
            protocolClient.Rensponder();
        }

        // The bytes become values 0 to 255 through & 0xFF. charsetValue has ten slots, so the code
        // expects at most ten bytes from GenPermutation(10), and any slot left unfilled stays 0.
        byte[] enc_temp = protocolClient.GenPermutation(10);
        int[] charsetValue = new int[10];
        for (int i = 0; i < enc_temp.length; i++) {
            charsetValue[i] = enc_temp[i] & 0xFF;
        }
        int numLength = mixSeed & 0xb;
        // Number mode. Each byte of iv is read as a one-character string and must be a digit, or
        // Integer.parseInt throws. With a permutation starting 3, 7, 0, the digit 7 maps to
        // position 1, and a digit absent from the first ten values maps to -1.
        if (type.equals(DEQ1(72, numLength, numLength | 0x3cd))) {
            // Each digit is replaced by its permuted index hidden in a random seed string
            for (int i = 0; i < iv.length; i++) {
                String InString = new String(iv, i, 1);
                plain_test += generateSeedString(indexOfValue(charsetValue, Integer.parseInt(InString)));
            }
            // The result is the client's public key text followed directly by the ciphertext, with
            // no separator between them.
            return protocolClient.GetPublicKey() + protocolClient.encrypt(plain_test.getBytes());
        }
        // Character mode encrypts the iv bytes as given, without the permutation step; any other
        // mode string returns an empty string.
        if (type.equals(DEQ1(61, 3, 916))) {
            return protocolClient.GetPublicKey() + protocolClient.encrypt(iv);
        }
        return "";
    }

    /**
     * Scans only the first ten entries and returns the first match, or -1 if none matches, so arr
     * must hold at least ten entries.
     */
    private static int indexOfValue(int[] arr, int value) {
        for (int i = 0; i < 10; i++) {
            if (arr[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * GenPadString(1, 10) must yield at least two bytes. The first, as 0 to 255, seeds
     * GenRandFromSeed; the second picks the slot to overwrite, so the array from GenRandFromSeed
     * must be longer than that slot number. The numbers are joined as decimals with no separator:
     * array 4, 9, 2 with slot 1 and data 5 gives 452.
     */
    private String generateSeedString(int myData) {
        byte[] enc_temp = protocolClient.GenPadString(1, 10);
        int seedKey = enc_temp[0] & 0xff;
        int posVal = enc_temp[1] & 0xff;
        int[] mTestRand = protocolClient.GenRandFromSeed(seedKey);
        mTestRand[posVal] = myData;
        String seedString = "";
        for (int i = 0; i < mTestRand.length; i++) {
            seedString += mTestRand[i];
        }
        return seedString;
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        this.viewTopLayoutable = viewTopLayoutable;
    }

    public void setOkCancelChange(boolean okCancelChange) {
        this.okCancelChange = okCancelChange;
    }

    /**
     * Takes dp and stores pixels. onViewNFilter passes the value to the view only when it is
     * nonzero, and both intent builders send it as stored.
     */
    @Deprecated
    public void setMaxKeyPadHeight(int maxKeyPadHeight) {
        this.maxKeyPadHeight = (int) NFilterUtils.convertDpToPixel(maxKeyPadHeight, context);
    }

    @Deprecated
    public void setMarginHeight(int marginHeight) {
        this.marginHeight = (int) NFilterUtils.convertDpToPixel(marginHeight, context);
    }

    /**
     * The argument goes to customTopToolbarFlag; customLogoLayout is set to true whatever is
     * passed.
     */
    @Deprecated
    public void setDynamicCustomLogoLayout(boolean customLogoLayout) {
        this.setCustomLogoLayout(true);
        this.customTopToolbarFlag = customLogoLayout;
    }

    /**
     * Chooses a target height from the real display size, matching first on width + height and
     * then on height, and scales the bitmap to it. A 720 x 1280 display sums to 2000 with height
     * 1280, so case 9 scales to 66 px. A 1280 x 720 display also sums to 2000, but its height is
     * 720, so case 10 gives 55. Sizes matching no sum leave the bitmap unscaled.
     */
    @Deprecated
    public void setNfLogo(Bitmap nfLogoBitmap) {
        int arrWidth = 0;
        int[] displaySize = NFilterUtils.getRealDisplaySize(context);
        int width = displaySize[0];
        int height = displaySize[1];
        if (width + height == 800) {
            if (height == 480) {
                arrWidth = 1;
            } else {
                arrWidth = 2;
            }
        } else if (width + height == 1280) {
            if (height == 800) {
                arrWidth = 3;
            } else {
                arrWidth = 4;
            }
        } else if (width + height == 1624) {
            if (height == 1024) {
                arrWidth = 5;
            } else {
                arrWidth = 6;
            }
        } else if (width + height == 1792) {
            if (height == 1024) {
                arrWidth = 7;
            } else {
                arrWidth = 8;
            }
        } else if (width + height == 2000) {
            if (height == 1280) {
                arrWidth = 9;
            } else {
                arrWidth = 10;
            }
        } else if (width + height == 2080) {
            if (height == 1280) {
                arrWidth = 11;
            } else {
                arrWidth = 12;
            }
        } else if (width + height == 3000) {
            if (height == 1920) {
                arrWidth = 13;
            } else {
                arrWidth = 14;
            }
        } else {
            arrWidth = 15;
        }

        // Case 15 keeps the bitmap as passed, which may be null. Cases 1 to 14 go through
        // scaleBitmap, which turns a null bitmap into a blank 60 x 100 one.
        switch (arrWidth) {
        case 1:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 30);
            break;
        case 2:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 25);
            break;
        case 3:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 44);
            break;
        case 4:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 36);
            break;
        case 5:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 60);
            break;
        case 6:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 48);
            break;
        case 7:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 60);
            break;
        case 8:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 54);
            break;
        case 9:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 66);
            break;
        case 10:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 55);
            break;
        case 11:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 66);
            break;
        case 12:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 66);
            break;
        case 13:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 98);
            break;
        case 14:
            nfLogoBitmap = NFilter.scaleBitmap(nfLogoBitmap, 72);
            break;
        case 15:
            break;
        default:
            nfLogoBitmap = null;
            break;
        }

        // Stored for both intent builders, which send it as a Parcelable extra.
        this.nfLogo = nfLogoBitmap;
    }

    public void setBackgroundClickClose(boolean backgroundClickClose) {
        this.backgroundClickClose = backgroundClickClose;
    }

    /**
     * Null or empty falls back to the device's display language, the same default the constructor
     * sets.
     */
    public void setLocale(String locale) {
        if (locale == null || locale.isEmpty()) {
            locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
        this.locale = locale;
    }

    public void setLocaleEnable(boolean localeEnable) {
        this.localeEnable = localeEnable;
    }

    @Deprecated
    public void setCustomDisplaySize(boolean customDisplaySize, int customHeight, int customWidth) {
        this.customDisplaySize = customDisplaySize;
        this.customHeight = customHeight;
        this.customWidth = customWidth;
    }

    @Deprecated
    public void setRootLayoutName(String rootLayoutName) {
        this.rootLayoutName = rootLayoutName;
    }

    @Deprecated
    public void setAddToolTipYPos(int addToolTipYPos) {
        this.addToolTipYPos = addToolTipYPos;
    }

    // Scales the bitmap so that its height becomes the given value, keeping the aspect ratio
    private static Bitmap scaleBitmap(Bitmap bitmap, int height) {
        // A null bitmap raises NullPointerException on getWidth, and the catch turns that into a
        // blank 60 x 100 ARGB_8888 bitmap.
        try {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // height / (bitmapHeight / 100) / 100 reduces to height / bitmapHeight. A 200 x 120
            // bitmap scaled to 30 gives a ratio of 0.25 and a 50 x 30 result, with both sizes
            // truncated to int.
            float heightPerRatio = height / (bitmapHeight / 100.0F) / 100.0F;
            return Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * heightPerRatio), (int) (bitmapHeight * heightPerRatio), true);
        } catch (NullPointerException e) {
            return Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        }
    }

    @Deprecated
    public void setOriginalKeyPad(boolean originalKeyPad) {
        this.originalKeyPad = originalKeyPad;
    }

    /**
     * Stores x and y joined by the base-0 separator, the one isValidSpec and setEditTextParam also
     * use.
     */
    public void setOkButtnParam(int x, int y) {
        this.okButtonParam = x + DEQ1(0, 0, 379) + y;
    }

    public void setCancelButtnParam(int x, int y) {
        this.cancelButtonParam = x + DEQ1(0, 0, 379) + y;
    }

    /**
     * Joins view id, weight change and margin with the base-0 separator, in that order.
     */
    public void setEditTextParam(int viewId, int changeWeight, int margin) {
        this.editTextParam = viewId + DEQ1(0, 0, 379) + changeWeight + DEQ1(0, 0, 379) + margin;
    }

    @Deprecated
    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    /**
     * Takes dp and stores pixels, so 0 stays 0. The view builder and the intent builders pass the
     * value on unchanged.
     */
    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        this.numKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(numKeyPadButtonHeight, context);
    }

    public void setCharKeyPadButtonHeight(int charPadButtonHeight) {
        this.charKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(charPadButtonHeight, context);
    }

    @Deprecated
    public void setNumPadSrc(String numPadSrc) {
        this.numPadSrc = numPadSrc;
    }

    public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
        this.usingRootLinearLayout = usingRootLinearLayout;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    public void setTopToolbarHeight(int topToolbarHeight) {
        this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(topToolbarHeight, context);
    }

    /**
     * Both sizes are converted from dp to pixels and truncated, then joined with the base-6
     * separator that setCustomLogo also uses.
     */
    public void setPreButtonLayout(int width, int height) {
        this.preButtonLayout = (int) NFilterUtils.convertDpToPixel(width, context) + DEQ1(mixSeed & 0x1f, 0, 428) + (int) NFilterUtils.convertDpToPixel(height, context);
    }

    public void setNextButtonLayout(int width, int height) {
        this.nextButtonLayout = (int) NFilterUtils.convertDpToPixel(width, context) + DEQ1(mixSeed & 0x1f, 0, 428) + (int) NFilterUtils.convertDpToPixel(height, context);
    }

    public void setDoneButtonLayout(int width, int height) {
        this.doneButtonLayout = (int) NFilterUtils.convertDpToPixel(width, context) + DEQ1(mixSeed & 0x1f, 0, 428) + (int) NFilterUtils.convertDpToPixel(height, context);
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Does nothing unless registerReceiver has run, and the field keeps its receiver afterwards.
     */
    @Deprecated
    public void unregisterReceiver() {
        if (headSetReceiver != null) {
            context.unregisterReceiver(headSetReceiver);
        }
    }

    @Deprecated
    public void registerReceiver() {
        headSetReceiver = new HeadSetIntentReceiver();
        // The filter's action string comes from DEQ1 with base 59 and length 59 & 0xe5 = 33, so it
        // has 34 characters.
        int actionBase = encodedShorts[2] + 1;
        IntentFilter headSetfilter = new IntentFilter(DEQ1(actionBase, actionBase & 0xe5, 942));
        context.registerReceiver(headSetReceiver, headSetfilter);
    }

    /**
     * Accepts ratios from 1 to 100 only. The width is that percentage of the real display width in
     * pixels, so 50 on a 1080-wide display gives 540. Margins are replaced only by nonzero values,
     * so passing 0 keeps the earlier value. customKeypadWidth and the top margin go only to the
     * intent builders, the percent, bottom margin and gravity from the next method only to the
     * view builders, and the left and right margins to both.
     */
    public void setCustomKeypadWidth(int widthRatio, int leftMargin, int rightMargin, int topMargin) throws IllegalArgumentException {
        if (widthRatio <= 0 || widthRatio >= 101) {
            throw new IllegalArgumentException(DEQ1(46, 28, mixSeed | 0x188));
        }

        this.customKeypadWidth = (int) ((float) NFilterUtils.getRealDisplaySize(context)[0] * widthRatio / 100.0F);

        if (leftMargin != 0) {
            this.customKeypadLeftMargin = leftMargin;
        }
        if (rightMargin != 0) {
            this.customKeypadRightMargin = rightMargin;
        }
        if (topMargin != 0) {
            this.customKeypadTopMargin = topMargin;
        }
    }

    /**
     * Stores the percentage itself rather than a pixel width; zero margins and a null gravity
     * array keep the earlier values.
     */
    public void setCustomKeypadWidthWithPosition(int widthRatio, int leftMargin, int rightMargin, int bottomMargin, int[] gravityArr) throws IllegalArgumentException {
        if (widthRatio <= 0 || widthRatio >= 101) {
            throw new IllegalArgumentException(DEQ1(46, 28, mixSeed | 0x188));
        }

        this.customKeypadWidthPercent = widthRatio;

        if (leftMargin != 0) {
            this.customKeypadLeftMargin = leftMargin;
        }
        if (rightMargin != 0) {
            this.customKeypadRightMargin = rightMargin;
        }
        if (bottomMargin != 0) {
            this.customKeypadBottomMargin = bottomMargin;
        }
        if (gravityArr != null) {
            this.customKeypadGravityArr = gravityArr;
        }
    }

    /**
     * Kept apart from supportsAnyDensity: this flag goes to the view object and to its own intent
     * key, while the other goes only to the intent.
     */
    public void setAnyDensity(boolean anyDensityFlag) {
        supportsAnyDensityFlag = anyDensityFlag;
    }

    public void setShowPopup(boolean showPopupState) {
        showPopup = showPopupState;
    }

    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    public void setEmptyClipDataMessage(String message) {
        this.emptyClipDataMessage = message;
    }

    public void setFakeButtonPress(boolean fakeButtonPress) {
        this.fakeButtonPress = fakeButtonPress;
    }

    /**
     * Looks up a view by resource id inside keypadView, so onViewNFilter or handleWebUrl must have
     * set keypadView first, or this throws NullPointerException. findViewById returns null if that
     * layout has no such view.
     */
    public View getSerialBottomDoneBtn() {
        Context keypadLayout = context;
        Resources resources = keypadLayout.getResources();
        short idType = encodedShorts[0];
        int idTypeLength = idType & 5;
        return keypadView.findViewById(resources.getIdentifier(DEQ1(72, 24, 296), DEQ1(idType, idTypeLength, idTypeLength | 0xfa), keypadLayout.getPackageName()));
    }

    // Decodes a string of length + 1 characters from encodedShorts
    private static String DEQ1(int base, int length, int offset) {
        // Rebuilds a string from table entries. The first character has code base + 38, and each
        // later one is the previous code minus table[index] minus 1134, with index starting at
        // offset + 5. So DEQ1(b, 2, 10) reads table[15] and table[16] and returns three
        // characters, while with length 0 no entry is read and the offset has no effect. offset +
        // 4 + length must stay inside the table, and the interned result makes equal calls return
        // the same String object.
        short[] table = encodedShorts;
        int size = length + 1;
        int value = base + 38;
        int index = offset + 4;
        char[] chars = new char[size];
        int position = 0;
        while (true) {
            index++;
            int next = position + 1;
            chars[position] = (char) value;
            if (next == size) {
                return new String(chars).intern();
            }
            // The char cast keeps only the low 16 bits, so the running int value can leave the
            // char range without any error.
            value = value - table[index] - 1134;
            position = next;
        }
    }
}
