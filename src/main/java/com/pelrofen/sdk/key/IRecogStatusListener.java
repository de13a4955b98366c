package com.pelrofen.sdk.key;

/**
 * Result of a card recognition: the recognised fields with the saved original and cropped image
 * paths, or an error code (304 for an expired authorization, -1001 for a failed recognition).
 */
public interface IRecogStatusListener {

    void onRecognizeSuccess(String result, String originalImagePath, String cropImagePath);

    void onRecognizeError(int errorCode);
}
