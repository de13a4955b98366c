package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import java.util.List;
import java.util.Locale;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.MersenneRandom;
import codec.MixSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import codec.ShiftSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
        BarcodePanel.onBarcodePanelListener {

    private LocationListener mLocationListener;

    private String mLocationShake;

    private void sendLocation() {

        FragmentActivity activity = getActivity();

        // 위치 서비스 이름 디코딩
        short serviceKey = (short) (SeedSource.seed() ^ 0xffffdf64);
        int[] serviceChars = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int c = serviceCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            serviceChars[serviceLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[serviceLength % KeyTable.KEYS.length] ^ serviceKey + serviceLength));
            serviceLength++;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));

        mLocationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {

                short errMsgKey = (short) (SeededRandom.seed() ^ 0xffffea6d);
                short errMsgOffset = (short) (SeededRandom.seed() ^ 0xffffcdd5);
                int[] errMsgChars = new int["".length()];
                CharCursor errMsgCursor = new CharCursor("");
                int errMsgLength = 0;
                while (errMsgCursor.hasNext()) {
                    int c = errMsgCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    errMsgChars[errMsgLength] = codec.encode(errMsgKey + errMsgLength + codec.decode(c) - errMsgOffset);
                    errMsgLength++;
                }
                String errMsg = new String(errMsgChars, 0, errMsgLength);

                short listenerKey = (short) (MersenneRandom.seed() ^ 0xffffdd99);
                int[] listenerChars = new int["".length()];
                CharCursor listenerCursor = new CharCursor("");
                int listenerLength = 0;
                while (listenerCursor.hasNext()) {
                    int c = listenerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    listenerChars[listenerLength] = codec.encode(codec.decode(c) - (listenerKey ^ listenerLength));
                    listenerLength++;
                }
                String locationListener = new String(listenerChars, 0, listenerLength);

                short stateKey = (short) (SeedState.seed() ^ 0xffff9be9);
                int[] stateChars = new int["".length()];
                CharCursor stateCursor = new CharCursor("");
                int stateLength = 0;
                while (stateCursor.hasNext()) {
                    int c = stateCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    stateChars[stateLength] = codec.encode((KeyTable.KEYS[stateLength % KeyTable.KEYS.length] ^ stateKey + stateKey + stateLength) + decoded);
                    stateLength++;
                }
                String state = new String(stateChars, 0, stateLength);

                short sublocalityKey = (short) (SeedSource.seed() ^ 0xffffc21f);
                int[] sublocalityChars = new int["".length()];
                CharCursor sublocalityCursor = new CharCursor("");
                int sublocalityLength = 0;
                while (sublocalityCursor.hasNext()) {
                    int c = sublocalityCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    sublocalityChars[sublocalityLength] = codec.encode(codec.decode(c) - (sublocalityKey + sublocalityKey + sublocalityLength));
                    sublocalityLength++;
                }
                String sublocality = new String(sublocalityChars, 0, sublocalityLength);

                short adminAreaKey = (short) (SeedSource.seed() ^ 0xffff9a5b);
                short adminAreaOffset = (short) (SeedSource.seed() ^ 0xffffe57c);
                int[] adminAreaChars = new int["".length()];
                CharCursor adminAreaCursor = new CharCursor("");
                int adminAreaLength = 0;
                while (adminAreaCursor.hasNext()) {
                    int c = adminAreaCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    adminAreaChars[adminAreaLength] = codec.encode(adminAreaKey + adminAreaLength + codec.decode(c) + adminAreaOffset);
                    adminAreaLength++;
                }
                String adminArea = new String(adminAreaChars, 0, adminAreaLength);

                short addressLineKey = (short) (SeedState.seed() ^ 0xffffbeee);
                int[] addressLineChars = new int["".length()];
                CharCursor addressLineCursor = new CharCursor("");
                int addressLineLength = 0;
                while (addressLineCursor.hasNext()) {
                    int c = addressLineCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    addressLineChars[addressLineLength] = codec.encode(codec.decode(c) - (addressLineKey + addressLineKey + addressLineKey + addressLineLength));
                    addressLineLength++;
                }
                String addressLine = new String(addressLineChars, 0, addressLineLength);

                short adressKey = (short) (ShiftSeed.seed() ^ 0x5a85);
                int[] adressChars = new int["".length()];
                CharCursor adressCursor = new CharCursor("");
                int adressLength = 0;
                while (adressCursor.hasNext()) {
                    int c = adressCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    adressChars[adressLength] = codec.encode(adressKey + adressKey + adressLength + codec.decode(c));
                    adressLength++;
                }
                String adress = new String(adressChars, 0, adressLength);

                short tagKey = (short) (ShiftSeed.seed() ^ 0x286c);
                short tagStep = (short) (ShiftSeed.seed() ^ 0x670b);
                int[] tagChars = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int c = tagCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    tagChars[tagLength] = codec.encode((tagLength * tagStep ^ tagKey) + codec.decode(c));
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);

                Logger.logDebug(tag + location);

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double altitude = location.getAltitude();
                float accuracy =  location.getAccuracy();
                String provider = location.getProvider();

                short providerKey = (short) (SeedRegistry.seed() ^ 0xffffb220);
                int[] providerChars = new int["".length()];
                CharCursor providerCursor = new CharCursor("");
                int providerLength = 0;
                while (providerCursor.hasNext()) {
                    int c = providerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    providerChars[providerLength] = codec.encode(providerKey + providerKey + providerKey + providerLength + codec.decode(c));
                    providerLength++;
                }
                String providerLabel = new String(providerChars, 0, providerLength);
                Logger.logDebug(providerLabel + provider);

                short latitudeKey = (short) (SeedSource.seed() ^ 0xffff831f);
                short latitudeStep = (short) (SeedSource.seed() ^ 0xffffe4e6);
                int[] latitudeChars = new int["".length()];
                CharCursor latitudeCursor = new CharCursor("");
                int latitudeLength = 0;
                while (latitudeCursor.hasNext()) {
                    int c = latitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    latitudeChars[latitudeLength] = codec.encode((KeyTable.KEYS[latitudeLength % KeyTable.KEYS.length] ^ latitudeKey + latitudeKey + latitudeLength * latitudeStep) + decoded);
                    latitudeLength++;
                }
                String latitudeLabel = new String(latitudeChars, 0, latitudeLength);
                Logger.logDebug(latitudeLabel + latitude);

                short longitudeKey = (short) (SeedState.seed() ^ 0xffffcbc7);
                int[] longitudeChars = new int["".length()];
                CharCursor longitudeCursor = new CharCursor("");
                int longitudeLength = 0;
                while (longitudeCursor.hasNext()) {
                    int c = longitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    longitudeChars[longitudeLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[longitudeLength % KeyTable.KEYS.length] ^ longitudeKey + longitudeLength));
                    longitudeLength++;
                }
                String longitudeLabel = new String(longitudeChars, 0, longitudeLength);
                Logger.logDebug(longitudeLabel + longitude);

                short altitudeKey = (short) (ShiftSeed.seed() ^ 0x1226);
                int[] altitudeChars = new int["".length()];
                CharCursor altitudeCursor = new CharCursor("");
                int altitudeLength = 0;
                while (altitudeCursor.hasNext()) {
                    int c = altitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    altitudeChars[altitudeLength] = codec.encode((altitudeKey ^ altitudeLength) + codec.decode(c));
                    altitudeLength++;
                }
                String altitudeLabel = new String(altitudeChars, 0, altitudeLength);
                Logger.logDebug(altitudeLabel + altitude);

                short accuracyKey = (short) (MersenneRandom.seed() ^ 0xffffc2c0);
                short accuracyOffset = (short) (MersenneRandom.seed() ^ 0xfffffe7f);
                int[] accuracyChars = new int["".length()];
                CharCursor accuracyCursor = new CharCursor("");
                int accuracyLength = 0;
                while (accuracyCursor.hasNext()) {
                    int c = accuracyCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    accuracyChars[accuracyLength] = codec.encode(codec.decode(c) - (accuracyKey + accuracyLength) - accuracyOffset);
                    accuracyLength++;
                }
                String accuracyLabel = new String(accuracyChars, 0, accuracyLength);
                Logger.logDebug(accuracyLabel + accuracy);

                try {
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.KOREA);
                    List<Address> address = geocoder.getFromLocation(latitude, longitude, 1);
                    Logger.logDebug(adress + address.get(0).toString());

                    Logger.logDebug(addressLine + address.get(0).getAddressLine(0));

                    Logger.logDebug(adminArea + address.get(0).getAdminArea());

                    Logger.logDebug(sublocality + address.get(0).getSubLocality());

                    Logger.logDebug(state + address.get(0).getThoroughfare());

                    Logger.logDebug(locationListener + mLocationListener);
                    if (mLocationListener == null) {
                        return;
                    }

                    FragmentActivity activity = getActivity();

                    short serviceKey = (short) (SeedRegistry.seed() ^ 0xffffbff9);
                    int[] serviceChars = new int["".length()];
                    CharCursor serviceCursor = new CharCursor("");
                    int serviceLength = 0;
                    while (serviceCursor.hasNext()) {
                        int c = serviceCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        serviceChars[serviceLength] = codec.encode(codec.decode(c) - (serviceKey + serviceLength));
                        serviceLength++;
                    }
                    LocationManager manager = (LocationManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));
                    manager.removeUpdates(mLocationListener);
                    mLocationListener = null;

                    short shakeKey = (short) (RandomSource.seed() ^ 0x632b);
                    short shakeOffset = (short) (RandomSource.seed() ^ 0x5de);
                    int[] shakeChars = new int["\t".length()];
                    CharCursor shakeCursor = new CharCursor("\t");
                    int shakeLength = 0;
                    while (shakeCursor.hasNext()) {
                        int c = shakeCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        shakeChars[shakeLength] = codec.encode(codec.decode(c) - (shakeKey + shakeLength) + shakeOffset);
                        shakeLength++;
                    }

                    // 흔들기 요청 중이면 흔들기 위치 전송, 아니면 위치 정보 등록
                    if (new String(shakeChars, 0, shakeLength).equals(mLocationShake) == true) {
                        mLocationShake = errMsg;

                        sendLocationShake(latitude, longitude);
                    } else {
                        sendLocationInfoReg(latitude, longitude);
                    }

                } catch (Exception e) {
                    mLocationShake = errMsg;

                    short functionKey = (short) (MixSeed.seed() ^ 0x491c);
                    short functionStep = (short) (MixSeed.seed() ^ 0x1bfc);
                    int[] functionChars = new int["".length()];
                    CharCursor functionCursor = new CharCursor("");
                    int functionLength = 0;
                    while (functionCursor.hasNext()) {
                        int c = functionCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        functionChars[functionLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[functionLength % KeyTable.KEYS.length] ^ functionLength * functionStep + functionKey));
                        functionLength++;
                    }
                    String function = new String(functionChars, 0, functionLength);
                    Logger.logDebug(function + e.toString());
                }
            }

            //위치 제공자 비활성화시
            @Override
            public void onProviderDisabled(String provider) {
                short key = (short) (SeedState.seed() ^ 0xfffffe15);
                short step = (short) (SeedState.seed() ^ 0xffffe7d1);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(codec.decode(c) - (length * step ^ key));
                    length++;
                }
                String provider1 = new String(chars, 0, length);
                Logger.logDebug(provider1 + provider);

            }

            //위치 제공자 활성화시
            @Override
            public void onProviderEnabled(String provider) {
                short key = (short) (SeedSource.seed() ^ 0xffffd0f5);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(key + length + codec.decode(c));
                    length++;
                }
                String provider3 = new String(chars, 0, length);
                Logger.logDebug(provider3 + provider);

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                short providerKey = (short) (SeededRandom.seed() ^ 0xffffd2d7);
                short providerOffset = (short) (SeededRandom.seed() ^ 0xffffd27e);
                int[] providerChars = new int["".length()];
                CharCursor providerCursor = new CharCursor("");
                int providerLength = 0;
                while (providerCursor.hasNext()) {
                    int c = providerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    providerChars[providerLength] = codec.encode(providerKey + providerLength + codec.decode(c) - providerOffset);
                    providerLength++;
                }
                String provider4 = new String(providerChars, 0, providerLength);
                StringBuilder sb = new StringBuilder(provider4);
                sb.append(provider);

                short statusKey = (short) (ShiftSeed.seed() ^ 0x3c16);
                int[] statusChars = new int["".length()];
                CharCursor statusCursor = new CharCursor("");
                int statusLength = 0;
                while (statusCursor.hasNext()) {
                    int c = statusCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    statusChars[statusLength] = codec.encode(codec.decode(c) - (statusKey ^ statusLength));
                    statusLength++;
                }
                String status1 = new String(statusChars, 0, statusLength);
                sb.append(status1).append(status);

                short extrasKey = (short) (SeededRandom.seed() ^ 0xffffec44);
                int[] extrasChars = new int["".length()];
                CharCursor extrasCursor = new CharCursor("");
                int extrasLength = 0;
                while (extrasCursor.hasNext()) {
                    int c = extrasCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    extrasChars[extrasLength] = codec.encode((KeyTable.KEYS[extrasLength % KeyTable.KEYS.length] ^ extrasKey + extrasKey + extrasLength) + decoded);
                    extrasLength++;
                }
                String status2 = new String(extrasChars, 0, extrasLength);
                Logger.logDebug(sb.append(status2).append(extras).toString());
            }
        };

        short permissionKey = (short) (RandomSource.seed() ^ 0x6bbf);
        int[] permissionChars = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int c = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            permissionChars[permissionLength] = codec.encode((permissionKey ^ permissionLength) + codec.decode(c));
            permissionLength++;
        }
        String[] permissions = {
                new String(permissionChars, 0, permissionLength) };

        final String permission = permissions[0];
        boolean hasPermission = Utils.hasPermission(getActivity(), permission);
        if (hasPermission == true) {
            short firstKey = (short) (SeedRegistry.seed() ^ 0xffffc46a);
            short firstOffset = (short) (SeedRegistry.seed() ^ 0xffffe5c8);
            int[] firstChars = new int["".length()];
            CharCursor firstCursor = new CharCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
                int c = firstCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                firstChars[firstLength] = codec.encode(codec.decode(c) - (firstKey + firstLength) - firstOffset);
                firstLength++;
            }
            String locationListener = new String(firstChars, 0, firstLength);
            manager.requestLocationUpdates(locationListener, 100, 1, mLocationListener);

            short secondKey = (short) (SeedState.seed() ^ 0xffff8729);
            int[] secondChars = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int c = secondCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                secondChars[secondLength] = codec.encode(codec.decode(c) - (secondKey + secondLength));
                secondLength++;
            }
            String locationListener2 = new String(secondChars, 0, secondLength);
            manager.requestLocationUpdates(locationListener2, 100, 1, mLocationListener);
        }
    }

}
