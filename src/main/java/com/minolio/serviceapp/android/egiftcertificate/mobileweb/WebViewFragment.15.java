package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeedProvider;
import app.integrity.SeedGenerator;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private View view;
    private WebView webView;
    private Bundle bundle;
    private LocationManager mLocationManager;

    // Define a listener that responds to location updates
    private LocationListener mLocationListener;

    // 마지막 위치와 주소를 웹뷰로 넘기고 위치 업데이트를 요청한다.
    private void sendLocationWithAddr() {
        try {
            // 사용할 문자열은 실행 시 복원한다.
            short suffixKey = (short) (SeedGenerator.seed() ^ 0x361);
            int[] suffixCodes = new int["".length()];
            CharCursor suffixCursor = new CharCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                suffixCodes[suffixLength] = codec.charOf(codec.codeOf(ch) - (suffixKey + suffixKey + suffixLength));
                suffixLength++;
            }
            String scriptSuffix = new String(suffixCodes, 0, suffixLength);
            short firstKey = (short) (SeedProvider.seed() ^ 0x50b);
            short firstKey2 = (short) (SeedProvider.seed() ^ 0x2284);
            int[] firstCodes = new int["".length()];
            CharCursor firstCursor = new CharCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
                int ch = firstCursor.next();
                CharCodec codec = CharCodec.of(ch);
                firstCodes[firstLength] = codec.charOf(firstKey + firstLength + codec.codeOf(ch) + firstKey2);
                firstLength++;
            }
            String firstProvider = new String(firstCodes, 0, firstLength);
            short secondKey = (short) (SeedRegistry.seed() ^ 0xffffa1e4);
            int[] secondCodes = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int ch = secondCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondCodes[secondLength] = codec.charOf(codec.codeOf(ch) - (secondKey + secondKey + secondKey + secondLength));
                secondLength++;
            }
            String secondProvider = new String(secondCodes, 0, secondLength);
            short paramSepKey = (short) (SeededRandom.seed() ^ 0xffff8b94);
            int[] paramSepCodes = new int["".length()];
            CharCursor paramSepCursor = new CharCursor("");
            int paramSepLength = 0;
            while (paramSepCursor.hasNext()) {
                int ch = paramSepCursor.next();
                CharCodec codec = CharCodec.of(ch);
                paramSepCodes[paramSepLength] = codec.charOf(paramSepKey + paramSepKey + paramSepLength + codec.codeOf(ch));
                paramSepLength++;
            }
            String paramSeparator = new String(paramSepCodes, 0, paramSepLength);
            short prefixKey = (short) (MersenneRandom.seed() ^ 0xfffff91a);
            short prefixKey2 = (short) (MersenneRandom.seed() ^ 0xffffc521);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                prefixCodes[prefixLength] = codec.charOf((prefixLength * prefixKey2 ^ prefixKey) + codec.codeOf(ch));
                prefixLength++;
            }
            String scriptPrefix = new String(prefixCodes, 0, prefixLength);
            short thoroughfareKey = (short) (SeedRegistry.seed() ^ 0xffffdded);
            int[] thoroughfareCodes = new int["".length()];
            CharCursor thoroughfareCursor = new CharCursor("");
            int thoroughfareLength = 0;
            while (thoroughfareCursor.hasNext()) {
                int ch = thoroughfareCursor.next();
                CharCodec codec = CharCodec.of(ch);
                thoroughfareCodes[thoroughfareLength] = codec.charOf(thoroughfareKey + thoroughfareKey + thoroughfareKey + thoroughfareLength + codec.codeOf(ch));
                thoroughfareLength++;
            }
            String thoroughfareLabel = new String(thoroughfareCodes, 0, thoroughfareLength);
            short subLocalityKey = (short) (MersenneRandom.seed() ^ 0xffffdbb3);
            short subLocalityKey2 = (short) (MersenneRandom.seed() ^ 0xffffe2c7);
            int[] subLocalityCodes = new int["".length()];
            CharCursor subLocalityCursor = new CharCursor("");
            int subLocalityLength = 0;
            while (subLocalityCursor.hasNext()) {
                int ch = subLocalityCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                subLocalityCodes[subLocalityLength] = codec.charOf((KeyTable.values[subLocalityLength % KeyTable.values.length] ^ subLocalityKey + subLocalityKey + subLocalityLength * subLocalityKey2) + code);
                subLocalityLength++;
            }
            String subLocalityLabel = new String(subLocalityCodes, 0, subLocalityLength);
            short localityKey = (short) (SeedProvider.seed() ^ 0x4fdc);
            int[] localityCodes = new int["".length()];
            CharCursor localityCursor = new CharCursor("");
            int localityLength = 0;
            while (localityCursor.hasNext()) {
                int ch = localityCursor.next();
                CharCodec codec = CharCodec.of(ch);
                localityCodes[localityLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[localityLength % KeyTable.values.length] ^ localityKey + localityLength));
                localityLength++;
            }
            String localityLabel = new String(localityCodes, 0, localityLength);
            short adminAreaKey = (short) (SeedSource.seed() ^ 0xffffb8a3);
            int[] adminAreaCodes = new int["".length()];
            CharCursor adminAreaCursor = new CharCursor("");
            int adminAreaLength = 0;
            while (adminAreaCursor.hasNext()) {
                int ch = adminAreaCursor.next();
                CharCodec codec = CharCodec.of(ch);
                adminAreaCodes[adminAreaLength] = codec.charOf((adminAreaKey ^ adminAreaLength) + codec.codeOf(ch));
                adminAreaLength++;
            }
            String adminAreaLabel = new String(adminAreaCodes, 0, adminAreaLength);
            short addressLineKey = (short) (SeedState.seed() ^ 0xffffe0f0);
            short addressLineKey2 = (short) (SeedState.seed() ^ 0xffff865a);
            int[] addressLineCodes = new int["".length()];
            CharCursor addressLineCursor = new CharCursor("");
            int addressLineLength = 0;
            while (addressLineCursor.hasNext()) {
                int ch = addressLineCursor.next();
                CharCodec codec = CharCodec.of(ch);
                addressLineCodes[addressLineLength] = codec.charOf(codec.codeOf(ch) - (addressLineKey + addressLineLength) - addressLineKey2);
                addressLineLength++;
            }
            String addressLineLabel = new String(addressLineCodes, 0, addressLineLength);
            short addressKey = (short) (SeedState.seed() ^ 0xffffeff4);
            int[] addressCodes = new int["".length()];
            CharCursor addressCursor = new CharCursor("");
            int addressLength = 0;
            while (addressCursor.hasNext()) {
                int ch = addressCursor.next();
                CharCodec codec = CharCodec.of(ch);
                addressCodes[addressLength] = codec.charOf(codec.codeOf(ch) - (addressKey + addressLength));
                addressLength++;
            }
            String addressLabel = new String(addressCodes, 0, addressLength);
            short accuracyKey = (short) (SeedSource.seed() ^ 0xffffbe4c);
            short accuracyKey2 = (short) (SeedSource.seed() ^ 0xffffbed7);
            int[] accuracyCodes = new int["".length()];
            CharCursor accuracyCursor = new CharCursor("");
            int accuracyLength = 0;
            while (accuracyCursor.hasNext()) {
                int ch = accuracyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                accuracyCodes[accuracyLength] = codec.charOf(codec.codeOf(ch) - (accuracyKey + accuracyLength) + accuracyKey2);
                accuracyLength++;
            }
            String accuracyLabel = new String(accuracyCodes, 0, accuracyLength);
            short altitudeKey = (short) (SeedProvider.seed() ^ 0x5d69);
            short altitudeKey2 = (short) (SeedProvider.seed() ^ 0x4cfa);
            int[] altitudeCodes = new int["".length()];
            CharCursor altitudeCursor = new CharCursor("");
            int altitudeLength = 0;
            while (altitudeCursor.hasNext()) {
                int ch = altitudeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                altitudeCodes[altitudeLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[altitudeLength % KeyTable.values.length] ^ altitudeLength * altitudeKey2 + altitudeKey));
                altitudeLength++;
            }
            String altitudeLabel = new String(altitudeCodes, 0, altitudeLength);
            short longitudeKey = (short) (RandomSource.seed() ^ 0x6f65);
            short longitudeKey2 = (short) (RandomSource.seed() ^ 0x60a1);
            int[] longitudeCodes = new int["".length()];
            CharCursor longitudeCursor = new CharCursor("");
            int longitudeLength = 0;
            while (longitudeCursor.hasNext()) {
                int ch = longitudeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                longitudeCodes[longitudeLength] = codec.charOf(codec.codeOf(ch) - (longitudeLength * longitudeKey2 ^ longitudeKey));
                longitudeLength++;
            }
            String longitudeLabel = new String(longitudeCodes, 0, longitudeLength);
            short latitudeKey = (short) (SeedState.seed() ^ 0xffff8aef);
            int[] latitudeCodes = new int["".length()];
            CharCursor latitudeCursor = new CharCursor("");
            int latitudeLength = 0;
            while (latitudeCursor.hasNext()) {
                int ch = latitudeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                latitudeCodes[latitudeLength] = codec.charOf(latitudeKey + latitudeLength + codec.codeOf(ch));
                latitudeLength++;
            }
            String latitudeLabel = new String(latitudeCodes, 0, latitudeLength);
            short providerKey = (short) (SeedRegistry.seed() ^ 0xffffc39e);
            short providerKey2 = (short) (SeedRegistry.seed() ^ 0xffffbaa2);
            int[] providerCodes = new int["".length()];
            CharCursor providerCursor = new CharCursor("");
            int providerLength = 0;
            while (providerCursor.hasNext()) {
                int ch = providerCursor.next();
                CharCodec codec = CharCodec.of(ch);
                providerCodes[providerLength] = codec.charOf(providerKey + providerLength + codec.codeOf(ch) - providerKey2);
                providerLength++;
            }
            String providerLabel = new String(providerCodes, 0, providerLength);
            FragmentActivity activity = getActivity();
            short serviceKey = (short) (MersenneRandom.seed() ^ 0xffffb665);
            int[] serviceCodes = new int["".length()];
            CharCursor serviceCursor = new CharCursor("");
            int serviceLength = 0;
            while (serviceCursor.hasNext()) {
                int ch = serviceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                serviceCodes[serviceLength] = codec.charOf(codec.codeOf(ch) - (serviceKey ^ serviceLength));
                serviceLength++;
            }
            LocationManager manager = mLocationManager = (LocationManager) activity.getSystemService(new String(serviceCodes,
                    0, serviceLength));
            boolean checkFlag = false;  //현위치가 없어서 마지막으로 받은 위치를 보낼때 체크용
            done:
            {
                Exception failure;
                failed:
                {
                    double Latitude;
                    double Longitude;
                    List<Address> mResultList;
                    boolean adminAreaEmpty;
                    try {
                        Location firstLocation = manager.getLastKnownLocation(firstProvider);
                        Location secondLocation = mLocationManager.getLastKnownLocation(secondProvider);
                        Location location;
                        if (firstLocation == null) {
                            location = mLocationManager.getLastKnownLocation(secondProvider);
                            if (location == null) {
                                checkFlag = true; //현위치가 없다.
                            }
                        } else {
                            location = mLocationManager.getLastKnownLocation(firstProvider);
                        }

                        if (firstLocation != null && secondLocation != null
                                && firstLocation.getTime() < secondLocation.getTime()) {  //둘중에 최신 위치를 선택한다.
                            location = mLocationManager.getLastKnownLocation(secondProvider);
                        }

                        // 위치를 추출한다.
                        Latitude = location.getLatitude();
                        Longitude = location.getLongitude();
                        double altitude = location.getAltitude();                // 고도(Altitude)얻어오기
                        float accuracy = location.getAccuracy();                // 정확도(Accuracy)얻어오기
                        String os = location.getProvider();                        // 위치정보제공자(Provider)얻어오기

                        Logger.logDebug(providerLabel + os);
                        Logger.logDebug(latitudeLabel + Latitude);
                        Logger.logDebug(longitudeLabel + Longitude);
                        Logger.logDebug(altitudeLabel + altitude);
                        Logger.logDebug(accuracyLabel + accuracy);

                        // 주소를 가져오는 영역
                        Geocoder mGeocoder = new Geocoder(getActivity(), Locale.KOREA);
                        // Geocoder를 통해 반환받은 값을 저장할 Address 리스트
                        mResultList = mGeocoder.getFromLocation(Latitude, Longitude, 1);

                        Logger.logDebug(addressLabel + mResultList.get(0).toString());
                        Logger.logDebug(addressLineLabel + mResultList.get(0).getAddressLine(0));
                        Logger.logDebug(adminAreaLabel + mResultList.get(0).getAdminArea());
                        Logger.logDebug(localityLabel + mResultList.get(0).getLocality());
                        Logger.logDebug(subLocalityLabel + mResultList.get(0).getSubLocality());
                        Logger.logDebug(thoroughfareLabel + mResultList.get(0).getThoroughfare());

                        adminAreaEmpty = TextUtils.isEmpty(mResultList.get(0).getAdminArea());
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    short addrSepKey = (short) (SeedGenerator.seed() ^ 0x2e85);
                    int[] addrSepCodes = new int["".length()];
                    CharCursor addrSepCursor = new CharCursor("");
                    int addrSepLength = 0;
                    while (addrSepCursor.hasNext()) {
                        int ch = addrSepCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.codeOf(ch);
                        addrSepCodes[addrSepLength] = codec.charOf((KeyTable.values[addrSepLength % KeyTable.values.length] ^ addrSepKey + addrSepKey + addrSepLength) + code);
                        addrSepLength++;
                    }
                    String addressSeparator = new String(addrSepCodes, 0, addrSepLength);
                    WebView target;
                    String script;
                    try {
                        String Address = "";
                        //행정구역1이 있을때
                        if (!adminAreaEmpty) {
                            Address = mResultList.get(0).getAdminArea() + (addressSeparator);
                        }
                        //행정구역2가 있을때
                        if (!TextUtils.isEmpty(mResultList.get(0).getLocality())) {
                            Address = Address + mResultList.get(0).getLocality() + (addressSeparator);
                        }
                        //행정구역3이 있을때
                        if (!TextUtils.isEmpty(mResultList.get(0).getSubLocality())) {
                            Address = Address + mResultList.get(0).getSubLocality() + (addressSeparator);
                        }
                        //도로명주소가 있을때
                        if (!TextUtils.isEmpty(mResultList.get(0).getThoroughfare())) {
                            Address = Address + mResultList.get(0).getThoroughfare();
                        }

                        StringBuffer params1 = new StringBuffer();
                        params1.append(scriptPrefix).append(Latitude).append(paramSeparator).append(Longitude).append(paramSeparator).append(Address).append(scriptSuffix);
                        Logger.logDebug(params1.toString());
                        target = webView;
                        script = params1.toString();
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    // 리플렉션으로 웹뷰에 값을 넘긴다.
                    short classNameKey = (short) (SeedGenerator.seed() ^ 0x30de);
                    int[] classNameCodes = new int["".length()];
                    CharCursor classNameCursor = new CharCursor("");
                    int classNameLength = 0;
                    while (classNameCursor.hasNext()) {
                        int ch = classNameCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        classNameCodes[classNameLength] = codec.charOf(codec.codeOf(ch) - (classNameKey + classNameKey + classNameLength));
                        classNameLength++;
                    }
                    String targetClassName = new String(classNameCodes, 0, classNameLength);
                    Class<?> targetClass;
                    Class<?>[] paramTypes;
                    try {
                        targetClass = Class.forName(targetClassName);
                        paramTypes = new Class[1];
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    short paramClassKey = (short) (RandomSource.seed() ^ 0x3416);
                    short paramClassKey2 = (short) (RandomSource.seed() ^ 0x2ec1);
                    int[] paramClassCodes = new int["".length()];
                    CharCursor paramClassCursor = new CharCursor("");
                    int paramClassLength = 0;
                    while (paramClassCursor.hasNext()) {
                        int ch = paramClassCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        paramClassCodes[paramClassLength] = codec.charOf(paramClassKey + paramClassLength + codec.codeOf(ch) + paramClassKey2);
                        paramClassLength++;
                    }
                    String paramClassName = new String(paramClassCodes, 0, paramClassLength);
                    Object[] args;
                    try {
                        paramTypes[0] = Class.forName(paramClassName);
                        args = new Object[]{script};
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    short methodNameKey = (short) (SeededRandom.seed() ^ 0xffff8f7e);
                    int[] methodNameCodes = new int["".length()];
                    CharCursor methodNameCursor = new CharCursor("");
                    int methodNameLength = 0;
                    while (methodNameCursor.hasNext()) {
                        int ch = methodNameCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        methodNameCodes[methodNameLength] = codec.charOf(codec.codeOf(ch) - (methodNameKey + methodNameKey + methodNameKey + methodNameLength));
                        methodNameLength++;
                    }
                    String methodName = new String(methodNameCodes, 0, methodNameLength);
                    try {
                        Method m = targetClass.getMethod(methodName, paramTypes);
                        try {
                            m.setAccessible(true);
                            m.invoke(target, args);
                            break done;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                short errorKey = (short) (SeededRandom.seed() ^ 0xffffe9e5);
                int[] errorCodes = new int["".length()];
                CharCursor errorCursor = new CharCursor("");
                int errorLength = 0;
                while (errorCursor.hasNext()) {
                    int ch = errorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    errorCodes[errorLength] = codec.charOf(errorKey + errorKey + errorLength + codec.codeOf(ch));
                    errorLength++;
                }
                String errorLabel = new String(errorCodes, 0, errorLength);
                Logger.logDebug(errorLabel + failure.toString());
                short messageKey = (short) (SeedGenerator.seed() ^ 0x3936);
                short messageKey2 = (short) (SeedGenerator.seed() ^ 0x3012);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int ch = messageCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    messageCodes[messageLength] = codec.charOf((messageLength * messageKey2 ^ messageKey) + codec.codeOf(ch));
                    messageLength++;
                }
                Logger.logDebug(new String(messageCodes, 0, messageLength));
            }
            boolean finalCheckFlag = checkFlag;

            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        short suffixKey = (short) (SeedState.seed() ^ 0xfffff4ae);
                        int[] suffixCodes = new int["".length()];
                        CharCursor suffixCursor = new CharCursor("");
                        int suffixLength = 0;
                        while (suffixCursor.hasNext()) {
                            int ch = suffixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            suffixCodes[suffixLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[suffixLength % KeyTable.values.length] ^ suffixKey + suffixLength));
                            suffixLength++;
                        }
                        String scriptSuffix = new String(suffixCodes, 0, suffixLength);
                        short addrSepKey = (short) (SeedSource.seed() ^ 0xffff8030);
                        int[] addrSepCodes = new int["".length()];
                        CharCursor addrSepCursor = new CharCursor("");
                        int addrSepLength = 0;
                        while (addrSepCursor.hasNext()) {
                            int ch = addrSepCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            addrSepCodes[addrSepLength] = codec.charOf((addrSepKey ^ addrSepLength) + codec.codeOf(ch));
                            addrSepLength++;
                        }
                        String addressSeparator = new String(addrSepCodes, 0, addrSepLength);
                        short paramSepKey = (short) (SeedGenerator.seed() ^ 0x4785);
                        short paramSepKey2 = (short) (SeedGenerator.seed() ^ 0x3672);
                        int[] paramSepCodes = new int["".length()];
                        CharCursor paramSepCursor = new CharCursor("");
                        int paramSepLength = 0;
                        while (paramSepCursor.hasNext()) {
                            int ch = paramSepCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            paramSepCodes[paramSepLength] = codec.charOf(codec.codeOf(ch) - (paramSepKey + paramSepLength) - paramSepKey2);
                            paramSepLength++;
                        }
                        String paramSeparator = new String(paramSepCodes, 0, paramSepLength);
                        short prefixKey = (short) (SeedState.seed() ^ 0xffffaa91);
                        int[] prefixCodes = new int["".length()];
                        CharCursor prefixCursor = new CharCursor("");
                        int prefixLength = 0;
                        while (prefixCursor.hasNext()) {
                            int ch = prefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            prefixCodes[prefixLength] = codec.charOf(codec.codeOf(ch) - (prefixKey + prefixLength));
                            prefixLength++;
                        }
                        String scriptPrefix = new String(prefixCodes, 0, prefixLength);
                        short listenerKey = (short) (SeedState.seed() ^ 0xffffc10b);
                        short listenerKey2 = (short) (SeedState.seed() ^ 0xffffe954);
                        int[] listenerCodes = new int["".length()];
                        CharCursor listenerCursor = new CharCursor("");
                        int listenerLength = 0;
                        while (listenerCursor.hasNext()) {
                            int ch = listenerCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            listenerCodes[listenerLength] = codec.charOf(codec.codeOf(ch) - (listenerKey + listenerLength) + listenerKey2);
                            listenerLength++;
                        }
                        String listenerLabel = new String(listenerCodes, 0, listenerLength);
                        short flagKey = (short) (SeededRandom.seed() ^ 0xffffdb2c);
                        short flagKey2 = (short) (SeededRandom.seed() ^ 0xffffdfb9);
                        int[] flagCodes = new int["".length()];
                        CharCursor flagCursor = new CharCursor("");
                        int flagLength = 0;
                        while (flagCursor.hasNext()) {
                            int ch = flagCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            flagCodes[flagLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[flagLength % KeyTable.values.length] ^ flagLength * flagKey2 + flagKey));
                            flagLength++;
                        }
                        String flagLabel = new String(flagCodes, 0, flagLength);
                        short thoroughfareKey = (short) (SeedProvider.seed() ^ 0x729f);
                        short thoroughfareKey2 = (short) (SeedProvider.seed() ^ 0x5323);
                        int[] thoroughfareCodes = new int["".length()];
                        CharCursor thoroughfareCursor = new CharCursor("");
                        int thoroughfareLength = 0;
                        while (thoroughfareCursor.hasNext()) {
                            int ch = thoroughfareCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            thoroughfareCodes[thoroughfareLength] = codec.charOf(codec.codeOf(ch) - (thoroughfareLength * thoroughfareKey2 ^ thoroughfareKey));
                            thoroughfareLength++;
                        }
                        String thoroughfareLabel = new String(thoroughfareCodes, 0, thoroughfareLength);
                        short subLocalityKey = (short) (SeedGenerator.seed() ^ 0x3af7);
                        int[] subLocalityCodes = new int["".length()];
                        CharCursor subLocalityCursor = new CharCursor("");
                        int subLocalityLength = 0;
                        while (subLocalityCursor.hasNext()) {
                            int ch = subLocalityCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            subLocalityCodes[subLocalityLength] = codec.charOf(subLocalityKey + subLocalityLength + codec.codeOf(ch));
                            subLocalityLength++;
                        }
                        String subLocalityLabel = new String(subLocalityCodes, 0, subLocalityLength);
                        short adminAreaKey = (short) (SeedProvider.seed() ^ 0x49f7);
                        short adminAreaKey2 = (short) (SeedProvider.seed() ^ 0x5716);
                        int[] adminAreaCodes = new int["".length()];
                        CharCursor adminAreaCursor = new CharCursor("");
                        int adminAreaLength = 0;
                        while (adminAreaCursor.hasNext()) {
                            int ch = adminAreaCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            adminAreaCodes[adminAreaLength] = codec.charOf(adminAreaKey + adminAreaLength + codec.codeOf(ch) - adminAreaKey2);
                            adminAreaLength++;
                        }
                        String adminAreaLabel = new String(adminAreaCodes, 0, adminAreaLength);
                        short addressLineKey = (short) (SeedState.seed() ^ 0xfffffe43);
                        int[] addressLineCodes = new int["".length()];
                        CharCursor addressLineCursor = new CharCursor("");
                        int addressLineLength = 0;
                        while (addressLineCursor.hasNext()) {
                            int ch = addressLineCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            addressLineCodes[addressLineLength] = codec.charOf(codec.codeOf(ch) - (addressLineKey ^ addressLineLength));
                            addressLineLength++;
                        }
                        String addressLineLabel = new String(addressLineCodes, 0, addressLineLength);
                        short addressKey = (short) (RandomSource.seed() ^ 0x48c2);
                        int[] addressCodes = new int["".length()];
                        CharCursor addressCursor = new CharCursor("");
                        int addressLength = 0;
                        while (addressCursor.hasNext()) {
                            int ch = addressCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.codeOf(ch);
                            addressCodes[addressLength] = codec.charOf((KeyTable.values[addressLength % KeyTable.values.length] ^ addressKey + addressKey + addressLength) + code);
                            addressLength++;
                        }
                        String addressLabel = new String(addressCodes, 0, addressLength);
                        short locationKey = (short) (RandomSource.seed() ^ 0x743c);
                        int[] locationCodes = new int["".length()];
                        CharCursor locationCursor = new CharCursor("");
                        int locationLength = 0;
                        while (locationCursor.hasNext()) {
                            int ch = locationCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            locationCodes[locationLength] = codec.charOf(codec.codeOf(ch) - (locationKey + locationKey + locationLength));
                            locationLength++;
                        }
                        String locationLabel = new String(locationCodes, 0, locationLength);

                        // 위치를 추출한다.
                        Logger.logDebug(locationLabel + location);
                        double Latitude1 = location.getLatitude();
                        double Longitude1 = location.getLongitude();
                        double altitude = location.getAltitude();                // 고도(Altitude)얻어오기
                        float accuracy = location.getAccuracy();                // 정확도(Accuracy)얻어오기
                        String os = location.getProvider();                        // 위치정보제공자(Provider)얻어오기
                        short providerKey = (short) (SeedSource.seed() ^ 0xffffe268);
                        short providerKey2 = (short) (SeedSource.seed() ^ 0xffff90f5);
                        int[] providerCodes = new int["".length()];
                        CharCursor providerCursor = new CharCursor("");
                        int providerLength = 0;
                        while (providerCursor.hasNext()) {
                            int ch = providerCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            providerCodes[providerLength] = codec.charOf(providerKey + providerLength + codec.codeOf(ch) + providerKey2);
                            providerLength++;
                        }
                        String providerLabel = new String(providerCodes, 0, providerLength);
                        Logger.logDebug(providerLabel + os);
                        short latitudeKey = (short) (SeededRandom.seed() ^ 0xffffd7ea);
                        int[] latitudeCodes = new int["".length()];
                        CharCursor latitudeCursor = new CharCursor("");
                        int latitudeLength = 0;
                        while (latitudeCursor.hasNext()) {
                            int ch = latitudeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            latitudeCodes[latitudeLength] = codec.charOf(codec.codeOf(ch) - (latitudeKey + latitudeKey + latitudeKey + latitudeLength));
                            latitudeLength++;
                        }
                        String latitudeLabel = new String(latitudeCodes, 0, latitudeLength);
                        Logger.logDebug(latitudeLabel + Latitude1);
                        short longitudeKey = (short) (SeededRandom.seed() ^ 0xfffffdf3);
                        int[] longitudeCodes = new int["".length()];
                        CharCursor longitudeCursor = new CharCursor("");
                        int longitudeLength = 0;
                        while (longitudeCursor.hasNext()) {
                            int ch = longitudeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            longitudeCodes[longitudeLength] = codec.charOf(longitudeKey + longitudeKey + longitudeLength + codec.codeOf(ch));
                            longitudeLength++;
                        }
                        String longitudeLabel = new String(longitudeCodes, 0, longitudeLength);
                        Logger.logDebug(longitudeLabel + Longitude1);
                        short altitudeKey = (short) (MersenneRandom.seed() ^ 0xffff99b7);
                        short altitudeKey2 = (short) (MersenneRandom.seed() ^ 0xffff8c0a);
                        int[] altitudeCodes = new int["".length()];
                        CharCursor altitudeCursor = new CharCursor("");
                        int altitudeLength = 0;
                        while (altitudeCursor.hasNext()) {
                            int ch = altitudeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            altitudeCodes[altitudeLength] = codec.charOf((altitudeLength * altitudeKey2 ^ altitudeKey) + codec.codeOf(ch));
                            altitudeLength++;
                        }
                        String altitudeLabel = new String(altitudeCodes, 0, altitudeLength);
                        Logger.logDebug(altitudeLabel + altitude);
                        short accuracyKey = (short) (SeedGenerator.seed() ^ 0x7600);
                        int[] accuracyCodes = new int["".length()];
                        CharCursor accuracyCursor = new CharCursor("");
                        int accuracyLength = 0;
                        while (accuracyCursor.hasNext()) {
                            int ch = accuracyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            accuracyCodes[accuracyLength] = codec.charOf(accuracyKey + accuracyKey + accuracyKey + accuracyLength + codec.codeOf(ch));
                            accuracyLength++;
                        }
                        String accuracyLabel = new String(accuracyCodes, 0, accuracyLength);
                        Logger.logDebug(accuracyLabel + accuracy);
                        Exception failure;
                        failed:
                        {
                            send:
                            {
                                WebView target;
                                String script;
                                try {
                                    // 주소를 가져오는 영역
                                    Geocoder mGeocoder = new Geocoder(WebViewFragment.this.getActivity(), Locale.KOREA);
                                    // Geocoder를 통해 반환받은 값을 저장할 Address 리스트
                                    List<Address> mResultList = mGeocoder.getFromLocation(Latitude1, Longitude1, 1);
                                    Logger.logDebug(addressLabel + mResultList.get(0).toString());
                                    Logger.logDebug(addressLineLabel + mResultList.get(0).getAddressLine(0));
                                    Logger.logDebug(adminAreaLabel + mResultList.get(0).getAdminArea());
                                    Logger.logDebug(subLocalityLabel + mResultList.get(0).getSubLocality());
                                    Logger.logDebug(thoroughfareLabel + mResultList.get(0).getThoroughfare());

                                    String addr = mResultList.get(0).getAdminArea() + (addressSeparator) + mResultList.get(0).getSubLocality() + (addressSeparator) + mResultList.get(0).getThoroughfare();

                                    StringBuffer params1 = new StringBuffer();
                                    params1.append(scriptPrefix).append(Latitude1).append(paramSeparator).append(Longitude1).append(paramSeparator).append(addr).append(scriptSuffix);
                                    Logger.logDebug(params1.toString());
                                    Logger.logDebug(flagLabel + finalCheckFlag);

                                    //본구문이 실패시 마지막으로 받은 위치를 던져준다.
                                    if (!finalCheckFlag) {
                                        break send;
                                    }
                                    target = WebViewFragment.this.webView;
                                    script = params1.toString();
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                                // 리플렉션으로 웹뷰에 값을 넘긴다.
                                short classNameKey = (short) (MersenneRandom.seed() ^ 0xffffdd71);
                                short classNameKey2 = (short) (MersenneRandom.seed() ^ 0xffffbfac);
                                int[] classNameCodes = new int["".length()];
                                CharCursor classNameCursor = new CharCursor("");
                                int classNameLength = 0;
                                while (classNameCursor.hasNext()) {
                                    int ch = classNameCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.codeOf(ch);
                                    classNameCodes[classNameLength] = codec.charOf((KeyTable.values[classNameLength % KeyTable.values.length] ^ classNameKey + classNameKey + classNameLength * classNameKey2) + code);
                                    classNameLength++;
                                }
                                String targetClassName = new String(classNameCodes, 0, classNameLength);
                                Class<?> targetClass;
                                Class<?>[] paramTypes;
                                try {
                                    targetClass = Class.forName(targetClassName);
                                    paramTypes = new Class[1];
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                                short paramClassKey = (short) (RandomSource.seed() ^ 0x5dcf);
                                int[] paramClassCodes = new int["".length()];
                                CharCursor paramClassCursor = new CharCursor("");
                                int paramClassLength = 0;
                                while (paramClassCursor.hasNext()) {
                                    int ch = paramClassCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    paramClassCodes[paramClassLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[paramClassLength % KeyTable.values.length] ^ paramClassKey + paramClassLength));
                                    paramClassLength++;
                                }
                                String paramClassName = new String(paramClassCodes, 0, paramClassLength);
                                Object[] args;
                                try {
                                    paramTypes[0] = Class.forName(paramClassName);
                                    args = new Object[]{script};
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                                short methodNameKey = (short) (SeededRandom.seed() ^ 0xffffc8b6);
                                int[] methodNameCodes = new int["".length()];
                                CharCursor methodNameCursor = new CharCursor("");
                                int methodNameLength = 0;
                                while (methodNameCursor.hasNext()) {
                                    int ch = methodNameCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    methodNameCodes[methodNameLength] = codec.charOf((methodNameKey ^ methodNameLength) + codec.codeOf(ch));
                                    methodNameLength++;
                                }
                                String methodName = new String(methodNameCodes, 0, methodNameLength);
                                try {
                                    Method m = targetClass.getMethod(methodName, paramTypes);
                                    try {
                                        m.setAccessible(true);
                                        m.invoke(target, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }
                                } catch (Exception e) {
                                    failure = e;
                                    break failed;
                                }
                            }
                            FragmentActivity activity;
                            try {
                                Logger.logDebug(listenerLabel + WebViewFragment.this.mLocationListener);
                                if (WebViewFragment.this.mLocationListener == null) {
                                    return;
                                }
                                activity = WebViewFragment.this.getActivity();
                            } catch (Exception e) {
                                failure = e;
                                break failed;
                            }
                            short serviceKey = (short) (SeedGenerator.seed() ^ 0x76b5);
                            short serviceKey2 = (short) (SeedGenerator.seed() ^ 0x26f0);
                            int[] serviceCodes = new int["".length()];
                            CharCursor serviceCursor = new CharCursor("");
                            int serviceLength = 0;
                            while (serviceCursor.hasNext()) {
                                int ch = serviceCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                serviceCodes[serviceLength] = codec.charOf(codec.codeOf(ch) - (serviceKey + serviceLength) - serviceKey2);
                                serviceLength++;
                            }
                            String serviceName = new String(serviceCodes, 0, serviceLength);
                            try {
                                // 위치 업데이트를 더이상받지 않는다. 리소스 낭비를 막기 위해 꺼준다.
                                ((LocationManager) activity.getSystemService(serviceName))
                                        .removeUpdates(WebViewFragment.this.mLocationListener);
                                WebViewFragment.this.mLocationListener = null;
                                return;
                            } catch (Exception e) {
                                failure = e;
                            }
                        }
                        short errorKey = (short) (SeededRandom.seed() ^ 0xffffbff2);
                        int[] errorCodes = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int ch = errorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            errorCodes[errorLength] = codec.charOf(codec.codeOf(ch) - (errorKey + errorLength));
                            errorLength++;
                        }
                        String errorLabel = new String(errorCodes, 0, errorLength);
                        Logger.logDebug(errorLabel + failure.toString());
                        short messageKey = (short) (SeedGenerator.seed() ^ 0x191b);
                        short messageKey2 = (short) (SeedGenerator.seed() ^ 0x7a10);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            messageCodes[messageLength] = codec.charOf(codec.codeOf(ch) - (messageKey + messageLength) + messageKey2);
                            messageLength++;
                        }
                        Logger.logDebug(new String(messageCodes, 0, messageLength));
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                @Override
                public void onProviderDisabled(String provider) {
                    short disabledKey = (short) (MersenneRandom.seed() ^ 0xffffd371);
                    short disabledKey2 = (short) (MersenneRandom.seed() ^ 0xffffb072);
                    int[] disabledCodes = new int["".length()];
                    CharCursor disabledCursor = new CharCursor("");
                    int disabledLength = 0;
                    while (disabledCursor.hasNext()) {
                        int ch = disabledCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        disabledCodes[disabledLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[disabledLength % KeyTable.values.length] ^ disabledLength * disabledKey2 + disabledKey));
                        disabledLength++;
                    }
                    String disabledLabel = new String(disabledCodes, 0, disabledLength);
                    Logger.logDebug(disabledLabel + provider);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    short enabledKey = (short) (SeedState.seed() ^ 0xffff8204);
                    short enabledKey2 = (short) (SeedState.seed() ^ 0xffffcc3e);
                    int[] enabledCodes = new int["".length()];
                    CharCursor enabledCursor = new CharCursor("");
                    int enabledLength = 0;
                    while (enabledCursor.hasNext()) {
                        int ch = enabledCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        enabledCodes[enabledLength] = codec.charOf(codec.codeOf(ch) - (enabledLength * enabledKey2 ^ enabledKey));
                        enabledLength++;
                    }
                    String enabledLabel = new String(enabledCodes, 0, enabledLength);
                    Logger.logDebug(enabledLabel + provider);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    short providerKey = (short) (SeededRandom.seed() ^ 0xffff9a33);
                    int[] providerCodes = new int["".length()];
                    CharCursor providerCursor = new CharCursor("");
                    int providerLength = 0;
                    while (providerCursor.hasNext()) {
                        int ch = providerCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        providerCodes[providerLength] = codec.charOf(providerKey + providerLength + codec.codeOf(ch));
                        providerLength++;
                    }
                    String providerLabel = new String(providerCodes, 0, providerLength);
                    short statusKey = (short) (SeedState.seed() ^ 0xffffaa11);
                    short statusKey2 = (short) (SeedState.seed() ^ 0xffffc60d);
                    int[] statusCodes = new int["".length()];
                    CharCursor statusCursor = new CharCursor("");
                    int statusLength = 0;
                    while (statusCursor.hasNext()) {
                        int ch = statusCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        statusCodes[statusLength] = codec.charOf(statusKey + statusLength + codec.codeOf(ch) - statusKey2);
                        statusLength++;
                    }
                    String statusLabel = new String(statusCodes, 0, statusLength);
                    short extrasKey = (short) (SeedState.seed() ^ 0xffff8a72);
                    int[] extrasCodes = new int["".length()];
                    CharCursor extrasCursor = new CharCursor("");
                    int extrasLength = 0;
                    while (extrasCursor.hasNext()) {
                        int ch = extrasCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        extrasCodes[extrasLength] = codec.charOf(codec.codeOf(ch) - (extrasKey ^ extrasLength));
                        extrasLength++;
                    }
                    String extrasLabel = new String(extrasCodes, 0, extrasLength);
                    Logger.logDebug(providerLabel + provider + statusLabel + status + extrasLabel + extras);
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };

            String[] permissions = new String[1];
            short permissionKey = (short) (SeededRandom.seed() ^ 0xffffaede);
            int[] permissionCodes = new int["".length()];
            CharCursor permissionCursor = new CharCursor("");
            int permissionLength = 0;
            while (permissionCursor.hasNext()) {
                int ch = permissionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                permissionCodes[permissionLength] = codec.charOf(permissionKey + permissionKey + permissionKey + permissionLength + codec.codeOf(ch));
                permissionLength++;
            }
            permissions[0] = new String(permissionCodes, 0, permissionLength);
            if (Utils.hasPermission(getActivity(), permissions[0])) {
                short firstUpdateKey = (short) (SeedGenerator.seed() ^ 0x14e0);
                short firstUpdateKey2 = (short) (SeedGenerator.seed() ^ 0xc0b);
                int[] firstUpdateCodes = new int["".length()];
                CharCursor firstUpdateCursor = new CharCursor("");
                int firstUpdateLength = 0;
                while (firstUpdateCursor.hasNext()) {
                    int ch = firstUpdateCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    firstUpdateCodes[firstUpdateLength] = codec.charOf((KeyTable.values[firstUpdateLength % KeyTable.values.length] ^ firstUpdateKey + firstUpdateKey + firstUpdateLength * firstUpdateKey2) + code);
                    firstUpdateLength++;
                }
                mLocationManager.requestLocationUpdates(new String(firstUpdateCodes, 0, firstUpdateLength), 100L, 1.0F, mLocationListener);
                short secondUpdateKey = (short) (SeedState.seed() ^ 0xffffacc9);
                int[] secondUpdateCodes = new int["".length()];
                CharCursor secondUpdateCursor = new CharCursor("");
                int secondUpdateLength = 0;
                while (secondUpdateCursor.hasNext()) {
                    int ch = secondUpdateCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    secondUpdateCodes[secondUpdateLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[secondUpdateLength % KeyTable.values.length] ^ secondUpdateKey + secondUpdateLength));
                    secondUpdateLength++;
                }
                mLocationManager.requestLocationUpdates(new String(secondUpdateCodes, 0, secondUpdateLength), 100L, 1.0F, mLocationListener);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
