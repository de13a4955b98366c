package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private final Handler handler = new Handler();
    private long mLastClickTime;

    private class JsHandler {

        @JavascriptInterface
        public void exChanged(final String type, final String path, String intent) {
            try {
                short logSeed = (short) (RandomSource.seed() ^ 0x57c8);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.encode(codec.decode(ch) - (logSeed + logSeed + logLength));
                    logLength++;
                }
                final String key = new String(logCodes, 0, logLength);

                Logger.logDebug(key+type);

                short pathLogSeed1 = (short) (RandomSource.seed() ^ 0x34fe);
                short pathLogSeed2 = (short) (RandomSource.seed() ^ 0x21a8);
                int[] pathLogCodes = new int["".length()];
                CharCursor pathLogCursor = new CharCursor("");
                int pathLogLength = 0;
                while (pathLogCursor.hasNext()) {
                    int ch = pathLogCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    pathLogCodes[pathLogLength] = codec.encode(pathLogSeed1 + pathLogLength + codec.decode(ch) + pathLogSeed2);
                    pathLogLength++;
                }
                final String pathKey = new String(pathLogCodes, 0, pathLogLength);

                Logger.logDebug(pathKey+path);

                // 두번 클릭 방지
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        short typeSeed1 = (short) (SeedSource.seed() ^ 0xffff8f82);
                        short typeSeed2 = (short) (SeedSource.seed() ^ 0xffffa052);
                        int[] typeCodes = new int["".length()];
                        CharCursor typeCursor = new CharCursor("");
                        int typeLength = 0;
                        while (typeCursor.hasNext()) {
                            int ch = typeCursor.nextCodePoint();
                            CharCodec codec = CharCodec.of(ch);
                            typeCodes[typeLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeLength * typeSeed2 + typeSeed1));
                            typeLength++;
                        }
                        if(type.equals(new String(typeCodes, 0, typeLength))) {
                            String[] permissions = new String[1];
                            short permSeed1 = (short) (SeedRegistry.seed() ^ 0xffffea64);
                            short permSeed2 = (short) (SeedRegistry.seed() ^ 0xffffe21c);
                            int[] permCodes = new int["".length()];
                            CharCursor permCursor = new CharCursor("");
                            int permLength = 0;
                            while (permCursor.hasNext()) {
                                int ch = permCursor.nextCodePoint();
                                CharCodec codec = CharCodec.of(ch);
                                permCodes[permLength] = codec.encode(codec.decode(ch) - (permLength * permSeed2 ^ permSeed1));
                                permLength++;
                            }
                            permissions[0] = new String(permCodes, 0, permLength);
                            List<String> permissionList = new ArrayList<>();
                            if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                permissionList.add(permissions[0]);
                            }

                            short path1Seed = (short) (SeedGenerator.seed() ^ 0x2ae5);
                            int[] path1Codes = new int["".length()];
                            CharCursor path1Cursor = new CharCursor("");
                            int path1Length = 0;
                            while (path1Cursor.hasNext()) {
                                int ch = path1Cursor.nextCodePoint();
                                CharCodec codec = CharCodec.of(ch);
                                path1Codes[path1Length] = codec.encode(path1Seed + path1Length + codec.decode(ch));
                                path1Length++;
                            }
                            if(path.equals(new String(path1Codes, 0, path1Length))) {
                                if (!permissionList.isEmpty()) {
                                    ActivityCompat.requestPermissions(getActivity(),
                                            permissionList.toArray(new String[permissionList.size()]), 7);
                                } else {
                                    short action1Seed1 = (short) (RandomSource.seed() ^ 0x4b44);
                                    short action1Seed2 = (short) (RandomSource.seed() ^ 0x606d);
                                    int[] action1Codes = new int["".length()];
                                    CharCursor action1Cursor = new CharCursor("");
                                    int action1Length = 0;
                                    while (action1Cursor.hasNext()) {
                                        int ch = action1Cursor.nextCodePoint();
                                        CharCodec codec = CharCodec.of(ch);
                                        action1Codes[action1Length] = codec.encode(action1Seed1 + action1Length + codec.decode(ch) - action1Seed2);
                                        action1Length++;
                                    }
                                    String action1 = new String(action1Codes, 0, action1Length);
                                    Intent startIntent = new Intent(action1);
                                    startIntent.setPackage(getActivity().getPackageName());
                                    startActivity(startIntent);
                                }
                            } else {
                                short path2Seed = (short) (RandomSource.seed() ^ 0x784c);
                                int[] path2Codes = new int["".length()];
                                CharCursor path2Cursor = new CharCursor("");
                                int path2Length = 0;
                                while (path2Cursor.hasNext()) {
                                    int ch = path2Cursor.nextCodePoint();
                                    CharCodec codec = CharCodec.of(ch);
                                    path2Codes[path2Length] = codec.encode(codec.decode(ch) - (path2Seed ^ path2Length));
                                    path2Length++;
                                }
                                if(path.equals(new String(path2Codes, 0, path2Length))) {
                                    if (!permissionList.isEmpty()) {
                                        ActivityCompat.requestPermissions(getActivity(),
                                                permissionList.toArray(new String[permissionList.size()]), 23);
                                    } else {
                                        short action2Seed = (short) (SeedRegistry.seed() ^ 0xffffe054);
                                        int[] action2Codes = new int["".length()];
                                        CharCursor action2Cursor = new CharCursor("");
                                        int action2Length = 0;
                                        while (action2Cursor.hasNext()) {
                                            int ch = action2Cursor.nextCodePoint();
                                            CharCodec codec = CharCodec.of(ch);
                                            int decoded = codec.decode(ch);
                                            action2Codes[action2Length] = codec.encode((KeyTable.KEYS[action2Length % KeyTable.KEYS.length] ^ action2Seed + action2Seed + action2Length) + decoded);
                                            action2Length++;
                                        }
                                        String action2 = new String(action2Codes, 0, action2Length);
                                        Intent startIntent = new Intent(action2);
                                        startIntent.setPackage(getActivity().getPackageName());
                                        startActivity(startIntent);
                                    }
                                } else {
                                    short path3Seed = (short) (RandomSource.seed() ^ 0x7045);
                                    int[] path3Codes = new int["".length()];
                                    CharCursor path3Cursor = new CharCursor("");
                                    int path3Length = 0;
                                    while (path3Cursor.hasNext()) {
                                        int ch = path3Cursor.nextCodePoint();
                                        CharCodec codec = CharCodec.of(ch);
                                        path3Codes[path3Length] = codec.encode(codec.decode(ch) - (path3Seed + path3Seed + path3Length));
                                        path3Length++;
                                    }
                                    if(path.equals(new String(path3Codes, 0, path3Length))) {
                                        requestCheckPoint();
                                    } else {
                                        short path4Seed1 = (short) (SeedRegistry.seed() ^ 0xffffe43f);
                                        short path4Seed2 = (short) (SeedRegistry.seed() ^ 0xffffdedb);
                                        int[] path4Codes = new int["".length()];
                                        CharCursor path4Cursor = new CharCursor("");
                                        int path4Length = 0;
                                        while (path4Cursor.hasNext()) {
                                            int ch = path4Cursor.nextCodePoint();
                                            CharCodec codec = CharCodec.of(ch);
                                            path4Codes[path4Length] = codec.encode(path4Seed1 + path4Length + codec.decode(ch) + path4Seed2);
                                            path4Length++;
                                        }
                                        if(path.equals(new String(path4Codes, 0, path4Length))) {
                                            short action4Seed = (short) (SeedProvider.seed() ^ 0x466d);
                                            int[] action4Codes = new int["".length()];
                                            CharCursor action4Cursor = new CharCursor("");
                                            int action4Length = 0;
                                            while (action4Cursor.hasNext()) {
                                                int ch = action4Cursor.nextCodePoint();
                                                CharCodec codec = CharCodec.of(ch);
                                                action4Codes[action4Length] = codec.encode(codec.decode(ch) - (action4Seed + action4Seed + action4Seed + action4Length));
                                                action4Length++;
                                            }
                                            String action4 = new String(action4Codes, 0, action4Length);
                                            Intent startIntent = new Intent(action4);
                                            startIntent.setPackage(getActivity().getPackageName());
                                            startActivity(startIntent);
                                        } else {
                                            short path5Seed = (short) (SeedProvider.seed() ^ 0x5bb5);
                                            int[] path5Codes = new int["".length()];
                                            CharCursor path5Cursor = new CharCursor("");
                                            int path5Length = 0;
                                            while (path5Cursor.hasNext()) {
                                                int ch = path5Cursor.nextCodePoint();
                                                CharCodec codec = CharCodec.of(ch);
                                                path5Codes[path5Length] = codec.encode(path5Seed + path5Seed + path5Length + codec.decode(ch));
                                                path5Length++;
                                            }
                                            if(path.equals(new String(path5Codes, 0, path5Length))) {
                                                short action5Seed1 = (short) (SeedGenerator.seed() ^ 0x131a);
                                                short action5Seed2 = (short) (SeedGenerator.seed() ^ 0x6ca9);
                                                int[] action5Codes = new int["".length()];
                                                CharCursor action5Cursor = new CharCursor("");
                                                int action5Length = 0;
                                                while (action5Cursor.hasNext()) {
                                                    int ch = action5Cursor.nextCodePoint();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    action5Codes[action5Length] = codec.encode((action5Length * action5Seed2 ^ action5Seed1) + codec.decode(ch));
                                                    action5Length++;
                                                }
                                                String action5 = new String(action5Codes, 0, action5Length);
                                                Intent startIntent = new Intent(action5);
                                                startIntent.setPackage(getActivity().getPackageName());
                                                startActivity(startIntent);
                                                getActivity().finish();
                                            } else {
                                                short path6Seed = (short) (MersenneRandom.seed() ^ 0xffffa09c);
                                                int[] path6Codes = new int["".length()];
                                                CharCursor path6Cursor = new CharCursor("");
                                                int path6Length = 0;
                                                while (path6Cursor.hasNext()) {
                                                    int ch = path6Cursor.nextCodePoint();
                                                    CharCodec codec = CharCodec.of(ch);
                                                    path6Codes[path6Length] = codec.encode(path6Seed + path6Seed + path6Seed + path6Length + codec.decode(ch));
                                                    path6Length++;
                                                }
                                                if(path.equals(new String(path6Codes, 0, path6Length))) {
                                                    if (!permissionList.isEmpty()) {
                                                        ActivityCompat.requestPermissions(getActivity(),
                                                                permissions, 8);
                                                    } else {
                                                        short action6Seed1 = (short) (SeedRegistry.seed() ^ 0xffffa7af);
                                                        short action6Seed2 = (short) (SeedRegistry.seed() ^ 0xffffa2b1);
                                                        int[] action6Codes = new int["".length()];
                                                        CharCursor action6Cursor = new CharCursor("");
                                                        int action6Length = 0;
                                                        while (action6Cursor.hasNext()) {
                                                            int ch = action6Cursor.nextCodePoint();
                                                            CharCodec codec = CharCodec.of(ch);
                                                            int decoded = codec.decode(ch);
                                                            action6Codes[action6Length] = codec.encode((KeyTable.KEYS[action6Length % KeyTable.KEYS.length]
                                                                    ^ action6Seed1 + action6Seed1 + action6Length * action6Seed2) + decoded);
                                                            action6Length++;
                                                        }
                                                        String action6 = new String(action6Codes, 0, action6Length);
                                                        Intent startIntent = new Intent(action6);
                                                        startIntent.setPackage(getActivity()
                                                                .getPackageName());
                                                        startActivity(startIntent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            short otherSeed = (short) (SeededRandom.seed() ^ 0xffffef83);
                            int[] otherCodes = new int["".length()];
                            CharCursor otherCursor = new CharCursor("");
                            int otherLength = 0;
                            while (otherCursor.hasNext()) {
                                int ch = otherCursor.nextCodePoint();
                                CharCodec codec = CharCodec.of(ch);
                                otherCodes[otherLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[otherLength % KeyTable.KEYS.length] ^ otherSeed + otherLength));
                                otherLength++;
                            }
                            type.equals(new String(otherCodes, 0, otherLength));
                        }
                    }
                };

                // Hands the runnable to the handler through a method resolved by name
                short classSeed = (short) (SeedState.seed() ^ 0xffff970d);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.encode(codec.decode(ch) - (classSeed + classSeed + classSeed + classLength));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[1];
                short paramSeed = (short) (MersenneRandom.seed() ^ 0xffffee49);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramLength] = codec.encode(paramSeed + paramSeed + paramLength + codec.decode(ch));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                Object[] arguments = {runnable};
                short methodSeed1 = (short) (SeedProvider.seed() ^ 0x36db);
                short methodSeed2 = (short) (SeedProvider.seed() ^ 0x67a2);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    methodCodes[methodLength] = codec.encode((methodLength * methodSeed2 ^ methodSeed1) + codec.decode(ch));
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }
    }
}
