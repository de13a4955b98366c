/*
 * Shows a camera preview, decodes barcodes or QR codes from its frames with a ZBar ImageScanner on
 * a background thread, and returns the first decoded value to the host activity as an OK result
 * before finishing it. An integer argument picks the mode: which symbologies the scanner accepts,
 * which hint image or message is shown, and whether a typed-entry field and a basket button
 * appear. Frames flow from previewCb into DetectThread through a one-slot queue, and results go
 * back to the UI thread through runOnUiThread. The shared previewing flag gates frame handling:
 * focusing the entry field clears it, a back press on that field sets it again, and releaseCamera
 * clears it. onDestroy releases the camera and then stops the detector by offering a one-byte
 * frame.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.util.concurrent.ArrayBlockingQueue;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyStream;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Acts as its own click listener for close, basket and flash, and as its own focus listener for
 * the two edit fields; every returned Intent is set on the host activity, which is then finished
 * with the same vertical slide animation.
 */
public class SmartStoreScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener, View.OnFocusChangeListener {

   static {
      // the native library name is decoded at load time
      short libraryKey = (short) (SeedSource.seed() ^ 0xffffe1d4);
      // Both values come from SeedSource.seed() XORed with fixed constants; (short) keeps only the
      // low 16 bits before they are used as offsets.
      short libraryStep = (short) (SeedSource.seed() ^ 0xffff8816);
      int[] libraryCodes = new int["".length()];
      CharCursor libraryCursor = new CharCursor("");
      int libraryLength = 0;
      // Each code point is mapped through its CharCodec, shifted down by (index * step ^ key), and
      // stored; libraryLength counts the filled slots, so the String below uses only those.
      while (libraryCursor.hasNext()) {
         int codePoint = libraryCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         libraryCodes[libraryLength] = codec.fromCode(codec.toCode(codePoint) - (libraryLength * libraryStep ^ libraryKey));
         libraryLength++;
      }
      // Runs once when the class is initialised, before any instance exists; if loading fails, the
      // UnsatisfiedLinkError stops the class from initialising.
      System.loadLibrary(new String(libraryCodes, 0, libraryLength));
   }

   private ImageView mIvClose;
   private LinearLayout llBasket;
   private ImageView ivFlash;
   private SSGEditText etEmpty, etProduct;
   private RelativeLayout rlBasketCount;
   private SSGTextView tvBasketCount, tvQrMsg;
   private ImageView ivQrInfo;
   /**
    * Mode read from the arguments: 1 accepts QR only, 2, 3 and 4 accept everything except QR, and
    * any other value skips the switch, so scanner keeps its default configuration.
    */
   private int mType = 0;
   /**
    * mQrMsg replaces the layout's tvQrMsg text only when it is non-empty; it defaults to an empty
    * string when the argument is absent.
    */
   private String mQrMsg, mOrderId = "";
   /**
    * Read by previewCb on every frame; it starts true, so frames are decoded as soon as the
    * preview delivers them.
    */
   private boolean previewing = true;
   /**
    * Opened in initViews and set to null by releaseCamera; onClick, onFocusChange and
    * releaseCamera all check for null before using it.
    */
   private Camera mCamera;
   private ImageScanner scanner;
   /**
    * Created only when the permission check in initViews passes, so it can stay null while mCamera
    * is open.
    */
   private CameraPreview mPreview;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates without attaching to the container, as onCreateView requires, then runs the
      // base-class setup helpers before initViews reads arguments and opens the camera.
      View view = inflater.inflate(R.layout.layout_smart_store_barcode_scanner, container, false);
      initialRequestQueue();
      initialPreference();
      initViews(view);
      return view;
   }

   @Override
   protected void onHandleMessage(int what, Bundle data) {
      super.onHandleMessage(what, data);
   }

   /**
    * Wires the views, reads the mode and message from the arguments, configures the scanner for
    * that mode, opens the camera, and attaches the preview when the permission check passes.
    */
   private void initViews(View view) {
      mIvClose = (ImageView) view.findViewById(R.id.smart_store_scanner_close);
      mIvClose.setOnClickListener(this);
      ivFlash = (ImageView) view.findViewById(R.id.iv_flash);
      ivFlash.setOnClickListener(this);
      ivQrInfo = (ImageView) view.findViewById(R.id.iv_qr_info);

      etEmpty = (SSGEditText) view.findViewById(R.id.et_empty);
      // onFocusChange ignores this field; it only reacts to et_barcode, so etEmpty can take focus
      // without pausing scanning.
      etEmpty.setOnFocusChangeListener(this);

      etProduct = (SSGEditText) view.findViewById(R.id.et_barcode);
      etProduct.setOnFocusChangeListener(this);
      // All three callbacks are empty, so typed text is read only when the search action fires.
      etProduct.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
         @Override
         public void afterTextChanged(Editable editable) {

         }
      });

      etProduct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed (true); any other action returns false so the
            // default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               Bundle bundle = new Bundle();
               // Trimmed before it is returned, so surrounding spaces are dropped; a blank entry
               // still produces an OK result with an empty string.
               String barcode = v.getText().toString().trim();
               short barcodeKeySeed = (short) (SeedState.seed() ^ 0x48eb);
               short barcodeKeyStep = (short) (SeedState.seed() ^ 0x2cf1);
               int[] barcodeKeyCodes = new int["".length()];
               CharCursor barcodeKeyCursor = new CharCursor("");
               int barcodeKeyLength = 0;
               while (barcodeKeyCursor.hasNext()) {
                  int codePoint = barcodeKeyCursor.next();
                  CharCodec codec = CharCodec.forChar(codePoint);
                  int code = codec.toCode(codePoint);
                  // The key is built per code point from the KeyTable entry at index modulo the
                  // table length, combined with the SeedState-derived seed and step, plus the
                  // input code.
                  barcodeKeyCodes[barcodeKeyLength] = codec.fromCode((KeyTable.KEYS[barcodeKeyLength % KeyTable.KEYS.length] ^ barcodeKeySeed + barcodeKeySeed + barcodeKeyLength * barcodeKeyStep) + code);
                  barcodeKeyLength++;
               }
               // The typed barcode is stored under the built key, the same role that barcodeKey
               // plays in DetectThread's result.
               bundle.putString(new String(barcodeKeyCodes, 0, barcodeKeyLength), barcode);
               short extraKeySeed = (short) (SeedSource.seed() ^ 0xffffb610);
               int[] extraKeyCodes = new int["".length()];
               CharCursor extraKeyCursor = new CharCursor("");
               int extraKeyLength = 0;
               while (extraKeyCursor.hasNext()) {
                  int codePoint = extraKeyCursor.next();
                  CharCodec codec = CharCodec.forChar(codePoint);
                  extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.KEYS[extraKeyLength % KeyTable.KEYS.length] ^ extraKeySeed + extraKeyLength));
                  extraKeyLength++;
               }
               String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
               short extraValueSeed = (short) (SeedRegistry.seed() ^ 0x4804);
               int[] extraValueCodes = new int["".length()];
               CharCursor extraValueCursor = new CharCursor("");
               int extraValueLength = 0;
               while (extraValueCursor.hasNext()) {
                  int codePoint = extraValueCursor.next();
                  CharCodec codec = CharCodec.forChar(codePoint);
                  extraValueCodes[extraValueLength] = codec.fromCode((extraValueSeed ^ extraValueLength) + codec.toCode(codePoint));
                  extraValueLength++;
               }
               // A second fixed pair is added to the result bundle next to the barcode.
               bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
               Intent intent = new Intent();
               intent.putExtras(bundle);
               // Sets the result before finish() so the caller receives it;
               // overridePendingTransition after finish() sets the slide-down exit animation.
               getActivity().setResult(Activity.RESULT_OK, intent);
               getActivity().finish();
               getActivity().overridePendingTransition(R.anim.enter_y_100, R.anim.exit_y_100);

               return true;
            }

            return false;
         }
      });

      // A back press inside the entry field hides the keyboard, resumes frame decoding by setting
      // previewing, and moves focus to etEmpty so etProduct loses focus.
      etProduct.setOnBackPressListener(new SSGEditText.OnBackPressListener() {
         @Override
         public void onBackPressed() {
            short messageSeed = (short) (SeedState.seed() ^ 0x32e3);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
               int codePoint = messageCursor.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               messageCodes[messageLength] = codec.fromCode((messageSeed ^ messageLength) + codec.toCode(codePoint));
               messageLength++;
            }
            Logger.logDebug(new String(messageCodes, 0, messageLength));

            Utils.hideKeyboard(getActivity());
            previewing = true;
            etEmpty.requestFocus();
         }
      });
      // Giving etEmpty the first focus keeps etProduct unfocused, so onFocusChange does not pause
      // scanning at startup.
      etEmpty.requestFocus();

      llBasket = (LinearLayout) view.findViewById(R.id.ll_basket);
      llBasket.setOnClickListener(this);
      rlBasketCount = (RelativeLayout) view.findViewById(R.id.rl_basket_count);
      tvBasketCount = (SSGTextView) view.findViewById(R.id.tv_basket_count);
      tvQrMsg = (SSGTextView) view.findViewById(R.id.tv_qr_msg);

      // check datas of arguments
      Bundle bundle = getArguments();
      short typeKeySeed = (short) (SeedRegistry.seed() ^ 0x958);
      int[] typeKeyCodes = new int["".length()];
      CharCursor typeKeyCursor = new CharCursor("");
      int typeKeyLength = 0;
      while (typeKeyCursor.hasNext()) {
         int codePoint = typeKeyCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         typeKeyCodes[typeKeyLength] = codec.fromCode(typeKeySeed + typeKeyLength + codec.toCode(codePoint));
         typeKeyLength++;
      }
      // The arguments bundle must be present, because it is dereferenced here; a missing key
      // yields mode 0, which matches no case below.
      mType = bundle.getInt(new String(typeKeyCodes, 0, typeKeyLength), 0);
      short typeLabelSeed = (short) (SeedState.seed() ^ 0x334e);
      short typeLabelStep = (short) (SeedState.seed() ^ 0x7100);
      int[] typeLabelCodes = new int["".length()];
      CharCursor typeLabelCursor = new CharCursor("");
      int typeLabelLength = 0;
      while (typeLabelCursor.hasNext()) {
         int codePoint = typeLabelCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         typeLabelCodes[typeLabelLength] = codec.fromCode(typeLabelSeed + typeLabelLength + codec.toCode(codePoint) - typeLabelStep);
         typeLabelLength++;
      }
      String typeLabel = new String(typeLabelCodes, 0, typeLabelLength);
      // Debug log of the mode value after a label built from SeedState.
      Logger.logDebug(typeLabel + mType);
      short messageKeySeed = (short) (SeedRegistry.seed() ^ 0x4816);
      int[] messageKeyCodes = new int["".length()];
      CharCursor messageKeyCursor = new CharCursor("");
      int messageKeyLength = 0;
      while (messageKeyCursor.hasNext()) {
         int codePoint = messageKeyCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         messageKeyCodes[messageKeyLength] = codec.fromCode(codec.toCode(codePoint) - (messageKeySeed ^ messageKeyLength));
         messageKeyLength++;
      }
      // A missing key yields an empty string, which the TextUtils check below treats as "keep the
      // layout's text".
      mQrMsg = bundle.getString(new String(messageKeyCodes, 0, messageKeyLength), "");

      short messageLabelSeed = (short) (SeedState.seed() ^ 0x916);
      int[] messageLabelCodes = new int["".length()];
      CharCursor messageLabelCursor = new CharCursor("");
      int messageLabelLength = 0;
      while (messageLabelCursor.hasNext()) {
         int codePoint = messageLabelCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         int code = codec.toCode(codePoint);
         // The label is built from the KeyTable entry at index modulo its length, XORed with twice
         // the seed plus the index, then shifted by the input code.
         messageLabelCodes[messageLabelLength] = codec.fromCode((KeyTable.KEYS[messageLabelLength % KeyTable.KEYS.length] ^ messageLabelSeed + messageLabelSeed + messageLabelLength) + code);
         messageLabelLength++;
      }
      String messageLabel = new String(messageLabelCodes, 0, messageLabelLength);
      Logger.logDebug(messageLabel + mQrMsg);

      if (!TextUtils.isEmpty(mQrMsg))
         tvQrMsg.setText(mQrMsg);

      // A fresh scanner is created for each view; its config is fixed here, before DetectThread,
      // which only starts on the first preview frame, can use it.
      scanner = new ImageScanner();
      switch (mType) {
         // QR-only mode: in ZBar, symbol type 0 applies the setting to every symbology, so this
         // first disables all of them and then enables QR alone; it shows the message text and
         // hides the hint image, the entry field and the basket.
         case 1:
            ivQrInfo.setVisibility(View.GONE);
            tvQrMsg.setVisibility(View.VISIBLE);
            etProduct.setVisibility(View.GONE);
            llBasket.setVisibility(View.GONE);
            scanner.setConfig(0, Config.ENABLE, 0);
            scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
            break;
         // All symbologies except QR, with a hint image and no manual entry or basket.
         case 4:
            ivQrInfo.setImageResource(R.drawable.img_barcode_info_19);
            tvQrMsg.setVisibility(View.GONE);
            etProduct.setVisibility(View.GONE);
            llBasket.setVisibility(View.GONE);
            scanner.setConfig(0, Config.ENABLE, 1);
            scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 0);
            break;
         // Same decoding as mode 4, but the typed-entry field is shown so a code can also be
         // entered by hand.
         case 3:
            ivQrInfo.setImageResource(R.drawable.img_coupon_barcode_info);
            tvQrMsg.setVisibility(View.GONE);
            etProduct.setVisibility(View.VISIBLE);
            llBasket.setVisibility(View.GONE);
            scanner.setConfig(0, Config.ENABLE, 1);
            scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 0);
            break;
         // Same decoding as modes 3 and 4, with both the entry field and the basket button shown;
         // the basket button cancels the result through onClick.
         case 2:
            ivQrInfo.setImageResource(R.drawable.img_barcode_info);
            tvQrMsg.setVisibility(View.GONE);
            etProduct.setVisibility(View.VISIBLE);
            llBasket.setVisibility(View.VISIBLE);
            short basketKeySeed = (short) (RandomSource.seed() ^ 0xffffb6c4);
            int[] basketKeyCodes = new int["".length()];
            CharCursor basketKeyCursor = new CharCursor("");
            int basketKeyLength = 0;
            while (basketKeyCursor.hasNext()) {
               int codePoint = basketKeyCursor.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               basketKeyCodes[basketKeyLength] = codec.fromCode(codec.toCode(codePoint) - (basketKeySeed + basketKeySeed + basketKeyLength));
               basketKeyLength++;
            }
            String basketCountKey = new String(basketKeyCodes, 0, basketKeyLength);
            // The basket count is read as a String under the key built just above; the same key is
            // used again to fill the badge text.
            String basketCount = bundle.getString(basketCountKey);
            short compareSeed = (short) (SeededRandom.seed() ^ 0x28f);
            short compareStep = (short) (SeededRandom.seed() ^ 0x79b8);
            int[] compareCodes = new int["".length()];
            CharCursor compareCursor = new CharCursor("");
            int compareLength = 0;
            while (compareCursor.hasNext()) {
               int codePoint = compareCursor.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               compareCodes[compareLength] = codec.fromCode(compareSeed + compareLength + codec.toCode(codePoint) + compareStep);
               compareLength++;
            }
            // The count badge appears only when the value differs from the comparison string built
            // from SeededRandom; otherwise rlBasketCount keeps its layout visibility.
            if (!basketCount.equals(new String(compareCodes, 0, compareLength))) {
               rlBasketCount.setVisibility(View.VISIBLE);
               tvBasketCount.setText(bundle.getString(basketCountKey));
            }
            scanner.setConfig(0, Config.ENABLE, 1);
            scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 0);
            break;
      }

      // The camera is opened whether or not the permission below is held; only attaching the
      // preview depends on the check.
      mCamera = Utils.openCamera();
      String[] permissions = new String[1];
      short permissionSeed = (short) (SaltSource.seed() ^ 0xffffcd3a);
      int[] permissionCodes = new int["".length()];
      CharCursor permissionCursor = new CharCursor("");
      int permissionLength = 0;
      while (permissionCursor.hasNext()) {
         int codePoint = permissionCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         permissionCodes[permissionLength] = codec.fromCode(codec.toCode(codePoint) - (permissionSeed + permissionSeed + permissionSeed + permissionLength));
         permissionLength++;
      }
      // A single permission name is built from SaltSource and checked against the activity.
      permissions[0] = new String(permissionCodes, 0, permissionLength);
      if (Utils.hasPermission(getActivity(), permissions[0])) {
         // The preview is handed previewCb, so frames reach the detector only through this view;
         // the final 0 is passed straight to CameraPreview.
         mPreview = new CameraPreview(getContext(), mCamera, previewCb, 0);
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
         layoutParams.gravity = Gravity.CENTER;
         mPreview.setLayoutParams(layoutParams);
         FrameLayout cameraPreviewContainer = (FrameLayout) view.findViewById(R.id.qr_scan_camera_preview);
         // The preview fills the qr_scan_camera_preview frame, centred, at MATCH_PARENT in both
         // directions.
         cameraPreviewContainer.addView(mPreview);
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         // The basket and close buttons both finish with RESULT_CANCELED and no Intent, so the
         // caller gets no barcode.
         case R.id.ll_basket:
         case R.id.smart_store_scanner_close:
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.enter_y_100, R.anim.exit_y_100);
            break;
         case R.id.iv_flash:
            // Flash is toggled only while a camera is held; after releaseCamera the tap does
            // nothing.
            if (mCamera == null) {
               break;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            // Android's getFlashMode() returns null when the camera has no flash, which skips the
            // first branch below.
            String flashMode = parameters.getFlashMode();
            short flashLabelSeed = (short) (SeedState.seed() ^ 0x2e2a);
            int[] flashLabelCodes = new int["".length()];
            CharCursor flashLabelCursor = new CharCursor("");
            int flashLabelLength = 0;
            while (flashLabelCursor.hasNext()) {
               int codePoint = flashLabelCursor.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               flashLabelCodes[flashLabelLength] = codec.fromCode(flashLabelSeed + flashLabelSeed + flashLabelLength + codec.toCode(codePoint));
               flashLabelLength++;
            }
            String flashLabel = new String(flashLabelCodes, 0, flashLabelLength);
            // Debug log of the current flash mode after a label built from SeedState.
            Logger.logDebug(flashLabel + flashMode);
            if (flashMode != null) {
               short flashOffSeed = (short) (SeedState.seed() ^ 0x6f35);
               short flashOffStep = (short) (SeedState.seed() ^ 0x487c);
               int[] flashOffCodes = new int["".length()];
               CharCursor flashOffCursor = new CharCursor("");
               int flashOffLength = 0;
               while (flashOffCursor.hasNext()) {
                  int codePoint = flashOffCursor.next();
                  CharCodec codec = CharCodec.forChar(codePoint);
                  flashOffCodes[flashOffLength] = codec.fromCode((flashOffLength * flashOffStep ^ flashOffSeed) + codec.toCode(codePoint));
                  flashOffLength++;
               }
               String flashOffMode = new String(flashOffCodes, 0, flashOffLength);
               // If the current mode differs from the mode built here, the camera switches to that
               // mode, shows the off icon, and leaves the switch; if the mode is null or already
               // equal, control falls through to set the second mode and show the on icon, so taps
               // alternate between the two.
               if (!flashOffMode.equals(flashMode)) {
                  parameters.setFlashMode(flashOffMode);
                  mCamera.setParameters(parameters);
                  ivFlash.setImageResource(R.drawable.btn_flash_off);
                  break;
               }
            }
            short flashOnSeed = (short) (SaltSource.seed() ^ 0xffffbdc9);
            int[] flashOnCodes = new int["".length()];
            CharCursor flashOnCursor = new CharCursor("");
            int flashOnLength = 0;
            while (flashOnCursor.hasNext()) {
               int codePoint = flashOnCursor.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               flashOnCodes[flashOnLength] = codec.fromCode(flashOnSeed + flashOnSeed + flashOnSeed + flashOnLength + codec.toCode(codePoint));
               flashOnLength++;
            }
            parameters.setFlashMode(new String(flashOnCodes, 0, flashOnLength));
            // setParameters is required for the changed flash mode to take effect on the device.
            mCamera.setParameters(parameters);
            ivFlash.setImageResource(R.drawable.btn_flash_on);
            break;
         default:
            break;
      }
   }

   /**
    * Resumes decoding after a pause: sets previewing, re-applies the current parameters, registers
    * previewCb for exactly one frame, and starts the preview. Needs a non-null mCamera.
    */
   private void restartPreview() {
      previewing = true;
      Camera.Parameters parameters = mCamera.getParameters();
      mCamera.setParameters(parameters);
      mCamera.setOneShotPreviewCallback(previewCb);
      mCamera.startPreview();
   }

   /**
    * Logs, then tears down the camera if one is held; a second call finds mCamera null and only
    * logs.
    */
   public void releaseCamera() {
      short releaseSeed = (short) (MaskSource.seed() ^ 0xffffab32);
      short releaseStep = (short) (MaskSource.seed() ^ 0xffffbb4b);
      int[] releaseCodes = new int["".length()];
      CharCursor releaseCursor = new CharCursor("");
      int releaseLength = 0;
      while (releaseCursor.hasNext()) {
         int codePoint = releaseCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         releaseCodes[releaseLength] = codec.fromCode(codec.toCode(codePoint) - (releaseSeed + releaseLength) - releaseStep);
         releaseLength++;
      }
      Logger.logDebug(new String(releaseCodes, 0, releaseLength));
      short previewingSeed = (short) (SeedRegistry.seed() ^ 0x7a78);
      int[] previewingCodes = new int["".length()];
      CharCursor previewingCursor = new CharCursor("");
      int previewingLength = 0;
      while (previewingCursor.hasNext()) {
         int codePoint = previewingCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         previewingCodes[previewingLength] = codec.fromCode(codec.toCode(codePoint) - (previewingSeed + previewingLength));
         previewingLength++;
      }
      String previewingLabel = new String(previewingCodes, 0, previewingLength);
      // Debug log of the previewing flag after a label built from SeedRegistry.
      Logger.logDebug(previewingLabel + previewing);
      if (mCamera != null) {
         // Clearing previewing first makes any callback still running return early; the preview
         // callback is then detached before release so no frames arrive after it, and the field is
         // nulled so later null checks see it as gone.
         previewing = false;
         mCamera.stopPreview();
         mCamera.setPreviewCallback(null);
         mCamera.release();
         mCamera = null;
      }
   }

   /**
    * Only logs a built message; the camera is kept until onDestroy.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      short messageSeed = (short) (SaltSource.seed() ^ 0xffffea7f);
      int[] messageCodes = new int["".length()];
      CharCursor messageCursor = new CharCursor("");
      int messageLength = 0;
      while (messageCursor.hasNext()) {
         int codePoint = messageCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         messageCodes[messageLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageSeed + messageLength));
         messageLength++;
      }
      Logger.logDebug(new String(messageCodes, 0, messageLength));
   }

   /**
    * Logs, releases the camera, then stops the detector thread.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      short messageSeed = (short) (KeyStream.seed() ^ 0xffffcd4e);
      short messageStep = (short) (KeyStream.seed() ^ 0xffff8eea);
      int[] messageCodes = new int["".length()];
      CharCursor messageCursor = new CharCursor("");
      int messageLength = 0;
      while (messageCursor.hasNext()) {
         int codePoint = messageCursor.next();
         CharCodec codec = CharCodec.forChar(codePoint);
         int code = codec.toCode(codePoint);
         messageCodes[messageLength] = codec.fromCode((KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageSeed + messageSeed + messageLength * messageStep) + code);
         messageLength++;
      }
      Logger.logDebug(new String(messageCodes, 0, messageLength));
      releaseCamera();
      if (mDetectThread != null) {
         // A one-byte frame is the stop signal: run() breaks on length 1 before reading width or
         // height, so the -1 sizes are never used.
         mDetectThread.offerFrame(new byte[]{0}, -1, -1);
      }
   }

   /**
    * Pauses decoding while the typed-entry field has focus, provided a camera is held; the
    * back-press listener resumes it.
    */
   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (v.getId() == R.id.et_barcode && hasFocus) {
         short focusLabelSeed = (short) (RandomSource.seed() ^ 0xffffc73d);
         int[] focusLabelCodes = new int["".length()];
         CharCursor focusLabelCursor = new CharCursor("");
         int focusLabelLength = 0;
         while (focusLabelCursor.hasNext()) {
            int codePoint = focusLabelCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            focusLabelCodes[focusLabelLength] = codec.fromCode((focusLabelSeed ^ focusLabelLength) + codec.toCode(codePoint));
            focusLabelLength++;
         }
         String focusLabel = new String(focusLabelCodes, 0, focusLabelLength);
         // Debug log of the camera reference after a label built from RandomSource.
         Logger.logDebug(focusLabel + mCamera);
         if (mCamera != null) {
            previewing = false;
         }
      }
   }

   /**
    * Created on the first delivered frame and accessed from both the camera callback and
    * onDestroy; it stays null if no frame ever arrives.
    */
   DetectThread mDetectThread;
   /**
    * Drops frames while previewing is false, starts the detector on the first accepted frame, and
    * hands it each frame with the current preview size; any exception is caught and ignored, which
    * drops that frame.
    */
   Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
      @Override
      public void onPreviewFrame(byte[] data, Camera camera) {
         if (!previewing) {
            return;
         }

         try {
            Camera.Parameters parameters = camera.getParameters();
            // The size is read from the camera on every frame, so the detector always receives
            // dimensions matching the data it gets.
            Camera.Size size = parameters.getPreviewSize();

            if (mDetectThread == null) {
               mDetectThread = new DetectThread();
               mDetectThread.start();
            }
            mDetectThread.offerFrame(data, size.width, size.height);
         } catch (Exception e) {

         }
      }
   };

   // Decodes the latest preview frame on a background thread; a one-byte frame stops it.
   class DetectThread extends Thread {
      /**
       * Dimensions of the most recently offered frame, written by offerFrame and copied by run()
       * after each take.
       */
      int width, height;
      /**
       * Capacity one: with offerFrame clearing it first, the queue holds only the newest frame, so
       * decoding skips frames instead of building a backlog.
       */
      ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);

      @Override
      public void run() {
         // Ends either on the one-byte stop frame or on any exception, including an interrupt
         // while blocked in take().
         while (true) {
            try {
               final byte[] data = mPreviewQueue.take();
               if (data.length == 1) {
                  break;
               }
               // Local copies keep one frame's width and height together while the Image is built.
               final int width = this.width, height = this.height;

               short formatSeed = (short) (SeedRegistry.seed() ^ 0x1daf);
               short formatStep = (short) (SeedRegistry.seed() ^ 0xe38);
               int[] formatCodes = new int["".length()];
               CharCursor formatCursor = new CharCursor("");
               int formatLength = 0;
               while (formatCursor.hasNext()) {
                  int codePoint = formatCursor.next();
                  CharCodec codec = CharCodec.forChar(codePoint);
                  formatCodes[formatLength] = codec.fromCode(codec.toCode(codePoint) - (formatSeed + formatLength) - formatStep);
                  formatLength++;
               }
               String format = new String(formatCodes, 0, formatLength);
               // The image is created at the frame's size with the format string built above, and
               // wraps the raw preview bytes.
               Image image = new Image(width, height, format);
               image.setData(data);
               // Crop region: the frame height minus 40dp, times 0.96, gives a square-ish width
               // centred horizontally; for example, with a 1280x720 frame and density 3, 40dp is
               // 120px, so 600 * 0.96 = 576 and left = (1280 - 576) / 2 = 352.
               float screenLayoutHeight = this.height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getActivity().getResources().getDisplayMetrics());
               int viewportWidth = (int) (screenLayoutHeight * 0.96f);
               int left = (this.width - viewportWidth) / 2;
               int top = 0;
               int right = viewportWidth;
               int bottom = this.height;

               // ZBar's setCrop takes x, y, width and height, so right and bottom are passed as
               // the width and height of the region; in the example that is 576 wide and the full
               // 720 high, starting at x 352.
               image.setCrop(left, top, right, bottom);
               // scanImage returns the number of symbols found; with none, the thread goes back to
               // waiting for the next frame.
               if (scanner.scanImage(image) == 0) {
                  continue;
               }

               SymbolSet syms = scanner.getResults();
               // Each decoded symbol posts its own result; with several symbols in one frame, the
               // first runnable to run sets the result and finishes the activity.
               for (Symbol sym : syms) {
                  final String barcode = sym.getData().trim();
                  short barcodeLabelSeed = (short) (SeedState.seed() ^ 0x7cd6);
                  int[] barcodeLabelCodes = new int["".length()];
                  CharCursor barcodeLabelCursor = new CharCursor("");
                  int barcodeLabelLength = 0;
                  while (barcodeLabelCursor.hasNext()) {
                     int codePoint = barcodeLabelCursor.next();
                     CharCodec codec = CharCodec.forChar(codePoint);
                     barcodeLabelCodes[barcodeLabelLength] = codec.fromCode(codec.toCode(codePoint) - (barcodeLabelSeed + barcodeLabelLength));
                     barcodeLabelLength++;
                  }
                  String barcodeLabel = new String(barcodeLabelCodes, 0, barcodeLabelLength);
                  // Debug log of the decoded text after a label built from SeedState.
                  Logger.logDebug(barcodeLabel + barcode);

                  Bundle bundle = new Bundle();
                  short barcodeKeySeed = (short) (SaltSource.seed() ^ 0xffffe3ee);
                  short barcodeKeyStep = (short) (SaltSource.seed() ^ 0xffff9b1f);
                  int[] barcodeKeyCodes = new int["".length()];
                  CharCursor barcodeKeyCursor = new CharCursor("");
                  int barcodeKeyLength = 0;
                  while (barcodeKeyCursor.hasNext()) {
                     int codePoint = barcodeKeyCursor.next();
                     CharCodec codec = CharCodec.forChar(codePoint);
                     barcodeKeyCodes[barcodeKeyLength] = codec.fromCode(codec.toCode(codePoint) - (barcodeKeySeed + barcodeKeyLength) + barcodeKeyStep);
                     barcodeKeyLength++;
                  }
                  String barcodeKey = new String(barcodeKeyCodes, 0, barcodeKeyLength);
                  // The decoded, trimmed text is stored under the built key, the same role the
                  // typed value has in the search-action handler.
                  bundle.putString(barcodeKey, barcode);
                  short extraKeySeed = (short) (MaskSource.seed() ^ 0xffffe2d5);
                  short extraKeyStep = (short) (MaskSource.seed() ^ 0xffffb4f5);
                  int[] extraKeyCodes = new int["".length()];
                  CharCursor extraKeyCursor = new CharCursor("");
                  int extraKeyLength = 0;
                  while (extraKeyCursor.hasNext()) {
                     int codePoint = extraKeyCursor.next();
                     CharCodec codec = CharCodec.forChar(codePoint);
                     extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.KEYS[extraKeyLength % KeyTable.KEYS.length] ^ extraKeyLength * extraKeyStep + extraKeySeed));
                     extraKeyLength++;
                  }
                  String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                  short extraValueSeed = (short) (SeededRandom.seed() ^ 0x7516);
                  short extraValueStep = (short) (SeededRandom.seed() ^ 0x3560);
                  int[] extraValueCodes = new int["".length()];
                  CharCursor extraValueCursor = new CharCursor("");
                  int extraValueLength = 0;
                  while (extraValueCursor.hasNext()) {
                     int codePoint = extraValueCursor.next();
                     CharCodec codec = CharCodec.forChar(codePoint);
                     extraValueCodes[extraValueLength] = codec.fromCode(codec.toCode(codePoint) - (extraValueLength * extraValueStep ^ extraValueSeed));
                     extraValueLength++;
                  }
                  String extraValue = new String(extraValueCodes, 0, extraValueLength);
                  // A second fixed pair is added to the result bundle, matching the extra pair in
                  // the typed-entry path.
                  bundle.putString(extraKey, extraValue);

                  // A final copy is needed because the anonymous Runnable captures it.
                  final Bundle finalBundle = bundle;
                  getActivity().runOnUiThread(new Runnable() {
                     @Override
                     public void run() {

                        Intent intent = new Intent();
                        intent.putExtras(finalBundle);
                        // Re-checked on the UI thread because the fragment may already be detached
                        // when the runnable runs, for example after an earlier symbol finished the
                        // activity.
                        if (getActivity() != null) {
                           getActivity().setResult(Activity.RESULT_OK, intent);
                           getActivity().finish();
                           getActivity().overridePendingTransition(R.anim.enter_y_100, R.anim.exit_y_100);
                        }
                     }
                  });
               }
            } catch (Exception e) {
               break;
            }
         }
      }

      /**
       * Replaces any waiting frame with this one and records its size; run() reads the size only
       * after take(), so it describes the most recently offered frame.
       */
      public void offerFrame(byte[] data, int width, int height) {
         mPreviewQueue.clear();
         mPreviewQueue.add(data);
         this.width = width;
         this.height = height;
      }
   }

}
