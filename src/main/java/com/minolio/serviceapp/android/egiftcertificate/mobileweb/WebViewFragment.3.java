package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.integrity.CharCursor;
import app.integrity.CharCodec;
import app.integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private WebView webView;
    private View view;

    private void checkLocationWithAddr(final String popYn) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000); // update interval
        locationRequest.setFastestInterval(5000); // fastest update

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);  //설정 변경 다이얼로그 항상 표시

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                try {
                    short messageKey = (short) (SeedState.getKey() ^ 0xffffe405);
                    short messageStep = (short) (SeedState.getKey() ^ 0xffffe2a3);
                    int[] messageCodes = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        messageCodes[messageLength] = codec.fromValue((messageLength * messageStep ^ messageKey) + codec.toValue(ch));
                        messageLength++;
                    }
                    String message = new String(messageCodes, 0, messageLength);

                    final Status status = locationSettingsResult.getStatus();
                    short statusKey = (short) (RandomSource.nextInt2() ^ 0x4e74);
                    int[] statusCodes = new int["".length()];
                    CharCursor statusCursor = new CharCursor("");
                    int statusLength = 0;
                    while (statusCursor.hasNext()) {
                        int ch = statusCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        statusCodes[statusLength] = codec.fromValue(statusKey + statusKey + statusKey + statusLength + codec.toValue(ch));
                        statusLength++;
                    }
                    String statusPrefix = new String(statusCodes, 0, statusLength);
                    Logger.logDebug(statusPrefix + status);
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS: {
                            short successKey = (short) (MersenneRandom.nextInt() ^ 0xffffb503);
                            short successStep = (short) (MersenneRandom.nextInt() ^ 0xffff99e7);
                            int[] successCodes = new int["".length()];
                            CharCursor successCursor = new CharCursor("");
                            int successLength = 0;
                            while (successCursor.hasNext()) {
                                int ch = successCursor.nextChar();
                                CharCodec codec = CharCodec.of(ch);
                                successCodes[successLength] = codec.fromValue(codec.toValue(ch) - (successLength * successStep ^ successKey));
                                successLength++;
                            }
                            Logger.logDebug(new String(successCodes, 0, successLength));
                            sendLocationWithAddr();
                            break;
                        }
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                            short requiredKey = (short) (SeedRegistry.getSeed() ^ 0xffffd5a4);
                            int[] requiredCodes = new int["".length()];
                            CharCursor requiredCursor = new CharCursor("");
                            int requiredLength = 0;
                            while (requiredCursor.hasNext()) {
                                int ch = requiredCursor.nextChar();
                                CharCodec codec = CharCodec.of(ch);
                                requiredCodes[requiredLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.table[requiredLength % KeyTable.table.length] ^ requiredKey + requiredLength));
                                requiredLength++;
                            }
                            Logger.logDebug(new String(requiredCodes, 0, requiredLength));

                            short popupKey = (short) (MersenneRandom.nextInt() ^ 0xffffc89c);
                            int[] popupCodes = new int["".length()];
                            CharCursor popupCursor = new CharCursor("");
                            int popupLength = 0;
                            while (popupCursor.hasNext()) {
                                int ch = popupCursor.nextChar();
                                CharCodec codec = CharCodec.of(ch);
                                popupCodes[popupLength] = codec.fromValue((popupKey ^ popupLength) + codec.toValue(ch));
                                popupLength++;
                            }
                            String popupValue = new String(popupCodes, 0, popupLength);
                            try {
                                if (popupValue.equals(popYn)) {
                                    status.startResolutionForResult(getActivity(), 63);
                                    return;
                                }
                                Logger.logDebug(message);
                                WebView targetView = webView;

                                short classKey = (short) (RandomSource.nextInt2() ^ 0x368f);
                                short classOffset = (short) (RandomSource.nextInt2() ^ 0x3f00);
                                int[] classCodes = new int["".length()];
                                CharCursor classCursor = new CharCursor("");
                                int classLength = 0;
                                while (classCursor.hasNext()) {
                                    int ch = classCursor.nextChar();
                                    CharCodec codec = CharCodec.of(ch);
                                    classCodes[classLength] = codec.fromValue(codec.toValue(ch) - (classKey + classLength) - classOffset);
                                    classLength++;
                                }
                                String className = new String(classCodes, 0, classLength);
                                Class<?> targetClass = Class.forName(className);
                                Class<?>[] parameterTypes = new Class<?>[1];

                                short paramKey = (short) (RandomSource.nextInt2() ^ 0x2ae5);
                                int[] paramCodes = new int["".length()];
                                CharCursor paramCursor = new CharCursor("");
                                int paramLength = 0;
                                while (paramCursor.hasNext()) {
                                    int ch = paramCursor.nextChar();
                                    CharCodec codec = CharCodec.of(ch);
                                    paramCodes[paramLength] = codec.fromValue(codec.toValue(ch) - (paramKey + paramLength));
                                    paramLength++;
                                }
                                String paramClassName = new String(paramCodes, 0, paramLength);
                                parameterTypes[0] = Class.forName(paramClassName);
                                Object[] arguments = new Object[]{message};

                                short methodKey = (short) (MersenneRandom.nextInt() ^ 0xffff9584);
                                short methodOffset = (short) (MersenneRandom.nextInt() ^ 0xfffff76f);
                                int[] methodCodes = new int["".length()];
                                CharCursor methodCursor = new CharCursor("");
                                int methodLength = 0;
                                while (methodCursor.hasNext()) {
                                    int ch = methodCursor.nextChar();
                                    CharCodec codec = CharCodec.of(ch);
                                    methodCodes[methodLength] = codec.fromValue(codec.toValue(ch) - (methodKey + methodLength) + methodOffset);
                                    methodLength++;
                                }
                                String methodName = new String(methodCodes, 0, methodLength);
                                Method method = targetClass.getMethod(methodName, parameterTypes);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(targetView, arguments);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (IntentSender.SendIntentException e) {
                                short errorKey = (short) (SeedRegistry.getSeed() ^ 0xffffe7fc);
                                short errorStep = (short) (SeedRegistry.getSeed() ^ 0xffffb75c);
                                int[] errorCodes = new int["".length()];
                                CharCursor errorCursor = new CharCursor("");
                                int errorLength = 0;
                                while (errorCursor.hasNext()) {
                                    int ch = errorCursor.nextChar();
                                    CharCodec codec = CharCodec.of(ch);
                                    errorCodes[errorLength] = codec.fromValue(codec.toValue(ch) - (KeyTable.table[errorLength % KeyTable.table.length] ^ errorLength * errorStep + errorKey));
                                    errorLength++;
                                }
                                Logger.logDebug(new String(errorCodes, 0, errorLength));
                            }
                            break;
                        }
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                            short unavailableKey = (short) (SeedSource.getValue() ^ 0xffff9897);
                            short unavailableStep = (short) (SeedSource.getValue() ^ 0xfffffd56);
                            int[] unavailableCodes = new int["".length()];
                            CharCursor unavailableCursor = new CharCursor("");
                            int unavailableLength = 0;
                            while (unavailableCursor.hasNext()) {
                                int ch = unavailableCursor.nextChar();
                                CharCodec codec = CharCodec.of(ch);
                                int value = codec.toValue(ch);
                                unavailableCodes[unavailableLength] = codec.fromValue((KeyTable.table[unavailableLength % KeyTable.table.length] ^ unavailableKey + unavailableKey + unavailableLength * unavailableStep) + value);
                                unavailableLength++;
                            }
                            Logger.logDebug(new String(unavailableCodes, 0, unavailableLength));
                            break;
                        }
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * 이미지를 저장할 임시 파일 생성.
     */
    private File createImageFile() throws IOException {
        short formatKey = (short) (SeededRandom.getRandomInt() ^ 0xfffffd2f);
        short formatOffset = (short) (SeededRandom.getRandomInt() ^ 0xffffaf24);
        int[] formatCodes = new int["".length()];
        CharCursor formatCursor = new CharCursor("");
        int formatLength = 0;
        while (formatCursor.hasNext()) {
            int ch = formatCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            formatCodes[formatLength] = codec.fromValue(formatKey + formatLength + codec.toValue(ch) - formatOffset);
            formatLength++;
        }
        String format = new String(formatCodes, 0, formatLength);
        String timeStamp = new SimpleDateFormat(format).format(new Date());

        short prefixKey = (short) (SeededRandom.getRandomInt() ^ 0xffff9900);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey ^ prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);

        short tailKey = (short) (RandomSource.nextInt2() ^ 0x31a9);
        int[] tailCodes = new int["".length()];
        CharCursor tailCursor = new CharCursor("");
        int tailLength = 0;
        while (tailCursor.hasNext()) {
            int ch = tailCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toValue(ch);
            tailCodes[tailLength] = codec.fromValue((KeyTable.table[tailLength % KeyTable.table.length] ^ tailKey + tailKey + tailLength) + value);
            tailLength++;
        }
        String imageFileName = prefix + timeStamp + new String(tailCodes, 0, tailLength);
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        short suffixKey = (short) (RandomSource.nextInt2() ^ 0x49b7);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            suffixCodes[suffixLength] = codec.fromValue(codec.toValue(ch) - (suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }

        return File.createTempFile(
                imageFileName,
                new String(suffixCodes, 0, suffixLength),
                storageDir
        );
    }

    private boolean downloadUrl(String windowUrl, String filename) throws IOException {
        short labelKey = (short) (Random2.nextInt() ^ 0x175d);
        short labelOffset = (short) (Random2.nextInt() ^ 0x2929);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            labelCodes[labelLength] = codec.fromValue(labelKey + labelLength + codec.toValue(ch) + labelOffset);
            labelLength++;
        }
        String lengthLabel = new String(labelCodes, 0, labelLength);
        try {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory().toString());

            short dirKey = (short) (SeedState.getKey() ^ 0xfffff230);
            int[] dirCodes = new int["".length()];
            CharCursor dirCursor = new CharCursor("");
            int dirLength = 0;
            while (dirCursor.hasNext()) {
                int ch = dirCursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                dirCodes[dirLength] = codec.fromValue(codec.toValue(ch) - (dirKey + dirKey + dirKey + dirLength));
                dirLength++;
            }
            String dirSuffix = new String(dirCodes, 0, dirLength);
            String dirPath = builder.append(dirSuffix).toString();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            short partKey = (short) (SeededRandom.getRandomInt() ^ 0xffffca22);
            int[] partCodes = new int["".length()];
            CharCursor partCursor = new CharCursor("");
            int partLength = 0;
            while (partCursor.hasNext()) {
                int ch = partCursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                partCodes[partLength] = codec.fromValue(partKey + partKey + partLength + codec.toValue(ch));
                partLength++;
            }
            String namePart = new String(partCodes, 0, partLength);
            String file = new StringBuilder(dirPath).append(namePart).append(filename).toString();
            if (!isInsideDirectory(dir, new File(file))) {
                return false;
            }
            String downloadurl = windowUrl;


            URL u = new URL(downloadurl);
            HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
            int timeoutMillis = 7000;
            urlConnection.setConnectTimeout(timeoutMillis);
            urlConnection.setReadTimeout(timeoutMillis); //set the timeout for reading from the connection to a specified timeout, in milliseconds.
            urlConnection.connect();

            int contentLength = urlConnection.getContentLength(); //gets the content length of the resource
            Logger.logDebug(new StringBuilder(lengthLabel).append(contentLength).toString());

            if (contentLength == -1) {
                urlConnection.disconnect();
                return false; // return the execution to the calling method
            } else {
                byte[] buffer = new byte[contentLength]; //creating an array of bytes with the same length of the file
                InputStream inputStream = urlConnection.getInputStream(); //gets the bytes that recently downloaded
                File f = new File(file);
                FileOutputStream fileOutput = new FileOutputStream(f); //will be create a new file for the download
                int bufferLength = 0;
                /**
                 * Reads from the connection into the buffer and writes each chunk
                 * to the file until nothing more is read.
                 * */
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                inputStream.close();
                fileOutput.close();
                urlConnection.disconnect();

                short actionKey = (short) (SeededRandom2.nextInt() ^ 0x25ab);
                short actionStep = (short) (SeededRandom2.nextInt() ^ 0x642);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromValue((actionLength * actionStep ^ actionKey) + codec.toValue(ch));
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);
                Intent intent = new Intent(action);
                intent.setData(Uri.fromFile(f));
                getActivity().sendBroadcast(intent);
                return true;
            }
        } catch (MalformedURLException e) {
            return false;
        } catch (java.net.SocketTimeoutException e) {
            return false;
        }
    }

    private static boolean isInsideDirectory(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * 파일 접근 권한 확인 및 요청.
     */
    private boolean filePermission() {
        int version = Build.VERSION.SDK_INT;
        short permissionKey = (short) (SeedRegistry.getSeed() ^ 0xffffb3d7);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            permissionCodes[permissionLength] = codec.fromValue(permissionKey + permissionKey + permissionKey + permissionLength + codec.toValue(ch));
            permissionLength++;
        }
        String permission = new String(permissionCodes, 0, permissionLength);

        if (version >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                //Launch the permission dialog
                ActivityCompat.requestPermissions(getActivity(),new String[]{permission},1);
                return false;
            }else return true;
        } else {
            Context context = getContext();
            short legacyKey = (short) (RandomSource.nextInt2() ^ 0x4a70);
            short legacyStep = (short) (RandomSource.nextInt2() ^ 0x552f);
            int[] legacyCodes = new int["".length()];
            CharCursor legacyCursor = new CharCursor("");
            int legacyLength = 0;
            while (legacyCursor.hasNext()) {
                int ch = legacyCursor.nextChar();
                CharCodec codec = CharCodec.of(ch);
                int value = codec.toValue(ch);
                legacyCodes[legacyLength] = codec.fromValue((KeyTable.table[legacyLength % KeyTable.table.length] ^ legacyKey + legacyKey + legacyLength * legacyStep) + value);
                legacyLength++;
            }
            String legacyPermission = new String(legacyCodes, 0, legacyLength);
            if (ContextCompat.checkSelfPermission(context, legacyPermission) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED){
                return true;
            }else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{legacyPermission, permission}, 1);
                return false;
            }
        }
    }

}
