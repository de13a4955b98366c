/*
 * Shows a live camera preview in a SurfaceView, using either a camera passed in or one it opens
 * itself. The constructor reads the camera's supported preview sizes. onMeasure picks one of them
 * with findBestPreviewSize and stores it in mPreviewSize. surfaceChanged reads mPreviewSize, so it
 * relies on onMeasure having run first; it stops the preview, applies that size, NV21 format, a
 * focus mode and the display orientation, then restarts the preview with the frame callback.
 * surfaceCreated binds the display, surfaceDestroyed stops the preview, and onDetachedFromWindow
 * releases the camera only when this view opened it. Debug labels and reflection names are built
 * at run time by one repeated character-decoding loop.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;

public class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * Obtained once from getHolder() in the constructor; surfaceChanged checks its surface and
     * hands it to the camera again before starting the preview.
     */
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private Camera.PreviewCallback previewCallback;
    /**
     * Filled once at construction from the camera parameters; onMeasure skips size selection
     * entirely when this is null.
     */
    List<Camera.Size> mSupportedPreviewSizes;
    /**
     * Set only by the five-argument constructor; when true, surfaceChanged starts face detection
     * after the preview has started.
     */
    private boolean mFaceFlag = false;
    /**
     * Chosen in onMeasure and read in surfaceChanged to set the camera preview size.
     */
    Size mPreviewSize;
    /**
     * Passed to setCameraDisplayOrientation, where it is used as the camera id for
     * Camera.getCameraInfo.
     */
    private int cameraFacing;
    private boolean mOpenedCamera; // opened here: no caller holds it to release it

    public CameraPreview(Context context, Camera camera, PreviewCallback previewCallback, int cameraFacing) {
        super(context);
        mCamera = camera;
        this.previewCallback = previewCallback;
        this.cameraFacing = cameraFacing;
        // With no camera given, Camera.open() opens the first back-facing camera and the flag
        // marks it as owned by this view, so onDetachedFromWindow releases it.
        if (camera == null) {
            mCamera = Camera.open();
            mOpenedCamera = true;
        }
        mSupportedPreviewSizes = mCamera.getParameters()
                .getSupportedPreviewSizes();
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Push buffers were required for camera preview surfaces on older platform versions; newer
        // versions set the type automatically and ignore this call.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Same setup as the four-argument constructor, plus the flag that turns on face detection in
     * surfaceChanged.
     */
    public CameraPreview(Context context, Camera camera, PreviewCallback previewCallback, int cameraFacing,
            boolean faceFlag) {
        super(context);
        mFaceFlag = faceFlag;
        mCamera = camera;
        this.previewCallback = previewCallback;
        this.cameraFacing = cameraFacing;
        if (camera == null) {
            mCamera = Camera.open();
            mOpenedCamera = true;
        }
        mSupportedPreviewSizes = mCamera.getParameters()
                .getSupportedPreviewSizes();
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns the entry whose height equals height and whose width is closest to width; if no
     * height matches, it falls back to the closest width over all sizes. Ties keep the earlier
     * entry because the comparison is strict. Example: sizes 1280x720, 960x720 and 640x480 with
     * width 1000 and height 720 give width differences 280 and 40 among the matching heights, so
     * 960x720 wins. A null list returns null.
     */
    private Size findBestPreviewSize(List<Size> sizes, int width, int height) {
        Size optimalSize = null;
        if (sizes == null)
            return null;

        // Starting at Double.MAX_VALUE guarantees that the first candidate passes the comparison.
        double minDiff = Double.MAX_VALUE;

        // Prefer a size whose height matches, with the closest width
        for (Size size : sizes) {
            // log labels are decoded at run time
            short widthKey = (short) (SeededRandom2.value() ^ 0x69ec);
            short widthSalt = (short) (SeededRandom2.value() ^ 0x5775);
            // The loop walks the literal with CharCursor, maps each code to a value with
            // CharCodec, subtracts widthKey plus the character index and then widthSalt, and maps
            // it back. The array is sized from the literal's length because each input code yields
            // exactly one output.
            int[] widthChars = new int["".length()];
            CharCursor widthCursor = new CharCursor("");
            int widthLength = 0;
            while (widthCursor.hasNext()) {
                int code = widthCursor.next();
                CharCodec codec = CharCodec.of(code);
                widthChars[widthLength] = codec.fromValue(codec.toValue(code) - (widthKey + widthLength) - widthSalt);
                widthLength++;
            }
            Logger.logDebug(new String(widthChars, 0, widthLength) + size.width);
            // The height label uses the same loop with a single key from SeedSource and no salt.
            short heightKey = (short) (SeedSource.value() ^ 0xffffb954);
            int[] heightChars = new int["".length()];
            CharCursor heightCursor = new CharCursor("");
            int heightLength = 0;
            while (heightCursor.hasNext()) {
                int code = heightCursor.next();
                CharCodec codec = CharCodec.of(code);
                heightChars[heightLength] = codec.fromValue(codec.toValue(code) - (heightKey + heightLength));
                heightLength++;
            }
            Logger.logDebug(new String(heightChars, 0, heightLength) + size.height);
            // Sizes of another height are skipped only after logging, so every supported size
            // appears in the log.
            if (size.height != height)
                continue;
            if (Math.abs(size.width - width) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.width - width);
            }
        }

        // No size had the requested height, so the search repeats over all sizes on width alone.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.width - width) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - width);
                }
            }
        }

        // The chosen width and height are logged with labels decoded in the same way, here with
        // keys derived from MersenneRandom.
        short widthKey = (short) (MersenneRandom.value() ^ 0xfffff01a);
        short widthSalt = (short) (MersenneRandom.value() ^ 0xffff94cb);
        int[] widthChars = new int["".length()];
        CharCursor widthCursor = new CharCursor("");
        int widthLength = 0;
        while (widthCursor.hasNext()) {
            int code = widthCursor.next();
            CharCodec codec = CharCodec.of(code);
            widthChars[widthLength] = codec.fromValue(codec.toValue(code) - (widthKey + widthLength) + widthSalt);
            widthLength++;
        }
        Logger.logDebug(new String(widthChars, 0, widthLength) + optimalSize.width);
        short heightKey = (short) (MersenneRandom.value() ^ 0xffffdcf8);
        short heightSalt = (short) (MersenneRandom.value() ^ 0xffffdd60);
        int[] heightChars = new int["".length()];
        CharCursor heightCursor = new CharCursor("");
        int heightLength = 0;
        while (heightCursor.hasNext()) {
            int code = heightCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Indexing KeyTable.KEYS modulo its length lets a label of any length wrap around the
            // table.
            heightChars[heightLength] = codec.fromValue(codec.toValue(code)
                    - (KeyTable.KEYS[heightLength % KeyTable.KEYS.length] ^ heightLength * heightSalt + heightKey));
            heightLength++;
        }
        Logger.logDebug(new String(heightChars, 0, heightLength) + optimalSize.height);
        return optimalSize;
    }

    /**
     * Computes the rotation the preview needs for the current display rotation and applies it with
     * setDisplayOrientation. Camera.getCameraInfo on cameraId supplies the camera's facing and
     * sensor orientation. Any throwable, including checked ones from the reflective lookup, is
     * rethrown unchanged through sneakyThrow.
     */
    public void setCameraDisplayOrientation(int cameraId) {
        try {
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            Context context = getContext();

            // The window manager is looked up by reflection; the service name,
            // class name, parameter type and method name are decoded at run time.
            short serviceKey = (short) (RandomSource.value() ^ 0x69d1);
            // The service name, passed as the single reflective argument, is produced by this
            // loop, which subtracts serviceKey XOR the index from each character.
            int[] serviceChars = new int["".length()];
            CharCursor serviceCursor = new CharCursor("");
            int serviceLength = 0;
            while (serviceCursor.hasNext()) {
                int code = serviceCursor.next();
                CharCodec codec = CharCodec.of(code);
                serviceChars[serviceLength] = codec.fromValue(codec.toValue(code) - (serviceKey ^ serviceLength));
                serviceLength++;
            }
            String serviceName = new String(serviceChars, 0, serviceLength);

            short classKey = (short) (SeedRegistry.value() ^ 0xffffe248);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toValue(code);
                classChars[classLength] = codec.fromValue(
                        (KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classKey + classKey + classLength) + value);
                classLength++;
            }
            // The class name is decoded and loaded by Class.forName; a ClassNotFoundException
            // reaches the outer catch.
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

            // The one-element parameter list, with its type decoded below, means the method looked
            // up must take exactly one parameter of that type, matching the one-element arguments
            // array.
            Class[] parameterTypes = new Class[1];
            short parameterKey = (short) (RandomSource.value() ^ 0x5994);
            int[] parameterChars = new int["".length()];
            CharCursor parameterCursor = new CharCursor("");
            int parameterLength = 0;
            while (parameterCursor.hasNext()) {
                int code = parameterCursor.next();
                CharCodec codec = CharCodec.of(code);
                parameterChars[parameterLength] = codec.fromValue(codec.toValue(code) - (parameterKey + parameterKey + parameterLength));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Object[] arguments = {serviceName};

            short methodKey = (short) (SeedState.value() ^ 0xffffbad8);
            short methodSalt = (short) (SeedState.value() ^ 0xffffdfa6);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.next();
                CharCodec codec = CharCodec.of(code);
                methodChars[methodLength] = codec.fromValue(methodKey + methodLength + codec.toValue(code) + methodSalt);
                methodLength++;
            }
            // getMethod finds only public methods, including inherited ones.
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object service;
            try {
                method.setAccessible(true);
                // The method is invoked on the view's Context. An InvocationTargetException is
                // unwrapped so that the outer catch rethrows the real cause.
                service = method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective result is cast to WindowManager; a ClassCastException would also
            // reach sneakyThrow.
            WindowManager windowManager = (WindowManager) service;
            windowManager.getDefaultDisplay().getRotation();
            int rotation = windowManager.getDefaultDisplay().getRotation();

            // degrees stays 0 for any rotation value outside the four Surface constants.
            int degrees = 0;

            if (rotation == Surface.ROTATION_0) {
                degrees = 0;
            } else if (rotation == Surface.ROTATION_90) {
                degrees = 90;

            } else if (rotation == Surface.ROTATION_180) {
                degrees = 180;
            } else if (rotation == Surface.ROTATION_270) {
                degrees = 270;
            }

            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Example: a front camera with orientation 270 at display rotation 90 gives
                // (270+90)%360 = 0, and the mirror step gives (360-0)%360 = 0.
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                // Adding 360 keeps the left operand non-negative, since Java's % keeps the sign.
                // Example: a back camera with orientation 90 gives 90 at rotation 0 and
                // (90-270+360)%360 = 180 at rotation 270.
                result = (info.orientation - degrees + 360) % 360;
            }
            // The result is applied to mCamera, not to a camera opened from cameraId.
            mCamera.setDisplayOrientation(result);
        } catch (Throwable t) {
            // Checked exceptions leave this method without being wrapped or declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true only when data is non-null and indexOf finds an element equal to str.
     */
    public boolean listContains(String str, List<String> data) {
        if (data == null)
            return false;
        if (data.indexOf(str) >= 0)
            return true;

        return false;
    }

    /**
     * Passes height as the target width and width as the target height. Example: a 720x1280 view
     * searches for height 720 with width nearest 1280, picks 1280x720, and because 720 equals that
     * height it measures as 720 by 1280. Otherwise the resolved size is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We purposely disregard child measurements because act as a
        // container for a camera.

        // Measure is done when size of holder is clear
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The width and height labels are decoded with keys from SeedSource and MersenneRandom and
        // logged before size selection.
        short widthKey = (short) (SeedSource.value() ^ 0xffffc458);
        int[] widthChars = new int["".length()];
        CharCursor widthCursor = new CharCursor("");
        int widthLength = 0;
        while (widthCursor.hasNext()) {
            int code = widthCursor.next();
            CharCodec codec = CharCodec.of(code);
            widthChars[widthLength] = codec.fromValue(widthKey + widthLength + codec.toValue(code));
            widthLength++;
        }
        Logger.logDebug(new String(widthChars, 0, widthLength) + width);
        short heightKey = (short) (MersenneRandom.value() ^ 0xffff8bda);
        short heightSalt = (short) (MersenneRandom.value() ^ 0xffffb4dd);
        int[] heightChars = new int["".length()];
        CharCursor heightCursor = new CharCursor("");
        int heightLength = 0;
        while (heightCursor.hasNext()) {
            int code = heightCursor.next();
            CharCodec codec = CharCodec.of(code);
            heightChars[heightLength] = codec.fromValue(heightKey + heightLength + codec.toValue(code) - heightSalt);
            heightLength++;
        }
        Logger.logDebug(new String(heightChars, 0, heightLength) + height);
        if (mSupportedPreviewSizes != null) {
            mPreviewSize = findBestPreviewSize(mSupportedPreviewSizes,
                    height, width);
            if (width == mPreviewSize.height)
                setMeasuredDimension(mPreviewSize.height, mPreviewSize.width);
            else
                setMeasuredDimension(width, height);
        }
    }

    /**
     * Returns the index of the first back-facing camera, after logging it, or -1 when none is
     * found or the device reports no cameras.
     */
    public int findBackCamera() {
        int cameraId = -1;
        // Search for the back facing camera
        // get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        // for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                short key = (short) (SeedRegistry.value() ^ 0xffffc44a);
                short salt = (short) (SeedRegistry.value() ^ 0xffff8bc5);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    chars[length] = codec.fromValue(codec.toValue(code) - (length * salt ^ key));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length) + cameraId);
                // Stopping at the first match keeps the lowest back-facing index.
                break;
            }
        }
        return cameraId;
    }

    /**
     * Failures here are only logged; surfaceChanged calls setPreviewDisplay again before starting
     * the preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the
        // preview.
        try {
            mCamera.setPreviewDisplay(holder);

        } catch (IOException e) {
            Logger.logDebug(e.toString());
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }
    }

    /**
     * The preview is stopped but the camera is not released; releasing is left to the caller, or
     * to onDetachedFromWindow when this view owns the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Take care of releasing the Camera preview in your activity.
        try {
            if (mCamera != null)
                mCamera.stopPreview();
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // A camera passed in by the caller stays open for that caller to release.
        super.onDetachedFromWindow();
        if (mOpenedCamera)
            mCamera.release();
    }

    /**
     * Runs the required order for the camera: stop the preview, set parameters, set orientation,
     * bind the display, attach the callback, start the preview, and only then start face
     * detection.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // Errors are logged and ignored because the preview may not have been started yet.
            mCamera.stopPreview();
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }

        // set preview size and make any resize, rotate or
        // reformatting changes here

        try {
            Parameters parameters = mCamera.getParameters();

            // mPreviewSize comes from onMeasure's choice among the supported sizes.
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);

            List<String> FocusModes = parameters.getSupportedFocusModes();

            // The first supported focus mode is the default; the loop below replaces it with the
            // decoded preferred mode name when the camera lists it.
            if (FocusModes.size() > 0)
                parameters.setFocusMode(FocusModes.get(0));
            for (String contin : FocusModes) {
                // preferred focus mode name is decoded at run time
                short modeKey = (short) (RandomSource.value() ^ 0x6e12);
                int[] modeChars = new int["".length()];
                CharCursor modeCursor = new CharCursor("");
                int modeLength = 0;
                while (modeCursor.hasNext()) {
                    int code = modeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    modeChars[modeLength] = codec.fromValue(codec.toValue(code) - (modeKey + modeKey + modeKey + modeLength));
                    modeLength++;
                }
                if (contin.equals(new String(modeChars, 0, modeLength))) {
                    parameters.setFocusMode(contin);
                    break;
                }
            }
            // setParameters can throw a RuntimeException on values the camera rejects; the catch
            // below logs it and the preview is not restarted.
            mCamera.setParameters(parameters);

            setCameraDisplayOrientation(
                    cameraFacing);
            // start preview with new settings
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();

            // Face detection can start only while the preview is running, so this follows
            // startPreview.
            if(mFaceFlag)
                mCamera.startFaceDetection();
        } catch (Exception e) {
            Logger.logDebug(e.toString());
            e.printStackTrace();
        }

    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
