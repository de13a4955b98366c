package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.IntentSender;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedTable;
import app.integrity.SeededRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {


    private WebView webView;
    private View view;

    private WindowManager.LayoutParams layout;
    private float mPrevBrightness;
    private String mLocationShake;


    private void changeDeviceBright(boolean bright) {
        short key1 = (short) (SeedRegistry.seed() ^ 0x6528);
        short key2 = (short) (SeedRegistry.seed() ^ 0x784d);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.encode(codec.decode(codePoint) - (index * key2 ^ key1));
            index++;
        }
        String brightLabel = new String(decoded, 0, index);
        Logger.logDebug(brightLabel + bright);

        short key3 = (short) (SeededRandom.seed() ^ 0xffffe475);
        int[] decoded1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded1[index1] = codec.encode(key3 + index1 + codec.decode(codePoint));
            index1++;
        }
        String prevBrightnessLabel = new String(decoded1, 0, index1);
        Logger.logDebug(prevBrightnessLabel + mPrevBrightness);

        if (bright) {
            //최대광도
            layout.screenBrightness = 1;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            layout.screenBrightness = mPrevBrightness;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void checkLocation() {

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                try {
                    short key1 = (short) (RandomSource.seed() ^ 0xfffff598);
                    short key2 = (short) (RandomSource.seed() ^ 0xffffc083);
                    int[] decoded = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded[index] = codec.encode(key1 + index + codec.decode(codePoint) + key2);
                        index++;
                    }
                    String message = new String(decoded, 0, index);

                    short key3 = (short) (SeededRandom.seed() ^ 0xffffc4ac);
                    int[] decoded1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int index1 = 0;
                    while (cursor1.hasNext()) {
                        int codePoint = cursor1.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded1[index1] = codec.encode(codec.decode(codePoint) - (key3 + key3 + key3 + index1));
                        index1++;
                    }
                    String prefKey = new String(decoded1, 0, index1);

                    short key4 = (short) (SeededRandom.seed() ^ 0xffff8196);
                    int[] decoded2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int index2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        decoded2[index2] = codec.encode(key4 + key4 + index2 + codec.decode(codePoint));
                        index2++;
                    }
                    String defaultValue = new String(decoded2, 0, index2);

                    Status status = result.getStatus();
                    int statusCode = status.getStatusCode();
                    if (statusCode != LocationSettingsStatusCodes.SUCCESS) {
                        short key5 = (short) (SeedProvider.seed() ^ 0x5016);
                        short key6 = (short) (SeedProvider.seed() ^ 0x6615);
                        int[] decoded3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int codePoint = cursor3.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            decoded3[index3] = codec.encode((index3 * key6 ^ key5) + codec.decode(codePoint));
                            index3++;
                        }
                        String shownValue = new String(decoded3, 0, index3);

                        if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                                short key7 = (short) (SeedTable.seed() ^ 0xfffff235);
                                int[] decoded4 = new int["".length()];
                                CharCursor cursor4 = new CharCursor("");
                                int index4 = 0;
                                while (cursor4.hasNext()) {
                                    int codePoint = cursor4.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    decoded4[index4] = codec.encode(key7 + key7 + key7 + index4 + codec.decode(codePoint));
                                    index4++;
                                }
                                Logger.logDebug(new String(decoded4, 0, index4));
                                mLocationShake = shownValue;
                            }
                        } else {
                            short key7 = (short) (SeedProvider.seed() ^ 0x26c2);
                            short key8 = (short) (SeedProvider.seed() ^ 0x5a8b);
                            int[] decoded4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int index4 = 0;
                            while (cursor4.hasNext()) {
                                int codePoint = cursor4.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                int value = codec.decode(codePoint);
                                decoded4[index4] = codec.encode((KeyTable.keys[index4 % KeyTable.keys.length] ^ key7 + key7 + index4 * key8) + value);
                                index4++;
                            }
                            Logger.logDebug(new String(decoded4, 0, index4));

                            try {
                                if (!defaultValue.equals(mLocationShake)) {
                                    // ask for the settings change only once
                                    if (mPreferences.getString(prefKey, defaultValue).equals(defaultValue)) {
                                        mPreferences.edit().putString(prefKey, shownValue).commit();
                                        status.startResolutionForResult(getActivity(), 44);
                                    }
                                    return;
                                }
                                mLocationShake = shownValue;
                                Logger.logDebug(message);
                                WebView target = webView;

                                short key9 = (short) (MersenneRandom.seed() ^ 0xffffba09);
                                int[] decoded5 = new int["".length()];
                                CharCursor cursor5 = new CharCursor("");
                                int index5 = 0;
                                while (cursor5.hasNext()) {
                                    int codePoint = cursor5.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    decoded5[index5] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index5 % KeyTable.keys.length] ^ key9 + index5));
                                    index5++;
                                }
                                String className = new String(decoded5, 0, index5);

                                Class<?> targetClass = Class.forName(className);
                                Class<?>[] parameterTypes = new Class<?>[1];

                                short key10 = (short) (RandomSource.seed() ^ 0xffffab89);
                                int[] decoded6 = new int["".length()];
                                CharCursor cursor6 = new CharCursor("");
                                int index6 = 0;
                                while (cursor6.hasNext()) {
                                    int codePoint = cursor6.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    decoded6[index6] = codec.encode((key10 ^ index6) + codec.decode(codePoint));
                                    index6++;
                                }
                                String parameterTypeName = new String(decoded6, 0, index6);

                                parameterTypes[0] = Class.forName(parameterTypeName);
                                Object[] arguments = new Object[]{message};

                                short key11 = (short) (SeedRegistry.seed() ^ 0x62c5);
                                short key12 = (short) (SeedRegistry.seed() ^ 0x5c7c);
                                int[] decoded7 = new int["".length()];
                                CharCursor cursor7 = new CharCursor("");
                                int index7 = 0;
                                while (cursor7.hasNext()) {
                                    int codePoint = cursor7.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    decoded7[index7] = codec.encode(codec.decode(codePoint) - (key11 + index7) - key12);
                                    index7++;
                                }
                                String methodName = new String(decoded7, 0, index7);

                                // the message is handed to the WebView through a reflective call
                                Method method = targetClass.getMethod(methodName, parameterTypes);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(target, arguments);
                                    return;
                                } catch (InvocationTargetException ite) {
                                    throw ite.getCause();
                                }
                            } catch (IntentSender.SendIntentException e) {
                                // falls through to the log below
                            }

                            short key13 = (short) (SeedTable.seed() ^ 0xffff9774);
                            int[] decoded8 = new int["".length()];
                            CharCursor cursor8 = new CharCursor("");
                            int index8 = 0;
                            while (cursor8.hasNext()) {
                                int codePoint = cursor8.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                decoded8[index8] = codec.encode(codec.decode(codePoint) - (key13 + index8));
                                index8++;
                            }
                            Logger.logDebug(new String(decoded8, 0, index8));
                        }
                    } else {
                        short key5 = (short) (SeedRegistry.seed() ^ 0xf1f);
                        short key6 = (short) (SeedRegistry.seed() ^ 0x11e0);
                        int[] decoded3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int codePoint = cursor3.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            decoded3[index3] = codec.encode(codec.decode(codePoint) - (key5 + index3) + key6);
                            index3++;
                        }
                        Logger.logDebug(new String(decoded3, 0, index3));
                        sendLocation();
                    }
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // rethrows a checked throwable without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
